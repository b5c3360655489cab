/*
 * Shows the result of an association application: either a pending screen with a back button, or a
 * failure screen with the reason and a button to apply again. start packs an optional
 * AssociationApplyStatus into the arguments, and initData reads it back, falling back to the
 * pending screen when none was passed.
 */
package com.zalletia.hobay.function.application.associationManager.me.status

import android.os.Bundle
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.association.AssociationApplyStatus
import com.zalletia.hobay.function.application.associationManager.recruitMember.completeAssInfo.CompleteAssociationInfoFragment
import kotlinx.android.synthetic.main.frag_association_status.*

class AssociationStatusFrag : BaseFragment() {


    companion object Factory {
        @JvmStatic
        fun start(baseAct: BaseActivity, status: AssociationApplyStatus? = null) {
            val bundle = Bundle()
            // A null status is not stored, and initData treats its absence as pending.
            status?.let { bundle.putParcelable("data", it) }
            baseAct.startFragment(baseAct.getString(R.string.system_hint), AssociationStatusFrag::class.java, bundle)

        }
    }

    override fun getLayoutResId() = R.layout.frag_association_status


    override fun initData() {
        // setData returns Unit, so the elvis branch runs only when the "data" argument is missing,
        // never after setData.
        arguments?.getParcelable<AssociationApplyStatus>("data")?.run { setData(this) } ?: run {
            // 待审核状态
            ivStatus.setBackgroundResource(R.drawable.ic_review_ing)
            tvStatus.text = "协会资质审核中"
            tvActing.text = "返回"
            tvActing.setOnClickListener { close() }
            tvDetail.text = "审核已提交，工作人员正在为您审核"
        }
    }

    override fun configViews() {
    }

    fun setData(data: AssociationApplyStatus) {
        // 状态 1待审核 2审核通过 3审核失败
        if (data.status == 1) {
            // 待审核状态
            ivStatus.setBackgroundResource(R.drawable.ic_review_ing)
            tvStatus.text = "协会资质审核中"
            tvActing.text = "返回"
            tvActing.setOnClickListener { close() }
            tvDetail.text = "审核已提交，工作人员正在为您审核"
        } else {
            // 审核失败
            ivStatus.setBackgroundResource(R.drawable.ic_review_fail)
            // Any status other than 1 takes this branch, and the detail line shows data.note after
            // the reason label.
            tvStatus.text = "审核未通过"
            tvActing.text = "重新申请"
            tvActing.setOnClickListener {
                // Opens the info form with no prefilled data, then closes this status page.
                CompleteAssociationInfoFragment.start(getBaseActivity(), null)
                close()
            }
            tvDetail.text = "原因:${data.note}"
        }
    }


}
