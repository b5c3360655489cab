package com.zalletia.hobay.function.shop2.decorate

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.utils.ToastUtils

/**
 * The look of the user's shop page: one of the decoration grades, the current one marked.
 */
class ShopDecorateAct : BaseActivity() {

    private val presenter = BasePresenter<ShopDecorateAct>()

    private var level = -1

    private val adapter = object : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_shop_decorate) {
        override fun convert(helper: BaseViewHolder, item: Int) {
            helper.setText(R.id.tv_title, getString(R.string.shop_decorate_level, item))
            helper.setVisible(R.id.iv_select, item == level)
        }
    }

    override fun getLayoutResId(): Int = R.layout.act_title_recycler

    override fun createPresenter(): BasePresenter<*> {
        presenter.attachView(this)
        return presenter
    }

    override fun configViews() {
        findViewById<TextView>(R.id.tv_center).setText(R.string.shop_decorate)
        findViewById<TextView>(R.id.iv_back).setOnClickListener { onBackPressed() }
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        recycler.layoutManager = GridLayoutManager(this, 2)
        adapter.setNewData(mutableListOf(1, 2, 3, 4))
        adapter.setOnItemClickListener { _, _, position ->
            val picked = adapter.getItem(position) ?: return@setOnItemClickListener
            presenter.request(presenter.hobayApi.setDecorateStoreInfo(picked), BasePresenter.SuccessCallback {
                level = picked
                adapter.notifyDataSetChanged()
                ToastUtils.show(getString(R.string.save_success))
            }, true)
        }
        recycler.adapter = adapter
    }

    override fun initData() {
        presenter.request(presenter.hobayApi.decorateStoreInfoList, BasePresenter.SuccessCallback2<Int> {
            level = it ?: -1
            adapter.notifyDataSetChanged()
        }, true)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ShopDecorateAct::class.java))
        }
    }
}
