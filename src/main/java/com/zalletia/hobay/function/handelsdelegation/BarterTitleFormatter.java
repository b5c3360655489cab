package com.zalletia.hobay.function.handelsdelegation;

/**
 * A barter group's title as the title bars show it before their own words: at most eight
 * characters, a longer one cut with an ellipsis; none gives an empty text.
 */
public final class BarterTitleFormatter {
    private static final int MAX_LENGTH = 8;

    private BarterTitleFormatter() {
    }

    public static String format(String title) {
        if (title == null) {
            return "";
        }
        return title.length() > MAX_LENGTH ? title.substring(0, MAX_LENGTH) + "…" : title;
    }
}
