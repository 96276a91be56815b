package com.lanronex.roseparallaximagelivewallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.branovex.klbzoarkiq162739.AirPlay;

public class MainActivity extends Activity implements View.OnClickListener{
	
	private AirPlay airPlay;
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// AirPlay is created once per activity instance, before the layout is set.
		// startSmartWallAd runs only after all buttons are wired.
		if(airPlay == null) {
			airPlay = new AirPlay(this, null, false);
		}
		
		setContentView(R.layout.main);
	
        Button b = (Button) findViewById(R.id.preview_button);
        Button b2 = (Button) findViewById(R.id.settings_button);
        Button b3 = (Button) findViewById(R.id.rate_button);
        Button b4 = (Button) findViewById(R.id.exit_button);
        b.setOnClickListener(this);
        b2.setOnClickListener(this);
        b3.setOnClickListener(this);
    	b4.setOnClickListener(this);
    	
		airPlay.startSmartWallAd();
    }
    
	public void onClick(View v) {
		Intent i;
		switch (v.getId()) {
			case R.id.preview_button:
				// Finishing before launching Preview means Back does not return to this screen.
				finish();
				i = new Intent(this, Preview.class);
				startActivity(i);
				break;
				
			case R.id.settings_button:
				i = new Intent(this, SettingsActivity.class);
				startActivity(i);
				break;
				
			case R.id.rate_button:
				i = new Intent(Intent.ACTION_VIEW);    
				i.setData(Uri.parse("market://details?id="+this.getPackageName()));               
				try {
					startActivity(i);
				} catch (ActivityNotFoundException e) {
					// No app-store application handles the link: the press does nothing.
				}
				break;
				
			case R.id.exit_button:
				finish();
				break;
				
			default:
				break;
		}
	}

}
