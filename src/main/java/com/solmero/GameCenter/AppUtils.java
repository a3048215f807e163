/*
 * Reads string entries from the app's own manifest meta-data, keyed by the public constants, and
 * can shut the whole app down. The getters all go through the lazily created singleton and query
 * PackageManager again on every call, so nothing is cached.
 */
package com.solmero.GameCenter;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import java.util.List;

public class AppUtils {
    private static AppUtils mInstance;

    public static final String LULU_APP_ID = "lulu_app_id";
    public static final String LULU_APP_KEY = "lulu_app_key";
    public static final String LULU_APP_SECRET = "lulu_app_secret";
    public static final String LULU_APP_PRIVATE = "lulu_app_private";


    /**
     * Double-checked locking: the test outside the lock skips locking once the instance exists,
     * and the test inside it stops two racing first callers from each creating one.
     */
    public static AppUtils getInstance() {
        if (mInstance == null) {
            synchronized (AppUtils.class) {
                if (mInstance == null) {
                    mInstance = new AppUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * On API 21 and above each of the app's tasks is finished and removed from recents first; on
     * older versions only the process exit runs.
     */
    public static void exitApp(Context context) {
        ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            List<ActivityManager.AppTask> tasks = am.getAppTasks();
            for (ActivityManager.AppTask task : tasks) {
                task.finishAndRemoveTask();
            }
        }
        System.exit(0);
    }


    /**
     * Returns null when the manifest declares no meta-data, and each getter below then throws
     * NullPointerException.
     */
    public Bundle getMetaDataInfo(Context context) throws PackageManager.NameNotFoundException {
        ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                PackageManager.GET_META_DATA);
        return info.metaData;
    }

    /**
     * getString returns null for a missing key, and also for a value the manifest stored as a
     * number, such as 12345.
     */
    public String getLuluAppId(Context context) throws PackageManager.NameNotFoundException {
        return getInstance().getMetaDataInfo(context).getString(LULU_APP_ID);
    }

    public String getLuluAppKey(Context context) throws PackageManager.NameNotFoundException {
        return getInstance().getMetaDataInfo(context).getString(LULU_APP_KEY);
    }

    public String getLuluAppPrivate(Context context) throws PackageManager.NameNotFoundException {
        return getInstance().getMetaDataInfo(context).getString(LULU_APP_PRIVATE);
    }

    public String getLuluAppSecret(Context context) throws PackageManager.NameNotFoundException {
        return getInstance().getMetaDataInfo(context).getString(LULU_APP_SECRET);
    }


}
