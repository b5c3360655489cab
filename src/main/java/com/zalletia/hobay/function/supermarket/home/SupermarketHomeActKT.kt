/*
 * An activity that shows two supermarket lists, switched by a radio group. The left list has a
 * banner header: its rows arrive through queryMyMarketSuccess and its banners through
 * queryRecommendSuccess. The right list is filled by queryMarketList and only members can open it.
 * The presenter reports back through the success and error methods, which fill adapters[0] or
 * adapters[1], attach empty views and stop the pull-to-refresh spinner. The shared flags isLeft,
 * isScrollTop and isTop decide, through updateHeadState and applyTransparentStyle, whether the
 * title bar is transparent over the banner or white. An add button with a bouncing hint bubble
 * lets users submit an interest request.
 */
package com.zalletia.hobay.function.supermarket.home

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.supermarket.MarketStateResp
import com.zalletia.hobay.data.response.supermarket.SupermarketBean
import com.zalletia.hobay.dialog.select.SelectDialog
import com.zalletia.hobay.dialog.select.TipDialog
import com.zalletia.hobay.function.chat2.input.InputUtils
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView
import com.zalletia.hobay.function.supermarket.search.SupermarketSearchFragment
import com.zalletia.hobay.function.webview.WebViewActKT
import com.zalletia.hobay.function.webview.WebViewUrls
import com.zalletia.hobay.utils.DensityUtils
import com.zalletia.hobay.utils.SpHelper
import com.zalletia.hobay.utils.UserManager
import com.zalletia.hobay.utils.getDp
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.utils.setGone
import com.zalletia.hobay.utils.StatusBarUtil
import kotlinx.android.synthetic.main.act_supermarket_home.*

/**
 * 商超首页
 *
 */
class SupermarketHomeActKT : BaseActivity(), SupermarketHomeContract.IView {
    companion object {
        @JvmStatic
        fun start(act: Context) {
            // Launches the screen with a plain intent and no extras, so every state is rebuilt
            // from the presenter queries.
            act.startActivity(Intent(act, SupermarketHomeActKT::class.java))
        }
    }

    /**
     * 左侧列表的头部view
     */
    private val headView by lazy {
        // Inflated against rv_left without attaching, so it gets RecyclerView layout params. Being
        // lazy, it is created on first use, after the layout (and rv_left) exists.
        LayoutInflater.from(rv_left.context).inflate(R.layout.item_supermarket_home_top, rv_left, false)
    }

    // Preference key counting how often the add hint bubble has been shown; showAddButton stops
    // queuing the bubble once the stored count reaches 3.
    private val KEY_TIP_COUNT = "tipCount"

    //做角色判断时的标志位，只有登录之后做一次判断后，就不再改变
    private var init = UserManager.getInstance().isLogin()

    // Pixel height of the top bar; on KitKat and later initStatusBar adds the status bar height to
    // it, and the left list's decoration uses it as a top offset.
    private var toolbarHeight = 0
    // Null means no style has been applied yet, so the first applyTransparentStyle call always
    // runs.
    private var lastTransparent: Boolean? = null
    // Only read in this class and never reassigned after its initial true; while true the banner
    // header stays visible and scrolling drives the title style.
    private var isScrollTop = true
    // True while the left tab is shown; set by choseLeft and read by the scroll listener and
    // updateHeadState.
    private var isLeft = true
    // Whether the top of the left list's first item is within scrollThreshold of the top edge;
    // refreshed on each left-list scroll.
    private var isTop = true
    private var addHintPop: PopupWindow? = null
    private val presenter = SupermarketHomePrsenter(this)
    // Two thirds of the screen width. On a 1080 px wide screen this is 720, so the header may
    // scroll up 720 px before the bar turns white.
    private val scrollThreshold = DensityUtils.getDisplayMetrics().widthPixels * 2 / 3

    // Index 0 backs rv_left and index 1 backs rv_right; every callback below picks its adapter by
    // this index.
    private val adapters = arrayListOf(
            SupermarketHomeAda(1),
            SupermarketHomeAda(2)
    )

    override fun bindRxPresenter(): SupermarketHomePrsenter {
        return presenter
    }

    override fun getLayoutResId(): Int {
        return R.layout.act_supermarket_home
    }

