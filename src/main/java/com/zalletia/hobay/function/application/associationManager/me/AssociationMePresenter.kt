/*
 * Loads the screen's data through the request helper of the JudgementPresenter base and hands each
 * parsed response to the view. Each request wraps its success handling in an anonymous
 * OnSuccessCallBack. That callback casts the untyped result to the expected nullable type and
 * forwards it. The two paged list loads share the mutable status field and use it to choose
 * between a filtered and an unfiltered endpoint; showFilter rewrites that field before reloading.
 * queryAssociationApplyStatus builds an ApiRequest so it can also react to state codes other than
 * success.
 */
package com.zalletia.hobay.function.application.associationManager.me

import android.os.Bundle
import android.view.View
import com.zalletia.hobay.R
import com.zalletia.hobay.base.ItemClickListener
import com.zalletia.hobay.base.presenter.ApiRequest
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.BaseBean
import io.reactivex.Flowable
import com.zalletia.hobay.data.response.association.AssociationApplyStatus
import com.zalletia.hobay.data.response.association.AssociationData
import com.zalletia.hobay.data.response.association.EnterpriseCertification
import com.zalletia.hobay.data.response.association.MyJoinAaaociation
import com.zalletia.hobay.data.response.association.MyRecruitByStatus
import com.zalletia.hobay.data.response.association.NoWhetherLogin
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.dialog.CardTypePickerDialog
import com.zalletia.hobay.function.application.associationManager.recruitMember.completeAssInfo.CompleteAssociationInfoFragment
import com.zalletia.hobay.function.home.vouchercenter.judge.JudgementPresenter
import com.zalletia.hobay.utils.ToastUtils

/**
 * status starts as the constructor value: null selects the unfiltered page endpoints, and any
 * other value is sent as the filter.
 */
class AssociationMePresenter(var status: Int? = null) : JudgementPresenter<AssociationMeContract.View>(), AssociationMeContract.Presenter {

    override fun no_whetherLogin() {
        // The third argument is true here; the paged loads pass isDialog in this position instead.
        request(api.checkWhetherLogin(), object : RxPresenter.OnSuccessCallBack() {
            override fun onSuccess(t: Any?) {
                // Because the cast is to a nullable type, a null result reaches the view
                // unchanged.
                handleLogin(t as NoWhetherLogin?)
            }

            /**
             * 是否登录
             * @param baseRspData NoWhetherLogin?
             */
            private fun handleLogin(baseRspData: NoWhetherLogin?) {
                mView.no_whetherLoginSuccess(baseRspData)
            }
        }, true)
    }

    override fun getEnterpriseCertification() {
        request(api.getEnterpriseCertification(), object : RxPresenter.OnSuccessCallBack() {
            override fun onSuccess(t: Any?) {
                handleCertification(t as EnterpriseCertification?)
            }

            /**
             * 企业认证信息
             * @param baseRspData EnterpriseCertification?
             */
            private fun handleCertification(baseRspData: EnterpriseCertification?) {
                mView.getEnterpriseCertificationSuccess(baseRspData)
            }
        }, true)
    }

    /**
     * 我的招募
     */
    override fun getMyRecruitByStatus(currentPage: Int, isDialog: Boolean) {
        // Every page is requested with a size of 10. For example, with status 1 and page 3 this
        // calls api.getMyRecruitByStatus(1, 3, 10) and later reports isMore true.
        if (status == null) {
            request(api.getMyRecruitPage(currentPage, 10), object : RxPresenter.OnSuccessCallBack() {
                override fun onSuccess(t: Any?) {
                    handleInfo(t as RspSearchInfo<MyRecruitByStatus>?)
                }

                /**
                 * 筛选
                 */
                private fun handleInfo(baseRspData: RspSearchInfo<MyRecruitByStatus>?) {
                    mView.getMyRecruitByStatusSuccess(baseRspData, currentPage > 1, status)
                }
            }, isDialog)
        } else {

            // status is a mutable property, so the compiler cannot smart-cast it after the null
            // check, and the !! is needed.
            request(api.getMyRecruitByStatus(status!!,currentPage,10), object : RxPresenter.OnSuccessCallBack() {
                override fun onSuccess(t: Any?) {
                    handleInfo(t as RspSearchInfo<MyRecruitByStatus>?)
                }

                /**
                 * 筛选
                 */
                private fun handleInfo(baseRspData: RspSearchInfo<MyRecruitByStatus>?) {
                    // status is read when the response arrives, so if showFilter changed it in the
                    // meantime, the view receives the new value.
                    mView.getMyRecruitByStatusSuccess(baseRspData, currentPage > 1, status)
                }
            }, isDialog)

        }
    }


