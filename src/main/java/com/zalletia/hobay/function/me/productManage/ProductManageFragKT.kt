/*
 * Manages the user's products across three tabs, one each for listed, warehoused and
 * pending-review items. Each tab page is a RecyclerView backed by an adapter in mAdapters, where
 * the tab index is the list index. The presenter loads a page of products for a tab and reports
 * back through loadSuccess or loadError with that tab index. Success callbacks for delete, cancel,
 * sell and stop-sell reload the page that holds the changed row. View lookups go through findView,
 * whose cache is emptied in onDestroyView.
 */
package com.zalletia.hobay.function.me.productManage

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.CommonActivity
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.config.Environmental
import com.zalletia.hobay.data.response.ProductInfoResponse
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.dialog.select.SelectDialog
import com.zalletia.hobay.flutter.FlutterBoostActKT
import com.zalletia.hobay.flutter.FlutterLocationBridge
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView
import com.zalletia.hobay.function.main.publishproduct.PublishProductListFragment
import com.zalletia.hobay.utils.ProductUtils
import com.zalletia.hobay.utils.ToastUtils
import com.google.android.material.tabs.TabLayout
import java.util.HashMap

class ProductManageFragKT : BaseFragment(), CommonActivity.OnMenuRightClickListener, ProductManageContract.View {

    companion object {

        /**
         * These values are both tab positions and indexes into titles and mAdapters, so SELL is 0,
         * WAREHOUSE is 1 and CHECK is 2.
         */
        @JvmStatic val CHECK = 2//待审核
        @JvmStatic val SELL = 0//出售中
        @JvmStatic val WAREHOUSE = 1//仓库中

        @JvmStatic
        fun start(act: Context) {
            CommonActivity.start(
                act, App.getInstance().getString(R.string.product_manage),
                ProductManageFragKT::class.java
            )
        }

    }

    /**
     * Created on first use by findView and cleared in onDestroyView, so views from a destroyed
     * hierarchy are not returned.
     */
    private var viewCache: HashMap<Int, View?>? = null


    /**
     * Starts true so the first onStart loads data, and is set true again when the publish page
     * opens so the list reloads on return.
     */
    private var isRefresh: Boolean = true

    val mAdapters = arrayListOf<ProductManageAdapterKT>()

    val presenter = ProductManagePresenter()


    /**
     * The view is attached before the presenter is handed back, so callbacks can reach this
     * fragment.
     */
    override fun bindRxPresenter(): RxPresenter<*> {
        presenter.attachView(this)
        return presenter
    }

    private val titles = arrayOf("出售中", "仓库中","待审核")

    override fun getLayoutResId(): Int {
        return R.layout.frag_product_manage
    }

