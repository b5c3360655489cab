/*
 * Shows one search's shops, a page at a time, with a filter dialog. The presenter is built on
 * first use from the keyword argument and attached in configViews. initData then starts the first
 * search. Results come back through showSearchResult and showNextResult, and paging stops after a
 * page of fewer than ten shops. The dialog is built on the first showFilterInfo and reused, and
 * its finish callback searches again. onDestroy releases the dialog and detaches the presenter.
 */
package com.zalletia.hobay.function.home.search.result.shop

import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.search.RspSearchShop
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct
import com.zalletia.hobay.function.home.search.result.shop.dialog.ShopFilterDialog
import com.zalletia.hobay.function.shop2.ShopHomeAct
import com.zalletia.hobay.utils.ToastUtils
import kotlinx.android.synthetic.main.frag_search_result.*

/**
 * The shops tab of the search results: the shops found with three of their goods each, a page at
 * a time, and the filter (certification, company or shop, place) on the right.
 */
class ShopResultFragment : BaseFragment(), IShopResult.View {

    // A missing keyword becomes "".
    private val presenter by lazy { ShopResultPresenter(arguments?.getString("args_key_word") ?: "") }
    private val adapter = ShopResultAdapter(null)
    private var filterDialog: ShopFilterDialog? = null

    override fun getLayoutResId(): Int {
        return R.layout.frag_search_result
    }

    override fun configViews() {
        presenter.attachView(this)
        recycler.layoutManager = LinearLayoutManager(mActivity)
        recycler.adapter = adapter
        // The empty layout shows whenever the list is empty, including after showSearchError.
        adapter.setEmptyView(R.layout.search_result_empty, recycler)
        adapter.setOnLoadMoreListener({ presenter.searchNext() }, recycler)
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.let { ShopHomeAct.start(mActivity, it.userId) }
        }
        // tv_go1 opens the shop. fl_p1 to fl_p3 open the shop's first, second and third goods.
        adapter.setOnItemChildClickListener { _, view, position ->
            val shop = adapter.getItem(position) ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.tv_go1 -> ShopHomeAct.start(mActivity, shop.userId)
                R.id.fl_p1 -> openProduct(shop, 0)
                R.id.fl_p2 -> openProduct(shop, 1)
                R.id.fl_p3 -> openProduct(shop, 2)
            }
        }
        tv_filter.setOnClickListener { showFilter() }
    }

    override fun initData() {
        presenter.search(null, true)
    }

    private fun openProduct(shop: RspSearchShop, index: Int) {
        // getOrNull makes a click on a shop with fewer goods do nothing.
        shop.productList?.getOrNull(index)?.let { ProductDetailAct.start(mActivity, it.id) }
    }

    private fun showFilter() {
        if (presenter.shouldGetDate()) {
            ToastUtils.show("获取数据出错, 请重试")
            return
        }
        if (presenter.filterInfoChanged()) {
            presenter.parseFilterInfo()
        } else {
            filterDialog?.show()
        }
    }

    override fun showFilterInfo(list: List<MultiItemEntity>) {
        val dialog = filterDialog ?: ShopFilterDialog(mActivity, mActivity).apply {
            onFinish = { presenter.search(it, true) }
            filterDialog = this
        }
        // The dialog takes a mutable copy of the items.
        dialog.setDate(list.toMutableList()).show()
    }

    override fun showSearchResult(list: List<RspSearchShop>?) {
        adapter.setNewData(list?.toMutableList())
        // A short page is the last one.
        if ((list?.size ?: 0) < 10) adapter.loadMoreEnd()
    }

    override fun showNextResult(list: List<RspSearchShop>?) {
        // An empty or null next page ends paging without adding anything.
        if (list.isNullOrEmpty()) {
            adapter.loadMoreEnd()
            return
        }
        adapter.addData(list)
        // For example, 7 shops end paging, while 10 let the next page load.
        if (list.size < 10) adapter.loadMoreEnd() else adapter.loadMoreComplete()
    }

    override fun showSearchError() {
        // Clearing to null shows the empty layout.
        adapter.setNewData(null)
    }

    override fun finishLoading() {
        // Marks the running load-more as failed rather than finished.
        adapter.loadMoreFail()
    }

    override fun onDestroy() {
        super.onDestroy()
        filterDialog?.onDestroy()
        presenter.detachView()
    }
}
