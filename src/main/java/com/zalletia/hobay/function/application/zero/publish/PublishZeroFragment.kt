/*
 * Fills, checks and submits the bargain product form through PublishZeroProductPresenter. initData
 * asks the presenter for the product of the id in the arguments (-1 when there is none), and
 * getInfoSuccess writes that product into the fields. The publish button reads the fields,
 * validates them in a fixed order and calls publish only when all checks pass. On success a toast
 * is shown, ZeroSuccessFragKT is opened and the current activity finishes.
 */
package com.zalletia.hobay.function.application.zero.publish

import android.widget.EditText
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.request.zero.PublishZeroBean
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.ToastUtils
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The form of a bargain (0元购) product: title, price, stock and the time the bargaining runs;
 * with an id in the arguments the product is loaded and updated instead of published anew.
 */
class PublishZeroFragment : BaseFragment(), PublishZeroProductContract.IView {

    private val presenter: PublishZeroProductPresenter by lazy { PublishZeroProductPresenter(this) }

    /**
     * Times must be typed in exactly this pattern, for example "yyyy-MM-dd HH:mm" filled with
     * digits. Text of any other shape fails to parse.
     */
    private val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)

    override fun getLayoutResId(): Int = R.layout.frag_publish_zero

    override fun bindRxPresenter(): PublishZeroProductPresenter = presenter

    override fun configViews() {
        requireView().findViewById<TextView>(R.id.btn_publish).setOnClickListener { publish() }
    }

    override fun initData() {
        // Missing arguments and a missing key both give -1.
        presenter.getInfo(arguments?.getLong(ARGS_ID, -1) ?: -1)
    }

    private fun text(id: Int): String = requireView().findViewById<EditText>(id).text.toString().trim()

    private fun publish() {
        val bean = PublishZeroBean()
        bean.title = text(R.id.et_title)
        bean.price = text(R.id.et_price).toDoubleOrNull()
        // Non-numeric stock becomes 0, which the stock check below rejects.
        bean.stock = text(R.id.et_stock).toIntOrNull() ?: 0
        // parse throws ParseException on bad text; runCatching turns that into null so the time
        // check reports it.
        val begin = runCatching { format.parse(text(R.id.et_begin_time))?.time }.getOrNull()
        val end = runCatching { format.parse(text(R.id.et_end_time))?.time }.getOrNull()
        // Only the first failing check shows a toast. End must be strictly after begin, so equal
        // times are rejected.
        when {
            bean.title.isNullOrEmpty() -> ToastUtils.show(getString(R.string.please_input_product_title))
            bean.price == null -> ToastUtils.show(getString(R.string.please_input_product_price))
            bean.stock <= 0 -> ToastUtils.show(getString(R.string.please_input_product_number))
            begin == null || end == null || end <= begin -> ToastUtils.show(getString(R.string.zero_time_error))
            else -> {
                bean.beginTime = begin
                bean.endTime = end
                presenter.publish(bean)
            }
        }
    }

    override fun publishSuccess() {
        ToastUtils.show(getString(R.string.zero_publish_success))
        mBaseActivity.startFragment(getString(R.string.publish_zero), ZeroSuccessFragKT::class.java)
        // Finishing after startFragment closes the form behind the success screen.
        mBaseActivity.finish()
    }

    override fun getInfoSuccess(bean: PublishZeroBean?) {
        // A null bean leaves the form empty.
        bean ?: return
        requireView().findViewById<EditText>(R.id.et_title).setText(bean.title)
        // A null price gives setText(null), which shows an empty field.
        requireView().findViewById<EditText>(R.id.et_price).setText(bean.price?.toString())
        requireView().findViewById<EditText>(R.id.et_stock).setText(bean.stock.toString())
        requireView().findViewById<EditText>(R.id.et_begin_time).setText(DateUtils.formatDateTime(bean.beginTime))
        requireView().findViewById<EditText>(R.id.et_end_time).setText(DateUtils.formatDateTime(bean.endTime))
    }

    companion object {
        const val ARGS_ID = "args_id"
    }
}
