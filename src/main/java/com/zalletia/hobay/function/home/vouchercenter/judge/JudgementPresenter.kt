/*
 * Runs an action only when the user has shop information, and caches the server's answer under
 * "haveShop" in UserManager. A cached -1 means unknown: the store information is fetched, its type
 * is stored, and the check runs again. A value of 1 runs the callback, and 0 opens a dialog
 * leading to the shop info screen. The class is open and generic so presenters for any BaseView
 * can inherit the check.
 */
package com.zalletia.hobay.function.home.vouchercenter.judge

import android.os.Bundle
import android.view.View
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseView
import com.zalletia.hobay.data.response.login.RspLoginResponse
import com.zalletia.hobay.dialog.select.SelectDialog
import com.zalletia.hobay.function.me.accountsetting.selfinfo.ShopInfoFragment
import com.zalletia.hobay.utils.UserManager

open class JudgementPresenter<T: BaseView>: BasePresenter<T>() {

    fun checkIsHaveShop(baseActivity: BaseActivity, scs: (() -> Unit)? =null){
        // Cached values other than -1, 0 and 1 do nothing.
        val boo = UserManager.getInstance().getInt("haveShop", -1)
        //查询公司信息
        when(boo){
            -1 -> {
                getShopInfo(baseActivity, scs)
            }
            1 -> {
                scs?.invoke()
            }
            0 ->{
                showShopDialog(baseActivity)
            }
        }
    }

    private fun getShopInfo(baseActivity: BaseActivity, scs: (() -> Unit)? = null){

        subscribe(apiService.getStoreInformation(),object : SuccessCallback2<RspLoginResponse>{
            override fun onSuccess(data: RspLoginResponse) {
                UserManager.getInstance().putInt("haveShop",data.storeInformationType)
                // Re-entering the check lets the newly stored value choose the branch.
                checkIsHaveShop(baseActivity, scs)
            }
        }, true)
    }

    private fun showShopDialog(activity: BaseActivity, showIgnore: Boolean = false){

        val dialog = SelectDialog(activity).setDialogTitle("请先完善店铺资料")
                .setRightTextRes(R.string.perfect)
                .setLeftTextRes(R.string.cancel)
                .setRightClickListener(View.OnClickListener {
                    // The right button only opens ShopInfoFragment with an empty Bundle. The
                    // callback passed to checkIsHaveShop is not run on this path.
                    activity.startFragment(activity.getString(R.string.shop_info), ShopInfoFragment::class.java, Bundle())
                })

        dialog.show()
    }
}
