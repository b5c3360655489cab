/*
 * Confirms an order from a settlement that arrives as JSON: start puts it under KEY_BUY, then
 * initData calls showBuy. showBuy draws one row per store with its goods and coupon label. The
 * address, the invoice and one coupon per seller id are kept as separate state. The presenter can
 * call showBuy again with a new settlement; a chosen address and the seller-keyed coupons survive
 * this. submit gathers everything into a ConfirmReq, and presenter.buy answers through showOrder,
 * which opens the pay screen.
 */
package com.zalletia.hobay.function.shoppingcart.confirmorder

import android.content.Intent
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.request.cart.ConfirmReq
import com.zalletia.hobay.data.request.invoice.ReqInvoiceInfo
import com.zalletia.hobay.data.response.card.confirmorder.ConfirmOrderResp
import com.zalletia.hobay.data.response.card.shippingaddress.AddressResponse
import com.zalletia.hobay.data.response.confirmorder.BuyResp
import com.zalletia.hobay.data.response.confirmorder.CouponDetailsBean
import com.zalletia.hobay.data.response.vouchercenter.VoucherUseResp
import com.zalletia.hobay.dialog.invoice.InvoiceDialog
import com.zalletia.hobay.function.pay.PayOrderActivity
import com.zalletia.hobay.function.pay.PayParameterBean
import com.zalletia.hobay.function.shoppingcart.coupon.CouponCallBack
import com.zalletia.hobay.function.shoppingcart.coupon.dialog.CouponDialog
import com.zalletia.hobay.function.shoppingcart.coupon.dialog.LookProductDialog
import com.zalletia.hobay.function.shoppingcart.holder.AddressHolder
import com.zalletia.hobay.function.shoppingcart.presenter.VirtualConfirmContract
import com.zalletia.hobay.function.shoppingcart.presenter.VirtualConfirmPresenter
import com.zalletia.hobay.function.shoppingcart.shippingaddress.ShippingAddressContract
import com.zalletia.hobay.function.shoppingcart.shippingaddress.ShippingAddressPresenter
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.SpHelper
import com.zalletia.hobay.utils.ToastUtils

/**
 * Confirms an order of the goods a settlement lists, shop by shop: the address (AddressHolder, the
 * list from ShippingAddressPresenter), a coupon per shop (CouponDialog, LookProductDialog for the
 * goods it covers), the invoice (InvoiceDialog) and a note; the orders placed go to the pay screen.
 */
class ConfirmOrderAct : BaseActivity(), VirtualConfirmContract.View2, ShippingAddressContract.View {

    private val presenter = VirtualConfirmPresenter(this)
    /**
     * Attached in createPresenter and detached in onDestroy, unlike the presenter that
     * createPresenter returns.
     */
    private val addressPresenter = ShippingAddressPresenter()
    private lateinit var addressHolder: AddressHolder
    /**
     * Set only by showBuy. showTotal and submit read it, so they must not run before the first
     * showBuy.
     */
    private lateinit var buy: BuyResp
    /**
     * A picked address overrides the one from the settlement. While it is null, submit refuses.
     */
    private var address: AddressResponse? = null
    private var invoice: ReqInvoiceInfo? = null
    /**
     * Keyed by seller user id. A null value means the user chose no coupon; both null and a
     * missing key add 0 to the discount and nothing to the request.
     */
    private val coupons = HashMap<Long, CouponDetailsBean?>()

    override fun getLayoutResId(): Int = R.layout.act_confirm_order

    override fun createPresenter(): BasePresenter<*> {
        addressPresenter.attachView(this)
        return presenter
    }

    override fun initView() {
        findViewById<TextView>(R.id.iv_back).setOnClickListener { onBackPressed() }
        val container = findViewById<FrameLayout>(R.id.fl_address)
        addressHolder = AddressHolder(container)
        container.addView(addressHolder.itemView)
        // Tapping the address asks for the list, and the choice comes back through
        // showAddressList.
        addressHolder.itemView.setOnClickListener { addressPresenter.getAddressList() }
        findViewById<TextView>(R.id.tv_invoice).setOnClickListener {
            InvoiceDialog(this).apply {
                setData(invoice)
                setClick({
                    invoice = it
                    // Qualified with this@ so that findViewById resolves to the activity's view
                    // and not to the dialog's.
                    this@ConfirmOrderAct.findViewById<TextView>(R.id.tv_invoice).text = getString(R.string.invoice_of, it.invoiceName)
                }, {})
            }.show()
        }
        findViewById<TextView>(R.id.btn_submit).setOnClickListener { submit() }
    }

    override fun initData() {
        // The BuyResp is rebuilt by Gson from the string written in start.
        showBuy(Gson().fromJson(intent.getStringExtra(KEY_BUY), BuyResp::class.java))
    }

    override fun showBuy(buyResp: BuyResp) {
        buy = buyResp
        // Keeps the user's chosen address when a new settlement comes in.
        if (address == null) address = buyResp.address
        addressHolder.populate(address, 0)
        val stores = findViewById<LinearLayout>(R.id.ll_stores)
        // Cleared first, since showBuy can run more than once.
        stores.removeAllViews()
        buyResp.stores.orEmpty().forEach { store ->
            val row = LayoutInflater.from(this).inflate(R.layout.item_confirm_store, stores, false)
            row.findViewById<TextView>(R.id.tv_shop).text = store.sellerName
            // Each line holds the name, two spaces, the formatted price, then "x" and the
            // quantity.
            row.findViewById<TextView>(R.id.tv_goods).text = store.items.orEmpty().joinToString("\n") {
                it.productName + "  " + PriceUtils.formatPrice(it.price) + " x" + it.qty
            }
            val couponView = row.findViewById<TextView>(R.id.tv_coupon)
            // Labels come from the coupons map, so choices keyed by seller id carry over to a
            // redrawn settlement.
            showCoupon(couponView, store)
            couponView.setOnClickListener { chooseCoupon(couponView, store) }
            stores.addView(row)
        }
        showTotal()
    }

