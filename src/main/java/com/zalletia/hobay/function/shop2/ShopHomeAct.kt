package com.zalletia.hobay.function.shop2

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.shop.RspShopHomeInfo
import com.zalletia.hobay.utils.image.ImageLoader

/**
 * A shop's home page, by the user id of its owner: the shop's name, logo, introduction and
 * address.
 */
class ShopHomeAct : BaseActivity() {

    private val presenter = BasePresenter<ShopHomeAct>()

    override fun getLayoutResId(): Int = R.layout.act_shop_home

    override fun createPresenter(): BasePresenter<*> {
        presenter.attachView(this)
        return presenter
    }

    override fun configViews() {
        findViewById<TextView>(R.id.iv_back).setOnClickListener { onBackPressed() }
    }

    override fun initData() {
        val userId = intent.getLongExtra(ARGS_USER_ID, 0)
        presenter.request(presenter.hobayApi.getStoreHomeInfo(userId), BasePresenter.SuccessCallback2<RspShopHomeInfo> {
            it ?: return@SuccessCallback2
            findViewById<TextView>(R.id.tv_center).text = it.shopName
            findViewById<TextView>(R.id.tv_name).text = it.shopName
            findViewById<TextView>(R.id.tv_desc).text = it.introduction
            findViewById<TextView>(R.id.tv_address).text = it.address
            findViewById<TextView>(R.id.tv_num).text = "在售商品 ${it.productNum}"
            ImageLoader.load(findViewById<ImageView>(R.id.iv_logo), it.shopLogo)
        }, true)
    }

    companion object {
        private const val ARGS_USER_ID = "args_user_id"

        @JvmStatic
        fun start(context: Context, userId: Long) {
            val intent = Intent(context, ShopHomeAct::class.java).putExtra(ARGS_USER_ID, userId)
            if (context !is BaseActivity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
