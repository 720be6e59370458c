package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

/**
 * Stand-in for Google Mobile Ads' rewarded ad (see com.google.android.gms.ads.MobileAds): a load
 * always succeeds and is reported on the main thread; show() logs the ad, then reports it opened,
 * the reward earned and the ad closed.
 */
public class RewardedAd {
    private final String adUnitId;

    public RewardedAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest, final RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.i(MobileAds.TAG, "rewarded " + adUnitId + " loaded");
                callback.onRewardedAdLoaded();
            }
        });
    }

    /**
     * Ignores the activity and displays nothing; the reward is always earned and the close comes
     * at once, unlike Google's ad.
     */
    public void show(Activity activity, RewardedAdCallback callback) {
        Log.i(MobileAds.TAG, "rewarded " + adUnitId + " shown");
        callback.onRewardedAdOpened();
        callback.onUserEarnedReward(new RewardItem() {
        });
        callback.onRewardedAdClosed();
    }
}
