/*
 * Shows a web page about becoming a partner and lets the user pick an area or a partner level. The
 * "infoType" argument sets city mode: it chooses the page variant, and what the left button does.
 * In city mode the left button opens province selection for a result. Otherwise it opens a popup
 * of three levels, each opening PartnerLevelDialog. The right button asks the presenter for the
 * personal verification state, which onRefresh reads back to either demand verification or go on
 * to area selection.
 */
package com.zalletia.hobay.function.me.partner.guide

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import android.graphics.drawable.BitmapDrawable

import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.config.Environmental
import com.zalletia.hobay.data.response.credit.RspAuthPersonalScsInfo
import com.zalletia.hobay.dialog.select.SelectDialog
import com.zalletia.hobay.event.RxBus
import com.zalletia.hobay.function.credit2.auth.person.AuthPersonAct
import com.zalletia.hobay.function.me.partner.PartnerContract
import com.zalletia.hobay.function.me.partner.PartnerPresenter
import com.zalletia.hobay.function.me.partner.PartnerWebSettings
import com.zalletia.hobay.function.me.partner.city.select.SelectProvinceFrag
import com.zalletia.hobay.function.me.partner.high.view.detail.PartnerLevelDialog
import com.zalletia.hobay.function.webview.H5Utils
import com.zalletia.hobay.utils.AppConfig
import com.zalletia.hobay.utils.getDp

import kotlinx.android.synthetic.main.frag_city_partner.*

//选择代理商信息
class SelectPartnerFrag : BaseFragment(), PartnerContract.IView {

    override fun getLayoutResId(): Int {
        return R.layout.frag_city_partner
    }

    companion object {
        @JvmStatic
        fun start(act: BaseActivity, isCity: Boolean) {
            val bundle = Bundle()
            // configViews reads this key back; true means city mode.
            bundle.putBoolean("infoType", isCity)
            act.startFragment(Environmental.resetPartnerName("焕商介绍"), SelectPartnerFrag::class.java, bundle)
        }
    }

    private var pop: PopupWindow? = null
    private var isCity = false

    private val presenter = PartnerPresenter(this)

    override fun bindRxPresenter() = presenter

    override fun configViews() {
        PartnerWebSettings.initWebView(webView, mBaseActivity)
        isCity = arguments?.getBoolean("infoType") ?: false
        // The page type is 4 in city mode and 1 otherwise, so a non-city start loads
        // "angelRight?type=1".
        webView.loadUrl(H5Utils.injectIsParams(AppConfig.H5_BASE_URL + "angelRight?type=" + if (isCity) 4 else 1))

        btn_right.setOnClickListener { presenter.checkPersonState() }
        btn_left.setOnClickListener { selectAreas() }
    }

    // The popup is built once, on the first non-city area tap, and reused after that.
    private fun initPop() {
        val contentView = LayoutInflater.from(mBaseActivity).inflate(R.layout.pop_partner, null)
        contentView.findViewById<TextView>(R.id.tv_n).setOnClickListener { PartnerLevelDialog.start(mBaseActivity, 1, false) }
        contentView.findViewById<TextView>(R.id.tv_h).setOnClickListener { PartnerLevelDialog.start(mBaseActivity, 2, false) }
        contentView.findViewById<TextView>(R.id.tv_a).setOnClickListener { PartnerLevelDialog.start(mBaseActivity, 3, false) }
        pop = PopupWindow(contentView, getDp(130), ViewGroup.LayoutParams.WRAP_CONTENT)
        pop!!.isOutsideTouchable = true
        // Paired with isOutsideTouchable, the background drawable lets a touch outside the popup
        // dismiss it.
        pop!!.setBackgroundDrawable(BitmapDrawable())
        // Measuring with unspecified specs gives the content a size before it is ever shown, and
        // showUp2 places the popup with that size.
        contentView.measure(0, 0)
    }

    override fun initRxBus() {
        addDisposable(RxBus.newBuilderWithCode(6).onNext { upDateToPartner() }.create())
    }

    override fun onRefresh() {
        // Without presenter data, nothing happens.
        val info: RspAuthPersonalScsInfo = presenter.getData() ?: return
        // Only status 2 lets the user choose an area; any other status offers the route to
        // AuthPersonAct.
        if (info.status != 2) {
            SelectDialog(mBaseActivity).apply {
                setDialogTitle("您还没有实名认证，不能成为焕商")
                setLeftTextRes(R.string.cancel)
                setRightText("去认证")
                setRightClickListener(View.OnClickListener { AuthPersonAct.start(mBaseActivity) })
                show()
            }
        } else {
            selectAreas()
        }
    }

    private fun selectAreas() {
        if (isCity) {
            // The province list opens with request code 0.
            startFragmentForResult(getString(R.string.select_areas), SelectProvinceFrag::class.java, null, 0)
        } else {
            if (pop == null) initPop()
            showUp2(btn_left)
        }
    }

    // Centres the popup above v, with its bottom edge on v's top; pop must already be built. For
    // example, with v at x=100 and width 200 and a popup width of 260, the left edge is
    // 100+100-130=70.
    fun showUp2(v: View) {
        val btnWidth = pop!!.contentView.measuredWidth
        val height = pop!!.contentView.measuredHeight

        val cache = IntArray(2)
        v.getLocationOnScreen(cache)
        val x = cache[0]
        val y = cache[1]
        pop?.showAtLocation(v, Gravity.NO_GRAVITY, x + v.width / 2 - btnWidth / 2, y - height)
    }

    override fun onDestroyView() {
        // The web view is destroyed before the base class tears the view down.
        webView?.destroy()
        super.onDestroyView()
    }

    override fun initData() {}
}
