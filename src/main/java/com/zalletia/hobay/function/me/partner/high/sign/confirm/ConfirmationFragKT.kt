/*
 * Shows a web page for a partner to read and sign, collects a signature through a dialog, and
 * hands it to the presenter for upload. initData first sets the presenter's agent type and loads
 * the page. A successful upload then swaps the page for the returned image.
 */
package com.zalletia.hobay.function.me.partner.high.sign.confirm

import android.app.Activity
import android.text.TextUtils
import android.view.View
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.function.me.partner.PartnerWebSettings
import com.zalletia.hobay.function.me.partner.high.dialog.SignDialog
import com.zalletia.hobay.function.webview.H5Utils
import com.zalletia.hobay.utils.AppConfig
import com.zalletia.hobay.utils.SpHelper
import com.zalletia.hobay.utils.image.ImageLoader
import kotlinx.android.synthetic.main.frag_sign_confirmation.*

class ConfirmationFragKT : BaseFragment(), ConfirmationContract.View {
    // Created with this fragment as its view, so upload results come back to uploadSuccess.
    private val presenter = ConfirmationPresenter(this)
    private lateinit var signDialog: SignDialog

    override fun bindRxPresenter() = presenter

    override fun getLayoutResId(): Int = R.layout.frag_sign_confirmation

    override fun configViews() {
        signDialog = SignDialog(mBaseActivity)
        // Each signature drawn in the dialog is uploaded as a bitmap with type 2.
        signDialog.setCallback {
            presenter.upload(it, 2)
        }
        btn_save.setOnClickListener {
            signDialog.show()
        }
        PartnerWebSettings.initWebView(wv, mBaseActivity)
    }

    override fun initData() {
        // Maps the stored partner type to the presenter's agent type: 3 gives 2, 4 gives 3, and
        // any other value keeps 1.
        val type = SpHelper.getInstance().getInt("partnerType")
        var agentType = 1
        when (type) {
            3 -> agentType = 2
            4 -> agentType = 3
        }
        presenter.agentType = agentType
        val uri = AppConfig.H5_BASE_URL + "confirmationView"
        val url = H5Utils.injectIsParams(uri)
        wv.loadUrl(url)
    }
    override fun uploadSuccess(imageUrl: String) {
        // The result is set to OK before the URL check, so the host activity sees success even for
        // an empty URL. Only a non-empty URL hides the page and buttons and shows the signed
        // image.
        mBaseActivity.setResult(Activity.RESULT_OK)
        if (!TextUtils.isEmpty(imageUrl)) {
            bottom.visibility = View.GONE
            btn_save.visibility = View.GONE
            wv.visibility = View.GONE
            pv.visibility = View.VISIBLE
            ImageLoader.loadImage(pv, imageUrl)
        }
    }

    override fun onDestroyView() {
        // The safe call skips destroy when the synthetic view lookup returns null.
        wv?.destroy()
        super.onDestroyView()
    }
}
