/*
 * Shows a list of preset recharge amounts followed by one final row where the user types a custom
 * amount, and tracks which row is selected. setData supplies the preset rows and resets the
 * selection to the first row; the row count is the preset count plus one, and the last position is
 * drawn with the input layout. Selecting a row, or editing while the input row is selected,
 * reports an amount through onMoneySelected. Losing focus or an editor action on the input field
 * reports through onInputConfirm. setInputBean supplies the gift shown for a typed amount, and
 * getMoney reads whichever amount is selected.
 */
package com.zalletia.hobay.function.me.assets.serviceCharge.recharge2

import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.me.assets.RechargeBean
import com.zalletia.hobay.data.response.me.assets.RechargeResp2
import com.zalletia.hobay.function.me.specialsell.SimpleTextWatcher
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.setGone

class RechargeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<RechargeResp2.ChargeAndGiveResultBean>? = null
    /**
     * Index of the highlighted row; itemCount - 1 means the input row.
     */
    private var selectPosition = 0
    private var callBack: RechargeCallBack? = null
    /**
     * Last parsed value of the input field, 0.0 when the field is empty; kept here so the text
     * survives rebinding.
     */
    private var inputMoney: Double = 0.0
    private var inputBean: RechargeBean? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Views are looked up at bind time, so a plain anonymous holder is enough.
        val view = LayoutInflater.from(parent.context).inflate(if (viewType == INPUT) R.layout.item_recharge_select else R.layout.item_recharge, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == INPUT) {
            bindInputHolder(position, holder)
        } else {
            bindItemHolder(position, holder)
        }
    }

    private fun bindInputHolder(i: Int, holder: RecyclerView.ViewHolder) {
        val etMoney = holder.itemView.findViewById<EditText>(cn.tanpinhui.R.id.et_money)
        val tvGift = holder.itemView.findViewById<TextView>(R.id.tv_gift)
        // Only a nonzero amount is written back, so an empty field stays empty instead of showing
        // a formatted zero.
        if (inputMoney != 0.0)
            etMoney.setText(PriceUtils.formatPrice(inputMoney))
        tvGift.text = ""
        // Elvis binds tighter than ==, so a null inputBean compares -1.0 and the gift stays blank
        // for any non-negative typed amount.
        if (inputBean?.payAmount ?: -1.0 == inputMoney) {
            tvGift.text = "送" + PriceUtils.formatPrice(inputBean!!.give)
            setGone(inputBean!!.give == 0.0, tvGift)
        }

        (etMoney.tag as? TextWatcher)?.let { etMoney.removeTextChangedListener(it) }
        val watcher = object : SimpleTextWatcher() {
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                val str = charSequence.toString().trim()
                if (TextUtils.isEmpty(str)) {
                    inputMoney = 0.0
                    return
                }
                try {
                    //                    内容变化时获取正确的金额
                    inputMoney = str.toDouble()
                    // Live edits reach the callback only while the input row is the selected one.
                    if (selectPosition == itemCount - 1) {
                        callBack?.onMoneySelected(inputMoney)
                    }
                } catch (e3: Exception) {
                    e3.printStackTrace()
                    ToastUtils.showToast("请输入正确的金额")
                    // Clearing the field runs this watcher again with empty text, which resets
                    // inputMoney to 0.0.
                    etMoney.setText("")
                }
            }
        }
        etMoney.tag = watcher
        etMoney.addTextChangedListener(watcher)

//        失去焦点时，确定金额
        etMoney.onFocusChangeListener = View.OnFocusChangeListener { view, b -> if (!b) commitInput() }
        // Returning false lets the default handling of the editor action continue after action id
        // 6 commits.
        etMoney.setOnEditorActionListener { _, i, _ ->
            if (i == 6) {
                commitInput()
            }
            false
        }

        holder.itemView.setOnClickListener {
            if (i == selectPosition)
                return@setOnClickListener
            selectPosition = i
            notifyDataSetChanged()
            // Reports the typed amount as it stands, 0.0 if the field is empty.
            callBack?.onMoneySelected(inputMoney)
        }