    override fun configViews() {
        // The order of these adds must match the tab constants, because adapters are looked up by
        // position.
        mAdapters.add(ProductManageAdapterKT(SELL))
        mAdapters.add(ProductManageAdapterKT(WAREHOUSE))
        mAdapters.add(ProductManageAdapterKT(CHECK))

        // With three pages, a limit of 2 keeps every page alive, so swiping does not destroy and
        // rebuild the RecyclerViews.
        findView<ViewPager>(R.id.vp).offscreenPageLimit = 2

        findView<ViewPager>(R.id.vp).apply {
            adapter = object : PagerAdapter() {
                override fun getPageTitle(position: Int): CharSequence? {
                    return titles[position]
                }

                override fun instantiateItem(container: ViewGroup, position: Int): Any {
                    val context = container.context

                    // Each instantiation builds a new RecyclerView around the existing adapter for
                    // that position and wires its listeners again through initAdapter.
                    val recyclerView = RecyclerView(context).apply {
                        layoutManager = LinearLayoutManager(context)
                        val adapter = mAdapters[position]
                        this.adapter = adapter
                        initAdapter(this, adapter, position)
                    }
                    container.addView(recyclerView)
                    return recyclerView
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


            }

        }

        // Tab labels come from getPageTitle, and loadSuccess later rewrites them with counts.
        findView<TabLayout>(R.id.tab).setupWithViewPager(findView(R.id.vp))

        findView<Button>(R.id.btn_publish).setOnClickListener {
            openPage(getString(R.string.publish_product), PublishProductListFragment::class.java)
            isRefresh = true
        }

        findView<ViewPager>(R.id.vp).addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Selecting a tab reloads that tab from page 1.
                presenter.loadProducts(1, position)
            }

        })
    }


    override fun onStart() {
        super.onStart()
        // Only the current tab is loaded, and the flag is cleared so later starts skip the reload.
        if (isRefresh)
            presenter.loadProducts(
                1,
                findView<ViewPager>(R.id.vp).currentItem
            )
        isRefresh = false
    }

    private fun initAdapter(
        recyclerView: RecyclerView,
        adapter: ProductManageAdapterKT,
        position: Int
    ) {
        adapter.setEmptyView(R.layout.empty, recyclerView as ViewGroup)

        adapter.setLoadMoreView(GoodListLoadMoreView())
        adapter.setOnLoadMoreListener(
            BaseQuickAdapter.RequestLoadMoreListener {
                // The next page assumes 10 items per page, so 20 items request page 20/10+1 = 3.
                presenter.loadProducts(adapter.itemCount / 10 + 1, position)
            }, recyclerView
        )

        adapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { a, _,i ->
                val obj = a.data[i] as ProductInfoResponse
                ProductDetailAct.start(mBaseActivity, obj.id)
            }


        // The handler gets this fragment and the tab position, so row actions can reach the
        // presenter and record which tab they came from.
        adapter.listener = ProductManageClickHandler(this, position)
    }

    /**
     * Shows a confirm dialog whose shorter text is chosen when cancel is true. Its continue button
     * runs click through SwapTipClickListener.
     */
    internal fun swapTip(click: () -> Unit,cancel: Boolean = false) {
        SelectDialog(mBaseActivity)
            .setDialogTitle(if (cancel==false)"该操作将导致该商品相关的所有报价信息都失效；报价人数会清0，同时商品会被移出待换区。是否继续？" else "该操作将导致该商品相关的所有报价信息都失效。是否继续？")
            .setRightText("继续")
            .setRightClickListener(SwapTipClickListener(click))
            .show()
    }

    override fun loadSuccess(info: RspSearchInfo<ProductInfoResponse>?, beginPage: Int, index: Int) {
        // The empty notice appears only when no result comes back for the first page, not for a
        // failed later page.
        if(info==null&&beginPage<=1){
            ToastUtils.show("您还未上架任何商品！")
        }
        // The tab label becomes "title(count)", for example a total of 5 gives "出售中(5)", and it
        // falls back to 0 when info is null.
        findView<TabLayout>(R.id.tab).getTabAt(index)?.text = String.format(
            "%s(%d)",
            titles[index],
            info?.totalCount ?: 0
        )

        ProductUtils.logResult(info, beginPage, mAdapters[index])
    }

    override fun loadError(type: Int) {
        // The type value is used as the tab index, so the load-more failure is shown on that tab's
        // adapter.
        mAdapters[type].loadMoreFail()
    }


    override fun deleteProductSuccess(position: Int) {
        // The tab reloaded is deleteType, which SellConfirmAction sets and which starts at -1.
        presenter.loadProducts(getPage(position), deleteType)
        ToastUtils.show(R.string.delete_success)
    }

    override fun cancelSuccess(position: Int) {
        presenter.loadProducts(getPage(position), CHECK)
        ToastUtils.show("撤销成功")

    }

    override fun sellProductSuccess(position: Int) {
        presenter.loadProducts(getPage(position), WAREHOUSE)
        // The success message depends on the warehouse row's status at this position, where 2
        // gives the listed text and any other value gives the submitted-for-review text.
        val status = mAdapters[WAREHOUSE].getItem(position)?.status
        if(status == 2){
            ToastUtils.show("上架成功")
        }else{
            ToastUtils.show("商品已提交审核")

        }

    }

    override fun stopSellProductSuccess(position: Int) {
        presenter.loadProducts(getPage(position), SELL)
        ToastUtils.show("下架成功")
    }

    /**
     * Turns a row position into a 1-based page of 10, so positions 0 to 9 give 1 and position 25
     * gives 3.
     */
    private fun getPage(position: Int): Int {
        return position / 10 + 1
    }

    var deleteType = -1


    override fun getMenuRightTitle(): String {
        // The right menu shows a title only when the location flag is on, and otherwise it is
        // empty.
        if(Environmental.getBean2().checkIfLocation){
            return "待换区商品"
        }
        return ""
    }

    override fun onMenuRightClick(view: View?) {
        // The same flag guards the click, so nothing opens while the menu title is empty.
        if(!Environmental.getBean2().checkIfLocation){
            return
        }
        FlutterBoostActKT.start(
            mBaseActivity,
            FlutterLocationBridge.pageUrl(),
            hashMapOf("index" to "2")
        )
    }

    override fun initData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache?.clear()

    }

    // Views are looked up once and cached by id until the view is destroyed
    fun <T : View> findView(id:Int):T{
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A cached null misses the cache, so the lookup is tried again, and requireView throws if
        // the fragment has no view.
        var view = viewCache!![id]
        if (view == null) {
            view = requireView().findViewById<View>(id)
            viewCache!![id] = view
        }
        // The cast is unchecked, so a wrong T fails with ClassCastException where the caller uses
        // the result.
        @Suppress("UNCHECKED_CAST")
        return view as T
    }
}
