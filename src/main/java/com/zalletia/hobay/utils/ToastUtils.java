/*
 * Shows short toasts on the application context, so no activity is needed. Every overload ends in
 * show(String), which drops null or empty text. Resource ids are turned into strings first, so an
 * empty string resource also shows nothing.
 */
package com.zalletia.hobay.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;

/**
 * Short toasts on the application context; an empty text shows nothing.
 */
public class ToastUtils {
    public static void show(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(App.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        show(App.getContext().getString(resId));
    }

    public static void showToast(String text) {
        show(text);
    }

    public static void showShort(int resId) {
        show(resId);
    }

    public static void showShort(String text) {
        show(text);
    }

    public static void showText(String text) {
        show(text);
    }

    public static void showRes(int resId) {
        show(resId);
    }

    public static void showPermissionDenied() {
        // The text comes from the permission_denied string resource.
        show(R.string.permission_denied);
    }
}
