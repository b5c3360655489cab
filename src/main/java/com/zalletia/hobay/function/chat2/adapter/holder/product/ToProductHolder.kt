/*
 * Shows a product message in a chat list: three lazily created views go into a lazily built
 * container, and each bind fills them from the product data of the message at list index pos - 1.
 */
package com.zalletia.hobay.function.chat2.adapter.holder.product

import android.view.View
import android.widget.RelativeLayout
import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.data.response.chat2.modul.custom.ProductMsg
import com.zalletia.hobay.function.chat2.adapter.holder.BaseToMsgHolder

class ToProductHolder(itemView: View) : BaseToMsgHolder(itemView) {
    val iv by lazy { ProductHolderHelper.createIv(context = context) }
    /**
     * Reading iv.id here makes sure iv is created first, so its id is available as the anchor.
     */
    val tvName by lazy { ProductHolderHelper.createTvName(context = context, anchorId = iv.id) }
    val tvPrice by lazy { ProductHolderHelper.createTvPrice(context = context, anchorId = iv.id) }

    override fun getChild(): RelativeLayout = childView

    val childView by lazy {
        ProductHolderHelper.createChild(context).apply {
            addView(iv)
            addView(tvName)
            addView(tvPrice)
        }
    }


    override fun onBind(pos: Int, list: MutableList<BaseMsg>, onItemClick: (View, BaseMsg, Int) -> Unit, onItemChildClick: (View, BaseMsg, Int) -> Unit) {
        super.onBind(pos, list, onItemClick, onItemChildClick)
        // Position pos maps to list index pos - 1, so pos 1 reads list[0]; messages that are not
        // ProductMsg leave the views unchanged.
        when (val t = list[pos - 1]) {
            is ProductMsg -> {
                // When canSee() is false or realDate is null, the views keep their current
                // content.
                if(!t.canSee()) return

                t.realDate?.also {
                    ProductHolderHelper.bind(iv, tvName, tvPrice, it)
                }

            }
        }
    }

}
