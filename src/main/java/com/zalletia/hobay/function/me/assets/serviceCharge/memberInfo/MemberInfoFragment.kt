/*
 * onResume fires three independent requests: user details, grade and interests. Grade and
 * interests can arrive in either order. So each callback stores its part and redraws through
 * showInterests, which adds rows only once both are present.
 */
package com.zalletia.hobay.function.me.assets.serviceCharge.memberInfo

import android.widget.LinearLayout
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.main.me.MeUserDetailResp
import com.zalletia.hobay.data.response.me.assets.MemberInterestsResp
import com.zalletia.hobay.data.response.me.assets.RechargeResp2
import com.zalletia.hobay.function.me.assets.serviceCharge.recharge.RechargeHelper
import com.zalletia.hobay.utils.PriceUtils

/**
 * The user's member grade: who, which grade, what was recharged so far and the interests of the
 * grade; recharging the service charge raises it.
 */
class MemberInfoFragment : BaseFragment(), MemberInfoContract.IView {

    private val presenter by lazy { MemberInfoPresenter(this) }
    /**
     * Holds currentGradeId from the grade response. It stays 0 until that arrives, and 0 selects
     * no grade's list.
     */
    private var grade = 0
    private var interests: List<List<MemberInterestsResp>>? = null

    override fun getLayoutId(): Int = R.layout.frag_member_info

    override fun createPresenter(): BasePresenter<*> = presenter

    override fun configViews() {
        requireView().findViewById<TextView>(R.id.tv_recharge).setOnClickListener { RechargeHelper.start(mActivity) }
    }

    override fun onResume() {
        super.onResume()
        presenter.getUserInfo()
        presenter.getMemberGrande()
        presenter.getMemberInterests()
    }

    override fun setUserDetail(resp: MeUserDetailResp) {
        requireView().findViewById<TextView>(R.id.tv_name).text = resp.nickName
    }

    override fun setMemberGrande(data: RechargeResp2) {
        requireView().findViewById<TextView>(R.id.tv_grade).text = data.currentGradeName ?: ""
        requireView().findViewById<TextView>(R.id.tv_total).text = PriceUtils.formatPrice(data.totalRecharge)
        grade = data.currentGradeId
        showInterests()
    }

    /** The interests come as one list a grade, the lowest grade first. */
    override fun setMemberInterests(data: List<List<MemberInterestsResp>>) {
        interests = data
        showInterests()
    }

    private fun showInterests() {
        val list = requireView().findViewById<LinearLayout>(R.id.ll_interests)
        // Cleared first, so each redraw replaces the rows instead of adding to them.
        list.removeAllViews()
        // Grades count from 1 while the list counts from 0, so grade 2 picks index 1. Grade 0, a
        // grade beyond the list size, or no interests yet all give null and leave the list empty.
        val ofGrade = interests?.getOrNull(grade - 1) ?: return
        for (item in ofGrade) {
            val row = TextView(mActivity)
            // Each row is a plain TextView with the name and the value separated by two spaces.
            row.text = String.format("%s  %s", item.name, item.value)
            list.addView(row)
        }
    }
}
