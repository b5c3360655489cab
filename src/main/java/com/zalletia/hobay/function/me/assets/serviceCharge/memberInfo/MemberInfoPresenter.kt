/*
 * Each fetch subscribes to one apiService request through addSubscription, casts the untyped
 * success payload to its response type, and passes it to the matching view setter only when it is
 * non-null. The three fetches share no state in this class, so they may be called in any order.
 */
package com.zalletia.hobay.function.me.assets.serviceCharge.memberInfo

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.main.me.MeUserDetailResp
import com.zalletia.hobay.data.response.me.assets.MemberInterestsResp
import com.zalletia.hobay.data.response.me.assets.RechargeResp2

class MemberInfoPresenter(v: MemberInfoContract.IView) : RxPresenter<MemberInfoContract.IView>(v), MemberInfoContract.Presenter {
    override fun getMemberGrande() {
        // The callback is typed Any, so the payload is cast in onSuccess; a payload of another
        // type throws ClassCastException there.
        addSubscription(apiService.queryChargeGiveAndTotalRechargeList(), object : SuccessCallback2<Any> {
            override fun onSuccess(o: Any?) {
                handleMemberGrande(o as RechargeResp2?)
            }
        }, true)
    }

    private fun handleMemberGrande(resp: RechargeResp2?) {
        if (resp == null) return
        view.setMemberGrande(resp)
    }

    override fun getMemberInterests() {
        addSubscription(apiService.queryVipEquity(), object : SuccessCallback2<Any> {
            override fun onSuccess(o: Any?) {
                // Only the outer List type is checked at runtime, so a wrong element type surfaces
                // later, when the view reads the items.
                handleMemberInterests(o as List<List<MemberInterestsResp>>?)
            }
        }, true)
    }

    private fun handleMemberInterests(list: List<List<MemberInterestsResp>>?) {
        if (list == null) return
        view.setMemberInterests(list)
    }

    override fun getUserInfo() {
        addSubscription(apiService.userDetail, object : SuccessCallback2<Any> {
            override fun onSuccess(o: Any?) {
                handleUserDetail(o as MeUserDetailResp?)
            }
        }, true)
    }

    private fun handleUserDetail(resp: MeUserDetailResp?) {
        if (resp == null) return
        view.setUserDetail(resp)
    }

}
