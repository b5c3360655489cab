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

    /**
     * The query of the screen came back empty; nothing by default.
     */
    default void onNoData() {
    }

    /**
     * The search of the screen's title bar was asked for; nothing by default.
     */
    default void onSearch() {
    }

    default void onHidden() {
    }

    default void onEmpty() {
    }
}
