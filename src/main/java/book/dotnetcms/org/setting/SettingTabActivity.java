/*
 * Reads and writes the "url" preference, which is the same key that BookActivity loads.
 */
package book.dotnetcms.org.setting;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import book.dotnetcms.org.R;


public class SettingTabActivity extends Activity {

	/**
	 * Static, and set only in onCreate, so both accessors need an instance to have been created
	 * first. It holds the application's context.
	 */
	private static Context appContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		appContext = getApplicationContext();

		setContentView(R.layout.setting_tab_activity);

	}

	public String KEY = "url";

	public String GetHostUrl() {
		String result = null;
		SharedPreferences sprefs = PreferenceManager
				.getDefaultSharedPreferences(appContext);

		try {
			result = sprefs.getString(KEY, "");
		} catch (ClassCastException e) {

		}
		return result;
	}

	public void SetHostUrl(String url) {
		SharedPreferences sprefs = PreferenceManager
				.getDefaultSharedPreferences(appContext);

		SharedPreferences.Editor e = sprefs.edit();

		e.putString(KEY, url);
		// commit writes synchronously, so the new URL is stored before this method returns.
		e.commit();

	}

}
