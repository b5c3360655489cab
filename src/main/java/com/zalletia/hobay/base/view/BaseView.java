package com.zalletia.hobay.base.view;

/**
 * What a presenter asks of its screen.
 */
public interface BaseView {
    void showLoading();

    void showLoading(String content);

    void hideLoading();

    void showError();

    BaseActivity getBaseActivity();

    default void dismissLoading() {
        hideLoading();
    }

    default void onQueryPhoneSuccess(String phone) {
    }
}
