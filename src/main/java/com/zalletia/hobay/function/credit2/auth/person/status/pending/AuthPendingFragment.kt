/*
 * Starts the face verification and, when it passes, sends a certification request of type 0 with
 * the ID card front, back and face image URLs it returned. On success it asks the hosting activity
 * through IAuthContainer to reload the status, which replaces this page with the one for the new
 * status. The verification presenter is detached when the view is destroyed.
 */
package com.zalletia.hobay.function.credit2.auth.person.status.pending

import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.request.credit.ReqAuthCompanyInfo
import com.zalletia.hobay.function.credit2.auth.person.IAuthContainer
import com.zalletia.hobay.function.credit2.auth.person.authstatus.AuthPersonalOtherPresenter
import com.zalletia.hobay.function.credit2.auth.person.authstatus.IAuthPersonalOther
import com.zalletia.hobay.utils.FastClickUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.rp.VerifyPresenter
import com.zalletia.hobay.utils.rp.VerifyUtils
import kotlinx.android.synthetic.main.frag_auth_person_apply.*

/**
 * The personal certification not yet applied for: the face verification reads the ID card and
 * the face, and its pictures are sent for review.
 */
class AuthPendingFragment : BaseFragment(), IAuthPersonalOther.View {

    private val presenter by lazy { AuthPersonalOtherPresenter().apply { attachView(this@AuthPendingFragment) } }
    // Created lazily with this fragment as its view, and detached in onDestroyView.
    private val verifyPresenter by lazy { VerifyPresenter<IAuthPersonalOther.View>(this) }

    override fun bindRxPresenter(): AuthPersonalOtherPresenter = presenter

    override fun getLayoutResId(): Int = R.layout.frag_auth_person_apply

    override fun configViews() {
        tv_center.text = getString(R.string.province_auth)
        iv_back.setOnClickListener { activity?.onBackPressed() }
        btn_start.setOnClickListener {
            if (FastClickUtils.getInstance().isFastClick) return@setOnClickListener
            // Any verification status other than "1" stops here with the verification's own
            // message, or a default one when it has none, and nothing is sent.
            VerifyUtils().start(mBaseActivity, verifyPresenter) { result ->
                if (result.verifyStatus != VERIFY_PASSED) {
                    ToastUtils.show(result.verifyMessage ?: "人脸识别未通过，请重试")
                    return@start
                }
                presenter.submit(ReqAuthCompanyInfo().apply {
                    type = TYPE_ID_CARD
                    // The three URLs come straight from the verification result and are sent
                    // without any check here.
                    legalPersonIdcardImageFont = result.frontImageUrl
                    legalPersonIdcardImageBack = result.backImageUrl
                    idCardImageHandImage = result.faceImageUrl
                })
            }
        }
    }

    override fun initData() {
    }

    // Does nothing if the activity does not implement IAuthContainer.
    override fun submitScs(info: ReqAuthCompanyInfo) {
        (activity as? IAuthContainer)?.getStatus()
    }

    // On failure the page stays, so the user can start again.
    override fun submitFail() {
    }

    override fun onDestroyView() {
        // Detached before super.onDestroyView, so the verification presenter does not outlive this
        // fragment's view.
        verifyPresenter.detachView()
        super.onDestroyView()
    }

    companion object {
        /** The verification's status when the ID card and the face matched. */
        const val VERIFY_PASSED = "1"
        const val TYPE_ID_CARD = 0
    }
}
