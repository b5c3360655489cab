package com.zalletia.hobay.base.presenter;

/**
 * What a request hands back to its caller.
 */
public interface ApiCallback {
    interface SuccessCallback2<T> {
        void onSuccess(T data);
    }
}
