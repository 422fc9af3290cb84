package com.example.core_framwork.utils;

import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.example.core_framwork.integration.AppManager;

/**
 * Debug logging, on only in a debuggable build. Long messages are split, since logcat cuts a line
 * off at about 4000 characters.
 */
public final class LogUtils {
    private static final String DEFAULT_TAG = "core_framwork";
    private static final int SEGMENT_LENGTH = 3000;

    private LogUtils() {
    }

    public static boolean isLog() {
        return (AppManager.getAppManager().getApplication().getApplicationInfo().flags
                & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void debugLongInfo(String msg) {
        debugLongInfo(DEFAULT_TAG, msg);
    }

    public static void debugLongInfo(String tag, String msg) {
        if (!isLog()) {
            return;
        }
        for (int start = 0; start < msg.length(); start += SEGMENT_LENGTH) {
            Log.d(tag, msg.substring(start, Math.min(msg.length(), start + SEGMENT_LENGTH)));
        }
    }
}
