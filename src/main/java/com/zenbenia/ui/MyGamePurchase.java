package com.zenbenia.ui;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

/**
 * Wraps BillingProcessor for one activity and is used to check whether a product was bought.
 */
public class MyGamePurchase {
    private Activity mActivity;
    private BillingProcessor bp;

    public MyGamePurchase(Activity activity) {
        super();
        this.mActivity = activity;
        // A failure here leaves bp null, and the later calls then throw to their callers.
        try {
            initBilling();
        } catch (Exception ex) {
        }
    }

    private void initBilling() {
        // billingHandler is a field initializer, which Java runs before the constructor body, so
        // it is already set here.
        bp = new BillingProcessor(mActivity, "YOUR_LICENSE_KEY", null, billingHandler);
    }

    BillingProcessor.IBillingHandler billingHandler = new BillingProcessor.IBillingHandler() {
        @Override
        public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
        }

        @Override
        public void onPurchaseHistoryRestored() {
        }

        @Override
        public void onBillingError(int errorCode, @Nullable Throwable error) {
            showToastMsg("Buy Error");
        }

        @Override
        public void onBillingInitialized() {
        }
    };

    private void showToastMsg(final String str) {
        // Posted to the UI thread because the toast must be created there.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mActivity, str, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public boolean checkPayIAP(String idIAP) {
        return bp.isPurchased(idIAP);
    }

    public void paymentIAP(String idIAP) {
        bp.purchase(mActivity, idIAP);
    }

}
