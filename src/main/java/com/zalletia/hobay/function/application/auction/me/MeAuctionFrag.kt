/*
 * Shows the user's auctions in three tabs: joined, finished and won. Each tab is a pull-to-refresh
 * list that loads in pages, with its own MeAuctionAdapterKT kept in mAdapters at the index of its
 * tab constant. initData loads page 1 of all three tabs at once, and the presenter answers with
 * the tab index, which picks the adapter and the refresh view to update. Row buttons come back
 * through MeAuctionClickListener. Bidding opens the auction hall. Paying and looking at an order
 * first make the order when the row has none (orderId 0), then either pay through CBPPayActKT or
 * open the order detail.
 */
package com.zalletia.hobay.function.application.auction.me

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.zalletia.hobay.R
import com.zalletia.hobay.base.refresh.RefreshView
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.auction.MeAuctionResp
import com.zalletia.hobay.data.response.order.OrdersDetailBean
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.function.application.auction.detail.AuctionDetailFrag
import com.zalletia.hobay.function.application.auction.hall.AuctionHallFrag
import com.zalletia.hobay.function.application.auction.list.AuctionListFrag
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView
import com.zalletia.hobay.function.me.order2.detail.zero.entity.buy.HaggleBuyEntityOrderDetailActivity
import com.zalletia.hobay.function.pay.cash.PayBean
import com.zalletia.hobay.function.pay.cbp.CBPPayActKT
import com.zalletia.hobay.function.shoppingcart.PayOrderSuccessFragment
import com.zalletia.hobay.utils.SpHelper
import kotlinx.android.synthetic.main.frag_me_auction.*

class MeAuctionFrag : BaseFragment(), MeAuctionContract.View, MeAuctionClickListener {

    // JOIN, FINISH and HAVE serve as page positions and as indexes into mAdapters and titles, so
    // their values must follow the order of the adds in configViews.
    companion object {
        // tab
        @JvmStatic
        val JOIN = 0
        @JvmStatic
        val FINISH = 1
        @JvmStatic
        val HAVE = 2

    }

    override fun getLayoutResId(): Int = R.layout.frag_me_auction


    // mAdapters is filled once in configViews, in JOIN, FINISH, HAVE order. The pages reuse these
    // adapters, so loaded rows survive when a page view is destroyed and built again.
    val mAdapters = ArrayList<MeAuctionAdapterKT>()

    val presenter: MeAuctionPresenter = MeAuctionPresenter()


    override fun bindRxPresenter(): MeAuctionPresenter {
        presenter.attachView(this)
        return presenter
    }

    override fun configViews() {
        val titles = arrayOf("参拍的", "已结束", "已得拍")
        mAdapters.add(MeAuctionAdapterKT(JOIN))
        mAdapters.add(MeAuctionAdapterKT(FINISH))
        mAdapters.add(MeAuctionAdapterKT(HAVE))
        // With three pages and a limit of 2, every page stays alive from any tab, so all three
        // lists keep their views while the results of initData arrive.
        vp.offscreenPageLimit = 2
        vp.adapter = object : PagerAdapter() {
            override fun getPageTitle(position: Int): CharSequence {
                return getTitle(position)
            }

            // Each page is built in code as a RecyclerView inside a RefreshView. Pulling down
            // reloads page 1 of that tab with isDialog false, so the presenter is not asked to
            // show its dialog.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val context = container.context
                val refreshView = RefreshView(context)
                val rv = RecyclerView(context)
                rv.layoutManager = LinearLayoutManager(context)
                rv.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.MATCH_PARENT)
                initAdapter(rv, position)
                refreshView.setContentView(rv)
                refreshView.setOnRefreshListener { presenter.load(1, position, false) }
                container.addView(refreshView)
                return refreshView
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }

            override fun isViewFromObject(view: View, obj: Any): Boolean {
                return view == obj
            }

            override fun getCount(): Int {
                return titles.size
            }

