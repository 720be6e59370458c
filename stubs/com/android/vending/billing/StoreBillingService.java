/*
 * Never returns a BUY_INTENT, unlike Google Play: an owned product gets ITEM_ALREADY_OWNED and any
 * other BILLING_UNAVAILABLE, and product details and consumption always fail.
 */
package com.android.vending.billing;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the Play Store's billing service, which the billing library binds to and which
 * this machine has not. It answers unpaid: it owns only the products that its creator names, and
 * no purchase goes through. Under Robolectric a run hands it in before the first activity starts,
 * with ShadowApplication.setComponentNameAndServiceForBindService.
 */
public class StoreBillingService extends IInAppBillingService.Stub {
    private static final int OK = 0;
    private static final int BILLING_UNAVAILABLE = 3;
    private static final int ITEM_ALREADY_OWNED = 7;

    private final List<String> owned;

    public StoreBillingService(String... owned) {
        this.owned = Arrays.asList(owned);
    }

    private static Bundle response(int code) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", code);
        return bundle;
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return OK;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) {
        return response(BILLING_UNAVAILABLE);
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) {
        return response(owned.contains(sku) ? ITEM_ALREADY_OWNED : BILLING_UNAVAILABLE);
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String token) {
        // The same list comes back for every type, while Google Play's answer also carries item
        // and signature lists.
        ArrayList<String> purchases = new ArrayList<>();
        for (String sku : owned) {
            purchases.add("{\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + sku + "\"}");
        }
        Bundle bundle = response(OK);
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", purchases);
        return bundle;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String token) {
        return BILLING_UNAVAILABLE;
    }

    @Override
    public int stub(int apiVersion, String packageName, String type) {
        return OK;
    }

    @Override
    public Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, List<String> oldSkus, String sku, String type, String payload) {
        return response(BILLING_UNAVAILABLE);
    }

    @Override
    public Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type, String payload, Bundle extraParams) {
        return getBuyIntent(apiVersion, packageName, sku, type, payload);
    }

    @Override
    public Bundle getPurchaseHistory(int apiVersion, String packageName, String type, String token, Bundle extraParams) {
        return getPurchases(apiVersion, packageName, type, token);
    }

    @Override
    public int isBillingSupportedExtraParams(int apiVersion, String packageName, String type, Bundle extraParams) {
        return OK;
    }
}
