/*
 * Shows the company invite page: a header built by HeadViewHolderKT above a two-column grid of
 * recommended products, with a top-bar action that opens the invite record screen. configViews
 * wires the adapter, header, span rules and spacing. initData then asks the presenter for the
 * ranking and the products, and their callbacks fill the header and replace the grid contents. The
 * presenter gets this fragment as its view in bindRxPresenter and is unbound again in onPause.
 */
package com.zalletia.hobay.function.me.companyInvite

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalletia.hobay.R
import com.zalletia.hobay.base.CommonActivity
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.companyinvite.InviteRankingResp
import com.zalletia.hobay.data.response.companyinvite.InviteRecommendProductResp
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct
import com.zalletia.hobay.function.me.invite.record.InviteRecordActivity
import com.zalletia.hobay.utils.dp
import kotlinx.android.synthetic.main.frag_companyinvite.*

/**
 * 企业邀请
 * */
class CompanyInviteFragKT : BaseFragment() , CommonActivity.OnMenuRightClickListener
        ,CompanyInviteContactKT.View {

    companion object Factory {

        @JvmStatic
        fun start(baseAct: BaseActivity) {
            val bundle = Bundle()
            baseAct.startPage(baseAct.getString(R.string.company_invite), CompanyInviteFragKT::class.java, bundle)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_companyinvite
    }

    override fun getMenuRightTitle(): String {
        return "邀请记录"
    }
    override fun getMenuRightIcon(): Int {
        return 0
    }
    override fun onMenuRightClick(view: View?) {
        super.startPage("邀请记录", InviteRecordActivity::class.java)
    }
    val presenter = CompanyInvitePresenter()

    override fun bindRxPresenter(): CompanyInvitePresenter {
        presenter.attachView(this)
        return presenter
    }

    lateinit var adapter: CompanyInviteAdapterKT
    var mHeadHolder: HeadViewHolderKT? = null

    override fun configViews() {
        adapter = CompanyInviteAdapterKT(null)

        mHeadHolder = HeadViewHolderKT(rv,baseActivity)
        adapter.addHeaderView(mHeadHolder?.itemView)

        rv.layoutManager = GridLayoutManager(mBaseActivity, 2)
        rv.adapter = adapter
        // Only items of type 1 take a single column, and every other type spans both. A full-width
        // item also gets no offsets from CommonItemDecKT2, because its span equals the span count.
        adapter.setSpanSizeLookup(object : BaseQuickAdapter.SpanSizeLookup {
            override fun getSpanSize(gridLayoutManager: GridLayoutManager, position: Int): Int {
                return if (adapter.data[position].itemType != 1)
                    2
                else
                    1
            }
        })
        // Treats the clicked entry as a product and opens its detail page by productId.
        adapter.setOnItemChildClickListener { _, _, position ->
            val product = adapter.data[position] as InviteRecommendProductResp
            ProductDetailAct.start(mBaseActivity,product.productId)
        }
        // Gives 15dp on the outer edges, between columns and above each cell.
        rv.addItemDecoration(CommonItemDecKT2(decWidth = 15.dp,decHeight = 15.dp))
        rv.isNestedScrollingEnabled = false
    }

    override fun initData() {
        presenter.getInviteRanking()
        presenter.getInviteRecommendProduct()
    }
    override fun loadInviteRankingSuccess(data: InviteRankingResp?) {
        if (data==null) return
        mHeadHolder?.setData(data)
    }
    override fun loadInviteRecommendProduct(data: List<InviteRecommendProductResp>?) {
        data?.let {
            // Clears any earlier list so that a repeat response replaces the products instead of
            // appending to them. It then adds a trailing data entry of type ITEM_TYPE_FOOTER after
            // the products. A null list leaves the grid unchanged.
            adapter.setNewData(null)
            adapter.addData(it)
            adapter.addData(MultiItemEntity { CompanyInviteAdapterKT.ITEM_TYPE_FOOTER })
        }
    }

    override fun onPause() {
        super.onPause()
        unbindRxPresenter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
