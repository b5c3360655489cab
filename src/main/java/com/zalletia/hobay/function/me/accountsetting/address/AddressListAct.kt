/*
 * Lists addresses from the presenter and edits them in place: setting a default or deleting
 * answers with the row position, and the adapter changes just that row. The form opened from a row
 * or from the add button is a separate page. Coming back from it triggers a fresh load in
 * onResume.
 */
package com.zalletia.hobay.function.me.accountsetting.address

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.showList
import com.zalletia.hobay.data.response.card.shippingaddress.AddressResponse
import com.zalletia.hobay.function.me.accountsetting.address.addaddress.AddAddressFragment

/**
 * The user's shipping addresses, or with isReturn his shop's return addresses: each can be made
 * the default or deleted, and each opens the address form (AddAddressFragment), which also adds one.
 */
class AddressListAct : BaseActivity(), AddressContract.AddressView {

    /**
     * Read once from the start intent; false when started without the extra.
     */
    private val isReturn: Boolean by lazy { intent.getBooleanExtra(ARGS_RETURN, false) }

    /**
     * Built on first use, which is createPresenter, and attached right away. The return-address
     * presenter must be a subclass, since it is stored as AddressPresenterImpl.
     */
    private val presenter: AddressPresenterImpl by lazy {
        (if (isReturn) ReturnAddressPresenterImpl() else AddressPresenterImpl()).apply { attachView(this@AddressListAct) }
    }

    private val adapter = object : BaseQuickAdapter<AddressResponse, BaseViewHolder>(R.layout.item_address) {
        override fun convert(helper: BaseViewHolder, item: AddressResponse) {
            // Missing name or phone shows as empty rather than "null".
            helper.setText(R.id.tv_name, (item.name ?: "") + "  " + (item.phone ?: ""))
            // Province, city, area and the detail are joined with no separator, skipping nulls;
            // detailAddress wins over addressDetails when both are set.
            helper.setText(R.id.tv_address, listOf(item.provinceName, item.cityName, item.areaName, item.detailAddress ?: item.addressDetails)
                    .filterNotNull().joinToString(""))
            helper.setText(R.id.tv_default, if (item.isDefault) R.string.address_is_default else R.string.address_set_default)
            helper.addOnClickListener(R.id.tv_default).addOnClickListener(R.id.tv_delete)
        }
    }

    override fun getLayoutResId(): Int = R.layout.act_address_list

    override fun createPresenter(): BasePresenter<*> = presenter

    override fun configViews() {
        findViewById<TextView>(R.id.tv_center).setText(if (isReturn) R.string.return_address else R.string.shipping_address)
        findViewById<TextView>(R.id.iv_back).setOnClickListener { onBackPressed() }
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position) ?: return@setOnItemChildClickListener
            // Any child click other than delete is the default label. Tapping a row that is
            // already the default sends nothing.
            if (view.id == R.id.tv_delete) presenter.deleteAddress(item.id, position)
            else if (!item.isDefault) presenter.setDefaultAddress(item.id, position)
        }
        adapter.setOnItemClickListener { _, _, position -> openForm(adapter.getItem(position)) }
        findViewById<TextView>(R.id.btn_add_address).setOnClickListener { openForm(null) }
        recycler.showList(adapter)
    }

    override fun initData() {
        presenter.loadAddresses()
    }

    private fun openForm(address: AddressResponse?) {
        val args = Bundle()
        args.putBoolean("isReturnAddress", isReturn)
        if (address != null) args.putSerializable(AddAddressFragment.ADDRESS_INFO, address)
        // The title is "edit" whenever an address is passed; otherwise it is the return or
        // shipping "add" text.
        startFragment(getString(if (address != null) R.string.edit_address else if (isReturn) R.string.add_return_address else R.string.add_address), AddAddressFragment::class.java, args)
    }

    /**
     * Set on the first resume, so the load in initData is not repeated then.
     */
    private var shown = false

    /**
     * Back from the address form: the list as the server now keeps it.
     */
    override fun onResume() {
        super.onResume()
        if (shown) presenter.loadAddresses()
        shown = true
    }

    override fun showAddresses(addresses: List<AddressResponse>?) {
        adapter.setNewData(addresses?.toMutableList())
    }

    override fun onSetDefaultSuccess(position: Int) {
        // Only the confirmed position stays default; every other row is cleared locally instead of
        // fetched again.
        adapter.data.forEachIndexed { i, address -> address.isDefault = i == position }
        adapter.notifyDataSetChanged()
    }

    override fun onDeleteSuccess(position: Int) {
        adapter.remove(position)
    }

    companion object {
        private const val ARGS_RETURN = "args_is_return"

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, isReturn: Boolean = false) {
            // @JvmOverloads also gives Java callers a start(context) form with isReturn false.
            context.startActivity(Intent(context, AddressListAct::class.java).putExtra(ARGS_RETURN, isReturn))
        }
    }
}
