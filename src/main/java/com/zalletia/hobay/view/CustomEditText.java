package com.zalletia.hobay.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An input that knows the tip to show when it is left empty.
 */
public class CustomEditText extends AppCompatEditText {
    private String emptyTips;

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmptyTips(int resId) {
        emptyTips = getContext().getString(resId);
    }

    public String getEmptyTips() {
        return emptyTips;
    }
}
