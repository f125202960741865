/*
 * A launcher screen with two click handlers that each take the clicked View and start one
 * activity: the web reader or the preference screen.
 */
package book.dotnetcms.org;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import book.dotnetcms.org.setting.AppPreferenceActivity;

public class StartUpActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.startup_activity);
	}

	public void running_click(View view) {
		Intent running = new Intent(this, BookActivity.class);
		startActivity(running);
	}

	public void setting_click(View view) {
		Intent msetting = new Intent(this, AppPreferenceActivity.class);
		startActivity(msetting);
	}
}
