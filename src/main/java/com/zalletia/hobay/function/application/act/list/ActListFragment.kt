/*
 * Shows a pull-to-refresh list of activities that loads in pages, and opens an activity's detail
 * when a row is tapped. bindRxPresenter attaches the fragment to ActListPresenter as its view.
 * initData and a pull-down ask for page 1, while reaching the end of the list asks for the next
 * page. The presenter answers through querySuccess or queryFail, and complete stops the refresh
 * spinner. The search icon on the right of the menu opens SearchActActivityKT.
 */
package com.zalletia.hobay.function.application.act.list

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalletia.hobay.R
import com.zalletia.hobay.base.CommonActivity
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.refresh.RefreshView
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.act.ActInfoResponse
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.function.application.act.info.ActInfoFragment
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView
import com.zalletia.hobay.general.SpaceItemDecoration
import com.zalletia.hobay.utils.DensityUtils

/**
 * 列表
 */
class ActListFragment : BaseFragment(), CommonActivity.OnMenuRightClickListener, ActListContract.View {
    private val mAdapter = ActListAdapterKT()
    private val mActPresenter: ActListPresenter = ActListPresenter()

    override fun bindRxPresenter(): RxPresenter<*> {
        mActPresenter.attachView(this)
        return mActPresenter

    }

    override fun configViews() {
        mAdapter.emptyView = getEmptyView()
        mAdapter.setLoadMoreView(GoodListLoadMoreView())
        mAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            // The next page is reckoned at ten rows a page: with 20 rows loaded, 20 / 10 + 1 asks
            // for page 3.
            mActPresenter.query(mAdapter.data.size / 10 + 1)
        }, requireView().findViewById(R.id.recycler))
        mAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int ->
            val bundle = Bundle()
            // getItem gives null for a position outside the data, and then the tap does nothing.
            val info = mAdapter.getItem(i)
            if (info != null) {
                bundle.putLong("infoId", info.id)
                // The detail page reads the activity's id from the "infoId" key.
                super.startFragment(super.getString(R.string.deal_detail_title), ActInfoFragment::class.java, bundle)
                // heatNum is raised by one on the local item, and only that row is redrawn, so the
                // list shows the change without asking the server again.
                info.heatNum++
                adapter?.notifyItemChanged(i)
            }
        }
        requireView().findViewById<RecyclerView>(R.id.recycler).adapter = mAdapter
        requireView().findViewById<RecyclerView>(R.id.recycler).addItemDecoration(SpaceItemDecoration(0, DensityUtils.dp2px(10f).toInt()))
        requireView().findViewById<RefreshView>(R.id.refresh_layout).setOnRefreshListener {
            mActPresenter.query(1)
        }
    }

    override fun initData() {
        mActPresenter.query(1)
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_refresh_recycler_gray
    }

    override fun getMenuRightTitle(): String {
        return ""
    }

    override fun getMenuRightIcon(): Int {
        return R.drawable.ic_black_search
    }

    override fun onMenuRightClick(item: View) {
        val intent = Intent(mActivity, SearchActActivityKT::class.java)
        mActivity.startActivity(intent)
    }

    /**
     * The recycler is passed as the parent only for layout params, since attachToRoot is false;
     * the adapter decides where the empty view is placed.
     */
    private fun getEmptyView(): View {
        val emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty, requireView().findViewById<RecyclerView>(R.id.recycler), false)
        val tvEmptyDesc = emptyView.findViewById<TextView>(R.id.tv_empty_desc)
        tvEmptyDesc.text = "目前还没有发布任何活动，敬请期待..."
        return emptyView
    }

    override fun querySuccess(result: RspSearchInfo<ActInfoResponse>, isMore: Boolean) {
        super.handleQueryResult(result, isMore, mAdapter)
    }

    override fun queryFail(isMore: Boolean) {
        // A failed first page leaves the rows as they were; only a failed load-more marks the
        // footer as failed.
        if (isMore) {
            mAdapter.loadMoreFail()
        }
    }


    override fun complete() {
        requireView().findViewById<RefreshView>(R.id.refresh_layout).isRefreshing = false
    }

    /**
     * start opens this fragment in the given activity under the R.string.act title.
     */
    companion object {
        @JvmStatic
        fun start(act: BaseActivity) {
            act.startFragment(act.getString(R.string.act), ActListFragment::class.java)
        }
    }
}