    /**
     * 我的加入
     * @param currentPage Int
     */
    override fun getMyJoinAaaociation(currentPage: Int, isDialog: Boolean) {

        // This follows the same split as the recruit list: a null status uses the unfiltered join
        // endpoint, otherwise status is sent along with the page and a size of 10.
        if (status == null) {
            request(api.getMyJoinAssociationsPage(currentPage, 10), object : RxPresenter.OnSuccessCallBack() {
                override fun onSuccess(t: Any?) {
                    handleInfo(t as RspSearchInfo<MyJoinAaaociation>?)
                }

                private fun handleInfo(rspSearchInfo: RspSearchInfo<MyJoinAaaociation>?) {
                    mView.getMyJoinAaaociationSuccess(rspSearchInfo, currentPage > 1, status)
                }
            }, isDialog)
        } else {
            request(api.getMyJoinAssociations(status!!, currentPage, 10), object : RxPresenter.OnSuccessCallBack() {
                override fun onSuccess(t: Any?) {
                    handleInfo(t as RspSearchInfo<MyJoinAaaociation>?)
                }

                private fun handleInfo(rspSearchInfo: RspSearchInfo<MyJoinAaaociation>?) {
                    mView.getMyJoinAaaociationSuccess(rspSearchInfo, currentPage > 1, status)
                }
            }, isDialog)
        }
    }

    override fun getAssociationData() {
        request(api.getAssociationData(), object : RxPresenter.OnSuccessCallBack() {
            override fun onSuccess(t: Any?) {
                handleData(t as AssociationData?)
            }

            private fun handleData(data: AssociationData?) {
                mView.getAssociationDataSuccess(data)
            }


        }, true)
    }

    /**
     * 展示筛选
     * @param baseActivity BaseActivity
     * @param mLastSelectedPos Int
     */
    fun showFilter(baseActivity: BaseActivity, mLastSelectedPos: Int, type: Int, callback: (status: Int) -> Unit) {
        // The dialog callback updates and returns this local copy; the caller's position is only
        // used to preselect an item in the dialog.
        var lastSelectedPos = mLastSelectedPos
        val cardTypePickerDialog = CardTypePickerDialog(baseActivity)
        cardTypePickerDialog.setSelectedIndex(mLastSelectedPos)
        cardTypePickerDialog.showWithItems(object : ItemClickListener<String>{
            override fun onItemClick(rawData: String?, view: View?, position: Int) {
                selectItem(rawData, view, position)
            }

            /**
         * 筛选
         */
        private fun selectItem(s: String?, view: View?, position: Int) {
            lastSelectedPos = position
            // Maps the picked position to the status filter: 0 to 2, 1 to 1, 2 to -1, 3 to null.
            // Any other position leaves status as it was.
            when (lastSelectedPos) {
                //审核通过
                0 -> {
                    status = 2
                }
                //审核中
                1 -> {
                    status = 1
                }
                //审核拒绝
                2 -> {
                    status = -1
                }
                //全部
                3 -> {
                    status = null
                }
            }
            // The reload relies on the interface defaults, page 1 and isDialog true. For example,
            // picking position 2 with type 0 requests api.getMyRecruitByStatus(-1, 1, 10). A type
            // other than 0 or 1 changes status without reloading anything.
            when (type) {
            //我的招募
                0 -> getMyRecruitByStatus()
            //我的加入
                1 -> getMyJoinAaaociation()
            }
            // The callback receives the chosen position, not the status value it was mapped to.
            callback(lastSelectedPos)
        }
    }, baseActivity.getString(R.string.filter), baseActivity.getString(R.string.association_passed), baseActivity.getString(R.string.association_is_checking), baseActivity.getString(R.string.association_refuse), baseActivity.getString(R.string.all))
}


override fun queryAssociationApplyStatus(baseActivity: BaseActivity) {

    // Unlike the other loads, this one uses an ApiRequest so it can set a state callback; it hides
    // the loading indicator but still shows errors.
    val requestApi = ApiRequest<Any>()
    requestApi.showLoading = false
    requestApi.showError = true

    requestApi.stateCallback = object : RxPresenter.OnOtherStateCallBack {
        override fun onOtherState(state: String?, message: String?) {
            // Only these two state codes are handled. The first opens
            // CompleteAssociationInfoFragment with an empty Bundle, the second shows a toast, and
            // any other state is ignored here.
            when (state) {
                "US_102170" -> {
                    baseActivity.startFragment("成为商协会", CompleteAssociationInfoFragment::class.java, Bundle())
                }
                "US_103168" -> {
                    ToastUtils.showToast("获取个人信息失败,请重新登录")
                }
            }
        }
    }
    requestApi.successCallback = object : RxPresenter.OnSuccessCallBack() {
        override fun onSuccess(t: Any?) {
            handleStatus(t as AssociationApplyStatus?)
        }

        private fun handleStatus(data: AssociationApplyStatus?) {
            // A null result shows an error toast instead of reaching the view, because the view
            // callback takes a non-null AssociationApplyStatus.
            if (data == null) {
                ToastUtils.showToast("获取状态出错")
            } else {
                mView.queryAssociationApplyStatusSuccess(data)
            }
        }

    }
    // The API's Flowable is cast to Flowable<BaseBean<Any>> to match ApiRequest<Any>. That cast is
    // unchecked, so the annotation silences the warning.
    @Suppress("UNCHECKED_CAST")
    request(api.queryAssociationApplyStatus() as Flowable<BaseBean<Any>>, requestApi)
}
}
