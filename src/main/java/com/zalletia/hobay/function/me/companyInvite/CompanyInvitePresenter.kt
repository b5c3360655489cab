package com.zalletia.hobay.function.me.companyInvite

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.companyinvite.InviteRankingResp
import com.zalletia.hobay.data.response.companyinvite.InviteRecommendProductResp

class CompanyInvitePresenter : RxPresenter<CompanyInviteContactKT.View>(),
    CompanyInviteContactKT.Presenter {
    override fun getInviteRanking(isDialog: Boolean) {
        subscribe(api.inviteRanking(), object : SuccessCallback2(){
            override fun onSuccess(o: Any?) {
                // A null response passes through to the view unchanged.
                view.loadInviteRankingSuccess(o as InviteRankingResp?)
            }
        },false)
    }

    override fun getInviteRecommendProduct(isDialog: Boolean) {
        subscribe(api.inviteRecommendProduct(), object : SuccessCallback2(){
            override fun onSuccess(o: Any?) {
                // Unchecked cast: the list's element type is not verified at runtime.
                view.loadInviteRecommendProduct(o as List<InviteRecommendProductResp>?)
            }
        },false)
    }
}
