/*
 * Wraps Android's CountDownTimer with a one-minute tick interval and forwards each tick, and the
 * finish, to a listener. Ticks carry the remaining milliseconds. A null listener makes both
 * callbacks do nothing.
 */
package com.zalletia.hobay.function.application.auction.hall;

import android.os.CountDownTimer;

public class MinuteCountDownTimer extends CountDownTimer {
    public final static long ONE_MINUTE_MILLIS = 60 * 1000;
    public final static long ONE_HOUR_MILLIS = 60 * 60 * 1000;

    public MinuteCountDownTimer(long millisInFuture, MinuteTickListener listener) {
        // With a 60000 ms interval, a countdown of 150000 ms ticks with roughly 150000, 90000 and
        // 30000 left before onFinish.
        super(millisInFuture, ONE_MINUTE_MILLIS);
        this.listener = listener;
    }

    MinuteTickListener listener;

    @Override
    public void onTick(long millisUntilFinished) {
        if (null != listener) {
            listener.onTick3(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        if (null != listener) {
            listener.onFinish3();
        }
    }

    public interface MinuteTickListener {
        void onTick3(long millisUntilFinished);

        void onFinish3();
    }
}
