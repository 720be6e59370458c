package com.unity3d.ads;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Unity Ads, which no registry here serves and which is not rebuilt: once
 * initialized every placement is ready, and a show logs the placement, then reports it started
 * and completed to the added listeners.
 */
public class UnityAds {
    private static final String TAG = "UnityAds";
    private static final List<IUnityAdsListener> listeners = new ArrayList<>();
    private static boolean initialized;

    public enum FinishState {
        COMPLETED
    }

    public enum UnityAdsError {
    }

    public static void initialize(Activity activity, String gameId, boolean testMode) {
        initialized = true;
        Log.i(TAG, "initialized");
    }

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    /**
     * Any placement is ready once initialized, whereas Unity Ads readies each placement
     * separately.
     */
    public static boolean isReady(String placementId) {
        return initialized;
    }

    /**
     * Displays nothing, and completion is reported at once.
     */
    public static void show(Activity activity, String placementId) {
        Log.i(TAG, placementId + " shown");
        for (IUnityAdsListener listener : listeners) {
            listener.onUnityAdsStart(placementId);
            listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        }
    }
}
