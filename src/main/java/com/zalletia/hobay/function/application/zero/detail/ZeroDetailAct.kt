/*
 * The secret id is read lazily from the intent and builds the presenter on first use, which
 * happens in bindRxPresenter; the shipping-address presenter is attached to the same activity.
 * initData loads the detail, and showDetail redraws everything from it, so reloads after sharing
 * or from the timer go through that one path. The button's action follows the status: 1 starts a
 * self-cut, and 3 fetches the address list and sends the chosen address's id to the presenter.
 */
package com.zalletia.hobay.function.application.zero.detail

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.card.shippingaddress.AddressResponse
import com.zalletia.hobay.data.response.zero.RspBargainUserProductDetail
import com.zalletia.hobay.data.response.zero.RspHobayShare
import com.zalletia.hobay.function.application.zero.detail.dialog.ZeroDetailDialog
import com.zalletia.hobay.function.application.zero.detail.dialog.ZeroDetailShareHelper
import com.zalletia.hobay.function.shoppingcart.shippingaddress.ShippingAddressContract
import com.zalletia.hobay.function.shoppingcart.shippingaddress.ShippingAddressPresenter
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.image.ImageLoader

/**
 * The user's haggle of one zero-price good, by its secret id (ZeroDetailPresenter): the price, what
 * is cut and what is left, the time left; a running haggle is cut once by the user himself
 * (ZeroDetailDialog tells how much, with sharing for friends' cuts through ZeroDetailShareHelper),
 * a haggle cut down to zero is claimed to one of the user's shipping addresses.
 */
class ZeroDetailAct : BaseActivity(), IZeroDetail.View, ShippingAddressContract.View {

    /**
     * An intent without the extra gives an empty id rather than null.
     */
    private val secretId: String by lazy { intent.getStringExtra(ARGS_SECRET_ID) ?: "" }

    /**
     * This is lazy so the intent is read only once the activity has it; bindRxPresenter touches it
     * first.
     */
    private val presenter: ZeroDetailPresenter by lazy { ZeroDetailPresenter(secretId) }

    private val addressPresenter = ShippingAddressPresenter()

    override fun getLayoutResId(): Int = R.layout.act_zero_detail

    override fun bindRxPresenter(): RxPresenter<*> {
        presenter.attachView(this)
        addressPresenter.attachView(this)
        return presenter
    }

    override fun configViews() {
        findViewById<TextView>(R.id.tv_center).setText(R.string.zero_detail)
        findViewById<TextView>(R.id.iv_back).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.tv_share).setOnClickListener { share() }
    }

    override fun initData() {
        presenter.no_getBargainUserProductDetailBySecretId(true)
    }

    private fun share() {
        // The lambda given to the share helper reloads the detail without a loading dialog.
        ZeroDetailShareHelper.share(this, presenter) { presenter.no_getBargainUserProductDetailBySecretId(false) }
    }

    override fun showDetail(resp: RspBargainUserProductDetail) {
        findViewById<TextView>(R.id.tv_title).text = resp.title
        findViewById<TextView>(R.id.tv_price).text = "原价 " + PriceUtils.formatPrice(resp.price)
        findViewById<TextView>(R.id.tv_cut).text = "已砍 " + PriceUtils.formatPrice(resp.cutPrice) + "，还差 " + PriceUtils.formatPrice(resp.remainPrice)
        ImageLoader.load(findViewById<ImageView>(R.id.iv_pic), resp.mainImage)
        val button = findViewById<TextView>(R.id.btn_cut)
        val time = findViewById<TextView>(R.id.tv_time)
        val address = findViewById<TextView>(R.id.tv_address)
        // && binds tighter than ||, so status 1 is always enabled, and status 3 is enabled only
        // while no address is set.
        button.isEnabled = resp.status == 1 || resp.status == 3 && resp.addressId == null
        // Statuses 1, 3 and 4 have their own branches; any other value falls through to
        // not-started, whose button the rule above disables.
        when (resp.status) {
            1 -> {
                button.setText(R.string.zero_cut_myself)
                button.setOnClickListener { presenter.cutByMyself(secretId, true) }
                // The first lambda writes each remaining time through clock; the second reloads
                // the detail without a dialog, so showDetail runs again with the new status.
                presenter.setTimer(resp.remainderTime, { time.text = "剩余 " + clock(it) }, { presenter.no_getBargainUserProductDetailBySecretId(false) })
            }
            3 -> {
                time.text = "已砍到0元"
                button.text = if (resp.addressId == null) "选择收货地址领取" else "已领取"
                // The listener is set even once the good is claimed; the disabled button keeps it
                // from firing.
                button.setOnClickListener { addressPresenter.getAddressList() }
            }
            4 -> {
                time.text = "砍价已过期"
                button.text = "砍价已过期"
            }
            else -> {
                time.text = "未开始"
                button.text = "未开始"
            }
        }
        // The address is fetched separately and filled in when its callback returns, so this line
        // can appear after the rest.
        resp.addressId?.let { id ->
            presenter.getAddressById(id, false) {
                address.text = "收货地址：" + it.name + " " + it.provinceName + it.cityName + it.areaName + it.detailAddress
            }
        }
    }

    private fun clock(millis: Long): String {
        val seconds = millis / 1000
        // Hours do not wrap at a day: 90061000 ms is 90061 s, shown as 25:01:01.
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }

    override fun showCut(amount: Double) {
        // Confirming dismisses the dialog and opens sharing.
        ZeroDetailDialog(this, ZeroDetailDialog.TYPE_12, "帮自己砍掉了 " + PriceUtils.formatPrice(amount) + " 元，分享给好友帮砍") { dialog ->
            dialog.dismiss()
            share()
        }.show()
    }

    override fun showAddressList(list: List<AddressResponse>?) {
        // A null or empty list shows a toast and opens no dialog.
        if (list.isNullOrEmpty()) {
            ToastUtils.show(getString(R.string.no_shipping_address))
            return
        }
        AlertDialog.Builder(this)
                .setTitle(R.string.select_shipping_address)
                .setItems(list.map { it.name + " " + it.provinceName + it.cityName + it.areaName + it.detailAddress }.toTypedArray()) { _, which ->
                    presenter.updateBarginUserProductAddressId(list[which].id, true)
                }
                .show()
    }

    override fun showAddressUpdated() {
        // Shows only a toast; the detail is not reloaded here, so the button text stays as it was
        // until the next load.
        ToastUtils.show("领取成功")
    }

    /**
     * Share data is not displayed on this screen.
     */
    override fun showShare(resp: RspHobayShare) {
    }

    companion object {
        private const val ARGS_SECRET_ID = "args_secret_id"

        @JvmStatic
        fun start(context: Context, secretId: String?) {
            // A null secretId is stored as a null extra, which the lazy secretId turns into an
            // empty string.
            context.startActivity(Intent(context, ZeroDetailAct::class.java).putExtra(ARGS_SECRET_ID, secretId))
        }
    }
}
