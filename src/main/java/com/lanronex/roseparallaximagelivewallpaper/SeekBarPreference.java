/*
 * Keeps an int setting in shared preferences and shows it on a seek bar with a number beside it.
 * The framework supplies the starting value through onGetDefaultValue and onSetInitialValue.
 * onBindView puts that value on the bar and the text, and from then on every bar move writes the
 * new value back and updates the text.
 */
package com.lanronex.roseparallaximagelivewallpaper;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Int preference chosen on the seek bar of layout seek_bar_preference (0 to 100); no stock
 * android.preference class stores an int.
 */
public class SeekBarPreference extends Preference implements SeekBar.OnSeekBarChangeListener {

	private int value;
	private TextView valueText;

	public SeekBarPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLayoutResource(R.layout.seek_bar_preference);
	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		// The bar is found as the first child of its container rather than by its own id, so the
		// layout must keep it first.
		SeekBar bar = (SeekBar) ((ViewGroup) view.findViewById(R.id.seekBarPrefBarContainer)).getChildAt(0);
		valueText = (TextView) view.findViewById(R.id.seekBarPrefValue);
		valueText.setText(String.valueOf(value));
		bar.setProgress(value);
		bar.setOnSeekBarChangeListener(this);
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		return a.getInt(index, 50);
	}

	@Override
	protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
		// When restoring, the field's current value is only the fallback used if nothing is stored
		// yet; storing it again makes the default visible to readers of the preferences before the
		// bar is ever moved.
		value = restorePersistedValue ? getPersistedInt(value) : (Integer) defaultValue;
		persistInt(value);
	}

	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		value = progress;
		persistInt(value);
		// valueText is assigned only in onBindView, so progress changes are expected to come from
		// a bar that has been bound.
		valueText.setText(String.valueOf(value));
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
