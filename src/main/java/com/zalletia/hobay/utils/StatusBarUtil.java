/*
 * Sets up an activity's status bar. applyStatusBar lets content draw under a bar of a chosen
 * colour and can pad one view down by the bar height. The light-bar helpers turn dark icons on or
 * off by flipping one bit of the decor view's flags. The other public methods are aliases that fix
 * the colour or the view, and setNormal undoes the layout flags by replacing the whole set of
 * flags.
 */
package com.zalletia.hobay.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and light/dark icons of a screen.
 */
public class StatusBarUtil {
    /**
     * Content draws under a status bar of the given colour; the view is the one to pad, if any.
     */
    public static void applyStatusBar(Activity activity, int color, View view) {
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect when the translucent flag is off and the
        // bar-background flag is on, so both flags are set before the colour.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The existing flags are kept and the layout flags added to them, so a light-icon bit set
        // earlier survives.
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(color);
        if (view != null) {
            // The top padding is replaced rather than added to, so repeated calls do not push the
            // view further down.
            view.setPadding(view.getPaddingLeft(), DensityUtils.getStatusBarHeight(), view.getPaddingRight(),
                    view.getPaddingBottom());
        }
    }

    public static void setTranslucent(Activity activity, int alpha, View view) {
        // Black at the given alpha: 0 is fully clear and 255 is solid black.
        applyStatusBar(activity, Color.argb(alpha, 0, 0, 0), view);
    }

    public static void setColor(Activity activity, int color, View view) {
        applyStatusBar(activity, color, view);
    }

    /**
     * Content draws under a fully transparent status bar.
     */
    public static void setTranslucent(Activity activity) {
        setTranslucent(activity, 0, null);
    }

    public static void setStatusBarColor(Activity activity, int color, View view) {
        applyStatusBar(activity, color, view);
    }

    public static void setStatusBarTransparent(Activity activity) {
        setTransparent(activity);
        // Clearing the light bit gives light icons on the transparent bar.
        setLightStatusBarOff(activity);
    }

    public static void setStatusBarNormal(Activity activity) {
        setTransparent(activity);
        setLightStatusBar(activity);
    }

    private static void setLightStatusBarOff(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setTransparent(Activity activity) {
        applyStatusBar(activity, Color.TRANSPARENT, null);
    }

    public static void setLightStatusBar(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Back to a white status bar with dark icons, content below it.
     */
    public static void setNormal(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Assigning the flags instead of OR-ing them drops LAYOUT_FULLSCREEN and LAYOUT_STABLE, so
        // content starts below the bar again.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setStatusBarColor(Color.WHITE);
    }
}
