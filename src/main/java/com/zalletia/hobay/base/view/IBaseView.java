package com.zalletia.hobay.base.view;

/**
 * The view type of the Kotlin presenters.
 */
public interface IBaseView extends BaseView {
}
