package com.zalletia.hobay.utils;

import android.app.Activity;
import android.view.View;

/**
 * The status bar calls of the flutter and web screens, under the names they use.
 */
public class StatusBarUtils {
    public static void setTransparent(Activity activity) {
        com.zalletia.hobay.utils.StatusBarUtil.setTransparent(activity);
    }

    /**
     * Dark icons on a light bar.
     */
    public static void setDark(Activity activity) {
        com.zalletia.hobay.utils.StatusBarUtil.setLightStatusBar(activity);
    }

    public static class StatusBarUtil {
        public static void setTranslucent(Activity activity, int alpha, View view) {
            com.zalletia.hobay.utils.StatusBarUtil.setTranslucent(activity, alpha, view);
        }

        public static void setLightMode(Activity activity) {
            com.zalletia.hobay.utils.StatusBarUtil.setLightStatusBar(activity);
        }
    }
}
