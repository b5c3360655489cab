/*
 * Wraps Android's CountDownTimer with a one-second tick interval and forwards ticks and the finish
 * to a listener. Unlike the minute timer, it can be cancelled together with its listener. After
 * that, no callback reaches the listener.
 */
package com.zalletia.hobay.function.application.auction.hall;

import android.os.CountDownTimer;

public class SecondCountDownTimer extends CountDownTimer {
    public final static long ONE_SECOND_MILLIS = 1000;

    public SecondCountDownTimer(long millisInFuture, SecondTickListener listener) {
        super(millisInFuture, ONE_SECOND_MILLIS);
        this.listener = listener;
    }

    SecondTickListener listener;

    @Override
    public void onTick(long millisUntilFinished) {
        if (null != listener) {
            listener.onTick2(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        if (null != listener) {
            listener.onFinish2();
        }
    }

    /**
     * Cancelling stops future callbacks. Clearing the listener also makes any callback already
     * queued do nothing, through the null checks in onTick and onFinish.
     */
    public void cancelTimer() {
        super.cancel();
        listener = null;
    }

    public interface SecondTickListener {
        void onTick2(long millisUntilFinished);

        void onFinish2();
    }
}
