package com.zalletia.hobay.utils;

import android.text.TextUtils;

/**
 * Checks on phone numbers.
 */
public class PhoneUtils {
    /**
     * A mainland mobile number: 11 digits starting with 1 and a second digit from 3 to 9.
     */
    public static boolean isMobile(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * A password of letters and digits only, with at least one of each.
     */
    public static boolean isPasswordValid(String password) {
        return !TextUtils.isEmpty(password) && password.matches("(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]+");
    }
}
