package com.zalletia.hobay.function.huanBusiness.widget;

/**
 * Hears the steps of an animated state change (see NoOpListener).
 */
public interface StateListener {
    void onUpdate(StateChange change);

    void onRest(StateChange change);

    void onStart(StateChange change);

    void onEnd(StateChange change);
}
