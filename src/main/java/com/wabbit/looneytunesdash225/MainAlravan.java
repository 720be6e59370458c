/*
 * Shows no screen of its own: it finishes at once and starts the game screen without a transition
 * animation.
 */
package com.wabbit.looneytunesdash225;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zenbenia.ui.MyGamePlayActivity;

/**
 * The game's start, opened once the offer is passed: it opens the game screen.
 */
public class MainAlravan extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish() only marks the activity finishing, so the startActivity below still runs from
        // it.
        finish();
        Intent intent = new Intent(MainAlravan.this, MyGamePlayActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }
}
