package com.zalletia.hobay.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;

/**
 * Styled pieces of text.
 */
public class SpanUtils {
    /**
     * The text with start to end in the app's red; an end of -1 runs to the end of the text.
     */
    public static SpannableString getSpan(String text, int start, int end) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(App.getContext(), R.color.hobay_red)),
                start, end < 0 ? text.length() : end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Colours start to end of the span with color.
     */
    public static void setColor(SpannableString span, int color, int start, int end) {
        span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static void setForegroundColor(SpannableString span, int color, int start, int end) {
        setColor(span, color, start, end);
    }

    /**
     * Sizes start to end (-1: its end) of the span at size pixels, and hands the span back.
     */
    public static SpannableString setTextSize(SpannableString span, int size, int start, int end) {
        setSizeSpan(span, size, start, end < 0 ? span.length() : end);
        return span;
    }

    /**
     * Sizes start to end of the span at size pixels.
     */
    public static void setSizeSpan(SpannableString span, int size, int start, int end) {
        span.setSpan(new android.text.style.AbsoluteSizeSpan(size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
