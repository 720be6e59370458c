/*
 * Base activity that creates a billing processor in onCreate and gives subclasses purchase checks
 * and purchase launches for one-time products and subscriptions. onCreate must run before any
 * check or payment call, because bp is assigned only there. The billing callbacks either set
 * isPurchased or show a short toast.
 */
package com.zenrevo;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

public class BaseActivity extends Activity {

    protected Activity mActivity;

    /**
     * Set true only from onProductPurchased; every onCreate resets it to false.
     */
    protected boolean isPurchased = false;
    private BillingProcessor bp;


    /**
     * Callbacks from the billing processor; only a finished purchase and an error have any effect
     * here.
     */
    BillingProcessor.IBillingHandler billingHandler = new BillingProcessor.IBillingHandler() {
        @Override
        public void onPurchaseHistoryRestored() {
        }

        @Override
        public void onProductPurchased(@NonNull String s, @Nullable TransactionDetails transactionDetails) {
            try {
                isPurchased = true;

            } catch (Exception e) {
            }
        }

        @Override
        public void onBillingInitialized() {
        }

        @Override
        public void onBillingError(int i, @Nullable Throwable throwable) {
            // showToastMsg posts through runOnUiThread, so the toast shows whichever thread
            // delivers the error.
            showToastMsg("Buy Error");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActivity = this;

        isPurchased = false;

        initBilling();
    }

    private void initBilling() {
        bp = new BillingProcessor(BaseActivity.this, Config.LICENSE_KEY, Config.MERCHANT_ID, billingHandler);
    }

    private void showToastMsg(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Delegates to the processor's ownership check for the given id; bp is null until onCreate has
     * run, so an earlier call throws NullPointerException.
     */
    public boolean checkPayIAP(String idIAP) {
        return bp.isPurchased(idIAP);
    }

    public boolean checkPaySUB(String idSUB) {
        return bp.isSubscribed(idSUB);
    }

    public void paymentIAP(String idIAP) {
        bp.purchase(mActivity, idIAP);
    }

    public void paymentSUB(String idSUB) {
        bp.subscribe(mActivity, idSUB);
    }

    /**
     * payIAP and trypayIAP start purchase flows for the two configured product ids, through
     * paymentIAP with this activity.
     */
    public void payIAP() {
        paymentIAP(Config.PRODUCT_ID_IAP);
    }

    public void trypayIAP() {
        paymentIAP(Config.PRODUCT_ID_IAP_2);
    }
}
