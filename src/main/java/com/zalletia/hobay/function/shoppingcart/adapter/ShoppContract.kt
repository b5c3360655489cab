package com.zalletia.hobay.function.shoppingcart.adapter

import com.zalletia.hobay.base.view.BaseView

interface ShoppContract {
    interface View2 : BaseView {
        /**
         * Adds the cart tabs; bean2Open adds the supermarket goods tab.
         */
        fun setupTabs(bean2Open: Boolean)
    }
}
