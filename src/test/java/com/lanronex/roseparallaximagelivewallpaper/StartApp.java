/*
 * Renders the app's launch screen and the running wallpaper to PNG files. It resolves the launcher
 * activity through the package manager as a launcher would and draws its decor view into a bitmap.
 * It then attaches the engine and runs 40 frames before saving WallpaperHost's frame.
 */
package com.lanronex.roseparallaximagelivewallpaper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The start (README): Robolectric plays the launcher and the wallpaper picker, and writes what
 * each shows to target/menu.png and target/wallpaper.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperHost.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The class is taken from the launch intent rather than named here, so the manifest's
		// launcher entry decides what is shown.
		Activity menu = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		View window = menu.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(shot));
		write(shot, "target/menu.png");

		WallpaperHost.attach();
		WallpaperHost.frames(40);
		write(WallpaperHost.frame, "target/wallpaper.png");
	}

	private static void write(Bitmap bitmap, String path) throws Exception {
		// The target directory must already exist, because FileOutputStream does not create it.
		try (FileOutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Printing the absolute path makes the image easy to find from the test output.
		System.out.println(new File(path).getAbsolutePath());
	}
}
