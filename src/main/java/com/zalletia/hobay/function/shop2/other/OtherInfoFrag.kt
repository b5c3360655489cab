/*
 * Shows one company's strings in a vertical list, loaded through OtherInfoPresenter for the
 * company id taken from the fragment arguments. bindRxPresenter creates and attaches the
 * presenter, so every later presenter call depends on that id being present. Results reach
 * getInfoScs and replace the adapter data. Tapping a row opens LookPhotoActivity at that position,
 * passing the whole list.
 */
package com.zalletia.hobay.function.shop2.other

import androidx.recyclerview.widget.LinearLayoutManager
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.function.lookphoto.LookPhotoActivity
import com.zalletia.hobay.function.me.order2.BaseLazyFragment
import com.zalletia.hobay.utils.ToastUtils
import kotlinx.android.synthetic.main.frag_recycler.*

class OtherInfoFrag : BaseLazyFragment(), IOtherInfo.View2 {
    private lateinit var adapter: OtherInfoAdapter

    private lateinit var presenter: OtherInfoPresenter

    override fun getLayoutResId(): Int = R.layout.frag_recycler

    override fun bindRxPresenter(): BasePresenter<*>? {
        // A missing argument falls back to -1, which is treated as having no company.
        val companyId = arguments?.getLong("args_company_id", -1L) ?: -1L
        if (companyId == -1L) {
            ToastUtils.showToast("获取数据失败, 请重试")
            onNoData()
            return super.bindRxPresenter()
        }
        presenter = OtherInfoPresenter(companyId)
        presenter.attachView(this)
        return presenter
    }

    override fun configViews() {
        initRecycler()
    }

    private fun initRecycler() {
        adapter = OtherInfoAdapter(null)
        adapter.setOnItemClickListener { _, _, position ->
            val list = adapter.data
            LookPhotoActivity.start(mContext, position, *list.toTypedArray())
        }
        recycler.layoutManager = LinearLayoutManager(mContext)
        recycler.adapter = adapter
    }

    override fun onGetData() {
        loadData()
    }

    override fun onInVisible() {
        // Fetches only while no successful result is cached, so returning to this fragment after a
        // load does not fetch again.
        if (presenter.shouldGetDate()) {
            presenter.getInfo()
        }
    }

    override fun getInfoScs(list: MutableList<String>?) {
        adapter.setNewData(list)

    }

    override fun getInfoFail() {
    }

}
