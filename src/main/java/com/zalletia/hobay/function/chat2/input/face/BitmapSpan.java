package com.zalletia.hobay.function.chat2.input.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.style.ImageSpan;

/**
 * A picture set into a line of text (an emoji, a small icon before a title), aligned as given:
 * 0 bottom, 1 baseline, 2 centre.
 */
public class BitmapSpan extends ImageSpan {

    public BitmapSpan(Context context, Bitmap bitmap, int verticalAlignment) {
        super(context, bitmap, verticalAlignment);
    }

    private String emojiId;

    /** The face's index, which the span stands for in the text. */
    public void setEmojiId(String emojiId) {
        this.emojiId = emojiId;
    }

    public String getEmojiId() {
        return emojiId;
    }
}
