/*
 * Hosts the proof-authentication page, which can open with a status record passed in by the
 * caller. When none was passed, it fetches one through the presenter, then swaps in the child page
 * that ProofFactory picks. The two start helpers build the same "args_status" bundle, leaving it
 * null when there is no status, and differ only in whether a request code is used to get a result
 * back.
 */
package com.zalletia.hobay.function.credit2.auth.person.proof

import android.os.Bundle
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.credit.AuthStatusInfo

/**
 * 资质认证
 */
class ProofFrag : BaseFragment(), IProof.View {

    companion object {

        @JvmStatic
        fun start(act: BaseActivity, status: AuthStatusInfo? = null) {
            val title = act.getString(R.string.auth_proof)
            val bundle = status?.let {
                Bundle().apply { putParcelable("args_status", it) }
            }
            act.startFragment(title, ProofFrag::class.java, bundle)
        }

        @JvmStatic
        fun start(act: BaseFragment, req: Int, status: AuthStatusInfo? = null) {
            val title = act.getString(R.string.auth_proof)
            val bundle = status?.let {
                Bundle().apply { putParcelable("args_status", it) }
            }
            act.startFragmentForResult(title, ProofFrag::class.java, bundle, req)
        }

    }

    /**
     * 初始化 Presenter & 依附
     */
    private val presenter by lazy { ProofPresenter().apply { attachView(this@ProofFrag) } }

    override fun getLayoutResId(): Int = R.layout.act_frame_layout

    override fun bindRxPresenter(): ProofPresenter = presenter

    override fun configViews() {

    }

    override fun initData() {
        // The key must match the one the start helpers use, and a missing bundle or record
        // triggers a network fetch instead.
        val status: AuthStatusInfo? = arguments?.getParcelable("args_status")
        if (status == null) {
            presenter.getStatus()
        } else {
            getStatusScs(status)
        }
    }

    /**
     * 资料认证审核状态
     */
    override fun getStatusScs(result: AuthStatusInfo?) {
        // Replacing rather than adding keeps a single child in the container each time a status is
        // delivered.
        childFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.input_method_enter, R.anim.input_method_exit)
                .replace(cn.tanpinhui.R.id.fl_container, ProofFactory.create(result))
                .commit()
    }

    override fun getStatusFail() {

    }
}
