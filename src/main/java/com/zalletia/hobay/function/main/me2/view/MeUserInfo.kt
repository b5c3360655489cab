/*
 * Inflates the personal-info header of the me screen into the given parent and registers elevation
 * and clicks for its views through BaseMeView. setData fills the header from a MeUserDetailResp:
 * avatar, name with position, company, phone and address, plus the certification, credit, partner
 * and vip badges, which it shows or hides according to numeric status codes. setData also records
 * isPartner, which onClick later passes to AuthStaffDialog, so that dialog shows the partner state
 * from the last setData call. Clicks either open screens through the activity that MeClickListener
 * supplies or call back into its presenter or dialog.
 */
package com.zalletia.hobay.function.main.me2.view

import android.graphics.Bitmap
import android.graphics.Color
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.config.Environmental
import com.zalletia.hobay.data.response.main.me.MeUserDetailResp
import com.zalletia.hobay.function.credit2.CreditFragment
import com.zalletia.hobay.function.credit2.auth.company.AuthCompanyAct
import com.zalletia.hobay.function.credit2.auth.person.AuthPersonAct
import com.zalletia.hobay.function.login2.register.scs.task.NoviceTaskAct
import com.zalletia.hobay.function.main.me2.MeClickListener
import com.zalletia.hobay.function.main.me2.dialog.AuthStaffDialog
import com.zalletia.hobay.function.me.accountsetting.route.RouteUtil
import com.zalletia.hobay.function.me.assets.serviceCharge.memberInfo.RechargeNavigator
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.utils.setGone
import de.hdodenhof.circleimageview.CircleImageView

/**
 * 个人信息
 */

