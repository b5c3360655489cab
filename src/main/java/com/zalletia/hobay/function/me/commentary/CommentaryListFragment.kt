/*
 * Shows the evaluations the user has written in a paged list and opens CommentaryInfoFragment for
 * a tapped row. A plain BasePresenter is attached to this fragment in createPresenter and is then
 * used directly for the requests. initData asks for page 1. The adapter's load-more hook works out
 * the next page from how many rows are already held. Each response goes to showData with whether
 * it is a later page.
 */
package com.zalletia.hobay.function.me.commentary

import android.os.Bundle
import android.widget.RatingBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.ResultResponse
import com.zalletia.hobay.data.response.commentary.CommentaryListRes
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.function.home.productdetail2.comment.CommentImageAdapter
import com.zalletia.hobay.function.me.commentary.info.CommentaryInfoFragment
import com.zalletia.hobay.utils.DateUtils

/**
 * The evaluations the user has written (stars, text, pictures), newest first, ten a page; a row
 * opens the evaluation.
 */
class CommentaryListFragment : BaseFragment() {

    /**
     * Created with the fragment; it only becomes attached once createPresenter runs.
     */
    private val presenter = BasePresenter<CommentaryListFragment>()

    private val adapter = object : BaseQuickAdapter<CommentaryListRes, BaseViewHolder>(R.layout.item_commentary) {
        override fun convert(helper: BaseViewHolder, item: CommentaryListRes) {
            helper.setText(R.id.tv_title, item.productTitle)
            // The integer score becomes the RatingBar's float star count.
            helper.getView<RatingBar>(R.id.ratingBar).rating = item.score.toFloat()
            helper.setText(R.id.tv_content, item.content)
            // A fresh image adapter is set on every bind, so a recycled row shows the current
            // item's pictures.
            helper.getView<RecyclerView>(R.id.rv).adapter = CommentImageAdapter(item.evaluationImages)
            // createTime is shown to the day with the pattern yyyy-MM-dd.
            helper.setText(R.id.tv_time, DateUtils.formatDate(item.createTime, "yyyy-MM-dd"))
        }
    }

    override fun createPresenter(): BasePresenter<*> {
        presenter.attachView(this)
        return presenter
    }

    override fun getLayoutResId(): Int = R.layout.common_only_recyclerview

    override fun configViews() {
        val recycler = requireView().findViewById<RecyclerView>(R.id.rv)
        recycler.layoutManager = LinearLayoutManager(mContext)
        // Next page = rows held / 10 + 1. Both 20 and 25 rows give page 3, since integer division
        // drops the remainder.
        adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener { load(adapter.data.size / 10 + 1) }, recycler)
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.let {
                // The evaluation id goes in as the evaluationId argument, which
                // CommentaryInfoFragment reads to fetch the detail.
                startFragment(getString(R.string.commentary_detail), CommentaryInfoFragment::class.java, Bundle().apply { putLong("evaluationId", it.id) })
            }
        }
        recycler.adapter = adapter
    }

    override fun initData() {
        load(1)
    }

    private fun load(page: Int) {
        // On failure only a later page tells the adapter its load-more failed; a failed first page
        // gets no handling here.
        presenter.request(presenter.api().queryPageMyEvaluation(page, 10),
                BasePresenter.SuccessCallback2<ResultResponse<RspSearchInfo<CommentaryListRes>>> {
                    showData(it?.result, page > 1, adapter)
                }, BasePresenter.ErrorCallback { if (page > 1) adapter.loadMoreFail() }, page == 1)
    }
}
