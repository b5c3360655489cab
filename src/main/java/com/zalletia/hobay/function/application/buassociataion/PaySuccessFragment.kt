/*
 * Shows the page displayed after a successful payment, hosted by a BaseActivity. start asks the
 * activity to host this fragment under the system_hint title, and configViews wires two buttons
 * that both end by closing it.
 */
package com.zalletia.hobay.function.application.buassociataion

import android.os.Bundle

import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.function.application.associationManager.me.AssociationMeAct
import kotlinx.android.synthetic.main.frag_association_payorder_success.*

/**
 * 支付成功
 */
class PaySuccessFragment : BaseFragment() {


    //设置fragment的layout资源ID
    override fun getLayoutResId(): Int {
        return R.layout.frag_association_payorder_success
    }

    override fun configViews() {

        // Opens the order page first and only then closes, so the new page starts while this
        // fragment's baseActivity is still available.
        btn_look_order.setOnClickListener {

            //跳转到订单页面 AssociationMeAct
            AssociationMeAct.start(baseActivity, 1, false)

            //移除PaySuccessFragment
            close()

        }

        // Unlike the order button, this only closes and opens nothing.
        btn_finish.setOnClickListener {

            close()

        }

    }

    override fun initData() {
    }

    companion object Factory {

        //启动该页面
        @JvmStatic
        fun start(baseAct: BaseActivity) {
            // The bundle carries no arguments, and initData reads none.
            val bundle = Bundle()
            baseAct.startFragment(baseAct.getString(R.string.system_hint), PaySuccessFragment::class.java, bundle)
        }

    }

}