    /**
     * A chosen coupon wins. Otherwise the label shows none available or the count; for example, 3
     * available and none chosen gives usable_coupons with 3.
     */
    private fun showCoupon(view: TextView, store: BuyResp.StoreBean) {
        val coupon = coupons[store.sellerUserId]
        view.text = when {
            coupon != null -> getString(R.string.coupon_minus, PriceUtils.formatPrice(coupon.amount))
            store.availableCoupons.isNullOrEmpty() -> getString(R.string.no_usable_coupon)
            else -> getString(R.string.usable_coupons, store.availableCoupons.size)
        }
    }

    private fun chooseCoupon(view: TextView, store: BuyResp.StoreBean) {
        val dialog = CouponDialog(this)
        // Preselects the current choice for this seller, which may be null.
        dialog.setSelectedCoupon(coupons[store.sellerUserId])
        dialog.setCallback(object : CouponCallBack {
            override fun onCouponConfirm(coupon: CouponDetailsBean?) {
                // Storing null clears the choice, and the label falls back to the available count.
                coupons[store.sellerUserId] = coupon
                showCoupon(view, store)
                showTotal()
            }

            override fun onShowProducts(productIds: List<Long>?) {
                // A null or empty id list sends no request. Results arrive in showProducts.
                if (!productIds.isNullOrEmpty()) presenter.lookProduct(productIds)
            }
        })
        dialog.show()
        dialog.setData(store.availableCoupons, store.unAvailableCoupons, store.sellerUserId)
    }

    private fun showTotal() {
        // Subtracts all chosen coupons across stores. For example, a totalAmount of 100.00 with
        // coupons of 10 and 5 shows 85.00.
        val discount = coupons.values.sumByDouble { it?.amount ?: 0.0 }
        findViewById<TextView>(R.id.tv_total).text =
                getString(R.string.order_total, PriceUtils.formatPrice(buy.totalAmount - discount))
    }

    private fun submit() {
        // Copied to a local val so the null check smart-casts it.
        val chosen = address
        if (chosen == null) {
            ToastUtils.show(getString(R.string.select_shipping_address))
            return
        }
        val req = ConfirmReq()
        // Every item of every store is sent with the price and quantity from the settlement.
        buy.stores.orEmpty().forEach { store ->
            store.items.orEmpty().forEach {
                req.items.add(ConfirmReq.Item().apply {
                    productId = it.productId
                    productStockId = it.productStockId
                    qty = it.qty
                    price = it.price
                })
            }
        }
        // A null cartIds adds none.
        buy.cartIds?.let { req.cartIds.addAll(it) }
        req.addressId = chosen.id
        // At most one coupon per seller is sent, since the map is keyed by seller id; null entries
        // are skipped.
        coupons.values.forEach { coupon -> coupon?.let { req.couponUserIds.add(it.couponUserId) } }
        req.invoice = invoice
        // Trimmed, so a blank note is sent as an empty string.
        req.remark = findViewById<EditText>(R.id.et_remark).text.toString().trim()
        // The answer comes back through showOrder, or through showBuy when the settlement has
        // changed.
        presenter.buy(req)
    }

    override fun showAddressList(list: List<AddressResponse>?) {
        // A null or empty list shows a toast and no dialog.
        if (list.isNullOrEmpty()) {
            ToastUtils.show(getString(R.string.no_shipping_address))
            return
        }
        // Each choice reads the name, a space, then the province, city, area and detail joined
        // without separators.
        AlertDialog.Builder(this)
                .setTitle(R.string.select_shipping_address)
                .setItems(list.map { it.name + " " + it.provinceName + it.cityName + it.areaName + it.detailAddress }.toTypedArray()) { _, which ->
                    address = list[which].apply { dealwith() }
                    // Redraws only the address row; totals and coupons are untouched.
                    addressHolder.populate(address, 0)
                }
                .show()
    }

    override fun showProducts(products: List<VoucherUseResp>?) {
        LookProductDialog(this).apply { setData(products) }.show()
    }

    override fun showOrder(resp: ConfirmOrderResp?) {
        // A null response, or one without orderParams, leaves this screen open.
        val params = resp?.orderParams ?: return
        // The pay success page's "look at the order" opens the purchase orders for goods.
        SpHelper.getInstance().putInt("payProductType", 1)
        val payParameter = PayParameterBean(params)
        // The remaining time from the response is carried over to the pay screen.
        payParameter.remainingTime = resp.remainingTime
        startActivity(Intent(this, PayOrderActivity::class.java).putExtra(PayOrderActivity.BUNDLE_DATA, payParameter))
        // Closed so that going back from the pay screen does not return here.
        finish()
    }

    override fun onDestroy() {
        // Detaches the address presenter before the base class tears down.
        addressPresenter.detachView()
        super.onDestroy()
    }

    companion object {
        private const val KEY_BUY = "buy"

        @JvmStatic
        fun start(activity: BaseActivity, buy: BuyResp) {
            // The settlement travels as a JSON string and is parsed back in initData.
            activity.startActivity(Intent(activity, ConfirmOrderAct::class.java).putExtra(KEY_BUY, Gson().toJson(buy)))
        }
    }
}
