/*
 * Fills a shop's basic-info page from an RspShopBaseInfo passed in the fragment arguments, and
 * wires taps to chat, the shop page and map navigation. configViews reads that parcelable, keeps
 * it in the info field, then binds the logo, name, credit, auth and VIP badges, the opening time,
 * the address, three score rows and the lead's profile. The shared click listener reads info and
 * the company id argument only when a view is tapped. The shop-card tap therefore succeeds only
 * after configViews has stored info.
 */
package com.zalletia.hobay.function.shop2.intro.base

import android.text.TextUtils
import android.view.View
import com.amap.api.maps2d.model.LatLng
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.shop.RspShopBaseInfo
import com.zalletia.hobay.function.chat2.ChatAct
import com.zalletia.hobay.function.home.productdetail2.NavigationActivity
import com.zalletia.hobay.function.shop2.intro.ShopIntroAct
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.utils.setGone
import kotlinx.android.synthetic.main.frag_shop_base_info.*

class BaseInfoFrag : BaseFragment() {
    // Set only when configViews gets a non-null argument. The shop-card tap shows an error toast
    // while this is still null.
    private var info: RspShopBaseInfo? = null

    override fun configViews() {
        val info = arguments?.getParcelable<RspShopBaseInfo>("args_shop_base_info")
        // With no argument, this retries through the base class and returns before any view is
        // bound or any listener is set.
        if (info == null) {
            super.onRetry()
            ToastUtils.showToast("获取数据出错, 请重试")
            return
        }
        this.info = info

        arrayOf(
            ll_lead,
            tv_shop_card
        ).forEach {
            it.setOnClickListener(onClick)
        }

        ImageLoader.load(iv_header, info.shopLogo)
        tv_name.text = info.shopName ?: ""
        // The credit badge needs both company and personal auth. A grade outside 1..5 falls back
        // to the same image as grade 1.
        if (info.companyAuthed() && info.personalAuthed()) {
            setGone(false, iv_credit)
            val drawable = when (info.creditGrade) {
                1 -> R.drawable.ic_credit_cha
                2 -> R.drawable.ic_credit_zhong_deng
                3 -> R.drawable.ic_credit_liang_hao
                4 -> R.drawable.ic_credit_you_xiu
                5 -> R.drawable.ic_credit_ji_hao
                else -> R.drawable.ic_credit_cha
            }
            iv_credit.setImageResource(drawable)
        } else {
            setGone(true, iv_credit)
        }
        // Company auth wins over personal auth when both hold, so only one icon is shown.
        if (info.companyAuthed()) {
            setGone(false, iv_auth)
            iv_auth.setImageResource(R.drawable.ic_auth_icon_company)
        } else if (info.personalAuthed()) {
            setGone(false, iv_auth)
            iv_auth.setImageResource(R.drawable.ic_auth_icon_personal)
        } else {
            setGone(true, iv_auth)
        }

        // Any type outside 1..5 shows the normal level icon.
        iv_vip.setImageResource(
            when (info.type) {
                1 -> R.drawable.ic_vip_level_normal
                2 -> R.drawable.ic_vip_level_bai_yiing
                3 -> R.drawable.ic_vip_level_huang_jin
                4 -> R.drawable.ic_vip_level_bojin
                5 -> R.drawable.ic_vip_level_zhuan_shi
                else -> R.drawable.ic_vip_level_normal
            }
        )

        tv_time_left.text = if (info.companyAuthed()) "入驻时间" else "开店时间"
        tv_time.text = DateUtils.formatTime(info.createTime)
        // Null parts become empty and are joined with no separator, so province, city, area and
        // details run together as one string.
        val address =
            (info.provinceName ?: "") + (info.cityName ?: "") + (info.areaName
                ?: "") + (info.addressDetails ?: "")
        tv_address.text = address
        // The address is tappable only when both coordinates are present. Otherwise the tap is
        // disabled and the trailing map icon is cleared.
        if (info.lat != null && info.lon != null) {
            tv_address.setOnClickListener {
                NavigationActivity.launch(
                    mBaseActivity,
                    LatLng.CREATOR.run { LatLng(info.lat, info.lon) },
                    info.shopName,
                    address
                )
            }
            tv_address.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.ic_map_icon_blue, 0
            )
        } else {
            tv_address.isClickable = false
            tv_address.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }

