/*
 * Drives the novice-task screen through the attached view: it loads an optional ad when attached,
 * fetches the task list, claims a task reward and binds WeChat. Each request reports its success
 * or failure back to the view. A WeChat bind reloads the task list whether it succeeds or fails,
 * so task statuses refresh either way.
 */
package com.zalletia.hobay.function.login2.register.scs.task

import android.text.TextUtils
import com.zalletia.hobay.base.presenter.ApiRequest
import com.zalletia.hobay.base.presenter.RxPresenterKT
import com.zalletia.hobay.data.request.account.BindReq
import com.zalletia.hobay.data.response.login.RspNewTaskBean
import com.zalletia.hobay.data.response.login.RspNewerTaskAdInfo
import com.zalletia.hobay.data.response.main.home.CustomizeResp

class NoviceTaskPresenter : RxPresenterKT<INoviceTask.View>(), INoviceTask.Presenter {
    override var adInfo: CustomizeResp? = null

    override fun attachView(view: INoviceTask.View?) {
        super.attachView(view)
        // The ad request runs after super.attachView, so this.view is available in the callbacks.
        secondApiService.mineNotify
                .request({ t ->
                    val bean = t as RspNewerTaskAdInfo?
                    val adImage = bean?.imageUrl
                    // An empty or missing image URL, like a failed request, hides the ad.
                    // Otherwise adInfo is filled before showAdImage is called.
                    if (TextUtils.isEmpty(adImage)) {
                        this.view?.hideAd()
                    } else {
                        adInfo = CustomizeResp().apply {
                            type = bean?.type
                            content = bean?.content
                            link = bean?.linkUrl
                            sourceId = bean?.sourceId
                        }
                        // adImage is non-null here because TextUtils.isEmpty returns true for
                        // null.
                        this.view?.showAdImage(adImage!!)

                    }
                }, {
                    this.view?.hideAd()
                }, false, false, "")
    }

    override fun getNewTaskList() {
        secondApiService.greenhandTaskList
                .request({
                    // The response is cast to a task list; a failed request passes null to the
                    // view instead.
                    view?.showNewTasks(it as MutableList<RspNewTaskBean>?)
                }, {
                    view?.showNewTasks(null)
                }, true)
    }

    override fun receiveReward(taskId: Long) {
        secondApiService.finishGreenHandTask(taskId)
                .request({
                    // On success the claimed taskId is passed back to the view. A failure reports
                    // without an id.
                    view?.showReward(taskId)
                }, {
                    view?.showRewardError()
                }, true)
    }

    private val WECHAT_STATUS = 2
    override fun bind(uuid: String) {
        // The uuid is sent with the platform label "WEIXIN".
        val observable = secondApiService.bindThirdParty(BindReq("WEIXIN", uuid))
        addSubscribe(observable, ApiRequest({
            getNewTaskList()
        }, {
            getNewTaskList()
        }, true, null))
    }


}
