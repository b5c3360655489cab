/*
 * Pairs a view that receives a user detail, a RechargeResp2 and a nested interests list with a
 * presenter whose three fetch calls each feed one of those setters.
 */
package com.zalletia.hobay.function.me.assets.serviceCharge.memberInfo

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.main.me.MeUserDetailResp
import com.zalletia.hobay.data.response.me.assets.MemberInterestsResp
import com.zalletia.hobay.data.response.me.assets.RechargeResp2

interface MemberInfoContract {

    interface IView : IBaseView {
        fun setUserDetail(resp: MeUserDetailResp)
        fun setMemberGrande(data: RechargeResp2)
        /**
         * The view receives the nested list as delivered, not flattened.
         */
        fun setMemberInterests(data: List<List<MemberInterestsResp>>)
    }

    interface Presenter {
        fun getUserInfo()
        fun getMemberGrande()
        fun getMemberInterests()
    }
}
