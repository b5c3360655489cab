/*
 * Asks the shared API for invite data through the base presenter's request helper and hands a
 * successful MyInviteResp straight to the view's showMyInvite, keeping no state between calls.
 */
package com.zalletia.hobay.function.me.companyInvite.presenter

import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.data.response.companyinvite.MyInviteResp
import com.zalletia.hobay.function.me.invite.record.CompanyInviteRecordContact

/**
 *描述: 企业邀请人表现器
 */
class CompanyInviteRecordPresenter : BasePresenter<CompanyInviteRecordContact.View2>(),
        CompanyInviteRecordContact.Presenter {

    override fun getMyInvite(isDialog: Boolean) {
        super.request(super.getHobayApi().getMyInvite(), object : BasePresenter.SuccessCallback2<MyInviteResp> {

            // No failure callback is passed here, so only a successful response reaches the view.
            override fun onSuccess(resp: MyInviteResp) {
                bindResp(resp)
            }

            private fun bindResp(resp: MyInviteResp) {
                mView.showMyInvite(resp)
            }
        }, false)
    }
}
