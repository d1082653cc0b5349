/*
 * Writes debug messages and exceptions under the tag waqu, and e logs the exception text plus its
 * stack trace.
 */
package com.waqu.android.framework.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "waqu";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
