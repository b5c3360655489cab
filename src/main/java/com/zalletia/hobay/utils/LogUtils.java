/*
 * Debug logging under the tag "hobay"; a null message logs as "null".
 */
package com.zalletia.hobay.utils;

import android.util.Log;

public class LogUtils {
    public static void log(String message) {
        Log.d("hobay", String.valueOf(message));
    }
}
