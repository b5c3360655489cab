/*
 * Hosts the business-card photo auth screen. initData fetches the current status through the
 * presenter, and a successful result swaps the fragment chosen by AuthBasinsFactory into the
 * layout's container, while a failed fetch changes nothing. The start helpers open this fragment
 * under the bisns_card_photo title, and the second one adds a request code and an optional status
 * argument.
 */
package com.zalletia.hobay.function.credit2.auth.person.businesscard

import android.os.Bundle
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.credit.AuthStatusInfo

class CardPhotoAuth : BaseFragment(), AuthBsinsCard.View {

    companion object {

        @JvmStatic
        fun start(act: BaseActivity) {
            act.start(act.getString(R.string.bisns_card_photo), CardPhotoAuth::class.java)
        }

        @JvmStatic
        fun start(act: BaseFragment, req: Int, status: AuthStatusInfo? = null) {
            val bundle = Bundle()
            status?.let { bundle.putParcelable("args_status", it) }
            act.start(act.getString(R.string.bisns_card_photo), CardPhotoAuth::class.java, bundle, req)
        }
    }

    /**
     * Created on first use and attached to this fragment at that point; bindRxPresenter attaches
     * it again.
     */
    private val presenter: AuthBsinsCardPresenter by lazy {
        AuthBsinsCardPresenter().apply { attachView(this@CardPhotoAuth) }
    }

    /** Attached on each new view; BaseFragment detaches it when the view is destroyed. */
    override fun bindRxPresenter(): AuthBsinsCardPresenter = presenter.apply { attachView(this@CardPhotoAuth) }

    override fun getLayoutResId(): Int = R.layout.act_frame_layout

    override fun configViews() {

    }


    override fun initData() {
        presenter.getStatus()
    }


    override fun getStatusScs(status: AuthStatusInfo?) {
        // replace rather than add, so a repeated fetch leaves a single child fragment in
        // fl_container.
        childFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.input_method_enter, R.anim.input_method_exit)
                .replace(cn.tanpinhui.R.id.fl_container, AuthBasinsFactory.create(status))
                .commit()
    }


    override fun getStatusFail() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
