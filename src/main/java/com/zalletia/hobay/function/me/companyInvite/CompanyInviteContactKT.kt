/*
 * Pairs the presenter and view contracts for the company invite page: the presenter fetches the
 * ranking and the recommended products, and the view receives each result, which may be null.
 */
package com.zalletia.hobay.function.me.companyInvite

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.companyinvite.InviteRankingResp
import com.zalletia.hobay.data.response.companyinvite.InviteRecommendProductResp

class CompanyInviteContactKT {
    interface Presenter {
        fun getInviteRanking(isDialog:Boolean=false)
        fun getInviteRecommendProduct(isDialog:Boolean=false)
    }

    interface View :IBaseView {
        fun loadInviteRankingSuccess(data:InviteRankingResp?)
        fun loadInviteRecommendProduct(data:List<InviteRecommendProductResp>?)
    }
}
