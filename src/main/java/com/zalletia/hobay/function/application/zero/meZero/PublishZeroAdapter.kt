/*
 * Binds each PublishZeroBean to a row of item_product_manages, showing its title, stock, creation
 * time, price, image and review state. The status value chooses between an orange pending-review
 * label and a red rejection label that appends checkRemark. Edit and delete taps are passed to the
 * MeZeroClickListener given to the constructor.
 */
package com.zalletia.hobay.function.application.zero.meZero

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.data.request.zero.PublishZeroBean
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.utils.setGone

class PublishZeroAdapter(val listener: MeZeroClickListener) : BaseQuickAdapter<PublishZeroBean, BaseViewHolder>(R.layout.item_product_manages) {

    override fun convert(helper: BaseViewHolder, item: PublishZeroBean) {
        val reason = helper.getView<TextView>(cn.tanpinhui.R.id.tv_reason)
        val btnPublish = helper.getView<Button>(R.id.btn_up)
        // The publish button is hidden on every row, whatever the status.
        btnPublish.setVisibility(View.GONE)
        val btnUpdate = helper.getView<Button>(R.id.btn_edit)
        val btnDeleteAct = helper.getView<Button>(cn.tanpinhui.R.id.btn_delete)

        // Status 1 means the item is still waiting for review
        val showUpdate = item.status == 1
        setGone(showUpdate, btnUpdate, btnDeleteAct)

        // The listeners are set again on every bind, so a recycled row always reports the item it
        // currently shows.
        btnUpdate.setOnClickListener { listener.onEditClick(item) }
        btnDeleteAct.setOnClickListener { listener.onDeleteClick(item) }
        if (showUpdate) {
            reason.text = "未审核"
            reason.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.ff9600))
            reason.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tips_no_check, 0, 0, 0)
        } else {
            reason.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.hobay_red))
            reason.text = "审核未通过，原因：" + item.checkRemark
            reason.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tips_new, 0, 0, 0)
        }
        helper.setText(cn.tanpinhui.R.id.tv_title, item.title)
        helper.setText(R.id.tv_stock, "库存: " + item.stock)
        helper.setText(R.id.tv_create_time, DateUtils.format(item.createTime, "yyyy-MM-dd HH:mm"))
        PriceUtils.setPrice(item.price, helper.getView<TextView>(cn.tanpinhui.R.id.tv_price))
        ImageLoader.loadImage(helper.getView<ImageView>(cn.tanpinhui.R.id.iv_pic), item.imgUrl)

        // Scroll the review reason as a marquee when it is too long
        reason.setSingleLine()
        reason.ellipsize = TextUtils.TruncateAt.MARQUEE
        // A limit of -1 repeats the marquee forever. The focus settings are needed because a
        // TextView only runs a marquee while it is focused or selected.
        reason.marqueeRepeatLimit = -1
        reason.isFocusable = true
        reason.isFocusableInTouchMode = true
        reason.setHorizontallyScrolling(true)
    }
}
