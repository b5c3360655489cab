/*
 * Screen for a market invitation: a header with market and owner details, a paged list of invited
 * products, and refuse and join buttons. start() packs the market id into the arguments, and
 * configViews() copies it into storageId. configViews() also wires the adapter, header, paging and
 * clicks. initData() hands storageId to the presenter, then asks for the market info and the first
 * product page. The presenter answers through the IView callbacks: showMarketInfo fills the
 * header, showInviteProducts feeds the list, and showInviteResult closes the screen. storageId
 * must be read before initData runs, or the presenter receives 0.
 */
package com.zalletia.hobay.function.supermarket.invite

import com.zalletia.hobay.data.response.supermarket.MarketMemberManageResp
import com.zalletia.hobay.data.response.supermarket.MarketStateResp
import com.zalletia.hobay.data.response.supermarket.MarketInfoResp
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.CommonActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.supermarket.InviteProductBean
import com.zalletia.hobay.data.response.supermarket.SupermarketBean
import com.zalletia.hobay.function.chat2.ChatAct
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView
import com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo.FriendDataFrag
import com.zalletia.hobay.function.supermarket.info.MarketInfoContract
import com.zalletia.hobay.function.supermarket.info.MarketInfoPresenter
import com.zalletia.hobay.function.supermarket.info.SupermarketInfoFragKT
import com.zalletia.hobay.utils.ProductUtils
import com.zalletia.hobay.utils.image.ImageLoader
import kotlinx.android.synthetic.main.frag_invite_market_apply.*
import kotlin.jvm.JvmStatic

class InvitedMarketApplyFrag : BaseFragment(), MarketInfoContract.IView {
    private val presenter: MarketInfoPresenter = MarketInfoPresenter(this)
    /**
     * Stays 0 when the arguments are missing or hold no usable id.
     */
    private var storageId: Long = 0
    private val adapter = InviteApplyAdapter()
    override fun bindRxPresenter() = presenter

    override fun getLayoutResId() = R.layout.frag_invite_market_apply
    override fun configViews() {
        initArguments()
        rv.adapter = adapter
        // The same lazily inflated header instance is filled later by showMarketInfo.
        adapter.setHeaderView(head3)
        // Keeps the header visible even when the product list is empty.
        adapter.setHeaderAndEmpty(true)
        adapter.setLoadMoreView(GoodListLoadMoreView())
        // next page number, 10 items per page
        adapter.setOnLoadMoreListener({
            // With 20 items loaded this requests page 3, since 20 / 10 + 1 = 3. Integer division
            // means 25 items also requests page 3.
            presenter.getInviteProduct(adapter.data.size / 10 + 1)
        }, rv)
        tv_refuse.setOnClickListener {
            // Declines the invitation, and the outcome comes back through showInviteResult.
            presenter.inviteHandler(false)
        }
        tv_join.setOnClickListener {
            // Accepts the invitation, and the outcome comes back through showInviteResult.
            presenter.inviteHandler(true)
        }
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.getItem(position)
            // getItem can return null for a position outside the data, so the detail screen opens
            // only for a real item.
            bean?.let { ProductDetailAct.start(mBaseActivity, it.id) }

        }
    }

    private val head3 by lazy {
        // Inflated with rv as parent only for layout params; attachToRoot is false because the
        // adapter attaches the header itself.
        layoutInflater.inflate(R.layout.item_market_invite_head, rv, false)
    }

    override fun initData() {
        presenter.setStorageId(storageId)
        presenter.getMarketInfo(false)
        presenter.getInviteProduct(1)
    }

    private fun initArguments() {
        arguments?.let {
            // -1 marks a missing "infoId", which leaves storageId at its default of 0.
            var id = it.getLong("infoId", -1)
            if (id != -1L)
                storageId = id
        }
    }

    override fun showInviteResult(agree: Boolean) {
        // Closes the hosting activity whether the invitation was accepted or refused.
        finishActivity()
    }

    override fun showInviteProducts(data: RspSearchInfo<InviteProductBean>?, isLoad: Boolean) {
        setListData(data, isLoad, adapter)
    }

    override fun showMarketInfo(bean: SupermarketBean?) {
        // A null market leaves the header unfilled and without click handlers.
        bean?.let {
            val cover = head3.findViewById<ImageView>(R.id.iv_pic)
            ImageLoader.loadImage(head3.findViewById<ImageView>(R.id.iv_pic), bean.coverImageUrl)
            val title = head3.findViewById<RadioButton>(R.id.tv_title)
            title.text = bean.title
            // The radio button's check drawable is used as the market's open-status icon.
            title.setButtonDrawable(bean.openStatusDrawable)
            ImageLoader.loadHeadImage(head3.findViewById(R.id.iv_header), bean.headPortrait)
            head3.findViewById<TextView>(R.id.tv_name).text = bean.nickname
            head3.findViewById<TextView>(R.id.tv_company).text = ProductUtils.formatCompanyName(bean.companyName)
            head3.findViewById<TextView>(R.id.tv_phone).text = "联系方式：" + bean.phone
            head3.findViewById<View>(R.id.v_user_info).setOnClickListener { FriendDataFrag.start(bean.userId, mBaseActivity) }
            head3.findViewById<View>(R.id.tv_chat).setOnClickListener {
                ChatAct.start(mBaseActivity, bean.userId.toString())
            }
            head3.findViewById<View>(R.id.tv_phone).setOnClickListener {
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                val dialIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bean.phone))
                startActivity(dialIntent)
            }
            // Both the cover and the title open the full market info page for the same storageId.
            cover.setOnClickListener {
                SupermarketInfoFragKT.start(mBaseActivity, storageId)
            }
            title.setOnClickListener {
                SupermarketInfoFragKT.start(mBaseActivity, storageId)
            }
        }
    }

    /** Finds a view inside the list header. */
    fun <T : View> getView(viewId: Int): T = head3.findViewById(viewId)

    companion object {
        @JvmStatic
        fun start(context: Context, id: Long?) {
            // Without an id nothing is started, so the fragment is never opened without an
            // "infoId".
            if (id == null) return
            var bundle = Bundle()
            bundle.putLong("infoId", id)
            CommonActivity.start(context, "受邀中", InvitedMarketApplyFrag::class.java, bundle)
        }

    }

    override fun showMarketDetail(resp: MarketInfoResp?) {
    }

    override fun showMarketState(resp: MarketStateResp?) {
    }

    override fun showSearchResult(info: RspSearchInfo<MarketMemberManageResp>?, isLoad: Boolean) {
    }

    override fun showSearchError(isLoad: Boolean) {
    }
}
