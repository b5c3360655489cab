/*
 * One presenter and one adapter serve both tabs: showTab records the tab, marks its header, clears
 * the list and loads page 1, and load picks the recruit or join query by tab. Answers come back
 * through the contract's success callbacks, which drop any answer for a tab no longer shown, and
 * show replaces or extends the list and ends paging on a short page. Taps open a member-detail or
 * joined-association fragment by the row's class.
 */
package com.zalletia.hobay.function.application.associationManager.me

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.showList
import com.zalletia.hobay.data.response.association.AssociationApplyStatus
import com.zalletia.hobay.data.response.association.EnterpriseCertification
import com.zalletia.hobay.data.response.association.MyJoinAaaociation
import com.zalletia.hobay.data.response.association.MyRecruitByStatus
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.function.application.associationManager.associationDetail.joinedDetail.JointedAssFrag
import com.zalletia.hobay.function.application.associationManager.associationDetail.memberDetail.MemberDetailFragment
import com.zalletia.hobay.function.application.associationManager.me.status.AssociationStatusFrag

/**
 * 我的商协会: the company's certification, the association's own (its status page), the members
 * who joined the user's association (tab 0, 我的招募) and the associations he joined (tab 1, 我的加入),
 * each filtered by review state.
 */
class AssociationMeAct : BaseActivity(), AssociationMeContract.View {

    private val presenter = AssociationMePresenter()
    private val adapter = AssociationMeTopAdapter(null)
    private var tab = 0
    /**
     * Filter position, starting at 3; the dialog's callback only stores the new choice and loads
     * nothing.
     */
    private var filterPosition = 3

    override fun getLayoutResId(): Int = R.layout.act_association_me

    /**
     * The view is attached before the presenter is returned, so callbacks reach this activity from
     * the first query.
     */
    override fun createPresenter(): BasePresenter<*> {
        presenter.attachView(this)
        return presenter
    }

    override fun configViews() {
        findViewById<TextView>(R.id.tv_center).setText(R.string.business_association)
        findViewById<View>(R.id.iv_back).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.tv_association_status).setOnClickListener { presenter.queryAssociationApplyStatus(this) }
        findViewById<View>(R.id.tv_tab_recruit).setOnClickListener { showTab(0) }
        findViewById<View>(R.id.tv_tab_join).setOnClickListener { showTab(1) }
        findViewById<View>(R.id.tv_filter).setOnClickListener {
            presenter.showFilter(this, filterPosition, tab) { filterPosition = it }
        }
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        adapter.setOnItemClickListener { _, _, position -> open(adapter.data[position]) }
        recycler.showList(adapter) { page -> load(page) }
    }

    override fun initData() {
        presenter.getEnterpriseCertification()
        // Defaults to tab 0 when the intent has no tab extra.
        showTab(intent.getIntExtra("tab", 0))
    }

    override fun onRestart() {
        super.onRestart()
        // a member agreed to or refused on his page shows so here
        load(1)
    }

    private fun showTab(tab: Int) {
        this.tab = tab
        findViewById<View>(R.id.tv_tab_recruit).isSelected = tab == 0
        findViewById<View>(R.id.tv_tab_join).isSelected = tab == 1
        // Clearing first keeps the previous tab's rows from showing until page 1 arrives.
        adapter.setNewData(null)
        load(1)
    }

    private fun load(page: Int) {
        if (tab == 0) presenter.getMyRecruitByStatus(page, page == 1) else presenter.getMyJoinAaaociation(page, page == 1)
    }

    private fun open(item: MultiItemEntity) {
        val bundle = Bundle()
        // Rows are told apart by class, since one adapter holds both kinds; any other item opens
        // nothing.
        if (item is MyRecruitByStatus) {
            bundle.putLong(MemberDetailFragment.ARGS_MEMBER_ID, item.id)
            bundle.putInt(MemberDetailFragment.ARGS_MEMBER_STATE, item.status)
            startFragment(getString(R.string.member_detail), MemberDetailFragment::class.java, bundle)
        } else if (item is MyJoinAaaociation) {
            bundle.putLong(JointedAssFrag.ID, item.id)
            startFragment(getString(R.string.joined_association), JointedAssFrag::class.java, bundle)
        }
    }

    private fun <T : MultiItemEntity> show(data: RspSearchInfo<T>?, isMore: Boolean) {
        // A null answer counts as an empty page, which clears the list on a first load and ends
        // paging.
        val list: List<MultiItemEntity> = data?.result ?: emptyList()
        if (isMore) adapter.addData(list) else adapter.setNewData(list.toMutableList())
        // Ten is taken as the page size: 7 rows mean no more pages, while exactly 10 ask for
        // another, which may come back empty and then end paging.
        if (list.size < 10) adapter.loadMoreEnd() else adapter.loadMoreComplete()
    }

    override fun getMyRecruitByStatusSuccess(data: RspSearchInfo<MyRecruitByStatus>?, isMore: Boolean, status: Int?) {
        // Drops a late answer for a tab the user has left, so it cannot overwrite the other tab's
        // list.
        if (tab == 0) show(data, isMore)
    }

    override fun getMyJoinAaaociationSuccess(data: RspSearchInfo<MyJoinAaaociation>?, isMore: Boolean, status: Int?) {
        if (tab == 1) show(data, isMore)
    }

    override fun getEnterpriseCertificationSuccess(data: EnterpriseCertification?) {
        // A null answer or an unlisted status shows the no-certification text; status -1 puts the
        // reason into its string.
        findViewById<TextView>(R.id.tv_certification).text = when (data?.status) {
            2 -> getString(R.string.certification_passed, data.companyName)
            1 -> getString(R.string.certification_checking)
            -1 -> getString(R.string.certification_refused, data.reason)
            else -> getString(R.string.certification_none)
        }
    }

    override fun queryAssociationApplyStatusSuccess(data: AssociationApplyStatus) {
        findViewById<TextView>(R.id.tv_association_status).text =
                getString(if (data.status == 2) R.string.association_certified else R.string.association_certifying)
        // Only an association not yet at status 2 opens its status page; at 2 just the text
        // changes.
        if (data.status != 2) AssociationStatusFrag.start(this, data)
    }

    companion object {
        /**
         * @param tab 0 the members of the user's association, 1 the associations he joined
         * @param newTask whether the page opens in a task of its own (from a notification)
         */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, tab: Int = 0, newTask: Boolean = false) {
            val intent = Intent(context, AssociationMeAct::class.java).putExtra("tab", tab)
            // Needed when the context is not an activity, as from a notification, since starting
            // an activity from such a context requires a new task.
            if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
