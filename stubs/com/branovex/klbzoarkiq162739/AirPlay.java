// The ad service's stand-in: the real ad library is not part of this project. It shows no ad
// and loads nothing; its methods only let the screens run on.
package com.branovex.klbzoarkiq162739;

import android.app.Activity;

public class AirPlay implements IAdInitializer {

	public AirPlay(Activity activity, AdCallbackListener listener, boolean cacheAds) {
	}

	public void startAppWall() {
	}

	public void startOverlayAd() {
	}

	public void startVideoAd() {
	}

	public void showRichMediaInterstitialAd() {
	}

	public void startLandingPageAd() {
	}

	public void startSmartWallAd() {
	}

	public void showCachedAd(Activity activity, AdCallbackListener.AdType type) {
	}
}
