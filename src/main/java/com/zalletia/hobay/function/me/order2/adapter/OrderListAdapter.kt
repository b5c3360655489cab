/*
 * Renders one order card per OrdersDetailBean for an order list, with a horizontal nested list of
 * the order's products inside each card. bindItem runs first for every row: it picks the
 * seller-side or buyer-side renderer from the constructor's type, then applies swap-order and
 * status-50 overrides on top of what that renderer set. Both renderers end in convertProducts,
 * which fills the tag, nested product list and total price. convertProducts also adds a touch
 * listener that turns a near-stationary tap on the nested list into the outer item click. Because
 * rows are recycled, each branch resets every view it may have changed on an earlier bind.
 */
package com.zalletia.hobay.function.me.order2.adapter

import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.orhanobut.logger.Logger
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.order.OrdersDetailBean
import com.zalletia.hobay.function.me.order2.DiscountPriceUtils
import com.zalletia.hobay.utils.ProductUtils
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.utils.setGone
import com.zalletia.hobay.view.tv.PriceTextBuilder

/**
 * type selects the renderer (1 for convertSales, anything else for convertBuy) and is also tested
 * as 2 for the swap-order state. touchSlop is the largest movement, in pixels, that a tap on the
 * nested product list may have and still count as an item click.
 */
class OrderListAdapter(list: List<OrdersDetailBean>?, private val type: Int, val touchSlop: Int) : BaseQuickAdapter<OrdersDetailBean, BaseViewHolder>(R.layout.item_rv_entity_list_back, list) {

    override fun convert(helper: BaseViewHolder?, item: OrdersDetailBean?) {
        bindItem(helper, item)

    }

