package com.zalletia.hobay.function.application.zero.detail

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.zero.RspBargainUserProductDetail
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.image.ImageLoader

/**
 * The user's bargain on one product, by its secret id: price, cut so far, what is left, and a
 * button to cut once more himself.
 */
class ZeroDetailAct : BaseActivity() {

    private val presenter = BasePresenter<ZeroDetailAct>()

    private val secretId: String by lazy { intent.getStringExtra(ARGS_SECRET_ID) ?: "" }

    override fun getLayoutResId(): Int = R.layout.act_zero_detail

    override fun createPresenter(): BasePresenter<*> {
        presenter.attachView(this)
        return presenter
    }

    override fun configViews() {
        findViewById<TextView>(R.id.tv_center).setText(R.string.zero_detail)
        findViewById<TextView>(R.id.iv_back).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.btn_cut).setOnClickListener {
            presenter.request(presenter.hobayApi.cutByMyself(secretId), BasePresenter.SuccessCallback2<Double> {
                ToastUtils.show("砍掉 " + PriceUtils.formatPrice(it))
                initData()
            }, true)
        }
    }

    override fun initData() {
        presenter.request(presenter.hobayApi.getBargainUserProductDetail(secretId), BasePresenter.SuccessCallback2<RspBargainUserProductDetail> {
            it ?: return@SuccessCallback2
            findViewById<TextView>(R.id.tv_title).text = it.title
            findViewById<TextView>(R.id.tv_price).text = "原价 " + PriceUtils.formatPrice(it.price)
            findViewById<TextView>(R.id.tv_cut).text = "已砍 " + PriceUtils.formatPrice(it.cutPrice) + "，还差 " + PriceUtils.formatPrice(it.remainPrice)
            ImageLoader.loadImage(findViewById<ImageView>(R.id.iv_pic), it.mainImage)
        }, true)
    }

    companion object {
        private const val ARGS_SECRET_ID = "args_secret_id"

        @JvmStatic
        fun start(context: Context, secretId: String?) {
            context.startActivity(Intent(context, ZeroDetailAct::class.java).putExtra(ARGS_SECRET_ID, secretId))
        }
    }
}
