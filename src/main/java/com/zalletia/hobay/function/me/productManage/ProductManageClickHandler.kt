package com.zalletia.hobay.function.me.productManage

import android.os.Bundle
import com.zalletia.hobay.R
import com.zalletia.hobay.base.CommonActivity
import com.zalletia.hobay.data.request.publishproduct.ProductManageDetailReq
import com.zalletia.hobay.data.response.ProductInfoResponse
import com.zalletia.hobay.dialog.select.SelectDialog
import com.zalletia.hobay.function.publishproduct.card.PublishProductCardFragment
import com.zalletia.hobay.function.publishproduct.product.PublishProductFragment
import com.zalletia.hobay.function.publishproduct.service.PublishProductServiceFragment

/**
 * The buttons of a row of the goods of one tab (position): take off sale, put on sale, delete,
 * withdraw from review. Goods in the swap area are warned about first; other goods are deleted once
 * the user confirms.
 */
class ProductManageClickHandler(val fragment: ProductManageFragKT, val position: Int) {

    fun onStopSell(item: ProductInfoResponse, index: Int) {
        val req = ProductManageDetailReq(item.id)
        val action = { fragment.presenter.stopSell(req, index) }
        if (item.swap) fragment.swapTip(action) else action()
    }

    fun onSell(item: ProductInfoResponse, index: Int) {
        SellConfirmAction(this, ProductManageDetailReq(item.id), index).invoke()
    }

    fun onDelete(item: ProductInfoResponse, index: Int) {
        fragment.deleteType = position
        val req = ProductManageDetailReq(item.id)
        if (item.swap) {
            fragment.swapTip(DeleteConfirmAction(this, req, index))
        } else {
            SelectDialog(fragment.requireActivity())
                .setDialogTitle("确定删除该商品吗？")
                .setRightText(fragment.getString(R.string.delete))
                .setRightClickListener(DeleteClickListener(this, req, index))
                .show()
        }
    }

    /** Opens the goods' own form (physical, card or service by first category) on the stored goods. */
    fun onEdit(item: ProductInfoResponse) {
        val form = when (item.firstCategory) {
            2 -> PublishProductCardFragment::class.java
            3 -> PublishProductServiceFragment::class.java
            else -> PublishProductFragment::class.java
        }
        val bundle = Bundle()
        bundle.putLong("productId", item.id)
        CommonActivity.start(fragment.requireActivity(), fragment.getString(R.string.publish_product), form, bundle)
    }

    fun onCancel(item: ProductInfoResponse, index: Int) {
        fragment.presenter.cancel(item.id, index)
    }
}
