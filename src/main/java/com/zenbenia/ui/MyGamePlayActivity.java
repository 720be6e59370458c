package com.zenbenia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import biz.eatsleepplay.toonrunner.ToonInGameActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.alravan.engine.AbsSDK;
import com.alravan.engine.DialogLoading;
import com.alravan.engine.SDK;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.Random;

/**
 * Game activity that adds interstitial and rewarded ads to the game's callbacks. Ads are set up
 * and shown only while neither of the two checked product IDs has been bought.
 */
public class MyGamePlayActivity extends ToonInGameActivity implements AbsSDK {
    private MyGamePurchase pur;
    private boolean DEBUG = true;
    private String TAG = "225", TAG2 = "DEBUG_MyGamePlay";
    private InterstitialAd popup = null;
    private RewardedAd videoAd;
    private boolean isVideoLoaded = false, isInterLoaded = false;

    /**
     * Exceptions from the base handler are printed and dropped, so a failing result callback does
     * not end the activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            pur = new MyGamePurchase(this);
            // Purchase state is read once here. If either product is owned, no ad SDK is started
            // and popup and videoAd stay null.
            if (!pur.checkPayIAP("iap.looneydash.19.99") && !pur.checkPayIAP("iap.looneydash.9.99")) {
                initAds();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The activity is registered with SDK while resumed and cleared on pause; keep these two
        // calls paired.
        SDK.init(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        SDK.init(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A loading dialog still shown goes with the screen, so that a pending hide finds it
        // already dismissed.
        if (diLoading != null) diLoading.dismiss();
    }

    /**
     * Starts both ad SDKs on the UI thread and requests the first interstitial and rewarded loads.
     * Any exception is swallowed, which leaves ads unloaded.
     */
    private void initAds() {
        runOnUiThread(new Runnable() {
            public void run() {
                try {
                    MobileAds.initialize(MyGamePlayActivity.this);
                    // A repeat call reuses the existing interstitial and listener but still
                    // requests a new load.
                    if (popup == null) {
                        popup = new InterstitialAd(MyGamePlayActivity.this);
                        popup.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
                        popup.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                // After a close, the next interstitial is requested at once so a
                                // later rotation can find one loaded.
                                isInterLoaded = false;
                                popup.loadAd(new AdRequest.Builder().build());
                                hideDia();
                            }

                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                isInterLoaded = false;
                            }

                            @Override
                            public void onAdLeftApplication() {
                                isInterLoaded = false;
                            }

                            @Override
                            public void onAdOpened() {
                                isInterLoaded = false;
                            }

                            @Override
                            public void onAdLoaded() {
                                // isInterLoaded is set only here and cleared on open, close,
                                // failure or leaving the app, so it means a loaded ad not yet
                                // shown.
                                isInterLoaded = true;
                            }
                        });
                    }
                    popup.loadAd(new AdRequest.Builder().build());
                    videoAd = createAndLoadRewardedAd("YOUR_REWARDED_AD_UNIT_ID");
                    UnityAds.initialize(MyGamePlayActivity.this, "YOUR_UNITY_GAME_ID", false);
                    UnityAds.addListener(new IUnityAdsListener() {
                        @Override
                        public void onUnityAdsStart(String placementId) {
                        }

                        @Override
                        public void onUnityAdsReady(String placementId) {
                        }

                        @Override
                        public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
                        }

                        @Override
                        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                        }
                    });
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * isVideoLoaded changes only when the load callback fires, which happens after this method
     * returns, and only while videoAd still holds the ad that it reports on.
     */
    public RewardedAd createAndLoadRewardedAd(String idReward) {
        RewardedAd rewardedAd = new RewardedAd(this, idReward);
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                if (rewardedAd == videoAd) isVideoLoaded = true;
            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                if (rewardedAd == videoAd) isVideoLoaded = false;
            }
        };
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
        return rewardedAd;
    }

    @Override
    public void onExit() {
    }

    @Override
    public void onRate() {
    }

    @Override
    public void onShare() {
    }

    @Override
    public void onGameOver() {
    }

    @Override
    public void onGamePause() {
        pauseCount++;
        // Only every second pause reaches requestAd: pauses 2, 4 and 6 do, while 1, 3 and 5 do not.
        if (pauseCount % 2 == 0) {
            requestAd();
        }
    }

    @Override
    public void onGameResume() {
    }

    @Override
    public void onGameNextLevel() {
    }

    @Override
    public void onShowInteristitial() {
        // Interstitial and video requests share requestAd, so either one may show any ad type in
        // the rotation.
        requestAd();
    }

    DialogLoading diLoading;

    /**
     * Each call dismisses the dialog in diLoading, if any, and replaces it with a new one that
     * cannot be cancelled.
     */
    private void showDia() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (diLoading != null) diLoading.dismiss();
                    diLoading = new DialogLoading(MyGamePlayActivity.this);
                    diLoading.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    diLoading.setCancelable(false);
                    diLoading.show();
                }
            });
        } catch (Exception e) {
        }
    }

    private void hideDia() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The dismiss runs 400 ms after the request, on the UI thread.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            diLoading.dismiss();
                        }
                    }, 400);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Goes 1, 2, 3 and is reset to 0 on the third call, so the next call starts the cycle again.
     */
    int adSlot = 0;

    // Rotates between interstitial, Unity video and rewarded ad on successive calls.
    private void showNextAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    adSlot++;
                    if (adSlot == 1) {
                        if (isInterLoaded) {
                            showDia();
                            // The dialog appears first and the ad 1200 ms later. The 5000 ms hide
                            // still closes the dialog if onAdClosed never fires.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    popup.show();
                                }
                            }, 1200);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    hideDia();
                                }
                            }, 5000);
                        } else {
                            // Fallback when no interstitial is loaded: the Unity "video" placement
                            // if it is ready, plus a new load for the next cycle.
                            if (UnityAds.isReady("video")) UnityAds.show(MyGamePlayActivity.this, "video");
                            popup.loadAd(new AdRequest.Builder().build());
                        }
                    }
                    if (adSlot == 2) {
                        // The placement is chosen at random, and nothing is shown if the chosen
                        // one is not ready.
                        if (new Random().nextBoolean()) {
                            if (UnityAds.isReady("video")) UnityAds.show(MyGamePlayActivity.this, "video");
                        } else {
                            if (UnityAds.isReady("rewardedVideo")) UnityAds.show(MyGamePlayActivity.this, "rewardedVideo");
                        }
                    }
                    if (adSlot == 3) {
                        // The counter resets before anything is shown, so the cycle moves on even
                        // when this slot shows nothing.
                        adSlot = 0;
                        if (isVideoLoaded) {
                            showDia();
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    // Every event clears isVideoLoaded, but only a close loads the
                                    // next rewarded ad.
                                    RewardedAdCallback adCallback = new RewardedAdCallback() {
                                        @Override
                                        public void onRewardedAdOpened() {
                                            isVideoLoaded = false;
                                        }

                                        @Override
                                        public void onRewardedAdClosed() {
                                            isVideoLoaded = false;
                                            videoAd = createAndLoadRewardedAd("YOUR_REWARDED_AD_UNIT_ID");
                                            hideDia();
                                        }

                                        @Override
                                        public void onUserEarnedReward(RewardItem reward) {
                                            isVideoLoaded = false;
                                        }

                                        @Override
                                        public void onRewardedAdFailedToShow(int errorCode) {
                                            isVideoLoaded = false;
                                        }
                                    };
                                    videoAd.show(MyGamePlayActivity.this, adCallback);
                                }
                            }, 1200);
                            // 6000 ms fallback hide, for when the close callback does not arrive.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    hideDia();
                                }
                            }, 6000);
                        } else {
                            if (UnityAds.isReady("video")) UnityAds.show(MyGamePlayActivity.this, "video");
                            // Replaces videoAd with a fresh load for the next third slot.
                            videoAd = createAndLoadRewardedAd("YOUR_REWARDED_AD_UNIT_ID");
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onGameMenuHome() {
    }

    @Override
    public void onBuy(String product) {
    }

    @Override
    public void onBuy(int product) {
    }

    @Override
    public void onShowBanner(int position) {
    }

    @Override
    public void onShowBanner() {
    }

    @Override
    public void onHideBanner() {
    }

    @Override
    public void onShowMore() {
    }

    @Override
    public void onShowAd(String id) {
    }

    @Override
    public void onShowVideo(int position) {
    }

    @Override
    public void onShowVideo() {
        requestAd();
    }

    @Override
    public void onShowVideo(String position) {
    }

    int pauseCount = 0;
    private void requestAd() {
        try {
            // Same check as onCreate. For a buyer it also keeps showNextAd away from ad objects
            // that were never created.
            if (!pur.checkPayIAP("iap.looneydash.19.99")
                    && !pur.checkPayIAP("iap.looneydash.9.99"))
                showNextAd();
        } catch (Exception e) {
        }
    }


}
