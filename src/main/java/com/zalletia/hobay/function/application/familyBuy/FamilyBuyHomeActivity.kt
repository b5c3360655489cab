package com.zalletia.hobay.function.application.familyBuy

import android.content.Context
import android.content.Intent
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.TitleListActivity
import com.zalletia.hobay.data.response.familyBuy.RspFamilyKinshipListInfo
import com.zalletia.hobay.utils.PriceUtils

/**
 * The family pay (亲情付) relations of the user and the quota of each.
 */
class FamilyBuyHomeActivity : TitleListActivity<RspFamilyKinshipListInfo.Kinship>(R.string.family_buy) {

    override fun row(item: RspFamilyKinshipListInfo.Kinship): Array<String?> = arrayOf(
        item.nickname ?: item.phone,
        item.phone,
        "额度 " + PriceUtils.formatPrice(item.quota) + " / 已用 " + PriceUtils.formatPrice(item.usedAmount)
    )

    override fun initData() {
        presenter.request(presenter.api().myKinship, BasePresenter.SuccessCallback2<RspFamilyKinshipListInfo> { adapter.setNewData(it?.result) }, true)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, FamilyBuyHomeActivity::class.java))
        }
    }
}
