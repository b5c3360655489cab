/*
 * Shows a received product message in a chat row. The base holder hosts the view that getChild
 * returns. This class lazily builds an image, a name and a price into one container through
 * ProductHolderHelper. Each bind then fills those views from the message's product data.
 */
package com.zalletia.hobay.function.chat2.adapter.holder.product

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.data.response.chat2.modul.custom.ProductMsg
import com.zalletia.hobay.function.chat2.adapter.holder.BaseFromMsgHolder

// 接收的
class FromProductHolder(itemView: View)
    : BaseFromMsgHolder(itemView) {

    val iv: ImageView by lazy {
        ProductHolderHelper.createIv(context)
    }
    val tvName: TextView by lazy {
        // Reading iv.id here creates iv first, so the name is anchored to the image's id.
        ProductHolderHelper.createTvName(context, iv.id)
    }
    val tvPrice: TextView by lazy {
        ProductHolderHelper.createTvPrice(context, iv.id)
    }
    val childView: RelativeLayout by lazy {
        ProductHolderHelper.createChild(context).apply {
            addView(iv)
            addView(tvName)
            addView(tvPrice)
        }
    }

    // 子视图
    override fun getChild(): RelativeLayout {
        return childView
    }

    override fun onBind(pos: Int, list: MutableList<BaseMsg>, onItemClick: (View, BaseMsg, Int) -> Unit, onItemChildClick: (View, BaseMsg, Int) -> Unit) {
        super.onBind(pos, list, onItemClick, onItemChildClick)

        // Reads the entry one before pos, so pos 3 binds list[2]. A non-product entry yields null,
        // and the bind returns early.
        val msgOrigin = (list[pos - 1]) as? ProductMsg

        if (msgOrigin == null || !msgOrigin.canSee()) {
            return
        }

        // 商品详情
        val msgProductBean = msgOrigin.realDate ?: return
        ProductHolderHelper.bind(iv, tvName, tvPrice, msgProductBean)
    }

}
