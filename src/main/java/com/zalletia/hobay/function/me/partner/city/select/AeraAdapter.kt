/*
 * Backs an expandable list of partner agency cities: each group is one entry of the list given to
 * setData and shows its city name with an up or down arrow. A group's children are a note row at
 * position 0, followed by one row for each entry in that group's children. Rows whose signed value
 * is -1 show a checkbox. Ticking it adds the item to a shared selection list, which keeps all
 * picks in one city and never mixes a city-level pick (empty areaCode) with area picks. Each
 * selection change calls the callback given to setChange.
 */
package com.zalletia.hobay.function.me.partner.city.select

import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseExpandableListAdapter
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.me.partner.PartnerCityResp
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.getDp
import com.zalletia.hobay.utils.setGone

class AeraAdapter : BaseExpandableListAdapter() {

    companion object {
        // Child type of the note row shown first in every group
        @JvmStatic
        val DESC = 0
    }

    /**
     * Null until setData; getGroupCount then reports 0, so the list never asks for group or child
     * views, and the data!! reads below are not reached.
     */
    private var data: List<PartnerCityResp>? = null

    /**
     * Picks in the order they were ticked; the checkbox listener compares a new pick only against
     * the last one.
     */
    private val selectArea = ArrayList<PartnerCityResp>()

    private var change: (() -> Unit)? = null

    override fun getChild(groupPosition: Int, childPosition: Int) = null

    override fun getGroup(groupPosition: Int) = null

    override fun getChildId(groupPosition: Int, childPosition: Int) = childPosition.toLong()

    override fun getGroupId(groupPosition: Int) = groupPosition.toLong()

    override fun hasStableIds() = false

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        val context = parent.context
        val view = if (convertView == null) {
            TextView(parent.context).apply {
                layoutParams = AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, getDp(45))
                setBackgroundColor(Color.WHITE)
                textSize = 15f
                setTextColor(ContextCompat.getColor(App.getInstance(), R.color.register_et_textcolror))
                gravity = Gravity.CENTER_VERTICAL
                setPadding(getDp(15), 0, getDp(15), 0)
            }
        } else {
            convertView as TextView
        }
        // Set on every bind because a recycled view may still carry the arrow of a group in the
        // opposite state.
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (isExpanded) R.drawable.ic_up else R.drawable.ic_down, 0)
        view.text = data!![groupPosition].cityName
        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        val type = getChildType(groupPosition, childPosition)
        val context = parent.context
        val data = this.data!![groupPosition]
        return if (type == DESC) {
            val view = (convertView ?: TextView(context).apply {
                textSize = 12f
                setTextColor(ContextCompat.getColor(context, R.color.login_gray))
                setPadding(getDp(15), getDp(15), getDp(15), getDp(15))
                setLineSpacing(0f, 1.4f)
                layoutParams = AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT)
            }) as TextView
            view.text = data.note
            setGone(TextUtils.isEmpty(data.note), view)
            view
        } else {
            val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_select_area, parent, false)
            // The bottom padding is 15dp on a group's last row and 7dp otherwise. It is reset on
            // every bind because views are reused across positions.
            view.setPadding(0, 0, 0, if (isLastChild) getDp(15) else getDp(7))
            val tvName = view.findViewById<TextView>(cn.tanpinhui.R.id.tv_name)
            val tvMoney = view.findViewById<TextView>(cn.tanpinhui.R.id.tv_money)
            val tvSelect = view.findViewById<TextView>(cn.tanpinhui.R.id.tv_select)
            val tvSelectCb = view.findViewById<CheckBox>(cn.tanpinhui.R.id.cb)
            // Position 0 is the note row, so child n maps to children[n - 1]; e.g. childPosition 3
            // shows children[2]. When children is null the count is 1, so this line is never
            // reached.
            val item = data.children[childPosition - 1]
            tvName.text = if (TextUtils.isEmpty(item.areaName)) item.cityName else item.areaName
            tvMoney.text = "定金: ${PriceUtils.format(item.deposit)}"
            tvSelectCb.visibility = View.GONE
            tvSelect.visibility = View.VISIBLE
            when (item.signed) {
                -1 -> {
                    tvSelect.visibility = View.INVISIBLE
                    tvSelectCb.visibility = View.VISIBLE
                }
                1 -> {
                    tvSelect.setTextColor(ContextCompat.getColor(context, R.color.login_gray))
                    tvSelect.text = "已签约"
                }
                2 -> {
                    tvSelect.setTextColor(ContextCompat.getColor(context, R.color.hobay_red))
                    tvSelect.text = "已预定"
                }
                3 -> {
                    tvSelect.setTextColor(ContextCompat.getColor(context, R.color.hobay_red))
                    tvSelect.text = "正在支付"
                }
            }
            // The listener is detached first so that setting isChecked on a recycled row does not
            // fire the listener bound for the row it showed before.
            tvSelectCb.setOnCheckedChangeListener(null)
            tvSelectCb.isChecked = selectArea.contains(item)
            tvSelectCb.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    // Example: with area A of city X selected, area B of city Y is refused. Once a
                    // city-level item (empty areaCode) is picked, nothing else can be added. A
                    // city-level item is refused whenever anything is already selected.
                    if (selectArea.isNotEmpty()) {
                        val data = selectArea.last()
                        //只有选择的城市一致的情况下才能继续
                        if (!TextUtils.equals(data.cityCode, item.cityCode)) {
                            ToastUtils.show("只能选择同一城市的区域")
                            // Unchecking here re-enters this listener in the else branch, where
                            // remove finds nothing and change still runs.
                            tvSelectCb.isChecked = false
                            return@setOnCheckedChangeListener
                        }
                        if (TextUtils.isEmpty(data.areaCode)) {
                            ToastUtils.show("选择城市代理不能选择区域代理")
                            tvSelectCb.isChecked = false
                            return@setOnCheckedChangeListener
                        }
                        if (TextUtils.isEmpty(item.areaCode)) {
                            ToastUtils.show("选择区域代理不能再选择城市代理")
                            tvSelectCb.isChecked = false
                            return@setOnCheckedChangeListener
                        }
                    }
                    selectArea.add(item)
                } else {
                    selectArea.remove(item)
                }
                change?.invoke()
            }
            view
        }
    }

    /**
     * Adds one row for the note, so a group with 3 children reports 4.
     */
    override fun getChildrenCount(groupPosition: Int) = 1 + (data!![groupPosition].children?.size ?: 0)

    override fun getGroupCount() = data?.size ?: 0

    override fun isChildSelectable(groupPosition: Int, childPosition: Int) = false

    override fun getChildTypeCount() = super.getChildTypeCount() + 1

    /**
     * The base adapter reports one type, numbered 0. Shifting it by one gives two types: 0 (DESC)
     * for the note row and 1 for every area row, so recycled views never cross between the two
     * layouts.
     */
    override fun getChildType(groupPosition: Int, childPosition: Int) = if (childPosition == 0) DESC else super.getChildType(groupPosition, childPosition) + 1

    /**
     * Returns the live list, not a copy, so callers see later ticks, and any change they make
     * alters what rebinding shows as checked.
     */
    fun getSelectArea(): ArrayList<PartnerCityResp> = selectArea

    fun setChange(change: () -> Unit) {
        this.change = change
    }

    /**
     * Clearing here drops picks that may refer to items from the previous list before every
     * visible row is rebound.
     */
    fun setData(d: List<PartnerCityResp>?) {
        data = d
        selectArea.clear()
        super.notifyDataSetChanged()
    }
}
