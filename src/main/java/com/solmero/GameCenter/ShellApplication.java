/*
 * Application entry point that, after the MultiDex setup in its superclass, forwards
 * attachBaseContext and onCreate to the SApplication singleton, passing itself as the Context.
 */
package com.solmero.GameCenter;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.solmero.shell.SApplication;

public class ShellApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        SApplication.get().onCreate(this);
    }

    @Override
    protected void attachBaseContext(Context baseContext) {
        super.attachBaseContext(baseContext);
        SApplication.get().attachBaseContext(this);
    }
}
