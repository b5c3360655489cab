/*
 * Each presenter callback goes through show, with a state text and either the relation or null.
 * show then fills the company fields and picks which of the join and leave buttons appear. Join
 * opens the company search, and an OK result reloads the relation.
 */
package com.zalletia.hobay.function.me.accountsetting.belongCompany

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.me.SimpleHistoryInfo
import com.zalletia.hobay.data.response.staff.EmployeeRelationsBean
import com.zalletia.hobay.function.me.accountsetting.belongCompany.SearchCompany.SearchCompanyActivity
import com.zalletia.hobay.utils.ToastUtils

/**
 * The company the user belongs to: the relation and its review state, the companies he belonged
 * to before; from here he applies to a company (SearchCompanyActivity) or ends the relation.
 */
class BelongCompanyFragment : BaseFragment(), BelongCompanyContract.View2 {

    private val presenter = BelongCompanyPresenter()
    private val historyAdapter = CompanyHistoryAdapter(null)
    /**
     * Holds the last relation passed to show, and is null in every state that has none. The leave
     * button reads it.
     */
    private var relation: EmployeeRelationsBean? = null

    override fun createPresenter(): BasePresenter<*> {
        presenter.attachView(this)
        return presenter
    }

    override fun getLayoutResId(): Int = R.layout.frag_belong_company

    override fun configViews() {
        val history = requireView().findViewById<RecyclerView>(R.id.rv_history)
        history.layoutManager = LinearLayoutManager(mContext)
        history.adapter = historyAdapter
        requireView().findViewById<View>(R.id.btn_join).setOnClickListener {
            SearchCompanyActivity.startForResult(this, REQUEST_SEARCH_COMPANY)
        }
        requireView().findViewById<View>(R.id.btn_leave).setOnClickListener {
            // Does nothing until a relation has been shown.
            val current = relation ?: return@setOnClickListener
            // Asks for history from the relation's entry time up to now.
            presenter.loadHistoryByTime(current.entryTime, System.currentTimeMillis())
        }
    }

    override fun initData() {
        presenter.loadRelation()
        // The relation and the history load independently; either may arrive first.
        presenter.loadHistory()
    }

    private fun show(state: String, relation: EmployeeRelationsBean?) {
        // The relation is stored even when the view is already gone, so the button handlers still
        // see it.
        this.relation = relation
        val view = view ?: return
        val company = relation?.employeecompany
        view.findViewById<TextView>(R.id.tv_state).text = state
        view.findViewById<TextView>(R.id.tv_company_name).text = company?.name ?: getString(R.string.no_belong_company)
        view.findViewById<TextView>(R.id.tv_position).text = relation?.position ?: ""
        view.findViewById<TextView>(R.id.tv_company_address).text =
                if (company == null) "" else "地址 : " + (company.province ?: "") + (company.city ?: "") + (company.area ?: "")
        // Leave appears only for status 4, and join only when there is no relation at all.
        view.findViewById<View>(R.id.btn_leave).visibility = if (relation?.status == 4) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.btn_join).visibility = if (relation == null) View.VISIBLE else View.GONE
    }

    override fun showRelation(relation: EmployeeRelationsBean?) {
        show("已归属", relation)
    }

    override fun showRelationDetail(relation: EmployeeRelationsBean?) {
        // The relation passed in is not read; the presenter is asked again with fixed arguments.
        presenter.loadCurrentCompany(1, false)
    }

    override fun showError(msg: String?) {
    }

    override fun showHistory(history: MutableList<SimpleHistoryInfo>?) {
        historyAdapter.setNewData(history)
    }

    override fun showMessage(name: String?) {
        // A refused application clears the relation and names the company in the state; a null
        // name leaves a blank in the sentence.
        show("加入${name ?: ""}的申请未通过", null)
    }

    override fun showEmptyState() {
        show("", null)
    }

    override fun showNoRelation() {
        ToastUtils.show("已解除归属")
        // Clears the fields, then reloads the history so it shows the ended relation.
        show("", null)
        presenter.loadHistory()
    }

    override fun showDisabled() {
        show("归属关系已停用", null)
    }

    override fun showNotifyNone() {
        show("", null)
    }

    override fun showPending() {
        show(getString(R.string.is_verify_ing), null)
        // show with null would display join, so it is hidden again while a review is pending.
        view?.findViewById<View>(R.id.btn_join)?.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_SEARCH_COMPANY && resultCode == Activity.RESULT_OK) {
            // Only a successful search reloads; the history is not requested again here.
            presenter.loadRelation()
        }
    }

    companion object {
        private const val REQUEST_SEARCH_COMPANY = 300
    }
}
