/*
 * Splash screen with a centred tap prompt on a white background; a tap anywhere on it routes the
 * user by purchase state. If either configured product is owned, it goes straight to MainAlravan,
 * otherwise to the FistLaucher paywall. This activity finishes in both cases.
 */
package com.zenrevo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wabbit.looneytunesdash225.MainAlravan;

import java.util.Random;

public class IntroActivity extends BaseActivity {
    RelativeLayout rootView;
    TextView txtPlay;
    String path="mth/";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // BaseActivity's onCreate creates the billing processor that the purchase checks in
        // nextActivity read.
        super.onCreate(savedInstanceState);
        initView(this);
    }

    private void initView(Context context){
        try{
            // Loading the font from assets can throw; the catch then skips the whole layout, and
            // no content view is set.
            Typeface typeregular=Typeface.createFromAsset(getAssets(), path + "rubik_regular.ttf");

            rootView=new RelativeLayout(context);
            RelativeLayout.LayoutParams paramsRoot = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            rootView.setBackgroundColor(Color.parseColor("#ffffff"));
            // The listener is on the root, and the text view is not clickable, so a tap on any
            // part of the screen, the prompt included, moves on.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nextActivity();
                }
            });
            rootView.setLayoutParams(paramsRoot);

            txtPlay=new TextView(context);
            RelativeLayout.LayoutParams paramstxtPlay = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            paramstxtPlay.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            txtPlay.setLayoutParams(paramstxtPlay);
            txtPlay.setText("Tap to Play");
            txtPlay.setTypeface(typeregular);
            // The prompt colour is picked at random on each launch, red or black with equal odds.
            if(new Random().nextBoolean()){
                txtPlay.setTextColor(Color.parseColor("#FF0000"));
            }else{
                txtPlay.setTextColor(Color.parseColor("#000000"));
            }
            txtPlay.setTextSize(TypedValue.COMPLEX_UNIT_DIP,25f);
            rootView.addView(txtPlay);

            setContentView(rootView);
        }catch (Exception e){}
    }

    private void nextActivity(){
        try{
            // Owning either product id skips the paywall; the second id is checked only when the
            // first is not owned.
            if(checkPayIAP(Config.PRODUCT_ID_IAP)||checkPayIAP(Config.PRODUCT_ID_IAP_2)){
                finish();
                Intent intent = new Intent(IntroActivity.this,MainAlravan.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }else{
                finish();
                Intent intent = new Intent(IntroActivity.this,FistLaucher.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        }catch (Exception e){}
    }

    /**
     * Back is ignored, so a tap is the only way off this screen.
     */
    @Override
    public void onBackPressed() {}
}
