package com.zalletia.hobay.base.view;

/**
 * The view type of the Kotlin presenters.
 */
public interface IBaseView extends BaseView {
    /**
     * A request of the screen has ended, whatever its outcome.
     */
    default void complete() {
    }
}
