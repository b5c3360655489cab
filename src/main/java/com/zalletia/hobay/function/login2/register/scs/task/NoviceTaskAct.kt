package com.zalletia.hobay.function.login2.register.scs.task

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.login.RspNewTaskBean

/**
 * The newcomer's tasks and where each stands (to do, reward to take, done).
 */
class NoviceTaskAct : BaseActivity() {

    private val presenter = BasePresenter<NoviceTaskAct>()

    private val adapter = object : BaseQuickAdapter<RspNewTaskBean, BaseViewHolder>(R.layout.item_task) {
        override fun convert(helper: BaseViewHolder, item: RspNewTaskBean) {
            helper.setText(R.id.tv_title, item.title ?: "")
            helper.setText(R.id.tv_des, item.description ?: "")
            helper.setText(R.id.tv_finish, when (item.finishStatus) {
                1 -> "领取奖励"
                2 -> "已完成"
                else -> "去完成"
            })
        }
    }

    override fun getLayoutResId(): Int = R.layout.act_title_recycler

    override fun createPresenter(): BasePresenter<*> {
        presenter.attachView(this)
        return presenter
    }

    override fun configViews() {
        findViewById<TextView>(R.id.tv_center).setText(R.string.novice_task)
        findViewById<TextView>(R.id.iv_back).setOnClickListener { onBackPressed() }
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapter
    }

    override fun initData() {
        presenter.request(presenter.secondApiService.greenhandTaskList, BasePresenter.SuccessCallback2<List<RspNewTaskBean>> {
            adapter.setNewData(it)
        }, true)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, NoviceTaskAct::class.java))
        }
    }
}
