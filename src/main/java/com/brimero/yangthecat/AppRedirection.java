/*
 * Screen with two buttons: one opens the system live wallpaper picker aimed at LiveWallpaper, the
 * other opens Settings, and either one closes this activity. If the direct picker route is
 * unavailable or fails, it falls back to the generic chooser with a toast naming the app.
 */
package com.brimero.yangthecat;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class AppRedirection extends Activity {
	private String appName; 

	private void launchLiveWallpaperPicker() {
		Intent intent = new Intent();
		// API 16 and later accept the change action with a component extra, so the preview opens
		// on LiveWallpaper itself; older releases get only the chooser and a prompt.
		if (Build.VERSION.SDK_INT > 15) {
			intent.setAction("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
			String packageName = LiveWallpaper.class.getPackage().getName();
			String className = LiveWallpaper.class.getCanonicalName();
			ComponentName component = new ComponentName(packageName, className);
			intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", component);
		} else {
			intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
			Toast.makeText(getApplicationContext(), "Please select '" + appName + "'!", Toast.LENGTH_SHORT).show();
        }
		// If the start fails, it retries once with the chooser action; a second failure only shows
		// the toast.
		try {
			startActivityForResult(intent, 0);
		} catch (Exception e) {
			try {
				intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
				startActivityForResult(intent, 0);
				Toast.makeText(getApplicationContext(), "Please select '" + appName + "' manually!", Toast.LENGTH_LONG)
						.show();
			} catch (Exception f) {
				Toast.makeText(getApplicationContext(), "Please select '" + appName + "' manually!", Toast.LENGTH_LONG)
						.show();
			}
		}
		// Reached on every path, so the activity closes whether or not a picker opened.
		finish();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_app_redirect);
		appName = getString(R.string.app_name);

		Button setWallpaperButton = (Button) findViewById(R.id.button1);
		setWallpaperButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				launchLiveWallpaperPicker();
			}
		});

		Button settingsButton = (Button) findViewById(R.id.button2);
		settingsButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getBaseContext(), Settings.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				finish();
			}
		});
	}
}
