package com.velnofen.mofangyun.utils;

import android.util.Log;

/**
 * Logging; isDebug turns all of it off.
 */
public class L {

    public static boolean isDebug = true;
    private static final String TAG = "mofangyun";

    private L() {
    }

    public static void i(String tag, String msg) {
        if (isDebug)
            Log.i(tag, msg);
    }

    /**
     * Logs under the app's default tag.
     */
    public static void i(String msg) {
        if (isDebug)
            Log.i(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (isDebug)
            Log.e(tag, msg);
    }
}
