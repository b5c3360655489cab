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

    /**
     * Date and time to the minute, "2020-01-31 08:05".
     */
    public static String formatDate(Long time) {
        return formatDateTime(time);
    }

    public static String format(Long time, String pattern) {
        return formatDate(time, pattern);
    }

    /**
     * Date and time to the minute, "2020-01-31 08:05".
     */
    public static String formatDateTime(Long time) {
        return formatDate(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * Same as formatDateTime, for list rows.
     */
    public static String formatTime(Long time) {
        return formatDateTime(time);
    }

    /**
     * A duration in milliseconds as {days, hours, minutes, seconds}; hours below 24, minutes and
     * seconds below 60.
     */
    public static long[] splitDuration(long millis) {
        long seconds = Math.max(millis, 0) / 1000;
        return new long[]{seconds / 86400, seconds / 3600 % 24, seconds / 60 % 60, seconds % 60};
    }

    /**
     * A span of milliseconds as whole days, hours, minutes and seconds.
     */
    /**
     * A span of milliseconds as whole days, hours and minutes (then seconds).
     */
    public static long[] toDayHourMinute(long millis) {
        return splitDuration(millis);
    }

    public static long[] getTimeSpan(long millis) {
        return splitDuration(millis);
    }

    public static long[] splitToDayHourMinSec(long millis) {
        return splitDuration(millis);
    }

    /**
     * The time from start to end (milliseconds) as whole days, hours, minutes and seconds.
     */
    public static DiffDate getDiffDate(long start, long end) {
        long[] parts = splitDuration(end - start);
        return new DiffDate(parts[0], parts[1], parts[2], parts[3]);
    }

    public static DiffDate getTimeDiff(long start, long end) {
        return getDiffDate(start, end);
    }

    public static DiffDate diff(long start, long end) {
        return getDiffDate(start, end);
    }

    public static class DiffDate {
        public final long day;
        public final long hour;
        public final long minute;
        public final long second;

        public DiffDate(long day, long hour, long minute, long second) {
            this.day = day;
            this.hour = hour;
            this.minute = minute;
            this.second = second;
        }
    }

    /**
     * Month, day and time to the minute, "01-31 08:05".
     */
    public static String formatShortDateTime(long time) {
        return formatDate(time, "MM-dd HH:mm");
    }

    /**
     * From start to end to the minute, "01月31日 08:05 - 02月01日 20:00".
     */
    public static String formatTimeRange(long start, long end) {
        return formatDate(start, "MM月dd日 HH:mm") + " - " + formatDate(end, "MM月dd日 HH:mm");
    }

    /**
     * Whether the two times are less than a day apart.
     */
    public static boolean isWithinOneDay(long time1, long time2) {
        return Math.abs(time2 - time1) < 24 * 60 * 60 * 1000L;
    }

    public static String format(java.util.Date date, String pattern) {
        return date == null ? "" : formatDate(date.getTime(), pattern);
    }

    /**
     * Date and time to the second, "2020-01-31 08:05:09".
     */
    public static String format(Long time) {
        return formatDate(time, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Days from start to end, with the fraction of a day.
     */
    public static double daysBetween(java.util.Date start, java.util.Date end) {
        return (end.getTime() - start.getTime()) / (24d * 60 * 60 * 1000);
    }

    /**
     * Hours from start to end, with the fraction of an hour.
     */
    public static double hoursBetween(java.util.Date start, java.util.Date end) {
        return (end.getTime() - start.getTime()) / (60d * 60 * 1000);
    }

    /**
     * Whole calendar months from start to end (a month is complete on the same day of the month).
     */
    public static int monthsBetween(java.util.Date start, java.util.Date end) {
        java.util.Calendar from = java.util.Calendar.getInstance();
        from.setTime(start);
        java.util.Calendar to = java.util.Calendar.getInstance();
        to.setTime(end);
        int months = (to.get(java.util.Calendar.YEAR) - from.get(java.util.Calendar.YEAR)) * 12
                + to.get(java.util.Calendar.MONTH) - from.get(java.util.Calendar.MONTH);
        if (to.get(java.util.Calendar.DAY_OF_MONTH) < from.get(java.util.Calendar.DAY_OF_MONTH)) {
            months--;
        }
        return months;
    }
}
