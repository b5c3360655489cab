package com.zalletia.hobay.base;

import android.app.Activity;
import android.content.Context;

import com.zalletia.hobay.App;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.function.chat.im.ImSdkInitializer;
import com.zalletia.hobay.function.main.ImLoginHelper;

/**
 * Starting the IM client and logging the user in to it.
 */
public class ImHelper {
    private static boolean ready;

    /** Whether the IM SDK has been initialised. */
    public static boolean isReady() {
        return ready;
    }

    /** Initialises the IM SDK; false when it could not be started. */
    public static boolean init(Context context) {
        ready = ImSdkInitializer.init2(context);
        return ready;
    }

    /**
     * Logs the user in to IM with the kept signature, from the screen on top (which logs the user
     * out when the signature is missing or expired). Without a screen nothing happens.
     */
    public static void login() {
        Activity activity = App.getInstance().getCurrentActivity();
        if (activity instanceof BaseActivity) {
            new ImLoginHelper((BaseActivity) activity).login2();
        }
    }
}
