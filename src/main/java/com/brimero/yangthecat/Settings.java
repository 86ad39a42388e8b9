/*
 * Settings screen that loads saved preferences from the pref_file file, copies versionCode into
 * appVersion, and shows SettingsFragment in mainframe.
 */
package com.brimero.yangthecat;

import android.content.Context;
import android.os.Bundle;

public class Settings extends androidx.appcompat.app.AppCompatActivity {
	private GameState gameState = GameState.getInstance();
	private SettingsManager preferences = SettingsManager.getInstance();

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_activity);
		preferences.loadSettings(getSharedPreferences(getString(R.string.pref_file), Context.MODE_PRIVATE));

		gameState.appVersion = GameState.getInstance().versionCode;

		// The fragment is added only on first creation; after recreation, the restored one is
		// kept.
		if (savedInstanceState == null) {
			final androidx.fragment.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.mainframe, new SettingsFragment());
			ft.commit();
		}

	}

}
