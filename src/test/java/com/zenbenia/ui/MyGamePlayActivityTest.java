/*
 * Builds the game screen as the app reaches it and judges its ads only by the log lines that the
 * stub ad classes write, advancing the main looper by hand. Each test installs the store with what
 * the player owns, runs the launcher, starts the game screen from MainAlravan's intent and fires
 * events through SDK. The timings pin one pattern: a Google ad waits behind a loading dialog,
 * shows 1200 ms after its request and keeps the dialog 400 ms longer, while Unity's turn shows at
 * once.
 */
package com.zenbenia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.alravan.engine.DialogLoading;
import com.alravan.engine.SDK;
import com.wabbit.looneytunesdash225.MainAlravan;
import com.zenrevo.Config;
import com.zenrevo.IntroActivity;
import com.zenrevo.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The game screen's ads on the game's events, sent through SDK as the game sends them. */
@RunWith(RobolectricTestRunner.class)
public class MyGamePlayActivityTest {
    private static final String INTERSTITIAL = "MobileAds: interstitial YOUR_INTERSTITIAL_AD_UNIT_ID shown";
    private static final String REWARDED = "MobileAds: rewarded YOUR_REWARDED_AD_UNIT_ID shown";
    private static final String VIDEO = "UnityAds: video shown";

    /**
     * Nothing posted to the main thread, such as the stubs' load reports or the delayed shows,
     * runs until a test calls idle, idleFor or runOneTask.
     */
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());

    /** The launcher's billing library loads what the store owns; then MainAlravan opens the game. */
    private ActivityController<MyGamePlayActivity> play(String... owned) {
        Store.install(owned);
        Robolectric.setupActivity(IntroActivity.class);
        // The idle lets the billing bind and its purchase query finish before the game screen
        // exists, so the owned products are known when it starts.
        looper.idle();
        Intent game = shadowOf(Robolectric.setupActivity(MainAlravan.class)).getNextStartedActivity();
        return Robolectric.buildActivity(MyGamePlayActivity.class, game).setup();
    }

    private static List<String> ads() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals("MobileAds") || item.tag.equals("UnityAds")) lines.add(item.tag + ": " + item.msg);
        }
        return lines;
    }

    private static List<String> shown() {
        List<String> lines = new ArrayList<>();
        for (String line : ads()) {
            if (line.endsWith(" shown")) lines.add(line);
        }
        return lines;
    }

    private static boolean loading() {
        return ShadowDialog.getLatestDialog() instanceof DialogLoading && ShadowDialog.getLatestDialog().isShowing();
    }

    @Test
    public void forAPlayerWhoBoughtNeitherTheGameStartsBothAdServicesAndLoadsTheFirstAds() {
        play();
        List<String> ads = ads();
        assertTrue(ads.contains("MobileAds: initialized"));
        assertTrue(ads.contains("UnityAds: initialized"));
        assertTrue(ads.contains("MobileAds: interstitial YOUR_INTERSTITIAL_AD_UNIT_ID loaded"));
        assertTrue(ads.contains("MobileAds: rewarded YOUR_REWARDED_AD_UNIT_ID loaded"));
    }

    @Test
    public void aBuyerGetsNoAdServiceAndNoAd() {
        play(Config.PRODUCT_ID_IAP_2);
        SDK.onShowInteristitial();
        SDK.onShowVideo();
        SDK.onShowVideo();
        SDK.onGamePause();
        SDK.onGamePause();
        looper.idleFor(Duration.ofSeconds(10));
        // An empty list means not even the initialize or load lines appeared, not just that
        // nothing was shown.
        assertEquals(new ArrayList<String>(), ads());
        assertFalse(loading());
    }

    @Test
    public void eachRequestShowsTheNextAdOfTheRotation() {
        play();
        // Timeline from this request: the dialog is up at 0 ms, nothing is shown at 1199, the
        // interstitial shows at 1200, the dialog is still up at 1599 and gone at 1600.
        SDK.onShowInteristitial();
        assertTrue(loading());
        looper.idleFor(Duration.ofMillis(1199));
        assertTrue(shown().isEmpty());
        looper.idleFor(Duration.ofMillis(1));
        assertEquals(List.of(INTERSTITIAL), shown());
        looper.idleFor(Duration.ofMillis(399));
        assertTrue(loading());
        looper.idleFor(Duration.ofMillis(1));
        assertFalse(loading());

        // The second request is a video one, yet it takes Unity's turn and shows before any idle,
        // with either placement accepted; each request, of either kind, takes the next turn.
        SDK.onShowVideo();
        String unity = shown().get(1);
        assertTrue(unity.equals(VIDEO) || unity.equals("UnityAds: rewardedVideo shown"));

        SDK.onShowVideo();
        assertTrue(loading());
        looper.idleFor(Duration.ofMillis(1200));
        assertEquals(REWARDED, shown().get(2));
        looper.idleFor(Duration.ofMillis(400));
        assertFalse(loading());

        SDK.onShowInteristitial();
        looper.idleFor(Duration.ofSeconds(10));
        assertEquals(List.of(INTERSTITIAL, unity, REWARDED, INTERSTITIAL), shown());
    }

    @Test
    public void anAdNotYetLoadedGivesWayToUnitysVideoAndANewLoad() {
        play();
        SDK.onShowInteristitial();
        SDK.onShowVideo();
        SDK.onShowVideo();
        looper.idleFor(Duration.ofMillis(1199));
        // Two single tasks run the two shows due at 1200 ms, while the loads posted by their
        // closes stay queued.
        looper.runOneTask();
        looper.runOneTask();
        assertEquals(List.of(INTERSTITIAL, REWARDED), shown().subList(1, 3));
        // Both next loads are asked for but not yet reported.
        SDK.onShowInteristitial();
        SDK.onShowVideo();
        SDK.onShowVideo();
        // The fallbacks below ask for loads even though earlier ones are still queued, and this
        // idle runs all of them.
        looper.idleFor(Duration.ofSeconds(10));
        List<String> shown = shown();
        // Six shows for six requests: the interstitial and rewarded turns found no loaded ad and
        // fell back to Unity's video at positions 3 and 5.
        assertEquals(6, shown.size());
        assertEquals(VIDEO, shown.get(3));
        assertEquals(VIDEO, shown.get(5));
        // The two first loads, one after each close, and one from each fallback.
        assertEquals(6, ads().stream().filter(line -> line.endsWith("AD_UNIT_ID loaded")).count());
        // The first round's two loading dialogs, asked for together, are both gone.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) assertFalse(dialog.isShowing());
    }

    @Test
    public void everySecondPauseShowsAnAdAndAPausedScreenGetsNoEvent() {
        ActivityController<MyGamePlayActivity> game = play();
        SDK.onGamePause();
        assertFalse(loading());
        SDK.onGamePause();
        assertTrue(loading());
        // The third pause is odd-numbered, so after 10 s only the second pause's ad has shown, and
        // it is the interstitial.
        SDK.onGamePause();
        looper.idleFor(Duration.ofSeconds(10));
        assertEquals(List.of(INTERSTITIAL), shown());

        // Once the activity is paused, none of the three events shows anything, even with 10 s
        // allowed for delayed shows.
        game.pause();
        SDK.onGamePause();
        SDK.onShowInteristitial();
        SDK.onShowVideo();
        looper.idleFor(Duration.ofSeconds(10));
        assertEquals(List.of(INTERSTITIAL), shown());
    }
}
