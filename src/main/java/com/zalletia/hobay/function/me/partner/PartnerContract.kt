package com.zalletia.hobay.function.me.partner

import com.zalletia.hobay.base.view.BaseFragment

/**
 * Becoming a partner: the real-name check before an area can be picked.
 */
interface PartnerContract {

    /**
     * onRefresh: the real-name state is known (PartnerPresenter.getData).
     */
    interface IView : PartnerCallbacks.PartnerRefreshView {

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
