/*
 * Hosts the emergency contact screen as an empty container that swaps in whichever child fragment
 * EmergencyFactory picks. If contact info was passed in the arguments, it is shown at once.
 * Otherwise EmergencyPresenter loads it and reports back through getStatusScs or getStatusFail.
 * The two start helpers open this screen from an activity or a fragment, titled with the emergency
 * contact string.
 */
package com.zalletia.hobay.function.credit2.auth.person.emergency

import android.os.Bundle
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.request.credit.ReqCompanyContactInfo

class EmergencyFrag : BaseFragment(), IEmergency.View2 {
    /**
     * Created lazily and attached to this fragment on first use, so bindRxPresenter and initData
     * share one presenter.
     */
    private val presenter: EmergencyPresenter by lazy { EmergencyPresenter().apply { attachView(this@EmergencyFrag) } }
    override fun bindRxPresenter(): EmergencyPresenter = presenter
    override fun getLayoutResId(): Int = R.layout.act_frame_layout
    override fun initData() {
        val info: ReqCompanyContactInfo? = arguments?.getParcelable(ARGS_STATUS)
        if (info == null)
            presenter.getStatus()
        else
            getStatusScs(info)
    }

    override fun configViews() {
    }

    override fun getStatusScs(status: ReqCompanyContactInfo?) {
        // Each call replaces whatever child is in fl_container, so a later status, such as 1 after
        // a submit, swaps the view in place with the animation.
        childFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.input_method_enter, R.anim.input_method_exit)
                .replace(cn.tanpinhui.R.id.fl_container, EmergencyFactory.create(status))
                .commit()
    }

    /**
     * On failure the container is left empty.
     */
    override fun getStatusFail() {
    }


    companion object {
        private const val ARGS_STATUS = "args_status"
        @JvmStatic
        fun start(act: BaseActivity, info: ReqCompanyContactInfo? = null) {
            val name = act.getString(R.string.emergency_contact)
            val bundle = Bundle()
            // The key is left out when info is null, so initData reads null and fetches the status
            // from the server instead.
            if (info != null)
                bundle.putParcelable(ARGS_STATUS, info)
            act.startFragment(name, EmergencyFrag::class.java, bundle)
        }

        @JvmStatic
        fun start(act: BaseFragment, req: Int, info: ReqCompanyContactInfo? = null) {
            val name = act.getString(R.string.emergency_contact)
            val bundle = Bundle()
            if (info != null)
                bundle.putParcelable(ARGS_STATUS, info)
            act.startFragment(name, EmergencyFrag::class.java, bundle, req)
        }
    }
}
