package com.lanronex.roseparallaximagelivewallpaper;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.Surface;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

/**
 * Does the live-wallpaper picker's part, as Android's attach does, on a 480x800 surface whose
 * canvas draws into {@link #frame}. Tests and the start use it with @Config(shadows = WallpaperHost.class).
 */
@Implements(Surface.class)
public class WallpaperHost {

	static final int WIDTH = 480, HEIGHT = 800;
	static Bitmap frame;

	@Implementation
	protected Canvas lockCanvas(Rect dirty) {
		return new Canvas(frame);
	}

	@Implementation
	protected void unlockCanvasAndPost(Canvas canvas) {
	}

	/** A device with an accelerometer, and a new process: no sprite bitmaps loaded yet. */
	static ImageWallpaper.ImageEngine attach() {
		frame = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		Drawables.sprites = null;
		Context context = RuntimeEnvironment.getApplication();
		shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE))
				.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		ImageWallpaper service = Robolectric.setupService(ImageWallpaper.class);
		ImageWallpaper.ImageEngine engine = (ImageWallpaper.ImageEngine) service.onCreateEngine();
		ReflectionHelpers.setField(engine, "mDrawingAllowed", true);
		ReflectionHelpers.setField(engine, "mReportedVisible", true);
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, WIDTH, HEIGHT);
		engine.onVisibilityChanged(true);
		return engine;
	}

	static void setVisible(ImageWallpaper.ImageEngine engine, boolean visible) {
		ReflectionHelpers.setField(engine, "mReportedVisible", visible);
		engine.onVisibilityChanged(visible);
	}

	/** Lets the engine's handler run the given number of frames, one task at a time. */
	static void frames(int count) {
		for (int i = 0; i < count; i++) {
			shadowOf(getMainLooper()).runOneTask();
		}
	}
}
