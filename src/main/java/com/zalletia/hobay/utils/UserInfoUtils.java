package com.zalletia.hobay.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalletia.hobay.App;

/**
 * What the app keeps of the logged-in user's profile between screens.
 */
public class UserInfoUtils {
    private static final String KEY_HEAD_IMAGE = "headImage";
    private static UserInfoUtils instance;

    public static synchronized UserInfoUtils getInstance() {
        if (instance == null) {
            instance = new UserInfoUtils();
        }
        return instance;
    }

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    public String getHeadImage() {
        return prefs().getString(KEY_HEAD_IMAGE, "");
    }
}
