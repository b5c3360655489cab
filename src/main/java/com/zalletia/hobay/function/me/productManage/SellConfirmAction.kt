/*
 * Records the handler's tab position in the fragment's deleteType, then asks the presenter to sell
 * the stored request at the stored position.
 */
package com.zalletia.hobay.function.me.productManage

import com.zalletia.hobay.data.request.publishproduct.ProductManageDetailReq

class SellConfirmAction(
    private val handler: ProductManageClickHandler,
    private val req: ProductManageDetailReq,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        handler.fragment.deleteType = handler.position
        handler.fragment.presenter.sell(req, position)
    }
}
