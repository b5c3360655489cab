package com.zalletia.hobay.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zalletia.hobay.App;
import com.zalletia.hobay.BuildConfig;
import com.zalletia.hobay.data.response.login.RspLoginResponse;

/**
 * The logged-in user, kept in preferences: a user is logged in while a token is kept.
 */
public class UserManager {
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_NICKNAME = "nickname";
    private static final String KEY_HEAD_PORTRAIT = "headPortrait";
    private static final String KEY_USER_SIG = "userSig";
    private static final String KEY_USER_TYPE = "userType";
    private static final String KEY_PAY_PASSWORD = "hasPayPassword";
    private static UserManager instance;

    private UserManager() {
    }

    /**
     * Read anew on each use, from the application of the moment.
     */
    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    /**
     * Keeps what a login answered; a null answer keeps nothing.
     *
     * @param register whether the answer came from a registration rather than a login
     */
    public void saveLogin(RspLoginResponse data, boolean register) {
        if (data == null) {
            return;
        }
        prefs().edit()
                .putString(KEY_TOKEN, data.getToken())
                .putLong(KEY_USER_ID, data.getUserId())
                .putString(KEY_PHONE, data.getPhone())
                .putString(KEY_NICKNAME, data.getNickname())
                .putString(KEY_USER_SIG, data.usersig)
                .putString(KEY_HEAD_PORTRAIT, data.user == null ? null : data.user.headPortrait)
                .putBoolean(KEY_PAY_PASSWORD, data.hasPayPassword)
                .commit();
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    public String getToken() {
        return prefs().getString(KEY_TOKEN, "");
    }

    /**
     * The login credential the web pages read from the "login" cookie: the user's token.
     */
    public String getTicket() {
        return getToken();
    }

    public long getUserId() {
        return prefs().getLong(KEY_USER_ID, 0);
    }

    public String getPhone() {
        return prefs().getString(KEY_PHONE, "");
    }

    /**
     * A phone number with its middle four digits hidden: 13800000000 gives 138****0000.
     */
    public String formatPhone(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public String getNickname() {
        return prefs().getString(KEY_NICKNAME, "");
    }

    public String getHeadPortrait() {
        return prefs().getString(KEY_HEAD_PORTRAIT, "");
    }

    public String getUserName() {
        return getNickname();
    }

    public String getUserSig() {
        return prefs().getString(KEY_USER_SIG, "");
    }

    public void setUserSig(String userSig) {
        prefs().edit().putString(KEY_USER_SIG, userSig).commit();
    }

    public int getUserType() {
        return prefs().getInt(KEY_USER_TYPE, 0);
    }

    public void setUserType(int userType) {
        prefs().edit().putInt(KEY_USER_TYPE, userType).commit();
    }

    public String getChannel() {
        return BuildConfig.CHANNEL;
    }

    public int getInt(String key) {
        return prefs().getInt(key, 0);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).commit();
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public void putValue(String key, int value) {
        putInt(key, value);
    }

    public void put(String key, int value) {
        putInt(key, value);
    }

    public void clearUser() {
        prefs().edit().clear().commit();
    }

    /**
     * Whether the user has set a pay password: as the login answered, or since the pay-password
     * screen set one.
     */
    public boolean hasPayPassword() {
        return prefs().getBoolean(KEY_PAY_PASSWORD, false);
    }

    public void onPayPasswordChanged() {
        prefs().edit().putBoolean(KEY_PAY_PASSWORD, true).commit();
    }
}
