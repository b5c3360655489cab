package com.zalletia.hobay.function.me.partner

import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.base.view.BaseView

/**
 * Becoming a partner: the real-name check before an area can be picked.
 */
interface PartnerContract {

    interface IView : BaseView {
        /**
         * The real-name state is known (PartnerPresenter.getData).
         */
        fun onRefresh()

        /**
         * The user has become a partner (bus code 6, after the deposit is paid): the page closes.
         */
        fun upDateToPartner() {
            (this as? BaseFragment)?.closePage()
        }
    }

    interface Presenter {
        fun checkPersonState()
    }
}
