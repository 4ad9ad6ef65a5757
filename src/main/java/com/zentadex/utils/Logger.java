/*
 * Console logging helpers. print always writes to standard output. The others go to the Android
 * log only while the compile-time flag is true, which it is here. consolePrint and
 * consolePrintInfo both log at debug level, and consolePrintError logs at error level.
 */
package com.zentadex.utils;

import android.util.Log;

public class Logger {
    private static final boolean isLogEnabled = true;

    /**
     * Prints given text to console
     *
     * @param text
     *            Text to print
     */
    public static void print(String text) {
        System.out.println(text);
    }

    public static void consolePrint(String tag, String message) {
        if (isLogEnabled)
            Log.d(tag, message);
    }

    public static void consolePrintInfo(String tag, String message) {
        if (isLogEnabled)
            Log.d(tag, message);
    }
    public static void consolePrintError(String tag, String message) {
        if (isLogEnabled)
            Log.e(tag, message);
    }
}
