/*
 * Hosts a two-column, pull-to-refresh product grid that asks HaggleProductListPresenter for pages
 * and receives them back through getDataScs or getDataFail, tagged with the page it asked for.
 * Page 1 replaces the list and later pages append, and any page with fewer than 10 items ends
 * load-more. Tapping a row's receive button requires login. If the item has no secretId, it is
 * claimed through presenter.receive, and success opens the detail screen. If it already has a
 * secretId, the detail screen opens directly. The isLogin field lets onResume reload once after
 * the user logs in elsewhere.
 */
package com.zalletia.hobay.function.application.zero.haggle.productlist

import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.orhanobut.logger.Logger
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.zero.RspHaggleReceiveProduct
import com.zalletia.hobay.data.response.zero.RspHanggleListProduct
import com.zalletia.hobay.function.application.zero.detail.ZeroBargainHelper
import com.zalletia.hobay.function.application.zero.detail.ZeroDetailAct
import com.zalletia.hobay.function.home.search.result.product.ProductItemDecoration
import com.zalletia.hobay.utils.FastClickUtils
import com.zalletia.hobay.utils.UserInfoUtils
import kotlinx.android.synthetic.main.frag_refresh_recycler.*

class HaggleProductListFrag : BaseFragment(), IHaggleProductList.View {

    // Holds the login state seen at the last load, and onResume compares against it.
    private var isLogin: Boolean = false

    // Lazy, so the presenter is created and attached to this view on first access, whether from
    // bindRxPresenter or configViews.
    private val presenter: HaggleProductListPresenter by lazy {
        HaggleProductListPresenter().apply {
            attachView(this@HaggleProductListFrag)
        }
    }

    override fun getLayoutResId(): Int = R.layout.frag_refresh_recycler

    override fun bindRxPresenter(): HaggleProductListPresenter = presenter

    override fun configViews() {

        refresh_layout.setOnRefreshListener {
            // Passing refresh = true keeps the presenter from showing its own loading indicator
            // while the swipe spinner is visible.
            presenter.getData(refresh = true)
        }
        val color = ContextCompat.getColor(mBaseActivity, R.color.f6f6f6)
        refresh_layout.setBackgroundColor(color)
        initRecycler()
    }

    private fun initRecycler() {
        val rv = rv_select_goods_setting

        val layoutManager = GridLayoutManager(mBaseActivity, 2)
        rv.layoutManager = layoutManager

        val itemDecoration = ProductItemDecoration()
        rv.addItemDecoration(itemDecoration)

        val adapter = HaggleProductListAdapter()
        // Pages hold 10 items each
        adapter.setOnLoadMoreListener({
            // With 20 products shown, 20 / 10 + 1 requests page 3.
            presenter.getData(adapter.itemCount / 10 + 1)
        }, rv)
        adapter.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            if (FastClickUtils.getInstance().isFastClick()) return@setOnItemChildClickListener
            when (view.id) {
                R.id.tv_receive -> {

                    // Handling stops whenever checkLogin() returns false.
                    if (!checkLogin()) return@setOnItemChildClickListener

                    // A failed cast or an out-of-range item ignores the tap.
                    val item = (baseQuickAdapter as? HaggleProductListAdapter)?.getItem(position) ?: return@setOnItemChildClickListener

                    // An empty secretId means the product has not been received yet. After a
                    // successful claim, the presenter stores the returned secretId on this item,
                    // so a later tap opens the detail screen instead of claiming again.
                    if (TextUtils.isEmpty(item.secretId)) {
                        presenter.receive(item)
                    } else {
                        ZeroDetailAct.start(mBaseActivity, item.secretId)
                    }
                }
            }
        }
        adapter.setOnItemClickListener { baseQuickAdapter, _, position ->
            if (FastClickUtils.getInstance().isFastClick()) return@setOnItemClickListener
            val item = (baseQuickAdapter as? HaggleProductListAdapter)?.getItem(position) ?: return@setOnItemClickListener
            // A row tap passes the product id to ZeroBargainHelper.
            ZeroBargainHelper.start(item.id, mBaseActivity)
        }
        rv.adapter = adapter
    }

    override fun initData() {
        isLogin = UserInfoUtils.getInstance().isLogin()
        presenter.getData()
    }

    override fun onResume() {
        super.onResume()
        // Only a change from logged out to logged in triggers a reload; other resumes keep the
        // current list.
        if (!isLogin && UserInfoUtils.getInstance().isLogin()) {
            isLogin = true
            presenter.getData()
        }
        Logger.d("HaggleProductListFrag : onResume")
    }

    override fun getDataScs(page: Int, data: MutableList<RspHanggleListProduct>?) {
        // Stops the swipe spinner whether or not the result came from a pull-to-refresh.
        if (refresh_layout.isRefreshing()) {
            refresh_layout.setRefreshing(false)
        }

        val rv = rv_select_goods_setting
        val adapter = rv.adapter as? HaggleProductListAdapter

        if (adapter != null) {

            // Page 1 replaces everything shown, whether from the first load, a refresh or a reload
            // after login.
            if (page == 1) {
                adapter.setNewData(data)
                if (data == null || data.isEmpty()) {
                    // The empty view is inflated only once and then reused on later empty results.
                    if (adapter.emptyView == null) {
                        val emptyView = LayoutInflater.from(mBaseActivity).inflate(R.layout.empty, rv, false)
                        emptyView.findViewById<TextView>(R.id.tv_empty_desc).text = "暂无任何商品"
                        adapter.setEmptyView(emptyView)
                    }
                    // Returns early so the load-more checks below are skipped for an empty list.
                    return
                }
                // A short first page, such as 7 items, means no second page exists.
                if (data.size < 10) {
                    adapter.loadMoreEnd()
                }
            } else {
                // An empty later page ends load-more without adding rows.
                if (data == null || data.isEmpty()) {
                    adapter.loadMoreEnd()
                } else {
                    adapter.addData(data)
                    if (data.size < 10) {
                        adapter.loadMoreEnd()
                    } else {
                        adapter.loadMoreComplete()
                    }
                }
            }
        }
    }

    override fun getDataFail(page: Int) {
        if (refresh_layout.isRefreshing()) {
            refresh_layout.setRefreshing(false)
        }
        val rv = rv_select_goods_setting
        val adapter = rv.adapter as? HaggleProductListAdapter

        // Only an in-progress load-more is marked failed, which lets the user retry it; a failed
        // first load or refresh just stops the spinner.
        if (adapter != null && adapter.isLoading) {
            adapter.loadMoreFail()
        }
    }

    override fun receiveScs(receiveProduct: RspHaggleReceiveProduct) {
        // Opens the detail screen with the secretId the presenter has already checked is
        // non-empty.
        ZeroDetailAct.start(mBaseActivity, receiveProduct.secretId)
    }
}
