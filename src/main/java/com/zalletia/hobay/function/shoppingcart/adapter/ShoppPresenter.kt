package com.zalletia.hobay.function.shoppingcart.adapter

import com.zalletia.hobay.base.presenter.BasePresenter

/**
 * The presenter of the shopping cart pages.
 */
class ShoppPresenter(view: ShoppContract.View2) : BasePresenter<ShoppContract.View2>(view)
