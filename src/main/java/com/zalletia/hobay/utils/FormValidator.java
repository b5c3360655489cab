package com.zalletia.hobay.utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.App;
import com.zalletia.hobay.view.CustomEditText;

/**
 * Checks form inputs in order; the first one that fails throws with its tip.
 */
public class FormValidator {

    public static void checkEmpty(CustomEditText... editTexts) throws InputException {
        for (CustomEditText editText : editTexts) {
            if (editText.getText() == null || editText.getText().toString().trim().isEmpty()) {
                throw new InputException(editText.getEmptyTips());
            }
        }
    }

    public static void checkPhone(CustomEditText... editTexts) throws InputException {
        for (CustomEditText editText : editTexts) {
            if (!PhoneUtils.isMobile(String.valueOf(editText.getText()).trim())) {
                throw new InputException(App.getContext().getString(R.string.tips_phone_format_error));
            }
        }
    }
}
