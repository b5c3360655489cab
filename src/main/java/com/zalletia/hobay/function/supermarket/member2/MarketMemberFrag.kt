/*
 * Shows the members of one market as a paged list, and tapping a row opens that member's friend
 * profile. configViews reads the market id from the arguments, hands it to the shared market
 * presenter, and wires up the adapter's load-more and click listeners. onGetData then requests
 * page 1. Results come back through showSearchResult, and the other callbacks of the shared
 * contract are left empty.
 */
package com.zalletia.hobay.function.supermarket.member2

import com.zalletia.hobay.data.response.supermarket.InviteProductBean
import com.zalletia.hobay.data.response.supermarket.MarketStateResp
import com.zalletia.hobay.data.response.supermarket.MarketInfoResp
import com.zalletia.hobay.data.response.supermarket.SupermarketBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.supermarket.MarketMemberManageResp
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView
import com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo.FriendDataFrag
import com.zalletia.hobay.function.me.order2.BaseLazyFragment
import com.zalletia.hobay.function.supermarket.info.MarketInfoContract
import com.zalletia.hobay.function.supermarket.info.MarketInfoPresenter
import com.zalletia.hobay.utils.ProductUtils
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.utils.setGone
import kotlinx.android.synthetic.main.frag_recycler_white.*

class MarketMemberFrag : BaseLazyFragment(), MarketInfoContract.IView {

    override fun showSearchResult(info: RspSearchInfo<MarketMemberManageResp>?, isLoad: Boolean) {
        super.handleSearchResult(info, isLoad, adapter)
    }

    override fun showSearchError(isLoad: Boolean) {
        // A failed first page changes nothing here; only a failed load-more marks the adapter's
        // load-more as failed.
        if (isLoad) {
            adapter.loadMoreFail()
        }
    }

    override fun bindRxPresenter(): MarketInfoPresenter {
        return presenter
    }

    private val presenter = MarketInfoPresenter(this)

    val adapter: BaseQuickAdapter<MarketMemberManageResp, BaseViewHolder> = createAdapter()

    override fun configViews() {
        // Bundle.getLong returns 0 when the key is missing, so storageId is null only when there
        // are no arguments at all, and then no adapter or listeners are set up.
        val storageId: Long? = arguments?.getLong("infoId")
        storageId?.let {
            presenter.setStorageId(it)
            recycler.adapter = adapter
            adapter.setLoadMoreView(GoodListLoadMoreView())
            // With itemCount 20 this requests page 20 / 10 + 1 = 3. Because of integer division, a
            // count of 25 also gives page 3.
            adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
                // next page, 10 items per page
                presenter.getMarketMember(adapter.itemCount / 10 + 1)
            }, recycler)
            adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
                adapter.getItem(position)?.let {
                    // A row without a userId ignores the click.
                    it.userId?.let {
                        FriendDataFrag.start(it, mActivity)
                    }
                }
            }
        }
    }

    // Always starts from page 1; later pages are requested only by the load-more listener.
    override fun onGetData() {
        presenter.getMarketMember(1)
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_recycler_white
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun createAdapter() =
            object : BaseQuickAdapter<MarketMemberManageResp, BaseViewHolder>(R.layout.item_market_memeber) {

                override fun convert(helper: BaseViewHolder?, item: MarketMemberManageResp?) {
                    if (helper == null || item == null) return
                    helper.setText(R.id.tv_name, item.nickname)
                    helper.setText(R.id.tv_company, ProductUtils.formatText(item.companyName))
                    // The tv_person view's visibility depends on whether this row is at layout
                    // position 0, so the first row is handled differently from every other row.
                    setGone(
                            helper.layoutPosition != 0,
                            helper.getView(R.id.tv_person)
                    )
                    ImageLoader.load(
                            helper.getView(R.id.iv_header),
                            item.headPortrait
                    )
                }
            }

    // These MarketInfoContract.IView callbacks do nothing here, because this screen uses only the
    // member search.
    override fun showMarketInfo(bean: SupermarketBean?) {
    }

    override fun showMarketDetail(resp: MarketInfoResp?) {
    }

    override fun showMarketState(resp: MarketStateResp?) {
    }

    override fun showInviteProducts(data: RspSearchInfo<InviteProductBean>?, isLoad: Boolean) {
    }

    override fun showInviteResult(agree: Boolean) {
    }
}
