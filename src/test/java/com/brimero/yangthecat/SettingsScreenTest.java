/*
 * Opens Settings at a fixed screen size, takes the SettingsFragment hosted in R.id.mainframe and
 * drives its preferences as a user would: check boxes, lists, the theme list, the colour dialog,
 * info dialogs, sharing and promotional entries. Each change is read back from the GameState
 * singleton at once; after a pause it is read from the saved preferences file, which a freshly
 * started Host then loads.
 */
package com.brimero.yangthecat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen's jobs 10 to 13: Settings opened with its SettingsFragment. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SettingsScreenTest {
	/**
	 * Filled by open, which every test calls before touching them.
	 */
	private ActivityController<Settings> controller;
	private SettingsFragment fragment;
	private GameState state;

	@Before
	public void newProcess() throws Exception {
		// Settings writes into the GameState singleton, so it is rebuilt before each test.
		Host.newProcess();
	}

	private void open() {
		controller = Robolectric.buildActivity(Settings.class).setup();
		fragment = (SettingsFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.mainframe);
		state = GameState.getInstance();
	}

	private CheckBoxPreference checkBox(String key) {
		return (CheckBoxPreference) fragment.findPreference(key);
	}

	private ListPreference list(String key) {
		return (ListPreference) fragment.findPreference(key);
	}

	private Dialog click(String key) {
		// The helper assumes the click shows a dialog; the latest dialog ShadowDialog saw is
		// returned.
		fragment.findPreference(key).performClick();
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void changesReachGameStateAtOnceAndLeavingSavesThemForTheWallpaper() throws Exception {
		open();

		// Unchecking touch changes touchOn alone; shakeOn stays true until its own box is cleared.
		checkBox("checkBoxTouch").setChecked(false);
		assertFalse(state.touchOn);
		assertTrue(state.shakeOn);
		checkBox("checkBoxShake").setChecked(false);
		assertFalse(state.shakeOn);
		// List values are strings that reach GameState as ints.
		list("BGList").setValue("5");
		assertEquals(5, state.currentBackground);
		list("list_snowcount").setValue("40");
		assertEquals(40, state.snowCount);
		// Setting the firefly count leaves the snow count at 40: the two lists write separate
		// fields.
		list("quantity_list").setValue("45");
		assertEquals(45, state.fireflyCount);
		assertEquals(40, state.snowCount);

		// Pausing the activity writes every setting to the file the wallpaper reads.
		controller.pause();

		SharedPreferences saved = RuntimeEnvironment.getApplication().getSharedPreferences("YangTheCatPrefFile106", 0);
		assertFalse(saved.getBoolean("sTouch", true));
		assertFalse(saved.getBoolean("sShake", true));
		assertEquals(5, saved.getInt("sCurrBackground", 0));
		assertEquals(40, saved.getInt("sSFCount", 0));
		assertEquals(45, saved.getInt("sFFCount", 0));

		// A second reset drops the singletons Settings changed, so the wallpaper can only show
		// what the file holds.
		Host.newProcess();
		Host wallpaper = Host.start(1080, 1920);
		assertTrue(wallpaper.layers().backgroundSprites[5].visible);
		assertFalse(wallpaper.state.touchOn);
		assertFalse(wallpaper.state.shakeOn);
		assertEquals(40, wallpaper.state.snowCount);
	}

	@Test
	public void everyThemeSetsItsPresetAndShowsIt() {
		open();
		// currentBackground, currentHat, currentOtherItem, currentNecklace, currentGlasses, backgroundElements, currentPupils, and
		// firefliesOn, ghostOn, xmasLightsOn as 0 or 1
		int[][] presets = { { 0, 0, -1, 0, -1, 0, 0, 1, 0, 0 }, { 1, 8, 2, -1, -1, 2, 0, 0, 0, 0 },
				{ 5, 9, 2, -1, -1, 0, 1, 1, 1, 0 }, { 6, 4, 3, -1, -1, 0, 1, 1, 0, 1 },
				{ 7, 1, 4, -1, -1, 3, 0, 1, 0, 0 }, { 3, 0, 0, 5, -1, 0, 0, 1, 0, 0 },
				{ 8, 11, -1, -1, 6, 0, 0, 1, 0, 0 }, { 8, 11, -1, -1, -1, 0, 0, 0, 0, 0 } };
		// These keys match the first seven preset columns in order.
		String[] lists = { "BGList", "lp_hats", "lp_otheritems", "lp_necklaces", "lp_glasses", "lp_add_bg_elements",
				"lp_pupils" };
		for (int theme = 0; theme < presets.length; theme++) {
			int[] preset = presets[theme];
			// callChangeListener runs the theme list's listener with the index as a string; true
			// means the change was accepted.
			assertTrue(list("lp_themes").callChangeListener(Integer.toString(theme)));

			int[] set = { state.currentBackground, state.currentHat, state.currentOtherItem, state.currentNecklace, state.currentGlasses,
					state.backgroundElements, state.currentPupils, state.firefliesOn ? 1 : 0, state.ghostOn ? 1 : 0,
					state.xmasLightsOn ? 1 : 0 };
			// The message carries the theme index so a failing preset is easy to find.
			assertEquals("theme " + theme, java.util.Arrays.toString(preset), java.util.Arrays.toString(set));
			for (int i = 0; i < lists.length; i++) {
				// Every list shows its column as text, so theme 1 shows "8" in lp_hats and "-1" in
				// lp_necklaces.
				assertEquals("theme " + theme + " " + lists[i], Integer.toString(preset[i]), list(lists[i]).getValue());
			}
			// Two of the three flags are checked against boxes; xmasLightsOn is checked only in
			// GameState.
			assertEquals(preset[7] == 1, checkBox("cb_ff").isChecked());
			assertEquals(preset[8] == 1, checkBox("checkBoxGhost").isChecked());
		}
	}

	@Test
	public void colourSlidersTintThePreviewAndGameState() {
		open();
		Dialog dialog = click("ffcolor");
		SeekBar red = dialog.findViewById(R.id.seekBar1);
		// The red bar opens at the current redTint.
		assertEquals(state.redTint, red.getProgress());

		red.setProgress(10);
		((SeekBar) dialog.findViewById(R.id.seekBar2)).setProgress(20);
		((SeekBar) dialog.findViewById(R.id.seekBar3)).setProgress(30);

		// Each bar writes its own tint, and the preview gets an SRC_ATOP filter built from all
		// three, here rgb(10, 20, 30).
		assertEquals(10, state.redTint);
		assertEquals(20, state.greenTint);
		assertEquals(30, state.blueTint);
		assertEquals(new PorterDuffColorFilter(Color.rgb(10, 20, 30), PorterDuff.Mode.SRC_ATOP),
				((ImageView) dialog.findViewById(R.id.imageView1)).getColorFilter());
	}

	@Test
	public void infoDialogsOpenAndCloseAndShareSendsTheStoreLink() {
		open();
		// Each pair is the preference key that opens a dialog and the id name of that dialog's
		// close button.
		for (String[] info : new String[][] { { "aboutapofiss", "about_exit" },
				{ "features_info", "button_features_exit" } }) {
			Dialog dialog = click(info[0]);
			assertTrue(dialog.isShowing());
			// The close button's id is resolved by name from the package's resources at run time.
			dialog.findViewById(fragment.getResources().getIdentifier(info[1], "id", "com.brimero.yangthecat"))
					.performClick();
			assertFalse(dialog.isShowing());
		}

		fragment.findPreference("cbp_share").performClick();
		// Sharing starts a chooser whose wrapped intent, in EXTRA_INTENT, carries the store link
		// as text.
		Intent chooser = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("https://play.google.com/store/apps/details?id=com.brimero.yangthecat",
				share.getStringExtra(Intent.EXTRA_TEXT));
		// Without the named app installed, both promotional entries stay.
		assertNotNull(fragment.findPreference("pref_main_ad"));
		assertNotNull(fragment.findPreference("pref_category_ad"));
	}

	@Test
	public void promotionalEntriesGoWhenTheNamedAppIsInstalled() {
		PackageInfo app = new PackageInfo();
		app.packageName = "com.brimero.stealthaction";
		app.applicationInfo = new ApplicationInfo();
		app.applicationInfo.packageName = app.packageName;
		// The package is registered before open, so the fragment finds it installed when it builds
		// its preferences and removes both promotional entries.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);

		open();

		assertNull(fragment.findPreference("pref_main_ad"));
		assertNull(fragment.findPreference("pref_category_ad"));
	}
}
