package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for Google Mobile Ads' reward (see com.google.android.gms.ads.MobileAds).
 */
public interface RewardItem {
}
