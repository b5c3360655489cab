/*
 * Lists the cities of one province so the partner can pick areas from them. initData queries the
 * list, querySuccess fills the adapter, and each change in the adapter's picks recomputes the
 * deposit total. next packs the picks into a SelectAreaBean and opens ConfirmFragKT, and bus code
 * 6 closes this page.
 */
package com.zalletia.hobay.function.me.partner.city.select

import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.me.partner.PartnerCityResp
import com.zalletia.hobay.event.RxBus
import com.zalletia.hobay.function.me.partner.city.confirm.ConfirmFragKT
import com.zalletia.hobay.function.me.partner.city.confirm.SelectAreaBean
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.ToastUtils

/**
 * The cities of the province "infoId" with their areas; the free ones can be picked (one city, or
 * areas of one city) and the deposit adds up; next confirms them.
 */
class SelectCityFrag : BaseFragment(), SelectContract.View {
    private val presenter: SelectPresenter = SelectPresenter(this)
    private val adapter = AeraAdapter()

    override fun getLayoutResId(): Int = R.layout.frag_select_city

    override fun bindRxPresenter(): SelectPresenter = presenter

    override fun configViews() {
        requireView().findViewById<ExpandableListView>(R.id.elv_area).setAdapter(adapter)
        adapter.setChange { showTotal() }
        requireView().findViewById<Button>(R.id.btn_next).setOnClickListener { next() }
        // Called once right away, so the total reads zero before anything is picked, since sumOf
        // over no areas is 0.
        showTotal()
    }

    override fun initData() {
        // A missing infoId queries with an empty string.
        presenter.queryCityList(arguments?.getString("infoId") ?: "")
    }

    override fun initRxBus() {
        // code 6 is posted by ConfirmFragKT after a successful payment
        addDisposable(RxBus.newBuilderWithCode(6).subscribe { finishPage() }.build())
    }

    override fun querySuccess(data: List<PartnerCityResp>?) {
        adapter.setData(data)
    }

    private fun showTotal() {
        requireView().findViewById<TextView>(R.id.tv_total).text =
                getString(R.string.partner_deposit_total, PriceUtils.formatPrice(adapter.getSelectArea().sumOf { it.deposit }))
    }

    private fun next() {
        val areas = adapter.getSelectArea()
        if (areas.isEmpty()) {
            ToastUtils.show("请选择代理区域")
            return
        }
        // Names are joined with 、. A pick whose area name is empty is shown by its city name, and
        // a null city name shows as empty.
        val names = areas.joinToString("、") { if (TextUtils.isEmpty(it.areaName)) it.cityName ?: "" else it.areaName }
        val bundle = Bundle()
        // The bean reuses the key infoId. Ids are joined by commas, so picks with ids 11 and 12
        // give "11,12", and money is the same sum the total shows.
        bundle.putParcelable("infoId", SelectAreaBean(names, areas.sumOf { it.deposit }, areas.joinToString(",") { it.id.toString() }))
        startFragment(getString(R.string.select_areas), ConfirmFragKT::class.java, bundle, 0)
    }
}
