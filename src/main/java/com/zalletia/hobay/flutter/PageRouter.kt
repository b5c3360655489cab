/*
 * Maps a route string, optionally followed by "?" and query parameters, to a native screen and
 * opens it. The text before the first "?" picks the screen, and AddressUtils.parseUrlParams
 * supplies values such as ids, which are converted to Long before the screen starts. Empty urls
 * and unknown routes open nothing.
 */
package com.zalletia.hobay.flutter

import android.content.Context
import android.text.TextUtils
import com.orhanobut.logger.Logger
import com.zalletia.hobay.function.credit2.auth.person.AuthPersonAct
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct
import com.zalletia.hobay.function.home.search.goodlist.SearchAct
import com.zalletia.hobay.function.login2.LoginAct
import com.zalletia.hobay.function.me.accountsetting.accountsafety.PayPasswordFragment
import com.zalletia.hobay.function.me.assets.cash.recharge.RechargeCashActKT
import com.zalletia.hobay.function.me.assets.serviceCharge.recharge.RechargeHelper
import com.zalletia.hobay.function.me.order2.detail.entity.buy.detail.BuyEntityOrderDetailActivity
import com.zalletia.hobay.function.me.order2.detail.entity.sales.detail.SalesEntityOrderDetailActivity
import com.zalletia.hobay.function.publishproduct.product.PublishProductFragment
import com.zalletia.hobay.function.supermarket.home.SupermarketHomeActKT
import com.zalletia.hobay.function.supermarket.info.SupermarketInfoFragKT
import com.zalletia.hobay.function.webview.WebViewActKT
import com.zalletia.hobay.utils.AddressUtils
import java.net.URLDecoder

object PageRouter {

    /**
     * An empty url returns at once without being parsed.
     */
    fun openPageByUrl(context: Context, url: String, requestCode: Int): Boolean {
        if (TextUtils.isEmpty(url)) {
            return false
        }
        // For "productDetail?productId=12", parse[0] is "productDetail". A url with no "?" gives a
        // one-element list holding the whole string, so parse[0] always exists.
        val parse = url.split("?")
        val mapFromPath = AddressUtils.parseUrlParams(url)
        Logger.d("PageRouter:  $mapFromPath")
        when (parse[0]) {
            "storageHomepage" -> //超市首页
                SupermarketHomeActKT.start(context)
            "settingPayPassword", "modifyPayPassword" ->  //支付密码
                PayPasswordFragment.start(context)
            "purchaseOrderDetails" -> { //商品买入订单详情
                // A missing or empty id opens nothing. A non-numeric id throws in toLong, the
                // exception is caught and no screen opens. With "id=88", order 88 opens.
                val orderIdStr = mapFromPath["id"]
                if (orderIdStr != null) try {
                    if (!TextUtils.isEmpty(orderIdStr)) {
                        val orderId = orderIdStr.toLong()
                        BuyEntityOrderDetailActivity.start(context, orderId)
                    }
                } catch (e: Exception) {
                }
            }
            "storageDetails" -> { //超级仓店铺详情
                val storageId = mapFromPath["storageId"]
                // A missing storageId passes null to start. A present one is converted with
                // toLong.
                SupermarketInfoFragKT.start(context, storageId?.toLong())
            }
            "productDetail" -> { //超级仓商品详情
                val productId = mapFromPath["productId"]
                // A missing productId falls back to 0.
                ProductDetailAct.start(context, productId?.toLong() ?: 0L)
            }
            "cashRecharge" -> { //超级仓充值
                RechargeCashActKT.start(context)
            }
            "cashProductSearch" -> { //超级仓商品搜索
                SearchAct.start(context)
            }
            "cashServicesRecharge" -> { //超级仓充值手续费界面
                RechargeHelper.start(context)
            }
            "personalCertificate" -> { //个人认证
                AuthPersonAct.start(context)
            }
            "webView" -> mapFromPath["url"]?.let { WebViewActKT.start(context, URLDecoder.decode(it, "utf-8"), "") }
            "loginEntrance" -> LoginAct.start(context)
            "swapProduct" -> swapProductDetail(mapFromPath, context)
            "swapPublish" ->
                PublishProductFragment.launch(context)
            "salesOrderDetails" ->{
                // Same id handling as purchaseOrderDetails, but this opens the sales order screen.
                val orderIdStr = mapFromPath["id"]
                if (orderIdStr != null) try {
                    if (!TextUtils.isEmpty(orderIdStr)) {
                        val orderId = orderIdStr.toLong()
                        SalesEntityOrderDetailActivity.start(context, orderId)
                    }
                } catch (e: Exception) {
                }
            }
            else -> {

            }
        }
        return false
    }

    /**
     * Needs both goodsID and skuId. If either is absent nothing opens, and a non-numeric value is
     * caught. "goodsID=5&skuId=9" opens product 5 with sku 9.
     */
    private fun swapProductDetail(mapFromPath: Map<String, String>, context: Context) {
        val goodsIDstr = mapFromPath["goodsID"]
        if (goodsIDstr != null) {
            val mappingskuId = mapFromPath["skuId"]
            if (mappingskuId != null) {
                try {
                    val goodsID = goodsIDstr.toLong()
                    val skuId = mappingskuId.toLong()
                    ProductDetailAct.start(context, goodsID, skuId)
                } catch (e: Exception) {
                }
            }
        }
    }

}
