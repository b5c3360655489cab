/*
 * Builds the selectable category tags shown in a flow layout, styling each one and marking it when
 * its id is in a shared selection list. createItemView inflates the item and reads its selection
 * state from selectData. A click adds or removes the item, capping the selection at 30, then posts
 * RxBus code 20 so the owner redraws every tag. setSelectData must be called before the first tag
 * is built, since selectData is lateinit and read on each createItemView call.
 */
package com.zalletia.hobay.function.me.category

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zalletia.hobay.R
import com.zalletia.hobay.data.source.CategoryBean
import com.zalletia.hobay.event.RxBus
import com.zalletia.hobay.utils.DensityUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

/**
 * firstCategory is stamped onto every shown item and onto its matching selected entry, so each
 * selection carries the top-level category it was picked under.
 */
class CategoryTagAdapter(data: List<CategoryBean>?, val firstCategory: Int) :
    TagAdapter<CategoryBean>(data) {

    /**
     * Held by reference, not copied: clicks here change the same list the caller passed in.
     */
    private lateinit var selectData: ArrayList<CategoryBean>

    override fun getView(parent: FlowLayout?, position: Int, t: CategoryBean?): View {
        return createItemView(parent!!, position, t)
    }

    fun createItemView(parent: FlowLayout, position: Int, t: CategoryBean?): View {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_want_show, parent, false)
        val tvContentName = view.findViewById<TextView>(cn.tanpinhui.R.id.tv_name)
        val ivSelected = view.findViewById<View>(R.id.iv_select)
        applyTagStyle(tvContentName)
        // Reads the item through getItem(position) rather than t, so the text and id come from the
        // adapter's own data list.
        val itemData = getItem(position)
        tvContentName.text = itemData.name
        tvContentName.isSelected = false
        itemData.firstCategory = firstCategory
        ivSelected.visibility = View.GONE
        // Selection is matched by id, not by object identity, so an equal entry created elsewhere
        // still highlights this tag.
        for (item in selectData) {
            if (item.id == itemData.id) {
                tvContentName.isSelected = true
                ivSelected.visibility = View.VISIBLE
                item.firstCategory = firstCategory
                break
            }
        }
        // Toggles the selection: a second click removes the entry, and the size check applies only
        // to additions, so deselecting still works when 30 are chosen.
        tvContentName.setOnClickListener {
            val data = selectData.firstOrNull { it.id == itemData.id }
            if (data != null) {
                selectData.remove(data)
            } else {
                if (selectData.size >= 30) {
                    ToastUtils.show("标签总数最多30个")
                    return@setOnClickListener
                }
                selectData.add(itemData)
            }
            //通知刷新标签
            RxBus.getInstance().post(20, true)
        }
        return view
    }

    private fun applyTagStyle(textView: TextView) {
        val context: Context = textView.context
        //设置背景颜色
        val stateListDrawable = StateListDrawable()
        val cornerRadius = DensityUtils.dp2px(100f).toInt()
        val defaultColor = ContextCompat.getColor(context, R.color.EFF1F5)
        //默认背景
        val defaultDrawable = GradientDrawable()
        defaultDrawable.setColor(defaultColor)
        defaultDrawable.cornerRadius = cornerRadius.toFloat()
        //选中背景
        val selectedDrawable = GradientDrawable()
        selectedDrawable.setColor(defaultColor)
        selectedDrawable.cornerRadius = cornerRadius.toFloat()
        selectedDrawable.setStroke(1, ContextCompat.getColor(context, R.color.hobay_red))
        // The selected state must be added before the empty state set, because StateListDrawable
        // uses the first matching entry and an empty set matches every state.
        stateListDrawable.addState(intArrayOf(android.R.attr.state_selected), selectedDrawable)
        stateListDrawable.addState(intArrayOf(), defaultDrawable)
        textView.setBackgroundDrawable(stateListDrawable)
        //设置文字颜色
        val colors = intArrayOf(
            ContextCompat.getColor(context, R.color.hobay_red),
            ContextCompat.getColor(context, R.color.color_666666)
        )
        // Uses the same first-match order as the background: the selected state maps to the red
        // color, and any other state to the grey one.
        val states: Array<IntArray> = arrayOf(
            intArrayOf(android.R.attr.state_selected), intArrayOf())
        textView.setTextColor(ColorStateList(states, colors))
    }

    fun setSelectData(selectData: ArrayList<CategoryBean>) {
        this.selectData = selectData
    }
}
