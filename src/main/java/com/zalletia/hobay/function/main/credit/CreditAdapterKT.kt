/*
 * Adapts a mixed list of credit entries to three row layouts, chosen by each entity's itemType.
 * Every bind goes through bindCreditItem. Normal and special rows are filled from a CreditItemBean
 * and differ in how completion is shown, while tip rows get only their layout and no data.
 */
package com.zalletia.hobay.function.main.credit

import android.widget.RatingBar
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.data.source.CreditItemBean
import com.zalletia.hobay.data.source.CreditItemType

class CreditAdapterKT(data: MutableList<MultiItemEntity>?) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    /**
     * These values must match the itemType that entities report, because addItemType and the
     * branches in bindCreditItem both key on them.
     */
    companion object {
        @JvmStatic
        val TYPE_NORMAL = 0
        @JvmStatic
        val TYPE_TIP = 1
        @JvmStatic
        val TYPE_SPECIAL = 2
    }

    init {
        addItemType(TYPE_NORMAL, R.layout.item_credit)
        addItemType(TYPE_TIP, R.layout.item_credit_tips)
        addItemType(TYPE_SPECIAL, R.layout.item_credit_special)
    }

    override fun convert(viewHolder: BaseViewHolder, item: MultiItemEntity) {
        bindCreditItem(viewHolder, item)
    }

    protected fun bindCreditItem(holder: BaseViewHolder?, entity: MultiItemEntity?) {
        if (holder == null || entity == null) return
        // TYPE_TIP rows fall through here, so their layout shows only its static content.
        if (entity.itemType == TYPE_NORMAL || entity.itemType == TYPE_SPECIAL) {
            // Entities of another class are skipped silently, which makes the cast below always
            // succeed.
            if(entity !is CreditItemBean) return
            // Registering btn_process routes its taps to the adapter's child-click listener
            // instead of the row click.
            holder.addOnClickListener(R.id.btn_process)
            val credit = entity as CreditItemBean
            holder.setText(cn.tanpinhui.R.id.tv_title, credit.title)
            var ratingBar: RatingBar = holder.itemView.findViewById(R.id.ratingBar)
            // The star count is the score itself, so a score of 3 draws three stars.
            ratingBar.numStars = credit.score
            holder.setText(cn.tanpinhui.R.id.tv_des, credit.des)
            // In normal rows, iv_right and btn_process are always in opposite visibility states: a
            // finished item shows iv_right, an unfinished one shows the button.
            if (credit.itemType == TYPE_NORMAL) {
                holder.setVisible(cn.tanpinhui.R.id.iv_right, credit.finished())
                holder.setVisible(R.id.btn_process, !credit.finished())
            } else {
                // In special rows the button always stays visible and its label reports completion
                // instead.
                holder.setVisible(R.id.btn_process, true)
                holder.setText(R.id.btn_process, if (credit.finished()) "已完成" else App.getInstance().getString(R.string.go_finish))
                // Company and personal info get their own icons, and any other type sets resource
                // 0, leaving the icon without an image.
                when (credit.type) {
                    CreditItemType.COMPANY_INFO -> holder.setImageResource(cn.tanpinhui.R.id.iv_icon, R.drawable.ic_credit_company)
                    CreditItemType.PERSONAL_INFO -> holder.setImageResource(cn.tanpinhui.R.id.iv_icon, R.drawable.ic_credit_personal)
                    else -> holder.setImageResource(cn.tanpinhui.R.id.iv_icon, 0)
                }
            }
        }
    }
}
