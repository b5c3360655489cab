/*
 * Lists complaints ten at a time. initData loads page 1, and the showList extension on the
 * recycler calls load for later pages. load's success passes the response page to the showList
 * helper, together with whether it is a later page. A tapped row opens the complaint's detail with
 * its id as "infoId".
 */
package com.zalletia.hobay.function.home.complaints

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.base.view.showList
import com.zalletia.hobay.data.request.complaints.ComplaintsReq
import com.zalletia.hobay.function.home.complaints.info.ComplaintsInfoFragment
import com.zalletia.hobay.data.response.ResultResponse
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.utils.DateUtils

/**
 * The complaints about the user's shop, ten a page: the goods, the reason and whether it is
 * handled.
 */
class ComplaintsListFragment : BaseFragment() {

    private val presenter = BasePresenter<ComplaintsListFragment>()

    private val adapter = object : BaseQuickAdapter<ComplaintsReq, BaseViewHolder>(R.layout.item_two_line) {
        override fun convert(helper: BaseViewHolder, item: ComplaintsReq) {
            helper.setText(R.id.tv_title, item.productTitle ?: "")
            // Null reason or description becomes an empty string, so the text never reads "null".
            // The two parts are joined by a space.
            helper.setText(R.id.tv_desc, (item.reason ?: "") + " " + (item.description ?: ""))
            // Status 1 shows the handled label and any other value the pending label, followed by
            // the creation date.
            helper.setText(R.id.tv_extra, (if (item.status == 1) "已处理  " else "待处理  ") + DateUtils.formatDate(item.createTime, "yyyy-MM-dd"))
        }
    }

    override fun getLayoutResId(): Int = R.layout.frag_recycler

    override fun createPresenter(): BasePresenter<*> {
        presenter.attachView(this)
        return presenter
    }

    override fun initView() {
        val recycler = requireView().findViewById<RecyclerView>(R.id.recycler)
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position) ?: return@setOnItemClickListener
            openFragment(getString(R.string.complaint_detail), ComplaintsInfoFragment::class.java, Bundle().apply { putLong("infoId", item.id) })
        }
        recycler.showList(adapter) { page -> load(page) }
    }

    override fun initData() {
        load(1)
    }

    private fun load(page: Int) {
        presenter.request(presenter.api().queryComplainPage(page, 10),
                BasePresenter.SuccessCallback2<ResultResponse<RspSearchInfo<ComplaintsReq>>> { showList(it?.page, page > 1, adapter) },
                BasePresenter.ErrorCallback { if (page > 1) adapter.loadMoreFail() }, page == 1)
    }
}
