/*
 * The start, under Robolectric, which stands in for Android: opens what the launcher opens and
 * prints its buttons. `mvn -q test -Dtest=Start`; the plain test run leaves it out.
 */
package book.dotnetcms.org;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("book.dotnetcms.org");
		Class<?> type = Class.forName(launch.getComponent().getClassName());
		print(Robolectric.buildActivity(type.asSubclass(Activity.class), launch).setup().get()
				.getWindow().getDecorView());
	}

	private static void print(View view) {
		if (view instanceof Button) {
			System.out.println(((Button) view).getText());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i));
		}
	}
}
