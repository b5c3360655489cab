/*
 * Handles a click by passing its stored request and list position to the delete call on the
 * handler's fragment presenter.
 */
package com.zalletia.hobay.function.me.productManage

import android.view.View
import com.zalletia.hobay.data.request.publishproduct.ProductManageDetailReq

class DeleteClickListener(
    private val handler:ProductManageClickHandler,
    private val req: ProductManageDetailReq,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        handler.fragment.presenter.delete(req, position)
    }
}
