package com.zalletia.hobay.function.me.partner.high.sign.confirm

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import com.zalletia.hobay.R
import com.zalletia.hobay.base.CommonActivity
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.config.Environmental
import com.zalletia.hobay.data.response.me.partner.PartnerDocsResp
import com.zalletia.hobay.function.me.partner.high.dialog.SignDialog
import com.zalletia.hobay.utils.SpHelper
import com.zalletia.hobay.utils.codec.Base64Utils

/**
 * The partner's service contract: its pages (base64 pictures from the server), kept in the
 * gallery by 保存; 签署合同 signs it on the signature pad (again, when the last signature was
 * refused), then the confirmation letter is signed (ConfirmationFragKT).
 */
class ContractFragment : BaseFragment(), ConfirmationContract.View, CommonActivity.OnMenuRightClickListener {
    private val presenter = ConfirmationPresenter(this)
    private lateinit var signDialog: SignDialog

    override fun bindRxPresenter() = presenter

    override fun getLayoutResId(): Int = R.layout.frag_contract

    override fun configViews() {
        signDialog = SignDialog(mBaseActivity)
        // The contract is signed with type 1.
        signDialog.setCallback {
            presenter.upload(it, 1)
        }
        requireView().findViewById<Button>(R.id.btn_sign).setOnClickListener {
            signDialog.show()
        }
    }

    override fun initData() {
        // The agent type as ConfirmationFragKT reads it, and the contract of that type as
        // ConfirmationPresenter.saveProtocol asks for it.
        presenter.agentType = when (SpHelper.getInstance().getInt("partnerType")) {
            3 -> 2
            4 -> 3
            else -> 1
        }
        val type = when (presenter.agentType) {
            2 -> 1
            3 -> 3
            else -> 5
        }
        // 2: the last signature was refused, so this one replaces it.
        presenter.request(presenter.api().checkConfirmationStatus(), BasePresenter.SuccessCallback2<Int> {
            presenter.isAgainSign = it == 2
        }, false)
        presenter.request(presenter.api().downloadPartnerProtocol(type), BasePresenter.SuccessCallback2<PartnerDocsResp> {
            val pages = requireView().findViewById<LinearLayout>(R.id.ll_pages)
            pages.removeAllViews()
            it?.baseStr?.forEach { page ->
                val bytes = Base64Utils.decode(page)
                val image = ImageView(mBaseActivity)
                image.adjustViewBounds = true
                image.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
                pages.addView(image, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            }
        }, true)
    }

    override fun uploadSuccess(imageUrl: String) {
        startFragmentForResult(Environmental.resetPartnerName("焕商确认函"), ConfirmationFragKT::class.java, null, 0)
    }

    override fun getMenuRightTitle(): String = getString(R.string.save)

    override fun onMenuRightClick(item: View?) {
        presenter.saveProtocol()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The confirmation letter is signed: the notice closes too.
        if (resultCode == Activity.RESULT_OK) {
            mActivity.setResult(resultCode)
            finish()
        }
    }
}
