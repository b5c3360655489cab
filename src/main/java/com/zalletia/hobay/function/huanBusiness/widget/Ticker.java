package com.zalletia.hobay.function.huanBusiness.widget;

/**
 * A frame clock (see TickerFactory): between start() and stop() it tells its callback the
 * milliseconds since the previous frame.
 */
abstract class Ticker {
    protected Callback callback;

    public abstract void start();

    public abstract void stop();

    interface Callback {
        void onFrame(long elapsedMillis);
    }
}
