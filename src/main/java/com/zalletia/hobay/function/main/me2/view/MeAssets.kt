/*
 * Inflates the assets section of the Me screen into the given parent and fills three balance
 * figures and the credit button from a MyAssets response. Each tapped item opens its page through
 * the host activity taken from the click listener. setData may replace the credit button's
 * listener that init set.
 */
package com.zalletia.hobay.function.main.me2.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.me.assets.MyAssets
import com.zalletia.hobay.function.credit2.CreditFragment
import com.zalletia.hobay.function.credit2.quick.QuickCreditMainFrag
import com.zalletia.hobay.function.main.me2.MeClickListener
import com.zalletia.hobay.function.me.assets.AssetsFragment
import com.zalletia.hobay.function.me.assets.CBPSurplusFragment
import com.zalletia.hobay.function.me.assets.serviceCharge.ServiceChargeFragment
import com.zalletia.hobay.function.me.assets.serviceCharge.recharge.RechargeHelper

class MeAssets(viewGroup: ViewGroup, val click: MeClickListener) : BaseMeView() {

    /**
     * Given a parent, inflate attaches the layout and returns the parent itself, so lookups search
     * the whole parent. This property must be initialised before init calls clicks.
     */
    private val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_me_assets, viewGroup)

    init {
        clicks(R.id.tv_quota, R.id.tv_repay, R.id.tv_service, R.id.tv_assets, R.id.tv_up_quota, R.id.tv_recharge)
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_quota -> CBPSurplusFragment.start(click.getBaseActivity())
            R.id.tv_repay -> CBPSurplusFragment.start(click.getBaseActivity())
            R.id.tv_service -> ServiceChargeFragment.start(click.getBaseActivity())
            R.id.tv_assets -> AssetsFragment.start(click.getBaseActivity())
            R.id.tv_up_quota -> click.getBaseActivity().startFragment(click.getBaseActivity().getString(R.string.barter_credit), CreditFragment::class.java)
            R.id.tv_recharge -> RechargeHelper.start(click.getBaseActivity())
        }
    }

    fun setData(resp: MyAssets) {
        setDataShow(if (resp.cbpAvailable < 0) 0.00 else resp.cbpAvailable, "可用易贝", getView<TextView>(R.id.tv_quota))
        // A negative income is an amount owed, so -120.5 shows as 120.50 in red under the repay
        // label. Otherwise the balance label shows in the default colour.
        setDataShow(Math.abs(resp.cbpIncome), if (resp.cbpIncome < 0) "应还易贝" else "易贝余额", getView<TextView>(R.id.tv_repay), resp.cbpIncome < 0)
        setDataShow(resp.commission, "服务费余额", getView<TextView>(R.id.tv_service))
        getView<TextView>(R.id.tv_up_quota).apply {
            // Uses an exact 0.0 comparison. Only with no credit at all and no temporary-credit
            // application does the button show the first label and open QuickCreditMainFrag. In
            // every other case it sends the tap to onClick, which opens CreditFragment.
            if (resp.totalCredit == 0.0 && resp.hasApplyTempCredit == 0) {
                setText("临时易贝")
                setOnClickListener {
                    QuickCreditMainFrag.start(this@MeAssets.click.getBaseActivity())
                }
            } else {
                setText("获取易贝")
                this.setOnClickListener(this@MeAssets)
            }
        }
    }

    override fun getBaseView() = view
}
