/*
 * Presenter for a single task, fixed by taskId, that sends requests through the inherited request
 * helper and hobayApi and passes each successful response to the View2. queryTaskDetail and
 * loadMinProduct also cache their responses in taskDetailResp and minProduct. shareProduct posts a
 * product to WeChat Moments, and its listener then calls finishTask, so a share result completes
 * the task.
 */
package com.zalletia.hobay.function.home.taskcenter.detail

import android.text.TextUtils
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.config.Environmental
import com.zalletia.hobay.data.response.taskcenter.MinProductResp
import com.zalletia.hobay.data.response.taskcenter.TaskDetailResp
import com.zalletia.hobay.data.source.ShareBean
import com.zalletia.hobay.function.chat2.ChatAct
import com.zalletia.hobay.utils.AppConfig
import com.zalletia.hobay.utils.ShareExecutor
import com.umeng.socialize.bean.SHARE_MEDIA

class TaskDetailPresenter(val taskId: Long) : BasePresenter<TaskDetailContract.View2>(), TaskDetailContract.Presenter {

    var position: Int = -1

    var taskDetailResp: TaskDetailResp? = null

    var minProduct: MinProductResp? = null

    override fun queryTaskDetail(isDialog: Boolean) {
        request(hobayApi.queryTaskDetail(taskId), SuccessCallback2 {

            // Cached before the view is updated, so the view callback can already read
            // taskDetailResp.
            taskDetailResp = it

            view.showTaskDetail(it)

        }, isDialog)
    }

    override fun takeTask(isDialog: Boolean) {
        request(hobayApi.takeTask(taskId), SuccessCallback2 {

            view.showTakeTask(it)
        }, isDialog)
    }

    override fun finishTask(isDialog: Boolean) {

        request(hobayApi.finishTask(taskId), SuccessCallback2 {

            view.showFinishTask(it)

        }, isDialog)

    }

    override fun loadMinProduct(id: Long, isDialog: Boolean) {

        request(hobayApi.getMinProductById(id), SuccessCallback2 {
            minProduct = it
            view.showMinProduct(it)
        }, isDialog)
    }


    /**
     * 联系商家
     */
    fun chatWithShop(mBaseActivity: BaseActivity, resp: TaskDetailResp) {

        // The shop owner's userId is passed to the chat screen as a string.
        ChatAct.start(mBaseActivity, resp.userId.toString())
    }

    fun shareProduct(mBaseActivity: BaseActivity, data: MinProductResp) {
        // TextUtils.isEmpty treats null and "" alike, so either falls back to the app name.
        val title = if (TextUtils.isEmpty(data.title)) Environmental.appName else data.title
        val des = if (TextUtils.isEmpty(data.description)) "我在好物坊发现了一个不错的商品，这里的东西不花钱，用换的！" else data.description
        // Share link is the base share URL plus the product page path, with data.id as productId.
        val link = AppConfig.SHARE_BASE_URL + "noProductDetail?productId=" + data.id
        val bean = ShareBean(link, title, des, data.imgUrl, mBaseActivity)
        // The platform is always WeChat Moments, whatever the caller wants.
        bean.platform = SHARE_MEDIA.WEIXIN_CIRCLE
        bean.listener = ProductShareListener(mBaseActivity)
        ShareExecutor().share(bean)
    }

    /**
     * Inner class, so onResult can call this presenter's finishTask.
     */
    inner class ProductShareListener(mBaseActivity: BaseActivity) : ShareExecutor.ShareResultListener(mBaseActivity) {

        override fun onResult(shareMedia: SHARE_MEDIA?) {
            super.onResult(shareMedia)
            // Runs for any reported result, including a null shareMedia, and uses the contract's
            // default isDialog because the call passes no argument.
            finishTask()
        }
    }
}
