package com.lanronex.roseparallaximagelivewallpaper;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.branovex.klbzoarkiq162739.AirPlay;

public class SettingsActivity extends PreferenceActivity {
	
	private AirPlay airPlay;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Same AirPlay setup as MainActivity. The wallpaper engine reads its keys from
		// R.xml.settings.
		if(airPlay == null) {
			airPlay = new AirPlay(this, null, false);
		}
		
		addPreferencesFromResource(R.xml.settings);
		airPlay.startSmartWallAd();
    }
}
