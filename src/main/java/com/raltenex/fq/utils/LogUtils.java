package com.raltenex.fq.utils;

import android.util.Log;

/**
 * Logcat cuts long lines, so a long message is written in pieces of at most maxLength chars.
 */
public class LogUtils {

    public static void showLargeLog(String logContent, int maxLength, String tag) {
        int start = 0;
        while (logContent.length() - start > maxLength) {
            Log.i(tag, logContent.substring(start, start + maxLength));
            start += maxLength;
        }
        Log.i(tag, logContent.substring(start));
    }
}
