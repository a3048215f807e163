/*
 * Keeps a process-wide list of IActivity handlers and fans some activity callbacks out to them in
 * list order. onCreate builds the list and registers SActivity, so it must run before addHandler,
 * removeHandler, onPause, onDestroy or onKeyDown, which all dereference the list. The remaining
 * callbacks are empty and reach no handler.
 */
package com.solmero.GameCenter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.solmero.GameCenter.listener.IActivity;
import com.solmero.shell.SActivity;

import java.util.ArrayList;
import java.util.List;

public class GameCenter {
    private static GameCenter mInstance;
    /**
     * Null until onCreate runs; public, so outside code can also change it directly.
     */
    public List<IActivity> mHandlers;

    public static GameCenter getInstance() {

        if (mInstance == null) {
            synchronized (GameCenter.class) {
                if (mInstance == null) {
                    mInstance = new GameCenter();
                }
            }
        }
        return mInstance;
    }

    /**
     * Duplicates are allowed: a handler added twice gets every callback twice, and removeHandler
     * takes out only its first occurrence.
     */
    public void addHandler(IActivity handler) {
        mHandlers.add(handler);
    }

    public void removeHandler(IActivity handler) {
        mHandlers.remove(handler);
    }

    /**
     * Each call replaces the list, so handlers added earlier are dropped and only those added in
     * initHandlers receive this and later callbacks. A handler must not add or remove handlers
     * from inside a callback, or the for-each loop throws ConcurrentModificationException.
     */
    public void onCreate(Context context) {
        mHandlers = new ArrayList<>();
        initHandlers();

        for (IActivity handler : mHandlers) {
            handler.onCreate(context);
        }
    }

    private void initHandlers() {
        addHandler(new SActivity());
    }

    public void attachBaseContext(Context context) {

    }

    public void onPause(Context context) {
        for (IActivity handler : mHandlers) {
            handler.onPause(context);
        }
    }

    public void onStart(Context context) {

    }

    public void onResume(Context context) {

    }

    public void onNewIntent(Intent intent) {

    }

    public void onConfigurationChanged(Configuration configuration) {

    }


    public void onStop(Context context) {

    }

    public void onDestroy(Context context) {
        for (IActivity handler : mHandlers) {
            handler.onDestroy(context );
        }
    }

    public void doPay(Context context, String payId) {

    }

    public void onBackPressed(Context context) {

    }

    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {

    }

    public void onRestart(Context context) {

    }

    public void onJumpMethod(Object... args) {

    }

    /**
     * Runs on every forwarded back press; the handlers decide what to do.
     */
    public void onKeyDown(Context context) {
        for (IActivity handler : mHandlers) {
            handler.onKeyDown(context);
        }
    }
}
