/*
 * Shows one supermarket's detail screen as three pages (info, members, products) in a ViewPager
 * that is driven by a radio group. The start method launches it with an id stored under "infoId",
 * which is handed to the presenter and to every child page. The presenter loads the market and
 * calls back showMarketInfo, showMarketDetail and showMarketState, which pass the data on to the
 * info and product child fragments and toggle the add, share and product controls. Sharing depends
 * on the presenter's loaded detail, so it only works once that has arrived.
 */
package com.zalletia.hobay.function.supermarket.info

import com.zalletia.hobay.data.response.supermarket.InviteProductBean
import com.zalletia.hobay.data.response.supermarket.MarketMemberManageResp
import com.zalletia.hobay.data.response.search.RspSearchInfo
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.base.view.FrameActKT
import com.zalletia.hobay.data.response.supermarket.MarketInfoResp
import com.zalletia.hobay.data.response.supermarket.MarketStateResp
import com.zalletia.hobay.data.response.supermarket.SupermarketBean
import com.zalletia.hobay.data.source.ShareBean
import com.zalletia.hobay.dialog.share.ShareDialog
import com.zalletia.hobay.function.supermarket.apply.SupermarketApplyFragKT
import com.zalletia.hobay.function.supermarket.info.info.MarketInfoFragKT
import com.zalletia.hobay.function.supermarket.member2.MarketMemberFrag
import com.zalletia.hobay.function.supermarket.product.MarketInfoProductFrag
import com.zalletia.hobay.utils.AppConfig
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.UserManager
import com.zalletia.hobay.utils.setGone
import kotlinx.android.synthetic.main.frag_supermarket_info.*

/**
 * 商超详情
 */
class SupermarketInfoFragKT : BaseFragment(), MarketInfoContract.IView {

    companion object {

        /**
         * JvmOverloads also gives Java callers an overload without isNewTask, which then defaults
         * to false.
         */
        @JvmStatic
        @JvmOverloads
        fun start(act: Context, id:Long?, isNewTask: Boolean = false) {
            // A null id launches nothing.
            if (id != null) {
                val bundle = Bundle()
                bundle.putLong("infoId", id)
                FrameActKT.start(act, SupermarketInfoFragKT::class.java, bundle, false, isNewTask)
            }
        }

    }

    private val presenter = MarketInfoPresenter(this)
    override fun bindRxPresenter(): MarketInfoPresenter = presenter

    private val infoFrag = MarketInfoFragKT()
    private val productFrag = MarketInfoProductFrag()
    // The list order is the page order, so it must match the radio-button indices 0, 1 and 2 and
    // the share type below.
    private val frags = arrayListOf<BaseFragment>(
        infoFrag, MarketMemberFrag(), productFrag)

    override fun configViews() {
        // Bundle.getLong returns 0 for a missing key, so this branch runs only when there are no
        // arguments at all, and the screen then closes.
        val infoId: Long = arguments?.getLong("infoId") ?: let {
            popBack()
            return
        }

        presenter.setStorageId(infoId)

        iv_back.setOnClickListener { popBack() }

        // 分享
        iv_share.setOnClickListener {
            // The detail may not have loaded yet; in that case a toast asks the user to wait
            // instead of sharing.
            val info = presenter.getInfoDetail() ?: let {
                ToastUtils.showShort(R.string.please_wait)
                return@setOnClickListener
            }
            // The page index is shifted to start at 1, so sharing from the products page (index 2)
            // sends type=3.
            val type = vp.currentItem + 1
            val shareUrl = "${AppConfig.H5_BASE_URL}super/shop-detail?storageId=$infoId&type=$type"
            val shareBean = ShareBean(
                shareUrl,
                "【煜卉】${info.title}",
                "解决企业闲置库存过多的问题，拓展企业获客渠道，降低企业采购成本。",
                info.coverImageUrl, mBaseActivity)


            ShareDialog(mBaseActivity).setShareBean(shareBean).show()
        }

        iv_add.setOnClickListener {
            SupermarketApplyFragKT.start(mBaseActivity, infoId)
        }
        // Checking a button moves the pager, sets the title and calls setGone on the share icon:
        // true on the members page, false on the others.
        rg.setOnCheckedChangeListener { _, id ->
            when(id){
                R.id.rb_home -> {
                    vp.currentItem = 0
                    tv_title.text = "商超详情"
                    setGone(false, iv_share)
                }

                R.id.rb_member -> {
                    vp.currentItem = 1
                    tv_title.text = "商超成员"
                    setGone(true, iv_share)
                }
                R.id.rb_product -> {
                    vp.currentItem = 2
                    tv_title.text = "商超商品"
                    setGone(false, iv_share)
                }
            }
        }

        vp.adapter = object : FragmentPagerAdapter(childFragmentManager){
            // Every page gets a fresh bundle carrying infoId before the pager uses it.
            override fun getItem(position: Int): Fragment = frags[position].also {
                val bundle = Bundle()
                bundle.putLong("infoId", infoId)
                it.arguments = bundle
            }

            override fun getCount() = frags.size

        }

        // With three pages, a limit of 2 keeps all of them created, so the info and product
        // fragments stay alive to receive presenter data.
        vp.offscreenPageLimit = 2

        // The info page asks to switch tabs this way; checking the radio button also fires the
        // listener above.
        infoFrag.setCallBack {
            when(it){
                1 -> rg.check(R.id.rb_member)
                2 -> rg.check(R.id.rb_product)
            }
        }

    }

    override fun initData() {
        presenter.getMarketInfo(true)
    }

    // The market state is queried again on each start while the user is logged in.
    override fun onStart() {
        super.onStart()
        if (UserManager.getInstance().isLogin) {
            presenter.queryMyMarket()
        } else {
            setGone(false, iv_add)
        }
    }

    override fun showMarketState(resp: MarketStateResp?) {
        resp?.let {
            if (it.isOver) {
                showOverState()
                return
            }
            // For example, storageType 3 gives enableAdd = false, while any other type gives true.
            val enableAdd = it.storageType != 3
            setGone(enableAdd, iv_add)
            productFrag.setUploadShow(it.isBelong)
        }
    }

    override fun showMarketInfo(bean: SupermarketBean?) {
        infoFrag.bindMarketInfo(bean)
        // A null bean counts as not over.
        if(bean?.isOver == true){
            showOverState()
        }
    }

    override fun showMarketDetail(resp: MarketInfoResp?) {
        infoFrag.bindMarketDetail(resp)
    }

    // setGone gets true for the product tab and add icon, then false again for the add icon when
    // nobody is logged in; for logged-in users, the presenter's request flag is cleared.
    private fun showOverState(){
        setGone(true, rb_product, iv_add)
        if(!UserManager.getInstance().isLogin){
            setGone(false, iv_add)
        }else{
            presenter.request = false
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_supermarket_info
    }

    // These contract callbacks are left empty; this screen takes no action on them.
    override fun showSearchResult(info: RspSearchInfo<MarketMemberManageResp>?, isLoad: Boolean) {
    }

    override fun showSearchError(isLoad: Boolean) {
    }

    override fun showInviteProducts(data: RspSearchInfo<InviteProductBean>?, isLoad: Boolean) {
    }

    override fun showInviteResult(agree: Boolean) {
    }
}
