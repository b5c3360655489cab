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

    /**
     * The page where the user sets his pay password.
     */
    public static void toSetPayPassword(Context context) {
        com.zalletia.hobay.base.CommonActivity.start(context, "设置支付密码",
                com.zalletia.hobay.function.me.accountsetting.accountsafety.PayPasswordFragment.class);
    }
}
