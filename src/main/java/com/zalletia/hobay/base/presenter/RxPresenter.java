package com.zalletia.hobay.base.presenter;

import android.text.TextUtils;

import com.zalletia.hobay.base.view.BaseView;
import com.zalletia.hobay.data.response.BaseBean;
import com.zalletia.hobay.utils.ToastUtils;

/**
 * The presenter of the newer screens: BasePresenter's requests under the callback names these
 * screens use.
 */
public class RxPresenter<T extends BaseView> extends BasePresenter<T> {
    public RxPresenter() {
    }

    public RxPresenter(T view) {
        super(view);
    }

    /**
     * Hands an answer already received to the request's callbacks, as a request of its own would.
     */
    protected <D> void handleResult(BaseBean<D> bean, ApiRequest<D> request) {
        if (bean != null && STATE_SUCCESS.equals(bean.getState())) {
            if (request.callback != null) {
                request.callback.onSuccess(bean.getResults());
            }
        } else {
            handleError(bean == null ? null : bean.getMessage(), request);
        }
    }

    /**
     * A failed request: its message is shown and its error callback told.
     */
    protected void handleError(String message, ApiRequest<?> request) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(message);
        }
        if (request != null && request.errorCallback != null) {
            request.errorCallback.onError(message == null ? "" : message);
        }
    }

    public interface SuccessCallback2<D> extends BasePresenter.SuccessCallback2<D> {
    }

    public interface SuccessCallback extends BasePresenter.SuccessCallback {
    }

    public interface ErrorCallback extends BasePresenter.ErrorCallback {
    }

    public interface OnOtherStateCallBack extends BasePresenter.OnOtherStateCallBack {
    }

    /**
     * A success callback that takes the answer as it comes, whatever its type.
     */
    public abstract static class OnSuccessCallBack implements BasePresenter.SuccessCallback2<Object> {
    }

    public interface StateCallback extends BasePresenter.OnOtherStateCallBack {
    }

    public interface OnSuccessListener<D> extends BasePresenter.SuccessCallback2<D> {
    }

    public interface OnOtherStateListener extends BasePresenter.OnOtherStateCallBack {
    }
}
