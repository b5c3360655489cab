/*
 * Implements every StateListener callback with an empty body, for callers that must pass a
 * listener but ignore state changes.
 */
package com.zalletia.hobay.function.huanBusiness.widget;

public class NoOpListener implements StateListener {

    @Override
    public void onUpdate(StateChange change) {
    }

    @Override
    public void onRest(StateChange change) {
    }

    @Override
    public void onStart(StateChange change) {
    }

    @Override
    public void onEnd(StateChange change) {
    }

}
