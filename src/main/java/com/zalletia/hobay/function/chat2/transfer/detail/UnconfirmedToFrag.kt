/*
 * Shows the same pending-transfer details as the confirmable view, from the same argument keys,
 * with no actions. It adds a line naming the seller who still has to confirm receipt.
 */
package com.zalletia.hobay.function.chat2.transfer.detail

import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.PriceUtils
import kotlinx.android.synthetic.main.frag_un_confirmed_to.*

class UnconfirmedToFrag: BaseFragment() {
    override fun getLayoutResId(): Int {
        return R.layout.frag_un_confirmed_to
    }



    override fun configViews() {
        val amount = this.arguments?.getDouble(TransferDetailFragment.payAmountKey) ?: 0.0
        val type = this.arguments?.getInt(TransferDetailFragment.payTypeKey) ?: -1
        val sellerName = this.arguments?.getString(TransferDetailFragment.sellerNameKey)
        tv_name.text = "待${sellerName}确认收款"
        tv_amount.text = PriceUtils.format(amount)
        // With arguments present but no time key, getLong gives 0, and that value is still
        // formatted.
        this.arguments?.getLong(TransferDetailFragment.createTimeKey)?.let {
            tv_date.text = "转账时间: ${DateUtils.format(it, "yyyy-MM-dd HH:mm")}"
        }
        if (type == TransferDetailFragment.cbpType) {
            tv_type.text = "易贝转账"
        } else if (type == TransferDetailFragment.cashType) {
            tv_type.text = "现金转账"
        }
    }

    override fun initData() {
    }
}
