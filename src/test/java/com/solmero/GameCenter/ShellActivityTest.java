/*
 * Runs ShellActivity through a Robolectric lifecycle to check how it routes keys to GameCenter's
 * SActivity handler. Each key press is checked for its return value and the dialogs it shows, and
 * then so are the dialog's buttons and the activity's destroy.
 */
package com.solmero.GameCenter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;

import com.solmero.shell.SActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ShellActivityTest {

    /**
     * The lifecycle builds GameCenter's handlers; back asks whether to quit, cancelling keeps the
     * app, another key takes the default path, and destroy closes a dialog still showing.
     */
    @Test
    public void backAsksToQuitAndOtherKeysPass() {
        ActivityController<ShellActivity> controller = Robolectric.buildActivity(ShellActivity.class).setup();
        ShellActivity activity = controller.get();
        assertTrue(GameCenter.getInstance().mHandlers.get(0) instanceof SActivity);

        // A key that is not back returns false, so the key is left unhandled, and no dialog is
        // shown.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertTrue(ShadowAlertDialog.getShownDialogs().isEmpty());

        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The looper is idled so the click's work runs before isShowing() is read. The activity
        // must still not be finishing after the cancel.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(again.isShowing());
        // The destroy step reaches SActivity.onDestroy, which dismisses the second dialog.
        controller.pause().stop().destroy();
        assertFalse(again.isShowing());
    }
}
