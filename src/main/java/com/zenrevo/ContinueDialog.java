/*
 * Modal purchase prompt built in code: a full-screen vertical layout centres a fixed-size panel
 * with an asset background, holding a description and two tappable buttons, with a close icon
 * below the panel. Taps go to a Listener that the caller sets: the first button calls buyM, the
 * second buyY, and the close icon dismisses the dialog and then calls close. Back presses are
 * ignored, so the close icon is the only exit the dialog itself offers. All sizes pass through
 * size, which scales dp by screen density.
 */
package com.zenrevo;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ContinueDialog extends Dialog {

    private LinearLayout rootView, popupBuy;
    private LinearLayout ln_btn1, ln_btn2;
    private TextView txtDes;
    private ImageView btnClose;
    /**
     * May be null; every click handler checks it first, so taps before setListener do nothing,
     * except that the close icon still dismisses.
     */
    Listener listener;

    private Context mContext;
    /**
     * Asset folder prefix; each image is opened from path plus its file name.
     */
    private String path="mth/";


    private String des="Alravan Dash 2020 \nUnlock 58 Episodes,Remove ADS";
    public ContinueDialog(Context context) {
        super(context, android.R.style.Theme_Dialog);
        mContext=context;
        initViewDialog(mContext);
    }

    /**
     * Can be called at any time after construction, since the handlers read the field when
     * clicked, not when built.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }


    /**
     * Scales dp by densityDpi over the 160 baseline using integer division, which truncates:
     * densityDpi 480 turns 334 into 1002, and densityDpi 420 turns 5 into 13. If reading the
     * metrics throws, the dp value is returned unchanged.
     */
    public int size(Context context, int dp) {
        int px = dp;
        try {
            Resources resources = context.getResources();

            DisplayMetrics metrics = resources.getDisplayMetrics();
            px = metrics.densityDpi * dp / DisplayMetrics.DENSITY_DEFAULT;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return px;
    }


    private void initViewDialog(Context context) {
        try {
            rootView = new LinearLayout(context);
            LinearLayout.LayoutParams paramsRoot = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            rootView.setLayoutParams(paramsRoot);
            rootView.setOrientation(LinearLayout.VERTICAL);
            rootView.setGravity(Gravity.CENTER);

            popupBuy = new LinearLayout(context);
            LinearLayout.LayoutParams params_popupBuy = new LinearLayout.LayoutParams(size(context, 334), size(context, 454));
            popupBuy.setLayoutParams(params_popupBuy);
            popupBuy.setOrientation(LinearLayout.VERTICAL);
            // Opening an asset can throw IOException; the outer catch then stops the build, so
            // later views are never added and no content view is set.
            Drawable bg_popupBuy = Drawable.createFromStream(context.getAssets().open(path + "popupwindow_buy_ad_bg.png"), null);
            popupBuy.setBackground(bg_popupBuy);
            rootView.addView(popupBuy);

            txtDes = new TextView(context);
            LinearLayout.LayoutParams params_txtDes = new LinearLayout.LayoutParams(size(context, 297), size(context, 90));
            // The 215 top margin places the text partway down the 454-tall panel; the two buttons
            // follow it in vertical order.
            params_txtDes.setMargins(0, size(context, 215), 0, 0);
            params_txtDes.gravity = Gravity.CENTER_HORIZONTAL;
            txtDes.setLayoutParams(params_txtDes);
            txtDes.setGravity(Gravity.CENTER);
            txtDes.setText(des);
            txtDes.setTextColor(Color.parseColor("#ff000000"));
            txtDes.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            popupBuy.addView(txtDes);

            ln_btn1 = new LinearLayout(context);
            LinearLayout.LayoutParams params_ln_btn1 = new LinearLayout.LayoutParams(size(context, 246), size(context, 60));
            params_ln_btn1.gravity = Gravity.CENTER_HORIZONTAL;
            ln_btn1.setLayoutParams(params_ln_btn1);
            ln_btn1.setOrientation(LinearLayout.VERTICAL);
            Drawable bg_ln_btn1 = Drawable.createFromStream(context.getAssets().open(path + "popupwindow_buy_ad_free_day_bg.png"), null);
            ln_btn1.setBackground(bg_ln_btn1);
            ln_btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.buyM();
                    }
                }
            });
            // Captions are added to the 60-tall button after it joins the panel; the first
            // caption's 5 margin plus its 28 height and the second caption's 14 height use 47 of
            // it.
            popupBuy.addView(ln_btn1);
            TextView txtUnlockFull = new TextView(context);
            LinearLayout.LayoutParams params_txtUnlockFull = new LinearLayout.LayoutParams(size(context, 146), size(context, 28));
            params_txtUnlockFull.gravity = Gravity.CENTER_HORIZONTAL;
            params_txtUnlockFull.setMargins(0, size(context, 5), 0, 0);
            txtUnlockFull.setLayoutParams(params_txtUnlockFull);
            txtUnlockFull.setGravity(Gravity.CENTER);
            txtUnlockFull.setText("UNLOCK FULL");
            txtUnlockFull.setTextColor(Color.parseColor("#ffffffff"));
            txtUnlockFull.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            ln_btn1.addView(txtUnlockFull);
            TextView txtUnlockEpisodes = new TextView(context);
            LinearLayout.LayoutParams params_txtUnlockEpisodes = new LinearLayout.LayoutParams(size(context, 146), size(context, 14));
            params_txtUnlockEpisodes.gravity = Gravity.CENTER_HORIZONTAL;
            txtUnlockEpisodes.setLayoutParams(params_txtUnlockEpisodes);
            txtUnlockEpisodes.setGravity(Gravity.CENTER);
            txtUnlockEpisodes.setText("unlock 58 episodes");
            txtUnlockEpisodes.setTextColor(Color.parseColor("#ffffffff"));
            txtUnlockEpisodes.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            ln_btn1.addView(txtUnlockEpisodes);

            ln_btn2 = new LinearLayout(context);
            LinearLayout.LayoutParams params_ln_btn2 = new LinearLayout.LayoutParams(size(context, 246), size(context, 60));
            params_ln_btn2.gravity = Gravity.CENTER_HORIZONTAL;
            ln_btn2.setLayoutParams(params_ln_btn2);
            ln_btn2.setOrientation(LinearLayout.VERTICAL);
            Drawable bg_ln_btn2 = Drawable.createFromStream(context.getAssets().open(path + "popupwindow_buy_ad_month.png"), null);
            ln_btn2.setBackground(bg_ln_btn2);
            ln_btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.buyY();
                    }
                }
            });
            popupBuy.addView(ln_btn2);
            // The single caption takes 8 margin plus 28 height, 36 of the button's 60.
            TextView txtEpisodes2 = new TextView(context);
            LinearLayout.LayoutParams params_txtEpisodes2 = new LinearLayout.LayoutParams(size(context, 165), size(context, 28));
            params_txtEpisodes2.gravity = Gravity.CENTER_HORIZONTAL;
            params_txtEpisodes2.setMargins(0, size(context, 8), 0, 0);
            txtEpisodes2.setLayoutParams(params_txtEpisodes2);
            txtEpisodes2.setGravity(Gravity.CENTER);
            txtEpisodes2.setText("EPISODES 2");
            txtEpisodes2.setTextColor(Color.parseColor("#ffffffff"));
            txtEpisodes2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            ln_btn2.addView(txtEpisodes2);


            btnClose = new ImageView(context);
            LinearLayout.LayoutParams params_btnClose = new LinearLayout.LayoutParams(size(context, 30), size(context, 30));
            params_btnClose.setMargins(0, size(context, 11), 0, 0);
            btnClose.setLayoutParams(params_btnClose);
            Drawable bg_btnClose = Drawable.createFromStream(context.getAssets().open(path + "award_close.png"), null);
            btnClose.setBackground(bg_btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the listener runs, so close is called with
                    // the dialog already dismissed.
                    ContinueDialog.this.dismiss();
                    if (listener != null) {
                        listener.close();
                    }
                }
            });
            // Added to rootView rather than popupBuy, so the close icon sits below the panel in
            // the centred column.
            rootView.addView(btnClose);
            setContentView(rootView);
        } catch (Exception e) {
        }
    }


    /**
     * The empty override consumes the back key, so the dialog cannot be cancelled that way.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Implemented by the caller to receive the three taps; the methods are called from view click
     * handlers, on the UI thread.
     */
    public interface Listener {
        public void buyM();

        public void buyY();

        public void close();
    }
}
