package com.zalletia.hobay.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times of the backend (milliseconds since 1970) as text.
 */
public class DateUtils {
    /**
     * The time in the pattern, or "" when there is none.
     */
    public static String formatDate(Long time, String pattern) {
        if (time == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    public static String format(Long time, String pattern) {
        return formatDate(time, pattern);
    }

    /**
     * A span of milliseconds as whole days, hours, minutes and seconds.
     */
    public static long[] splitToDayHourMinSec(long millis) {
        long seconds = Math.max(millis, 0) / 1000;
        return new long[]{seconds / 86400, seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60};
    }
}
