package com.zalletia.hobay.utils;

import android.text.TextUtils;
import android.widget.EditText;

import com.zalletia.hobay.view.CustomEditText;

/**
 * Checks on form entries. The first box that fails is focused and an InputException says why.
 */
public class FormValidator {
    /**
     * The message of an empty box is its hint.
     */
    public static void checkNotEmpty(EditText... editTexts) throws InputException {
        for (EditText editText : editTexts) {
            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                fail(editText, TextUtils.isEmpty(editText.getHint()) ? "请填写完整信息" : editText.getHint().toString());
            }
        }
    }

    /**
     * Eleven digits starting with 1.
     */
    public static void checkPhone(EditText... editTexts) throws InputException {
        for (EditText editText : editTexts) {
            if (!editText.getText().toString().trim().matches("1\\d{10}")) {
                fail(editText, "手机号格式不正确");
            }
        }
    }

    public static void checkEmail(EditText... editTexts) throws InputException {
        for (EditText editText : editTexts) {
            if (!editText.getText().toString().trim().matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
                fail(editText, "邮箱格式不正确");
            }
        }
    }

    /**
     * The message of an empty box is the tip it was given.
     */
    public static void checkEmpty(CustomEditText... editTexts) throws InputException {
        for (CustomEditText editText : editTexts) {
            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                fail(editText, editText.getEmptyTips());
            }
        }
    }

    private static void fail(EditText editText, String message) throws InputException {
        editText.requestFocus();
        throw new InputException(message);
    }
}
