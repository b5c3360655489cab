/*
 * Declares the view callbacks and presenter actions for a screen that checks login, loads
 * certification, association data and application status, and pages two lists. On success, each
 * presenter action calls the matching view callback with the parsed response.
 */
package com.zalletia.hobay.function.application.associationManager.me

import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.association.AssociationApplyStatus
import com.zalletia.hobay.data.response.association.AssociationData
import com.zalletia.hobay.data.response.association.EnterpriseCertification
import com.zalletia.hobay.data.response.association.MyJoinAaaociation
import com.zalletia.hobay.data.response.association.MyRecruitByStatus
import com.zalletia.hobay.data.response.association.NoWhetherLogin
import com.zalletia.hobay.data.response.search.RspSearchInfo

interface AssociationMeContract {

    /**
     * Every callback has an empty default body, so an implementing view only overrides the ones
     * its screen uses.
     */
    interface View : IBaseView {

        //是否登录
        fun no_whetherLoginSuccess(data: NoWhetherLogin?) {

        }

        //企业认证信息
        fun getEnterpriseCertificationSuccess(data: EnterpriseCertification?) {

        }

        /**
         * isMore is false for page 1 and true for later pages; status repeats the presenter's
         * filter, or null when there is none.
         */
        fun getMyRecruitByStatusSuccess(data: RspSearchInfo<MyRecruitByStatus>?, isMore: Boolean, status: Int?) {
        }

        fun getMyJoinAaaociationSuccess(data: RspSearchInfo<MyJoinAaaociation>?, isMore: Boolean, status: Int?) {

        }

        fun getAssociationDataSuccess(data: AssociationData?) {
        }

        fun queryAssociationApplyStatusSuccess(data: AssociationApplyStatus) {
        }

    }

    interface Presenter {
        //是否登录
        fun no_whetherLogin()

        //获取企业认证信息
        fun getEnterpriseCertification()

        /**
         * The implementation inherits these defaults, so a bare call loads page 1 with isDialog
         * true.
         */
        fun getMyRecruitByStatus(currentPage: Int = 1, isDialog: Boolean = true)

        fun getMyJoinAaaociation(currentPage: Int = 1, isDialog: Boolean =true)

        fun getAssociationData()

        fun queryAssociationApplyStatus(baseActivity: BaseActivity)
    }

}
