/*
 * Rebuilds the inserted text only when a character has to go.
 */
package com.zalletia.hobay.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Drops emoji and other characters outside the basic plane (surrogate pairs, symbols) from input.
 */
public class NoEmojiFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Stays null until the first dropped character, when it takes the text before that
        // character; returning null accepts the input as typed. For example, "a😀b" gives "ab".
        StringBuilder kept = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            boolean emoji = Character.isSurrogate(c) || Character.getType(c) == Character.OTHER_SYMBOL;
            if (emoji && kept == null) {
                kept = new StringBuilder(source.subSequence(start, i));
            } else if (!emoji && kept != null) {
                kept.append(c);
            }
        }
        return kept;
    }
}
