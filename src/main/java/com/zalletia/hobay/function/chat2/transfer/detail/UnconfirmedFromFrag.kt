/*
 * Displays a pending transfer whose details are read from the fragment arguments under
 * TransferDetailFragment's keys. The confirm button and the return text pass the user's choice to
 * the parent TransferDetailFragment's presenter, calling recieveTransfer or refundTransfer.
 */
package com.zalletia.hobay.function.chat2.transfer.detail

import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.PriceUtils
import kotlinx.android.synthetic.main.frag_un_confirmed_from.*

class UnconfirmedFromFrag: BaseFragment() {
    override fun getLayoutResId(): Int {
        return R.layout.frag_un_confirmed_from
    }

    override fun configViews() {
        // When arguments is null, this falls back to 0.0, so tv_amount shows zero formatted by
        // PriceUtils.
        val amount = this.arguments?.getDouble(TransferDetailFragment.payAmountKey) ?: 0.0
        val type = this.arguments?.getInt(TransferDetailFragment.payTypeKey) ?: -1
        tv_amount.text = PriceUtils.format(amount)
        // The let is skipped only when arguments is null; a Bundle without the key returns 0 from
        // getLong, and that value is formatted.
        this.arguments?.getLong(TransferDetailFragment.createTimeKey)?.let {
            tv_date.text = "转账时间: ${DateUtils.format(it, "yyyy-MM-dd HH:mm")}"
        }
        // A type matching neither constant leaves tv_type with its layout text.
        if (type == TransferDetailFragment.cbpType) {
            tv_type.text = "易贝转账"
        } else if (type == TransferDetailFragment.cashType) {
            tv_type.text = "现金转账"
        }
        // The as? casts make a tap do nothing if the parent is not TransferDetailFragment or its
        // presenter is null.
        btn_confirm.setOnClickListener {
            (parentFragment as? TransferDetailFragment)?.presenter?.recieveTransfer()
        }
        tv_return.setOnClickListener {
            (parentFragment as? TransferDetailFragment)?.presenter?.refundTransfer()
        }
    }

    override fun initData() {
    }
}
