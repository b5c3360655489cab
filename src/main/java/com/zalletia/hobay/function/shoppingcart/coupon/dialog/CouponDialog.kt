/*
 * A coupon picker dialog anchored to the bottom of the screen. setData puts the available coupons
 * first, then the unavailable ones with the seller's own moved to the front, into one list that
 * backs a RecyclerView adapter. availableCount marks where the unavailable section starts, and row
 * binding, section titles and item taps all compare positions against it. Tapping an available row
 * toggles selectedCoupon and rebinds the rows. The confirm view passes selectedCoupon, possibly
 * null, to the callback, and both the confirm and close views dismiss the dialog.
 */
package com.zalletia.hobay.function.shoppingcart.coupon.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.confirmorder.CouponDetailsBean
import com.zalletia.hobay.function.shoppingcart.coupon.CouponCallBack
import com.zalletia.hobay.general.SpaceItemDecoration
import com.zalletia.hobay.config.Environmental
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.DensityUtils
import com.zalletia.hobay.utils.PriceUtils
import com.zalletia.hobay.utils.setGone
import com.ruffian.library.widget.RTextView
import java.util.ArrayList
import kotlin.math.abs

class CouponDialog(context: Context) : Dialog(context, R.style.ShareStyle), View.OnClickListener {
    /**
     * Matched by couponUserId: rows compare against it to set their checkbox, and tapping the same
     * id a second time clears it to null.
     */
    private var selectedCoupon: CouponDetailsBean? = null
    private var callback: CouponCallBack? = null
    /**
     * Number of leading entries in coupons that can be selected. Index availableCount is the first
     * unavailable row, and it equals coupons.size when there are no unavailable coupons.
     */
    private var availableCount: Int = 0
    /**
     * The list handed to the adapter in createAdapter. setData changes it in place and then
     * notifies the adapter instead of replacing it.
     */
    private val coupons = ArrayList<CouponDetailsBean>()

    private class CouponItemDecoration(space: Int, dividerWidth: Int) : SpaceItemDecoration(space, dividerWidth) {

        // Top decoration is limited to position 0, and bottom decoration is turned off for every
        // row.
        override fun shouldDrawTop(position: Int): Boolean {
            return position == 0
        }

        override fun shouldDrawBottom(position: Int): Boolean {
            return false
        }
    }

