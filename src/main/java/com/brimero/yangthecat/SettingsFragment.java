/*
 * Builds the preference screen from XML and wires click handlers for sharing, two info dialogs, a
 * live RGB tint picker and a theme list. Every stored preference change is mirrored into the
 * shared GameState singleton through onSharedPreferenceChanged. Picking a theme runs
 * applyThemeSettings, which rewrites GameState fields and then writes the results back into the
 * preference entries. When a stored value actually changes, that write-back comes round to
 * onSharedPreferenceChanged again while the listener is registered. onPause also resets the touch
 * controller's state.
 */
package com.brimero.yangthecat;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

/**
 * Registered as a SharedPreferences listener in onCreateView, so stored edits reach GameState,
 * including the edits that applyThemeSettings makes.
 */
public class SettingsFragment extends androidx.preference.PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener{
    GameState settings;
    private TouchController touchController;
    SpriteFactory spriteFactory;
    /**
     * Set by the themes list listener immediately before applyThemeSettings reads it.
     */
    private int themeIndex;
    /**
     * Shared by all three colour seek bar listeners, which tint the preview view of the most
     * recently opened colour dialog.
     */
    private ImageView colorPreview;
    private int previewColor;

    /**
     * Caches the shared singletons. The constructor takes no arguments, which Android requires
     * when it recreates a fragment.
     */
    public SettingsFragment()
     {
        settings=GameState.getInstance();
        touchController=TouchController.getInstance();
        spriteFactory=SpriteFactory.getInstance();
     }

     @Override
     public void onResume() {
         super.onResume();
     }

     /**
      * Inflates the preference hierarchy from the wallpaper_settings XML, rooted at the key passed
      * in arg1.
      */
     @Override
     public void onCreatePreferences(Bundle arg0, String arg1) {
         setPreferencesFromResource(R.xml.wallpaper_settings, arg1);
     }


