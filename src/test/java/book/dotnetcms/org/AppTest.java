/*
 * Robolectric tests run the reader app end to end. The launcher activity starts either
 * BookActivity or the preference screen, and the address stored under the "url" preference is what
 * the reader's WebView loads. The back-key and timer behaviour of BookActivity is checked through
 * WebView shadows. Each test that uses open writes a known address before launching.
 */
package book.dotnetcms.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import book.dotnetcms.org.setting.AppPreferenceActivity;
import book.dotnetcms.org.setting.SettingTabActivity;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	static final String ADDRESS = "http://reader.example/book.htm";

	/**
	 * Goes through StartUpActivity's running button and builds BookActivity from the intent that
	 * click started, so the reader gets the same intent a real tap would give it.
	 */
	private static BookActivity openFromLauncher() {
		StartUpActivity start = Robolectric.setupActivity(StartUpActivity.class);
		start.running_click(null);
		return Robolectric.buildActivity(BookActivity.class, shadowOf(start).getNextStartedActivity())
				.setup().get();
	}

	private static BookActivity open() {
		// commit writes synchronously, so the address is stored before the reader is built and
		// reads it.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("url", ADDRESS).commit();
		return openFromLauncher();
	}

	@Test
	public void loadsStoredAddressWithScriptStorageAndScreenOn() {
		BookActivity activity = open();
		WebView web = activity.findViewById(R.id.webView1);
		assertEquals(ADDRESS, shadowOf(web).getLastLoadedUrl());
		assertTrue(web.getSettings().getJavaScriptEnabled());
		assertTrue(web.getSettings().getDomStorageEnabled());
		assertTrue((activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
	}

	@Test
	public void clickedLinkLoadsInSameView() {
		WebView web = open().mWebView;
		// A true result means the client took over the link itself; the next assertion shows it
		// loaded that link into the same WebView.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, ADDRESS + "#2"));
		assertEquals(ADDRESS + "#2", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void backGoesBackInHistoryElseLeaves() {
		BookActivity activity = open();
		ShadowWebView web = shadowOf(activity.mWebView);
		// With two history entries the first back press goes back once. The second press finds no
		// earlier entry, leaves the goBack count at one and finishes the activity instead.
		web.pushEntryToHistory(ADDRESS);
		web.pushEntryToHistory(ADDRESS + "#2");
		pressBack(activity);
		assertEquals(1, web.getGoBackInvocations());
		assertFalse(activity.isFinishing());

		pressBack(activity);
		assertEquals(1, web.getGoBackInvocations());
		assertTrue(activity.isFinishing());
	}

	/**
	 * Both the down and the up events are sent, so the back press is handled whichever of the two
	 * the activity acts on.
	 */
	private static void pressBack(BookActivity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/**
	 * The expected exception comes only from the last line: scheduling on a cancelled
	 * java.util.Timer throws IllegalStateException, so the test passes only if onDestroy cancels
	 * the timer. A failed assertion throws AssertionError instead and still fails the test.
	 */
	@Test(expected = IllegalStateException.class)
	public void timerTaskClearsAndReloadsUntilDestroy() throws Exception {
		BookActivity activity = open();
		Thread timer = new Thread(activity.task);
		timer.start();
		timer.join();
		// Running the task on its own thread does not reload yet; the clear and reload run only
		// once the main looper is idled.
		assertEquals(0, shadowOf(activity.mWebView).getReloadInvocations());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(activity.mWebView).wasClearViewCalled());
		assertEquals(1, shadowOf(activity.mWebView).getReloadInvocations());
		activity.onDestroy();
		activity.timer.schedule(new java.util.TimerTask() { public void run() {} }, 1);
	}

	@Test
	public void settingTabStoresAddressThatReaderLoads() {
		SettingTabActivity settings = Robolectric.setupActivity(SettingTabActivity.class);
		// The address saved through the settings tab must reach the reader when it is opened from
		// the launcher.
		settings.SetHostUrl(ADDRESS);
		assertEquals(ADDRESS, settings.GetHostUrl());
		assertEquals(ADDRESS, shadowOf(openFromLauncher().mWebView).getLastLoadedUrl());
	}

	@Test
	public void launcherButtonsStartReaderAndPreferences() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("book.dotnetcms.org");
		StartUpActivity activity = Robolectric.buildActivity(StartUpActivity.class, launch).setup().get();
		activity.findViewById(R.id.running).performClick();
		assertEquals(BookActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.setting).performClick();
		assertEquals(AppPreferenceActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void addressEnteredInPreferencesIsStoredUnderUrl() {
		StartUpActivity start = Robolectric.setupActivity(StartUpActivity.class);
		start.setting_click(null);
		AppPreferenceActivity activity = Robolectric
				.buildActivity(AppPreferenceActivity.class, shadowOf(start).getNextStartedActivity())
				.setup().get();
		// Position 0 is the first entry on the preference screen, and it must be the one keyed
		// "url".
		EditTextPreference url = (EditTextPreference) activity.getListView().getItemAtPosition(0);
		assertEquals("url", url.getKey());

		// Clicking the entry opens its edit dialog, and the positive button saves the text; idling
		// the main looper lets that save finish before the stored value is read.
		activity.getListView().performItemClick(null, 0, 0);
		url.getEditText().setText(ADDRESS);
		((AlertDialog) url.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ADDRESS,
				PreferenceManager.getDefaultSharedPreferences(activity).getString("url", null));
	}
}
