/*
 * A lazily created singleton. Its onCreate reads four values through AppUtils and passes them,
 * with the context, to SDKAssist.init. If a read throws PackageManager.NameNotFoundException, the
 * exception is printed and swallowed, SDKAssist.init is not called, and application start goes on.
 * attachBaseContext does nothing.
 */
package com.solmero.shell;

import android.content.Context;
import android.content.pm.PackageManager;

import com.kuaiyouxi.gamepad.sdk.shell.assist.SDKAssist;
import com.solmero.GameCenter.AppUtils;

/**
 * Application start shared by StandApp and ShellApplication: starts the ad SDK with the
 * manifest's lulu values.
 */
public class SApplication {
    private static SApplication mInstance;

    public static SApplication get() {
        if (mInstance == null) {
            synchronized (SApplication.class) {
                if (mInstance == null) {
                    mInstance = new SApplication();
                }
            }
        }
        return mInstance;
    }

    public void onCreate(Context context) {
        try {
            AppUtils utils = AppUtils.getInstance();
            SDKAssist.init(context, utils.getLuluAppId(context), utils.getLuluAppKey(context),
                    utils.getLuluAppSecret(context), utils.getLuluAppPrivate(context));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void attachBaseContext(Context context) {

    }
}
