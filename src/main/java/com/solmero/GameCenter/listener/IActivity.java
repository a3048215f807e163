package com.solmero.GameCenter.listener;

import android.content.Context;

/**
 * A handler that GameCenter hands the activity events it relays.
 */
public interface IActivity {
    void onCreate(Context context);

    void onPause(Context context);

    void onDestroy(Context context);

    /**
     * No key code is passed, so the handler cannot tell which key came.
     */
    void onKeyDown(Context context);
}
