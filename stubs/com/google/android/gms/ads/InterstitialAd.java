package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for Google Mobile Ads' interstitial (see MobileAds): a load always succeeds and is
 * reported on the main thread; show() logs the ad, then reports it opened and closed.
 */
public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.i(MobileAds.TAG, "interstitial " + adUnitId + " loaded");
                adListener.onAdLoaded();
            }
        });
    }

    /**
     * Displays nothing, even before a load, and closes at once; Google's ad closes only when the
     * user dismisses it.
     */
    public void show() {
        Log.i(MobileAds.TAG, "interstitial " + adUnitId + " shown");
        adListener.onAdOpened();
        adListener.onAdClosed();
    }
}