    /**
     * The order of steps matters. The role renderer writes tv_name and tv_state first, and the
     * swap and status-50 blocks below then overwrite them. An order with status 40 or 50 falls
     * into the renderer's else branch (un_know) before one of those blocks replaces the text.
     */
    protected fun bindItem(helper: BaseViewHolder?, bean: OrdersDetailBean?) {
        if (helper == null || bean == null) return
        // Registers child click targets so the adapter's child click listener receives taps on the
        // name, logo, go-buy button and both action buttons.
        helper.addOnClickListener(R.id.tv_name).addOnClickListener(R.id.iv_logo).addOnClickListener(R.id.btn_go_buy_order)
        helper.addOnClickListener(R.id.btn_left).addOnClickListener(R.id.btn_right)
        if (type == 1) {
            convertSales(helper, bean)
        } else {
            convertBuy(helper, bean)
        }
        val swap = bean.isSwap
        // Stays true unless a type-2 swap order's swapOrder has status 1. It is the flag handed to
        // setGone for btnGoBuy at the end of bindItem.
        var hasServiceOrder = true
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val btnGoBuy = helper.getView<Button>(R.id.btn_go_buy_order)
        if (swap) {
            tvName.text = App.getInstance().getString(R.string.swap_order)
            // Runs for either type. For type 2 a non-null swapOrder can then replace this text
            // according to its own status.
            if (bean.orderStatus == 40) {
                helper.setText(R.id.tv_state, R.string.wait_for_pay_other)
            }
            if (type == 2) {
                val swapOrder = bean.swapOrder
                if (swapOrder != null) {
                    if (swapOrder.orderStatus == 40) {
                        helper.setText(R.id.tv_state, R.string.wait_for_pay_other)
                    } else if (swapOrder.orderStatus == 1) {
                        helper.setText(R.id.tv_state, "待您付款")
                        hasServiceOrder = false
                    }
                }
            }
        }
        // Shows the total price only for non-swap orders. convertProducts still fills that text
        // for swap orders.
        helper.setGone(R.id.tv_total_price, !swap)
        // Checked after all swap handling, so status 50 always ends with received_complete, even
        // for swap orders.
        if (bean.orderStatus == 50) {
            helper.setText(R.id.tv_state, R.string.received_complete)
        }
        setGone(hasServiceOrder, btnGoBuy)
        helper.setVisible(R.id.iv_logo, !swap)
        // Only non-swap names get the right arrow. Passing 0 clears a drawable left over from a
        // recycled row.
        tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (swap) 0 else R.drawable.ic_arrow_right, 0)
    }

    /**
     * Buyer-header variant, chosen when type is not 1. In every branch of the when, both btnLeft
     * and btnRight get a visibility call, and text is written only for a button that is being
     * shown. New statuses must keep that pattern, or a recycled row shows stale buttons.
     */
    private fun convertBuy(helper: BaseViewHolder, bean: OrdersDetailBean) {
        ImageLoader.loadNormalImg(helper.getView<ImageView>(R.id.iv_logo), bean.getBuyerHeader())
        helper.setText(R.id.tv_name, bean.getBuyNIck())
        val btnLeft = helper.getView<Button>(R.id.btn_left)
        val btnRight = helper.getView<Button>(R.id.btn_right)

        when (bean.orderStatus) {
            1 -> {
                helper.setText(R.id.tv_state, R.string.wait_for_pay)
                setGone(true, btnLeft, btnRight)
            }
            2 -> {
                // For status 2 the label depends on the order's own type (bean.type, not the
                // adapter's type). Only type 1 exposes the send_product button.
                when (bean.type) {
                    1 -> {
                        helper.setText(R.id.tv_state, R.string.wait_for_send_product)
                        setGone(false, btnRight)
                        btnRight.text = mContext.getString(R.string.send_product)
                        setGone(true, btnLeft)
                    }
                    2 -> {
                        helper.setText(R.id.tv_state, R.string.un_use)
                        setGone(true, btnLeft, btnRight)
                    }
                    3 -> {
                        helper.setText(R.id.tv_state, R.string.wait_for_sign)
                        setGone(true, btnLeft, btnRight)
                    }
                    else -> {
                        setGone(true, btnLeft, btnRight)
                        helper.setText(R.id.tv_state, R.string.un_know)
                    }
                }
            }
            // Status 3 is only expected for type 1. Other types get un_know with both buttons
            // hidden.
            3 -> {
                if (bean.type == 1) {
                    helper.setText(R.id.tv_state, R.string.already_send_product)
                    setGone(false, btnLeft)
                    btnLeft.text = mContext.getString(R.string.check_logistics)
                    setGone(true, btnRight)
                } else {
                    setGone(true, btnLeft, btnRight)
                    helper.setText(R.id.tv_state, R.string.un_know)
                }
            }
            4 -> {
                helper.setText(R.id.tv_state, R.string.deal_success)
                setGone(true, btnRight)
                setGone(false, btnLeft)
                btnLeft.text = "删除"
            }
            5 -> {
                helper.setText(R.id.tv_state, R.string.deal_cancled)
                // Whether the refund button appears depends on
                // DiscountPriceUtils.isShowRefundState for this cancelType. The delete label on
                // btnLeft is shown either way.
                if (DiscountPriceUtils.isShowRefundState(bean.cancelType)) {
                    setGone(false, btnRight)
                    btnRight.text = mContext.getString(R.string.check_refund)
                } else {
                    setGone(true, btnRight)
                }
                setGone(false, btnLeft)
                btnLeft.text = "删除"

            }
            20 -> {
                helper.setText(R.id.tv_state, R.string.refund_ing)
                setGone(true, btnLeft)
                setGone(false, btnRight)
                btnRight.text = mContext.getString(R.string.check_refund)
            }
            10 -> {
                helper.setText(R.id.tv_state, R.string.wait_for_confirmed)
                setGone(true, btnLeft)
                setGone(false, btnRight)
                btnRight.text = mContext.getString(R.string.confirm_order)
            }
            // Status 30 is only expected for type 1. Other types get un_know and a debug log of
            // the type and status.
            30 -> {
                if (bean.type == 1) {
                    helper.setText(R.id.tv_state, R.string.refund_ing_both)
                    setGone(true, btnLeft)
                    setGone(false, btnRight)
                    btnRight.text = mContext.getString(R.string.check_refund)
                } else {
                    helper.setText(R.id.tv_state, R.string.un_know)
                    setGone(true, btnLeft, btnRight)
                    Logger.d("OrderListAdapter -> 除了实体类商品, 其他类型基本没有 退款退货中状态,type: ${bean.type} orderStatus: ${bean.orderStatus}")
                }
            }
            else -> {
                helper.setText(R.id.tv_state, R.string.un_know)
                setGone(true, btnLeft, btnRight)
            }
        }

        //---------------- 多个订单商品嵌套recycleView ----------
        convertProducts(helper, bean)
    }

    /**
     * Seller-header variant, chosen when the adapter type is 1. It follows the same status switch
     * as convertBuy, but with different button sets: go_to_pay at status 1, remind_send_product at
     * status 2/type 1, both buttons at status 3/type 1, and no buttons at status 10.
     */
    private fun convertSales(helper: BaseViewHolder, bean: OrdersDetailBean) {

        ImageLoader.loadNormalImg(helper.getView<ImageView>(R.id.iv_logo), bean.getSellersHeader())
        helper.setText(R.id.tv_name, bean.getSellerName())
        val btnLeft = helper.getView<Button>(R.id.btn_left)
        val btnRight = helper.getView<Button>(R.id.btn_right)

        when (bean.orderStatus) {
            1 -> {
                helper.setText(R.id.tv_state, R.string.wait_for_pay)
                setGone(true, btnLeft)
                setGone(false, btnRight)
                btnRight.text = mContext.getString(R.string.go_to_pay)
            }
            2 -> {
                when (bean.type) {
                    1 -> {
                        helper.setText(R.id.tv_state, R.string.wait_for_send_product)
                        setGone(true, btnLeft)
                        setGone(false, btnRight)
                        btnRight.text = mContext.getString(R.string.remind_send_product)
                    }
                    2 -> {
                        helper.setText(R.id.tv_state, R.string.un_use)
                        setGone(true, btnLeft, btnRight)
                    }
                    3 -> {
                        helper.setText(R.id.tv_state, R.string.wait_for_sign)
                        setGone(true, btnLeft, btnRight)
                    }
                    else -> {
                        helper.setText(R.id.tv_state, R.string.un_know)
                        setGone(true, btnLeft, btnRight)
                    }
                }
            }
            3 -> {
                if (bean.type == 1) {
                    helper.setText(R.id.tv_state, R.string.wait_for_receive)
                    // Status 3 on a type 1 order is the only branch in either renderer that shows
                    // both buttons: check_logistics on the left and confirm_receive_product on the
                    // right.
                    setGone(false, btnLeft, btnRight)
                    btnLeft.text = mContext.getString(R.string.check_logistics)
                    btnRight.text = mContext.getString(R.string.confirm_receive_product)
                } else {
                    helper.setText(R.id.tv_state, R.string.un_know)
                    setGone(true, btnLeft, btnRight)
                    Logger.d("OrderListAdapter -> 除了实体类商品, 其他类型基本没有 待收货状态,type: ${bean.type} orderStatus: ${bean.orderStatus}")
                }
            }
            4 -> {
                helper.setText(R.id.tv_state, R.string.deal_success)
                // The comment button needs DiscountPriceUtils.isShowComment to accept updateTime
                // and evaluation, and the order must not be an auction.
                if (DiscountPriceUtils.isShowComment(bean.updateTime, bean.evaluation) && !bean.isAuction) {
                    setGone(false, btnRight)
                    btnRight.text = mContext.getString(R.string.comment)
                } else {
                    setGone(true, btnRight)
                }
                setGone(false, btnLeft)
                btnLeft.text = "删除"
            }
            5 -> {
                helper.setText(R.id.tv_state, R.string.deal_cancled)
                if (DiscountPriceUtils.isShowRefundState(bean.cancelType)) {
                    setGone(false, btnRight)
                    btnRight.text = mContext.getString(R.string.check_refund)
                } else {
                    setGone(true, btnRight)
                }
                setGone(false, btnLeft)
                btnLeft.text = "删除"
            }
            20 -> {
                helper.setText(R.id.tv_state, R.string.refund_ing)
                setGone(true, btnLeft)
                setGone(false, btnRight)
                btnRight.text = mContext.getString(R.string.check_refund)
            }
            10 -> {
                helper.setText(R.id.tv_state, R.string.wait_for_confirmed)
                setGone(true, btnLeft, btnRight)
            }
            30 -> {
                if (bean.type == 1) {
                    helper.setText(R.id.tv_state, R.string.refund_ing_both)
                    setGone(true, btnLeft)
                    setGone(false, btnRight)
                    btnRight.text = mContext.getString(R.string.check_refund)
                } else {
                    helper.setText(R.id.tv_state, R.string.un_know)
                    setGone(true, btnLeft, btnRight)
                    Logger.d("OrderListAdapter -> 除了实体类商品, 其他类型基本没有 退款退货中状态,type: ${bean.type} orderStatus: ${bean.orderStatus}")
                }
            }
            else -> {
                helper.setText(R.id.tv_state, R.string.un_know)
                setGone(true, btnLeft, btnRight)
            }
        }

        //---------------- 多个订单商品嵌套recycleView ----------
        convertProducts(helper, bean)
    }

    /**
     * Shared tail of both renderers. It overrides button visibility for orders without products
     * and rebinds the nested list in place for recycled rows.
     */
    private fun convertProducts(helper: BaseViewHolder, bean: OrdersDetailBean) {
        // Orders whose type is outside 1..3 get resource 0, which clears any tag background left
        // from a previous bind.
        val tagRes = when (bean.type) {
            1 -> {
                R.drawable.ic_product_tag
            }
            2 -> {
                R.drawable.ic_circle_tag
            }
            3 -> {
                R.drawable.ic_service_tag
            }
            else -> 0
        }
        helper.setBackgroundRes(R.id.iv_tag, tagRes)

        val rv = helper.getView<RecyclerView>(R.id.item_rv)
        val detailBeans = bean.ordersDetailsForShows
        // An order with no products hides the nested list and both buttons, overriding the
        // renderer. It also shows an error text ("no products, order error, please contact
        // customer service") and blanks the price.
        if (detailBeans.isNullOrEmpty()) {
            setGone(true, rv, helper.getView(R.id.btn_left), helper.getView(R.id.btn_right))
            helper.setText(R.id.tv_total, "没有商品, 订单错误, 请联系客服")
            helper.setText(R.id.tv_total_price, "")
        } else {
            setGone(false, rv)
            val headDetail = detailBeans[0]
            // Marks the first product so the nested adapter can lay it out differently. One
            // product gives itemType 1, while three products give itemType 2.
            headDetail.itemType = if (detailBeans.size <= 1) 1 else 2
            // The layout manager and adapter are created only on the first bind of this holder.
            // Later binds reuse them, and setNewData swaps in the new list and type.
            if (rv.layoutManager == null) rv.layoutManager = LinearLayoutManager(mContext, OrientationHelper.HORIZONTAL, false)
            val proList: ArrayList<MultiItemEntity> = arrayListOf()
            proList.addAll(detailBeans)
            if (rv.adapter == null) {
                rv.adapter = ProductAdapter(proList, bean.type)
            } else {
                (rv.adapter as? ProductAdapter)?.setNewData(proList, bean.type)
            }

            // Swap orders leave out the "total" label. With orderQty 3 the text is "共3件商品"
            // followed by the label when there is one.
            val totalLabel = if (bean.isSwap) "" else "合计"
            helper.setText(R.id.tv_total, "共${bean.orderQty}件商品   $totalLabel")
            // With a smallCoupon, the shown fee is PriceUtils.subtract of payAmount and the coupon
            // amount; without one it is payAmount. For example, payAmount 100 and a coupon of 5
            // pass 100.0 and 5 to subtract.
            val fee = if (bean.smallCoupon == null) {
                bean.payAmount
            } else {
                PriceUtils.subtract(bean.payAmount.toDouble(), bean.smallCoupon.amount)
            }
            val tvTotalPrice = helper.getView<TextView>(R.id.tv_total_price)
            tvTotalPrice.typeface = PriceUtils.getPriceTypeface()
            val priceB = PriceTextBuilder(fee.toDouble(), ProductUtils.isSpecial(bean.sepcial)).build()
            tvTotalPrice.text = priceB
            // Installed on every bind, replacing the previous listener, so the captured helper and
            // rv always belong to the current row.
            rv.setOnTouchListener(object : View.OnTouchListener {
                // Starts at -touchSlop rather than 0. Before any DOWN, an UP counts as a tap only
                // when x and y both lie between -2*touchSlop and 0.
                var downX = (-touchSlop).toFloat()
                var downY = (-touchSlop).toFloat()
                override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                    if (event == null) return false
                    val ev = event
                    when (ev.action) {
                        MotionEvent.ACTION_DOWN -> {
                            downX = ev.x
                            downY = ev.y
                        }
                        MotionEvent.ACTION_UP -> {
                            val upX = ev.x
                            val upY = ev.y
                            // 如果在RecyclerView上DOWN和UP许有细微滑动，判定为一次点击
                            if (Math.abs(upX - downX) <= touchSlop
                                    && Math.abs(upY - downY) <= touchSlop) {
                                // Reports the outer row's data index: layoutPosition minus
                                // headerLayoutCount. Returning true then consumes the UP.
                                onItemClickListener.onItemClick(this@OrderListAdapter, rv, helper.layoutPosition - headerLayoutCount)
                                return true
                            }
                        }
                    }

                    // For DOWN, MOVE and large-movement UP events the listener returns false, so
                    // the nested RecyclerView still scrolls.
                    return false
                }
            })
        }
    }

}
