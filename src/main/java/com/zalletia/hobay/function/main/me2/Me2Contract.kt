/*
 * Contract between the Me tab's fragment, which implements IView, and the presenter that the
 * fragment calls.
 */
package com.zalletia.hobay.function.main.me2

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.main.me.MeUserDetailResp
import com.zalletia.hobay.data.response.me.OrderStatisticsResp
import com.zalletia.hobay.data.response.me.StatisticsResp
import com.zalletia.hobay.data.response.me.assets.MyAssets
import com.zalletia.hobay.data.response.me.partner.PartnerTypeRsp
import com.zalletia.hobay.data.source.WantBean

/**
 * The Me tab: the user's card, assets, wanted categories, counts and task notice.
 */
interface Me2Contract {
    interface IView : IBaseView {
        /**
         * Takes a non-null response, unlike the nullable statistics callbacks below.
         */
        fun showUserInfo(resp: MeUserDetailResp)
        fun showAssets(myAssets: MyAssets)
        fun showWant(data: List<WantBean>?)
        fun showTotal(resp: StatisticsResp?)
        fun showOrderTotal(resp: OrderStatisticsResp?)
        fun showPartnerType(bean: PartnerTypeRsp?)
        fun showNotify(state: Int?)
        /**
         * In MeFragment this also stops the pull-to-refresh spinner.
         */
        fun hideProgress()
    }

    interface Presenter {
        /**
         * Called from initData, which pull-to-refresh also runs.
         */
        fun refresh()
        fun getUserDetail()
        /**
         * Also requested on its own when the fragment starts while not hidden, and when it is
         * shown again.
         */
        fun getMyAssets()
        fun getWant()
        fun getTotal()
        fun getOrderTotal()
        fun queryPartner()
        fun queryMineNotify()
    }
}
