package com.zalletia.hobay.function.application.auction.product.publish

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.auction.AuctionSearchResp
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.function.application.auction.product.AuctionProductDetailFrag

/**
 * Picks which of the user's goods to put up for auction (searchable by name, ten a page); the
 * picked one opens the auction form.
 */
class AuctionProductFrag : BaseFragment() {

    private val presenter = BasePresenter<AuctionProductFrag>()

    private val adapter = SelectAuctionAdapter(0)

    private var keyword: String? = null

    override fun getLayoutResId(): Int = R.layout.frag_select_auction

    override fun createPresenter(): BasePresenter<*> {
        presenter.attachView(this)
        return presenter
    }

    override fun initView() {
        val recycler = requireView().findViewById<RecyclerView>(R.id.recycler)
        recycler.layoutManager = LinearLayoutManager(mBaseActivity)
        adapter.setOnLoadMoreListener({ load(adapter.data.size / 10 + 1) }, recycler)
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position) ?: return@setOnItemClickListener
            val bundle = Bundle()
            bundle.putLong("infoId", item.id)
            bundle.putInt("infoType", AuctionProductDetailFrag.publishType)
            startFragment(getString(R.string.auction_product), AuctionProductDetailFrag::class.java, bundle)
        }
        recycler.adapter = adapter
        val search = requireView().findViewById<EditText>(R.id.et_search)
        search.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                keyword = v.text.toString().trim()
                load(1)
            }
            false
        }
    }

    override fun initData() {
        load(1)
    }

    private fun load(page: Int) {
        presenter.request(presenter.hobayApi.searchAuctionProducts(keyword, 0, page, 10),
                BasePresenter.SuccessCallback2<RspSearchInfo<AuctionSearchResp>> { showList(it, page > 1, adapter) },
                BasePresenter.ErrorCallback { if (page > 1) adapter.loadMoreFail() }, page == 1)
    }
}
