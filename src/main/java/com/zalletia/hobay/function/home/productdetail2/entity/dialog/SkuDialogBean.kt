/*
 * Holds a product response together with three callbacks for a SKU selection dialog, taking a
 * SparseArray of Long values, a Boolean and a String.
 */
package com.zalletia.hobay.function.home.productdetail2.entity.dialog

import android.util.SparseArray
import com.zalletia.hobay.data.response.productdetail.RspSingleProductInfo

data class SkuDialogBean(
        val productData: RspSingleProductInfo,
        val net: ((SparseArray<Long>) -> Unit),
        val submit: (Boolean) -> Unit,
        val selectSKUName: ((String) -> Unit)

) {
    /**
     * Replaces the generated toString and prints all four properties under the name SKUDialogBean.
     */
    override fun toString(): String {
        return "SKUDialogBean(productData=$productData, net=$net, submit=$submit, selectSKUName=$selectSKUName)"
    }
}
