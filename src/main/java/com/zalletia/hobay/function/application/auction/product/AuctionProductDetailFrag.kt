/*
 * Fills and sends the auction form for one goods item. initData picks the mode from infoType:
 * editing asks the presenter for the auction, whose showAuction fills every field and sets
 * productId; publishing takes infoId as productId and only shows the goods' title. publish() reads
 * the fields, stops with a toast on bad prices or times, and then sends either publish or
 * editAuction. publishSuccess closes the activity with RESULT_OK.
 */
package com.zalletia.hobay.function.application.auction.product

import android.app.Activity
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.request.auction.PublishAuctionReq
import com.zalletia.hobay.data.response.productdetail.RspSingleProductInfo
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.ToastUtils
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The auction form of one of the user's goods: start price, bid step, deposit and the time it runs.
 * infoType publishType puts up the goods of infoId; editType loads the auction of infoId and
 * updates it.
 */
class AuctionProductDetailFrag : BaseFragment(), PublishAuctionContract.View {

    private val presenter = PublishAuctionPresenter()

    /**
     * Begin and end times are read with this pattern, to the minute; text that does not parse
     * gives null in time().
     */
    private val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)

    /**
     * Without arguments infoId is 0.
     */
    private val infoId: Long by lazy { arguments?.getLong("infoId") ?: 0 }

    /**
     * Any value other than editType, including a missing argument, is handled as publishing.
     */
    private val infoType: Int by lazy { arguments?.getInt("infoType", publishType) ?: publishType }

    /**
     * In edit mode this stays 0 until showAuction has run, and publish() sends whatever it holds
     * at that moment.
     */
    private var productId = 0L

    override fun getLayoutResId(): Int = R.layout.frag_auction_product_detail

    override fun createPresenter(): BasePresenter<*> {
        presenter.attachView(this)
        return presenter
    }

    override fun configViews() {
        requireView().findViewById<TextView>(R.id.btn_publish).setOnClickListener { publish() }
    }

    override fun initData() {
        if (infoType == editType) {
            presenter.getAuction(infoId)
        } else {
            productId = infoId
            presenter.getProduct(infoId)
        }
    }

    override fun showProduct(product: RspSingleProductInfo) {
        requireView().findViewById<TextView>(R.id.tv_name).text = product.title
    }

    override fun showAuction(req: PublishAuctionReq) {
        productId = req.productId
        requireView().findViewById<TextView>(R.id.tv_name).text = req.name
        edit(R.id.et_start_price).setText(req.startPrice?.toString())
        edit(R.id.et_increase_price).setText(req.increasePrice?.toString())
        edit(R.id.et_bail).setText(req.bail?.toString())
        edit(R.id.et_begin_time).setText(DateUtils.formatDateTime(req.beginTime))
        edit(R.id.et_end_time).setText(DateUtils.formatDateTime(req.endTime))
    }

    private fun edit(id: Int): EditText = requireView().findViewById(id)

    /**
     * Any parse exception is swallowed, so an empty or malformed field yields null just like a
     * missing value.
     */
    private fun time(id: Int): Long? = runCatching { format.parse(edit(id).text.toString().trim())?.time }.getOrNull()

    private fun publish() {
        val req = PublishAuctionReq()
        req.startPrice = edit(R.id.et_start_price).text.toString().toDoubleOrNull()
        req.increasePrice = edit(R.id.et_increase_price).text.toString().toDoubleOrNull()
        // An empty or non-numeric deposit becomes 0.0, while the two prices stay null and stop the
        // publish below.
        req.bail = edit(R.id.et_bail).text.toString().toDoubleOrNull() ?: 0.0
        val begin = time(R.id.et_begin_time)
        val end = time(R.id.et_end_time)
        if (req.startPrice == null || req.increasePrice == null) {
            ToastUtils.show(getString(R.string.auction_price_hint))
            return
        }
        // The end must fall strictly after the begin, so equal times, such as both set to the same
        // minute, are rejected too.
        if (begin == null || end == null || end <= begin) {
            ToastUtils.show(getString(R.string.zero_time_error))
            return
        }
        req.beginTime = begin
        req.endTime = end
        req.productId = productId
        if (infoType == editType) {
            req.id = infoId
            presenter.editAuction(req)
        } else {
            presenter.publish(req)
        }
    }

    /**
     * Only a new publication opens the success page, with the id received here; an edit just shows
     * a toast. Both cases then finish the activity.
     */
    override fun publishSuccess(id: Long) {
        if (infoType != editType) {
            startFragment(getString(R.string.auction_product), PublishAuctionSuccessFragKT::class.java, Bundle().apply { putLong("infoId", id) })
        } else {
            ToastUtils.show(getString(R.string.zero_publish_success))
        }
        mBaseActivity.setResult(Activity.RESULT_OK)
        mBaseActivity.finish()
    }

    companion object {
        const val publishType = 0
        const val editType = 1
    }
}
