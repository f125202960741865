/*
 * The preference screen, where the "url" preference that BookActivity loads is set.
 */
package book.dotnetcms.org.setting;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import book.dotnetcms.org.R;

public class AppPreferenceActivity extends PreferenceActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.prefs);
	}
}