     /**
      * Any failure other than NameNotFoundException propagates to the caller; only that exception
      * makes this return false.
      */
     public boolean isPackageInstalled(String packagename, Context context) 
     {  
         PackageManager pm = context.getPackageManager();    
         try 
         {
             pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);        
         } 
         catch (PackageManager.NameNotFoundException e)
         {        
             return false;    
         }    
    return true;
}
     @Override
     public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

         // super builds the preference list view. The null checks below guard the styling and the
         // dialogs that need this view's Context.
         View frag = super.onCreateView(inflater, container, savedInstanceState);
         if (frag != null)
         {
             frag.setBackgroundColor(0xff000000);
         }

         // This registration is paired with the unregister call in onPause. Keep both, or edits will
         // still reach this fragment after onPause has run.
         getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

         //start making custom preferences
         Preference pref_main_ad = findPreference("pref_main_ad");
         Preference pref_category_ad = findPreference("pref_category_ad");
         // Runs only when both ad entries exist. When the checked package is installed, both
         // entries are removed from the screen, and any exception from the removal is ignored.
         if (pref_main_ad != null && pref_category_ad != null)
         {
             String stealthactionPkg = "com.brimero.stealthaction";
             boolean isstealthactionInstalled = isPackageInstalled(stealthactionPkg, frag.getContext());

            if (isstealthactionInstalled)
             {
                 try 
                 {    
                     getPreferenceScreen().removePreference(pref_main_ad);                
                	 getPreferenceScreen().removePreference(pref_category_ad);
                 } 
                 catch (Exception e) 
                 {
                   
                 }
             }
         }
         
         // Handlers are attached only to entries that the XML defines; a missing key is skipped.
         Preference sharePref = findPreference("cbp_share");
         if (sharePref != null) {
             // Returning true marks the click as handled.
             sharePref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() 
             {
                 @Override
                 public boolean onPreferenceClick(Preference preference) 
                 {
                     shareApp();
                     return true;
                     
                 }
             });
         }
         

         Preference aboutpref = findPreference("aboutapofiss");
         if(aboutpref != null && frag != null) {
             aboutpref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                 @Override
                 public boolean onPreferenceClick(Preference preference) {
                     // A new dialog is built on every click. Setting it cancelable lets the back
                     // key close it, and the exit button dismisses it as well.
                     final Dialog dialog = new Dialog(frag.getContext());
                     dialog.setContentView(R.layout.layout_about);
                     dialog.setTitle("About");
                     dialog.setCancelable(true);

                     Button exitButton = (Button) dialog.findViewById(R.id.about_exit);
                     exitButton.setOnClickListener(new View.OnClickListener() {
                         @Override
                         public void onClick(View view) {
                             dialog.dismiss();
                         }
                     });
                     dialog.show();
                     return true;
                 }
             });

         }

         Preference ffcolour = findPreference("ffcolor");
         if(ffcolour != null && frag != null) {
             ffcolour.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                 @Override
                 public boolean onPreferenceClick(Preference preference) {
                     // Each click builds a new dialog. Its seek bars start at the current
                     // GameState tints and write every change straight into GameState, so edits
                     // take effect at once and closing the dialog does not undo them.
                     final Dialog dialog = new Dialog(frag.getContext());
                     dialog.setContentView(R.layout.colorlayout);
                     dialog.setTitle("Change colour of Fireflies");
                     dialog.setCancelable(true);
                     spriteFactory.debugLog("Settings Start");
                     spriteFactory.debugLog("red color " + settings.redTint);
                     spriteFactory.debugLog("green color " + settings.greenTint);
                     spriteFactory.debugLog("blue color " + settings.blueTint);
                     colorPreview = (ImageView) dialog.findViewById(R.id.imageView1);
                     // Combines the three 0..255 tints; for example, red 200, green 100 and blue
                     // 50 give Color.rgb(200, 100, 50). SRC_ATOP paints that colour over the
                     // image's non-transparent pixels.
                     previewColor = Color.rgb(settings.redTint, settings.greenTint, settings.blueTint);
                     colorPreview.setColorFilter(previewColor, PorterDuff.Mode.SRC_ATOP);

                     SeekBar redSeekBar = (SeekBar) dialog.findViewById(R.id.seekBar1);
                     redSeekBar.setMax(255);
                     // The progress is set before the listener is attached, so setting the
                     // starting value writes nothing back into GameState.
                     redSeekBar.setProgress(settings.redTint);
                     redSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                         @Override
                         public void onStopTrackingTouch(SeekBar seekBar) {

                         }

                         @Override
                         public void onStartTrackingTouch(SeekBar seekBar) {

                         }

                         @Override
                         public void onProgressChanged(SeekBar seekBar, int progress,
                                                       boolean fromUser) {

                             // Only this bar's channel comes from progress. The other two are read
                             // from GameState, which the other two bars keep current.
                             settings.redTint = progress;
                             previewColor = Color.rgb(progress, settings.greenTint, settings.blueTint);
                             colorPreview.setColorFilter(previewColor, PorterDuff.Mode.SRC_ATOP);
                         }
                     });
                     SeekBar greenSeekBar = (SeekBar) dialog.findViewById(R.id.seekBar2);
                     greenSeekBar.setMax(255);
                     greenSeekBar.setProgress(settings.greenTint);
                     greenSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                         @Override
                         public void onStopTrackingTouch(SeekBar seekBar) {

                         }

                         @Override
                         public void onStartTrackingTouch(SeekBar seekBar) {

                         }

                         @Override
                         public void onProgressChanged(SeekBar seekBar, int progress,
                                                       boolean fromUser) {

                             settings.greenTint = progress;
                             previewColor = Color.rgb(settings.redTint, progress, settings.blueTint);
                             colorPreview.setColorFilter(previewColor, PorterDuff.Mode.SRC_ATOP);
                         }
                     });
                     SeekBar blueSeekBar = (SeekBar) dialog.findViewById(R.id.seekBar3);
                     blueSeekBar.setMax(255);
                     blueSeekBar.setProgress(settings.blueTint);
                     blueSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                         @Override
                         public void onStopTrackingTouch(SeekBar seekBar) {

                         }

                         @Override
                         public void onStartTrackingTouch(SeekBar seekBar) {

                         }

                         @Override
                         public void onProgressChanged(SeekBar seekBar, int progress,
                                                       boolean fromUser) {

                             settings.blueTint = progress;
                             previewColor = Color.rgb(settings.redTint, settings.greenTint, progress);
                             colorPreview.setColorFilter(previewColor, PorterDuff.Mode.SRC_ATOP);
                         }
                     });
                     dialog.show();
                     return true;
                 }
             });

         }


         Preference featureinfo = findPreference("features_info");
         if (featureinfo != null && frag != null) {
             featureinfo.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                 @Override
                 public boolean onPreferenceClick(Preference preference) {
                     // Follows the same pattern as the about dialog, with its own layout and exit
                     // button.
                     final Dialog dialog = new Dialog(frag.getContext());
                     dialog.setContentView(R.layout.feature_info);
                     dialog.setTitle("Features Info");
                     dialog.setCancelable(true);

                     Button exitButton = (Button) dialog.findViewById(R.id.button_features_exit);
                     exitButton.setOnClickListener(new View.OnClickListener() {
                         @Override
                         public void onClick(View view) {
                             dialog.dismiss();
                         }
                     });
                     dialog.show();
                     return true;
                 }
             });

         }

         Preference themesPref = findPreference("lp_themes");
         if (themesPref != null)
         {
             ListPreference themesList = (ListPreference) themesPref;
             themesList.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

                 @Override
                 public boolean onPreferenceChange(Preference preference, Object newValue)
                 {
                     // Throws NumberFormatException if the entry value is not an integer string.
                     // The theme is applied first; returning true then lets the list store the new
                     // value.
                     themeIndex = Integer.parseInt(newValue.toString());
                     applyThemeSettings();
                     return true;
                 }
             });
         }

     return frag;
}

     /**
      * Builds a plain-text ACTION_SEND intent whose body is the store listing address for the
      * app_package string. It is wrapped in a chooser so the user picks the target app.
      */
     private void shareApp() 
     {

         Intent sharingIntent = new Intent(Intent.ACTION_SEND);
         sharingIntent.setType("text/plain");
         String shareBody = "https://play.google.com/store/apps/details?id="+getString(R.string.app_package);
         sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
         sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Check out my new live wallpaper <3");
         startActivity(Intent.createChooser(sharingIntent, "Share via"));
        
     }

     /**
      * Each key updates one GameState field. List entries are stored as strings and parsed here,
      * so a non-numeric value throws NumberFormatException. The default given to each getter
      * applies only when the key has no stored value.
      */
     @Override
     public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                                           String key) {
         if (key.equals("checkBoxTouch")) {
             settings.touchOn = sharedPreferences.getBoolean(key, true);
         }

         if (key.equals("checkBoxSound")) {
             settings.soundOn = sharedPreferences.getBoolean(key, true);
         }

         if (key.equals("cbMeowing")) {
             settings.meowingOn = sharedPreferences.getBoolean(key, true);
         }

         if (key.equals("emoInterval")) {
             settings.emoInterval = Integer.parseInt(sharedPreferences.getString(key, "10"));
         }

         if (key.equals("sleepMode")) {
             settings.sleepingMode = Integer.parseInt(sharedPreferences.getString(key, "0"));
         }

         if (key.equals("mewSoundList")) {
             settings.currentMewSound = Integer.parseInt(sharedPreferences.getString(key, "0"));
         }

         if (key.equals("checkBoxTClouds")) {
             settings.thoughtCloudsOn = sharedPreferences.getBoolean(key, true);
         }

         if (key.equals("FF_Speed_List")) {
             settings.fireflySpeed = Integer.parseInt(sharedPreferences.getString(key, "25"));
         }

         if (key.equals("quantity_list")) {
             // This writes the GameState field of that name, not the static pool size in
             // FireflySystem.
             settings.fireflyCount = Integer.parseInt(sharedPreferences.getString(key, "30"));
         }

         if (key.equals("list_snowcount")) {
             // FireflySystem uses this as the loop bound over its 50-slot pool each frame, so
             // stored entries above 50 index past its array.
             settings.snowCount = Integer.parseInt(sharedPreferences.getString("list_snowcount", "30"));
         }

         if (key.equals("Snow_speed_list")) {
             settings.snowSpeed = Integer.parseInt(sharedPreferences.getString(key, "90"));
         }

         if (key.equals("BGList")) {
             settings.currentBackground = Integer.parseInt(sharedPreferences.getString(key, "0"));
         }

         if (key.equals("checkBoxGhost")) {
             settings.ghostOn = sharedPreferences.getBoolean(key, true);
         }

         if (key.equals("checkBoxShake")) {
             settings.shakeOn = sharedPreferences.getBoolean(key, true);
         }

         if (key.equals("cb_moving_head")) {
             settings.movingHeadOn = sharedPreferences.getBoolean(key, true);
         }

         if (key.equals("lp_add_bg_elements")) {
             settings.backgroundElements = Integer.parseInt(sharedPreferences.getString(key, "1"));
         }

         if (key.equals("lp_hats")) {
             settings.currentHat = Integer.parseInt(sharedPreferences.getString(key, "0"));
         }

         if (key.equals("lp_glasses")) {
             settings.currentGlasses = Integer.parseInt(sharedPreferences.getString(key, "-1"));
         }

         if (key.equals("lp_necklaces")) {
             settings.currentNecklace = Integer.parseInt(sharedPreferences.getString(key, "0"));
         }

         if (key.equals("lp_eyes")) {
             settings.currentEyes = Integer.parseInt(sharedPreferences.getString(key, "0"));
         }

         if (key.equals("lp_otheritems")) {
             settings.currentOtherItem = Integer.parseInt(sharedPreferences.getString(key, "-1"));
         }

         if (key.equals("lp_pupils")) {
             settings.currentPupils = Integer.parseInt(sharedPreferences.getString(key, "0"));
         }

         if (key.equals("cb_ff")) {
             settings.firefliesOn = sharedPreferences.getBoolean(key, true);
         }

         if (key.equals("lp_screen_size_ratio")) {
             // Float.parseFloat accepts a trailing f, so the default string parses to 0.885.
             settings.screenRatio = Float.parseFloat(sharedPreferences.getString(key, "0.885f"));
         }
     }

     @Override
     public void onPause() {
         // The listener removed here is the one added in onCreateView. Settings are then saved under the
         // pref_file resource.
         super.onPause();
         getPreferenceManager().getSharedPreferences().
                 unregisterOnSharedPreferenceChangeListener(this);
         SettingsManager.getInstance().saveSettings(this.getPreferenceManager(), getString(R.string.pref_file));
         // catState goes back to 0, and the scene's touch areas are cleared only when a scene has
         // been set.
         touchController.catState = 0;
         if(settings.scene != null) settings.scene.ClearTouchAreas();

         // Logs the tints after saving, matching the three values logged when the colour dialog
         // opens.
         spriteFactory.debugLog("PAUSE");
         spriteFactory.debugLog("red color " + settings.redTint);
         spriteFactory.debugLog("green color " + settings.greenTint);
         spriteFactory.debugLog("blue color " + settings.blueTint);
     }

    /**
     * Applies a preset in two passes. First, shared fields are reset to a baseline; then the
     * branch for themeIndex overrides some of them. An index outside 0..6 leaves only the
     * baseline. Afterwards the resulting values are pushed back into the checkbox and list
     * entries, which must exist with exactly these types or the casts fail. List entries hold
     * strings, so ints go through Integer.toString; for example, currentOtherItem -1 becomes "-1".
     */
    private void applyThemeSettings() {
        // Every theme starts from this baseline. Of the fields outside it, currentEyes is set only
        // by theme 0, while background, hat, other item and pupils are set by every branch from 0
        // to 6.
        settings.ghostOn = false;
        settings.xmasLightsOn = false;
        settings.currentGlasses = -1;
        settings.currentNecklace = -1;
        settings.backgroundElements = settings.elementsNone;
        settings.firefliesOn = false;

        // Theme 0 is the only branch that touches currentEyes; its glasses value repeats the
        // baseline.
        if (themeIndex == 0) {
            settings.currentBackground = 0;
            settings.currentHat = 0;
            settings.currentEyes = 0;
            settings.currentGlasses = -1;
            settings.currentNecklace = 0;
            settings.currentOtherItem = -1;
            settings.firefliesOn = true;
            settings.currentPupils = 0;
        }

        // Theme 1 is the only branch that leaves fireflies off, and it switches background
        // elements to clouds.
        if (themeIndex == 1) {
            settings.currentBackground = 1;
            settings.currentHat = 8;
            settings.currentOtherItem = 2;
            settings.backgroundElements = settings.elementsClouds;
            settings.currentPupils = 0;
        }

        // Theme 2 is the only branch that turns the ghost on.
        if (themeIndex == 2) {
            settings.currentBackground = 5;
            settings.currentHat = 9;
            settings.currentOtherItem = 2;
            settings.firefliesOn = true;
            settings.currentPupils = 1;
            settings.ghostOn = true;
        }

        // Theme 3 is the only branch that turns xmasLightsOn on. That field is not among the
        // values pushed back to preferences afterwards.
        if (themeIndex == 3) {
            settings.currentBackground = 6;
            settings.currentHat = 4;
            settings.currentOtherItem = 3;
            settings.firefliesOn = true;
            settings.currentPupils = 1;
            settings.xmasLightsOn = true;
        }

        // Theme 4 is the only branch that sets background elements to particles.
        if (themeIndex == 4) {
            settings.currentBackground = 7;
            settings.currentHat = 1;
            settings.currentOtherItem = 4;
            settings.currentPupils = 0;
            settings.firefliesOn = true;
            settings.backgroundElements = settings.elementsParticles;
        }

        // Theme 5 is the only branch with necklace 5; the others leave it at 0 or -1.
        if (themeIndex == 5) {
            settings.currentBackground = 3;
            settings.currentHat = 0;
            settings.currentOtherItem = 0;
            settings.currentNecklace = 5;
            settings.currentPupils = 0;
            settings.firefliesOn = true;
        }

        // Theme 6 is the only branch with glasses, value 6. Its necklace and other item repeat -1.
        if (themeIndex == 6) {
            settings.currentBackground = 8;
            settings.currentHat = 11;
            settings.currentOtherItem = -1;
            settings.currentNecklace = -1;
            settings.currentPupils = 0;
            settings.currentGlasses = 6;
            settings.firefliesOn = true;
        }

        ((CheckBoxPreference)findPreference("checkBoxGhost")).setChecked(settings.ghostOn);
        ((CheckBoxPreference)getPreferenceManager().findPreference("cb_ff")).setChecked(settings.firefliesOn);

        ((ListPreference)findPreference("BGList")).setValue(Integer.toString(settings.currentBackground));
        ((ListPreference)findPreference("lp_hats")).setValue(Integer.toString(settings.currentHat));
        ((ListPreference)findPreference("lp_otheritems")).setValue(Integer.toString(settings.currentOtherItem));
        ((ListPreference)findPreference("lp_necklaces")).setValue(Integer.toString(settings.currentNecklace));
        ((ListPreference)findPreference("lp_pupils")).setValue(Integer.toString(settings.currentPupils));
        ((ListPreference)findPreference("lp_add_bg_elements")).setValue(Integer.toString(settings.backgroundElements));
        ((ListPreference)findPreference("lp_glasses")).setValue(Integer.toString(settings.currentGlasses));

    }
}
