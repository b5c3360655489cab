/*
 * Shows the supermarket-money balance inside a common activity host, with a right-hand menu entry
 * that opens payment details and a button that enters the supermarket. A ServiceChargePresenter is
 * built and attached when the fragment is constructed, handed to the base class through
 * bindRxPresenter, and asked to load data in initData. Asset results arrive through
 * getMyAssetsSuccess, which fills in the balance and, only for a first-time record, the platform
 * income and repayment figures. The companion start opens the fragment only when the environment
 * flag allows it.
 */
package com.zalletia.hobay.function.me.assets.market

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.CommonActivity
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.config.Environmental
import com.zalletia.hobay.data.response.me.assets.MyAssets
import com.zalletia.hobay.function.me.assets.paydetail.PayDetailActivity
import com.zalletia.hobay.function.me.assets.serviceCharge.ServiceChargeContract
import com.zalletia.hobay.function.me.assets.serviceCharge.ServiceChargePresenter
import com.zalletia.hobay.function.supermarket.home.SupermarketHomeActKT
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.PriceUtils2
import com.zalletia.hobay.utils.setGone
import kotlinx.android.synthetic.main.frag_market_assets.*

/**
 * 相关流程用到的主要类，如下
 *
 * [com.zalletia.hobay.function.supermarket.home.SupermarketHomeActKT]
 * [com.zalletia.hobay.function.me.assets.paydetail.PayDetailActivity]
 */
class MarketAssetsFragment : BaseFragment(), CommonActivity.OnMenuRightClickListener,
        ServiceChargeContract.View {

    // Attached in the property initializer, so the view is bound during construction, before
    // configViews or initData can reach the presenter.
    private val presenter: ServiceChargePresenter = ServiceChargePresenter().apply {
        attachView(this@MarketAssetsFragment)
    }

    override fun bindRxPresenter(): ServiceChargePresenter {
        return presenter
    }

    override fun configViews() {

        balance.apply {
            text = "可用余额（\ue691）"
        }

        balance.apply {
            this.typeface = PriceUtils.getTypeface()
        }

        tv_supermarket.setOnClickListener {
            //进入超市
            SupermarketHomeActKT.start(mBaseActivity)

        }

    }

    override fun initData() {

        presenter.initData()
    }

    override fun getMenuRightTitle(): String? {
        return App.getInstance().getString(R.string._detail)
    }

    override fun initTvRight(tvRight: TextView?) {
        tvRight?.apply {
            textSize = 14f
            setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color_808080))
        }
    }

    override fun onMenuRightClick(view: View?) {

        PayDetailActivity.start(mBaseActivity, 1, true)
    }

    override fun getMyAssetsSuccess(assets: MyAssets?) {
        // If assets or its storageAssestsVo is null, nothing is updated and the earlier text stays
        // on screen.
        assets?.storageAssestsVo?.let {
            tv_balance.apply {
                // The balance is read from the outer assets object, not from the storage record
                // held in it.
                text = PriceUtils2.formatGrouped(assets.storageCbpIncome)
            }


            // When isFirst is true, the group is shown and both totals are filled. When it is
            // false, the group is hidden and the totals are left untouched.
            setGone(!it.isFirst, group)

            if (it.isFirst) {

                tv_total.apply {
                    text = PriceUtils2.formatGrouped(it.storageCbpIncomeFromPlatform)
                }

                tv_return.apply {
                    text = PriceUtils2.formatGrouped(it.storageCbpRepay)
                }
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_market_assets
    }

    companion object {
        @JvmStatic
        fun start(act: BaseActivity) {
            // When superMoneyEnabled is false, this call opens nothing and gives no feedback.
            if (Environmental.getBean2().superMoneyEnabled) {
                act.startFragment(act.getString(R.string.super_money), MarketAssetsFragment::class.java)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
