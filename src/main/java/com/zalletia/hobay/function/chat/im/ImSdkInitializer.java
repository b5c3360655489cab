/*
 * Static helper that initializes the IM SDK with an app id chosen by build mode and reports
 * success as a boolean.
 */
package com.zalletia.hobay.function.chat.im;

import android.content.Context;

import com.zalletia.hobay.config.ConfigHelper;
import com.zalletia.hobay.config.Environmental;
import com.zalletia.hobay.utils.DebugUtils;
import com.tencent.imsdk.TIMLogLevel;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMSdkConfig;

public class ImSdkInitializer {
    private static final String TAG = ImSdkInitializer.class.getSimpleName();

    private ImSdkInitializer() {
    }

    /**
     * Initializes with SDK logging off; any exception is printed and turned into false, so callers
     * only ever see the boolean.
     */
    public static boolean init2(Context context) {
        try {
            return initSdk(context, TIMLogLevel.OFF);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static boolean initSdk(Context context, TIMLogLevel logLevel) {
        boolean isTest = DebugUtils.INSTANCE.isDebug();
        ConfigHelper configHelper = Environmental.INSTANCE.getAccount();
        // Uses the test app id when DebugUtils reports a debug build, otherwise the release app
        // id, both taken from the account config.
        TIMSdkConfig config = new TIMSdkConfig(isTest ? configHelper.testAppId : configHelper.appId);
        config.enableLogPrint(false).setLogLevel(logLevel);

        return TIMManager.getInstance().init(context, config);
    }

}
