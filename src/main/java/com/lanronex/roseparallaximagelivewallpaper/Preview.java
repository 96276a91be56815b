/*
 * Opens the system live-wallpaper chooser with ImageWallpaper preselected for preview, then closes
 * itself at once.
 */
package com.lanronex.roseparallaximagelivewallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

/**
 * Sends the user to the system's live-wallpaper preview of ImageWallpaper, then finishes.
 */
public class Preview extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent i = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
		i.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, ImageWallpaper.class));
		startActivity(i);
		// Finishing straight away keeps this screen out of the back stack, so leaving the preview
		// does not land on an empty activity.
		finish();
	}
}
