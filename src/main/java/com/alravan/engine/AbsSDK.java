/*
 * Lists every callback a receiver must implement, all three onShowVideo forms and both onBuy forms
 * included, since the interface gives no defaults; SDK passes on only pause, onShowInteristitial
 * and the argument-free onShowVideo.
 */
package com.alravan.engine;

/**
 * The game's callbacks, which the game screen receives once it is registered with SDK.
 */
public interface AbsSDK {
    void onExit();

    void onRate();

    void onShare();

    void onGameOver();

    void onGamePause();

    void onGameResume();

    void onGameNextLevel();

    void onShowInteristitial();

    void onGameMenuHome();

    void onBuy(String product);

    void onBuy(int product);

    void onShowBanner(int position);

    void onShowBanner();

    void onHideBanner();

    void onShowMore();

    void onShowAd(String id);

    void onShowVideo(int position);

    void onShowVideo();

    void onShowVideo(String position);
}
