/*
 * Keeps the shared GameState in step with a SharedPreferences store through one lazily built
 * instance. loadSettings reads each stored key into GameState and then calls clampSettings, which
 * puts any out-of-range number back to the same default the read used. saveSettings writes the
 * same fields back under the same key strings. A key spelled differently in the two methods would
 * make a saved value read back as its default, so both lists must change together.
 */
package com.brimero.yangthecat;

import android.content.SharedPreferences;

public class SettingsManager {
    private static SettingsManager instance;

    private GameState settings;
    private SpriteFactory spriteFactory;

    private SettingsManager() {
        settings = GameState.getInstance();
        spriteFactory = SpriteFactory.getInstance();
    }

    // Reset out-of-range values to their defaults
    private void clampSettings() {
        // Both ends are inclusive: a stored hat equal to SpriteLayers.hatCount is kept, while -2
        // becomes 0. The necklace, glasses, eyes and other-item checks likewise accept -1.
        if (settings.currentHat < -1 || settings.currentHat > SpriteLayers.hatCount) settings.currentHat = 0;
        if (settings.currentNecklace < -1 || settings.currentNecklace > SpriteLayers.necklaceCount) settings.currentNecklace = 5;
        if (settings.currentGlasses < -1 || settings.currentGlasses > SpriteLayers.glassesCount) settings.currentGlasses = -1;
        if (settings.currentEyes < -1 || settings.currentEyes > 5) settings.currentEyes = 0;
        // An interval of 5 or 400 goes back to 60, while 10 and 300 themselves pass.
        if (settings.emoInterval < 10 || settings.emoInterval > 300) settings.emoInterval = 60;
        // Sleeping mode and mew sound each allow only 0, 1 or 2.
        if (settings.sleepingMode < 0 || settings.sleepingMode > 2) settings.sleepingMode = 1;
        if (settings.currentMewSound < 0 || settings.currentMewSound > 2) settings.currentMewSound = 0;
        if (settings.currentOtherItem < -1 || settings.currentOtherItem > SpriteLayers.otherItemCount) settings.currentOtherItem = -1;
        // Each tint channel must fit 0 to 255; a stored red of 300 becomes 200.
        if (settings.redTint < 0 || settings.redTint > 255) settings.redTint = 200;
        if (settings.greenTint < 0 || settings.greenTint > 255) settings.greenTint = 200;
        if (settings.blueTint < 0 || settings.blueTint > 255) settings.blueTint = 255;

        if (settings.fireflySpeed < 8 || settings.fireflySpeed > 40) settings.fireflySpeed = 25;
        // The upper bounds of these two counts come from SnowEffect.count and
        // FireflySystem.fireflyCount, so changing those static values can reset stored counts to
        // 30 on the next load.
        if (settings.fireflyCount < 10 || settings.fireflyCount > SnowEffect.count) settings.fireflyCount = 30;
        if (settings.snowSpeed < 50 || settings.snowSpeed > 150) settings.snowSpeed = 90;
        if (settings.snowCount < 10 || settings.snowCount > FireflySystem.fireflyCount) settings.snowCount = 30;
        // Background indices 0 to 9 are kept; anything else becomes 3.
        if (settings.currentBackground < 0 || settings.currentBackground > 9) settings.currentBackground = 3;

        // The upper bound comes from SpriteLayers.pupilsCount, so changing that count can reset
        // stored values to 0 on the next load.
        if (settings.currentPupils < 0 || settings.currentPupils > SpriteLayers.pupilsCount) {
            settings.currentPupils = 0;
        }

    }

    /**
     * synchronized makes concurrent first calls build a single instance.
     */
    public static synchronized SettingsManager getInstance() {
        if (instance == null) {
            instance = new SettingsManager();
        }
        return instance;
    }

