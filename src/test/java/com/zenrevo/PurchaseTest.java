/*
 * Each buy request is recorded by Store as type and product. A subscription goes out as "subs" and
 * a product as "inapp", and an unowned one is refused and shown as a "Buy Error" toast. An owned
 * product, which the stub answers with ITEM_ALREADY_OWNED, sets isPurchased with no toast.
 */
package com.zenrevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenbenia.ui.MyGamePurchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** BaseActivity's and MyGamePurchase's calls, answered by the store stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    @Test
    public void subscriptionsReachTheStoreAsSubscriptionsAndARefusalShowsBuyError() {
        Store store = Store.install("sub.owned");
        BaseActivity activity = Robolectric.setupActivity(FistLaucher.class);
        // The idle after setup lets the purchase list load before ownership is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The stub lists owned products for every type, so "sub.owned" reads as an owned
        // subscription.
        assertTrue(activity.checkPaySUB("sub.owned"));
        assertFalse(activity.checkPaySUB("sub.other"));
        activity.paymentSUB("sub.other");
        assertEquals(List.of("subs:sub.other"), store.asked);
        assertEquals("Buy Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aProductAlreadyOwnedIsReportedPurchased() {
        Store.install(Config.PRODUCT_ID_IAP);
        BaseActivity activity = Robolectric.setupActivity(FistLaucher.class);
        shadowOf(Looper.getMainLooper()).idle();
        // Loading the owned list alone leaves isPurchased false; only payIAP sets it.
        assertFalse(activity.isPurchased);
        activity.payIAP();
        assertTrue(activity.isPurchased);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void myGamePurchaseSeesWhatTheStoreOwnsAndShowsARefusal() {
        Store store = Store.install(Config.PRODUCT_ID_IAP);
        MyGamePurchase purchase = new MyGamePurchase(Robolectric.setupActivity(FistLaucher.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(purchase.checkPayIAP(Config.PRODUCT_ID_IAP));
        assertFalse(purchase.checkPayIAP(Config.PRODUCT_ID_IAP_2));
        purchase.paymentIAP(Config.PRODUCT_ID_IAP_2);
        assertEquals(List.of("inapp:" + Config.PRODUCT_ID_IAP_2), store.asked);
        assertEquals("Buy Error", ShadowToast.getTextOfLatestToast());
    }
}
