/*
 * Lists a store's members with sorting and paging. configViews wires the sort tabs,
 * pull-to-refresh, load-more and row taps, and each of these calls presenter.query with the
 * current selectType and a page number. The presenter answers through querySuccess or queryError,
 * and their isMore flag tells a page-one load apart from an appended page. initData must receive
 * the "infoId" argument so the presenter holds the storage id before any query runs.
 */
package com.zalletia.hobay.function.supermarket.member.manage

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.tanpinhui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.App
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.supermarket.MarketMemberManageResp
import com.zalletia.hobay.dialog.select.TipDialog
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView
import com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo.FriendDataFrag
import com.zalletia.hobay.function.supermarket.apply.info.ApplyInfoFrag
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.image.ImageLoader
import com.ruffian.library.widget.RTextView
import kotlinx.android.synthetic.main.frag_market_manage.*

/**
 * 成员管理
 */
class MemberManageFrag : BaseFragment(), MemberManageContract.IView {

    override fun bindRxPresenter(): MemberManagePresenter = presenter

    private val presenter = MemberManagePresenter(this)

    // Sort arrow drawables for tv_hour: index 0 is the neutral look, index 1 is shown for type 4
    // and index 2 for type 5.
    private val icons = arrayOf(R.drawable.ic_sort_default, R.drawable.ic_sort_asc, R.drawable.ic_sort_desc)

    // Text colors used by textViewChange: index 0 for an unselected tab and index 1 for the
    // selected one.
    private val colors = arrayOf(ContextCompat.getColor(App.getInstance(), R.color.color_808080), ContextCompat.getColor(App.getInstance(), R.color.color_4D4D4D))

    // Current sort type sent with every query: 1 is the default tab, and 4 and 5 are the two
    // tv_hour orders.
    private var selectType = 1

    override fun initData() {
        // Without arguments nothing is stored or queried, so the list stays empty.
        arguments?.let {
            presenter.set(it.getLong("infoId"))
            presenter.query(selectType, 1)
        }
    }

    override fun getLayoutResId(): Int = R.layout.frag_market_manage

    private val adapter = getAdapter()

    override fun configViews() {

        tv_default.setOnClickListener {
            change(1)
        }
        tv_hour.setOnClickListener {
            // Tapping the hour tab flips between 4 and 5; from any other type the first tap
            // selects 4.
            change(if (selectType == 4)
                5
            else
                4)
        }

        refresh.setOnRefreshListener { presenter.query(selectType, 1) }
        adapter.setLoadMoreView(GoodListLoadMoreView())
        // The next page is the item count integer-divided by the page size 10, plus one, so an
        // item count of 20 asks for page 3.
        adapter.setOnLoadMoreListener({ presenter.query(selectType, adapter.itemCount / 10 + 1) }, rv)
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.apply {
                // Status -1 opens a dialog that sends the user to the PC back end, 1 opens the
                // user's profile, and 2 opens the application info with the storage id; any other
                // value does nothing.
                when (status) {
                    -1 -> {
                        TipDialog(mBaseActivity)
                                .setDialogTitle("请前往PC端商家后台审核，地址：\nhttp://merchant.example")
                                .show()
                    }
                    1 -> FriendDataFrag.start(userId, mBaseActivity)
                    2 -> ApplyInfoFrag.start(mBaseActivity, userId, presenter.getId())
                }

            }
        }

        rv.adapter = adapter
    }


    private fun getAdapter() = MemberAdapter(R.layout.item_member_manage)

    class MemberAdapter(layoutResId: Int) : BaseQuickAdapter<MarketMemberManageResp, BaseViewHolder>(layoutResId) {
        override fun convert(helper: BaseViewHolder?, item: MarketMemberManageResp?) {
            if (helper != null && item != null) {
                helper.apply {
                    setText(R.id.tv_name, item.username)
                    setText(R.id.tv_company, item.companyName)
                    val time = item.createTime
                    // A createTime of 0 leaves the time label blank instead of formatting it as a
                    // date.
                    if (time == 0L) {
                        setText(R.id.tv_time, "")
                    } else {
                        setText(R.id.tv_time, "申请时间  ${DateUtils.formatDate(time)}")
                    }

                    /*state pass no  details*/
                    val tvType = getView<RTextView>(R.id.tv_status)
                    tvType.apply {
                        // Every bind first resets the badge to orange text with no background,
                        // because rows are reused and only status -1 sets the white-on-orange
                        // fill; without the reset a recycled row would keep that fill.
                        val color = ContextCompat.getColor(context, R.color.FF7334)
                        val h = tvType.helper
                        h.setBackgroundColorNormal(0)
                        setTextColor(color)
                        when (item.status) {
                            -1 -> {
                                text = "去审核"
                                setTextColor(Color.WHITE)
                                h.setBackgroundColorNormal(color)
                            }
                            1 -> text = "详情"
                            2 -> text = "未通过"
                        }
                    }

                    //头像
                    ImageLoader.load(getView<ImageView>(R.id.iv_header), item.headPortrait)
                }
            }
        }

    }

    private fun change(type: Int) {
        // Selecting the type that is already active is ignored, so no duplicate query is sent.
        if (type == selectType) {
            return
        }
        when (type) {
            1 -> {
                textViewChange(tv_default, 0, true)
                textViewChange(tv_hour, icons[0], false)
            }
            2, 3 -> {
                textViewChange(tv_default, 0, false)
                textViewChange(tv_hour, icons[0], false)
            }
            4 -> {
                textViewChange(tv_default, 0, false)
                textViewChange(tv_hour, icons[1], true)
            }
            5 -> {
                textViewChange(tv_default, 0, false)
                textViewChange(tv_hour, icons[2], true)
            }
        }

        // The new type is stored before querying, so later refresh and load-more calls use it,
        // starting again from page 1.
        selectType = type
        presenter.query(selectType, 1)
    }

    // Styles a tab as selected (bold, darker color) or unselected; icon 0 leaves the existing
    // drawable alone, which is why tv_default never gets an arrow.
    private fun textViewChange(textView: TextView, icon: Int, select: Boolean) {
        if (select) {
            textView.apply {
                setTextColor(colors[1])
                setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                if (icon != 0) {
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0)
                }
            }
        } else {
            textView.apply {
                setTextColor(colors[0])
                setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                if (icon != 0) {
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0)
                }
            }
        }
    }

    /*回调*/
    override fun querySuccess(data: RspSearchInfo<MarketMemberManageResp>, isMore: Boolean) {
        // The empty view is attached on the first reply, so it does not appear before any query
        // has returned.
        setEmpty()
        setListData(data, isMore, adapter)
        // Only a page-one reply stops the pull-to-refresh spinner.
        if (!isMore) {
            refresh.isRefreshing = false
        }
    }

    override fun queryError(isMore: Boolean) {
        // A failed later page marks the load-more footer as failed; a failed page one only stops
        // the spinner.
        if (isMore) adapter.loadMoreFail()
        if (!isMore) refresh.isRefreshing = false
        setEmpty()
    }

    private fun setEmpty() {
        if (adapter.emptyView == null) {
            adapter.setEmptyView(R.layout.empty, rv)
        }
    }

    companion object {
        @JvmStatic
        fun start(act: BaseActivity, id: Long?) {
            // Navigation is skipped when the activity refuses it or when the id is null.
            if (!act.canNavigate()) return

            id ?: return
            val bundle = Bundle()
            bundle.putLong("infoId", id)
            act.startFragment("成员管理", MemberManageFrag::class.java, bundle)

        }
    }
}
