/*
 * Builds the purchasing section of the "me" page. It inflates the section into its parent and
 * sends taps on its entries to the order, bill, auction, review, collection, coupon and want
 * screens through the MeClickListener. It fills the section from responses the caller passes to
 * setAssets, setWant, setTotal and setOrderTotal. onDestroy resets the credit ring that setAssets
 * fills.
 */
package com.zalletia.hobay.function.main.me2.view

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.me.OrderStatisticsResp
import com.zalletia.hobay.data.response.me.StatisticsResp
import com.zalletia.hobay.data.response.me.assets.MyAssets
import com.zalletia.hobay.data.source.WantBean
import com.zalletia.hobay.function.huanBusiness.widget.MyFlowLayout
import com.zalletia.hobay.function.main.me2.MeClickListener
import com.zalletia.hobay.function.me.commentary.CommentaryListFragment
import com.zalletia.hobay.function.me.order2.OrderListAct
import com.zalletia.hobay.function.me.want.WantFragment
import com.zalletia.hobay.function.me.attention.AttentionFragment
import com.zalletia.hobay.function.me.assets.bill.AssetsNavigator
import com.zalletia.hobay.function.home.vouchercenter.me.HomeNavigator
import com.zalletia.hobay.function.application.auction.me.MeAuctionFrag
import com.zalletia.hobay.utils.getDp

class MeBuyView(viewGroup: ViewGroup, private val click: MeClickListener) : BaseMeView() {

    /**
     * Inflating with the parent as root attaches the layout to it, and inflate then returns the
     * parent itself, so getBaseView hands back viewGroup rather than the layout's own root.
     */
    private val view: View = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_me_buy, viewGroup)

    init {
        setElevation(R.id.ratio_name, R.id.iv_ratio)
        // The nine ids given here match the cases in onClick one for one, so a new entry needs
        // adding in both places.
        clicks(R.id.tv_buy_order, R.id.tv_buy_money, cn.tanpinhui.R.id.tv_auction, R.id.tv_evaluate,
                cn.tanpinhui.R.id.tv_collection, R.id.tv_coupon,
                R.id.tv_my_want, R.id.arrow, cn.tanpinhui.R.id.fl)
    }

    override fun getBaseView(): View {
        return view
    }

    override fun onClick(view: View?) {
        // A null view or an unlisted id matches no branch, so the tap does nothing.
        when (view?.id) {
            //采购订单/金额
            R.id.tv_buy_order -> {
                OrderListAct.start(click.getBaseActivity(), 1)
            }
            R.id.tv_buy_money -> {
                AssetsNavigator.start(click.getBaseActivity(), Bundle().apply {
                    // Bill type 2 over 60 days matches the 60-day window named in the purchase
                    // amount label that setOrderTotal sets.
                    putInt("queryBillType", 2)
                    putInt("days", 60)
                })
            }
            //我的竞拍
            cn.tanpinhui.R.id.tv_auction -> {
                // The title is resolved from the application context and handed, with the fragment
                // class, to the listener to open.
                val string = App.getsInstance().getString(R.string.me_auction)
                click.startAct(string, MeAuctionFrag::class.java)
            }
            //我的评价
            R.id.tv_evaluate -> {
                val string = App.getsInstance().getString(R.string.my_commentary)
                click.startAct(string, CommentaryListFragment::class.java)
            }

            //收藏
            cn.tanpinhui.R.id.tv_collection -> {
                val string = App.getsInstance().getString(R.string.me_collection)
                click.startAct(string, AttentionFragment::class.java)
            }
            R.id.tv_coupon -> {
                HomeNavigator.start(click.getBaseActivity())
            }
            // The want label, its arrow and the chip row all open the same want screen.
            R.id.tv_my_want, R.id.arrow, cn.tanpinhui.R.id.fl -> {
                WantFragment.start(click.getBaseActivity())
            }
        }
    }

    fun getClick() = click

    fun setAssets(resp: MyAssets) {
        // The ring takes totalCredit as its maximum and cbpAvailable as its current value, both
        // converted to Float.
        val ratio = getView(R.id.iv_ratio) as CircleWaveView
        ratio.setMaxValue(resp.totalCredit.toFloat())
        ratio.setValue(resp.cbpAvailable.toFloat())
    }

    fun setWant(list: List<WantBean>?) {
        val fl = getView(cn.tanpinhui.R.id.fl) as MyFlowLayout
        fl.setMaxLin(1)
        // Old chips are cleared first, so repeated calls replace the row rather than append to it,
        // and a null list leaves it empty.
        fl.removeAllViews()
        if (list != null) {
            list.forEach {
                val textView = TextView(fl.context)
                textView.gravity = Gravity.CENTER
                textView.textSize = 12f
                textView.setTextColor(ContextCompat.getColor(App.getsInstance(), R.color.color_5E92EF))
                textView.text = it.categoryName
                textView.setBackgroundResource(R.drawable.shape_ebf2fe_radio)
                textView.setSingleLine()
                // Each chip is at least 55dp wide, has 10dp padding on both sides and a 10dp gap
                // to its right, and fills the row's height.
                textView.minWidth = getDp(55)
                textView.setPadding(getDp(10), 0, getDp(10), 0)
                val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                layoutParams.rightMargin = getDp(10)
                textView.layoutParams = layoutParams
                fl.addView(textView)
            }
        }
    }

    override fun onDestroy() {
        // Resets the same ring that setAssets configured.
        val ratio = getView(R.id.iv_ratio) as CircleWaveView
        ratio.reset()
    }

    fun setTotal(resp: StatisticsResp?) {
        // A null response, or a null field, passes 0 for that entry.
        setDataShow(resp?.myBiddersNum ?: 0, "我的竞拍", getView(cn.tanpinhui.R.id.tv_auction) as TextView)
        setDataShow(resp?.evaluationNum ?: 0, "我的评价", getView(R.id.tv_evaluate) as TextView)
        setDataShow(resp?.attentionAndCollectionNum ?: 0, "收藏/关注", getView(cn.tanpinhui.R.id.tv_collection) as TextView)
    }

    fun setOrderTotal(resp: OrderStatisticsResp?) {
        setDataShow(resp?.buyOrderNum ?: 0, "采购订单", getView(R.id.tv_buy_order) as TextView)
        // The purchase amount is a Double, so its fallback is 0.0 rather than 0.
        setDataShow(resp?.buyOrderAmount ?: 0.0, "采购额(60天内)", getView(R.id.tv_buy_money) as TextView)
        setDataShow(resp?.couponNUm ?: 0, "优惠券", getView(R.id.tv_coupon) as TextView)
    }
}
