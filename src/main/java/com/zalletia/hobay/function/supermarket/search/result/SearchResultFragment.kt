/*
 * Shows the product search results for the keyword and self flag taken from the arguments.
 * initView attaches the adapter through showList, which calls load with a page number when it
 * needs one, and initData asks for page 1. Each load builds a new request from the arguments and
 * runs searchStorages through the presenter, which createPresenter attaches to this fragment.
 */
package com.zalletia.hobay.function.supermarket.search.result

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.base.view.showList
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.search.RspSearchedProduct
import com.zalletia.hobay.data.response.supermarket.SearchBean
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.image.ImageLoader

/**
 * The goods of the supermarkets that match the words, ten a page; a row opens the goods.
 */
class SearchResultFragment : BaseFragment() {

    private val presenter = BasePresenter<SearchResultFragment>()

    private val adapter = object : BaseQuickAdapter<RspSearchedProduct, BaseViewHolder>(R.layout.item_market_info_product) {
        override fun convert(helper: BaseViewHolder, item: RspSearchedProduct) {
            ImageLoader.loadImage(helper.getView<ImageView>(R.id.iv_pic), item.imageUrl)
            helper.setText(R.id.tv_title, item.title ?: item.name)
            helper.setText(R.id.tv_price, PriceUtils.formatPrice(item.price))
            helper.setText(R.id.tv_num, item.storeName ?: "")
        }
    }

    override fun getLayoutResId(): Int = R.layout.frag_recycler

    override fun createPresenter(): BasePresenter<*> {
        presenter.attachView(this)
        return presenter
    }

    override fun initView() {
        val recycler = requireView().findViewById<RecyclerView>(R.id.recycler)
        // A position with no item does nothing; otherwise the detail page opens with that
        // product's id.
        adapter.setOnItemClickListener { _, _, position -> adapter.getItem(position)?.let { ProductDetailAct.start(mBaseActivity, it.id) } }
        recycler.showList(adapter) { page -> load(page) }
    }

    override fun initData() {
        load(1)
    }

    private fun load(page: Int) {
        val bean = SearchBean()
        // Read again on every page, so each page searches the same keyword.
        bean.keyword = arguments?.getString(ARGS_KEYWORD)
        // getBoolean already gives false for a missing key; the elvis only covers a fragment with
        // no arguments.
        bean.self = arguments?.getBoolean(ARGS_SELF) ?: false
        bean.currentPage = page
        // Only pages after the first are passed as loading more, e.g. page 2 is shown as more rows
        // and a failed page 2 marks load-more as failed. A failed page 1 leaves the list as it
        // was. The last argument is true only for page 1.
        presenter.request(presenter.hobayApi.searchStorages(bean),
                BasePresenter.SuccessCallback2<RspSearchInfo<RspSearchedProduct>> { showList(it, page > 1, adapter) },
                BasePresenter.ErrorCallback { if (page > 1) adapter.loadMoreFail() }, page == 1)
    }

    companion object {
        const val ARGS_KEYWORD = "args_keyword"
        const val ARGS_SELF = "args_self"
    }
}
