/*
 * Wraps the android.util.Log debug and error calls, joining any number of parts with no separator
 * into one message. join appends each part's string form, so a null part shows as "null", while a
 * Throwable is expanded to its full stack trace.
 */
package com.qihoo.gamecenter.sdk.support.utils;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Logs the parts joined into one message; a Throwable part is written as its stack trace.
 */
public class LogUtil {

    public static void debug(String tag, Object... parts) {
        Log.d(tag, join(parts));
    }

    public static void error(String tag, Object... parts) {
        Log.e(tag, join(parts));
    }

    private static String join(Object[] parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            if (part instanceof Throwable) {
                StringWriter sw = new StringWriter();
                ((Throwable) part).printStackTrace(new PrintWriter(sw));
                sb.append(sw);
            } else {
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
