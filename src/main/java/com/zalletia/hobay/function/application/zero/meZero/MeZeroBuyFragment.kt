/*
 * Lists the user's bargain products in two pager tabs, each a RefreshView around a RecyclerView
 * with its own adapter. Tab 0 shows SUCCESS_STATE items and tab 1 shows CHECK_STATE items. Every
 * load goes through presenter.query(state, page), and results come back to querySuccess or
 * queryError by state, which getPosition maps to the tab and its adapter. Share, edit and delete
 * on a row arrive through MeZeroClickListener. The publish button first checks the stored shop
 * state and may ask the presenter for shop info, which is answered in getShopInfoSuccess.
 */
package com.zalletia.hobay.function.application.zero.meZero

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.base.refresh.RefreshView
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.request.zero.PublishZeroBean
import com.zalletia.hobay.data.response.login.RspLoginResponse
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.source.ShareBean
import com.zalletia.hobay.dialog.select.SelectDialog
import com.zalletia.hobay.dialog.share.ShareDialog
import com.zalletia.hobay.function.application.zero.detail.ZeroBargainHelper
import com.zalletia.hobay.function.application.zero.publish.ZeroDetailLauncher
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView
import com.zalletia.hobay.function.me.accountsetting.selfinfo.ShopInfoFragment
import com.zalletia.hobay.function.webview.WebViewUrls
import com.zalletia.hobay.utils.UserManager
import com.google.android.material.tabs.TabLayout

class MeZeroBuyFragment : BaseFragment(), MeZeroBuyContract.IView, MeZeroClickListener {

    /**
     * These are the state values sent to the presenter. getPosition turns CHECK_STATE into page 1
     * and any other value into page 0.
     */
    private val CHECK_STATE = 1
    private val SUCCESS_STATE = 2

    /**
     * Titles and adapters share an index with the pager position, so both lists must stay in the
     * same order.
     */
    private val title = arrayListOf("活动商品", "商品审核")
    /**
     * Both adapters are built once with this fragment as their click listener. instantiateItem
     * reuses them, so rows survive a page view being rebuilt.
     */
    private val adapters =
        arrayListOf<BaseQuickAdapter<PublishZeroBean, BaseViewHolder>>(
            StartAdapter(this),
            PublishZeroAdapter(this)
        )

    private val presenter = MeZeroBuyPresenter(this)

    override fun getLayoutResId(): Int {
        return R.layout.frag_me_zero_buy
    }


    companion object {

        @JvmStatic
        fun start(act: BaseActivity) {
            act.startFragment("砍价商品", MeZeroBuyFragment::class.java)
        }

    }

    override fun configViews() {
        view!!.findViewById<Button>(R.id.btn_publish).setOnClickListener {
            // -1: shop state unknown yet, 0: shop info incomplete
            val haveShop = UserManager.getInstance().getInt("haveShop", -1)
            // -1 means the shop state is unknown, so the presenter fetches it and
            // getShopInfoSuccess decides what happens next.
            if (haveShop == -1) {
                presenter.getShopInfo()
            } else if (haveShop == 0) {
                shopDialog()
            } else {
                // With a complete shop, a tips dialog is shown first. Its callback opens the
                // publish form with the default id -1, which means a new product.
                PublishTipsDialog(mBaseActivity){
                    ZeroDetailLauncher.start(mBaseActivity)
                }.show()
            }
        }
        val pager = view!!.findViewById<ViewPager>(R.id.vp)
        pager.adapter = object : PagerAdapter() {
            // Each call builds a new RefreshView. Pulling it down reloads page 1 for that tab's
            // state.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val view = RefreshView(container.context)
                val recyclerView = RecyclerView(container.context).apply {
                    layoutManager = LinearLayoutManager(this@MeZeroBuyFragment.context)
                }
                initRY(position, recyclerView)
                view.setContentView(recyclerView)

                view.setOnRefreshListener {
                    vpLoad(position, 1)
                }

                container.addView(view)
                return view
            }

            override fun isViewFromObject(p0: View, p1: Any): Boolean {
                return p0 == p1
            }

            override fun getCount(): Int {
                return title.size
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return title[position]
            }
        }

