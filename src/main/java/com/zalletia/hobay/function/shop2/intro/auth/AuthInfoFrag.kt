/*
 * Shows a company's registration details once the lazy base decides to load. It builds its
 * presenter from the company id in its arguments, asks it to fetch only while nothing is cached,
 * and copies each returned field into a text view.
 */
package com.zalletia.hobay.function.shop2.intro.auth

import android.text.TextUtils
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.data.response.shop.RspShopIntroAuthInfo
import com.zalletia.hobay.function.me.order2.BaseLazyFragment
import com.zalletia.hobay.utils.ToastUtils
import kotlinx.android.synthetic.main.frag_shop_intro_auth_info.*

class AuthInfoFrag : BaseLazyFragment(), IAuthInfo.View {

    private lateinit var presenter: AuthInfoPresenter

    override fun bindRxPresenter(): BasePresenter<*>? {
        // A missing bundle and a missing key both give -1, which is treated as no company.
        val companyId = arguments?.getLong("args_company_id", -1) ?: -1
        if (companyId == -1L) {
            ToastUtils.show("获取数据失败, 请重试")
            onNoData()
            return super.bindRxPresenter()
        }
        // The presenter is attached to this view before it is returned, so its callbacks can reach
        // this screen.
        val p = AuthInfoPresenter(companyId)
        p.attachView(this)
        this.presenter = p
        return p
    }

    override fun configViews() {

    }

    override fun onGetData() {
        if (presenter.shouldGetDate()) {
            presenter.getInfo()
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_shop_intro_auth_info
    }

    override fun getInfoScs(info: RspShopIntroAuthInfo) {
        tv_company_name.text = info.name ?: ""
        tv_address.text = info.registrationAddress ?: ""
        tv_date.text = info.establishmentTime ?: ""
        // A null field shows an empty string, except the business scope: when it is null or empty,
        // it shows two spaces.
        tv_scope.text = if (TextUtils.isEmpty(info.bussinessScope)) "  " else info.bussinessScope
        tv_register_num.text = info.registrationCode ?: ""
        tv_legal.text = info.legalPerson ?: ""
        tv_type.text = info.companyType ?: ""
        tv_deadline.text = info.bussinessDate ?: ""
        tv_log.text = info.registrationAuthority ?: ""
    }

    override fun getInfoFail() {

    }

    override fun onInVisible() {

    }
}
