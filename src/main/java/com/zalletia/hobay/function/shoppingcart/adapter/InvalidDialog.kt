/*
 * Shows a full-width dialog at the bottom of the screen that lists invalid items with their title,
 * reason and main image. onCreate sizes the window, inflates dialog_coupon, hides its confirm
 * button and binds an adapter to the items list. setData changes that list in place and refreshes
 * the adapter. A global-layout listener limits the window height to 0.718 of the screen height.
 */
package com.zalletia.hobay.function.shoppingcart.adapter

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.ImageView
import android.view.WindowManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.card.InvalidBean
import com.zalletia.hobay.utils.DensityUtils
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.utils.setGone
import kotlinx.android.synthetic.main.dialog_coupon.*

class InvalidDialog(context: Context) : Dialog(context, R.style.ShareStyle) {

    // The adapter holds this same list instance, so setData clears and refills it rather than
    // replacing it.
    private val items = ArrayList<InvalidBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            decorView.setPadding(0, 0, 0, 0)
            val params = attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            }
            // Assigning attributes back to the window applies the new width, height and gravity.
            attributes = params
            // 限制弹窗最大高度为屏幕高度的 0.718
            decorView.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(this, params))
        }

        setContentView(R.layout.dialog_coupon)
        setCanceledOnTouchOutside(true)
        initViews()
    }

    private fun initViews() {
        rv.setBackgroundColor(Color.TRANSPARENT)
        setGone(true, tv_confirm)
        tv_title.text = "异常提醒"
        // 关闭
        iv_delete.setOnClickListener { dismiss() }
        rv.adapter = getAdapter()
    }

    // A null list just empties the dialog. rv is null-checked, so if this is called before
    // onCreate sets the content view, only items is filled; the adapter created later reads that
    // list.
    fun setData(list: List<InvalidBean>?) {
        items.apply {
            clear()
            list?.let(::addAll)
        }
        rv?.adapter?.notifyDataSetChanged()
    }

    private fun getAdapter() = object : BaseQuickAdapter<InvalidBean, BaseViewHolder>(R.layout.item_dialog_invalid, items) {
        override fun convert(helper: BaseViewHolder?, item: InvalidBean?) {
            // A row whose holder or item is null is left unbound.
            if (helper != null && item != null) {
                helper.setText(R.id.tv_title, item.title)
                        .setText(R.id.tv_invalid_reason, item.reason)
                ImageLoader.loadImage(helper.getView<ImageView>(R.id.iv_product_pic), item.mainImageUrl)
            }
        }
    }

    private class GlobalLayoutListener(private val window: Window, private val params: WindowManager.LayoutParams) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // For example, a 2000 px tall screen gives a cap of 1436 px, so a decor view measured
            // at 1600 px shrinks the window to 1436 px.
            val maxHeight = (DensityUtils.getDisplayMetrics().heightPixels * 0.718).toInt()
            val measuredHeight = window.decorView.measuredHeight
            if (measuredHeight > maxHeight) {
                params.height = maxHeight
                window.attributes = params
            }
            // The listener stays attached until the decor view has a non-zero measured height, so
            // passes that run before measurement do not remove it. removeOnGlobalLayoutListener
            // needs API 16, so on older devices the listener is never removed.
            if (measuredHeight > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    }
}
