package com.zalletia.hobay.base.presenter;

/**
 * One request's options and callbacks: whether a loading view shows, whether a failure is shown
 * to the user, and who hears of the result.
 */
public class ApiRequest<T> {
    public boolean showLoading = true;
    public boolean showError = true;
    public boolean cache;
    public ApiCallback.SuccessCallback2<T> callback;
    public BasePresenter.SuccessCallback successNoDataCallback;
    public BasePresenter.ErrorCallback errorCallback;
    /**
     * When set, an answer whose state is not success goes here instead of to the error toast and
     * errorCallback.
     */
    public BasePresenter.OnOtherStateCallBack stateCallback;
    /**
     * Whether the user may dismiss the loading view while the request runs; the loading view does
     * not read it yet.
     */
    public boolean isCancelable;
    /**
     * Whether the request is for a logged-in user only.
     */
    public boolean needLogin;

    public ApiRequest() {
    }

    public ApiRequest(ApiCallback.SuccessCallback2<T> callback, boolean showLoading) {
        this.callback = callback;
        this.showLoading = showLoading;
    }

    public ApiRequest(ApiCallback.SuccessCallback2<T> callback, BasePresenter.ErrorCallback errorCallback,
                      boolean showLoading, BasePresenter.OnOtherStateCallBack stateCallback) {
        this(callback, showLoading);
        this.errorCallback = errorCallback;
        this.stateCallback = stateCallback;
    }

    public ApiCallback.SuccessCallback2<T> getSuccessCallback() {
        return callback;
    }

    public void setSuccessCallback(ApiCallback.SuccessCallback2<T> callback) {
        this.callback = callback;
    }

    /** showError under the name the Kotlin screens use. */
    public boolean getShowErrorToast() {
        return showError;
    }

    public void setShowErrorToast(boolean showErrorToast) {
        this.showError = showErrorToast;
    }
}
