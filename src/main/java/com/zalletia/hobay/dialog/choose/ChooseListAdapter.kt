package com.zalletia.hobay.dialog.choose

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R

/**
 * Rows of titles; the row whose item isSelect the selected one is checked.
 */
class ChooseListAdapter<T : ItemTitle> : BaseQuickAdapter<T, BaseViewHolder>(R.layout.item_dialog_choose_list) {
    private var selected: T? = null

    override fun convert(helper: BaseViewHolder, item: T) {
        helper.setText(R.id.tv_dialog_item, item.getTitle())
            .setVisible(R.id.iv_item_checked, item.isSelect(selected))
    }

    fun select(item: T?) {
        selected = item
        notifyDataSetChanged()
    }
}