    override fun initStatusBar() {
        toolbarHeight = v_top.context.resources.getDimensionPixelSize(R.dimen.toolbar_height)
        if (v_top != null) {
            // replace v_top height
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                // On KitKat and later the content is drawn under the status bar, so the top bar
                // grows by the status bar height to keep its icons below it.
                toolbarHeight += InputUtils.getStatusBarHeight()
                v_top.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, toolbarHeight)
                StatusBarUtil.setStatusBarColor(this, 0, null)
            } else {
                cl.fitsSystemWindows = true
            }
        }
        // Applies the first title style and header visibility from the current flags; with their
        // initial values this gives a transparent bar and a visible header.
        updateHeadState()
    }

    override fun configViews() {
        initLeftList()
        initRightList()
        iv_back.setOnClickListener { onBackPressed() }
        iv_add.setOnClickListener {
            if (isMember()) {
                // The confirmation dialog's right button sends the interest request through
                // presenter.hideMarket.
                SelectDialog(this)
                        .setDialogTitle("提交意向后，客服人员会联系您并介绍商超的业务，是否确认？")
                        .setRightClickListener { presenter.hideMarket() }
                        .show()
            }
        }
        iv_question.setOnClickListener {
            WebViewActKT.start(this, WebViewUrls.SUPERMARKET_INTRO, "狒狒商超")
        }
        iv_search.setOnClickListener {
            // Passes whether the right list is showing, so the search knows which list it belongs
            // to.
            SupermarketSearchFragment.marketSearch(this, isRightVisible())
        }
        rg.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_left -> {
                    choseLeft(true)
                }

                cn.tanpinhui.R.id.rb_right -> {
                    // For non-members, checking rb_left puts the selection back, which fires this
                    // listener again with rb_left and calls choseLeft(true).
                    if (isMember()) {
                        // Reloads the first page of the right list each time the right tab is
                        // chosen.
                        presenter.queryMarketList(1)
                        choseLeft(false)
                    } else {
                        rg.check(R.id.rb_left)
                    }
                }
            }

        }
        rv_left.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The title style tracks scrolling only while the left list is shown.
                if (isLeft && isScrollTop) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    // Only the first item's top offset matters. For example, a header top of -300
                    // with a threshold of 720 gives abs 300 ≤ 720, so the bar stays transparent.
                    // At -800, or once position 0 scrolls away, topInToolbarRange is false and the
                    // bar turns white.
                    val em = if (firstVisibleItemPosition == 0) {
                        layoutManager.findViewByPosition(firstVisibleItemPosition)?.top ?: 0
                    } else {
                        0

                    }
                    val abs = Math.abs(em)
                    val topInToolbarRange = firstVisibleItemPosition == 0 && abs <= scrollThreshold
                    applyTransparentStyle(topInToolbarRange)
                    isTop = topInToolbarRange
                }
            }
        })
        refresh.setOnRefreshListener {
            // Pull-to-refresh reloads page 1 and the role state; keepRefreshing in the callbacks
            // ends the spinner.
            presenter.queryRecommend(1)
            presenter.queryStorageRole()
        }
    }

    override fun initData() {
        presenter.queryRecommend(1)
        presenter.queryStorageRole()
        // Logged-out users see the add button at once; logged-in users wait for
        // queryStorageRoleSuccess to decide.
        if (!UserManager.getInstance().isLogin()) {
            showAddButton()
        }
    }


    override fun onStart() {
        super.onStart()
        // Runs on each return to the screen, for example after logging in. It refreshes the market
        // state and, if the right tab is checked, page 1 of the right list.
        if (UserManager.getInstance().isLogin()) {
            presenter.queryMarketState()
            if (rb_right.isChecked) {
                presenter.queryMarketList(1)
            }
        }
    }

    /**
     * 加载商超列表时发生了错误
     */
    override fun queryMarketListError(isMore: Boolean) {
        // Only a failed load-more marks the adapter's footer as failed; a failed first page just
        // makes sure an empty view exists.
        if (isMore) {
            adapters[1].loadMoreFail()
        }
        setEmptyView(adapters[1], rv_right)
    }

    /**
     * 加载商超列表返回结果
     */
    override fun queryMarketListSuccess(data: RspSearchInfo<SupermarketBean>?, isMore: Boolean) {
        handleListResult(data, isMore, adapters[1])
        setEmptyView(adapters[1], rv_right)
    }

    /**
     * 加载我的商超列表返回结果
     */
    override fun queryMyMarketSuccess(data: RspSearchInfo<SupermarketBean>?, isMore: Boolean) {
        handleListResult(data, isMore, adapters[0])
        setEmptyView(adapters[0], rv_left)
        keepRefreshing()
    }

    override fun queryMyMarketError(isMore: Boolean) {
        if (isMore) {
            adapters[0].loadMoreFail()
        }
        setEmptyView(adapters[0], rv_left)
        keepRefreshing()
    }

    private fun setEmptyView(adapter: SupermarketHomeAda, recyclerView: RecyclerView?) {
        // The empty view is attached only once; later calls leave the existing one in place.
        if (adapter.emptyView == null) {
            adapter.setEmptyView(R.layout.empty, recyclerView)
        }
    }

    private fun initRightList() {
        rv_right.adapter = adapters[1].apply {
            bindItemChildClickListener(this@SupermarketHomeActKT)
            bindItemClickListener(this@SupermarketHomeActKT)
            setLoadMoreView(GoodListLoadMoreView())
            setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
                // Derives the next page from itemCount for pages of 10. For example, an itemCount
                // of 20 requests page 3.
                presenter.queryMarketList(itemCount / 10 + 1)
            }, rv_right)

        }
        rv_right.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Leaves an 8dp gap below every row.
                outRect.set(0, 0, 0, getDp(8))
            }
        })
    }

    private fun initLeftList() {
        //添加轮播图到adapter
        adapters[0].apply {
            addHeaderView(headView)
            // Keeps the banner header visible even while the empty view is shown.
            setHeaderAndEmpty(true)
            setLoadMoreView(GoodListLoadMoreView())
            setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
                override fun onLoadMoreRequested() {
                    presenter.queryRecommend(itemCount / 10 + 1)
                }
            }, rv_left)
            bindItemClickListener(this@SupermarketHomeActKT)
        }

        rv_left.adapter = adapters[0]
        rv_left.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val adapterPosition = parent.getChildAdapterPosition(view)
                // When isScrollTop is false, the first row (or an unknown position, -1) is pushed
                // down by toolbarHeight so it starts below the opaque bar; otherwise rows start at
                // the top under the transparent bar.
                outRect.set(0, if (!isScrollTop && adapterPosition <= 0) toolbarHeight else 0, 0, getDp(8))
            }
        })
        // Shows the placeholder banner before any banner data arrives.
        queryRecommendSuccess(null)

    }

    override fun saveSuccess() {
        // Hides the add button once the interest request has been saved.
        setGone(true, iv_add)
        TipDialog(this)
                .setDialogTitle("意向申请已提交，客服人员会在2个工作日内联系您~")
                .show()
    }


    override fun queryRecommendSuccess(bean: List<SupermarketBean>?) {
        keepRefreshing()
        if (bean.isNullOrEmpty()) {
            showBannerPlaceholder()
        } else {
            val bannerFirst = headView.findViewById<ImageView>(R.id.iv_first)
            val bannerSecond = headView.findViewById<ImageView>(R.id.iv_second)
            val bannerThird = headView.findViewById<ImageView>(R.id.iv_third)
            var firstVisible = false
            var secondVisible = false
            var thirdVisible = false
            // bannerType 1 fills the first view, 2 the third and 3 the second; other types are
            // ignored. If a type repeats, the last entry's image and link win.
            bean.forEach {
                when (it.bannerType) {
                    1 -> {
                        ImageLoader.loadImage(bannerFirst, it.bannerImageUrl)
                        bannerFirst.setOnClickListener { _ ->
                            WebViewActKT.start(this, it.bannerLinkUrl, "")
                        }
                        firstVisible = true
                    }
                    2 -> {
                        ImageLoader.loadImage(bannerThird, it.bannerImageUrl)
                        bannerThird.setOnClickListener { _ ->
                            WebViewActKT.start(this, it.bannerLinkUrl, "")
                        }
                        thirdVisible = true

                    }
                    3 -> {
                        ImageLoader.loadImage(bannerSecond, it.bannerImageUrl)
                        bannerSecond.setOnClickListener { _ ->
                            WebViewActKT.start(this, it.bannerLinkUrl, "")
                        }
                        secondVisible = true

                    }
                }
            }
            // The second and third views show only as a pair. If data has only types 1 and 2, both
            // are hidden and just the first banner remains.
            setGone(!secondVisible || !thirdVisible, bannerSecond, bannerThird)
            // Without a type 1 banner, the placeholder fills the first view and also hides the
            // pair, even when the pair had data.
            if (!firstVisible){
                showBannerPlaceholder()
            }
        }
    }

    private fun showBannerPlaceholder() {
        val bannerFirst = headView.findViewById<ImageView>(R.id.iv_first)
        val bannerSecond = headView.findViewById<ImageView>(R.id.iv_second)
        val bannerThird = headView.findViewById<ImageView>(R.id.iv_third)
        setGone(true, bannerSecond, bannerThird)
        // Replaces any earlier banner click so the placeholder opens nothing.
        bannerFirst.setOnClickListener { }
        bannerFirst.setImageResource(R.drawable.ic_market_home_place)
    }

    private fun keepRefreshing() {
        if (refresh.isRefreshingState()) {
            refresh.isRefreshing = false
        }
    }

    override fun complete() {
    }

    override fun queryStorageRoleSuccess(bean: MarketStateResp?) {
        if (bean != null) {
            // A hide() result removes the add button; otherwise it is shown (and may show its
            // hint).
            if (bean.hide()) {
                setGone(true, iv_add)
            } else {
                showAddButton()
            }

            // Only the first non-null result after a logged-in start can switch to the right tab,
            // for members or storageType 1. Checking the tab fires the listener that loads the
            // right list, and later results never override the user's tab choice.
            if (init) {
                if (bean.isMember() || bean.storageType == 1) {
                    rg.check(cn.tanpinhui.R.id.rb_right)
                }
                init = false
            }
        }
    }

    private fun showAddButton() {
        // Returning early keeps a second call from queuing another hint.
        if (iv_add.visibility == View.VISIBLE) {
            return
        }
        iv_add.visibility = View.VISIBLE
        val tipCount = SpHelper.getInstance().getInt(KEY_TIP_COUNT)
        if (tipCount < 3) {
            // Waits for a layout pass so iv_add has a screen position and width, and removes
            // itself so it runs once. The count is stored only if showAddHint does not throw.
            iv_add.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    iv_add.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    try {
                        showAddHint()
                        SpHelper.getInstance().putInt(KEY_TIP_COUNT, tipCount + 1)
                    } catch (e: Exception) {
                    }
                }
            })
        }
    }

    private fun showAddHint() {
        val imageView = ImageView(this).apply {
            setImageResource(R.drawable.ic_supermarket_home_add)
            // The bottom padding leaves room for the bubble's downward bounce so it does not cover
            // the button.
            setPadding(0, 0, 0, getDp(15))
        }
        // Measuring with UNSPECIFIED gives the bubble's natural size before showing it, which the
        // position maths needs.
        imageView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val pop = PopupWindow(imageView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // A background drawable together with outside touch lets a tap outside dismiss the
            // bubble.
            isOutsideTouchable = true
            setBackgroundDrawable(BitmapDrawable())
        }
        val contentViewWidth = pop.contentView.measuredWidth

        val contentViewHeight = pop.contentView.measuredHeight
        val intArrayOf = intArrayOf(0, 0)
        iv_add.getLocationOnScreen(intArrayOf)
        // Centres the bubble over iv_add with its bottom at the button's top. For example, with
        // iv_add at x=900, width 60 and a bubble 200 wide, x = 900+30-100 = 830.
        pop.showAtLocation(iv_add, Gravity.NO_GRAVITY, intArrayOf[0] + iv_add.width / 2 - contentViewWidth / 2, intArrayOf[1] - contentViewHeight)

        // Moves translationY from 0 to 10dp and back every 1.2 s, repeating until the popup's
        // dismiss listener cancels it.
        val scaleAnimator = ObjectAnimator.ofFloat(imageView, "translationY", 0f, getDp(10f), 0f)
        scaleAnimator.duration = 1200
        scaleAnimator.repeatCount = ValueAnimator.INFINITE
        scaleAnimator.start()
        pop.setOnDismissListener { scaleAnimator.cancel() }
        addHintPop = pop
    }

    override fun onDestroy() {
        // Dismissing the bubble before destruction keeps its window from outliving the activity
        // and stops the animator through the dismiss listener.
        addHintPop?.dismiss()
        addHintPop = null
        super.onDestroy()
    }

    private fun choseLeft(left: Boolean) {
        isLeft = left
        // Shows one list and hides the other, then reapplies the title style for the new tab.
        setGone(left, rv_right)
        setGone(!left, rv_left)
        updateHeadState()
    }

    private fun isRightVisible(): Boolean {
        return rv_right.visibility == View.VISIBLE
    }

    /**
     * 更新标题栏样式和头部view的显示状态
     * */
    private fun updateHeadState() {
        // The bar is transparent only on the left tab while isScrollTop and isTop both hold.
        applyTransparentStyle(isLeft && isScrollTop && isTop)
        if (isLeft) {
            // Header visibility changes only while the left tab is active.
            setGone(!isScrollTop, headView)
        }

    }

    /**
     * 透明样式
     */
    private fun applyTransparentStyle(transparent: Boolean) {
        // The scroll listener calls this on every scroll event, so repeated states are skipped to
        // avoid reloading icons and status bar styles.
        if (this.lastTransparent == transparent) {
            return
        }
        this.lastTransparent = transparent
        if (transparent) {
            tv_title1.setTextColor(Color.WHITE)
            v_top.setBackgroundColor(Color.TRANSPARENT)
            iv_back.setImageResource(R.drawable.ic_back_white_new)
            iv_question.setImageResource(R.drawable.ic_question_white)
            iv_search.setImageResource(R.drawable.ic_search_white)
            StatusBarUtil.setStatusBarTransparent(this)

        } else {
            tv_title1.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color_4D4D4D))
            v_top.setBackgroundColor(Color.WHITE)
            iv_back.setImageResource(R.drawable.ic_back_black_new)
            iv_question.setImageResource(R.drawable.ic_question_black)
            iv_search.setImageResource(R.drawable.ic_search_black)
            StatusBarUtil.setStatusBarNormal(this)
        }
    }


}