            fun getTitle(position: Int): String {
                return titles[position]
            }
        }
        tab.setupWithViewPager(vp)
    }

    /***
     * 初始化不同的Adapter 进行管理
     *
     */
    private fun initAdapter(rv: RecyclerView, position: Int) {
        val adapter = mAdapters[position]
        rv.adapter = adapter
        adapter.setEmptyView(emptyView(rv, position))
        adapter.setLoadMoreView(GoodListLoadMoreView())
        // The next page is reckoned at ten rows a page: with 10 rows, 10 / 10 + 1 asks for page 2
        // of this tab.
        adapter.setOnLoadMoreListener({ presenter.load(adapter.itemCount / 10 + 1, position) }, rv)
        adapter.setListener(this)
        adapter.setOnItemClickListener { baseQuickAdapter, view, i ->
            val meAuctionResp = baseQuickAdapter.getItem(i) as MeAuctionResp
            lookDesc(meAuctionResp.id)
        }
    }


    override fun initData() {
        presenter.load(1, JOIN)
        presenter.load(1, FINISH)
        presenter.load(1, HAVE)
    }

    private fun emptyView(container: ViewGroup, position: Int): View {
        val view: View = LayoutInflater.from(container.context).inflate(R.layout.empty_me_auction, container, false)
        view.findViewById<View>(R.id.btn_join).setOnClickListener { startFragment(getString(R.string.good_auction), AuctionListFrag::class.java) }
        // Only the JOIN tab keeps the button that opens the auction list; the other tabs hide it
        // and show a general empty text.
        if (position > 0) {
            view.findViewById<View>(R.id.btn_join).setVisibility(View.GONE)
            view.findViewById<TextView>(R.id.tv_desc).text = "亲~这里是空的哦"
        }
        return view
    }


    override fun loadSuccess(data: RspSearchInfo<MeAuctionResp>?, isMore: Boolean, type: Int) {
        // After a first page, the spinner is stopped on the pager child at index type; the base
        // loadSuccess then fills that tab's adapter.
        if (!isMore) {
            ((vp.getChildAt(type)) as RefreshView).setRefreshing(false)
        }
        super.loadSuccess(data, isMore, mAdapters[type])
    }

    override fun loadError(isMore: Boolean, type: Int) {
        if (isMore) {
            mAdapters[type].loadMoreFail()
        } else {
            ((vp.getChildAt(type)) as RefreshView).setRefreshing(false)
        }
    }

    override fun bid(id: Long) {
        //竞拍大厅
        val bundle = Bundle()
        bundle.putLong("infoId", id)
        // The hall page receives the auction id under "infoId" and infoType set to false.
        bundle.putBoolean("infoType", false)
        startFragment(getString(R.string.auction_hall), AuctionHallFrag::class.java, bundle)
    }


    override fun payment(orderId: Long, bid: Long) {
        // An orderId of 0 means the won auction has no order yet, so saveOrderForAuction makes one
        // with isPay left true. Otherwise the existing order is fetched, and getOrderSuccess then
        // pays it.
        if (orderId == 0L) {
            presenter.saveOrderForAuction(bid)
        } else {
            presenter.getOrder(orderId)
        }
    }


    /***
     * 支付
     * */
    override fun getOrderSuccess(bean: OrdersDetailBean) {
        // payProductType 1 is stored in SpHelper before paying. After a payment, the callback
        // opens the success page and reloads page 1 of the HAVE tab so the row shows its new
        // state.
        SpHelper.getInstance().put("payProductType", 1)
        val payBean = PayBean()
        payBean.goodsDesc = "共1件商品"
        payBean.tradeNum = bean.tradeNum
        payBean.totalAmount = bean.totalPayAmount
        payBean.productType = 1
        CBPPayActKT.start(mBaseActivity, payBean) {
            PayOrderSuccessFragment.start(mBaseActivity, it)
            presenter.load(1, HAVE)
        }
    }

    private fun lookDesc(id: Long) {
        //竞拍详情
        val bundle = Bundle()
        bundle.putLong("infoId", id)
        startFragment(getString(R.string.auction_detail), AuctionDetailFrag::class.java, bundle)
    }


    override fun lookOrder(orderId: Long, bid: Long) {
        // This splits the same way as payment, but with isPay false, so a newly made order opens
        // its detail instead of being paid.
        if (orderId == 0L) {
            presenter.saveOrderForAuction(bid, false)
        } else {
            lookOrder(orderId)
        }
    }

    // Opens HaggleBuyEntityOrderDetailActivity for the order. The presenter calls this too, once
    // the order of a won bid has been made.
    override fun lookOrder(orderId: Long) {
        HaggleBuyEntityOrderDetailActivity.start(mBaseActivity, orderId)
    }
}
