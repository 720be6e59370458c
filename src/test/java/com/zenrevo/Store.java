/*
 * Registers a fresh billing service under the Play Store's billing component, so the billing
 * library's bind receives this object, and makes AsyncTask work run inline. Each install replaces
 * the earlier one and starts with an empty asked list.
 */
package com.zenrevo;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Bundle;

import com.android.vending.billing.StoreBillingService;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the store stand-in to the billing library, as the Play Store would answer its bind, and
 * notes each purchase that the app asks it for, as "type:product".
 */
public class Store extends StoreBillingService {
    public final List<String> asked = new ArrayList<>();

    private Store(String... owned) {
        super(owned);
    }

    public static Store install(String... owned) {
        Store store = new Store(owned);
        // AsyncTask work then runs at once on the calling thread instead of a background pool.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", "InAppBillingService"), store);
        return store;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) {
        // The request is recorded before the answer, so refused requests count too.
        asked.add(type + ":" + sku);
        return super.getBuyIntent(apiVersion, packageName, sku, type, payload);
    }
}
