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
     * Logs the user in to IM with the kept signature, from the newest of the app's own screens
     * (which logs the user out when the signature is missing or expired; a login page on top is no
     * such screen). Without one nothing happens.
     */
    public static void login() {
        java.util.List<Activity> activities = App.getInstance().getActivityStack();
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity instanceof BaseActivity && !activity.isFinishing()) {
                new ImLoginHelper((BaseActivity) activity).login2();
                return;
            }
        }
    }
}
