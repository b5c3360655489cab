/*
 * Form for one photo of a proof. Picking a photo uploads it at once, and submit sends the uploaded
 * URL with the proof type. A tap on submit before that upload has finished sets submitAfterUpload,
 * and uploadOncePicSuccess then sends it. On success the activity result is set and a status of 1
 * with the URLs goes to the host through showStatus; subclasses change the type, result code, tip
 * and host.
 */
package com.zalletia.hobay.function.credit2.auth.person.businesscard.status

import android.content.Intent
import android.text.TextUtils
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.request.credit.ReqAuthCompanyInfo
import com.zalletia.hobay.data.response.credit.AuthStatusInfo
import com.zalletia.hobay.function.credit2.auth.person.authstatus.AuthPersonalOtherPresenter
import com.zalletia.hobay.function.credit2.auth.person.authstatus.IAuthPersonalOther
import com.zalletia.hobay.function.credit2.auth.person.businesscard.AuthBsinsCard
import com.zalletia.hobay.utils.FastClickUtils
import com.zalletia.hobay.utils.ImagePickerHelper
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.image.ImageLoader
import kotlinx.android.synthetic.main.frag_auth_proof_form.*
import java.io.File

/**
 * The business card not yet verified: a photo of it, uploaded and sent for review.
 */
open class AuthFragment : BaseFragment(), IAuthPersonalOther.View {

    /** The kind of proof the pictures are sent as. */
    protected open val type = TYPE_BUSINESS_CARD
    /** The result the page reports to the certification's page (AuthScsFrag). */
    protected open val resultCode = 103
    /**
     * Text shown above the picture; subclasses replace it.
     */
    protected open val tip = "请上传本人名片照片，名片上的姓名需与实名认证一致"

    private val presenter by lazy { AuthPersonalOtherPresenter().apply { attachView(this@AuthFragment) } }
    /**
     * The last picture picked; an empty uploadUrl is treated as not uploaded yet.
     */
    private var picItem: ImageItem? = null
    /**
     * True while a submit is waiting for the current picture's upload; a new pick or an upload
     * error clears it.
     */
    private var submitAfterUpload = false

    override fun bindRxPresenter(): AuthPersonalOtherPresenter = presenter

    override fun getLayoutResId(): Int = R.layout.frag_auth_proof_form

    override fun configViews() {
        tv_tip.text = tip
        iv_pic.setOnClickListener { ImagePickerHelper.pickImage(this, 1, false, REQ_PIC) }
        btn_submit.setOnClickListener {
            // Taps that come too fast after the last one are dropped, so one click sends at most
            // one request.
            if (FastClickUtils.getInstance().isFastClick) return@setOnClickListener
            val item = picItem
            if (item == null) {
                ToastUtils.show("请先选择图片")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(item.uploadUrl)) {
                // Sent once the picture is uploaded
                submitAfterUpload = true
                // If this picture is already uploading, only the flag is set and that upload's
                // success submits. Otherwise a new upload starts, for example after an earlier one
                // failed.
                if (!item.uploading) presenter.uploadPic(item, 1048576)
            } else {
                submit(item.uploadUrl)
            }
        }
    }

    override fun initData() {
    }

    private fun submit(url: String) {
        presenter.submit(ReqAuthCompanyInfo().apply {
            type = this@AuthFragment.type
            images = arrayListOf(url)
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results of this fragment's picker request that carry items are handled.
        if (requestCode != REQ_PIC || resultCode != ImagePicker.RESULT_CODE_ITEMS) return
        // Only the first picked item is used; a missing list or a path-less item shows an error
        // and keeps the previous picture.
        @Suppress("UNCHECKED_CAST")
        val image = (data?.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS) as? ArrayList<ImageItem>)?.firstOrNull()
        if (image == null || TextUtils.isEmpty(image.path)) {
            ToastUtils.show("选择图片出错, 请重试")
            return
        }
        picItem = image
        // Cleared so a submit pending for the previous picture is not sent for this one until the
        // user taps again.
        submitAfterUpload = false
        ImageLoader.loadFile(iv_pic, File(image.path))
        // The upload starts right after the pick, before any tap on submit.
        presenter.uploadPic(image, 1048576)
    }

    override fun uploadOncePicSuccess() {
        val url = picItem?.uploadUrl
        // The flag is cleared before submitting, so a second success callback does not send the
        // proof twice.
        if (submitAfterUpload && !TextUtils.isEmpty(url)) {
            submitAfterUpload = false
            submit(url!!)
        }
    }

    override fun uploadError(item: ImageItem?) {
        // Errors for any picture other than the current one, such as an earlier pick, are ignored.
        if (item == picItem) {
            submitAfterUpload = false
            ToastUtils.show("上传图片出错, 请重试")
        }
    }

    override fun submitScs(info: ReqAuthCompanyInfo) {
        // Reports the result code (103 here, 104 in ProofDefaultFragment) with status 1 under
        // "args_status".
        activity?.setResult(resultCode, Intent().putExtra("args_status", 1))
        showStatus(AuthStatusInfo().apply {
            status = 1
            urls.addAll(info.images)
        })
    }

    /** Shows the new status in the page's host. */
    protected open fun showStatus(status: AuthStatusInfo) {
        (parentFragment as? AuthBsinsCard.View)?.getStatusScs(status)
    }

    /**
     * On failure the form stays, so the user can tap submit again.
     */
    override fun submitFail() {
    }

    companion object {
        const val TYPE_BUSINESS_CARD = 1
        /**
         * Request code that ties onActivityResult to the picker started in configViews.
         */
        private const val REQ_PIC = 0x41
    }
}
