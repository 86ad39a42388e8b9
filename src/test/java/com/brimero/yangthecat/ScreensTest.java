/*
 * Drives two activities through Robolectric controllers. AppRedirection's first button asks the
 * system's live wallpaper picker for this wallpaper and its second opens Settings, and the
 * launcher finishes after either one. ThemeSettings builds a firefly or a snow set of preferences
 * from GameState.backgroundElements, keeps edits in static fields and writes them to the
 * wallpaper's preferences file on pause.
 */
package com.brimero.yangthecat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.Preference;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The launcher (job 14) and the older theme settings screen (job 15). */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Before
	public void newProcess() throws Exception {
		// ThemeSettings reads the GameState singleton, so each test starts it fresh.
		Host.newProcess();
	}

	@Test
	public void launcherButtonsAskForThisWallpaperOrOpenSettingsAndClose() {
		AppRedirection launcher = Robolectric.buildActivity(AppRedirection.class).setup().get();
		// The picker is started for a result, so it is read back with
		// getNextStartedActivityForResult.
		launcher.findViewById(R.id.button1).performClick();

		Intent picker = shadowOf(launcher).getNextStartedActivityForResult().intent;
		assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", picker.getAction());
		// The extra names LiveWallpaper by package and class, so the picker opens on this
		// wallpaper.
		assertEquals(new ComponentName("com.brimero.yangthecat", "com.brimero.yangthecat.LiveWallpaper"),
				picker.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
		assertTrue(launcher.isFinishing());

		launcher = Robolectric.buildActivity(AppRedirection.class).setup().get();
		launcher.findViewById(R.id.button2).performClick();

		// Settings is started with a plain start, not for a result.
		assertEquals(Settings.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void launcherWithoutAWallpaperPickerTellsTheUserToPickManually() {
		// With activity checks on, Robolectric refuses to start an intent nothing installed
		// resolves, so the picker request fails as on a device without one.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		AppRedirection launcher = Robolectric.buildActivity(AppRedirection.class).setup().get();

		launcher.findViewById(R.id.button1).performClick();

		// On that failure the launcher shows a toast and still finishes.
		assertEquals("Please select 'Yang the Cat' manually!", ShadowToast.getTextOfLatestToast());
		assertTrue(launcher.isFinishing());
	}

	@Test
	@SuppressWarnings("deprecation")
	public void themeSettingsShowsFirefliesOrSnowByThemeStateAndSavesOnLeaving() {
		// Mode 0 gives the firefly set: the colour entry exists and the snow check box does not.
		GameState.getInstance().backgroundElements = 0;
		ActivityController<ThemeSettings> fireflies = Robolectric.buildActivity(ThemeSettings.class).setup();
		Preference colour = fireflies.get().findPreference("ffcolor");
		assertNull(fireflies.get().findPreference("checkBoxSnow"));
		colour.getOnPreferenceClickListener().onPreferenceClick(colour);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((SeekBar) dialog.findViewById(R.id.seekBar1)).setProgress(42);
		assertEquals(42, ThemeSettings.mRedColor);

		// Mode 1 swaps the sets: the snow check box appears and the colour entry goes.
		GameState.getInstance().backgroundElements = 1;
		ActivityController<ThemeSettings> snow = Robolectric.buildActivity(ThemeSettings.class).setup();
		assertNotNull(snow.get().findPreference("checkBoxSnow"));
		assertNull(snow.get().findPreference("ffcolor"));
		((ListPreference) snow.get().findPreference("Snow_speed_list")).setValue("150");
		// The list's string value reaches mSnowSpeed as the int 150.
		assertEquals(150, ThemeSettings.mSnowSpeed);

		// Pausing the second instance saves the red colour set in the first as well, since both
		// values sit in static fields.
		snow.pause();

		android.content.SharedPreferences saved = RuntimeEnvironment.getApplication()
				.getSharedPreferences("YangTheCatPrefFile106", 0);
		assertEquals(150, saved.getInt("sSFSpeed", 0));
		assertEquals(42, saved.getInt("sRedColor", 0));
	}
}
