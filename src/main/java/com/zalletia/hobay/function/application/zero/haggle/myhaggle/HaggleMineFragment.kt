/*
 * Lists the user's bargains in pages of ten through MyHaggleProductPresenter, which answers
 * through getDataScs and getDataFail and updates rows through getAdapterData, refreshByPos and
 * refreshAll. Pull-to-refresh asks for page 1 with refresh set, and load-more asks for the page
 * after the loaded rows. When a row's time is over, the adapter's onTimeOver hands that row to
 * getSingleProductInfo. Child taps are told apart by the tapped TextView's text, so button labels
 * decide the action.
 */
package com.zalletia.hobay.function.application.zero.haggle.myhaggle

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.zero.RspHaggleReceiveProduct
import com.zalletia.hobay.data.response.zero.RspMyHaggleListItem
import com.zalletia.hobay.data.source.ShareBean
import com.zalletia.hobay.dialog.share.ShareDialog
import com.zalletia.hobay.function.application.zero.detail.ZeroDetailAct
import com.zalletia.hobay.utils.AppConfig
import com.zalletia.hobay.utils.image.ImageLoader
import kotlinx.android.synthetic.main.frag_refresh_recycler.*

/**
 * The products the user is bargaining down, ten a page, each counting down its remaining time; a
 * row opens the bargain, and one whose time ran out is reloaded. A won one is shared (炫耀一下), a
 * won or run-out one is haggled anew (再砍一次).
 */
class HaggleMineFragment : BaseFragment(), MyHaggleProduct.View2 {

    private val adapter = MyHaggleProductAdapter()

    // Created on first use, which is bindRxPresenter or configViews, and the view is attached at
    // that moment.
    private val presenter: MyHaggleProductPresenter by lazy {
        MyHaggleProductPresenter().apply { attachView(this@HaggleMineFragment) }
    }

    override fun getLayoutResId(): Int = R.layout.frag_refresh_recycler

    override fun bindRxPresenter(): MyHaggleProductPresenter = presenter

    override fun configViews() {
        refresh_layout.setOnRefreshListener { presenter.getData(refresh = true) }
        val rv = rv_select_goods_setting
        rv.layoutManager = LinearLayoutManager(mBaseActivity)
        // The next page comes from the loaded row count. For example, 20 rows give 20 / 10 + 1 =
        // 3.
        adapter.setOnLoadMoreListener({ presenter.getData(adapter.data.size / 10 + 1) }, rv)
        adapter.setOnItemClickListener { _, _, position -> adapter.getItem(position)?.let { ZeroDetailAct.start(mBaseActivity, it.secretId) } }
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position) ?: return@setOnItemChildClickListener
            // The branch is picked by the button's label, so the labels must equal haggle_show_off
            // or "再砍一次". Any other text opens the bargain's detail.
            when ((view as TextView).text.toString()) {
                getString(R.string.haggle_show_off) -> ShareDialog(mBaseActivity).setShareBean(ShareBean(AppConfig.H5_BASE_URL + "bargainDetails?id=" + item.secretId,
                        item.title, "我已砍到0元，免费拿到了", ImageLoader.getImageUrl(item.mainImage), mBaseActivity)).show()
                "再砍一次" -> presenter.request(presenter.hobayApi.saveBargainUserProduct(item.productId),
                        BasePresenter.SuccessCallback2<RspHaggleReceiveProduct> { ZeroDetailAct.start(mBaseActivity, it.secretId) }, true)
                else -> ZeroDetailAct.start(mBaseActivity, item.secretId)
            }
        }
        adapter.onTimeOver = { presenter.getSingleProductInfo(it) }
        rv.adapter = adapter
    }

    override fun initData() {
        presenter.getData()
    }

    override fun onDestroyView() {
        adapter.destroy()
        super.onDestroyView()
    }

    override fun getDataScs(page: Int, data: MutableList<RspMyHaggleListItem>?) {
        refresh_layout.setRefreshing(false)
        // Page 1 replaces the list even when data is null, and the empty view is attached only
        // once.
        if (page == 1) {
            adapter.setNewData(data)
            if (adapter.emptyView == null) adapter.setEmptyView(R.layout.empty, rv_select_goods_setting)
        } else if (!data.isNullOrEmpty()) {
            adapter.addData(data)
        }
        // A null page or one with fewer than 10 rows is taken as the last. For example, 7 rows
        // call loadMoreEnd, and 10 rows allow another load.
        if (data == null || data.size < 10) adapter.loadMoreEnd() else adapter.loadMoreComplete()
    }

    override fun getDataFail(page: Int) {
        refresh_layout.setRefreshing(false)
        // A failed page 1 only stops the spinner and leaves the current rows in place.
        if (page > 1) adapter.loadMoreFail()
    }

    override fun refreshByPos(pos: Int) {
        // pos is a data index, so the header count is added to get the adapter position.
        adapter.notifyItemChanged(pos + adapter.headerLayoutCount)
    }

    override fun getAdapterData(): MutableList<RspMyHaggleListItem>? = adapter.data

    override fun refreshAll() {
        adapter.notifyDataSetChanged()
    }
}
