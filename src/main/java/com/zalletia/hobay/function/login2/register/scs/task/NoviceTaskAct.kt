/*
 * Lists the newcomer tasks in a NoviceTaskAdapter and lets a tap on a row's child act on its task.
 * The presenter loads the list in initData and again after every reward attempt, so each row's
 * state comes from the server. A task of type 2 starts a WeChat authorisation through UMShareAPI,
 * whose result passes through onActivityResult. A union id that reaches onWeChatAuthSuccess goes
 * to the presenter to bind. The presenter shows or hides the ad, and tapping the ad hands its
 * adInfo to HomeTypeClickHelper.
 */
package com.zalletia.hobay.function.login2.register.scs.task

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.login.RspNewTaskBean
import com.zalletia.hobay.function.login2.CustomUmShareListener
import com.zalletia.hobay.function.login2.IOnUmCallBack
import com.zalletia.hobay.function.main.home2.HomeTypeClickHelper
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.image.ImageLoader

/**
 * The newcomer's tasks and where each stands (to do, reward to take, done), with the ad above them.
 */
class NoviceTaskAct : BaseActivity(), INoviceTask.View, IOnUmCallBack {

    private val presenter = NoviceTaskPresenter()
    /**
     * Starts with no data until showNewTasks fills it.
     */
    private val adapter = NoviceTaskAdapter(null)

    override fun getLayoutResId(): Int = R.layout.act_novice_task

    override fun createPresenter(): BasePresenter<*> {
        presenter.attachView(this)
        return presenter
    }

    override fun configViews() {
        findViewById<TextView>(R.id.tv_center).setText(R.string.novice_task)
        findViewById<TextView>(R.id.iv_back).setOnClickListener { onBackPressed() }
        findViewById<ImageView>(R.id.iv_ad).setOnClickListener {
            // adInfo may still be null if the presenter has not set it, and it is passed on as it
            // is.
            HomeTypeClickHelper().commonClick(presenter.adInfo, this)
        }
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapter
        adapter.setOnItemChildClickListener { _, _, position ->
            val task = adapter.getItem(position) ?: return@setOnItemChildClickListener
            // The order of checks matters. A task with finishStatus 1 takes its reward whatever
            // its type. Otherwise a type 2 task authorises WeChat, and any other task closes this
            // page.
            when {
                task.finishStatus == 1 -> presenter.receiveReward(task.id)
                task.type == 2 -> UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, CustomUmShareListener(this))
                else -> finish()
            }
        }
    }

    override fun initData() {
        presenter.getNewTaskList()
    }

    override fun showAdImage(url: String) {
        val ad = findViewById<ImageView>(R.id.iv_ad)
        ad.visibility = View.VISIBLE
        ImageLoader.load(ad, url)
    }

    override fun hideAd() {
        findViewById<ImageView>(R.id.iv_ad).visibility = View.GONE
    }

    override fun showNewTasks(list: MutableList<RspNewTaskBean>?) {
        adapter.setNewData(list)
    }

    /**
     * The taskId is not used here. Both success and failure reload the list, so the row shows the
     * server's state either way.
     */
    override fun showReward(taskId: Long) {
        ToastUtils.show("领取成功")
        presenter.getNewTaskList()
    }

    override fun showRewardError() {
        presenter.getNewTaskList()
    }

    /**
     * Only WeChat authorisation is started from this page, so a QQ result is ignored.
     */
    override fun onQQAuthSuccess(unionId: String) {
    }

    override fun onWeChatAuthSuccess(unionId: String) {
        presenter.bind(unionId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the result on to UMShareAPI, which needs it to complete a WeChat authorisation
        // started from a row.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, NoviceTaskAct::class.java))
        }
    }
}
