/*
 * Shows a product card with a send button in a chat list. create inflates the row layout, and the
 * constructor looks up its views once. onBind fills them from the FloatProductMsg at list index
 * pos - 1 and routes send taps to the child-click callback. init does nothing, and onAddDisposable
 * stays null unless it is set from outside.
 */
package com.zalletia.hobay.function.chat2.adapter.holder.productFloat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.tanpinhui.R
import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.data.response.chat2.modul.FloatProductMsg
import com.zalletia.hobay.function.chat2.adapter.ChatAdapter
import com.zalletia.hobay.function.chat2.adapter.holder.IHolder
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.view.tv.PriceTextBuilder
import io.reactivex.disposables.Disposable

class FloatProductHolder(view: View) : RecyclerView.ViewHolder(view), IHolder<BaseMsg> {
    companion object {

        fun create(parent: ViewGroup): FloatProductHolder {
            // The row is inflated with attachToRoot set to false, so the RecyclerView attaches it
            // itself while parent still supplies the layout params.
            val inflate = LayoutInflater.from(parent.context)
                .inflate(com.zalletia.hobay.R.layout.item_send_product, parent, false)
            return FloatProductHolder(inflate)
        }
    }

    val context = view.context
    val tvSend = view.findViewById<TextView>(R.id.tv_send)
    val tvPrice = view.findViewById<TextView>(com.zalletia.hobay.R.id.iv_price)
    val productTitle = view.findViewById<TextView>(R.id.tv_product_title)
    val productImg = view.findViewById<ImageView>(R.id.iv_product_img)

    override var onAddDisposable: ((Disposable) -> Unit)? = null

    override fun init(chatAdapter: ChatAdapter) {

    }

    override fun onBind(pos: Int, list: MutableList<BaseMsg>, onItemClick: (View, BaseMsg, Int) -> Unit, onItemChildClick: (View, BaseMsg, Int) -> Unit) {
        when (val msg = list[pos - 1]) {
            is FloatProductMsg -> {
                val product = msg.product
                // Each bind replaces the listener, so a tap always reports the message and
                // position of the latest bind.
                tvSend.setOnClickListener { onItemChildClick(it, msg, pos) }
                ImageLoader.load(productImg, product.imageUrl)
                productTitle.text = product.productName
                val price = product.fixPrice
                // A null fixPrice shows a fixed fallback text; otherwise the price is converted to
                // Double and formatted together with productType.
                if (price != null) {
                    tvPrice.text = PriceTextBuilder(price.toDouble(), product.productType).build()
                } else {
                    tvPrice.text = "未知价格"
                }

            }
        }
    }


}
