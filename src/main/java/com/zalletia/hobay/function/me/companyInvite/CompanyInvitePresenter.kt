/*
 * Loads the company invite data for CompanyInviteContactKT.View. Each method subscribes to a
 * hobayApi request through RxPresenter.subscribe and passes the result, which may be null,
 * unchanged to the matching view callback, so null handling falls to the view.
 */
package com.zalletia.hobay.function.me.companyInvite

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.companyinvite.InviteRankingResp
import com.zalletia.hobay.data.response.companyinvite.InviteRecommendProductResp

class CompanyInvitePresenter : RxPresenter<CompanyInviteContactKT.View>(),
    CompanyInviteContactKT.Presenter {
    override fun getInviteRanking(isDialog: Boolean) {
        subscribe(hobayApi.getInviteRanking(), object : SuccessCallback2<InviteRankingResp?> {
            override fun onSuccess(o: InviteRankingResp?) {
                view.loadInviteRankingSuccess(o as InviteRankingResp?)
            }
        },false)
    }

    override fun getInviteRecommendProduct(isDialog: Boolean) {
        subscribe(hobayApi.getInviteRecommendProducts(), object : SuccessCallback2<List<InviteRecommendProductResp>?> {
            override fun onSuccess(o: List<InviteRecommendProductResp>?) {
                view.loadInviteRecommendProduct(o as List<InviteRecommendProductResp>?)
            }
        },false)
    }
}
