/*
 * Error callback that ignores every message it receives.
 */
package com.zalletia.hobay.flutter

import com.zalletia.hobay.base.presenter.BasePresenter

object NoOpErrorListener : BasePresenter.ErrorCallback {

    override fun onError(msg: String?) {
    }
}
