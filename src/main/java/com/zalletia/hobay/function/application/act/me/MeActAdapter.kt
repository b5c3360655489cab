/*
 * Binds each of the user's activity sign-ups to a list row, filling in the sign-up date, promotion
 * title, first image, a takedown marker, option name and price.
 */
package com.zalletia.hobay.function.application.act.me

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import android.widget.ImageView
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.act.MeActListResponse
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.image.ImageLoader

class MeActAdapter : BaseQuickAdapter<MeActListResponse, BaseViewHolder>(R.layout.item_me_act) {

    override fun convert(helper: BaseViewHolder, item: MeActListResponse) {
        helper.setText(R.id.tv_registration_time, DateUtils.format(item.createTime, "yyyy年MM月dd号") + "  报名")
        item.promotionWithImage?.let {

            helper.setText(cn.tanpinhui.R.id.tv_title, it.title)
            // Elvis binds tighter than the comparison, so a null or empty image list skips image
            // loading.
            if (it.promotionImages?.size ?: 0 > 0) {
                ImageLoader.loadImage(helper.getView<ImageView>(R.id.iv_act_pic), it.promotionImages!![0].imageUrl)
            }

            // The down marker shows only when realDelete is 2; any other value hides it.
            helper.setVisible(R.id.iv_down,it.realDelete == 2)
        }

        val price = item.promotionOption?.price

        helper.setText(cn.tanpinhui.R.id.tv_desc, item.promotionOption?.name)

        // A missing price and 0.0 both show the free-activity label instead of a formatted amount.
        if (price == null || price == 0.0) {
            helper.setText(cn.tanpinhui.R.id.tv_price, "免费活动")
        } else {
            PriceUtils.showPrice(price, helper.getView(cn.tanpinhui.R.id.tv_price))
        }


    }
}
