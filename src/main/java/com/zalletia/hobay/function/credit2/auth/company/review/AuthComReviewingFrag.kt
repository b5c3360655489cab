/*
 * Shows the company certification reviewing page, with a status-bar spacer, a fixed reviewing
 * message and buttons that go home or open quick credit. After layout, initData asks the presenter
 * for the user's assets, and setMyAssets uses the reply to set the visibility of the quick credit
 * block ll_quick. One shared click listener routes all four clickable views by their id.
 */
package com.zalletia.hobay.function.credit2.auth.company.review

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.me.assets.MyAssets
import com.zalletia.hobay.event.RxBus
import com.zalletia.hobay.function.chat2.input.InputUtils
import com.zalletia.hobay.function.credit2.quick.QuickCreditMainFrag
import com.zalletia.hobay.function.main.HomeActivity
import com.zalletia.hobay.utils.setGone
import kotlinx.android.synthetic.main.frag_auth_com_review.*

class AuthComReviewingFrag : BaseFragment(), IAuthComReviewing.View {
    // Created once, on first use; bindRxPresenter attaches this fragment as its view each time it
    // is called.
    private val presenter by lazy { AuthComReviewingPresenter() }

    override fun bindRxPresenter(): AuthComReviewingPresenter {
        return presenter.apply { attachView(this@AuthComReviewingFrag) }
    }

    override fun configViews() {
        // The spacer is sized to the status bar height only from KitKat on; below that, setGone is
        // called with true instead of false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            v_top.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    InputUtils.getStatusBarHeight()
            )
            setGone(false, v_top)
        } else {
            setGone(true, v_top)
        }
        tv_center.text = getString(R.string.system_hint)
        tv_right.text = getString(R.string.return_home)
        tv_right.visibility = View.VISIBLE
        ll.setBackgroundColor(Color.WHITE)
        iv_icon.setImageResource(R.drawable.ic_review_ing)
        tv_title.text = "企业认证审核中"
        tv_sub.text = "工作人员会在2-5个工作日给出结果，请耐心等待..."

        listOf(
                tv_go1 to onClickListener,
                tv_go2 to onClickListener,
                tv_right to onClickListener,
                iv_back to onClickListener
        ).forEach { it.first.setOnClickListener(it.second) }
    }

    override fun initData() {
        presenter.getQuickCresitStatus()
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_auth_com_review
    }

    override fun setMyAssets(myAssets: MyAssets?) {
        val isVisible: Boolean
        // The flag is true when assets are missing, any total credit exists or a temp credit was
        // applied for; for example, totalCredit 0.0 with hasApplyTempCredit 0 gives false. The
        // flag goes straight into setGone for ll_quick.
        if (myAssets == null || myAssets.totalCredit != 0.0) {
            isVisible = true
        } else if (myAssets.hasApplyTempCredit != 0) {
            isVisible = true
        } else {
            isVisible = false
        }
        setGone(isVisible, ll_quick)
    }

    private val onClickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.tv_go1 ->
            {
                val intent = Intent(mBaseActivity, HomeActivity::class.java)
                intent.putExtra("enter_type", 101)
                startActivity(intent)
            }
            R.id.tv_go2 -> QuickCreditMainFrag.start(mBaseActivity)
            // Returns to HomeActivity and posts event code 4 with true on RxBus for its
            // subscribers.
            R.id.tv_right -> {
                activity?.run {
                    val intent = Intent(this, HomeActivity::class.java)
                    this@AuthComReviewingFrag.startActivity(intent)
                    RxBus.getInstance().post(4, true)
                }
            }
            R.id.iv_back -> activity?.onBackPressed()
        }
    }
}
