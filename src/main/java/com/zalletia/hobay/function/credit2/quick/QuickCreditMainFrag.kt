/*
 * Hosts the quick-credit flow in one container. initData asks the presenter for the user's fast
 * credit, and the presenter reports back through showMyFastCredit. That callback replaces the
 * child in fl_container with either the apply screen or the status screen. The right menu text is
 * hidden on the apply screen and shown on the status screen. Tapping it opens HomeActivity and
 * posts an RxBus event.
 */
package com.zalletia.hobay.function.credit2.quick

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.tanpinhui.R
import com.zalletia.hobay.App
import com.zalletia.hobay.base.CommonActivity
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.credit.RspMyFastCredit
import com.zalletia.hobay.event.RxBus
import com.zalletia.hobay.function.main.HomeActivity

class QuickCreditMainFrag : BaseFragment(), CommonActivity.OnMenuRightClickListener, IQuickCredit.View {

    companion object Factory {
        /**
         * Opens this fragment through the activity's startFragment with a fixed title and an empty
         * Bundle.
         */
        @JvmStatic
        fun start(baseAct: BaseActivity) {
            baseAct.startFragment("临时易贝", QuickCreditMainFrag::class.java, Bundle())
        }
    }

    //**************************************** 初始化Presenter ******************************************
    val presenter = QuickCreditPresenter()

    /**
     * Attaches this fragment as the presenter's view, which the presenter needs before it can
     * report back through callbacks such as showMyFastCredit.
     */
    override fun bindRxPresenter(): QuickCreditPresenter {
        presenter.attachView(this)
        return presenter
    }
    //***************************************结束 初始化Presenter ******************************************

    override fun getLayoutResId(): Int {
        return com.zalletia.hobay.R.layout.common_only_framelayout
    }

    override fun configViews() {

    }

    override fun initData() {
        presenter.getMyFastCredit()
    }

    /**
     * A null credit shows the apply screen. payStatus 1 with status -1 shows the status screen
     * with -1. payStatus 1 with status 2 shows the apply screen, as do payStatus -1 and 2. Any
     * other combination, such as payStatus 1 with status 0, leaves the container unchanged.
     */
    override fun showMyFastCredit(credit: RspMyFastCredit?) {
        if (credit == null) {
            startCredit()
        } else {
            if (credit.payStatus == 1) {
                if (credit.status == -1) {
                    startStatus(-1)
                } else if (credit.status == 2) {
                    startCredit()
                }
            } else if (credit.payStatus == -1) {
                startCredit()
            } else if (credit.payStatus == 2) {
                startCredit()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun startCredit() {
        // replace keeps a single child in fl_container; INVISIBLE hides the menu text but keeps
        // its layout space.
        childFragmentManager.beginTransaction().replace(R.id.fl_container, QuickCreditApplyFragment()).commitAllowingStateLoss()
        tvRight?.visibility = View.INVISIBLE
    }

    fun startStatus(i: Int) {
        // commitAllowingStateLoss does not throw if state is already saved. startCredit uses it
        // as well.
        childFragmentManager.beginTransaction().replace(R.id.fl_container, QuickCreditStatusFragment().apply {
            arguments = Bundle().apply {
                putInt("status", i)
            }
        }).commitAllowingStateLoss()
        (baseActivity as? CommonActivity)?.setTitleText(baseActivity.getString(com.zalletia.hobay.R.string.system_hint)) //自行设标题
        tvRight?.visibility = View.VISIBLE
    }

    override fun getMenuRightTitle(): String {
        return App.instance.getString(com.zalletia.hobay.R.string.return_home)
    }

    /**
     * Stays null until initTvRight runs, so the ?. calls in startCredit and startStatus skip the
     * visibility change before then.
     */
    var tvRight: TextView? = null
    override fun initTvRight(tvRight: TextView?) {
        tvRight?.apply {
            (context ?: App.instance).let {
                textSize = 14f
                setTextColor(ContextCompat.getColor(it, com.zalletia.hobay.R.color.color_999999))
            }
        }
        this.tvRight = tvRight
    }

    override fun onMenuRightClick(view: View?) {
        // Does nothing if the fragment is detached; otherwise it starts HomeActivity, then posts
        // code 4 with true.
        activity?.let {
            startActivity(Intent(it, HomeActivity::class.java))
            RxBus.getInstance().post(4, true)
        }
    }
}
