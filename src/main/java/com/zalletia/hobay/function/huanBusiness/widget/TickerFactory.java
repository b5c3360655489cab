/*
 * Delivers a per-frame callback for animations: create picks a Choreographer-based ticker on API
 * 16 and above and a Handler-based one below. Both keep the same cycle: start sets running,
 * records the start time and posts one callback; each callback reports the milliseconds since the
 * previous tick and posts itself again while running; stop clears the flag and removes the pending
 * callback.
 */
package com.zalletia.hobay.function.huanBusiness.widget;

import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Choreographer;

/**
 * 帧回调工具类
 *
 */
abstract class TickerFactory {

    /**
     * 创建一个{@link Ticker}
     */
    public static Ticker create() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            return ChoreographerTicker.create();
        else
            return HandlerTicker.create();
    }

    /**
     * API-16或以上可用的实现
     */
    private static class ChoreographerTicker extends Ticker {
        public static ChoreographerTicker create() {
            return new ChoreographerTicker(Choreographer.getInstance());
        }

        private final Choreographer choreographer;
        private final Choreographer.FrameCallback frameCallback;
        /**
         * Checked in each frame so that a callback already dispatched after stop does not post
         * another.
         */
        private boolean running;
        private long lastFrameTime;

        public ChoreographerTicker(final Choreographer choreographer) {
            this.choreographer = choreographer;
            this.frameCallback = new Choreographer.FrameCallback() {
                @Override
                public void doFrame(long frameTimeNanos) {
                    if (running && callback != null) {
                        // Elapsed time comes from uptimeMillis rather than frameTimeNanos; started
                        // at 1000 ms and called at 1016 ms, the first tick reports 16.
                        final long currentTime = SystemClock.uptimeMillis();
                        callback.onFrame(currentTime - lastFrameTime);
                        lastFrameTime = currentTime;
                        ChoreographerTicker.this.choreographer.postFrameCallback(frameCallback);
                    }
                }
            };
        }

        @Override
        public void start() {
            // A second start while running is ignored, so lastFrameTime is not reset and no second
            // chain begins.
            if (running)
                return;

            running = true;
            lastFrameTime = SystemClock.uptimeMillis();
            // Any pending callback is removed before posting, so only one callback is ever queued.
            choreographer.removeFrameCallback(frameCallback);
            choreographer.postFrameCallback(frameCallback);
        }

        @Override
        public void stop() {
            running = false;
            choreographer.removeFrameCallback(frameCallback);
        }
    }

    /**
     * 基于{@link Handler#post(Runnable)}的非API-16兼容实现
     */
    private static class HandlerTicker extends Ticker {
        public static Ticker create() {
            // The Handler is bound to the looper of the thread that calls create, so ticks run on
            // that thread.
            return new HandlerTicker(new Handler());
        }

        private final Handler handler;
        private final Runnable frameRunnable;
        private boolean running;
        private long lastFrameTime;

        public HandlerTicker(final Handler handler) {
            this.handler = handler;
            this.frameRunnable = new Runnable() {
                @Override
                public void run() {
                    if (running && callback != null) {
                        final long currentTime = SystemClock.uptimeMillis();
                        callback.onFrame(currentTime - lastFrameTime);
                        lastFrameTime = currentTime;
                        // Posts run as soon as the queue allows, not in step with the display
                        // frame.
                        HandlerTicker.this.handler.post(frameRunnable);
                    }
                }
            };
        }

        @Override
        public void start() {
            if (running)
                return;

            running = true;
            lastFrameTime = SystemClock.uptimeMillis();
            handler.removeCallbacks(frameRunnable);
            handler.post(frameRunnable);
        }

        @Override
        public void stop() {
            running = false;
            handler.removeCallbacks(frameRunnable);
        }
    }
}
