/*
 * Shows text items as a single-choice list, with a check icon only on the row whose layout
 * position equals selectedPosition. The click-listener override wraps the caller's listener, so
 * the check mark moves and redraws before the caller hears of the tap.
 */
package com.zalletia.hobay.function.home.taskcenter.publish

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.utils.PriceUtils

class ChooseListAdapter (
    var selectedPosition:Int
) : BaseQuickAdapter<CharSequence, BaseViewHolder>(R.layout.item_dialog_choose_list) {

    override fun convert(helper: BaseViewHolder?, item: CharSequence?) {
        if(helper != null && item != null){
            helper.setText(R.id.tv_dialog_item, item)
                .setTypeface(R.id.tv_dialog_item, PriceUtils.getTypeface())

            // Both branches are needed because recycled rows keep the icon visibility of the item
            // they showed before.
            if(helper.layoutPosition == selectedPosition){
                helper.setVisible(R.id.iv_item_checked, true)
            } else {
                helper.setVisible(R.id.iv_item_checked, false)
            }
        }
    }

    override fun setOnItemClickListener(listener: OnItemClickListener?) {
        super.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // Tapping row 2 while row 0 is selected saves 0, stores 2 and rebinds only rows 0
                // and 2. Tapping the selected row redraws nothing but still reaches the listener.
                if(selectedPosition != position){
                    val oldPosition = selectedPosition
                    selectedPosition = position
                    notifyItemChanged(oldPosition)
                    notifyItemChanged(selectedPosition)
                }
                listener?.onItemClick(adapter, view, position)
            }
        })
    }
}
