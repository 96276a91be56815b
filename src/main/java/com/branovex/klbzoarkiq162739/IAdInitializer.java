package com.branovex.klbzoarkiq162739;

import android.app.Activity;

/**
 * Starts each ad format; only showCachedAd takes arguments, an activity and an AdType choosing the
 * ad.
 */
interface IAdInitializer {
    /**
     * Initializes the app wall.
     */
    void startAppWall();

    /**
     * Initializes the overlay ad.
     */
    void startOverlayAd();

    /**
     * Initializes the video ad.
     */
    void startVideoAd();

    /**
     * Initializes the rich media interstitial ad.
     */
    void showRichMediaInterstitialAd();

    /**
     * Initializes the landing page ad.
     */
    void startLandingPageAd();

    /**
     * Initializes the smart wall ad.
     */
    void startSmartWallAd();

    /**
     * Shows a cached ad.
     * @param activity The activity that needs an ad.
     * @param type The type of ad to show.
     */
    void showCachedAd(Activity activity, AdCallbackListener.AdType type);
}
