/*
 * A singleton RxPresenter error callback whose onError accepts the message and leaves it unused.
 */
package com.zalletia.hobay.function.supermarket.home

import com.zalletia.hobay.base.presenter.RxPresenter

object MarketErrorIgnore : RxPresenter.ErrorCallback {
    override fun onError(message: String) {
        // Errors are silently ignored
    }
}
