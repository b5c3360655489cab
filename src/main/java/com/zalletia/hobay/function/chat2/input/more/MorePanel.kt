/*
 * A panel of five action views on a light grey background, each forwarding its click to its own
 * nullable callback. All five views share one listener that dispatches by view id, so a click
 * whose callback is still null does nothing. The callbacks are read only when a click happens, so
 * callers assign them after construction.
 */
package com.zalletia.hobay.function.chat2.input.more

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.tanpinhui.R

class MorePanel @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, def: Int = 0) :
    LinearLayout(context, attributeSet, def) {

    /**
     * Dispatches by id to the callback of the same name; an id not listed here is ignored.
     */
    private val onClickListener = OnClickListener { v ->
        when (v.id) {
            R.id.tv_photo -> {
                onPhoto?.invoke(v)
            }
            R.id.tv_take_photo -> {
                onTakePhoto?.invoke(v)
            }
            R.id.tv_shop -> {
                onShop?.invoke(v)
            }
            R.id.tv_transfer -> {
                onTransfer?.invoke(v)
            }
            R.id.tv_hong_bao -> {
                onHongBao?.invoke(v)
            }
        }
    }

    init {
        // The background is set before inflating, and listeners are attached only after inflation,
        // because findViewById needs the inflated children.
        this.setBackgroundColor(ContextCompat.getColor(context, com.zalletia.hobay.R.color.f6f6f6))
        //获取面板view
        LayoutInflater.from(context).inflate(com.zalletia.hobay.R.layout.layout_more_panel, this)
        //添加监听
        arrayOf(
            findViewById<TextView>(com.zalletia.hobay.R.id.tv_photo),
            findViewById<TextView>(com.zalletia.hobay.R.id.tv_take_photo),
            findViewById<TextView>(com.zalletia.hobay.R.id.tv_shop),
            findViewById<TextView>(com.zalletia.hobay.R.id.tv_transfer),
            findViewById<TextView>(com.zalletia.hobay.R.id.tv_hong_bao)
        ).forEach {
            it.setOnClickListener(onClickListener)
        }

    }

    /**
     * These are initialised to null after the init block runs, which is harmless because no click
     * can reach the listener before construction completes.
     */
    var onPhoto: ((View) -> Unit)? = null
    var onTakePhoto: ((View) -> Unit)? = null
    var onShop: ((View) -> Unit)? = null
    var onTransfer: ((View) -> Unit)? = null
    var onHongBao: ((View) -> Unit)? = null
}
