/*
 * Splits the user's data between two stores. Profile fields written by the save methods go to the
 * "user_info" preferences file, while login state, ids, phone and the secret key are read from
 * UserManager. Fields saved here are read back only from this file, never from UserManager's
 * stored values.
 */
package com.zalletia.hobay.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalletia.hobay.App;

/**
 * What the app keeps of the logged-in user's profile between screens.
 */
public class UserInfoUtils {
    private static final String KEY_HEAD_IMAGE = "headImage";
    private static final String KEY_NICK = "nickName";
    private static final String KEY_MOBILE = "mobile";
    private static final String KEY_SURNAME = "surname";
    private static final String KEY_CITY = "city";
    private static final String KEY_PROVINCE = "province";
    private static final String KEY_SECRET = "secretKey";
    private static UserInfoUtils instance;

    /**
     * Created lazily under the class lock; it holds no state, since every value lives in
     * preferences.
     */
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
        // Read from this class's own file, so it stays "" until saveHeadImageAndNick has run,
        // whatever the login stored.
        return prefs().getString(KEY_HEAD_IMAGE, "");
    }

    public void saveMobile(String mobile) {
        prefs().edit().putString(KEY_MOBILE, mobile).apply();
    }

    public void saveHeadImageAndNick(String headImage, String nickName) {
        // Both values are written in one edit, so they are stored together.
        prefs().edit().putString(KEY_HEAD_IMAGE, headImage).putString(KEY_NICK, nickName).apply();
    }

    public void saveSurname(String surname) {
        prefs().edit().putString(KEY_SURNAME, surname).apply();
    }

    public void saveCityAndProvince(String city, String province) {
        prefs().edit().putString(KEY_CITY, city).putString(KEY_PROVINCE, province).apply();
    }

    public boolean isLogin() {
        return UserManager.getInstance().isLogin();
    }

    /**
     * Returns 0 when no user is logged in, as UserManager falls back to that.
     */
    public long getUserId() {
        return UserManager.getInstance().getUserId();
    }

    /** The user's shop, kept under the owner's user id. */
    public long getShopId() {
        return UserManager.getInstance().getUserId();
    }

    /** The phone number the user logged in with. */
    public String getPhone() {
        return UserManager.getInstance().getPhone();
    }

    /**
     * Returns the same value as getUserId.
     */
    public long getUid() {
        return UserManager.getInstance().getUserId();
    }

    /**
     * The key the user's QR codes are signed with: the login token.
     */
    public String getSecretKey() {
        return UserManager.getInstance().getToken();
    }
}
