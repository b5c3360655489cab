/*
 * Shows the partner certificate: initData sends one request through a BasePresenter bound to this
 * fragment in createPresenter, and its callback fills the name, the note and the picture.
 */
package com.zalletia.hobay.function.me.partner.high.identity

import android.widget.ImageView
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.me.partner.PartnerCertificationResp
import com.zalletia.hobay.utils.image.ImageLoader

/**
 * The partner's qualification (焕商资质): the certificate the platform issued to him.
 */
class PartnerIdentityActivity : BaseFragment() {

    private val presenter = BasePresenter<PartnerIdentityActivity>()

    override fun getLayoutResId(): Int = R.layout.frag_partner_identity

    /**
     * Attaches the view first, so the presenter is bound to this fragment before any request runs.
     */
    override fun createPresenter(): BasePresenter<*> {
        presenter.attachView(this)
        return presenter
    }

    override fun initData() {
        presenter.request(presenter.api().partnerCertification, BasePresenter.SuccessCallback2<PartnerCertificationResp> {
            // A null response leaves the views as the layout defines them.
            it ?: return@SuccessCallback2
            requireView().findViewById<TextView>(R.id.tv_name).text = it.name
            requireView().findViewById<TextView>(R.id.tv_desc).text = it.note
            ImageLoader.load(requireView().findViewById<ImageView>(R.id.iv_pic), it.imgUrl)
        }, true)
    }
}
