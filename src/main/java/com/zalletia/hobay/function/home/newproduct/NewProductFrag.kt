/*
 * Shows new products in a two-column grid, fed by NewProductPresenter. initData starts location
 * and requests page 1. Pull-to-refresh calls initData again, and scrolling to the end requests the
 * next page. The presenter answers through setData or error, with isMore true for any page after
 * the first. setData stops the refresh spinner only for first pages and passes the result to
 * BaseFragment.showData together with the adapter.
 */
package com.zalletia.hobay.function.home.newproduct

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.main.home.NewProductResp
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView
import com.zalletia.hobay.general.DIYItemDecoration
import com.zalletia.hobay.utils.getDp
import com.zalletia.hobay.utils.ProductUtils
import kotlinx.android.synthetic.main.frag_refresh_recycler_gray.*

class NewProductFrag : BaseFragment(), NewProductContract.IView {

    // The presenter is built with this fragment as its view when the fragment is constructed, so
    // its callbacks reach this instance.
    private val presenter = NewProductPresenter(this)
    private val adapter = NewProductAdapter()

    override fun getLayoutResId(): Int {
        return R.layout.frag_refresh_recycler_gray
    }

    override fun configViews() {
        ProductUtils.setupRecycler(recycler)
        refresh_layout.setOnRefreshListener { initData() }
        recycler.run {
            layoutManager = GridLayoutManager(mBaseActivity, 2)
            adapter = this@NewProductFrag.adapter
        }
        adapter.run {
            setEmptyView(R.layout.empty, recycler)
            setLoadMoreView(GoodListLoadMoreView())
            // The next page number comes from the loaded count, assuming 10 items per page to
            // match the presenter's page size. For example, 20 items gives 20/10+1 = 3, and a
            // partial 25 also gives 3.
            setOnLoadMoreListener({ presenter.load(adapter.data.size / 10 + 1) }, recycler)
            setOnItemClickListener { _, _, position ->
                val product = adapter.getItem(position)
                ProductDetailAct.start(mBaseActivity, product!!.productId)
            }
        }

        recycler.addItemDecoration(AlternatingItemDecoration(0, getDp(3)))
    }

    override fun initData() {
        presenter.startLocation()
        presenter.load(1)
    }

    // If the last visible position is within 3 of the item count, this notifies the last item with
    // payload 1. For example, count 20 and last visible 18 gives 2 < 3, so position 19 is
    // notified. The cast works because GridLayoutManager extends LinearLayoutManager.
    private val refreshRunnable = object : Runnable {
        override fun run() {
            val count = adapter.itemCount
            val manager = recycler.layoutManager as LinearLayoutManager
            val lastPosition = manager.findLastVisibleItemPosition()
            if (count - lastPosition < 3) {
                adapter.notifyItemChanged(count - 1, 1)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending runs are cancelled once the view is gone, so the runnable does not reach a
        // destroyed recycler.
        recycler.removeCallbacks(refreshRunnable)
    }

    private fun refreshTime() {
        recycler.run {
            // Removing earlier posts before posting again leaves at most one run queued from this
            // method, firing after 1000 ms.
            removeCallbacks(refreshRunnable)
            postDelayed(refreshRunnable, 1000)
        }
    }

    override fun setData(date: RspSearchInfo<NewProductResp>, isMore: Boolean) {
        if (!isMore) {
            refresh_layout?.isRefreshing = false
        }
        super.showData(date, isMore, adapter)
    }

    override fun error(isMore: Boolean) {
        // A failure on a later page marks the load-more footer as failed. A failure on the first
        // page only stops the refresh spinner.
        if (isMore) {
            adapter.loadMoreFail()
        } else {
            refresh_layout?.isRefreshing = false
        }
    }

    companion object {
        @JvmStatic
        fun start(act: BaseActivity) {
            // Opens this fragment through the activity under a fixed title string.
            act.start("新品抢换", NewProductFrag::class.java)
        }
    }

    // Every item gets a top gap, odd positions get a bottom gap and even positions get a left gap.
    // In a two-column grid, even positions are the left column.
    private class AlternatingItemDecoration(spance: Int, spanceWidth: Int) : DIYItemDecoration(spance, spanceWidth) {
        override fun shouldDrawTop(itemPos: Int): Boolean {
            return true
        }

        override fun shouldDrawBottom(itemPos: Int): Boolean {
            return itemPos % 2 == 1
        }

        override fun shouldDrawLeft(itemPos: Int): Boolean {
            return itemPos % 2 == 0
        }

        override fun shouldDrawRight(itemPos: Int): Boolean {
            return itemPos != 1 || itemPos != 2
        }
    }
}
