/*
 * Paywall screen that chooses one of two layouts by screen height; each layout shows a background
 * image, a buy button and a small close button. The buy button starts a purchase of one of two
 * product ids chosen at random, using the billing set up by BaseActivity's onCreate, which runs
 * first. The close button finishes this activity and opens MainAlravan with no transition
 * animation. The back key is ignored, so close is the only way forward from this screen.
 */
package com.zenrevo;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.wabbit.looneytunesdash225.MainAlravan;

import java.util.Random;

public class FistLaucher extends BaseActivity {
    RelativeLayout rootView;
    Button btn_pay;
    Button btn_close;
    /**
     * Asset folder prefix for the background and button images.
     */
    String path="mth/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come first: it creates the billing processor that the purchase calls in buynow rely
        // on.
        super.onCreate(savedInstanceState);
        try {
            DisplayMetrics metrics = getResources().getDisplayMetrics();

            // Compares raw pixel height, not density: a screen reporting heightPixels 2160 gets
            // initView2x, and one reporting 1920 gets initView1x.
            if(metrics.heightPixels>2000){
                //2x
                initView2x(this);
            }else {
                //1x
                initView1x(this);
            }
        }catch (Exception e){}
    }

    /**
     * finish only marks the activity to end once this callback returns, so starting the next
     * activity afterward still works from this context.
     */
    private void close(){
        try {
            finish();
            Intent intent = new Intent(FistLaucher.this, MainAlravan.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        }catch (Exception e){}
    }

    /**
     * Each tap chooses with even odds between PRODUCT_ID_IAP_2 through trypayIAP and
     * PRODUCT_ID_IAP through payIAP.
     */
    private void buynow(){
        if(new Random().nextBoolean()) {
            trypayIAP();
        } else{
            payIAP();
        }
    }

    /**
     * Layout for screens 2000 px tall or less; it differs from initView2x only in the buy button's
     * size and bottom margin (100x50 with 40, against 110x55 with 50).
     */
    private void initView1x(Context context){
        try{
            rootView=new RelativeLayout(context);
            RelativeLayout.LayoutParams paramsRoot = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            rootView.setBackgroundColor(Color.parseColor("#ffffff"));
            // If an asset cannot be opened, the catch ends the build here and no content view is
            // set.
            Drawable bg_root = Drawable.createFromStream(getAssets().open(path+"background2.png"), null);
            rootView.setBackground(bg_root);
            rootView.setLayoutParams(paramsRoot);

            btn_pay=new Button(context);
            // size converts dp using density; at densityDpi 320, 100x50 becomes 200x100 px.
            RelativeLayout.LayoutParams paramr_btn_pay = new RelativeLayout.LayoutParams(size(context,100), size(context,50));
            paramr_btn_pay.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            paramr_btn_pay.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            paramr_btn_pay.setMargins(0,0,0, size(context,40));


            paramr_btn_pay.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

            btn_pay.setLayoutParams(paramr_btn_pay);
            Drawable bg_btn_paye = Drawable.createFromStream(getAssets().open(path+"btn_buynow.png"), null);

            btn_pay.setBackground(bg_btn_paye);

            btn_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v){
                   buynow();
                }
            });
            rootView.addView(btn_pay);

            btn_close=new Button(context);
            RelativeLayout.LayoutParams paramr_btn_close = new RelativeLayout.LayoutParams(size(context,20), size(context,20));
            paramr_btn_close.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            paramr_btn_close.setMargins(size(context,10), size(context,10),0,0);


            paramr_btn_close.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

            btn_close.setLayoutParams(paramr_btn_close);
            Drawable bg_btn_close = Drawable.createFromStream(getAssets().open(path+"btn_close.png"), null);

            btn_close.setBackground(bg_btn_close);

            btn_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v){
                    close();
                }
            });
            rootView.addView(btn_close);

            setContentView(rootView);
        }catch (Exception e){}
    }

    private void initView2x(Context context){
        try{
            rootView=new RelativeLayout(context);
            RelativeLayout.LayoutParams paramsRoot = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            rootView.setBackgroundColor(Color.parseColor("#ffffff"));
            Drawable bg_root = Drawable.createFromStream(getAssets().open(path+"background2.png"), null);
            rootView.setBackground(bg_root);
            rootView.setLayoutParams(paramsRoot);

            btn_pay=new Button(context);
            RelativeLayout.LayoutParams paramr_btn_pay = new RelativeLayout.LayoutParams(size(context,110), size(context,55));
            paramr_btn_pay.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            paramr_btn_pay.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            paramr_btn_pay.setMargins(0,0,0, size(context,50));
            paramr_btn_pay.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            btn_pay.setLayoutParams(paramr_btn_pay);
            Drawable bg_btn_paye = Drawable.createFromStream(getAssets().open(path+"btn_buynow.png"), null);
            btn_pay.setBackground(bg_btn_paye);
            btn_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v){
                    buynow();
                }
            });
            rootView.addView(btn_pay);

            btn_close=new Button(context);
            RelativeLayout.LayoutParams paramr_btn_close = new RelativeLayout.LayoutParams(size(context,20), size(context,20));
            paramr_btn_close.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            paramr_btn_close.setMargins(size(context,10), size(context,10),0,0);
            paramr_btn_close.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            btn_close.setLayoutParams(paramr_btn_close);
            Drawable bg_btn_close = Drawable.createFromStream(getAssets().open(path+"btn_close.png"), null);
            btn_close.setBackground(bg_btn_close);
            btn_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v){
                    close();
                }
            });
            rootView.addView(btn_close);

            setContentView(rootView);
        }catch (Exception e){}
    }

    /**
     * Same conversion as ContinueDialog.size: px = densityDpi * dp / 160 in integer arithmetic, so
     * densityDpi 440 with dp 10 gives 27. The dp value is returned as it is if the metrics cannot
     * be read.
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

    /**
     * The empty override keeps the back key from leaving this screen.
     */
    @Override
    public void onBackPressed() {}
}
