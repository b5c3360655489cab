/*
 * Shows the recharge amount options as a RecyclerView list and reports taps to
 * RechargeContract.RechargeCall. setData must run first: it appends a trailing custom entry, picks
 * the selected-row gradient colours for the given level and clears the selection. setInputBean
 * then writes a typed amount into that custom entry and selects it, and getMoney reads the amount
 * at the selected row. The single selectPosition is shared by binding, click handling and
 * getMoney, and every selection change redraws all rows.
 */
package com.zalletia.hobay.function.me.assets.serviceCharge.recharge

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.me.assets.RechargeBean
import com.zalletia.hobay.data.response.me.assets.RechargeResp2
import com.zalletia.hobay.function.me.assets.serviceCharge.recharge2.RechargeContract
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.getDp
import com.zalletia.hobay.utils.setGone

class RechargeAdapter(private val rechargeCall: RechargeContract.RechargeCall) : RecyclerView.Adapter<BaseViewHolder>() {

    private var data: MutableList<RechargeResp2.ChargeAndGiveResultBean>? = null
    /**
     * -1 means nothing is selected, so getMoney returns 0.0 because getOrNull(-1) yields null.
     */
    private var selectPosition: Int = -1

    private val normalBg: GradientDrawable
    private val selectBg: GradientDrawable

    init {
        normalBg = GradientDrawable().apply {
            cornerRadius = getDp(2f)
            setStroke(getDp(1), Color.parseColor("#E3E3E3"))
            setColor(Color.TRANSPARENT)
        }

        // The gradient starts with the level 1 colour pair; setData replaces its colours, and
        // every selected row shares this one drawable.
        selectBg = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, getColor(1)).apply {
            cornerRadius = getDp(2f)
        }
    }


    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        bindItem(position, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return object : BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_recharge_money, parent, false)) {}
    }


    private fun bindItem(c: Int, holder: BaseViewHolder) {

        // A position with no entry binds nothing and leaves the recycled view unchanged.
        val b = data?.getOrNull(c) ?: return
        val tvMoney = holder.getView<TextView>(cn.tanpinhui.R.id.tv_money)
        val tvGift = holder.getView<TextView>(R.id.tv_gift)
        tvMoney.text = PriceUtils.formatPrice(b.payAmount, false)
        tvGift.text = String.format("送%s", PriceUtils.formatPrice(b.give))
        tvMoney.typeface = Typeface.DEFAULT_BOLD

        // Only a custom entry that still has no amount shows the fixed label in normal weight;
        // once setInputBean gives it a nonzero amount, it shows a bold price like the other rows.
        if (b.isCustom && b.payAmount == 0.0) {
            tvMoney.text = "自定义"
            tvMoney.typeface = Typeface.DEFAULT
        }

        setGone(b.give == 0.0, tvGift)

        val vBg = holder.getView<View>(cn.tanpinhui.R.id.v_bg)
        if (c == selectPosition) {
            vBg.background = selectBg
        } else {
            vBg.background = normalBg
        }

        // The listener captures the entry and position at bind time. An empty custom entry always
        // asks for input. Any other row that is not yet selected becomes selected and is reported.
        // Tapping the selected custom row again reopens input, and tapping a selected fixed row
        // does nothing.
        holder.itemView.setOnClickListener {


            if (b.isCustom && b.payAmount == 0.0) {
                rechargeCall.onCustomMoneyClick(b.payAmount)
            } else if (c != selectPosition) {
                selectPosition = c
                notifyDataSetChanged()
                rechargeCall.onMoneySelected(b.payAmount)
            } else {

                if (b.isCustom) {
                    rechargeCall.onCustomMoneyClick(b.payAmount)
                }
            }
        }


    }


    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    // Appends an extra entry for a custom amount
    fun setData(data: MutableList<RechargeResp2.ChargeAndGiveResultBean>?, level: Int) {
        // The caller's list itself gets the extra entry, so 3 options become 4 rows with the
        // custom one last; a null list adds nothing and gives 0 rows.
        if (data != null) {
            data.add(RechargeResp2.ChargeAndGiveResultBean().apply {
                this.isCustom = true
            })
        }
        selectBg.colors = getColor(level)
        this.data = data
        selectPosition = -1
        notifyDataSetChanged()
    }

    fun setInputBean(bean: RechargeBean?) {
        if (bean == null) {
            return
        }

        // The last entry is the custom one appended by setData; with no data these writes are
        // skipped and selectPosition becomes 0.
        data?.lastOrNull()?.payAmount = bean.payAmount
        data?.lastOrNull()?.give = bean.give
        selectPosition = data?.lastIndex ?: 0
        notifyDataSetChanged()
    }


    fun getMoney(): Double {
        return data?.getOrNull(selectPosition)?.payAmount ?: 0.0
    }

    /**
     * Levels 1 to 4 each have their own colour pair; any other value, including 0 or a negative,
     * uses the else pair.
     */
    private fun getColor(level: Int): IntArray {
        return when (level) {
            1 -> intArrayOf(Color.parseColor("#C8D8F9"), Color.parseColor("#AFC4FA"))
            2 -> intArrayOf(Color.parseColor("#E3EBFA"), Color.parseColor("#BECCDD"))
            3 -> intArrayOf(Color.parseColor("#FFF0D8"), Color.parseColor("#FFD7A5"))
            4 -> intArrayOf(Color.parseColor("#D9FCFF"), Color.parseColor("#9CE2E8"))
            else -> intArrayOf(Color.parseColor("#F3E5FF"), Color.parseColor("#DFB8FF"))
        }


    }
}
