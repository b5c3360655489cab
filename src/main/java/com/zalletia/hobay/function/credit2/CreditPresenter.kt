package com.zalletia.hobay.function.credit2

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.association.EnterpriseCertification
import com.zalletia.hobay.data.response.credit.RspAuthPersonalScsInfo
import com.zalletia.hobay.data.response.credit.RspCreditInfo
import com.zalletia.hobay.data.response.credit.RspCreditTaskInfo

/**
 * The credit tab: the user's credit tasks and credit, and the certification steps still to take.
 */
class CreditPresenter : RxPresenter<ICredit.View>(), ICredit.Presenter {

    private var taskResult: RspCreditTaskInfo? = null

    /** The tasks of the last load; null before one succeeded. */
    fun getTaskResult(): RspCreditTaskInfo? = taskResult

    /**
     * Loads the tasks, then the credit; a failed credit still shows the tasks.
     */
    override fun loadData(showLoading: Boolean) {
        request(creditApiService().myCreditTasks, RxPresenter.SuccessCallback2<RspCreditTaskInfo> { tasks ->
            taskResult = tasks
            view?.getTaskScs(tasks)
            request(creditApiService().myCredit, RxPresenter.SuccessCallback2<RspCreditInfo> { credit ->
                view?.getAllDataScs(tasks, credit)
            }, RxPresenter.ErrorCallback {
                view?.getAllDataScs(tasks, null)
            }, false)
        }, RxPresenter.ErrorCallback {
            view?.getTaskFail()
            view?.getCreditFail()
        }, showLoading)
    }

    override fun getPersonalStatus() {
        request(creditApiService().personalAuthentication, RxPresenter.SuccessCallback2<RspAuthPersonalScsInfo> {
            view?.getPersonalAuthStatusScs(it ?: RspAuthPersonalScsInfo())
        }, RxPresenter.ErrorCallback {
            view?.getStatusFail()
        }, true)
    }

    override fun getCompanyStatus() {
        request(api().enterpriseCertification, RxPresenter.SuccessCallback2<EnterpriseCertification> {
            view?.getCompanyStatusScs(it)
        }, RxPresenter.ErrorCallback {
            view?.getStatusFail()
        }, true)
    }
}
