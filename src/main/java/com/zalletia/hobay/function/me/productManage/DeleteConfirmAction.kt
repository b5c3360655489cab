/*
 * As a no-argument function, runs the handler's fragment presenter delete with the stored request
 * and position when invoked.
 */
package com.zalletia.hobay.function.me.productManage

import com.zalletia.hobay.data.request.publishproduct.ProductManageDetailReq

class DeleteConfirmAction(
    private val handler: ProductManageClickHandler,
    private val req: ProductManageDetailReq,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        handler.fragment.presenter.delete(req, position)
    }
}
