/*
 * Opens the unlock popup over a real activity, reaches its views by child position and checks
 * their text, then clicks each control and checks the listener calls. The expected tree: the
 * content view's first child holds the popup at index 0 and the close control at index 1, and the
 * popup holds the title, the unlock group and the episodes group. Back leaves the popup open; only
 * the close control dismisses it.
 */
package com.zenrevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The unlock offer popup, opened from a running activity. */
@RunWith(RobolectricTestRunner.class)
public class ContinueDialogTest {

    @Test
    public void theOfferShowsItsTextAndEachControlReachesTheListener() {
        final List<String> calls = new ArrayList<>();
        ContinueDialog dialog = new ContinueDialog(Robolectric.setupActivity(IntroActivity.class));
        dialog.setListener(new ContinueDialog.Listener() {
            public void buyM() {
                calls.add("buyM");
            }

            public void buyY() {
                calls.add("buyY");
            }

            public void close() {
                calls.add("close");
            }
        });
        dialog.show();
        assertTrue(dialog.isShowing());
        // These index lookups break if the layout's child order changes.
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup popup = (ViewGroup) root.getChildAt(0);
        ViewGroup unlock = (ViewGroup) popup.getChildAt(1);
        ViewGroup episodes = (ViewGroup) popup.getChildAt(2);
        assertNotNull(popup.getBackground());
        assertEquals("Alravan Dash 2020 \nUnlock 58 Episodes,Remove ADS", ((TextView) popup.getChildAt(0)).getText().toString());
        assertEquals("UNLOCK FULL", ((TextView) unlock.getChildAt(0)).getText().toString());
        assertEquals("unlock 58 episodes", ((TextView) unlock.getChildAt(1)).getText().toString());
        assertEquals("EPISODES 2", ((TextView) episodes.getChildAt(0)).getText().toString());

        unlock.performClick();
        episodes.performClick();
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        root.getChildAt(1).performClick();
        assertFalse(dialog.isShowing());
        // Each control fires once and in click order, and back adds no call.
        assertEquals(List.of("buyM", "buyY", "close"), calls);
    }
}
