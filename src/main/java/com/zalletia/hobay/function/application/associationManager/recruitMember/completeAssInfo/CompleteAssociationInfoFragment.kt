/*
 * Collects the four application fields, optionally prefilled from a body passed by start, and
 * submits a new body built from the trimmed text. start stores the body under DATA, configViews
 * reads it back and wires the button, and submit calls associationCertifyApply. On success it
 * opens the status screen and closes this one.
 */
package com.zalletia.hobay.function.application.associationManager.recruitMember.completeAssInfo

import android.os.Bundle
import android.widget.EditText
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.base.view.BaseView
import com.zalletia.hobay.data.request.assosiation.AssociationCertifyBody
import com.zalletia.hobay.data.response.buassociataion.UpdateAssociationInfo
import com.zalletia.hobay.function.application.associationManager.me.status.AssociationStatusFrag
import com.zalletia.hobay.utils.ToastUtils

/**
 * 成为商协会: the application to run a business association (name, office phone, address,
 * introduction); sent, it waits for review (AssociationStatusFrag).
 */
class CompleteAssociationInfoFragment : BaseFragment() {

    private val presenter = BasePresenter<BaseView>()

    companion object Factory {
        private const val DATA = "data"

        /**
         * @param body the application to fill the form with (one refused before), or null
         */
        @JvmStatic
        fun start(baseAct: BaseActivity, body: AssociationCertifyBody?) {
            val bundle = Bundle()
            // A null body leaves the bundle empty, so configViews skips the prefill.
            body?.let { bundle.putSerializable(DATA, it) }
            baseAct.startFragment("成为商协会", CompleteAssociationInfoFragment::class.java, bundle)
        }
    }

    override fun getLayoutResId() = R.layout.frag_complete_association_info

    override fun createPresenter(): BasePresenter<*> {
        presenter.attachView(this)
        return presenter
    }

    /**
     * requireView throws when no view exists, so this is only used from configViews and from the
     * button's click.
     */
    private fun field(id: Int) = requireView().findViewById<EditText>(id)

    /**
     * A missing argument, or a value of another type, casts to null and leaves the fields empty.
     */
    override fun configViews() {
        (arguments?.getSerializable(DATA) as? AssociationCertifyBody)?.let {
            field(R.id.et_name).setText(it.name)
            field(R.id.et_phone).setText(it.officeTelephone)
            field(R.id.et_address).setText(it.address)
            field(R.id.et_introduce).setText(it.introduce)
        }
        requireView().findViewById<android.view.View>(R.id.btn_submit).setOnClickListener { submit() }
    }

    private fun submit() {
        // A fresh body is built on each submit, so anything the prefilled body held beyond these
        // four fields is not sent.
        val body = AssociationCertifyBody()
        body.name = field(R.id.et_name).text.toString().trim()
        body.officeTelephone = field(R.id.et_phone).text.toString().trim()
        body.address = field(R.id.et_address).text.toString().trim()
        body.introduce = field(R.id.et_introduce).text.toString().trim()
        // Checked after the body is built; the other three fields may go out as empty strings.
        if (body.name.isEmpty()) {
            ToastUtils.show("请输入协会名称")
            return
        }
        // The returned UpdateAssociationInfo is unused; only success matters, which opens the
        // status screen before closing this fragment.
        presenter.request(presenter.api().associationCertifyApply(body), BasePresenter.SuccessCallback2<UpdateAssociationInfo> {
            AssociationStatusFrag.start(getBaseActivity())
            close()
        }, true)
    }

    /**
     * Nothing is loaded here; the form depends only on the arguments read in configViews.
     */
    override fun initData() {
    }
}
