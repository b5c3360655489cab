package com.zalletia.hobay.view.tv;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The title in a page's title bar: one line, cut with "…" when it is too long.
 */
public class AppNameTextView extends AppCompatTextView {

    public AppNameTextView(Context context) {
        this(context, null);
    }

    public AppNameTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
