/*
 * Shows one shop's home page, identified by the owner's user id from the start intent.
 * createPresenter reads that id and attaches three feature presenters and a plain BasePresenter to
 * this activity. initData then requests the header, the base info and the first zero-price page,
 * and for a logged-in viewer also the tag match and follow state, each answering through the view
 * callbacks below. zeroPage tracks paging, the following flag drives the follow button, and
 * onDestroy detaches the three feature presenters.
 */
package com.zalletia.hobay.function.shop2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.shop.RspShopBaseInfo
import com.zalletia.hobay.data.response.shop.RspShopHomeInfo
import com.zalletia.hobay.data.response.shop.RspShopMatchedTagInfo
import com.zalletia.hobay.data.response.zero.RspHaggleReceiveProduct
import com.zalletia.hobay.data.response.zero.RspHanggleListProduct
import com.zalletia.hobay.function.shop2.home.zero.HomeZeroAdapter
import com.zalletia.hobay.function.shop2.home.zero.IHomeZero
import com.zalletia.hobay.function.shop2.home.zero.ShopHomeZeroPresenter
import com.zalletia.hobay.function.shop2.intro.IShopIntro
import com.zalletia.hobay.function.shop2.intro.ShopIntroPresenter
import com.zalletia.hobay.function.shop2.intro.base.BaseInfoFrag
import com.zalletia.hobay.function.shop2.search.ShopSearchActivity
import com.zalletia.hobay.function.shop2.tag.IShopHomeNeed
import com.zalletia.hobay.function.shop2.tag.ShopTagMatchPresenter
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.UserInfoUtils
import com.zalletia.hobay.utils.image.ImageLoader
import kotlinx.android.synthetic.main.act_shop_home.*

/**
 * A shop's front, by the user id of its owner: name, logo, introduction and follow button; its
 * zero-price goods (ShopHomeZeroPresenter, HomeZeroAdapter); how the viewer's demand tags match
 * the shop (ShopTagMatchPresenter); and its base information (ShopIntroPresenter, BaseInfoFrag).
 */
class ShopHomeAct : BaseActivity(), IShopIntro.View, IHomeZero.View, IShopHomeNeed.View {

    private var userId = 0L
    private val presenter = BasePresenter<ShopHomeAct>()
    private lateinit var introPresenter: ShopIntroPresenter
    private lateinit var zeroPresenter: ShopHomeZeroPresenter
    private lateinit var tagPresenter: ShopTagMatchPresenter
    private val zeroAdapter = HomeZeroAdapter()
    // Page number of the last zero-price page requested; it is raised before each load-more and
    // lowered again if that load fails.
    private var zeroPage = 1
    // Mirrors the follow button and picks which call follow sends.
    private var following = false

    override fun getLayoutResId(): Int = R.layout.act_shop_home

    override fun createPresenter(): BasePresenter<*> {
        // The lateinit presenters are created here, so any use of them must come after
        // createPresenter.
        userId = intent.getLongExtra(ARGS_USER_ID, 0)
        introPresenter = ShopIntroPresenter(userId).also { it.attachView(this) }
        zeroPresenter = ShopHomeZeroPresenter(userId).also { it.attachView(this) }
        tagPresenter = ShopTagMatchPresenter(userId).also { it.attachView(this) }
        presenter.attachView(this)
        return presenter
    }

    override fun configViews() {
        iv_back.setOnClickListener { onBackPressed() }
        tv_search.setOnClickListener { ShopSearchActivity.start(this, userId) }
        tv_follow.setOnClickListener { if (checkLogin()) follow() }
        rv_zero.adapter = zeroAdapter
        zeroAdapter.setOnItemChildClickListener { _, _, position ->
            val product = zeroAdapter.getItem(position) ?: return@setOnItemChildClickListener
            if (checkLogin()) zeroPresenter.receive(product)
        }
        // Each load-more asks for the next page; the counter is raised before the call, so the
        // request carries the new number.
        zeroAdapter.setOnLoadMoreListener({ zeroPresenter.no_queryStoreBargainProducts(++zeroPage, false) }, rv_zero)
    }

