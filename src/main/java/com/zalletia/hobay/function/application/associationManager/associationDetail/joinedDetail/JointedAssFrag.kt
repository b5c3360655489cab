/*
 * Shows one joined association: its name, the membership name, the fee, the review state and the
 * apply and decision times. start packs the association id into the arguments and opens the
 * fragment. bindRxPresenter reads the id back, builds the presenter and attaches it. initData uses
 * that presenter to request the details, and the reply fills the layout in
 * getMyAddAssociationDetailsSuccess.
 */
package com.zalletia.hobay.function.application.associationManager.associationDetail.joinedDetail

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.association.MyAddAssociationDetails
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.ToastUtils

class JointedAssFrag : BaseFragment(), JoinedAssContract.View {
    companion object Factory {
        @JvmStatic
        val ID = "id"

        @JvmStatic
        fun start(baseFragment: BaseFragment, id: Long) {
            val bundle = Bundle()
            bundle.putLong(ID, id)
            baseFragment.startFragment(
                baseFragment.getString(R.string.joined_association),
                JointedAssFrag::class.java,
                bundle,
                0
            )
        }
    }

    /**
     * Set only in bindRxPresenter, and initData relies on it being set there.
     */
    lateinit var presenter: JoinedAssPresenter
    override fun getLayoutResId(): Int {
        return R.layout.frag_joined_ass
    }

    override fun initData() {
        presenter.getMyAddAssociationDetails()
    }

    override fun configViews() {
    }

    override fun bindRxPresenter(): BasePresenter<*>? {
        // -1 marks a missing id: it is the default when the key is absent and the fallback when
        // there are no arguments.
        val id = arguments?.getLong(ID, -1L) ?: -1L
        if (id == -1L) {
            ToastUtils.showToast("获取数据失败, 请重试")
            showError()
            // When the id is missing, no presenter is built and the base class result is returned
            // instead.
            return super.bindRxPresenter()
        }
        presenter = JoinedAssPresenter(id)
        presenter.attachView(this)
        return presenter
    }

    override fun getMyAddAssociationDetailsSuccess(data: MyAddAssociationDetails) {
        requireView().findViewById<TextView>(R.id.tv_association_name).text = data.result?.userWithCompany?.userCompany?.name
        requireView().findViewById<TextView>(R.id.tv_member_name).text = data.result?.recruitMember?.name
        // The formatted price is followed by a fixed currency suffix.
        requireView().findViewById<TextView>(R.id.tv_join_fee).text = "${PriceUtils.formatPrice(data.result?.recruitMember?.price)}易贝"
        // 2: passed, -1: refused, anything else: still under review
        when (data.result?.status) {
            2 -> {
                requireView().findViewById<TextView>(R.id.tv_current_state).text = getString(R.string.association_passed)
                requireView().findViewById<TextView>(R.id.tv_passed_time_left).setText(R.string.passed_time)
            }
            -1 -> {
                requireView().findViewById<TextView>(R.id.tv_current_state).text = getString(R.string.association_refuse)
                requireView().findViewById<TextView>(R.id.tv_passed_time_left).setText(R.string.refuse_time)
            }
            else -> {
                requireView().findViewById<TextView>(R.id.tv_current_state).text = getString(R.string.association_is_checking)
                // A pending application has no decision time, so the decision-time value, its
                // label and the divider are hidden.
                requireView().findViewById<TextView>(R.id.tv_passed_time).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_passed_time_left).visibility = View.GONE
                requireView().findViewById<View>(R.id.v_divider_passed).visibility = View.GONE
            }
        }
        // Each let runs only when result is non-null, so a null result leaves both time fields
        // unchanged.
        data.result?.let {
            requireView().findViewById<TextView>(R.id.tv_apply_time).text = DateUtils.format(it.createTime)
        }
        data.result?.let {
            // updateTime is written even while under review, when this view has been hidden above.
            requireView().findViewById<TextView>(R.id.tv_passed_time).text = DateUtils.format(it.updateTime)
        }
    }
}
