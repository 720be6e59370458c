/*
 * Forwards three game events to one static receiver, checking for null on every call, so events
 * sent before init are dropped.
 */
package com.alravan.engine;

/**
 * Where the game's events reach the ad code: they go to the one registered receiver, and to
 * nothing while none is.
 */
public class SDK {
    /**
     * Each init replaces it, and init(null) silences every event.
     */
    private static AbsSDK receiver;

    public static void init(AbsSDK absSDK) {
        receiver = absSDK;
    }

    public static void onGamePause() {
        if (receiver != null) receiver.onGamePause();
    }

    public static void onShowInteristitial() {
        if (receiver != null) receiver.onShowInteristitial();
    }

    public static void onShowVideo() {
        if (receiver != null) receiver.onShowVideo();
    }
}