        // The tabs take their text from getPageTitle.
        view!!.findViewById<TabLayout>(R.id.tab).setupWithViewPager(view!!.findViewById(R.id.vp))
    }

    private var mShopDialog: SelectDialog? = null

    private fun shopDialog() {
        // The dialog is built once and reused. Its right button opens the shop info screen.
        if (mShopDialog == null) {
            mShopDialog = SelectDialog(mBaseActivity)
                .setDialogTitleRes(R.string.perfect_shop)
                .setRightTextRes(R.string.perfect)
                .setLeftTextRes(R.string.cancel)
                .setRightClickListener{
                    startFragment(getString(R.string.shop_info), ShopInfoFragment::class.java)
                }
        }
        mShopDialog?.show()
    }

    private fun initRY(position: Int, rv: RecyclerView) {
        val adapter = adapters[position]
        rv.adapter = adapter

        adapter.setLoadMoreView(GoodListLoadMoreView())
        // The next page comes from the adapter's item count, for example 20 / 10 + 1 = 3.
        adapter.setOnLoadMoreListener({
            // pages hold 10 items
            val page = adapter.itemCount / 10 + 1
            vpLoad(position, page)
        }, rv)

        // Here position is the row index, which shadows the pager position of initRY.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            item?.id?.let { id ->
                ZeroBargainHelper.open(id, mBaseActivity)
            }
        }
    }

    // tab 0 lists SUCCESS_STATE items, tab 1 lists CHECK_STATE items
    private fun vpLoad(position: Int, current: Int) {
        // Any position other than 0 or 1 loads nothing.
        when (position) {
            0 -> {
                presenter.query(SUCCESS_STATE, current)
            }
            1 -> {
                presenter.query(CHECK_STATE, current)
            }
        }
    }

    /**
     * Both tabs load page 1 when the fragment starts, not when a page is first shown.
     */
    override fun initData() {
        presenter.query(SUCCESS_STATE, 1)
        presenter.query(CHECK_STATE, 1)
    }

    override fun bindRxPresenter(): MeZeroBuyPresenter {
        return presenter
    }

    override fun onDeleteClick(item: PublishZeroBean) {
        // The row is removed only after the presenter reports back in deleteSuccess.
        presenter.delete(item)
    }

    override fun onEditClick(item: PublishZeroBean) {
        // Edit opens the same form as publish, filled from the product with this id.
        ZeroDetailLauncher.start(mBaseActivity, item.id)
    }


    private var shareDialog: ShareDialog? = null
    override fun onShareClick(item: PublishZeroBean) {
        // The dialog is created once, but the share bean is rebuilt on each click. Its link is the
        // same page ZeroBargainHelper opens.
        if (shareDialog == null) {
            shareDialog = ShareDialog(mBaseActivity).resetItems()
        }
        shareDialog?.setShareBean(
            ShareBean(
                WebViewUrls.ZERO_SHARE_URL + item.id,
                "煜卡正在发起砍价0元煜活动，你也快去挑选心仪好礼免费拿吧",
                item.title,
                item.imgUrl,
                mBaseActivity
            )
        )
        shareDialog?.show()
    }

    override fun deleteSuccess(item: PublishZeroBean) {
        // The item is taken from the CHECK_STATE (review) adapter and matched by equality.
        val adapter = getAdapter(CHECK_STATE)
        adapter.data.remove(item)
        adapter.notifyDataSetChanged()
    }

    override fun querySuccess(
        state: Int,
        data: RspSearchInfo<PublishZeroBean>?,
        isMore: Boolean
    ) {
        val adapter = getAdapter(state)
        // The data and isMore flag are handed to BaseFragment.fillAdapter.
        super.fillAdapter(data, isMore, adapter)

        // The empty view is set once, on the first result of the tab.
        if (adapter.emptyView == null) {
            adapter.setEmptyView(R.layout.empty)
        }

        // Only a first-page load ends the pull-to-refresh spinner.
        if (!isMore) {
            refreshComplete(state)
        }
    }

    override fun queryError(state: Int, isMore: Boolean) {
        val adapter = getAdapter(state)
        if (isMore) {
            // A failed later page marks the adapter's load-more row as failed. A failed first page
            // sets the empty view and stops the spinner.
            adapter.loadMoreFail()
        } else {
            if (adapter.emptyView == null) {
                adapter.setEmptyView(R.layout.empty)
            }
            refreshComplete(state)
        }
    }

    private fun refreshComplete(state: Int) {
        view!!.findViewById<ViewPager>(R.id.vp).let {
            // Takes the pager child at the tab's index and stops its spinner if it is a
            // RefreshView. Any other view is left alone.
            val view = it.getChildAt(getPosition(state))
            if (view is RefreshView) {
                view.setRefreshing(false)
            }
        }

    }

    private fun getAdapter(state: Int): BaseQuickAdapter<PublishZeroBean, BaseViewHolder> {
        return adapters[getPosition(state)]
    }

    private fun getPosition(state: Int): Int {
        return if (state == CHECK_STATE) 1 else 0
    }

    override fun getShopInfoSuccess(result: RspLoginResponse?) {
        // storeInformationType 0 asks the user to complete the shop, and 1 clicks publish again.
        // Null or any other value does nothing.
        result?.storeInformationType?.let { type ->
            when (type) {
                0 -> {
                    shopDialog()
                }
                1 -> {
                    view?.findViewById<Button>(R.id.btn_publish)?.let {
                        it.callOnClick()
                    }
                }
                else -> {
                }
            }
        }
    }
}
