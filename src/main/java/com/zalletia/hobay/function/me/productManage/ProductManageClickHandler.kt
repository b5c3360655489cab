package com.zalletia.hobay.function.me.productManage

import com.zalletia.hobay.R
import com.zalletia.hobay.data.request.publishproduct.ProductManageDetailReq
import com.zalletia.hobay.data.response.ProductInfoResponse
import com.zalletia.hobay.dialog.select.SelectDialog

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

    fun onCancel(item: ProductInfoResponse, index: Int) {
        fragment.presenter.cancel(item.id, index)
    }
}
