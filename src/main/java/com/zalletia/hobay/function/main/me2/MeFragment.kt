/*
 * Builds the "me" screen from a fixed stack of section views placed in one container, asks the
 * presenter to refresh, and sends each presenter callback to the matching section by finding it by
 * type in modules. Scrolling switches the title bar between a transparent and a white style, and
 * statusBarTransparent records the current status bar mode so it is only reapplied when it
 * changes. Two offscreen layouts, save_qr_pay and save_qr_card, are filled from user data and
 * generated QR bitmaps so they can be saved or shared. The receipt and personal dialogs are
 * created once their QR bitmap arrives and are reused afterwards.
 */
package com.zalletia.hobay.function.main.me2

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView

import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.OnGuideChangedListener
import com.app.hubert.guide.model.GuidePage
import com.orhanobut.logger.Logger
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.config.Environmental
import com.zalletia.hobay.data.response.main.me.MeUserDetailResp
import com.zalletia.hobay.data.response.me.OrderStatisticsResp
import com.zalletia.hobay.data.response.me.StatisticsResp
import com.zalletia.hobay.data.response.me.assets.MyAssets
import com.zalletia.hobay.data.response.me.partner.PartnerTypeRsp
import com.zalletia.hobay.data.source.ShareBean
import com.zalletia.hobay.data.source.WantBean
import com.zalletia.hobay.dialog.share.ShareDialog
import com.zalletia.hobay.function.application.act.info.ActQRDialog
import com.zalletia.hobay.function.chat2.input.InputUtils
import com.zalletia.hobay.function.main.guide.ImageGuide
import com.zalletia.hobay.function.main.me2.dialog.PersonDialog
import com.zalletia.hobay.function.main.me2.dialog.ReceiptDialog
import com.zalletia.hobay.function.main.me2.view.BaseMeView
import com.zalletia.hobay.function.main.me2.view.MeAssets
import com.zalletia.hobay.function.main.me2.view.MeBuyView
import com.zalletia.hobay.function.main.me2.view.MeEndView
import com.zalletia.hobay.function.main.me2.view.MeFunctionView
import com.zalletia.hobay.function.main.me2.view.MeSaleDataView
import com.zalletia.hobay.function.main.me2.view.MeUserInfo
import com.zalletia.hobay.function.me.accountsetting.AccountSettingFragment
import com.zalletia.hobay.function.me.partner.PartnerFragment
import com.zalletia.hobay.utils.DensityUtils
import com.zalletia.hobay.utils.dp
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.utils.setGone
import com.zalletia.hobay.utils.StatusBarUtils

import kotlinx.android.synthetic.main.frag_me2.*

class MeFragment : BaseFragment(), MeClickListener, View.OnClickListener, Me2Contract.IView {

    // Sections are looked up with firstOrNull by type, so each type is expected once; filled in
    // configViews and emptied in onDestroyView.
    private val modules = ArrayList<BaseMeView>()
    private val presenter = Me2Presenter(this)
    private var personDialog: PersonDialog? = null
    private var receiptDialog : ReceiptDialog?=null
    // Starts false, so the setStatusBarTransparent(true) call in configViews really applies the
    // transparent bar.
    private var statusBarTransparent = false
    // Mirrors the last onHiddenChanged value; onStart uses it to skip fetching assets while the
    // tab is hidden.
    private var hidden = false

    override fun bindRxPresenter() = presenter

    override fun getPresenter() = presenter

    override fun getLayoutResId() = R.layout.frag_me2