        info.shopScoreBean.run {
            // An empty or null rate shows "0.0 %".
            tv_high_praise.text =
                if (TextUtils.isEmpty(favorableRate)) "0.0 %" else "$favorableRate %"
            // A null or zero score shows "-". Otherwise the score keeps one decimal and the peer
            // ratio is scaled by 100 to a whole number. For example, a score of 4.86 with a peer
            // ratio of 0.753 gives "4.9" and "75". The service and quality rows below follow the
            // same rule.
            if (productScore == null || productScore == 0.0) {
                tv_des.text = "-"
            } else {
                val des = String.format("%.1f", productScore)
                val level = if (productScorePeer == null) "0.0" else
                    String.format("%.0f", productScorePeer * 100)
                tv_des.text = getString(R.string.shop_des_score, des, level)
            }
            if (serviceScore == null || serviceScore == 0.0) {
                tv_service.text = "-"
            } else {
                val service = String.format("%.1f", serviceScore)
                val level = if (serviceScorePeer == null) "0.0" else {
                    String.format("%.0f", serviceScorePeer * 100)
                }
                tv_service.text =
                    getString(R.string.shop_des_score, service, level)
            }
            if (productQuality == null || productQuality == 0.0) {
                tv_quality.text = "-"
            } else {
                val quality = String.format("%.1f", productQuality)
                val level = if (productQualityPeer == null) "0.0" else
                    String.format("%.0f", productQualityPeer * 100)
                tv_quality.text =
                    getString(R.string.shop_des_score, quality, level)
            }
        }

        ImageLoader.load(
            iv_lead_header,
            info.headPortrait
        )
        // The position is appended in parentheses only when present, so nickname "A" with position
        // "B" gives "A(B)". An empty nickname shows nothing, even when a position is set.
        val name = if (!TextUtils.isEmpty(info.nickname)) {
            info.nickname.run {
                if (TextUtils.isEmpty(info.position)) this else "$this(${info.position})"
            }
        } else ""
        tv_lead_name.text = name
        if (info.personalAuthed()) {
            tv_lead_name
                .setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.ic_auth_icon_personal, 0
                )
        } else {
            tv_lead_name
                .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }

        // Tapping the top area calls onRetry.
        topClick.setOnClickListener { onRetry() }
    }

    private val onClick = View.OnClickListener {
        when (it.id) {
            cn.tanpinhui.R.id.ll_lead -> if (checkLogin()) {
                // The id comes from the arguments with -1 as the default and is read on each tap.
                // Chat opens only after checkLogin returns true.
                val companyId = arguments?.getLong("args_company_id", -1) ?: -1
                if (companyId != -1L) {
                    ChatAct.startChat(mBaseActivity, companyId.toString())
                } else {
                    ToastUtils.showToast("获取数据失败, 请重试")
                }
            }
            cn.tanpinhui.R.id.tv_shop_card -> {
                val companyId = arguments?.getLong("args_company_id", -1) ?: -1
                // A local copy lets the null check below smart-cast the mutable field.
                val info = info
                if (companyId != -1L && info != null) {
                    ShopIntroAct.openShop(mBaseActivity, companyId, info.shopLogo, info.shopName)
                } else {
                    ToastUtils.showToast("获取数据失败, 请重试")
                }
            }
        }
    }

    // Left empty, because all binding happens in configViews.
    override fun initData() {
    }

    override fun getLayoutResId(): Int = R.layout.frag_shop_base_info
}
