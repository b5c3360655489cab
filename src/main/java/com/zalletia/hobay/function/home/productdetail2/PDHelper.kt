/*
 * Builds and fills small views for a product detail page: grey icon rows, thin dividers, a
 * member-price row, a shop region label, an address tap that opens navigation, and an activity
 * banner. createTv and createLine make the views that fillGradeInfo inserts into a caller's
 * LinearLayout. The bean overload of fillAddress hands off to the string overload. Sizes come from
 * two layout-params objects that the singleton holds and shares with every view it makes.
 */
package com.zalletia.hobay.function.home.productdetail2

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.amap.api.maps2d.model.LatLng
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.productdetail.ShopInfoBean
import com.zalletia.hobay.data.response.wallet.GradeInfoResp
import com.zalletia.hobay.function.home.productdetail2.api.ProductDetailHost
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.getDp
import com.zalletia.hobay.utils.setGone

object PDHelper {

    /**
     * Every row from createTv gets this same instance, which is full width and 40dp high.
     */
    private val itemParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getDp(40))

    /**
     * Built on the first createLine call and then reused by every divider: 1px high, inset 15dp on
     * the left.
     */
    private val pLine by lazy {
        ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1).apply {
            leftMargin = getDp(15)
        }
    }

    fun createTv(text: String, @DrawableRes icon: Int, context: Context): TextView {
        return TextView(context).apply {
            layoutParams = itemParams
            setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
            compoundDrawablePadding = getDp(6)
            setPadding(getDp(15), 0, getDp(15), 0)
            gravity = Gravity.CENTER_VERTICAL
            setTextColor(ContextCompat.getColor(context, R.color.color_999999))
            textSize = 12.toFloat()
            setText(text)
        }
    }

    fun createLine(context: Context): View {
        return View(context).apply {
            layoutParams = pLine
            setBackgroundColor(ContextCompat.getColor(context, R.color.bg_divider_line))
        }
    }

    fun fillGradeInfo(resp: GradeInfoResp?, context: Context, ll: LinearLayout) {
        resp ?: return
        // Grade ids of 1 or lower add no row.
        if (resp.gradeId <= 1) return

        // The two ratios are summed and scaled by 100 before formatting, so 0.3 and 0.2 pass 50.0
        // to formatPrice.
        val txt = "您的会员专属价，享受${PriceUtils.formatPrice((resp.myCbpRatio + resp.myCommissionRatio) * 100)}折交易服务费"
        val tv = createTv(txt, R.drawable.ic_product_member_icon, context)
        // If the last child is the discount row, the pair goes before the last two children; the
        // line is inserted second at the same index, so it lands above the text, e.g. [A, B, line,
        // discount] gives index 2 and becomes [A, B, newLine, tv, line, discount].
        if (ll.childCount > 1 && ll.getChildAt(ll.childCount - 1).id == R.id.tv_discount) {
            val index = ll.childCount - 2
            ll.addView(tv, index)
            ll.addView(createLine(context), index)
        } else {
            ll.addView(createLine(context))
            ll.addView(tv)
        }
    }

    fun fillAddress(shopInfoBean: ShopInfoBean?, tvAddress: TextView) {
        // Hides the label when the bean or its store information is null.
        shopInfoBean?.storeinformation?.let {
            fillAddress(it.provinceName, it.cityName, tvAddress)
        } ?: setGone(true, tvAddress)
    }

    fun fillAddress(province: String?, city: String?, tvAddress: TextView) {
        setGone(false, tvAddress)
        val pe = province ?: ""
        val ci = city ?: ""
        // Null parts become empty, and equal parts show once, so "X","X" gives "X" while "X","Y"
        // gives "XY".
        val str = if (pe == ci)
            ci else "$pe$ci"

        tvAddress.text = str
    }

    fun onAddressClick(activity: BaseActivity, view: View) {
        // This is null when the activity is not a ProductDetailHost or has no shop info, and that
        // case falls through to the toast.
        val shopInfo = (activity as? ProductDetailHost)?.shopState?.shopInfo

        shopInfo?.storeinformation?.apply {
            // return@apply still yields the non-null receiver, so a missing coordinate only
            // disables the TextView and clears its drawables, and no toast is shown.
            if (lat == null || lon == null) {
                if (view !is TextView) return@apply
                view.isEnabled = false
                view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                return@apply
            }
            NavigationActivity.launch(
                    activity, LatLng(lat!!, lon!!),
                    shopName, addressDetails
            )
        } ?: ToastUtils.show("获取数据失败, 请重试")
    }

    fun initAct(container: ViewGroup, iv_icon: ImageView) {
        val icon = App.getsInstance().productIcon

        // The banner shows only when an icon exists, iconUrl is non-empty and isShow is set; the
        // image then loads from acrossUrl.
        if (icon == null || TextUtils.isEmpty(icon.iconUrl) || !icon.isShow) {
            setGone(true, container)
        } else {
            setGone(false, container)
            ImageLoader.load(iv_icon, icon.acrossUrl)
        }
    }

}
