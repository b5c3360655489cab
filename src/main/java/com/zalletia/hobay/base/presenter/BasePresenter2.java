package com.zalletia.hobay.base.presenter;

import com.zalletia.hobay.base.view.BaseView;

/**
 * The presenter of the publishing screens (barter groups, complaints, dynamics, clients).
 */
public class BasePresenter2<T extends BaseView> extends BasePresenter<T> {
    public BasePresenter2() {
    }

    public BasePresenter2(T view) {
        super(view);
    }
}
