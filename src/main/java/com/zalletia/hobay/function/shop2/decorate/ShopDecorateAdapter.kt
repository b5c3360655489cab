/*
 * Binds each ShopDecorateInfo to an item_shop_decorate row by showing its image and title,
 * highlighting the selected row and disabling that row's set button.
 */
package com.zalletia.hobay.function.shop2.decorate

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.shop.ShopDecorateInfo

class ShopDecorateAdapter(date: MutableList<ShopDecorateInfo>?) :
    BaseQuickAdapter<ShopDecorateInfo, BaseViewHolder>(R.layout.item_shop_decorate, date) {
    override fun convert(helper: BaseViewHolder?, item: ShopDecorateInfo?) {
        if (helper == null || item == null) {
            return
        }
        // Taps on btn_set reach the adapter's child-click listener rather than the row click.
        helper.addOnClickListener(R.id.btn_set)
        helper.setImageResource(R.id.iv_bg, item.src)
        helper.setText(R.id.tv_name, item.title)

        // Selection is written only when it differs, so rebinding an unchanged row leaves the view
        // alone.
        if(helper.getView<View>(R.id.root).isSelected != item.isSelected) {
            helper.getView<View>(R.id.root).isSelected = item.isSelected
        }
        // The button is enabled exactly when the item is unselected, so the current choice cannot
        // be set again.
        if(helper.getView<View>(R.id.btn_set).isEnabled != !item.isSelected) {
            helper.getView<View>(R.id.btn_set).isEnabled = !item.isSelected
        }
    }
}