    private class HeightLimitLayoutListener(private val window: Window, private val params: WindowManager.LayoutParams) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // 弹窗高度最多为屏幕高度的71.8%
            val metrics = DensityUtils.getDisplayMetrics()
            // With heightPixels 2000 this gives 1436. A decor view 1600 tall is clamped to 1436,
            // while one 1200 tall keeps WRAP_CONTENT.
            val maxHeight = (metrics.heightPixels * 0.718).toInt()
            val decorView = window.decorView
            val viewHeight = decorView.measuredHeight
            if (viewHeight > maxHeight) {
                params.height = maxHeight
                window.attributes = params
            }
            // 移除监听器
            if (viewHeight > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        if (window != null) {
            // 去掉decorView的默认padding
            window.decorView.setPadding(0, 0, 0, 0)
            val attributes = window.attributes
            // 宽高
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            window.attributes = attributes
            // 当layout被渲染出来后，判断弹窗高度是否超出可用空间，如果超出，则限制弹窗的高度
            val decorView = window.decorView
            // The listener gets the same attributes object, so it changes only the height and
            // applies it again.
            decorView.viewTreeObserver.addOnGlobalLayoutListener(HeightLimitLayoutListener(window, attributes))
        }
        setContentView(R.layout.dialog_coupon)
        setCanceledOnTouchOutside(true)
        initView()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.iv_delete).setOnClickListener(this)
        findViewById<RTextView>(R.id.tv_confirm).setOnClickListener(this)
        val quickAdapter = createAdapter()
        quickAdapter.setOnItemClickListener { adapter, view, position ->
            val coupon = coupons[position]
            // Rows at or past availableCount form the unavailable section and ignore taps.
            if (position >= availableCount) {
                return@setOnItemClickListener
            }
            // Coupons flagged isSelect are shown as used by another order and cannot be chosen.
            if (coupon.isSelect) return@setOnItemClickListener
            val couponUserId = coupon.couponUserId
            // Tapping the coupon that is already selected clears the selection, and tapping
            // another one replaces it, so at most one is selected. notifyDataSetChanged then
            // rebinds every row, so both the old and the new checkbox update.
            selectedCoupon = if (selectedCoupon != null && couponUserId == selectedCoupon!!.couponUserId) null else coupon
            quickAdapter.notifyDataSetChanged()
        }
        findViewById<RecyclerView>(R.id.rv).adapter = quickAdapter
        findViewById<RecyclerView>(R.id.rv)
                .addItemDecoration(CouponItemDecoration(0, DensityUtils.getDp(10f).toInt()))
        // The adapter shows this view while coupons has no entries, and its text and picture are
        // replaced for the coupon case.
        quickAdapter.setEmptyView(R.layout.empty, findViewById<RecyclerView>(R.id.rv))
        val emptyView = quickAdapter.emptyView
        emptyView.setBackgroundColor(Color.TRANSPARENT)
        emptyView.findViewById<TextView>(R.id.tv_empty_desc).text = "暂无优惠券"
        val iv = emptyView.findViewById<ImageView>(R.id.iv_empty_pic)
        iv.setImageResource(R.drawable.ic_no_coupon)
        // coupons is still empty before setData, so this first call sets the confirm view for the
        // empty state.
        updateConfirmVisibility()
    }

    override fun onClick(v: View) {
        // Only the confirm view reports a choice; the close icon reaches dismiss without calling
        // the callback.
        if (v == findViewById<View>(R.id.tv_confirm)) {
            callback?.onCouponConfirm(selectedCoupon)
        }
        dismiss()
    }

    /**
     * Only stores the value. Rows show it at their next bind, such as the notify in setData or a
     * tap.
     */
    fun setSelectedCoupon(coupon: CouponDetailsBean?) {
        selectedCoupon = coupon
    }

    fun setData(availableCoupons: List<CouponDetailsBean>?, unAvailableCoupons: List<CouponDetailsBean>?, sellerUserId: Long) {
        coupons.clear()
        if (availableCoupons != null) {
            coupons.addAll(availableCoupons)
        }
        if (unAvailableCoupons != null && unAvailableCoupons!!.isNotEmpty()) {
            coupons.addAll(sortCoupons(unAvailableCoupons, sellerUserId))
        }
        // Counted from the available list alone, so the first availableCount entries of coupons
        // are exactly the available ones.
        availableCount = if (availableCoupons == null) 0 else availableCoupons!!.size
        // Both lookups allow null, so when the list view is not found this step does nothing.
        findViewById<RecyclerView>(R.id.rv)?.adapter?.notifyDataSetChanged()
        updateConfirmVisibility()
    }

    /**
     * Moves the coupons whose userId equals sellerUserId to the front and keeps the order inside
     * each group. For [A, B(seller), C, D(seller)] the steps give [A], then [B, A], then [B, A,
     * C], then [B, D, A, C].
     */
    private fun sortCoupons(coupons: List<CouponDetailsBean>, sellerUserId: Long): List<CouponDetailsBean> {
        val results = ArrayList<CouponDetailsBean>()
        var position = 0
        for (coupon in coupons) {
            if (coupon.userId == sellerUserId) {
                results.add(position++, coupon)
                continue
            }
            results.add(coupon)
        }
        return results
    }

    fun setCallback(callback: CouponCallBack?) {
        this.callback = callback
    }

    /**
     * The count from the last setData call, or 0 before any call.
     */
    fun getAvailableCount(): Int {
        return availableCount
    }

    private fun updateConfirmVisibility() {
        val empty = coupons.isEmpty()
        val confirmView = findViewById<View>(R.id.tv_confirm)
        if (confirmView != null) {
            setGone(empty, confirmView)
        }
    }

    private fun createAdapter(): BaseQuickAdapter<CouponDetailsBean, BaseViewHolder> {
        return object : BaseQuickAdapter<CouponDetailsBean, BaseViewHolder>(R.layout.item_select_coupon, coupons) {

            override fun convert(helper: BaseViewHolder, item: CouponDetailsBean) {
                bindItem(helper, item)
            }

            private fun bindItem(helper: BaseViewHolder, item: CouponDetailsBean) {
                val layoutPosition = helper.layoutPosition
                if (layoutPosition == 0) {
                    helper.setText(R.id.tv_coupon_title, "可用优惠券（" + availableCount + "）")
                }
                // When availableCount is 0, row 0 matches both checks, so this unavailable title
                // overwrites the one set just above.
                if (layoutPosition == availableCount) {
                    // data.size minus availableCount is the number of unavailable coupons; for
                    // example, 5 rows with 3 available gives 2.
                    helper.setText(R.id.tv_coupon_title, "不可用优惠券（" + (data.size - availableCount) + "）")
                }
                // Used coupons and unavailable rows both hide the checkbox, and show drives the
                // v_no_coupon view for them as well.
                val show = item.isSelect || layoutPosition >= availableCount
                helper.setGone(R.id.tv_coupon_title, layoutPosition == 0 || layoutPosition == availableCount)
                        .setGone(R.id.v_no_coupon, show)
                        .setText(R.id.tv_money, PriceUtils.formatPrice(item.amount))
                        .setText(R.id.tv_condition, String.format("满%s可用", PriceUtils.formatPrice(item.needAmount)))
                        .setText(R.id.tv_title, String.format("限购[%s]店铺商品", item.storeName))
                        .setText(R.id.tv_time, String.format("%s-%s", DateUtils.formatDate(item.startTime, " yyyy-MM-dd"), DateUtils.formatDate(item.overTime, " yyyy-MM-dd")))
                val checkBox = helper.getView<CheckBox>(R.id.cb)
                val couponUserId = item.couponUserId
                checkBox.isChecked = selectedCoupon != null && couponUserId == selectedCoupon!!.couponUserId
                setGone(show, checkBox)
                val moneyView = helper.getView<TextView>(R.id.money)
                moneyView.typeface = PriceUtils.getIconTypeface()
                moneyView.text = "\uE691"
                val tvType = helper.getView<TextView>(R.id.tv_type)
                when (item.scope) {
                    1 -> run {
                        val sb = StringBuilder()
                        // Scope 1 builds its list of excluded categories from the two enabled
                        // flags, and joins them with the enumeration comma when both are on.
                        if (Environmental.getBean2().supermarketEnabled){
                            sb.append("商超商品")
                        }
                        if (Environmental.getBean2().cashEnabled){
                            if (sb.isNotEmpty()){
                                sb.append("、")
                            }
                            sb.append("现金商品")
                        }
                        helper.setText(R.id.tv_type, "限本店普通商品使用，" + sb.toString() + "除外")
                                .setVisible(R.id.tv_desc, false)
                    }

                    2 -> helper.setText(R.id.tv_type, "限本店指定商品使用")
                            .setVisible(R.id.tv_desc, true)
                }
                // Every row gets this listener, but this method makes tv_desc visible only for
                // scope 2.
                helper.setOnClickListener(R.id.tv_desc, object : View.OnClickListener {
                    override fun onClick(v: View) {
                        callback?.onShowProducts(item.productIds)
                    }
                })
                // This runs after the scope text and overwrites it. abs makes the displayed
                // shortfall positive whatever its sign.
                if (item.unAvailableType == 3) {
                    helper.setText(R.id.tv_type, "还差" + PriceUtils.formatAbsPrice(abs(item.unEnoughNeedAmount), true) + "可使用")
                }
                // isSelect is checked last, so a used coupon shows the used message in red over
                // any other type text.
                if (item.isSelect) {
                    tvType.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.hobay_red))
                    helper.setText(R.id.tv_type, "该优惠券已被其他订单使用")
                } else {
                    // The normal color is set again because a recycled holder may still carry the
                    // red from a used coupon.
                    tvType.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.register_et_textcolror))
                }
            }
        }
    }
}
