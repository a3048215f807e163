/*
 * Static bridge that a host calls from its own activity. onCreate stores the context and starts
 * GameCenter, dispatchKeyEvent passes back-key presses on to it, and getRequestedOrientation reads
 * the screen size of the stored activity. The other callbacks do nothing, and onKeyDown returns
 * false.
 */
package com.solmero;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.view.KeyEvent;

import com.solmero.GameCenter.GameCenter;

public class StandApi {

    /**
     * Set only by onCreate. getRequestedOrientation casts it to Activity, so onCreate must be
     * called first, with an Activity.
     */
    public static Context mContext;

    public static void onCreate(Context context, Bundle savedInstanceState) {
        mContext = context;
        GameCenter.getInstance().onCreate(context);
    }

    public static void onConfigurationChanged(Context context, Configuration newConfig) {

    }

    /**
     * Only the back key's down event is forwarded and reported consumed; the host handles the
     * key-up and every other key itself.
     */
    public static boolean dispatchKeyEvent(Context context, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            GameCenter.getInstance().onKeyDown(context);
            return true;
        }
        return false;
    }

    public static void onStart(Context context) {

    }

    public static void onPause(Context context) {

    }

    public static void onResume(Context context) {

    }

    public static void onNewIntent(Context context, Intent intent) {


    }

    public static void onStop(Context context) {

    }

    public static void onDestroy(Context context) {

    }

    public static boolean onKeyDown(Context context, KeyEvent event) {
        return false;
    }

    public static void onRestart(Context context) {

    }

    public static void onLowMemory(Context context) {

    }

    public static void onTrimMemory(Context context, int level) {

    }

    public static void onWindowFocusChanged(Context context, boolean hasFocus) {

    }


    /**
     * Compares display width and height in pixels. 1920 by 1080 gives landscape, while 1080 by
     * 1920 or a square 1080 by 1080 gives portrait, because equal sides fail the strict
     * comparison.
     */
    public static int getRequestedOrientation() {
        Point point = new Point();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getSize(point);

        return (point.x > point.y) ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;

    }

}