    override fun initData() {
        presenter.request(presenter.hobayApi.getStoreHomeInfo(userId), BasePresenter.SuccessCallback2<RspShopHomeInfo> {
            it ?: return@SuccessCallback2
            tv_center.text = it.shopName
            tv_name.text = it.shopName
            tv_desc.text = it.introduction
            tv_address.text = it.address
            tv_num.text = getString(R.string.shop_product_num, it.productNum)
            ImageLoader.load(iv_logo, it.shopLogo)
        }, true)
        introPresenter.getInfo()
        // Only the first page is requested here, and only while getDate is true.
        if (zeroPresenter.getDate()) zeroPresenter.no_queryStoreBargainProducts(1, false)
        if (isLoggedIn) {
            tagPresenter.getDate()
            // Any non-null body counts as following; a null body shows the follow label.
            presenter.request(presenter.api.getAttentionByUserAndStoreId(userId), BasePresenter.SuccessCallback2<Any> {
                showFollowing(it != null)
            }, false)
        }
    }

    private fun follow() {
        val me = UserInfoUtils.getInstance().userId
        // Removes the follow when following and adds it otherwise; the callback flips the shown
        // state.
        val call = if (following) presenter.api.deleteAttention(userId, me) else presenter.api.addAttention(userId, me)
        presenter.requestAction(call, { showFollowing(!following) }, true)
    }

    private fun showFollowing(following: Boolean) {
        this.following = following
        tv_follow.setText(if (following) R.string.shop_followed else R.string.shop_follow)
    }

    override fun getInfoScs(info: RspShopBaseInfo) {
        val frag = BaseInfoFrag()
        frag.arguments = Bundle().apply {
            putParcelable("args_shop_base_info", info)
            putLong("args_company_id", userId)
        }
        // commitAllowingStateLoss lets the fragment be placed even after the activity has saved
        // its state, at the cost of losing that change on restore.
        supportFragmentManager.beginTransaction().replace(R.id.fl_base_info, frag).commitAllowingStateLoss()
    }

    override fun getInfoEmpty() {
        ToastUtils.show(getString(R.string.shop_info_empty))
    }

    override fun getInfoFail() {
    }

    override fun showProducts(info: RspSearchInfo<RspHanggleListProduct>?, isMore: Boolean) {
        val list = info?.result ?: emptyList()
        if (isMore) zeroAdapter.addData(list) else zeroAdapter.setNewData(list.toMutableList())
        // A page with fewer than 10 items is taken as the last and ends load-more, otherwise
        // load-more is re-armed; for 23 goods the pages hold 10, 10 and 3, and the third ends it.
        if (list.size < 10) zeroAdapter.loadMoreEnd(true) else zeroAdapter.loadMoreComplete()
        // The title hides only when the whole list is empty, not just this page.
        tv_zero_title.visibility = if (zeroAdapter.data.isEmpty()) android.view.View.GONE else android.view.View.VISIBLE
    }

    override fun showProductsFailed(isMore: Boolean) {
        if (isMore) {
            // Undoes the increment from the load-more listener, so a retry asks for the same page.
            zeroPage--
            zeroAdapter.loadMoreFail()
        }
    }

    override fun showReceived(product: RspHaggleReceiveProduct) {
        ToastUtils.show(getString(R.string.shop_zero_received))
        zeroAdapter.notifyDataSetChanged()
    }

    override fun showTagInfo(info: RspShopMatchedTagInfo?) {
        info ?: return
        val matched = info.matchTags ?: arrayListOf()
        showTags(tv_tags, R.string.shop_tags_matched, matched)
        // Fresh copies of both lists are passed, so changes the presenter makes to them do not
        // reach this response object.
        tagPresenter.marginTag(ArrayList(matched), ArrayList(info.allTags ?: arrayListOf()))
    }

    override fun showUnmatchedTags(tags: ArrayList<RspShopMatchedTagInfo.CategoryTagInfo>) {
        showTags(tv_tags_unmatched, R.string.shop_tags_unmatched, tags)
    }

    private fun showTags(tv: TextView, label: Int, tags: List<RspShopMatchedTagInfo.CategoryTagInfo>) {
        // Tag names are joined with spaces into the label's format argument; an empty list leaves
        // that argument empty.
        tv.text = getString(label, tags.joinToString(" ") { it.name })
    }

    override fun showTagInfoError() {
    }

    override fun showLoadError() {
    }

    override fun onDestroy() {
        introPresenter.detachView()
        zeroPresenter.detachView()
        tagPresenter.detachView()
        super.onDestroy()
    }

    companion object {
        private const val ARGS_USER_ID = "args_user_id"

        @JvmStatic
        fun start(context: Context, userId: Long) {
            val intent = Intent(context, ShopHomeAct::class.java).putExtra(ARGS_USER_ID, userId)
            // Starting an activity from a context that is not an activity needs the new-task flag;
            // a BaseActivity starts it in its own task.
            if (context !is BaseActivity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
