/*
 * Application subclass that, after APP's own onCreate, starts the SApplication singleton with
 * itself.
 */
package com.solmero;

import com.solmero.host.APP;
import com.solmero.shell.SApplication;

public class StandApp extends APP {


    @Override
    public void onCreate() {
        super.onCreate();

        SApplication.get().onCreate(this);
    }
}
