/*
 * Binds a shipping address, or a prompt to pick one, into the confirm-order address row. populate
 * takes the address directly, while the EntityBean-based populateView binds nothing.
 */
package com.zalletia.hobay.function.shoppingcart.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.BaseViewHolder2
import com.zalletia.hobay.data.response.card.shippingaddress.AddressResponse
import com.zalletia.hobay.function.shoppingcart.confirmorder.entity.bean.EntityBean
import com.zalletia.hobay.utils.DensityUtils
import com.zalletia.hobay.utils.UserManager

class AddressHolder(parent: ViewGroup) : BaseViewHolder2<EntityBean>(
    LayoutInflater.from(parent.context).inflate(R.layout.item_confirm_address, parent, false)
) {
    override fun populateView(item: EntityBean?, position: Int) {
    }

    /**
     * With an address, the name line combines the name with the phone as formatted by UserManager,
     * and the hint is cleared. With null, only the hint and a 40 dp height are set, and the name
     * and address text are left as they were.
     */
    fun populate(addr: AddressResponse?, position: Int) {
        val context = itemView.context
        val nameTv: TextView = itemView.findViewById(R.id.tv_name)
        val addressTv: TextView = itemView.findViewById(R.id.tv_address)
        val selectAddressTv: TextView = itemView.findViewById(R.id.tv_select_address)
        if (addr != null) {
            nameTv.text =
                context.getString(R.string.receipt, addr.name, UserManager.getInstance().formatPhone(addr.telephone))
            // The parts are joined with no separator, so province, city, area and details run end
            // to end in one string.
            val addressStr =
                addr.provinceName + addr.cityName + addr.areaName + addr.addressDetails
            addressTv.text = context.getString(R.string.receipt_address, addressStr)
            selectAddressTv.hint = ""
        } else {
            selectAddressTv.setHint(R.string.select_shipping_address)
            selectAddressTv.height = DensityUtils.dpToPx(40f).toInt()
        }
    }

}
