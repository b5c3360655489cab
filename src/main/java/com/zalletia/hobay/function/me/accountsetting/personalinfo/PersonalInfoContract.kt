/*
 * Declares the view and presenter sides for loading and updating personal info, where updateInfo
 * and updateSuccess both take an Int type alongside the request. infoSuccess has an empty default
 * body, so implementers may skip it.
 */
package com.zalletia.hobay.function.me.accountsetting.personalinfo

import com.zalletia.hobay.base.view.IUploadPicView
import com.zalletia.hobay.data.request.selfinfo.UpdatePersonalReq
import com.zalletia.hobay.data.response.me.account.PersonalInfoBean
import com.zalletia.hobay.data.response.me.account.UserVersion

interface PersonalInfoContract {
    interface View2 : IUploadPicView {
        fun updateSuccess(type: Int, req: UpdatePersonalReq)
        fun getDataSuccess(data: PersonalInfoBean)
        fun infoSuccess(user: UserVersion.User?) {

        }

    }


    interface Presenter {
        fun getData()
        fun updateInfo(type: Int, req: UpdatePersonalReq)
        fun updateUserInfo(req: UpdatePersonalReq)
    }
}
