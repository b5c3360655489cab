/*
 * Shows a fixed under-review status screen for quick credit, setting the icon and texts in
 * configViews and sending the apply button to CreditFragment.
 */
package com.zalletia.hobay.function.credit2.quick

import android.widget.ImageView
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.function.credit2.CreditFragment
import com.ruffian.library.widget.RTextView

class QuickCreditStatusFragment : BaseFragment() {

    override fun configViews() {
        // Views are looked up through requireView, so configViews must run after the layout from
        // getLayoutResId is inflated.
        requireView().findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.ic_review_ing)
        requireView().findViewById<TextView>(R.id.tvStatus).apply {
            text = "授信审核中"
        }
        requireView().findViewById<TextView>(R.id.tvDescription).apply {
            text = "工作人员正在审核中，请耐心等待..."
        }
        requireView().findViewById<RTextView>(R.id.tvApply).apply {
            setOnClickListener {
                // Opens CreditFragment titled with the barter_credit string.
                startFragment(getString(R.string.barter_credit), CreditFragment::class.java)
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_quick_credit_status
    }

    override fun initData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
