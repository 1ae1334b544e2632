/*
 * Debug logging under one fixed tag; a null message is logged as the text null.
 */
package com.norbelia.walk.util;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtil {
    private static final String TAG = "walk";

    public static void printLog(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
