/*
 * Contract between the company apply presenter and its screen: the presenter side loads or reads
 * back personal ID info and submits the application, and the view side gets one callback per
 * outcome, from load success and submit success or failure to the reviewing, approved and
 * not-applied states.
 */
package com.zalletia.hobay.function.credit2.auth.company.apply

import com.zalletia.hobay.base.view.IUploadPicView
import com.zalletia.hobay.data.request.credit.ReqAuthCompanyInfo
import com.zalletia.hobay.data.response.credit.RspAuthPersonalImgInfo

interface IAuthCompanyApply {

    interface Presenter {

        /**
         * 查询本地个人信息
         */
        fun getAuthPersonalInfoLocal(): RspAuthPersonalImgInfo?

        /**
         * 获取个人身份信息
         */
        fun getAuthPersonalInfo()

        /**
         * 提交申请
         */
        fun submit(info: ReqAuthCompanyInfo)
    }

    interface View : IUploadPicView {

        /**
         *  获取个人身份信息成功
         */
        fun getPersonalInfoScs(data: RspAuthPersonalImgInfo?)

        /**
         * 提交失败
         */
        fun submitFail()

        /**
         * 提交申请成功
         */
        fun submitScs(info: ReqAuthCompanyInfo)

        /**
         * 审批中
         */
        fun onReviewIng()

        /**
         * 审批通过
         */
        fun onAuthScs()

        /**
         * 还未申请
         */
        fun onNotApply()
    }
}
