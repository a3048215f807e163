package com.kuaiyouxi.gamepad.sdk.shell.assist;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad SDK, which is a service not rebuilt here: init keeps the values it is
 * started with, and showBanner shows nothing and logs that a banner was asked for.
 */
public class SDKAssist {
    private static final String TAG = "SDKAssist";

    private static Context sContext;
    private static String sAppId;
    private static String sAppKey;
    private static String sAppSecret;
    private static String sAppPrivate;

    public static void init(Context context, String appId, String appKey, String appSecret, String appPrivate) {
        sContext = context;
        sAppId = appId;
        sAppKey = appKey;
        sAppSecret = appSecret;
        sAppPrivate = appPrivate;
        Log.d(TAG, "init " + appId);
    }

    public static void showBanner() {
        Log.d(TAG, "showBanner " + sAppId);
    }
}
