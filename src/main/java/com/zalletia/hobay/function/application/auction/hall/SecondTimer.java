package com.zalletia.hobay.function.application.auction.hall;

import android.os.CountDownTimer;

/**
 * Counts down once a second and tells the listener the time left; cancelTimer also forgets the
 * listener, so a tick already queued reaches no one.
 */
public class SecondTimer extends CountDownTimer {
    private SecondInterface listener;

    public SecondTimer(long millisInFuture, SecondInterface listener) {
        super(millisInFuture, SecondCountDownTimer.ONE_SECOND_MILLIS);
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (listener != null) {
            listener.onSecondTimerTick(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            listener.onSecondTimerFinish();
        }
    }

    public void cancelTimer() {
        cancel();
        listener = null;
    }

    public interface SecondInterface {
        void onSecondTimerTick(long millisUntilFinished);

        void onSecondTimerFinish();
    }
}
