package com.zalletia.hobay.base.view;

/**
 * A screen that shows the toasts asked of it itself.
 */
public interface IOnShowToast {
    void toast(String text);
}
