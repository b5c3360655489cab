/*
 * Pairs the invitation-record page with its presenter: getMyInvite loads the record, by default
 * behind a loading dialog, and showMyInvite delivers it.
 */
package com.zalletia.hobay.function.me.invite.record

import com.zalletia.hobay.base.view.BaseView
import com.zalletia.hobay.data.response.companyinvite.MyInviteResp

interface CompanyInviteRecordContact {

    interface View2 : BaseView {
        fun showMyInvite(resp: MyInviteResp)
    }

    interface Presenter {
        fun getMyInvite(isDialog: Boolean = true)
    }
}
