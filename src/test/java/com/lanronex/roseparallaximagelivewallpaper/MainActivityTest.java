/*
 * Clicks each button of the launcher menu and checks the intent it starts, as recorded by the
 * Robolectric shadow, and whether the menu finishes. The preview case follows the started intent
 * into Preview to check the live-wallpaper request that Preview passes on.
 */
package com.lanronex.roseparallaximagelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private final MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();

	private Intent click(int button) {
		// Returns the next recorded activity start after the click, or null when nothing was
		// started.
		menu.findViewById(button).performClick();
		return shadowOf(menu).getNextStartedActivity();
	}

	@Test
	public void previewLeavesTheMenuForTheLiveWallpaperPreview() {
		Intent started = click(R.id.preview_button);
		assertTrue(menu.isFinishing());
		assertEquals(Preview.class.getName(), started.getComponent().getClassName());

		Preview preview = Robolectric.buildActivity(Preview.class, started).setup().get();
		Intent change = shadowOf(preview).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, change.getAction());
		assertEquals(new ComponentName(preview, ImageWallpaper.class),
				change.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
		assertTrue(preview.isFinishing());
	}

	@Test
	public void settingsOpensTheSettingsScreen() {
		assertEquals(SettingsActivity.class.getName(), click(R.id.settings_button).getComponent().getClassName());
		// Unlike preview and exit, settings leaves the menu open, so Back returns to it.
		assertFalse(menu.isFinishing());
	}

	@Test
	public void rateOpensTheAppsStorePage() {
		Intent started = click(R.id.rate_button);
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("market://details?id=com.lanronex.roseparallaximagelivewallpaper", started.getDataString());

		// checkActivities(true) makes starting an intent that no activity handles fail, as on a
		// device with no store app; the rate button must then start nothing and throw nothing.
		shadowOf(menu.getApplication()).checkActivities(true);
		assertNull(click(R.id.rate_button));
	}

	@Test
	public void exitFinishesTheMenu() {
		click(R.id.exit_button);
		assertTrue(menu.isFinishing());
	}
}
