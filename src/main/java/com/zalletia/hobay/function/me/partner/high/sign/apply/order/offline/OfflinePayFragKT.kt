/*
 * Collects payment-proof images in a grid adapter, uploads them, then submits their URLs with the
 * order type, address and invoice fields taken from the fragment arguments. Pressing submit starts
 * the upload. Once uploadPicSuccess is called, it calls presenter.submit, and submitSuccess then
 * posts a bus event, opens the check-state screen and closes the activity. Picked images arrive
 * through onActivityResult and are appended to the same adapter that submit reads. The keys that
 * start writes into the bundle must match the keys read back in configViews and uploadPicSuccess.
 */
package com.zalletia.hobay.function.me.partner.high.sign.apply.order.offline

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.event.RxBus
import com.zalletia.hobay.function.me.commentary.publish.SelectImageAdapter
import com.zalletia.hobay.function.me.commentary.publish.SelectImageListener
import com.zalletia.hobay.function.me.partner.check.CheckStateFragment
import com.zalletia.hobay.general.DIYItemDecoration
import com.zalletia.hobay.utils.ImagePickerHelper
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.getDp
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

class OfflinePayFragKT : BaseFragment(), OfflineContract.View {

    /**
     * Holds the picked images: onActivityResult appends to it and submit reads from it.
     */
    private val adapter = SelectImageAdapter(3)
    private val presenter = OfflinePresenter(this)

    override fun bindRxPresenter(): OfflinePresenter {
        return presenter
    }

    override fun getLayoutResId() = R.layout.frag_offline_pay

    override fun initData() {
        // The !! throws if the fragment has no view when this runs.
        view!!.findViewById<Button>(R.id.btn_submit).setOnClickListener { submit() }
    }

    override fun configViews() {
        adapter.setHint("上传凭证\n(最多3张)")
        adapter.setOnSelectImageListener(object : SelectImageListener {
            override fun selectPic(position: Int) {
                // The picker's result is handled in onActivityResult under
                // ImagePickerHelper.REQUEST_CODE_PICK.
                ImagePickerHelper.openImagePicker(mFragment, position, true)
            }
        })


        // If the arguments or the key are missing, the price falls back to 0.0; for example,
        // start(act, 99.5, type) stores 99.5 under payVipMoney, and that value is formatted here.
        view!!.findViewById<TextView>(R.id.tv_pay_money).text = PriceUtils.formatPrice(arguments?.getDouble("payVipMoney") ?: 0.0)
        view!!.findViewById<RecyclerView>(R.id.rv).adapter = adapter

        view!!.findViewById<RecyclerView>(R.id.rv).addItemDecoration(OfflinePayItemDecoration(0, 10.getDp))
    }

    private fun submit() {
        val list = adapter.images
        // An empty selection stops here with a toast, so no upload or order request is sent.
        if (list.size == 0) {
            ToastUtils.show("请提交您的线下付款凭证")
            return
        }

        presenter.uploadPics(list, 300 * 1024)
    }

    override fun uploadPicSuccess(items: List<ImageItem>?, tag: Int) {

        val list = ArrayList<String>()
        // If items is null, the URL list stays empty and is still submitted.
        items?.forEach {
            list.add(it.uploadUrl)
        }

        // -1 marks a missing address id
        val addressId: Long? = arguments?.getLong(ARGS_ADDRESS_ID, -1).let { if (it == -1L) null else it }
        val title: String? = arguments?.getString(ARGS_TITLE)
        val number: String? = arguments?.getString(ARGS_NUMBER)
        // If the arguments exist but lack infoId, getInt returns 0, not 17; the 17 applies only
        // when arguments itself is null.
        presenter.submit(arguments?.getInt("infoId") ?: 17, list, addressId, title, number)
    }

    override fun uploadOncePicSuccess() {}

    override fun submitSuccess() {
        // Posts code 6 with value true on the shared bus before the check-state screen opens and
        // this activity finishes.
        RxBus.getInstance().post(6, true)
        CheckStateFragment.start(mBaseActivity)
        finishActivity()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // result of the image picker
            ImagePickerHelper.REQUEST_CODE_PICK -> {
                // The safe cast yields null if the extra is missing or is not an ArrayList, and
                // that null is still handed to addImages.
                val list = data?.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS) as? ArrayList<ImageItem>
                adapter.addImages(list)
            }
        }
    }

    class OfflinePayItemDecoration(space: Int, spanCount: Int) : DIYItemDecoration(space, spanCount) {

        /**
         * Right-edge spacing is drawn for every item, whatever its position.
         */
        override fun shouldDrawRight(itemPos: Int) = true
    }

    companion object {
        @JvmStatic
        val ARGS_ADDRESS_ID = "args_address_id"
        @JvmStatic
        val ARGS_TITLE = "args_title"
        @JvmStatic
        val ARGS_NUMBER = "args_number"

        @JvmStatic
        @JvmOverloads
        fun start(act: BaseActivity, money: Double, type: Int, addressIds: Long? = null, title: String? = null, number: String? = null) {
            val bundle = Bundle()
            bundle.putDouble("payVipMoney", money)
            bundle.putInt("infoId", type)
            // A null address, title or number leaves its key out of the bundle; uploadPicSuccess
            // then reads the title and number as null, and the address through the -1 default,
            // which also becomes null.
            addressIds?.let { bundle.putLong(ARGS_ADDRESS_ID, it) }
            title?.let { bundle.putString(ARGS_TITLE, it) }
            number?.let { bundle.putString(ARGS_NUMBER, it) }
            act.startFragmentForResult("提交凭证", OfflinePayFragKT::class.java, bundle, 0)
        }
    }

}