    override fun configViews() {
        // The background drawable is resolved by name through Environmental, so it can differ per
        // environment.
        save_qr_pay.findViewById<ImageView>(R.id.v_bg).setBackgroundResource(Environmental.getDrawResource("ic_save_qr_pay"))

        // On KitKat and later, v_top becomes a status-bar-high strip pinned to the parent top
        // (topToTop 0 is the constraint parent id); otherwise it is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val v = v_top
            val statusBarHeight = InputUtils.getStatusBarHeight()
            val lp = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight)
            lp.topToTop = 0
            v.layoutParams = lp
            setGone(false, v_top)
        } else {
            setGone(true, v_top)
        }

        val ll = ll
        // Every section gets the same container and this fragment as its click listener.
        modules.add(MeUserInfo(ll, this))
        modules.add(MeAssets(ll, this))
        modules.add(MeBuyView(ll, this))
        modules.add(MeSaleDataView(ll, this))
        modules.add(MeFunctionView(ll, this))
        modules.add(MeEndView(ll, this))

        tv_setting.setOnClickListener(this)
        tv_qr.setOnClickListener(this)
        // initScroll must run before the first status bar call so the scroll listener starts in
        // the matching white-title state.
        initScroll()
        setStatusBarTransparent(true)
        // Pull-to-refresh reruns the presenter refresh; hideProgress stops the spinner.
        fv.setOnRefreshListener {
            initData()
        }
    }

    private fun initGuide() {
        // The guide runs only while the count stored under label "me1" in the "NewbieGuide"
        // preferences is 0, and never while the tab is hidden.
        if (mBaseActivity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE).getInt("me1", 0) != 0) return
        if (isHidden) return
        //引导
        sv?.post {
            val buyView = modules.firstOrNull { it is MeBuyView } as? MeBuyView
                    ?: return@post
            val saleDataView = modules.firstOrNull { it is MeSaleDataView } as? MeSaleDataView
                    ?: return@post

            val buy = buyView.containerView!!.findViewById<View>(R.id.bg_buy)
            val buy_location = IntArray(2)
            buy.getLocationInWindow(buy_location)
            // Scrolls by 5/6 of the buy card's window y; with y = 1200 the view scrolls to 1000
            // and the card sits about 200 from the top.
            sv.smoothScrollTo(0, buy_location[1] * 5 / 6)

            val buy_location2 = RectF()
            buy_location2.left =  buy_location[0].toFloat()
            buy_location2.right = buy_location2.left+buy.measuredWidth
            // Top is y/6, the offset left after the 5/6 scroll (1200 / 6 = 200), so the highlight
            // covers the card after scrolling.
            buy_location2.top = buy_location[1]/6.toFloat()
            buy_location2.bottom = buy_location2.top+buy.measuredHeight


            val buy_location3 = RectF(buy_location2)
            val myWant = buyView.containerView!!.findViewById<View>(R.id.tv_my_want)
            // The second highlight keeps the same rectangle but only its bottom strip, as tall as
            // tv_my_want.
            buy_location3.top = buy_location2.bottom - myWant.measuredHeight


            val sale = saleDataView.containerView!!.findViewById<View>(R.id.cl_sale)
            val sale_location = IntArray(2)
            sale.getLocationInWindow(sale_location)
            val sale_location2 = RectF()
            sale_location2.left = sale_location[0].toFloat()
            sale_location2.right = sale_location2.left + sale.measuredWidth
            // Default top is y/10, matching the 9/10 scroll made when the third page shows (y =
            // 2000 gives top 200).
            sale_location2.top = sale_location[1]/10.toFloat()

            // Content height minus screen height is the furthest the scroll view can move.
            val scrollY = ll.measuredHeight - DensityUtils.getDisplayMetrics().heightPixels
            // If that furthest scroll is short of the card's y minus 56dp, the card stops lower on
            // screen; e.g. y 2000 and max scroll 680 give top 1320.
            if (scrollY < sale_location[1] - 56.dp){
                sale_location2.top = (sale_location[1] - scrollY).toFloat()
            }
            sale_location2.bottom = sale_location2.top+sale.measuredHeight

            NewbieGuide.with(this)
                    .setLabel("me1")
                    .setOnGuideChangedListener(object : OnGuideChangedListener {
                        override fun onShowed(controller: Controller?) {
                            Logger.d("onShowed:   显示了")
                            // If the tab was hidden before the guide appeared, the guide is
                            // removed and its label reset so it can show again later.
                            if (isHidden) {
                                Logger.d("onShowed:  隐藏了")
                                controller?.remove()
                                NewbieGuide.resetLabel(mBaseActivity, "me1")
                            }
                        }

                        override fun onRemoved(controller: Controller?) {}
                    })
                    .setOnPageChangedListener { page ->
                        if (page == 2) {
                            sv.smoothScrollTo(0, 0)
                            sv.smoothScrollTo(0, sale_location[1] * 9 / 10)
                        }
                    }
                    .addGuidePage(GuidePage.newInstance()
                            .addHighLight(buy_location2, ImageGuide(R.drawable.ic_guide_me1)))
                    .addGuidePage(GuidePage.newInstance()
                            .addHighLight(buy_location3, ImageGuide(R.drawable.ic_guide_me2)))
                    .addGuidePage(GuidePage.newInstance()
                            .addHighLight(sale_location2, ImageGuide(R.drawable.ic_guide_me3)))
                    .show()
        }
    }

    override fun initData() {
        presenter.refresh()
    }

    private fun initScroll() {
        val color = ContextCompat.getColor(mBaseActivity, R.color.register_et_textcolror)
        val left = ContextCompat.getDrawable(mBaseActivity, R.drawable.ic_me_qr)
        val left2 = ContextCompat.getDrawable(mBaseActivity, R.drawable.ic_me_qr_black)

        // Tracks the current title style inside the closure; it starts true to match the
        // transparent bar set in configViews.
        var showWhite = true
        sv.setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
            val titleHeight = tv_title.height
            // Two thresholds give a dead band: with a 100px title, scrollY up to 50 turns
            // transparent, 100 or more turns white, and 51–99 keeps the current style.
            if (scrollY <= titleHeight / 2) {
                if (!showWhite) {
                    showWhite = true
                    changeTitleColor(Color.TRANSPARENT, Color.WHITE, left)
                    setStatusBarTransparent(true)
                    setGone(true, tv_title)
                }
            } else if (titleHeight <= scrollY) {
                if (showWhite) {
                    showWhite = false
                    changeTitleColor(Color.WHITE, color, left2)
                    setStatusBarTransparent(false)
                    setGone(false, tv_title)
                }
            }
        }

        // While the refresh header is pulled down (value > 0) the settings, QR and top strip views
        // are hidden.
        fv.headerMovingListener = fun(value: Int) {
            setGone(value > 0, tv_setting, tv_qr, v_top)
        }

    }

    // above colours the top strip and title background, color tints all title texts, and left
    // replaces the QR button's left icon.
    private fun changeTitleColor(above: Int, color: Int, left: Drawable?) {
        v_top.setBackgroundColor(above)
        tv_title.setBackgroundColor(above)
        tv_title.setTextColor(color)
        tv_setting.setTextColor(color)
        tv_qr.setTextColor(color)
        tv_qr.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null)
    }

    override fun onClick(v: View?) {
        // Compared by identity against the synthetic view references.
        if (v === tv_setting) {
            startCommon(super.getString(R.string.setting), AccountSettingFragment::class.java)
        } else if (v === tv_qr) {
            showReceipt()
        }
    }

    // The first tap asks the presenter for the receipt QR; its callback puts the bitmap into
    // save_qr_pay and builds the dialog, whose save action captures that layout. Later taps reuse
    // the dialog.
    private fun showReceipt() {
        val dialog = receiptDialog
        if (dialog == null) {
            presenter.createReceiptQr(this) { bitmap ->
                save_qr_pay.findViewById<ImageView>(R.id.i_qr).setImageBitmap(bitmap)
                receiptDialog = ReceiptDialog(mBaseActivity, bitmap) {
                    presenter.save(this, save_qr_pay)
                }
                receiptDialog?.show()
            }
        } else {
            dialog.show()
        }
    }

    override fun onStart() {
        super.onStart()
        // Assets are fetched on start only while visible; onHiddenChanged fetches them when the
        // tab is shown again.
        if (!hidden) {
            presenter.getMyAssets()
        }
    }

    // Sections launch activities through this fragment so results come back to it.
    override fun startAct(intent: Intent, bundle: Bundle?, requestCode: Int) {
        startActivityForResult(intent, requestCode, bundle)
    }

    override fun showPersonDialog() {
        // Does nothing until the personal QR has been generated in showUserInfo.
        personDialog?.show()
    }

    override fun startCommon(
            title: String,
            cls: Class<out BaseFragment>,
            bundle: Bundle?,
            requestCode: Int
    ) {
        // Only delegates to BaseFragment, which makes the base method reachable through
        // MeClickListener.
        super.startCommon(title, cls, bundle, requestCode)
    }

    // Updates the pay layout name and the user info section, builds or refreshes the personal
    // dialog, fills the card layout and sets the staff entry's visibility.
    override fun showUserInfo(resp: MeUserDetailResp) {
        save_qr_pay.findViewById<TextView>(R.id.tv_name).text = resp.nickName //名称

        (modules.firstOrNull { it is MeUserInfo } as? MeUserInfo)?.setData(resp)

        // The personal QR is generated once; its bitmap goes into the card layout and the user
        // info section, and the dialog's action either saves save_qr_card or shares a bitmap
        // captured from it.
        if (personDialog == null) {
            //二维码
            presenter.createPersonQr {
                save_qr_card.findViewById<ImageView>(R.id.card_qr).setImageBitmap(it)

                (modules.firstOrNull { it is MeUserInfo } as? MeUserInfo)?.setShareQr(it)
                personDialog = PersonDialog(mBaseActivity, it) { _, isSave ->
                    if (isSave) {
                        //保存
                        presenter.save(this, save_qr_card)
                    } else {
                        //分享个人
                        val shareBean = ShareBean("", "", " ", null, mBaseActivity)
                        shareBean.shareBitmip = ActQRDialog.captureView(save_qr_card)
                        ShareDialog(mBaseActivity).setShareBean(shareBean).show()
                    }
                }
                personDialog?.setData(resp)
            }
        } else {
            // Later calls only push the new data into the existing dialog.
            personDialog?.setData(resp)
        }

        //名片
        showCardInfo(resp)
        (modules.firstOrNull { it is MeFunctionView } as? MeFunctionView)?.setStaffVisible(resp.companyStatus != 2 )
    }

    // Fills the offscreen card layout that is saved or shared as an image.
    private fun showCardInfo(b: MeUserDetailResp){

        val cardView = save_qr_card
        cardView.findViewById<TextView>(R.id.card_name).text = b.nickName

        // A position "Manager" is shown as "(Manager)"; an empty or missing one becomes "".
        cardView.findViewById<TextView>(R.id.card_position).text = if (TextUtils.isEmpty(b.position)) "" else "(${b.position})"
        cardView.findViewById<TextView>(R.id.card_phone).text = b.phone
        // Province, city and area are joined with no separator, and null parts become empty.
        cardView.findViewById<TextView>(R.id.card_address).text = String.format("%s%s%s", b.province ?: "", b.city ?: "", b.area ?: "")

        val companyName = cardView.findViewById<TextView>(R.id.card_company_name)
        companyName.text = b.companyName
        // The company name is shown only when companyStatus is 2.
        setGone(b.companyStatus != 2, companyName)

        ImageLoader.load(cardView.findViewById<ImageView>(R.id.card_head), b.headImage)

        // For companyStatus 2, a non-empty address replaces the joined region text, and card_first
        // is made visible.
        if (b.companyStatus == 2) {
            if (!TextUtils.isEmpty(b.address)) {
                cardView.findViewById<TextView>(R.id.card_address).text = b.address
            }
            cardView.findViewById<View>(R.id.card_first).visibility = View.VISIBLE
        }

        val second = cardView.findViewById<ImageView>(R.id.card_second)
        // The second badge needs both statuses to be 2; creditGrade 1–5 selects index 0–4 of
        // MeUserInfo.creditGrade, so grade 3 uses index 2, and other values leave the image as it
        // was.
        if (b.companyStatus == 2 && b.personalStatus == 2) {
            setGone(false, second)
            if (b.creditGrade in 1..5) {
                second.setImageResource(MeUserInfo.creditGrade[b.creditGrade - 1])
            }
        } else {
            setGone(true, second)
        }

        val third = cardView.findViewById<ImageView>(R.id.card_third)
        // gradeType 1–5 maps the same way onto MeUserInfo.gradeType; for other values the view is
        // left unchanged.
        if (b.gradeType in 1..5) {
            third.visibility = View.VISIBLE
            third.setImageResource(MeUserInfo.gradeType[b.gradeType - 1])
        }
    }

    // The same assets feed both the assets section and the buy section.
    override fun showAssets(myAssets: MyAssets) {
        (modules.firstOrNull { it is MeAssets } as? MeAssets)?.setData(myAssets)
        (modules.firstOrNull { it is MeBuyView } as? MeBuyView)?.setAssets(myAssets)
    }

    override fun showWant(data: List<WantBean>?) {
        (modules.firstOrNull { it is MeBuyView } as? MeBuyView)?.setWant(data)
    }

    override fun showTotal(resp: StatisticsResp?) {
        (modules.firstOrNull { it is MeBuyView } as? MeBuyView)?.setTotal(resp)
    }

    // Order statistics go to both the buy and sale sections; null is passed through.
    override fun showOrderTotal(resp: OrderStatisticsResp?) {
        (modules.firstOrNull { it is MeBuyView } as? MeBuyView)?.setOrderTotal(resp)
        (modules.firstOrNull { it is MeSaleDataView } as? MeSaleDataView)?.setOrderTotal(resp)
    }

    override fun showPartnerType(bean: PartnerTypeRsp?) {
        // A null response triggers no navigation.
        bean?.let { PartnerFragment.navigateByPartnerType(it.harmonyState, mBaseActivity) }
    }

    override fun showNotify(state: Int?) {
        (modules.firstOrNull { it is MeUserInfo } as? MeUserInfo)?.queryNewTaskComplete(state)
    }

    override fun hideProgress() {
        super.hideProgress()
        // fv is null-checked because the presenter can finish after the view is gone.
        if (fv != null && fv.isRefreshing) {
            fv?.isRefreshing = (false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Each section is released before the list is cleared, so configViews can rebuild the list
        // without duplicates when the view is recreated.
        modules.forEach {
            it.onDestroy()
        }
        modules.clear()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        this.hidden = hidden
        // On becoming visible, the saved status bar mode is applied again, and assets are fetched
        // again.
        if (!hidden) {
            //状态栏
            if (statusBarTransparent) {
                StatusBarUtils.setTransparent(mBaseActivity)
            } else {
                StatusBarUtils.setDark(mBaseActivity)
            }
            presenter.getMyAssets()
        }
    }

    private fun setStatusBarTransparent(transparent: Boolean) {
        // Returning early keeps the scroll listener from making repeated status bar calls; only a
        // change of mode is applied.
        if (transparent == statusBarTransparent) {
            return
        }

        statusBarTransparent = transparent
        if (transparent) {
            //状态栏
            StatusBarUtils.setTransparent(mBaseActivity)
        } else {
            StatusBarUtils.setDark(mBaseActivity)
        }
    }
}
