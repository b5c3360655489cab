/*
 * Shows one row of SKU values as selectable text chips, with the row identified by index. A click
 * asks selectListener for approval before moving the selection. On first bind with nothing chosen,
 * position 0 is selected and reported automatically. setData tries to carry the selected name over
 * to a new list for rows other than row 0.
 */
package com.zalletia.hobay.function.home.productdetail2.entity.dialog

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BViewHolder
import com.zalletia.hobay.data.response.productdetail.ProductSku
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.getDp

class SkuSelectAdapter(private val index: Int,
                       private val noShow: (() -> Unit),
                       private val selectListener: ((index: Int, position: Int, id: Long) -> Boolean)
) : RecyclerView.Adapter<BViewHolder>() {
    /**
     * Stays null until setData runs, so getItemCount returns 0 before then.
     */
    private var data: List<ProductSku>? = null

    /**
     * 选中的position
     */
    private var selectedPosition = -1


    override fun onBindViewHolder(holder: BViewHolder, position: Int) {
        val view: TextView = holder.itemView as TextView
        val sku: ProductSku = data!![position]
        view.text = sku.value.trim()
        view.setOnClickListener {
            // If the listener returns false, the selection stays unchanged and only the toast
            // appears.
            if (selectListener(index, position, sku.id)) {
                selectedPosition = position
                selectName = view.text.toString()
                // Rebinds every item so the previously selected chip drops its selected state.
                notifyDataSetChanged()
            } else {
                ToastUtils.show("正在请求数据中")
            }
        }
        // Runs only when position 0 is bound. The listener's return value is ignored here.
        if (selectedPosition == -1) {
            if (position == 0) {
                selectedPosition = 0
                selectListener(index, position, sku.id)
                selectName = view.text.toString()
            }
        }

        // The selected state drives both the red text colour and the red border.
        view.isSelected = selectedPosition == position
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BViewHolder {
        val view = TextView(parent.context)
        view.gravity = Gravity.CENTER
        view.minWidth = 70.getDp()
        view.textSize = 13f
        view.setTextColor(createTextColor())
        view.setBackgroundDrawable(createBackground())
        view.setPadding(10.getDp(), 0, 10.getDp(), 0)
        view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, 28.getDp())
        return BViewHolder(
                view)
    }


    fun setData(skus: List<ProductSku>?) {
        // For row 0, selectedPosition is left as it was when new data arrives.
        if (index != 0) {
            if (!TextUtils.isEmpty(selectName)) {
                var hasSame = false
                // The listener is called once per match and the last match wins. For example, with
                // values Red, Blue, Red and selectName Red, it reports positions 0 and 2 and keeps
                // 2.
                skus?.forEachIndexed { index, productSku ->
                    val skuval = productSku.value.trim()
                    if (TextUtils.equals(selectName, skuval)) {
                        selectedPosition = index
                        selectListener(this.index, index, productSku.id)
                        hasSame = true
                    }
                }
                // A null list with a non-empty name also reaches this branch and calls noShow.
                if (!hasSame) {
                    selectName = ""
                    selectedPosition = -2
                    noShow.invoke()

                }
            }
        }
        data = skus
        notifyDataSetChanged()
    }
    /**
     * Holds the trimmed text of the chip selected by a click or by auto-select.
     */
    private var selectName: String = ""


    /**
     * 默认文字颜色selector
     */
    private fun createTextColor(): ColorStateList {
        val context = App.getContext()
        val list = intArrayOf(ContextCompat.getColor(context, R.color.hobay_red), ContextCompat.getColor(context, R.color.register_et_textcolror))
        // The empty state array matches any state, so the selected state must be listed first.
        val statelist = arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf())
        return ColorStateList(statelist, list)
    }

    /**
     * 默认背景
     */
    private fun createBackground(): StateListDrawable {
        val context = App.getContext()
        // The corners are 2dp, while setStroke's width of 1 is in pixels.
        val corners = 2f.getDp().toFloat()
        val red = GradientDrawable().apply {
            setStroke(1, ContextCompat.getColor(context, R.color.hobay_red))
            cornerRadius = corners
        }
        val gray = GradientDrawable().apply {
            setStroke(1, ContextCompat.getColor(context, R.color.login_gray))
            cornerRadius = corners
        }

        return StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_selected), red)
            addState(intArrayOf(), gray)
        }
    }
}
