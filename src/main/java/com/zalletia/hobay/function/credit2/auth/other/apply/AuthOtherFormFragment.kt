package com.zalletia.hobay.function.credit2.auth.other.apply

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.utils.ToastUtils

/**
 * The form of other qualifications: pictures of the certificates, picked from the phone, sent for
 * review.
 */
class AuthOtherFormFragment : BaseFragment(), IAuthOtherApply.IAuthOtherApplyView {

    private val presenter = AuthOtherApplyPresenter()
    private val urls = ArrayList<String>()

    override fun bindRxPresenter(): AuthOtherApplyPresenter {
        presenter.attachView(this)
        return presenter
    }

    override fun getLayoutResId(): Int = R.layout.frag_auth_other_form

    override fun configViews() {
        requireView().findViewById<TextView>(R.id.tv_pick).setOnClickListener {
            val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            startActivityForResult(intent, REQ_PICK)
        }
        requireView().findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            if (urls.isEmpty()) {
                ToastUtils.show("请先选择资质图片")
            } else {
                presenter.submit(urls)
            }
        }
        showCount()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode == REQ_PICK && resultCode == Activity.RESULT_OK && uri != null) {
            urls.add(uri.toString())
            showCount()
        }
    }

    private fun showCount() {
        requireView().findViewById<TextView>(R.id.tv_count).text = "已选择${urls.size}张图片"
    }

    override fun submitScs(urls: MutableList<String>) {
        ToastUtils.show("提交成功，请等待审核")
        finishActivity()
    }

    override fun submitFail() {
    }

    companion object {
        private const val REQ_PICK = 0x31
    }
}
