/*
 * Shows one employee's paged welfare or salary history, chosen by the type argument. The arguments
 * build the presenter, which loads pages and reports back through the query callbacks. Those
 * callbacks pass results to the shared search-result handling that fills the adapter. Scrolling to
 * the end requests the next page.
 */
package com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.info.salary

import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.staff.RspMySalary
import com.zalletia.hobay.data.response.staff.RspMyWeal
import com.zalletia.hobay.function.me.order2.BaseLazyFragment
import com.zalletia.hobay.general.SpaceItemDecoration
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.setEmptyView
import kotlinx.android.synthetic.main.common_only_recyclerview.*

class StaffSalaryFragment : BaseLazyFragment(), StaffSalaryContract.View2 {
    lateinit var presenter: StaffSalaryPresenter
    lateinit var adapter: StaffSalaryAdapter

    // typeWelfare and typeSalary are compared with presenter.type. typeKey and employeeIdKey name
    // the argument entries read when the presenter is bound.
    companion object {
        @JvmStatic
        val typeWelfare = 0
        @JvmStatic
        val typeSalary = 1
        @JvmStatic
        val typeKey = "type"
        @JvmStatic
        val employeeIdKey = "employeeId"
    }

    override fun bindRxPresenter(): BasePresenter<*> {
        // -1 marks an absent value, whether the bundle is missing or only the entry is.
        val employeeId = arguments?.getLong(employeeIdKey, -1) ?: -1L
        val type = arguments?.getInt(typeKey, -1) ?: -1
        // Without both values nothing can be queried, so the screen is closed and the base
        // presenter is returned instead.
        if (employeeId == -1L || type == -1) {
            ToastUtils.show("获取数据失败, 请重试")
            super.finishActivity()
            return super.bindRxPresenter()
        }
        presenter = StaffSalaryPresenter(employeeId, type)
        presenter.attachView(this)
        return presenter
    }

    // Each call reloads from page 1, but only when the presenter's canLoad check allows it.
    override fun onGetData() {
        if (presenter.type == typeWelfare) {
            if (presenter.canLoadWelfare()) {
                presenter.loadWelfare(page = 1)
            }
        } else if (presenter.type == typeSalary) {
            if (presenter.canLoadSalary()) {
                presenter.loadSalary(page = 1)
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.common_only_recyclerview
    }

    override fun configViews() {
        // Reads presenter.type, so the presenter must already be bound; otherwise the lateinit
        // field throws.
        adapter = StaffSalaryAdapter(presenter.type)
        adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            // next page, 10 items per page
            if (presenter.type == typeWelfare) {
                // With 20 rows loaded, this requests page 20 / 10 + 1 = 3.
                presenter.loadWelfare(adapter.itemCount / 10 + 1, false)
            } else if (presenter.type == typeSalary) {
                presenter.loadSalary(adapter.itemCount / 10 + 1, false)
            }
        }, rv)
        rv.setBackgroundColor(Color.parseColor("#FFFFFF"))
        rv.addItemDecoration(SpaceItemDecoration())
        rv.layoutManager = LinearLayoutManager(mContext)
        rv.adapter = adapter
    }

    override fun queryMyWealByEmployeeIdSuccess(info: RspSearchInfo<RspMyWeal>?, isMore: Boolean) {
        // A null or empty result installs the empty view before the result is passed on.
        if (info == null || info.result.size == 0) {
            adapter.setEmptyView(setEmptyView(baseActivity, "暂无记录"))
        }
        // The cast lets the welfare list reuse the handler typed for MultiItemEntity, the item
        // type the adapter holds.
        super.handleSearchResult(info as RspSearchInfo<MultiItemEntity>?, isMore, adapter)
    }

    override fun queryError(isMore: Boolean) {
        // Puts the load-more footer into its failed state so the page can be requested again.
        adapter.loadMoreFail()
    }

    override fun queryPageShareWalletDetailSuccess(info: RspSearchInfo<RspMySalary>?, isMore: Boolean) {
        if (info == null || info.result.size == 0) {
            adapter.setEmptyView(setEmptyView(baseActivity, "暂无记录"))
        }
        super.handleSearchResult(info as RspSearchInfo<MultiItemEntity>?, isMore, adapter)
    }

    override fun onInVisible() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
