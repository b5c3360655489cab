/*
 * Converts dp and sp values to pixels with the display metrics of the system Resources, not those
 * of any activity, and reads the status bar height. Every conversion goes through getDp or getSp,
 * which call TypedValue.applyDimension; the other methods only forward to them.
 */
package com.zalletia.hobay.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Screen sizes and unit conversions on the system's display metrics.
 */
public class DensityUtils {
    public static DisplayMetrics getDisplayMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static float getDp(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMetrics());
    }

    public static float dp2px(float dp) {
        return getDp(dp);
    }

    public static float getSp(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getDisplayMetrics());
    }

    public static float sp2px(float sp) {
        return spToPx(sp);
    }

    public static float spToPx(float sp) {
        return getSp(sp);
    }

    /**
     * Adding 0.5 before the cast rounds a non-negative value to the nearest pixel: 10dp at density
     * 2.75 is 27.5, which gives 28.
     */
    public static int dp(float dp) {
        return (int) (getDp(dp) + 0.5f);
    }

    public static float dpToPx(float dp) {
        return getDp(dp);
    }

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // When the resource is not found, the id is 0 and the height is 0.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static DisplayMetrics getScreenMetrics() {
        return getDisplayMetrics();
    }

    public static float getDp(int dp) {
        return getDp((float) dp);
    }
}
