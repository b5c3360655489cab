/*
 * Lists the user's goods for auction and opens the auction form in publish mode for the tapped
 * one. initData asks SelectAuctionPresenter for the shop info and the first page. The load-more
 * listener and the search box ask for further or fresh pages. Results come back through
 * setSearchInfo and showShopInfo. The keyword field is shared by search and load-more, so later
 * pages keep the same filter.
 */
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
import com.zalletia.hobay.data.response.login.RspLoginResponse
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.function.application.auction.product.AuctionProductDetailFrag
import com.zalletia.hobay.utils.ToastUtils

/**
 * Picks which of the user's goods to put up for auction (searchable by name, ten a page); the
 * picked one opens the auction form. A user without a shop has no goods to put up.
 */
class AuctionProductFrag : BaseFragment(), SelectAuctionContract.View {

    private val presenter = SelectAuctionPresenter()

    private val adapter = SelectAuctionAdapter(0)

    /**
     * The last searched text, reused by load-more. It is null until the first search, so the first
     * load has no filter.
     */
    private var keyword: String? = null

    override fun getLayoutResId(): Int = R.layout.frag_select_auction

    override fun createPresenter(): BasePresenter<*> {
        presenter.attachView(this)
        return presenter
    }

    override fun initView() {
        val recycler = requireView().findViewById<RecyclerView>(R.id.recycler)
        recycler.layoutManager = LinearLayoutManager(mBaseActivity)
        // The next page number comes from the rows already shown, ten to a page: 20 rows gives 20
        // / 10 + 1 = 3.
        adapter.setOnLoadMoreListener({ presenter.load(adapter.data.size / 10 + 1, adapter.type, keyword) }, recycler)
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position) ?: return@setOnItemClickListener
            val bundle = Bundle()
            // The detail form reads the good's id and the mode under these keys; publishType opens
            // it for putting the good up.
            bundle.putLong("infoId", item.id)
            bundle.putInt("infoType", AuctionProductDetailFrag.publishType)
            startFragment(getString(R.string.auction_product), AuctionProductDetailFrag::class.java, bundle)
        }
        recycler.adapter = adapter
        val search = requireView().findViewById<EditText>(R.id.et_search)
        search.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // A new search starts again at page 1 with the trimmed text. Returning false
                // leaves the action unconsumed.
                keyword = v.text.toString().trim()
                presenter.load(1, adapter.type, keyword)
            }
            false
        }
    }

    override fun initData() {
        // The shop check runs next to the first load and only warns; it does not stop the list
        // from loading.
        presenter.getShopInfo()
        presenter.load(1, adapter.type, keyword)
    }

    override fun setSearchInfo(info: RspSearchInfo<AuctionSearchResp>, isMore: Boolean, type: Int) {
        showList(info, isMore, adapter)
    }

    override fun showShopInfo(info: RspLoginResponse) {
        // A storeInformationType of 0 marks a user without a shop.
        if (info.storeInformationType == 0) {
            ToastUtils.show(getString(R.string.auction_no_shop))
        }
    }
}
