/*
 * Shows a list of products from VoucherUseResp entries in a centred, full-width dialog that closes
 * on an outside tap or a tap on the tv button. The list is held in one field that setData
 * replaces. ProductAdapter and ProductViewHolder are inner classes that read that same field, so
 * the row count and each row follow the latest list. setData may run before or after onCreate,
 * since the adapter attached in onCreate reads the stored list when it lays out.
 */
package com.zalletia.hobay.function.shoppingcart.coupon.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.vouchercenter.VoucherUseResp
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.image.ImageLoader
import com.ruffian.library.widget.RTextView

class LookProductDialog(context: Context) : Dialog(context, R.style.SelectStyle) {

    private var vouchers: List<VoucherUseResp?>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 设置窗口大小、显示位置
        val dialogWindow: Window? = window

        if (dialogWindow != null) {
            // Clears the decor view padding so the MATCH_PARENT width spans the whole window
            // rather than being inset by the background padding.
            dialogWindow.decorView.setPadding(0, 0, 0, 0)

            val lp = dialogWindow.attributes

            lp.width = WindowManager.LayoutParams.MATCH_PARENT // 宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT // 高度
            lp.gravity = Gravity.CENTER // 位置
            dialogWindow.attributes = lp
        }

        setContentView(R.layout.dialog_look_product)

        setCanceledOnTouchOutside(true)

        val rv = findViewById<RecyclerView>(R.id.rv)
        rv.adapter = ProductAdapter()

        findViewById<RTextView>(R.id.tv).setOnClickListener {
            dismiss()
        }
    }

    fun setData(data: List<VoucherUseResp?>?) {
        vouchers = data
        // Before onCreate has set the content view, the lookup finds nothing and the safe calls
        // skip the refresh; the adapter attached later in onCreate then reads the stored list.
        findViewById<RecyclerView>(R.id.rv)?.adapter?.notifyDataSetChanged()
    }

    inner class ProductAdapter : RecyclerView.Adapter<ProductViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
            return ProductViewHolder(
                parent,
                LayoutInflater.from(parent.context).inflate(R.layout.item_look_product, parent, false)
            )
        }

        override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
            holder.bindItem(position)

        }

        override fun getItemCount(): Int {
            // A null list shows no rows.
            return vouchers?.size ?: 0
        }

    }

    inner class ProductViewHolder(parent: ViewGroup, itemView: View) : BaseViewHolder(itemView) {

        fun bindItem(position: Int) {
            // Reads the dialog's current list by position; a null entry binds nothing.
            val voucherUseResp = vouchers?.get(position)
            voucherUseResp?.let { data ->
                setText(R.id.tv_title, data.title)
                getView<TextView>(R.id.tv_price).run {
                    typeface = PriceUtils.getPriceTypeface()
                    // The price is formatted, then turned into display text, and drawn in the
                    // price typeface set just above.
                    text = PriceUtils.toPriceText(PriceUtils.formatPrice(data.price))
                }
                ImageLoader.loadImage(getView<ImageView>(R.id.iv_pic), data.imageUrl)
            }
        }
    }
}