    /**
     * Reads every key with a default, then clamps. The booleans, appVersion, backgroundElements and
     * screenRatio are not range-checked.
     */
    public void loadSettings(SharedPreferences prefs) {

        // These log lines read sSound and sCurrentHat a second time, before the assignments below.
        spriteFactory.debugLog("mSound" + prefs.getBoolean("sSound", true));
        spriteFactory.debugLog("sCurrentHat" + prefs.getInt("sCurrentHat", 0));


        settings.soundOn = prefs.getBoolean("sSound", true);
        // Each default here matches the one clampSettings restores, so a missing key and an
        // out-of-range one end up with the same value.
        settings.currentHat = prefs.getInt("sCurrentHat", 0);
        settings.currentNecklace = prefs.getInt("sCurrentNecklace", 5);
        settings.currentGlasses = prefs.getInt("sCurrentGlasses", -1);
        settings.currentEyes = prefs.getInt("sCurrentEyes", 0);
        settings.emoInterval = prefs.getInt("sEmoInterval", 60);
        settings.sleepingMode = prefs.getInt("sSleepingMode", 1);
        settings.currentMewSound = prefs.getInt("sCurrentMewSound", 0);
        settings.touchOn = prefs.getBoolean("sTouch", true);
        settings.meowingOn = prefs.getBoolean("sMeowing", true);
        settings.currentOtherItem = prefs.getInt("sCurOtherItem", -1);
        settings.thoughtCloudsOn = prefs.getBoolean("sTClouds", true);
        settings.redTint = prefs.getInt("sRedColor", 200);
        settings.greenTint = prefs.getInt("sGreenColor", 200);
        settings.blueTint = prefs.getInt("sBlueColor", 255);
        settings.fireflySpeed = prefs.getInt("sFFSpeed", 25);
        settings.fireflyCount = prefs.getInt("sFFCount", 30);
        settings.snowSpeed = prefs.getInt("sSFSpeed", 90);
        settings.snowCount = prefs.getInt("sSFCount", 30);
        settings.currentBackground = prefs.getInt("sCurrBackground", 3);
        settings.currentPupils = prefs.getInt("sCurPupils", 0);
        settings.ghostOn = prefs.getBoolean("sGhost", false);
        settings.shakeOn = prefs.getBoolean("sShake", true);
        settings.xmasLightsOn = prefs.getBoolean("sXmasLights", false);
        settings.appVersion = prefs.getInt("sCurAppVersion", 0);
        settings.movingHeadOn = prefs.getBoolean("sMovingHead", true);
        // The key spelling mAddBackgrounElements must match the one in saveSettings exactly.
        settings.backgroundElements = prefs.getInt("mAddBackgrounElements", 0);
        settings.firefliesOn = prefs.getBoolean("sFireFlies", true);
        // The default is the current screenRatio, so a missing key leaves the in-memory value
        // unchanged.
        settings.screenRatio = prefs.getFloat("mScreenRatio", settings.screenRatio);

        // Clamping changes only GameState; the corrected values reach storage only when
        // saveSettings runs.
        clampSettings();
    }

    /**
     * setSharedPreferencesName runs first so that getSharedPreferences returns the store named by
     * the string argument, which then receives every value below.
     */
    public void saveSettings(androidx.preference.PreferenceManager gameGraphicsPreferenceFragment, String string) {
        gameGraphicsPreferenceFragment.setSharedPreferencesName(string);
        SharedPreferences.Editor editor = gameGraphicsPreferenceFragment.getSharedPreferences().edit();

        editor.putBoolean("sSound", settings.soundOn);
        editor.putInt("sCurrentHat", settings.currentHat);
        editor.putInt("sCurrentNecklace", settings.currentNecklace);
        editor.putInt("sCurrentGlasses", settings.currentGlasses);
        editor.putInt("sCurrentEyes", settings.currentEyes);
        editor.putInt("sEmoInterval", settings.emoInterval);
        editor.putInt("sSleepingMode", settings.sleepingMode);
        editor.putInt("sCurrentMewSound", settings.currentMewSound);
        editor.putBoolean("sTouch", settings.touchOn);
        editor.putBoolean("sMeowing", settings.meowingOn);
        editor.putInt("sCurOtherItem", settings.currentOtherItem);
        editor.putBoolean("sTClouds", settings.thoughtCloudsOn);
        editor.putInt("sRedColor", settings.redTint);
        editor.putInt("sGreenColor", settings.greenTint);
        editor.putInt("sBlueColor", settings.blueTint);
        editor.putInt("sFFSpeed", settings.fireflySpeed);
        editor.putInt("sFFCount", settings.fireflyCount);
        // Writing order does not matter, since one editor collects every put before apply.
        editor.putInt("sSFCount", settings.snowCount);
        editor.putInt("sSFSpeed", settings.snowSpeed);
        editor.putInt("sCurrBackground", settings.currentBackground);
        editor.putInt("sCurPupils", settings.currentPupils);
        editor.putBoolean("sGhost", settings.ghostOn);
        editor.putBoolean("sShake", settings.shakeOn);
        editor.putBoolean("sXmasLights", settings.xmasLightsOn);
        editor.putInt("sCurAppVersion", settings.appVersion);
        editor.putBoolean("sMovingHead", settings.movingHeadOn);
        editor.putInt("mAddBackgrounElements", settings.backgroundElements);
        editor.putBoolean("sFireFlies", settings.firefliesOn);
        editor.putFloat("mScreenRatio", settings.screenRatio);

        // apply updates the in-memory preferences at once and writes to disk in the background,
        // with no result to check.
        editor.apply();
    }


}
