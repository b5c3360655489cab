package com.zalletia.hobay.function.application.gift

import android.content.Context
import android.content.Intent
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.TitleListActivity
import com.zalletia.hobay.data.response.gift.MyGiftList
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.PriceUtils

/**
 * The gifts of barter credit the user has received (收礼).
 */
class GiftHomeActivity : TitleListActivity<MyGiftList.Gift>(R.string.gift_lo) {

    override fun row(item: MyGiftList.Gift): Array<String?> = arrayOf(
        item.senderName,
        item.remark,
        PriceUtils.formatPrice(item.amount) + "  " + (DateUtils.formatDate(item.createTime, "yyyy-MM-dd") ?: "")
    )

    override fun initData() {
        presenter.request(presenter.api().queryMyGift(), BasePresenter.SuccessCallback2<MyGiftList> { adapter.setNewData(it?.result) }, true)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, GiftHomeActivity::class.java))
        }
    }
}
