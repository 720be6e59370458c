/*
 * Follows the entry path: with nothing owned the launcher's tap opens the offer screen, with a
 * product owned it opens MainAlravan, and MainAlravan opens the game screen. next() checks each
 * hop, requiring the current activity to be finishing and the next one started with no animation.
 * The offer screen ignores back, leads to the game through its close control, and sizes its pay
 * button to size() at 100, or at 110 on a tall xxhdpi screen.
 */
package com.zenrevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.wabbit.looneytunesdash225.MainAlravan;
import com.zenbenia.ui.MyGamePlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The way from the launcher through the offer screen to the game screen. */
@RunWith(RobolectricTestRunner.class)
public class AppFlowTest {

    private static IntroActivity intro(String... owned) {
        Store.install(owned);
        IntroActivity intro = Robolectric.setupActivity(IntroActivity.class);
        // The idle lets the billing bind and purchase query finish, so the tap already knows what
        // is owned.
        shadowOf(Looper.getMainLooper()).idle();
        return intro;
    }

    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // getFlags must equal FLAG_ACTIVITY_NO_ANIMATION exactly, so any added flag fails the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_NO_ANIMATION, intent.getFlags());
        assertTrue(activity.isFinishing());
        return intent.getComponent().getClassName();
    }

    @Test
    public void introShowsTapToPlayInItsFontAndATapWithNothingBoughtOpensTheOffer() {
        IntroActivity intro = intro();
        TextView txtPlay = intro.txtPlay;
        assertEquals("Tap to Play", txtPlay.getText().toString());
        // For a typeface made from an asset, Robolectric's shadow keeps the asset path as the
        // family name.
        assertEquals("mth/rubik_regular.ttf", shadowOf(txtPlay.getTypeface()).getFontDescription().getFamilyName());
        intro.rootView.performClick();
        assertEquals(FistLaucher.class.getName(), next(intro));
    }

    @Test
    public void aTapWithAProductOwnedOpensTheGame() {
        IntroActivity intro = intro(Config.PRODUCT_ID_IAP_2);
        intro.rootView.performClick();
        assertEquals(MainAlravan.class.getName(), next(intro));
    }

    @Test
    public void offerShowsItsViewsAt1xOr2xAndItsCloseOpensTheGame() {
        FistLaucher offer = Robolectric.setupActivity(FistLaucher.class);
        assertNotNull(offer.rootView.getBackground());
        assertNotNull(offer.btn_close.getBackground());
        assertEquals(offer.size(offer, 100), offer.btn_pay.getLayoutParams().width);
        offer.onBackPressed();
        assertFalse(offer.isFinishing());
        offer.btn_close.performClick();
        assertEquals(MainAlravan.class.getName(), next(offer));

        // Qualifiers apply only to activities built afterwards, so only the second offer sees the
        // 411 by 891 dp xxhdpi screen.
        RuntimeEnvironment.setQualifiers("w411dp-h891dp-xxhdpi");
        FistLaucher tall = Robolectric.setupActivity(FistLaucher.class);
        assertNotNull(tall.btn_pay.getBackground());
        assertEquals(tall.size(tall, 110), tall.btn_pay.getLayoutParams().width);
    }

    @Test
    public void buyNowAsksTheStoreForAProductAndShowsItsRefusal() {
        Store store = Store.install();
        FistLaucher offer = Robolectric.setupActivity(FistLaucher.class);
        shadowOf(Looper.getMainLooper()).idle();
        offer.btn_pay.performClick();
        assertEquals(1, store.asked.size());
        // Either product is accepted, which leaves open the one the pay button asks for.
        assertTrue(store.asked.get(0).equals("inapp:" + Config.PRODUCT_ID_IAP)
                || store.asked.get(0).equals("inapp:" + Config.PRODUCT_ID_IAP_2));
        // The store refuses unowned products with BILLING_UNAVAILABLE, and the app shows that
        // refusal as this toast.
        assertEquals("Buy Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mainAlravanOpensTheGameScreen() {
        assertEquals(MyGamePlayActivity.class.getName(), next(Robolectric.setupActivity(MainAlravan.class)));
    }
}
