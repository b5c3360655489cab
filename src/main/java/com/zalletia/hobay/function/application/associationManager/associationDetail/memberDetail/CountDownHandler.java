package com.zalletia.hobay.function.application.associationManager.associationDetail.memberDetail;

import android.os.Handler;
import android.os.Looper;

import java.util.Calendar;
import java.util.Locale;

/**
 * Counts down to a deadline some days after a start time, rounded up to the next 02:00 as the
 * order and refund pages reckon it; tells its listener once a minute the days, hours and minutes
 * left, and once that the time is over.
 */
public class CountDownHandler extends Handler {
    private static final long MINUTE = 60 * 1000L;
    private static final long DAY = 24 * 60 * MINUTE;

    private final CountDownListener listener;
    private final long startTime;
    private final int days;
    private boolean enabled = true;

    public CountDownHandler(CountDownListener listener, long startTime, int days) {
        super(Looper.getMainLooper());
        this.listener = listener;
        this.startTime = startTime;
        this.days = days;
    }

    /**
     * Seven days, the time an association has to answer a request to join it.
     */
    public CountDownHandler(CountDownListener listener, long startTime) {
        this(listener, startTime, 7);
    }

    /**
     * Whether the ticks reach the listener.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void start() {
        removeCallbacksAndMessages(null);
        tick();
    }

    private void tick() {
        if (!enabled) return;
        long endTime = startTime + getCountDownDuration(startTime);
        long left = endTime + days * DAY - System.currentTimeMillis();
        if (left <= 0) {
            listener.onCountDown(true, "00", "00", "00");
            return;
        }
        listener.onCountDown(false, getDays(endTime, days), getHours(endTime, days), getMinutes(endTime, days));
        postDelayed(this::tick, MINUTE);
    }

    /**
     * From the time to the next 02:00.
     */
    public static long getCountDownDuration(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        long ofDay = ((c.get(Calendar.HOUR_OF_DAY) * 60L + c.get(Calendar.MINUTE)) * 60 + c.get(Calendar.SECOND)) * 1000L;
        long cutoff = 2 * 60 * MINUTE;
        return ofDay > cutoff ? DAY - ofDay + cutoff : cutoff - ofDay;
    }

    private static long left(long endTime, int days) {
        return Math.max(0, endTime + days * DAY - System.currentTimeMillis());
    }

    public static String getDays(long endTime, int days) {
        return String.format(Locale.CHINA, "%02d", left(endTime, days) / DAY);
    }

    public static String getHours(long endTime, int days) {
        return String.format(Locale.CHINA, "%02d", left(endTime, days) % DAY / (60 * MINUTE));
    }

    public static String getMinutes(long endTime, int days) {
        return String.format(Locale.CHINA, "%02d", left(endTime, days) % (60 * MINUTE) / MINUTE);
    }

    public interface CountDownListener {
        void onCountDown(boolean isOver, String days, String hours, String minutes);
    }
}
