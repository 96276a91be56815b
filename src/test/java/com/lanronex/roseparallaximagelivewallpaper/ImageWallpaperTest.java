/*
 * Drives the wallpaper engine through WallpaperHost on a 480x800 frame and checks what it draws
 * and how it reacts: the chosen background, the number and motion of sprites, page panning,
 * touches, tilt easing and visibility. Each test writes the settings the engine reads from default
 * shared preferences, attaches a fresh engine, then advances it frame by frame. The evidence is
 * exact pixel colours in the frame and private engine fields read by reflection.
 */
package com.lanronex.roseparallaximagelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.util.ReflectionHelpers;

/** The engine as the wallpaper picker drives it (WallpaperHost), read through its frames. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperHost.class)
public class ImageWallpaperTest {

	// The placeholder art's colours: background2.png, foreground.png, sprite1.png, sprite2.png.
	private static final int NIGHT = 0xFF1A237E, FOREGROUND = 0xFFFFD54F, SPRITE1 = Color.WHITE, SPRITE2 = 0xFF00E5FF;

	private final Application app = RuntimeEnvironment.getApplication();
	private final SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
	/**
	 * The shadow of the same SensorManager the engine registers with lets tests inject
	 * accelerometer readings and ask whether the engine is still listening.
	 */
	private final ShadowSensorManager sensors = shadowOf(sensorManager);

	private void settings(boolean animations, int number) {
		// commit writes synchronously, so the values are in place before the engine is attached or
		// re-reads them; animations_number is stored as an int.
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putBoolean("animations_enabled", animations).putInt("animations_number", number).commit();
	}

	private static List<Sprite> sprites(ImageWallpaper.ImageEngine engine) {
		// Gives the engine's own list, so sprites moved here are the ones the engine draws and
		// updates.
		return ReflectionHelpers.getField(engine, "sprites");
	}

	private static int count(int color) {
		// Counts exact colour matches over the whole frame, so blended edge pixels are not
		// counted.
		int n = 0;
		for (int x = 0; x < WallpaperHost.WIDTH; x++)
			for (int y = 0; y < WallpaperHost.HEIGHT; y++)
				if (WallpaperHost.frame.getPixel(x, y) == color) n++;
		return n;
	}

	private void tilt(float x, float y) {
		// Delivers one accelerometer reading with the given x and y and a zero third axis to every
		// registered listener.
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {x, y, 0}).build());
	}

	@Test
	public void drawsTheChosenBackgroundAroundTheForegroundAndPansSpritesWithThePage() {
		// Background entry "1" is the one drawn in NIGHT, as the first assertion checks at (5, 5).
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("listNames", "1").commit();
		settings(true, 10);
		ImageWallpaper.ImageEngine engine = WallpaperHost.attach();
		// With no page offset, sprite 0 placed at (300, 100) draws over (340, 140) in the next
		// frame.
		sprites(engine).get(0).set_position(new Point(300, 100));
		sprites(engine).get(1).set_position(new Point(0, 650));
		WallpaperHost.frames(1);
		assertEquals(NIGHT, WallpaperHost.frame.getPixel(5, 5));
		assertEquals(FOREGROUND, WallpaperHost.frame.getPixel(240, 556));
		assertEquals(SPRITE1, WallpaperHost.frame.getPixel(340, 140));

		// An xPixels of -200 moves the sprite layer 200 px left: the sprite that covered x 340 now
		// covers 140, and the night background shows where it was.
		engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, -200, 0);
		WallpaperHost.frames(1);
		assertEquals(SPRITE1, WallpaperHost.frame.getPixel(140, 140));
		assertEquals(NIGHT, WallpaperHost.frame.getPixel(340, 140));
	}

	@Test
	public void makesATenthOfTheNumberOfEachSpriteThatDriftAndReEnter() {
		// A number of 50 gives 50 / 10 = 5 sprites of each kind, 10 in all; index 0 is one that
		// falls and index 5 one that rises.
		settings(true, 50);
		ImageWallpaper.ImageEngine engine = WallpaperHost.attach();
		// Each strip is cut by its own rows: sprite2.png is 8% of 800 high, two frames of 64.
		assertEquals(64, Drawables.sprites.get(1).getHeight());
		assertEquals(128, Drawables.sprites.get(1).getWidth());
		List<Sprite> sprites = sprites(engine);
		assertEquals(10, sprites.size());
		Sprite falling = sprites.get(0), rising = sprites.get(5);
		// Both start at y 300, so after ten frames the falling one's y must have grown and the
		// rising one's shrunk.
		falling.set_position(new Point(100, 300));
		rising.set_position(new Point(300, 300));
		WallpaperHost.frames(10);
		assertTrue(count(SPRITE1) > 0 && count(SPRITE2) > 0);
		assertTrue(falling.get_y_position() > 300 && rising.get_y_position() < 300);

		// One pixel below the 800-high frame counts as gone: the next frame puts the sprite back
		// above the top, at a negative y.
		falling.set_y_position(WallpaperHost.HEIGHT + 1);
		WallpaperHost.frames(1);
		assertTrue(falling.get_y_position() < 0);

		// A number of 9 gives no sprites, since 9 / 10 is 0; a surface change is what makes the
		// engine re-read the settings here.
		settings(true, 9);
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, WallpaperHost.WIDTH, WallpaperHost.HEIGHT);
		assertTrue(sprites(engine).isEmpty());
		// With animations off, no sprites are made whatever the number.
		settings(false, 50);
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, WallpaperHost.WIDTH, WallpaperHost.HEIGHT);
		assertTrue(sprites(engine).isEmpty());
	}

	@Test
	public void aPressPushesNearSpritesAwayAndADoubleTapOpensTheSettings() throws Exception {
		settings(true, 10);
		ImageWallpaper.ImageEngine engine = WallpaperHost.attach();
		Sprite sprite = sprites(engine).get(0);
		sprite.set_position(new Point(200, 300));
		// The press is below and right of the sprite's centre (240, 340): it goes up, against its gravity.
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 260, 360, 0));
		// Two frames give the push time to act before y is compared.
		WallpaperHost.frames(2);
		assertTrue(sprite.get_y_position() < 300);
		// On another page the rising sprite at 400 shows at 200: a press above and left of it pushes it down.
		engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, -200, 0);
		Sprite rising = sprites(engine).get(1);
		rising.set_position(new Point(400, 300));
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 212, 312, 0));
		WallpaperHost.frames(2);
		assertTrue(rising.get_y_position() > 300);

		// The same up event is sent three times: the 400 ms gap between the first two is too long
		// for a double tap, so nothing starts, while the third comes right after the second and
		// opens the settings.
		MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0);
		engine.onTouchEvent(up);
		Thread.sleep(400);
		engine.onTouchEvent(up);
		assertNull(shadowOf(app).getNextStartedActivity());
		engine.onTouchEvent(up);
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
		// The engine runs outside any activity, so the settings screen has to be started in a new
		// task.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void easesBothLayersTowardTheTiltWithAxesSwappedInLandscape() {
		settings(false, 50);
		ImageWallpaper.ImageEngine engine = WallpaperHost.attach();
		// Attaching registers the engine itself as the accelerometer listener.
		assertTrue(sensors.hasListener(engine));
		WallpaperHost.frames(1);
		assertEquals(FOREGROUND, WallpaperHost.frame.getPixel(240, 556));
		assertFalse(WallpaperHost.frame.getPixel(70, 556) == FOREGROUND);
		tilt(5, 0); // target 5 * 480 / 100 = 24 px
		WallpaperHost.frames(6);
		// After six frames the first layer has eased 12 of its 24 px and the second is at 6, so
		// the two layers move at different rates.
		assertEquals(12, (int) ReflectionHelpers.getField(engine, "float_x1"));
		assertEquals(6, (int) ReflectionHelpers.getField(engine, "float_x2"));
		WallpaperHost.frames(20);
		// The near layer's shape, its left edge at 84 untilted, now starts 24 px further left.
		assertEquals(FOREGROUND, WallpaperHost.frame.getPixel(70, 556));
		assertEquals(24, (int) ReflectionHelpers.getField(engine, "float_x1"));

		// Swapping to 800x480 is landscape: here the y tilt drives x, giving 5 * 800 / 100 = 40,
		// while y stays 0.
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 800, 480);
		tilt(0, 5);
		WallpaperHost.frames(30);
		assertEquals(40, (int) ReflectionHelpers.getField(engine, "float_x1"));
		assertEquals(0, (int) ReflectionHelpers.getField(engine, "float_y1"));
	}

	@Test
	public void hiddenItStopsListeningAndDrawingAndShownItRereadsTheSettings() {
		settings(true, 50);
		ImageWallpaper.ImageEngine engine = WallpaperHost.attach();
		// Once hidden, the engine must unregister from the sensor and leave no frame task queued
		// on the main looper.
		WallpaperHost.setVisible(engine, false);
		assertFalse(sensors.hasListener(engine));
		assertTrue(shadowOf(android.os.Looper.getMainLooper()).isIdle());

		// Settings changed while hidden take effect when the engine becomes visible again, without
		// any surface change.
		settings(false, 50);
		WallpaperHost.setVisible(engine, true);
		assertTrue(sensors.hasListener(engine));
		assertTrue(sprites(engine).isEmpty());
		// Clearing the frame first proves that the foreground comes from a frame drawn after the
		// engine was shown again.
		WallpaperHost.frame.eraseColor(0);
		WallpaperHost.frames(1);
		assertEquals(FOREGROUND, WallpaperHost.frame.getPixel(240, 556));
	}
}
