/*
 * Loads the user's addresses through ShippingAddressPresenter in initData and shows one row per
 * address. Tapping a row fills telephone and addressDetails from phone and detailAddress when they
 * are null. It then sets the hosting activity's result to RESULT_OK with the address under
 * "shippingAddress" and finishes that activity, so the caller reads the pick from its activity
 * result.
 */
package com.zalletia.hobay.function.shoppingcart.shippingaddress

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.card.shippingaddress.AddressResponse

/**
 * Picks one of the user's shipping addresses: the page closes with it as "shippingAddress".
 */
class ShippingAddressFragment : BaseFragment(), ShippingAddressContract.View {

    /**
     * Attached in createPresenter; its answer lands in showAddressList.
     */
    private val presenter = ShippingAddressPresenter()

    private val adapter = object : BaseQuickAdapter<AddressResponse, BaseViewHolder>(R.layout.item_confirm_address) {
        override fun convert(helper: BaseViewHolder, item: AddressResponse) {
            // An address counts as default when isDefault is true or defaultAddress equals 1.
            helper.setText(R.id.tv_select_address, if (item.isDefault || item.defaultAddress == 1L) getString(R.string.address_is_default) else "")
            // setGone shows the label only for the default address and hides it otherwise.
            helper.setGone(R.id.tv_select_address, item.isDefault || item.defaultAddress == 1L)
            // phone is preferred over telephone. When the name and both numbers are missing, the
            // row shows only the two spaces.
            helper.setText(R.id.tv_name, (item.name ?: "") + "  " + (item.phone ?: item.telephone ?: ""))
            // Null parts are dropped and the rest are joined without separators. detailAddress is
            // preferred over addressDetails.
            helper.setText(R.id.tv_address, listOf(item.provinceName, item.cityName, item.areaName, item.detailAddress ?: item.addressDetails)
                    .filterNotNull().joinToString(""))
        }
    }

    override fun getLayoutResId(): Int = R.layout.common_only_recyclerview

    override fun createPresenter(): BasePresenter<*> {
        presenter.attachView(this)
        return presenter
    }

    override fun configViews() {
        val rv = requireView().findViewById<RecyclerView>(R.id.rv)
        rv.layoutManager = LinearLayoutManager(mBaseActivity)
        adapter.setOnItemClickListener { _, _, position ->
            val address = adapter.getItem(position) ?: return@setOnItemClickListener
            // Both field pairs are filled so the receiver can read either name.
            if (address.telephone == null) address.telephone = address.phone
            if (address.addressDetails == null) address.addressDetails = address.detailAddress
            mBaseActivity.setResult(Activity.RESULT_OK, Intent().putExtra("shippingAddress", address))
            mBaseActivity.finish()
        }
        adapter.setEmptyView(R.layout.empty, rv)
        rv.adapter = adapter
    }

    override fun initData() {
        presenter.getAddressList()
    }

    override fun showAddressList(list: List<AddressResponse>?) {
        // A null list is passed to setNewData as null.
        adapter.setNewData(list?.toMutableList())
    }
}
