package com.unity3d.ads;

/**
 * Stand-in for Unity Ads' listener (see UnityAds).
 */
public interface IUnityAdsListener {
    void onUnityAdsStart(String placementId);

    void onUnityAdsReady(String placementId);

    void onUnityAdsFinish(String placementId, UnityAds.FinishState result);

    void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}
