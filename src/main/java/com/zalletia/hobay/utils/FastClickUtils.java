package com.zalletia.hobay.utils;

import android.os.SystemClock;

/**
 * Tells a second click within half a second from the one before it. A check at the same instant
 * as the last one is the same click, checked again by the page it opens.
 */
public class FastClickUtils {
    private static final long MIN_INTERVAL = 500;
    private static final FastClickUtils instance = new FastClickUtils();
    private long lastClickTime = -MIN_INTERVAL;

    public static FastClickUtils getInstance() {
        return instance;
    }

    public boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now != lastClickTime && now - lastClickTime < MIN_INTERVAL;
        lastClickTime = now;
        return fast;
    }
}
