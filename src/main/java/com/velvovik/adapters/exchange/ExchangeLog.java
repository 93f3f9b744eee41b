/*
 * Static logging helpers that prefix messages with a fixed tag and filter them by the global level
 * from ServiceLocator, plus a shared list of video MIME types.
 */
package com.velvovik.adapters.exchange;

import android.util.Log;

import com.velvovik.internal.services.ServiceLocator;

public abstract class ExchangeLog {

    public static final String TAG = "CAS.AI-X";

    public static final String[] VIDEO_MIME_TYPES = new String[]{
            "video/mp4",
            "video/3gpp",
            "video/webm",
            "video/mkv",
    };

    public static void log(int level, String s1, String s2) {
        // A null part drops the whole message silently.
        if (s1 == null || s2 == null) return;
        // Below log level 4 everything from VERBOSE up is printed, otherwise only errors
        if (level >= (ServiceLocator.getLogLevel() < 4 ? 2 : 6)) Log.println(level, TAG, s1 + " " + s2);
    }

    public static void logError(String s1, String s2) {
        log(Log.ERROR, s1, s2);
    }

    /**
     * Unlike log, this prints unconditionally, bypassing both the level filter and the null
     * checks.
     */
    public static void logError(String s1, String s2, Throwable e) {
        Log.e(TAG, s1 + " " + s2, e);
    }

}
