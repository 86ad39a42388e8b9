/*
 * Shows the settings screen for the background effect currently in use. GameState's
 * backgroundElements picks the fireflies screen (0) or the snow screen (1). The fireflies screen
 * also opens a colour dialog, whose three seek bars write straight into the static colour fields
 * and tint a preview image. Preference edits reach the static fields through the change listener,
 * which is registered in onCreate and removed in onDestroy. onPause then writes every static field
 * back to the same preferences file, and other classes such as ThoughtClouds read those fields
 * directly.
 */
package com.brimero.yangthecat;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;

public class ThemeSettings extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener{
	
	/**
	 * Process-wide defaults that apply until the listener or the colour dialog changes them. The
	 * colour components stay within 0..255 because each seek bar is capped at 255.
	 */
	static int mRedColor = 200;
	static int mGreenColor = 200;
	static int mBlueColor = 255;
	static int mFireFliesCount = 30;
	static int mFireFliesSpeed = 25;
	static int mSnowCount = 30;
	static int mSnowSpeed = 90;
	static boolean mFireFlies = true;
	static boolean mSnow = true;
	/**
	 * Reassigned each time the colour dialog opens, so the seek bar listeners always tint the
	 * preview of the most recent dialog.
	 */
	private ImageView image;
	private int rgb;
	public void onCreate(Bundle savedInstanceState) {
		setTheme(android.R.style.Theme_Black);
        super.onCreate(savedInstanceState);
        // Must run before getSharedPreferences and addPreferencesFromResource, so the preference
        // widgets read and write the same named file that onPause saves into.
        getPreferenceManager().setSharedPreferencesName("YangTheCatPrefFile106");
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        
        // Any value other than 0 or 1 adds no preferences, which leaves the screen empty.
        if (GameState.getInstance().backgroundElements == 0)
        {
        	addPreferencesFromResource(R.xml.fireflies_settings);
        	
        	// findPreference returns null if the loaded XML has no "ffcolor" key, and the next
        	// line would then throw.
        	Preference colorPalette = findPreference("ffcolor");
       	   	colorPalette.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
       	   	
       	   		@Override
       	   		public boolean onPreferenceClick(Preference preference) {      
       	   			Dialog dialog = new Dialog(ThemeSettings.this);
       	   			dialog.setContentView(R.layout.colorlayout);
       	   			dialog.setTitle("Change colour of Fireflies");
       	   			dialog.setCancelable(true);
       	   		
       	   			// Stretches the dialog to the full window width, so the seek bars get the
       	   			// whole screen.
       	   			WindowManager.LayoutParams params = dialog.getWindow().getAttributes(); 
       	   			params.width = WindowManager.LayoutParams.FILL_PARENT;
       	   			dialog.getWindow().setAttributes(params);
       	   		
       	   			image = (ImageView) dialog.findViewById(R.id.imageView1);
       	   			// Starts from the stored components. With the defaults, Color.rgb(200,200,255)
       	   			// is opaque 0xFFC8C8FF, and SRC_ATOP paints that colour only over the image's
       	   			// non-transparent pixels.
       	   			rgb = Color.rgb(mRedColor, mGreenColor, mBlueColor);
       	   			image.setColorFilter(rgb, PorterDuff.Mode.SRC_ATOP);
       	   		
       	   			SeekBar seekBarRed = (SeekBar) dialog.findViewById(R.id.seekBar1);
       	   			seekBarRed.setMax(255);
       	   			// The progress is set before the listener is attached, so this initial value
       	   			// does not pass back through onProgressChanged.
       	   			seekBarRed.setProgress(mRedColor);
       	   			seekBarRed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

       	   				@Override
       	   				public void onStopTrackingTouch(SeekBar seekBar) {
       	   				}
       	
       	   				@Override
       	   				public void onStartTrackingTouch(SeekBar seekBar) {
       	   				}     
       	   			
       	   				@Override
       	   				public void onProgressChanged(SeekBar seekBar,      						
       	   				int progress, boolean fromUser) {
       	   					// Writes the static field on every change, so the new colour stays in
       	   					// effect even if the dialog is cancelled. onPause persists it later.
       	   					mRedColor = progress;
       	   					rgb = Color.rgb(mRedColor, mGreenColor, mBlueColor);
       	   					image.setColorFilter(rgb, PorterDuff.Mode.SRC_ATOP);
       	   				}         	         	 	   
       	   			});	
       	   			
       	   			SeekBar seekBarGreen = (SeekBar) dialog.findViewById(R.id.seekBar2);
       	   			seekBarGreen.setMax(255);
       	   			seekBarGreen.setProgress(mGreenColor);
       	   			seekBarGreen.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

       	   				public void onStopTrackingTouch(SeekBar seekBar) {
       	   				}
       	
       	   				public void onStartTrackingTouch(SeekBar seekBar) {
       	   				}     
       	   			
       	   				public void onProgressChanged(SeekBar seekBar,
       	   				int progress, boolean fromUser) {
       	   					mGreenColor = progress;
       	   					rgb = Color.rgb(mRedColor, mGreenColor, mBlueColor);
       	   					image.setColorFilter(rgb, PorterDuff.Mode.SRC_ATOP);
       	   				}         	         	 	   
       	   			});
       	   			
       	   			SeekBar seekBarBlue = (SeekBar) dialog.findViewById(R.id.seekBar3);
       	   			seekBarBlue.setMax(255);
       	   			seekBarBlue.setProgress(mBlueColor);
       	   			seekBarBlue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

       	   				public void onStopTrackingTouch(SeekBar seekBar) {
       	   				}
       	
       	   				public void onStartTrackingTouch(SeekBar seekBar) {
       	   				}     
       	   			
       	   				public void onProgressChanged(SeekBar seekBar,
       	   				int progress, boolean fromUser) {
       	   					mBlueColor = progress;
       	   					rgb = Color.rgb(mRedColor, mGreenColor, mBlueColor);
       	   					image.setColorFilter(rgb, PorterDuff.Mode.SRC_ATOP);
       	   				}         	         	 	   
       	   			});
       	   		
       	   			// Returning true marks the click as handled.
       	   			dialog.show();    	   		
       	   			return true;
       	   		}
       	   	});
        }
        if (GameState.getInstance().backgroundElements == 1)
        {
        	// The snow screen has no colour dialog, so nothing else is wired up here.
        	addPreferencesFromResource(R.xml.snow_settings);
        }
    }
    
    /**
     * Saves every static value, including the ones edited through widgets, under separate
     * "s"-prefixed keys in the same file. commit writes synchronously, and its boolean result is
     * ignored.
     */
    protected void onPause() {
    	String TAG = ">>>>>>>>>>>>>>";
    	Log.i(TAG, "ThemeSettings.onPause");
    	super.onPause();
    	SharedPreferences settings = getSharedPreferences("YangTheCatPrefFile106", MODE_PRIVATE);    	
    	SharedPreferences.Editor editor = settings.edit();
    	editor.putInt("sRedColor", mRedColor);
    	editor.putInt("sGreenColor", mGreenColor);
    	editor.putInt("sBlueColor", mBlueColor);
    	editor.putInt("sFFSpeed", mFireFliesSpeed);
    	editor.putInt("sFFCount", mFireFliesCount);
    	editor.putInt("sSFCount", mSnowCount);
    	editor.putInt("sSFSpeed", mSnowSpeed);
    	editor.putBoolean("sFireFlies", mFireFlies);
    	editor.putBoolean("sSnow", mSnow);
    	editor.commit();
    	Log.i(">>>>>>>>>>>>>>>>>>", "mSnow " + mSnow);
    }

	@Override
	public void onSharedPreferenceChanged(
			SharedPreferences sharedPreferences, String key) {
		String TAG = ">>>>>>>>>>>>>>";
		Log.i(TAG, "onSharedPreferenceChanged");
		// Rereads every key on any change, whatever the key argument is. List preferences store
		// strings, so a non-numeric entry makes Integer.parseInt throw NumberFormatException.
		mFireFliesSpeed = Integer.parseInt(sharedPreferences.getString("FF_Speed_List", "25"));
		mFireFliesCount = Integer.parseInt(sharedPreferences.getString("quantity_list", "30"));
		mSnowCount = Integer.parseInt(sharedPreferences.getString("quantity_list", "30"));
		mSnowSpeed = Integer.parseInt(sharedPreferences.getString("Snow_speed_list", "90"));
		mFireFlies = sharedPreferences.getBoolean("checkBoxFF", true);
		mSnow = sharedPreferences.getBoolean("checkBoxSnow", true);
	}
	
	protected void onDestroy() {
	      // Pairs with the registration in onCreate, so the destroyed activity no longer receives
	      // preference changes.
	      getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
	      super.onDestroy();
	   }
}
