package com.zalletia.hobay.base.presenter;

import com.zalletia.hobay.base.view.BaseView;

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

    public interface SuccessCallback2<D> extends BasePresenter.SuccessCallback2<D> {
    }

    public interface SuccessCallback extends BasePresenter.SuccessCallback {
    }

    public interface ErrorCallback extends BasePresenter.ErrorCallback {
    }

    public interface OnOtherStateCallBack extends BasePresenter.OnOtherStateCallBack {
    }

    public interface StateCallback extends BasePresenter.OnOtherStateCallBack {
    }
}
