package com.zalletia.hobay.function.chat2.transfer.detail

import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.PriceUtils

/**
 * A transfer that is settled one way (accepted, cancelled, sent back): amount, kind, when it was made and
 * when it reached that state (the order flow of status).
 */
abstract class TransferStateFrag : BaseFragment() {
    protected abstract val status: Int

    /** The state's words, given the partner's name. */
    protected abstract fun stateText(sellerName: String?): String

    override fun getLayoutResId(): Int = R.layout.frag_transfer_state

    override fun configViews() {
        val args = arguments ?: return
        val sellerName = args.getString(TransferDetailFragment.sellerNameKey)
        val type = args.getInt(TransferDetailFragment.payTypeKey, -1)
        requireView().findViewById<TextView>(R.id.tv_name).text = stateText(sellerName)
        requireView().findViewById<TextView>(R.id.tv_amount).text = PriceUtils.format(args.getDouble(TransferDetailFragment.payAmountKey))
        requireView().findViewById<TextView>(R.id.tv_type).text = if (type == TransferDetailFragment.cbpType) "易贝转账" else "现金转账"
        requireView().findViewById<TextView>(R.id.tv_date).text = "转账时间: ${DateUtils.format(args.getLong(TransferDetailFragment.createTimeKey), "yyyy-MM-dd HH:mm")}"
        (parentFragment as? TransferDetailFragment)?.let { parent ->
            parent.presenter.queryOrderFlow(status) { flow ->
                flow?.createTime?.let {
                    requireView().findViewById<TextView>(R.id.tv_state_date).text = "${getString(R.string.transfer_state_time)}: ${DateUtils.format(it, "yyyy-MM-dd HH:mm")}"
                }
            }
        }
    }

    override fun initData() {
    }
}
