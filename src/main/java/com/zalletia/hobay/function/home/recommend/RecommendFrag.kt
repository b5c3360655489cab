/*
 * Creates a RecommendPresenter with the goods kind from the arguments, asks it for page 1 in
 * initData, and asks for the next page whenever the adapter's load-more fires. The page counter is
 * shared state. It rises before each load-more request and drops back on failure, so a retry asks
 * for the same page. Results replace the list on the first load and are appended on later loads.
 */
package com.zalletia.hobay.function.home.recommend

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.main.home.HomeProductResp
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct
import com.zalletia.hobay.function.publishproduct.ProductType
import kotlinx.android.synthetic.main.frag_recycler.*

/**
 * The recommended goods of one kind (args_product_type: a ProductType's value) in two columns,
 * page by page (RecommendPresenter, RecommendAdapter).
 */
class RecommendFrag : BaseFragment(), RecommendContract.IView {

    private lateinit var presenter: RecommendPresenter
    private val adapter = RecommendAdapter()
    private var page = 1

    override fun getLayoutResId(): Int = R.layout.frag_recycler

    override fun createPresenter(): BasePresenter<*> {
        presenter = RecommendPresenter(this)
        // Falls back to ENTITY's value when there are no arguments or no such key.
        presenter.setType(arguments?.getInt(ARGS_PRODUCT_TYPE, ProductType.ENTITY.value) ?: ProductType.ENTITY.value)
        return presenter
    }

    override fun configViews() {
        recycler.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recycler.adapter = adapter
        // A null item, as for a position outside the data, makes the tap do nothing.
        adapter.setOnItemClickListener { _, _, position -> adapter.getItem(position)?.let { ProductDetailAct.start(mContext, it.id) } }
        // The counter rises before the request. For example, after page 1 the first load-more asks
        // for page 2.
        adapter.setOnLoadMoreListener({ presenter.loadProduct(++page) }, recycler)
    }

    override fun initData() {
        presenter.loadProduct(1)
    }

    override fun showProducts(isLoadMore: Boolean, data: RspSearchInfo<HomeProductResp>) {
        val list = data.result ?: emptyList()
        // A null result is treated as an empty page.
        if (isLoadMore) adapter.addData(list) else adapter.setNewData(list.toMutableList())
        // Fewer than 20 rows marks the last page. A page of 12 ends load-more, while a full 20
        // keeps it on, so a final page of exactly 20 costs one more request that returns empty.
        if (list.size < 20) adapter.loadMoreEnd(true) else adapter.loadMoreComplete()
    }

    override fun onLoadFailed(isLoadMore: Boolean) {
        // A failed first load leaves the list and the counter unchanged.
        if (isLoadMore) {
            page--
            adapter.loadMoreFail()
        }
    }

    override fun onDestroyView() {
        adapter.destroy(true)
        super.onDestroyView()
    }

    companion object {
        const val ARGS_PRODUCT_TYPE = "args_product_type"
    }
}
