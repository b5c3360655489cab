/*
 * Shows the result of a submitted proof. The status and reason come from the "args_status"
 * argument, while the pictures are fetched by the presenter for the proof type. Subclasses change
 * the type and the host that reApply sends the user back to.
 */
package com.zalletia.hobay.function.credit2.auth.person.businesscard.status

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.credit.AuthStatusInfo
import com.zalletia.hobay.function.credit2.auth.person.authstatus.AuthPersonalOtherStatus
import com.zalletia.hobay.function.credit2.auth.person.authstatus.IAuthPersonalStatus
import com.zalletia.hobay.function.credit2.auth.person.businesscard.AuthBsinsCard
import com.zalletia.hobay.utils.getDp
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.utils.setGone
import kotlinx.android.synthetic.main.frag_auth_proof_status.*

/**
 * The business card sent: under review, verified or refused (with the reason and a new
 * application), and the pictures sent.
 */
open class AuthArgsFragment : BaseFragment(), IAuthPersonalStatus.View {

    // Proof type passed to getImg; ProofStatusFragment overrides it with its own type.
    protected open val type = AuthFragment.TYPE_BUSINESS_CARD

    private val presenter by lazy { AuthPersonalOtherStatus().apply { attachView(this@AuthArgsFragment) } }

    override fun bindRxPresenter(): AuthPersonalOtherStatus = presenter

    override fun getLayoutResId(): Int = R.layout.frag_auth_proof_status

    override fun configViews() {
        val info = arguments?.getParcelable<AuthStatusInfo>("args_status")
        // Status 1 reads as under review and 2 as verified; any other value, including a missing
        // argument, reads as refused.
        tv_status.text = when (info?.status) {
            1 -> "审核中，请耐心等待"
            2 -> "已验证"
            else -> "未通过审核"
        }
        // The reason is filled only for status -1, and a null reason falls back to 未知.
        tv_reason.text = if (info?.status == -1) "原因：${info?.reason ?: "未知"}" else ""
        // The re-apply button stays visible only for status -1; every other status hides it.
        setGone(info?.status != -1, btn_re_apply)
        btn_re_apply.setOnClickListener { reApply() }
    }

    override fun initData() {
        presenter.getImg(type)
    }

    /** Shows the form again in the page's host. */
    protected open fun reApply() {
        (parentFragment as? AuthBsinsCard.View)?.getStatusScs(null)
    }

    // Rebuilds the list on each answer: old views are cleared, then one full-width image 160dp
    // high is added per URL, in order. An empty list leaves the area empty.
    override fun getImgScs(urls: MutableList<String>) {
        ll_images.removeAllViews()
        urls.forEach {
            val image = ImageView(mBaseActivity)
            image.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getDp(160))
            image.contentDescription = it
            ImageLoader.load(image, it)
            ll_images.addView(image)
        }
    }

    // A failed load leaves the images as they are.
    override fun getImgFail() {
    }
}
