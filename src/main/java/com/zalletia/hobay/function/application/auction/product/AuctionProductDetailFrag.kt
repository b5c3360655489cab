package com.zalletia.hobay.function.application.auction.product

import android.widget.EditText
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.request.auction.PublishAuctionReq
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.ToastUtils
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The auction form of one of the user's goods: start price, bid step, deposit and the time it runs.
 * infoType publishType puts up the goods of infoId; editType loads the auction of infoId and
 * updates it.
 */
class AuctionProductDetailFrag : BaseFragment() {

    private val presenter = BasePresenter<AuctionProductDetailFrag>()

    private val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)

    private val infoId: Long by lazy { arguments?.getLong("infoId") ?: 0 }

    private val infoType: Int by lazy { arguments?.getInt("infoType", publishType) ?: publishType }

    override fun getLayoutResId(): Int = R.layout.frag_auction_product_detail

    override fun createPresenter(): BasePresenter<*> {
        presenter.attachView(this)
        return presenter
    }

    override fun configViews() {
        requireView().findViewById<TextView>(R.id.btn_publish).setOnClickListener { publish() }
    }

    override fun initData() {
        if (infoType != editType) return
        presenter.request(presenter.hobayApi.getEditAuction(infoId), BasePresenter.SuccessCallback2<PublishAuctionReq> {
            it ?: return@SuccessCallback2
            edit(R.id.et_start_price).setText(it.startPrice?.toString())
            edit(R.id.et_increase_price).setText(it.increasePrice?.toString())
            edit(R.id.et_bail).setText(it.bail?.toString())
            edit(R.id.et_begin_time).setText(DateUtils.formatDateTime(it.beginTime))
            edit(R.id.et_end_time).setText(DateUtils.formatDateTime(it.endTime))
        }, true)
    }

    private fun edit(id: Int): EditText = requireView().findViewById(id)

    private fun time(id: Int): Long? = runCatching { format.parse(edit(id).text.toString().trim())?.time }.getOrNull()

    private fun publish() {
        val req = PublishAuctionReq()
        req.startPrice = edit(R.id.et_start_price).text.toString().toDoubleOrNull()
        req.increasePrice = edit(R.id.et_increase_price).text.toString().toDoubleOrNull()
        req.bail = edit(R.id.et_bail).text.toString().toDoubleOrNull()
        val begin = time(R.id.et_begin_time)
        val end = time(R.id.et_end_time)
        if (req.startPrice == null || req.increasePrice == null) {
            ToastUtils.show(getString(R.string.auction_price_hint))
            return
        }
        if (begin == null || end == null || end <= begin) {
            ToastUtils.show(getString(R.string.zero_time_error))
            return
        }
        req.beginTime = begin
        req.endTime = end
        if (infoType == editType) {
            req.id = infoId
            presenter.request(presenter.hobayApi.editAuction(req), BasePresenter.SuccessCallback { done() }, true)
        } else {
            req.productId = infoId
            presenter.request(presenter.hobayApi.publishAuction(req), BasePresenter.SuccessCallback2<Long> { done() }, true)
        }
    }

    private fun done() {
        ToastUtils.show(getString(R.string.zero_publish_success))
        mBaseActivity.finish()
    }

    companion object {
        const val publishType = 0
        const val editType = 1
    }
}
