package com.zalletia.hobay.utils;

import android.content.Context;

import com.zalletia.hobay.function.login2.LoginAct;

/**
 * Sends a user who is not logged in to the login page.
 */
public class LoginUtils {
    public static void toLogin(Context context) {
        LoginAct.start(context);
    }
}
