/*
 * Wraps a SpannableStringBuilder together with a start index. append records where the new piece
 * begins, and each style call spans from that index to the current end. Several styles therefore
 * stack on the same piece until the next append.
 */
package com.zalletia.hobay.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

/**
 * Builds styled text piece by piece: each style set applies to the piece appended last.
 */
public class SpanTextBuilder {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Starts at 0, so a style set before any append covers the opening text.
     */
    private int start;

    private SpanTextBuilder(CharSequence text) {
        builder.append(text);
    }

    public static SpanTextBuilder of(Context context, CharSequence text) {
        return new SpanTextBuilder(text);
    }

    public static SpanTextBuilder create(Context context, CharSequence text) {
        return of(context, text);
    }

    public static SpanTextBuilder from(Context context, CharSequence text) {
        return of(context, text);
    }

    public SpanTextBuilder append(CharSequence text) {
        // For example, of(ctx, "¥").append("12.50") sets start to 1, so a setRelativeSize that
        // follows spans 1 to 6.
        start = builder.length();
        builder.append(text);
        return this;
    }

    public SpanTextBuilder setRelativeSize(float proportion) {
        return setSpan(new RelativeSizeSpan(proportion));
    }

    public SpanTextBuilder setProportion(float proportion) {
        return setRelativeSize(proportion);
    }

    public SpanTextBuilder setForegroundColor(int color) {
        return setSpan(new ForegroundColorSpan(color));
    }

    private SpanTextBuilder setSpan(Object span) {
        // The span is exclusive at both ends, so text appended later does not take on this style.
        builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder build() {
        // Returns the live builder and not a copy, so appending after build changes text that was
        // already handed out.
        return builder;
    }

    public CharSequence create() {
        return build();
    }
}