class MeUserInfo(viewGroup: ViewGroup, val click: MeClickListener) : BaseMeView() {
    /**
     * With a non-null parent, this inflate overload attaches the layout and returns the parent
     * itself, so rootView is viewGroup rather than the layout's own top view.
     */
    private val rootView: View = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_me_user_info, viewGroup)

    init {
        super.setElevation(R.id.bg, R.id.iv_header, R.id.tv_name, R.id.fl_company, R.id.tv_phone
                , R.id.tv_address, R.id.iv_qr, R.id.iv_first, R.id.iv_second, R.id.iv_third, R.id.tv_partner
                , R.id.cl_gift)
        // A view only reacts if its id also has a branch in onClick; tv_partner gets elevation
        // here but no click.
        super.clicks(R.id.iv_header, R.id.tv_name, R.id.fl_company, R.id.tv_phone, R.id.tv_address
                , R.id.iv_qr, R.id.iv_first, R.id.cl_gift, R.id.iv_second, R.id.iv_third, R.id.tv_tools, R.id.tv_huoban, R.id.tv_huanshang)
    }

    override fun getBaseView(): View = rootView

    /**
     * A null view matches no branch, so nothing happens.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_header, R.id.tv_name -> { // 头像,名字
                RouteUtil.startUserInfoSetting(click.getBaseActivity())
            }
            R.id.fl_company -> { // 商家认证
                AuthCompanyAct.start(click.getBaseActivity())
            }
            R.id.tv_phone, R.id.tv_address -> { // 手机号码,收货地址
            }
            R.id.iv_qr -> {         // 显示二维码
                click.showPersonDialog()
            }
            R.id.iv_first -> { // 个人认证
                AuthPersonAct.start(click.getBaseActivity())
            }
            R.id.iv_second -> { // 商家信用
                click.getBaseActivity().startFragment(click.getBaseActivity().getString(R.string.barter_credit), CreditFragment::class.java)
            }
            R.id.iv_third -> { // 会员等级
                RechargeNavigator.gotoRecharge(click.getBaseActivity())
            }
            R.id.tv_tools -> { // 店员权限
                // isPartner is false until setData has run at least once.
                AuthStaffDialog(click.getBaseActivity(), isPartner).show()
            }
            R.id.tv_huoban -> {
                com.zalletia.hobay.function.me.partner.mepartner.MePartnerFragment.start(click.getBaseActivity())
            }
            R.id.tv_huanshang -> {
                click.getPresenter().toHuanShang()
            }
            R.id.cl_gift -> {
                NoviceTaskAct.start(click.getBaseActivity())
            }
        }
    }

    /**
     * Set by setData to true for any partnerStatus other than -1, including codes that show no
     * partner label.
     */
    private var isPartner = false

    /**
     * 设置二维码图片
     */
    fun setShareQr(bitmap: Bitmap) {
        (getView(R.id.iv_qr) as ImageView).setImageBitmap(bitmap)
    }

    /**
     * Hides the gift entry and its shadow when state is null or 1, and shows both for any other
     * value, e.g. state 0 shows them.
     */
    fun queryNewTaskComplete(state: Int?) {
        val cl_gift = getView<View>(R.id.cl_gift)
        val task_shadow = getView<View>(R.id.task_shadow)
        setGone(state == null || state == 1, cl_gift, task_shadow)
    }

    fun setData(resp: MeUserDetailResp) {
        val ivHeader = getView(R.id.iv_header) as CircleImageView
        ImageLoader.load(ivHeader, resp.headImage)

        // Builds HTML so the position appears grey in brackets, e.g. nickName "Li" and position
        // "Boss" give Li(Boss) with "(Boss)" in #999999; an empty position adds only an empty font
        // tag.
        setText(Html.fromHtml(resp.nickName + "<font color=#999999>"
                + (if (TextUtils.isEmpty(resp.position)) "" else "(" + resp.position + ")") + "</font>"), R.id.tv_name)   // 设置姓名
        setText(resp.companyName, R.id.tv_company_name)
        setText(resp.phone, R.id.tv_phone)                                      // 设置手机号码
        // Null parts become empty strings, so province "A", city null and area "C" give "AC".
        val str = String.format("%s%s%s", resp.province ?: "", resp.city ?: "", resp.area ?: "")
        setText(str, R.id.tv_address)                // 设置地址

        val tvCompanyName: TextView = getView(R.id.tv_company_name) as TextView
        // The company block shows only for companyStatus 2, and only then does a non-empty
        // detailed address replace the region address set above.
        setGone(resp.companyStatus != 2, getView(R.id.fl_company))
        if (resp.companyStatus == 2) {
            tvCompanyName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_me_company, 0, R.drawable.ic_auth_icon_company, 0)
            if (!TextUtils.isEmpty(resp.address)) {
                setText(resp.address, R.id.tv_address)
            }
        }
        // The personal certification badge shows only for personalStatus 2.
        setGone(resp.personalStatus != 2, getView(R.id.iv_first))                // 显示个人认证图标

        (getView(R.id.tv_partner) as TextView).visibility = View.GONE
        ivHeader.setBorderColor(Color.WHITE)
        when (resp.partnerStatus) {
            1, 2, 3, 6 -> {
                setPartnerText(R.string.partner_c)
            }
            4 -> {
                setPartnerText(R.string.partner_h)
            }
            5 -> {
                setPartnerText(R.string.partner_a)
            }
            7 -> {
                setPartnerText(R.string.partner_n)
            }
        }
        isPartner = resp.partnerStatus != -1

        // 信用等级标记
        val ivSecond = getView(R.id.iv_second) as ImageView
        // The credit badge needs both certifications; grade 3 shows creditGrade[2], and a grade
        // outside 1..5 keeps whatever image the view already had.
        if (resp.companyStatus == 2 && resp.personalStatus == 2) {
            setGone(false, ivSecond)
            when (resp.creditGrade) {
                1, 2, 3, 4, 5 -> {
                    ivSecond.setImageResource(creditGrade[resp.creditGrade - 1])
                }
            }
        } else {
            setGone(true, ivSecond)
        }
        // vip标记
        val vip_iv = getView(R.id.iv_third) as ImageView
        // 背景
        val title_bg = getView<View>(R.id.title_bg)

        // Codes 1..5 index gradeType and userBgIcons at code - 1, so 3 uses the third entry of
        // each; other codes leave the vip icon and background as they were rather than hiding
        // them.
        when (resp.gradeType) {
            1, 2, 3, 4, 5 -> {
                vip_iv.visibility = View.VISIBLE
                vip_iv.setImageResource(gradeType[resp.gradeType - 1])

                title_bg.setBackgroundResource(userBgIcons[resp.gradeType - 1]) // 设置背景
            }
        }
    }

    /**
     * Runs parallel to gradeType: entry i is the header background for the same level as
     * gradeType[i].
     */
    private var userBgIcons = intArrayOf(
            R.drawable.ic_me_user_1
            , R.drawable.ic_me_user_2
            , R.drawable.ic_me_user_3
            , R.drawable.ic_me_user_4
            , R.drawable.ic_me_user_5
    )

    // 设置合伙人文本和头像边框颜色
    private fun setPartnerText(id: Int) {
        // Passes the resource string through Environmental.resetPartnerName before showing it, and
        // turns the avatar border to color_FB7E49, replacing the white that setData set just
        // before.
        val ivHeader = getView(R.id.iv_header) as CircleImageView
        val tvPartner = getView(R.id.tv_partner) as TextView
        val partnerStr = Environmental.resetPartnerName(App.getInstance().getString(id))
        tvPartner.visibility = View.VISIBLE
        tvPartner.text = partnerStr
        ivHeader.setBorderColor(ContextCompat.getColor(App.getInstance(), R.color.color_FB7E49))
    }


    companion object {
        @JvmStatic
        val gradeType = intArrayOf(
                R.drawable.ic_vip_level_normal     // 普卡
                , R.drawable.ic_vip_level_bai_yiing // 白银卡
                , R.drawable.ic_vip_level_huang_jin // 黄金卡
                , R.drawable.ic_vip_level_bojin     // 铂金卡
                , R.drawable.ic_vip_level_zhuan_shi)    // 钻石卡

        @JvmStatic
        val creditGrade = intArrayOf(
                R.drawable.ic_credit_cha // 差
                , R.drawable.ic_credit_zhong_deng // 中等
                , R.drawable.ic_credit_liang_hao // 良好
                , R.drawable.ic_credit_you_xiu // 优秀
                , R.drawable.ic_credit_ji_hao)  // 极好

    }
}