//        设置背景及颜色
        if (i == selectPosition) {
            holder.itemView.setBackgroundResource(R.drawable.shape_red_corner)
            etMoney.setTextColor(ContextCompat.getColor(App.getContext(), R.color.hobay_red))
            tvGift.setTextColor(ContextCompat.getColor(App.getContext(), R.color.hobay_red))
        } else {
            tvGift.setTextColor(ContextCompat.getColor(App.getContext(), R.color.register_et_textcolror))
            etMoney.setTextColor(ContextCompat.getColor(App.getContext(), R.color.register_et_textcolror))
            holder.itemView.setBackgroundResource(R.drawable.shape_color_dddddd)
        }
    }

//    确定金额的方法
    private fun commitInput() {
        // For example, with payAmount 100, a typed 100 is not reported while a typed 150 is.
        if (inputMoney > 0 && (inputBean == null || inputMoney != inputBean?.payAmount)) {
            callBack?.onInputConfirm(inputMoney)
        }
    }

    private fun bindItemHolder(position: Int, holder: RecyclerView.ViewHolder) {
        // items cannot be null here, since with null items the only row is the input row.
        val chargeBean = items!![position]
        val tvMoney = holder.itemView.findViewById<TextView>(cn.tanpinhui.R.id.tv_money)
        val tvGift = holder.itemView.findViewById<TextView>(R.id.tv_gift)

//        设置文字和对应的赠送金额
        tvMoney.text = PriceUtils.formatPriceWithOption(chargeBean.payAmount, true)
        tvGift.text = "送" + PriceUtils.formatPrice(chargeBean.give)
        setGone(chargeBean.give == 0.0, tvGift)

//        设置背景和颜色
        if (position == selectPosition) {
            holder.itemView.setBackgroundResource(R.drawable.shape_red_corner)
            tvMoney.setTextColor(ContextCompat.getColor(App.getContext(), R.color.hobay_red))
            tvGift.setTextColor(ContextCompat.getColor(App.getContext(), R.color.hobay_red))
        } else {
            tvMoney.setTextColor(ContextCompat.getColor(App.getContext(), R.color.register_et_textcolror))
            tvGift.setTextColor(ContextCompat.getColor(App.getContext(), R.color.login_gray))
            holder.itemView.setBackgroundResource(R.drawable.shape_color_dddddd)
        }

        holder.itemView.setOnClickListener {
            if (position == selectPosition)
                return@setOnClickListener
            selectPosition = position
//            改变背景前状态
            notifyDataSetChanged()
//            回调，通知改变金额
            callBack?.onMoneySelected(chargeBean.payAmount)
        }
    }

    override fun getItemCount(): Int {
//        item 字段是服务端返回的数据
        return (items?.size ?: 0) + 1
    }

    //    最后一项为输入模块
    override fun getItemViewType(position: Int): Int {
        // With 3 presets, itemCount is 4: positions 0 to 2 keep the default type 0 and position 3
        // is INPUT.
        return if (position == itemCount - 1) {
            INPUT
        } else super.getItemViewType(position)
    }

    fun setCallBack(click: RechargeCallBack) {
        callBack = click
    }

    fun setData(data: List<RechargeResp2.ChargeAndGiveResultBean>?) {
        items = data
        // Selection returns to the first row; with an empty or null list that row is the input
        // row.
        selectPosition = 0
        super.notifyDataSetChanged()
    }

    fun setInputBean(bean: RechargeBean?) {
        inputBean = bean
        super.notifyDataSetChanged()

    }

    fun getMoney(): Double {
        // With null items, selectPosition 0 equals itemCount - 1, so the typed amount is returned
        // and items is never read.
        return if (selectPosition == itemCount - 1) {
            inputMoney
        } else
            items!![selectPosition].payAmount
    }

    companion object {
        private const val INPUT = 1
    }
}
