package com.brimero.yangthecat;

import android.content.SharedPreferences;

/**
 * Singleton that copies stored preferences into GameState and writes them back. The preference
 * keys differ from the field names, and they must stay as they are so values already stored keep
 * loading.
 */
public class SettingsManager {
    private static SettingsManager instance;

    private GameState settings;
    private SpriteFactory log;

    private SettingsManager() {
        settings = GameState.getInstance();
        log = SpriteFactory.getInstance();
    }

    // Reset out-of-range values to their defaults
    private void clampSettings() {
        if (settings.selectedIndex < -1 || settings.selectedIndex > SpriteLayers.topCount) settings.selectedIndex = 0;
        if (settings.maxLives < -1 || settings.maxLives > SpriteLayers.middleCount) settings.maxLives = 5;
        if (settings.bgWidth < -1 || settings.bgWidth > SpriteLayers.bottomCount) settings.bgWidth = -1;
        if (settings.bgHeight < -1 || settings.bgHeight > 5) settings.bgHeight = 0;
        if (settings.frameCount < 10 || settings.frameCount > 300) settings.frameCount = 60;
        if (settings.pressCount < 0 || settings.pressCount > 2) settings.pressCount = 1;
        if (settings.score < 0 || settings.score > 2) settings.score = 0;
        if (settings.coinCount < -1 || settings.coinCount > SpriteLayers.lowerCount) settings.coinCount = -1;
        if (settings.redTint < 0 || settings.redTint > 255) settings.redTint = 200;
        if (settings.greenTint < 0 || settings.greenTint > 255) settings.greenTint = 200;
        if (settings.blueTint < 0 || settings.blueTint > 255) settings.blueTint = 255;

        if (settings.pageIndex < 8 || settings.pageIndex > 40) settings.pageIndex = 25;
        if (settings.qualityLevel < 10 || settings.qualityLevel > SnowEffect.count) settings.qualityLevel = 30;
        if (settings.snowSpeed < 50 || settings.snowSpeed > 150) settings.snowSpeed = 90;
        if (settings.speedLevel < 10 || settings.speedLevel > FireflySystem.fireflyCount) settings.speedLevel = 30;
        if (settings.unlockedLevels < 0 || settings.unlockedLevels > 9) settings.unlockedLevels = 3;

        // The upper bound comes from SpriteLayers.spareCount, so changing that count can reset
        // stored values to 0 on the next load.
        if (settings.maxScore < 0 || settings.maxScore > SpriteLayers.spareCount) {
            settings.maxScore = 0;
        }

    }

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized SettingsManager getInstance() {
        if (instance == null) {
            instance = new SettingsManager();
        }
        return instance;
    }

    /**
     * Reads every key with a default, then clamps. The booleans, pendingAction, gameMode and
     * friction are not range-checked.
     */
    public void loadSettings(SharedPreferences prefs) {

        log.debugLog("mSound" + prefs.getBoolean("sSound", true));
        log.debugLog("sCurrentHat" + prefs.getInt("sCurrentHat", 0));


        settings.musicOn = prefs.getBoolean("sSound", true);
        settings.selectedIndex = prefs.getInt("sCurrentHat", 0);
        settings.maxLives = prefs.getInt("sCurrentNecklace", 5);
        settings.bgWidth = prefs.getInt("sCurrentGlasses", -1);
        settings.bgHeight = prefs.getInt("sCurrentEyes", 0);
        settings.frameCount = prefs.getInt("sEmoInterval", 60);
        settings.pressCount = prefs.getInt("sSleepingMode", 1);
        settings.score = prefs.getInt("sCurrentMewSound", 0);
        settings.hintsEnabled = prefs.getBoolean("sTouch", true);
        settings.vibrateOn = prefs.getBoolean("sMeowing", true);
        settings.coinCount = prefs.getInt("sCurOtherItem", -1);
        settings.tutorialShown = prefs.getBoolean("sTClouds", true);
        settings.redTint = prefs.getInt("sRedColor", 200);
        settings.greenTint = prefs.getInt("sGreenColor", 200);
        settings.blueTint = prefs.getInt("sBlueColor", 255);
        settings.pageIndex = prefs.getInt("sFFSpeed", 25);
        settings.qualityLevel = prefs.getInt("sFFCount", 30);
        settings.snowSpeed = prefs.getInt("sSFSpeed", 90);
        settings.speedLevel = prefs.getInt("sSFCount", 30);
        settings.unlockedLevels = prefs.getInt("sCurrBackground", 3);
        settings.maxScore = prefs.getInt("sCurPupils", 0);
        settings.visible = prefs.getBoolean("sGhost", false);
        settings.touchEnabled = prefs.getBoolean("sShake", true);
        settings.soundEnabled = prefs.getBoolean("sXmasLights", false);
        settings.pendingAction = prefs.getInt("sCurAppVersion", 0);
        settings.adsEnabled = prefs.getBoolean("sMovingHead", true);
        settings.gameMode = prefs.getInt("mAddBackgrounElements", 0);
        settings.fullscreen = prefs.getBoolean("sFireFlies", true);
        // The default is the current friction, so a missing key leaves the in-memory value
        // unchanged.
        settings.friction = prefs.getFloat("mScreenRatio", settings.friction);

        clampSettings();
    }

    /**
     * Must write the same keys loadSettings reads. The order of the keys does not matter, but a
     * renamed key drops the saved value.
     */
    public void saveSettings(androidx.preference.PreferenceManager gameGraphicsPreferenceFragment, String string) {
        gameGraphicsPreferenceFragment.setSharedPreferencesName(string);
        SharedPreferences.Editor editor = gameGraphicsPreferenceFragment.getSharedPreferences().edit();

        editor.putBoolean("sSound", settings.musicOn);
        editor.putInt("sCurrentHat", settings.selectedIndex);
        editor.putInt("sCurrentNecklace", settings.maxLives);
        editor.putInt("sCurrentGlasses", settings.bgWidth);
        editor.putInt("sCurrentEyes", settings.bgHeight);
        editor.putInt("sEmoInterval", settings.frameCount);
        editor.putInt("sSleepingMode", settings.pressCount);
        editor.putInt("sCurrentMewSound", settings.score);
        editor.putBoolean("sTouch", settings.hintsEnabled);
        editor.putBoolean("sMeowing", settings.vibrateOn);
        editor.putInt("sCurOtherItem", settings.coinCount);
        editor.putBoolean("sTClouds", settings.tutorialShown);
        editor.putInt("sRedColor", settings.redTint);
        editor.putInt("sGreenColor", settings.greenTint);
        editor.putInt("sBlueColor", settings.blueTint);
        editor.putInt("sFFSpeed", settings.pageIndex);
        editor.putInt("sFFCount", settings.qualityLevel);
        editor.putInt("sSFCount", settings.speedLevel);
        editor.putInt("sSFSpeed", settings.snowSpeed);
        editor.putInt("sCurrBackground", settings.unlockedLevels);
        editor.putInt("sCurPupils", settings.maxScore);
        editor.putBoolean("sGhost", settings.visible);
        editor.putBoolean("sShake", settings.touchEnabled);
        editor.putBoolean("sXmasLights", settings.soundEnabled);
        editor.putInt("sCurAppVersion", settings.pendingAction);
        editor.putBoolean("sMovingHead", settings.adsEnabled);
        editor.putInt("mAddBackgrounElements", settings.gameMode);
        editor.putBoolean("sFireFlies", settings.fullscreen);
        editor.putFloat("mScreenRatio", settings.friction);

        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // with no result to check.
        editor.apply();
    }


}
