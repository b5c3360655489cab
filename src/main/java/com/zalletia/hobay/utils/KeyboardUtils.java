/*
 * Hides or shows the soft keyboard through InputMethodManager. Hiding uses the window of the
 * activity's focused view, and showing focuses the given view first.
 */
package com.zalletia.hobay.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The soft keyboard.
 */
public class KeyboardUtils {
    /**
     * Closes the keyboard of the activity's focused view.
     */
    public static void hideKeyboard(android.app.Activity activity) {
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token, so the keyboard is left as it is.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(android.app.Activity activity) {
        hideKeyboard(activity);
    }

    /**
     * Focuses the view and opens the keyboard on it.
     */
    public static void showSoftInput(View view, Context context) {
        // The view takes the focus first so that the keyboard opens on it.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
