package biz.eatsleepplay.toonrunner;

import android.app.Activity;

/**
 * Stand-in for the game's own activity, which is not rebuilt here: a plain Activity. The game's
 * events reach the app through com.alravan.engine.SDK.
 */
public class ToonInGameActivity extends Activity {
}
