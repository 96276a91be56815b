/*
 * Opens the settings screen and checks that three of its preferences store their values under the
 * keys and types the wallpaper engine reads: a boolean checkbox, an int from the seek bar and a
 * string from the background list.
 */
package com.lanronex.roseparallaximagelivewallpaper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	@Test
	public void storesTheSettingsUnderTheKeysAndTypesTheEngineReads() {
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(settings);
		assertTrue(((CheckBoxPreference) settings.findPreference("animations_enabled")).isChecked());

		// getView binds the row even though no real list shows it, and binding is what puts the
		// persisted value on the seek bar and attaches its listener.
		ViewGroup row = (ViewGroup) settings.findPreference("animations_number").getView(null, settings.getListView());
		SeekBar bar = (SeekBar) ((ViewGroup) row.findViewById(R.id.seekBarPrefBarContainer)).getChildAt(0);
		assertEquals(50, bar.getProgress());
		// setProgress fires onProgressChanged, which persists the int at once.
		bar.setProgress(80);
		assertEquals(80, prefs.getInt("animations_number", 0));

		ListPreference background = (ListPreference) settings.findPreference("listNames");
		assertEquals("0", background.getValue());
		background.performClick(settings.getPreferenceScreen());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// The item is chosen by position; what gets stored is the entry value at position 1, which
		// is "1".
		dialog.getListView().performItemClick(null, 1, 1);
		dialog.dismiss(); // the dismiss that the pick posts to the dialog's unattached window
		shadowOf(getMainLooper()).idle();
		assertEquals("1", prefs.getString("listNames", "0"));
	}
}
