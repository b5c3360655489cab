/*
 * Shows one search's goods in a two-column grid, with paging and a filter dialog. The presenter is
 * built on first use from the arguments and attached in configViews. initData then starts the
 * first search, and the presenter answers through the show and append methods. The filter dialog
 * is built once, on the first showFilterItems, and reused. Its finish callback starts a new search
 * with the chosen parameters. onDestroy releases the dialog and detaches the presenter.
 */
package com.zalletia.hobay.function.home.search.result.product

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.search.RspSearchedProduct
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct
import com.zalletia.hobay.function.home.search.result.product.dailog.ProductFilterDialog
import com.zalletia.hobay.utils.ProductUtils
import com.zalletia.hobay.utils.ToastUtils
import kotlinx.android.synthetic.main.frag_search_result.*

/**
 * The goods tab of the search results: the goods found (ten a page, "查看更多" for the next), the
 * recommendations under them, and the filter (category, price, place) on the right.
 */
class ProductResultFragment : BaseFragment(), IProductResult.View {

    // Lazy, so the arguments are read at first use in configViews. A missing keyword becomes ""
    // and a missing flag becomes false.
    private val presenter by lazy {
        ProductResultPresenter(arguments?.getString("args_key_word") ?: "", arguments?.getBoolean("search_cash") ?: false)
    }
    private val adapter = ProductResultAdapter(null)
    private var filterDialog: ProductFilterDialog? = null

    override fun getLayoutResId(): Int {
        return R.layout.frag_search_result
    }

    override fun configViews() {
        presenter.attachView(this)
        ProductUtils.setupRecycler(recycler)
        recycler.layoutManager = GridLayoutManager(mActivity, 2)
        // Only items of type 1 take one of the two columns. Every other type spans the whole row.
        adapter.setSpanSizeLookup { _, position -> if (adapter.getItem(position)?.itemType == 1) 1 else 2 }
        recycler.addItemDecoration(ProductItemDecoration())
        recycler.adapter = adapter
        // Asks for the next page. The result comes back through appendProducts or
        // showLoadMoreError.
        adapter.onLoadMore = { presenter.searchNext() }
        // Rows that are not RspSearchedProduct do nothing on click.
        adapter.setOnItemClickListener { _, _, position ->
            (adapter.getItem(position) as? RspSearchedProduct)?.let { ProductDetailAct.start(mActivity, it.id) }
        }
        tv_filter.setOnClickListener { showFilter() }
    }

    override fun initData() {
        presenter.search(null, true)
    }

    private fun showFilter() {
        // The filter lists what the first answer spans; before it there is nothing to filter.
        if (presenter.shouldGetDate()) {
            ToastUtils.show("获取数据出错, 请重试")
            return
        }
        // Rebuilds the filter items when the filter data has changed. Otherwise the dialog built
        // last time is shown again as it was, and nothing opens if none was built yet.
        if (presenter.filterInfoChanged()) {
            presenter.parseFilterInfo()
        } else {
            filterDialog?.show()
        }
    }

    override fun showFilterItems(list: MutableList<MultiItemEntity>) {
        // The first call builds the dialog and keeps it. Later calls only give it new items.
        val dialog = filterDialog ?: ProductFilterDialog(mActivity, mActivity).apply {
            onFinish = { presenter.search(it, true) }
            filterDialog = this
        }
        dialog.setData(list).show()
    }

    override fun showProducts(list: MutableList<MultiItemEntity>) {
        adapter.setListDate(list)
        // A new search replaces the whole list, so the view goes back to the top.
        recycler.scrollToPosition(0)
    }

    override fun appendProducts(list: MutableList<MultiItemEntity>) {
        adapter.addListDate(list)
    }

    override fun showLoadMoreError() {
        adapter.loadFail()
    }

    override fun showRecommendProducts(list: MutableList<MultiItemEntity>) {
        adapter.setRecommend(list)
    }

    override fun showSearchHelp(help: String?) {
        tv_search_help.text = help
        // Null or empty help hides the text.
        tv_search_help.visibility = if (help.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the dialog, then detaches the view that configViews attached.
        filterDialog?.onDestroy()
        presenter.detachView()
    }
}
