package com.zalletia.hobay.base.presenter;

/**
 * A request's callbacks and loading option given at once.
 */
public class BaseSubscriber<T> extends ApiRequest<T> {

    public BaseSubscriber(ApiCallback.SuccessCallback2<T> success, BasePresenter.ErrorCallback error, boolean showLoading,
                          BasePresenter.SuccessCallback successNoData) {
        super(success, showLoading);
        this.errorCallback = error;
        this.successNoDataCallback = successNoData;
    }
}
