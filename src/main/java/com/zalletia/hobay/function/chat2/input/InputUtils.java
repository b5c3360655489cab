package com.zalletia.hobay.function.chat2.input;

import com.zalletia.hobay.utils.DensityUtils;

/**
 * Sizes that the input panel and the screens drawn under the status bar lay out with.
 */
public class InputUtils {
    public static int getStatusBarHeight() {
        return DensityUtils.getStatusBarHeight();
    }

    public static class StatusBarHeightHelper {
        public static int getStatusBarHeight() {
            return DensityUtils.getStatusBarHeight();
        }
    }
}
