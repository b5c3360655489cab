/*
 * Builds one list of city names and returns the user's pick. The list starts with the
 * whole-country entry, then the last located city if there is one, then stored history. The
 * server's popular cities arrive later and are inserted after the located city. Tapping a row, or
 * confirming typed text, calls select, which returns the name as the "cityName" extra with
 * RESULT_OK and finishes the activity. Each step skips names already listed, so a name appears
 * once.
 */
package com.zalletia.hobay.function.home.cityList

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.ListResponse
import com.zalletia.hobay.utils.LocationManager
import com.zalletia.hobay.utils.SpHelper

/**
 * Picks the city of the home page: the whole country, the located city, the server's popular
 * cities, the cities picked before, or one typed in. The pick goes back as the "cityName" extra.
 */
class CityListFragment : BaseFragment() {

    private val presenter = BasePresenter<CityListFragment>()

    override fun createPresenter(): BasePresenter<*> {
        presenter.attachView(this)
        return presenter
    }

    override fun getLayoutResId(): Int = R.layout.frag_city_list

    override fun configViews() {
        val cities = ArrayList<String>()
        cities.add("全国")
        // The located city is added only when it is non-empty, so the list now holds one or two
        // entries.
        LocationManager.getInstance().lastLocation?.city?.let { if (!TextUtils.isEmpty(it)) cities.add(it) }
        // Marks where popular cities will be inserted, after the fixed entries and ahead of
        // history; with a located city this is 2.
        val popularAt = cities.size
        // History is one comma-separated string. Empty pieces, from ",," or a trailing comma, are
        // skipped.
        SpHelper.getInstance().get("historyRecordCity")?.split(",")?.forEach {
            if (!TextUtils.isEmpty(it) && !cities.contains(it)) cities.add(it)
        }
        val adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_city, cities) {
            override fun convert(helper: BaseViewHolder, item: String) {
                helper.setText(R.id.tv_city, item)
            }
        }
        adapter.setOnItemClickListener { _, _, position -> select(adapter.data[position]) }
        val recycler = requireView().findViewById<RecyclerView>(R.id.recycler)
        recycler.layoutManager = LinearLayoutManager(mContext)
        recycler.adapter = adapter
        val input = requireView().findViewById<EditText>(R.id.et_city)
        requireView().findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            val name = input.text.toString().trim()
            // Empty or whitespace-only input is ignored.
            if (name.isNotEmpty()) select(name)
        }
        // Each item is turned into a string, and names already in the adapter at response time are
        // dropped. Inserting at popularAt pushes the history entries down.
        presenter.request(presenter.api().popularCities, BasePresenter.SuccessCallback2<ListResponse<*>> { response ->
            adapter.addData(popularAt, response?.list.orEmpty().map { it.toString() }.filter { !adapter.data.contains(it) })
        }, false)
    }

    private fun select(cityName: String) {
        // Both calls are skipped when the fragment has no activity.
        activity?.setResult(Activity.RESULT_OK, Intent().putExtra("cityName", cityName))
        activity?.finish()
    }
}
