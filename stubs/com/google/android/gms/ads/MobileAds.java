package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Google Mobile Ads, which no registry here serves and which is not rebuilt: its
 * ads load at once and show nothing but a log line.
 */
public class MobileAds {
    public static final String TAG = "MobileAds";

    /**
     * Only logs, and no ads SDK starts.
     */
    public static void initialize(Context context) {
        Log.i(TAG, "initialized");
    }
}
