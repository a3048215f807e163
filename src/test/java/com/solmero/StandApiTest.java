/*
 * Robolectric tests for StandApi's static entry points, called from a plain host Activity.
 * onCreate must store the host in StandApi.mContext, make SActivity GameCenter's first handler,
 * and set the requested orientation from the display size. dispatchKeyEvent must pass back presses
 * to the shell and return true for them, and return false for other keys.
 */
package com.solmero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.KeyEvent;

import com.solmero.GameCenter.GameCenter;
import com.solmero.shell.SActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StandApiTest {

    /**
     * A back press from a host activity reaches SActivity once, which opens one dialog; other keys
     * are left to the host.
     */
    @Test
    public void hostKeysReachTheShell() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        StandApi.onCreate(host, null);
        assertSame(host, StandApi.mContext);
        assertTrue(GameCenter.getInstance().mHandlers.get(0) instanceof SActivity);

        assertFalse(StandApi.dispatchKeyEvent(host, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(0, ShadowDialog.getShownDialogs().size());

        assertTrue(StandApi.dispatchKeyEvent(host, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // After the dialog is dismissed, the back key's up event must not open another dialog, so
        // the count of shown dialogs stays at one.
        StandApi.dispatchKeyEvent(host, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    /**
     * Landscape on a wide display, portrait on a tall or square one.
     */
    @Test
    public void orientationFollowsDisplaySize() {
        String[] qualifiers = {"w800dp-h400dp", "w400dp-h800dp", "w500dp-h500dp"};
        int[] expected = {Configuration.ORIENTATION_LANDSCAPE, Configuration.ORIENTATION_PORTRAIT,
                Configuration.ORIENTATION_PORTRAIT};
        for (int i = 0; i < qualifiers.length; i++) {
            // Each qualifier string fixes the width and height in dp, and a new activity is built
            // after it so onCreate sees that size.
            RuntimeEnvironment.setQualifiers(qualifiers[i]);
            StandApi.onCreate(Robolectric.buildActivity(Activity.class).setup().get(), null);
            assertEquals(qualifiers[i], expected[i], StandApi.getRequestedOrientation());
        }
    }
}
