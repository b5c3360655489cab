/*
 * Collects pictures from the image picker, starts an upload for each one as soon as it is picked,
 * and submits the list of uploaded URLs. submitAfterUpload records that submit was pressed before
 * every upload had finished. uploadOncePicSuccess then submits once no item lacks an uploadUrl,
 * and uploadError clears the flag. After a successful submit, the host activity receives status 1
 * with the URLs.
 */
package com.zalletia.hobay.function.credit2.auth.other.apply

import android.content.Intent
import android.text.TextUtils
import android.widget.TextView
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.credit.AuthStatusInfo
import com.zalletia.hobay.function.credit2.auth.other.IAuthOther
import com.zalletia.hobay.utils.ImagePickerHelper
import com.zalletia.hobay.utils.ToastUtils

/**
 * The form of other qualifications: pictures of the certificates, picked from the phone, uploaded
 * and sent for review.
 */
class AuthOtherFormFragment : BaseFragment(), IAuthOtherApply.IAuthOtherApplyView {

    /**
     * Created with the fragment but attached to this view only when bindRxPresenter runs.
     */
    private val presenter = AuthOtherApplyPresenter()
    /**
     * Every picked picture, in order. An item counts as uploaded once its uploadUrl is not empty.
     */
    private val items = ArrayList<ImageItem>()
    private var submitAfterUpload = false

    override fun bindRxPresenter(): AuthOtherApplyPresenter {
        presenter.attachView(this)
        return presenter
    }

    override fun getLayoutResId(): Int = R.layout.frag_auth_other_form

    override fun configViews() {
        requireView().findViewById<TextView>(R.id.tv_pick).setOnClickListener {
            // The picked items come back to onActivityResult under REQ_PICK.
            ImagePickerHelper.pickImage(this, 9, true, REQ_PICK)
        }
        requireView().findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            if (items.isEmpty()) {
                ToastUtils.show("请先选择资质图片")
            } else if (items.any { TextUtils.isEmpty(it.uploadUrl) }) {
                // Sent once every picture is uploaded; the failed ones are sent again.
                submitAfterUpload = true
                // Items still uploading are skipped, so no picture is sent twice. With three
                // pictures, one done, one uploading and one failed, only the failed one is
                // uploaded again.
                items.filter { TextUtils.isEmpty(it.uploadUrl) && !it.uploading }.forEach { presenter.uploadPic(it, 1048576) }
            } else {
                presenter.submit(items.mapTo(ArrayList()) { it.uploadUrl })
            }
        }
        showCount()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        @Suppress("UNCHECKED_CAST")
        val picked = data?.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS) as? ArrayList<ImageItem>
        // New picks are appended, so picking again adds to the list rather than replacing it.
        // Items without a path are dropped.
        if (requestCode == REQ_PICK && resultCode == ImagePicker.RESULT_CODE_ITEMS && picked != null) {
            picked.filter { !TextUtils.isEmpty(it.path) }.forEach {
                items.add(it)
                presenter.uploadPic(it, 1048576)
            }
            showCount()
        }
    }

    override fun uploadOncePicSuccess() {
        // Runs after each finished upload, but submits only when the user asked for it and no URL
        // is still empty.
        if (submitAfterUpload && items.none { TextUtils.isEmpty(it.uploadUrl) }) {
            submitAfterUpload = false
            presenter.submit(items.mapTo(ArrayList()) { it.uploadUrl })
        }
    }

    /**
     * Without a pending submit, a failed upload shows nothing. The item keeps its empty URL and is
     * uploaded again on the next submit.
     */
    override fun uploadError(item: ImageItem?) {
        if (submitAfterUpload) {
            submitAfterUpload = false
            ToastUtils.show("上传图片出错, 请重试")
        }
    }

    private fun showCount() {
        requireView().findViewById<TextView>(R.id.tv_count).text = "已选择${items.size}张图片"
    }

    override fun submitScs(urls: MutableList<String>) {
        ToastUtils.show("提交成功，请等待审核")
        (activity as? IAuthOther.IAuthOtherView)?.getStatusScs(AuthStatusInfo().apply {
            status = 1
            this.urls.addAll(urls)
        })
    }

    override fun submitFail() {
    }

    companion object {
        private const val REQ_PICK = 0x31
    }
}
