/*
 * Inflates a sales summary panel into the given container and sends taps on its order, management
 * and money views to the matching screens. It also fills in order counts and amounts from an
 * OrderStatisticsResp. Click handlers are registered in the init block, after inflation, and
 * setOrderTotal can be called again each time new statistics arrive.
 */
package com.zalletia.hobay.function.main.me2.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.me.OrderStatisticsResp
import com.zalletia.hobay.function.main.me2.MeClickListener
import com.zalletia.hobay.function.me.accountsetting.shopmanage.ShopManageActKT
import com.zalletia.hobay.function.me.assets.bill.AssetsNavigator
import com.zalletia.hobay.function.me.order2.OrderListAct
import com.zalletia.hobay.function.me.productManage.ProductManageFragKT
import com.zalletia.hobay.function.webview.WebViewActKT
import com.zalletia.hobay.function.webview.WebViewUrls
import com.zalletia.hobay.utils.PriceUtils

class MeSaleDataView(viewGroup: ViewGroup, val click: MeClickListener) : BaseMeView() {
    /**
     * v is nullable; a null view, or an id with no case here, does nothing. The three order
     * entries all open OrderListAct, each with different numeric arguments.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_sale_order -> { //点击销售订单
                OrderListAct.start(click.baseActivity, 2)
            }
            R.id.tv_confirm_order -> { //点击待确认订单
                OrderListAct.start(click.baseActivity, 2, 10)
            }
            R.id.tv_send_order -> { //点击待发货订单
                OrderListAct.start(click.baseActivity, 2, 2, 1)
            }
            R.id.tv_school -> { //点击学堂
                WebViewActKT.start(click.baseActivity, WebViewUrls.SCHOOL, "示例学堂")
            }
            R.id.tv_publish_manage -> {//点击发布管理
                ProductManageFragKT.start(click.baseActivity)
            }
            R.id.tv_shop_manage -> {//店铺管理
                ShopManageActKT.start(click.baseActivity)
            }
            // The value view and the second id share this handler, so both open the same bill
            // screen. This case sets a special flag, where the sale-money case below sets days
            // instead.
            R.id.tv_wait_money, R.id.wait_money -> {//待到账资金
                val bundle = Bundle()
                bundle.putInt("special", 1)
                bundle.putInt("queryBillType", 3)
                AssetsNavigator.start(click.baseActivity, bundle)
            }
            R.id.tv_sale_money, R.id.sale_money -> {//销售金额
                val bundle = Bundle()
                bundle.putInt("queryBillType", 3)
                bundle.putInt("days", 60)
                AssetsNavigator.start(click.baseActivity, bundle)
            }
        }
    }

    /**
     * When root is not null, inflate attaches item_me_sale to viewGroup and returns viewGroup, so
     * view and getBaseView refer to the container itself.
     */
    private val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_me_sale, viewGroup)

    /**
     * This block runs after view is set, because initializers run in declaration order. Every id
     * passed here has a case in onClick.
     */
    init {
        clicks(R.id.tv_sale_order, R.id.tv_confirm_order, R.id.tv_send_order, R.id.tv_shop_manage,
                R.id.tv_publish_manage, R.id.tv_school, R.id.tv_wait_money, R.id.wait_money, R.id.tv_sale_money, R.id.sale_money)
    }

    override fun getBaseView(): View = view

    /**
     * If resp is null, every count shows 0, and the two amounts send resp's fields, or null, to
     * PriceUtils.formatPrice.
     */
    fun setOrderTotal(resp: OrderStatisticsResp?) {
        setDataShow(resp?.saleOrderNum ?: 0, "销售订单", getView(R.id.tv_sale_order) as TextView)
        setDataShow(resp?.toConfirmOrderNum ?: 0, "待确认订单", getView(R.id.tv_confirm_order) as TextView)
        setDataShow(resp?.toSendNum ?: 0, "待发货订单", getView(R.id.tv_send_order) as TextView)

        setText(PriceUtils.formatPrice(resp?.toRecieveAmount), R.id.tv_wait_money)
        setText(PriceUtils.formatPrice(resp?.saleOrderAmount), R.id.tv_sale_money)
    }
}
