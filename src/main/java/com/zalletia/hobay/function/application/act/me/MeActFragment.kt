/*
 * Shows the user's activity sign-ups as a paged list. initData asks the presenter for page 1, and
 * reaching the end of the list asks for the next page. The presenter answers through querySuccess
 * or queryError, with isLoad true for pages after the first. Tapping a row opens the activity
 * detail unless the activity was deleted.
 */
package com.zalletia.hobay.function.application.act.me

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.act.MeActListResponse
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.function.application.act.info.ActInfoFragment
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView
import com.zalletia.hobay.general.DIYItemDecoration
import com.zalletia.hobay.utils.DensityUtils
import com.zalletia.hobay.utils.ToastUtils

class MeActFragment : BaseFragment(), MeActContract.View2 {

    private val adapter = MeActAdapter()
    private val presenter = MeActPresenter()

    override fun bindRxPresenter(): RxPresenter<*> {
        // Registers this fragment as the view the presenter calls back before handing the
        // presenter to the base class.
        presenter.attachView(this)
        return presenter
    }

    override fun configViews() {


        adapter.setEmptyView(createEmptyView())

        adapter.setLoadMoreView(GoodListLoadMoreView())

        adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            // Pages hold 10 items, so the next page is count / 10 + 1; with 20 rows loaded this
            // requests page 3.
            presenter.query(adapter.data.size / 10 + 1)
        }, requireView().findViewById(R.id.recycler))

        requireView().findViewById<RecyclerView>(R.id.recycler).adapter = adapter

        requireView().findViewById<RecyclerView>(R.id.recycler).addItemDecoration(object : DIYItemDecoration(0, DensityUtils.dpToPx(10f).toInt()) {

            // Only the first row gets the top decoration, while every row gets the bottom one.
            override fun shouldDrawTop(itemPos: Int): Boolean {
                return itemPos == 0
            }

            override fun shouldDrawBottom(itemPos: Int): Boolean {
                return true
            }
        })

        adapter.setOnItemClickListener { _, _, position ->

            adapter.getItem(position)?.let {
                // realDelete 1 marks a deleted activity, so the tap shows a toast and opens
                // nothing.
                if (it.promotionWithImage?.realDelete == 1) {
                    ToastUtils.show("该活动已删除")
                    return@setOnItemClickListener
                }
                val bundle = Bundle()
                // The activity id is passed to the detail screen under the key infoId.
                bundle.putLong("infoId", it.promotionWithImage!!.id)
                start(getString(R.string.deal_detail_title), ActInfoFragment::class.java, bundle)
            }

        }
    }

    override fun initData() {
        presenter.query(1)
    }

    private fun createEmptyView(): View {

        val view = LayoutInflater.from(mActivity)
                .inflate(R.layout.empty, requireView().findViewById<RecyclerView>(R.id.recycler), false)
        view.findViewById<TextView>(cn.tanpinhui.R.id.tv_empty_desc).text = "亲，您目前还没有报名任何活动哦~"
        view.findViewById<ImageView>(R.id.iv_empty_pic).setImageResource(R.drawable.ic_empty_act)

        return view
    }

    override fun querySuccess(result: RspSearchInfo<MeActListResponse>, isLoad: Boolean) {
        super.querySuccess(result, isLoad, adapter)
    }

    override fun queryError(isLoad: Boolean) {
        // Only a failed follow-up page is reported, so the adapter's load-more footer shows the
        // failure; a failed first page changes nothing on screen.
        if (isLoad) {
            adapter.loadMoreFail()
        }

    }


    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun getLayoutResId() = R.layout.frag_recycler
}
