/*
 * Lists auctions page by page under a header that shows a banner picture and three running totals.
 * Tapping a row or the banner opens that auction's detail. initData asks AuctionListPresenter for
 * page 1 and for the header data together, and pulling to refresh runs both again. loadSuccess and
 * loadError stop the spinner after a first page, and loadError marks a failed load-more.
 * loadPicDataSuccess fills the header kept in mHead. When the list is empty, its button opens the
 * page that publishes an item, but only if isLoggedIn is true.
 */
package com.zalletia.hobay.function.application.auction.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.auction.AuctionListBannerResp
import com.zalletia.hobay.data.response.auction.AuctionListResp
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.function.application.auction.detail.AuctionDetailFrag
import com.zalletia.hobay.function.application.auction.product.publish.AuctionProductFrag
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView
import com.zalletia.hobay.general.DIYItemDecoration
import com.zalletia.hobay.utils.DensityUtils
import com.zalletia.hobay.utils.image.ImageLoader
import kotlinx.android.synthetic.main.frag_refresh_recycler_gray.*

class AuctionListFrag : BaseFragment(), AuctionListContract.View {
    companion object {
        @JvmStatic
        fun start(act: BaseActivity) {
            act.startFragment(act.getString(R.string.good_auction), AuctionListFrag::class.java)
        }
    }

    private val adapter = AuctionListAdapter()
    // getHead sets mHead during configViews, and loadPicDataSuccess reads it, so header data must
    // not arrive before configViews has run.
    private lateinit var mHead: View
    override fun bindRxPresenter(): AuctionListPresenter {
        presenter.attachView(this)
        return presenter
    }
    private val presenter = AuctionListPresenter()

    override fun getLayoutResId(): Int = R.layout.frag_refresh_recycler_gray

    override fun configViews() {
        refresh_layout.setOnRefreshListener {
            initData()
        }
        recycler.adapter = adapter
        adapter.setLoadMoreView(GoodListLoadMoreView())
        adapter.addHeaderView(getHead())
        // With setHeaderAndEmpty(true), the header stays above the empty view, so the banner and
        // totals still show when there are no auctions.
        adapter.setHeaderAndEmpty(true)
        adapter.emptyView = emptyView(recycler)
        recycler.addItemDecoration(
                object : DIYItemDecoration(0, DensityUtils.dpToPx(10f).toInt()) {
                    // The bottom spacing is drawn only at position 0, the header, which sets it
                    // apart from the first auction.
                    override fun shouldDrawBottom(itemPos: Int): Boolean {
                        return itemPos == 0
                    }
                }
        )
        // Pages hold 10 items each
        adapter.setOnLoadMoreListener({
            presenter.load((adapter.itemCount / 10) + 1)
        }, recycler)

        adapter.setOnItemClickListener { adapter, view, i ->
            val resp = adapter.getItem(i) as AuctionListResp
            jumpInfo(resp.id)
        }
    }

    private fun jumpInfo(id: Long) {
        // An id of 0 opens nothing; this also covers a banner that carries no product id.
        if (id==0L) return
        val bundle = Bundle().apply {
            this.putLong("infoId", id)
        }
        startFragment(getString(R.string.auction_detail), AuctionDetailFrag::class.java,bundle)
    }

    override fun initData() {
        presenter.load(1)
        // The list and the header are loaded together, so a refresh also renews the banner and the
        // totals.
        presenter.loadPicData()
    }

    private fun getHead(): View {
        mHead = LayoutInflater.from(recycler.context).inflate(R.layout.item_auction_list_head, recycler, false)
        return mHead
    }

    private fun emptyView(group: ViewGroup): View {
        val emptyView = LayoutInflater.from(group.context).inflate(R.layout.empty_me_auction, group, false)
        val btn = emptyView.findViewById<Button>(R.id.btn_join)
        btn.text = "去发布"
        btn.setOnClickListener {
            // For a user who is not logged in, the button does nothing here.
            if (isLoggedIn()) {
                startFragment(
                        getString(R.string.auction_product),
                        AuctionProductFrag::class.java,
                        null,
                        0
                )
            }
        }

        val tvDesc = emptyView.findViewById<TextView>(cn.tanpinhui.R.id.tv_desc)
        tvDesc.text = "亲~当前还没有任何拍品哦"
        return emptyView
    }

    override fun loadSuccess(info: RspSearchInfo<AuctionListResp>?, isMore: Boolean) {
        // Only a first-page result comes from a refresh, so only then is the spinner stopped;
        // showList then fills or extends the adapter.
        if (!isMore) {
            refresh_layout.isRefreshing = false
        }
        super.showList(info, isMore, adapter)
    }

    override fun loadPicDataSuccess(data:AuctionListBannerResp) {
        val imageView = mHead.findViewById<ImageView>(cn.tanpinhui.R.id.iv_pic)
        val b=data.auctionOlBanner
        // Without a banner the picture is hidden; with one, the picture is loaded and a tap opens
        // the banner's auctionOlProductId.
        if (b==null){
            imageView.visibility=View.GONE

        }else{
            imageView.visibility=View.VISIBLE
            ImageLoader.loadImage(imageView, b.imageUrl)
            imageView.setOnClickListener{
                jumpInfo(b.auctionOlProductId)
            }
        }

        val tvFirst = mHead.findViewById<TextView>(R.id.tv_first)
        val tvSecond = mHead.findViewById<TextView>(R.id.tv_second)
        val tvThree = mHead.findViewById<TextView>(R.id.tv_three)
        // totalAmount is cut to an Int before it is formatted, so a total of 1234.9 is shown as
        // 1234.
        tvFirst.text = presenter.getText(data.totalAmount.toInt(), "累计成交额")
        tvSecond.text = presenter.getText(data.totalUsers, "累计竞拍人数")
        tvThree.text = presenter.getText(data.totalProducts, "累计拍品数")
    }

    override fun loadError(isMore: Boolean) {
        if (isMore) {
            adapter.loadMoreFail()
        } else {
            refresh_layout.isRefreshing = false
        }
    }
}
