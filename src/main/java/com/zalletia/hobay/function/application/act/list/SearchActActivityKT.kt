/*
 * Search screen for activities. Submitting a non-empty keyword from the keyboard loads page 1.
 * Scrolling to the end loads further pages for the same keyword. Results come back through
 * querySuccess and queryFail from the ActListPresenter bound here. Tapping a result opens
 * ActInfoFragment with the item's id.
 */
package com.zalletia.hobay.function.application.act.list

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.act.ActInfoResponse
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.function.application.act.info.ActInfoFragment
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView
import com.zalletia.hobay.general.SpaceItemDecoration
import com.zalletia.hobay.utils.DensityUtils
import com.zalletia.hobay.utils.KeyboardUtils
import com.zalletia.hobay.utils.ToastUtils
import kotlinx.android.synthetic.main.act_search_partner.*

class SearchActActivityKT : BaseActivity(), ActListContract.View {
    private val mAdapter = ActListAdapterKT()
    private val mActPresenter = ActListPresenter()
    // Assigned only by the search action. The load-more listener reads it, so it relies on a
    // search having run first.
    private lateinit var mSearchKey: String

    override fun bindRxPresenter(): RxPresenter<*> {
        mActPresenter.attachView(this)
        return mActPresenter
    }

    override fun configViews() {
        iv_back.setOnClickListener {
            onBackPressed()
            hideSoftInputFromWindow(et_search)
        }
        mAdapter.setLoadMoreView(GoodListLoadMoreView())
        mAdapter.setOnLoadMoreListener({
            // The next page number is taken from the rows already shown, in steps of ten. For
            // example, 20 loaded rows give page 20/10+1 = 3.
            mActPresenter.query(mAdapter.data.size / 10 + 1, mSearchKey)
        }, recycler)
        mAdapter.setOnItemClickListener { _, _, i ->
            val bundle = Bundle()
            val item: ActInfoResponse? = mAdapter.getItem(i) as ActInfoResponse?
            bundle.putLong("infoId", item?.id!!)
            startFragment(getString(R.string.deal_detail_title), ActInfoFragment::class.java, bundle)
        }
        recycler.adapter = this.mAdapter
        recycler.addItemDecoration(SpaceItemDecoration(0, DensityUtils.dp2px(10f).toInt()))
        et_search.hint = "请输入关键词"
        et_search.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val s = et_search.text.toString().trim()
                if (TextUtils.isEmpty(s)) {
                    ToastUtils.showToast("请输入搜索内容")
                    return@setOnEditorActionListener false
                }
                KeyboardUtils.hideKeyboard(mActivity)
                mSearchKey = s
                mActPresenter.query(1, mSearchKey)
            }
            // Every path returns false, including a valid search.
            false
        }
    }

    override fun initData() {}

    override fun getLayoutResId(): Int {
        return R.layout.act_search_partner
    }

    private fun getEmptyView(): View {
        val view = LayoutInflater.from(mActivity).inflate(R.layout.empty, recycler, false)
        val view1 = view.findViewById<TextView>(cn.tanpinhui.R.id.tv_empty_desc)
        view1.text = "没有您想要的活动，请更换关键词搜索"
        return view
    }

    override fun querySuccess(result: RspSearchInfo<ActInfoResponse>, isMore: Boolean) {
        // The empty view is attached on the first successful query. This way the no-results
        // message does not appear before any search has run.
        if (mAdapter.emptyView == null)
            mAdapter.setEmptyView(getEmptyView())
        super.querySuccess(result, isMore, mAdapter)
    }

    override fun queryFail(isMore: Boolean) {
        // Only a failed load-more is reported to the adapter. A failed first-page search changes
        // nothing on screen.
        if (isMore)
            mAdapter.loadMoreFail()
    }

    override fun complete() {}
}
