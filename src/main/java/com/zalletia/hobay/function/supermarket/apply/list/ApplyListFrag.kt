/*
 * Lists the sign-ups for one supermarket storage in a paged RecyclerView. initData stores the
 * storage id in the presenter and requests page 1. The presenter answers through showSearchList or
 * showLoadError, which feed the adapter through the base class and install an empty view. Reaching
 * the end of the list asks for the next page, and tapping a row opens ApplyInfoFrag with that
 * row's userId and the presenter's storageId.
 */
package com.zalletia.hobay.function.supermarket.apply.list

import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.supermarket.MarketMemberManageResp
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView
import com.zalletia.hobay.function.supermarket.apply.SupermarketApplyContract
import com.zalletia.hobay.function.supermarket.apply.SupermarketApplyPresenter
import com.zalletia.hobay.function.supermarket.apply.info.ApplyInfoFrag
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.image.ImageLoader
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.synthetic.main.frag_recycler_white.*

class ApplyListFrag : BaseFragment(), SupermarketApplyContract.IView {

    private val presenter = SupermarketApplyPresenter(this)
    // Built when the fragment is constructed, before any view exists; configViews later attaches
    // it to recycler.
    private val adapter = createAdapter()

    companion object {

        @JvmStatic
        fun start(act: BaseActivity, storageId: Long?) {
            // A null storageId opens nothing; the id travels under the "infoId" key that initData
            // reads.
            if (storageId != null)
                act.startFragment("报名名单", ApplyListFrag::class.java, Bundle().apply {
                    putLong("infoId", storageId)
                })
        }
    }

    override fun configViews() {
        recycler.adapter = adapter
        adapter.apply {
            setLoadMoreView(GoodListLoadMoreView())
            // pages hold 10 entries each
            setOnLoadMoreListener({ presenter.getApplyList(itemCount / 10 + 1) }, recycler)
            setOnItemClickListener { _, _, position ->
                adapter.getItem(position)?.let { item ->
                    ApplyInfoFrag.start(mBaseActivity, item.userId, presenter.storageId)
                }
            }
        }
    }

    override fun getLayoutResId(): Int = R.layout.frag_recycler_white

    override fun initData() {
        // Missing arguments fall back to storage 0. The id must be on the presenter before
        // getApplyList runs, and item clicks later read it back from there.
        presenter.storageId = arguments?.getLong("infoId") ?: 0L
        presenter.getApplyList(1)
    }

    override fun showSearchList(data: RspSearchInfo<MarketMemberManageResp>?, isMore: Boolean) {
        super.setListData(data, isMore, adapter)
        setEmpty()
    }

    override fun showLoadError(isMore: Boolean) {
        // Only a failed load-more puts the adapter into its load-more failure state; a failed
        // first page is left to the empty view.
        if (isMore)
            adapter.loadMoreFail()
        setEmpty()
    }

    private fun setEmpty() {
        // The empty layout is installed only once, so later pages and errors keep the existing
        // view instead of inflating it again.
        if (adapter.emptyView == null)
            adapter.setEmptyView(R.layout.empty, recycler)
    }

    private fun createAdapter() = MarketApplyAdapter(R.layout.item_market_apply)

    class MarketApplyAdapter(layoutResId: Int) : BaseQuickAdapter<MarketMemberManageResp, BaseViewHolder>(layoutResId) {

        override fun convert(helper: BaseViewHolder?, item: MarketMemberManageResp?) {
            if (helper == null || item == null) return
            helper.setText(R.id.tv_name, item.username)
            helper.setText(R.id.tv_company, item.companyName)
            helper.setText(R.id.tv_time, DateUtils.formatDate(item.signTime, "yyyy-MM-dd"))
            // Rows are recycled, so every status branch sets the label text, and a reused row
            // never keeps an old status string.
            val stateView = helper.getView<TextView>(R.id.tv_state)
            // -1: under review, 2: rejected
            when (item.status) {
                -1 -> {
                    stateView.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.F5B83C))
                    stateView.text = "审核中"
                }
                2 -> {
                    stateView.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.FF7334))
                    stateView.text = "未通过"
                }
                else -> stateView.text = ""
            }
            ImageLoader.load(helper.getView<CircleImageView>(R.id.iv_header), item.headPortrait)
        }
    }
}
