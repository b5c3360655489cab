/*
 * Hosts the home screen as one RecyclerView whose sections are HomeAdapter objects stacked in a
 * vlayout DelegateAdapter, each with its own view type. The presenter loads data and calls back
 * through Home2Contract.IView; setData hands the same Home2Bean to every section, while narrower
 * results go to the one section that owns them. Lifecycle events reach every section as
 * onHiddenChanged and onDestroy. Scrolling decides the title bar state and the status bar
 * transparency, and reaching the bottom asks the presenter for the next page of products.
 */
package com.zalletia.hobay.function.main.home2

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.refresh.RefreshView
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.config.Environmental
import com.zalletia.hobay.data.response.main.ActResp
import com.zalletia.hobay.function.home.cityList.CityListFragment
import com.zalletia.hobay.function.main.dialog.Act515Dialog
import com.zalletia.hobay.function.main.home2.adapter.BackTopAdapter
import com.zalletia.hobay.function.main.home2.adapter.ActAdapter
import com.zalletia.hobay.function.main.home2.adapter.CashAdapter
import com.zalletia.hobay.function.main.home2.adapter.CustomizeAdapter
import com.zalletia.hobay.function.main.home2.adapter.DelegationAdapter
import com.zalletia.hobay.function.main.home2.adapter.HomeHeaderAdapter
import com.zalletia.hobay.function.main.home2.adapter.HomeNavAdapter
import com.zalletia.hobay.function.main.home2.adapter.MarketAdapter
import com.zalletia.hobay.function.main.home2.adapter.ProductAdapter
import com.zalletia.hobay.function.main.home2.adapter.ProductTitleAdapter
import com.zalletia.hobay.function.main.home2.adapter.RecommendAdapter
import com.zalletia.hobay.function.main.home2.adapter.SwapAdapter
import com.zalletia.hobay.function.main.home2.adapter.TitleAdapter
import com.zalletia.hobay.function.main.home2.adapter.TopAdapter2
import com.zalletia.hobay.function.publishproduct.ProductType
import com.zalletia.hobay.utils.LocationManager
import com.zalletia.hobay.utils.UserManager
import com.zalletia.hobay.utils.getDp
import com.zalletia.hobay.utils.StatusBarUtil

class HomeFragment : BaseFragment(), Home2Contract.AdapterCallBack, Home2Contract.IView {
    private var noData: Boolean = false
    private var isLoadProduct: Boolean = false

    /**
     * Last status bar state that was applied, so setStatusBarTransparent can skip repeated calls
     * and onHiddenChanged can apply it again.
     */
    private var statusBarTransparent: Boolean = false

    /**
     * Created on the first open activity response and reused after that.
     */
    private var actDialog: Act515Dialog? = null

    /** 获取最新商品  */
    private var time: Long = 0

    override fun bindRxPresenter(): Home2Presenter = presenter

    /**
     * Set only by pull-to-refresh, so setRefreshing2 only stops a spinner that a refresh started.
     */
    private var isRefresh: Boolean = false

    /**
     * Counter that hands out view types from 1 upward, in the order the sections are added.
     */
    private var viewType: Int = 1

    private val presenter: Home2Presenter = Home2Presenter(this)

    /**
     * Order in this list is the order the sections appear on screen.
     */
    private val homeAdapter: ArrayList<HomeAdapter> = ArrayList()

    override fun getLayoutResId(): Int {
        return R.layout.frag_home2
    }

