/*
 * Shows a web page in a WebView that keeps the screen on. The address comes from the "url" key in
 * the default shared preferences. A timer reloads the page every hour. Link clicks and the back
 * key move through the WebView's own history.
 */
package book.dotnetcms.org;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Timer;
import java.util.TimerTask;

public class BookActivity extends Activity {
	WebView mWebView;

	Timer timer = new Timer();
	/**
	 * Used only when GetHostUrl throws.
	 */
	String ErrorUrl = "http://www.bookreader.example/error.htm";

	/**
	 * Fires on the timer's thread and clears and reloads on the UI thread. Any exception from
	 * that is dropped.
	 */
	TimerTask task = new TimerTask() {
		@Override
		public void run() {
			runOnUiThread(new Runnable() {
				public void run() {
					try {
						mWebView.clearView();
						mWebView.reload();
					} catch (Exception e) {
					}
				}
			});
		}
	};

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.main);
		String s = this.GetUrl();
		mWebView = findViewById(R.id.webView1);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setDomStorageEnabled(true);
		mWebView.setWebViewClient(new SameViewClient());

		mWebView.loadUrl(s);

		// The delay and the period are both 3600000 ms, one hour, so the first reload happens an
		// hour after creation.
		timer.schedule(task, DateUtils.HOUR_IN_MILLIS, DateUtils.HOUR_IN_MILLIS);
	}

	protected void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}

	public String GetHostUrl() {
		String result = null;
		SharedPreferences sprefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());

		try {
			// If the key is unset this returns the empty string. If the stored value is not a
			// string, the cast error is caught and null is returned.
			result = sprefs.getString("url", "");
		} catch (ClassCastException e) {

		}
		return result;
	}

	public String GetUrl() {
		String BookUrl = this.ErrorUrl;
		try {
			BookUrl = this.GetHostUrl();
		} catch (Exception e) {
		}
		return BookUrl;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back steps through page history while there is any, then falls through to the default
		// handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
			mWebView.goBack();

			return true;

		}
		return super.onKeyDown(keyCode, event);
	}

	private class SameViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the URL here and returning true keeps links inside this WebView.
			view.loadUrl(url);
			return true;
		}
	}

}