    override fun configViews() {
        view!!.findViewById<RefreshView>(R.id.refresh).apply {
            setOnRefreshListener {
                isRefresh = true
                presenter.netData()
            }
        }

        val layoutManager = VirtualLayoutManager(mBaseActivity)
        val recyclerView = view!!.findViewById<RecyclerView>(R.id.recycler)
        recyclerView.layoutManager = layoutManager
        val viewPool = RecyclerView.RecycledViewPool()

        // Traced numbering with cash enabled: TopAdapter2 1, TitleAdapter 2 and so on up to
        // ActAdapter 12, then product titles 13 and products 14. Without the cash section every
        // later type is one lower.
        homeAdapter.add(TopAdapter2(viewType++))
        val titleAdapter = TitleAdapter(viewType++)
        titleAdapter.setCityName(presenter.getCityName())
        homeAdapter.add(titleAdapter)

        homeAdapter.add(BackTopAdapter(viewType++) {
            recyclerView.scrollToPosition(0)
        })

        homeAdapter.add(HomeHeaderAdapter(viewType++))

        homeAdapter.add(SwapAdapter(viewType++))

        if (Environmental.getBean2().cashEnabled) {
            homeAdapter.add(CashAdapter(viewType++))
        }

        homeAdapter.add(MarketAdapter(viewType++))

        homeAdapter.add(HomeNavAdapter(viewType++))

        homeAdapter.add(CustomizeAdapter(viewType++))

        homeAdapter.add(RecommendAdapter(viewType++))

        homeAdapter.add(DelegationAdapter(viewType++))

        homeAdapter.add(ActAdapter(viewType++))

        // The three title/product pairs share these two types, so their item views can be recycled
        // across the ENTITY, CIRCLE and SERVICE sections.
        val productTitleViewType = viewType++
        val productViewType = viewType++

        homeAdapter.add(ProductTitleAdapter(productTitleViewType, ProductType.ENTITY))
        homeAdapter.add(ProductAdapter(productViewType, ProductType.ENTITY))

        homeAdapter.add(ProductTitleAdapter(productTitleViewType, ProductType.CIRCLE))
        homeAdapter.add(ProductAdapter(productViewType, ProductType.CIRCLE))

        homeAdapter.add(ProductTitleAdapter(productTitleViewType, ProductType.SERVICE))
        homeAdapter.add(ProductAdapter(productViewType, ProductType.SERVICE))

        // Raises the pool limit for the shared product type so views that scroll off stay
        // available for reuse.
        viewPool.setMaxRecycledViews(productViewType, 10)

        for (item in homeAdapter) {
            item.setCallBackAdapter(this)
        }

        val adapter = DelegateAdapter(layoutManager)
        homeAdapter.forEach { adapter.addAdapter(it) }
        recyclerView.setRecycledViewPool(viewPool)
        recyclerView.adapter = adapter

        // statusBarTransparent starts false, so this call really applies the transparent bar.
        setStatusBarTransparent(true)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val manager = recyclerView.layoutManager as LinearLayoutManager
                val firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
                // The list counts as at the top while item 0 is first and its top offset is within
                // 160 converted by getDp. If that limit were 480 and the top were -200, then
                // |-200| ≤ 480 and isTop is true. Once item 1 is first, isTop is false whatever
                // the offset.
                val isTop = 0 == firstVisibleItemPosition && 160.getDp() >= Math.abs(
                    manager.findViewByPosition(
                        firstVisibleItemPosition
                    )?.top ?: 0
                )

                val titleAdapter = homeAdapter.filterIsInstance<TitleAdapter>().firstOrNull()
                titleAdapter?.changeState(isTop)
                setStatusBarTransparent(isTop)
                // At the list's end the recommended goods load their next page.
                if (!recyclerView.canScrollVertically(1)) {
                    presenter.searchProduct(false)
                }
            }
        })
    }


    /**
     * Clears the flag after its first use, so later setData calls from other loads don't touch the
     * refresh view.
     */
    private fun setRefreshing2(refreshing: Boolean) {
        if (isRefresh) {
            view?.findViewById<RefreshView>(R.id.refresh)!!.isRefreshing = refreshing
            isRefresh = false
        }
    }

    /**
     * Location is started here and stopped in onDestroyView.
     */
    override fun initData() {
        presenter.startLocation()
        presenter.netData()
    }

    override fun onStart() {
        super.onStart()
        loadVisibleData()
        for (item in homeAdapter) {
            item.onHiddenChanged(false)
        }
    }

    /**
     * Icon, activity and cart count are requested only for a logged-in user. The cash request goes
     * out whenever the fragment is not hidden.
     */
    private fun loadVisibleData() {
        val visible = !isHidden
        if (visible) {
            if (UserManager.getInstance().isLogin) {
                presenter.icon()
                presenter.act()
                presenter.queryCartCount()
            }
        }

        if (visible) {
            presenter.cash()
        }
    }

    /**
     * Paired with onStart, which tells the sections they are shown again.
     */
    override fun onStop() {
        super.onStop()
        for (item in homeAdapter) {
            item.onHiddenChanged(true)
        }
    }

    override fun setData(bean: Home2Bean) {
        setRefreshing2(false)

        for (item in homeAdapter) {
            item.onBeanSet(bean)
        }
    }

    override fun getProductError() {
        isLoadProduct = false
    }

    /**
     * time starts at 0, so the first call always goes through. A second call two minutes later
     * gives 120000, which is not over 300000, so it is skipped.
     */
    override fun refreshNewProduct() {
        val now = System.currentTimeMillis()
        //5分钟内只能刷新一次
        if (now - time > 300000) {
            presenter.getNewProduct()
            time = now
        }
    }

    override fun cartCountSuccess(count: Int?) {
        val titleAdapter = homeAdapter.filterIsInstance<TitleAdapter>().firstOrNull()
        titleAdapter?.setCartCount(count)
    }

    override fun selectCity() {
        super.startFragmentForResult("城市选择", CityListFragment::class.java, null, 0)
    }

    /**
     * Accepts any request code. A null data or a result other than OK leaves the city unchanged,
     * and a missing extra is passed on as null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null && Activity.RESULT_OK == resultCode) {
            val cityName = data.getStringExtra("cityName")
            presenter.saveCity(cityName)
        }
    }

    /**
     * Only the title section shows the city. Nothing happens if that section is absent.
     */
    override fun changeCity(cityName: String?) {
        val titleAdapter = homeAdapter.filterIsInstance<TitleAdapter>().firstOrNull()
        titleAdapter?.setCityName(cityName)
    }

    /**
     * Stops the location started in initData and lets each section release its resources.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LocationManager.getInstance().stopLocation()
        for (item in homeAdapter) {
            item.onDestroy()
        }
    }

    private inline fun <reified T> findAdapterOfType(): T? {
        return homeAdapter.filterIsInstance<T>().firstOrNull()
    }

    /**
     * App.currentPage is cleared while the fragment is hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        for (item in homeAdapter) {
            item.onHiddenChanged(hidden)
        }

        App.currentPage = if (hidden) "" else "HomeActivity"

        loadVisibleData()

        // Sets the bar straight from the stored flag. Going through setStatusBarTransparent would
        // do nothing here, because the flag already equals the requested value.
        if (!hidden) {
            if (statusBarTransparent) {
                StatusBarUtil.setTransparent(mBaseActivity)
            } else {
                StatusBarUtil.setNormal(mBaseActivity)
            }
        }
    }

    /**
     * A null response or one that is not open shows nothing. Otherwise the single dialog gets the
     * new data and is shown again.
     */
    override fun actSuccess(resp: ActResp?) {
        if (resp == null || !resp.isOpen) return
        if (actDialog == null) {
            actDialog = Act515Dialog(mBaseActivity)
        }
        actDialog?.setData(resp)
        actDialog?.show()
    }

    /**
     * The same response feeds both the header section and the back-to-top section.
     */
    override fun iconSuccess(resp: ActResp?) {
        val headerAdapter = homeAdapter.filterIsInstance<HomeHeaderAdapter>().firstOrNull()
        headerAdapter?.setData(resp)
        val backTopAdapter = homeAdapter.filterIsInstance<BackTopAdapter>().firstOrNull()
        backTopAdapter?.setData(resp)
    }

    /**
     * Returns early when the state is unchanged, so each scroll event calls StatusBarUtil only
     * when isTop flips.
     */
    private fun setStatusBarTransparent(isTransparent: Boolean) {
        if (isTransparent == statusBarTransparent)
            return

        statusBarTransparent = isTransparent

        if (statusBarTransparent) {
            StatusBarUtil.setTransparent(mBaseActivity)
        } else {
            StatusBarUtil.setNormal(mBaseActivity)
        }
    }
}
