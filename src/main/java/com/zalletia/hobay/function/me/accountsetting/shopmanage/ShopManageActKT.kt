/*
 * Shop management screen that draws under a transparent status bar and wires four fixed shortcuts
 * to the order, product, auction and zero-buy screens. Below them it lists eleven ShopRange
 * entries. Each entry's string resource id, kept in rangeStart, serves as both its label and its
 * key for click handling. The click handler switches on that id to start an activity, open a
 * fragment through openPage, or show a web page. A new entry whose id has no branch in that switch
 * is still shown but does nothing when tapped.
 */
package com.zalletia.hobay.function.me.accountsetting.shopmanage

import android.content.Intent
import android.os.Build
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.function.application.auction.manage.AuctionManageFragKT
import com.zalletia.hobay.function.application.zero.meZero.MeZeroBuyFragment
import com.zalletia.hobay.function.chat2.input.InputUtils
import com.zalletia.hobay.function.home.complaints.ComplaintsListFragment
import com.zalletia.hobay.function.home.taskcenter.mytask.MyTaskAct
import com.zalletia.hobay.function.home.voucher.manage.VoucherManageAct
import com.zalletia.hobay.function.me.accountsetting.address.AddressListAct
import com.zalletia.hobay.function.me.accountsetting.selfinfo.ShopInfoFragment
import com.zalletia.hobay.function.me.order2.OrderListAct
import com.zalletia.hobay.function.me.productManage.ProductManageFragKT
import com.zalletia.hobay.function.me.specialsell.SpecialDiscountManagerFragment
import com.zalletia.hobay.function.shop2.ShopHomeAct
import com.zalletia.hobay.function.shop2.decorate.ShopDecorateAct
import com.zalletia.hobay.function.webview.WebViewActKT
import com.zalletia.hobay.function.webview.WebViewUrls
import com.zalletia.hobay.utils.UserInfoUtils
import com.zalletia.hobay.utils.StatusBarUtil
import kotlinx.android.synthetic.main.act_shop_manage.*

class ShopManageActKT : BaseActivity() {

    // Setting colour 0 and then translucency lets the layout extend behind the status bar, so
    // v_top is needed to push the content down.
    override fun initStatusBar() {
        StatusBarUtil.setColor(this, 0, null)
        StatusBarUtil.setTranslucent(this)
        // On API 19 and above, v_top is resized to exactly the status bar height to act as a
        // spacer. Below that level its height comes from the layout file.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //加上状态栏的高度
            v_top.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, InputUtils.getStatusBarHeight())
        }
    }

    // Runs the view setup. initRv must run here, because the item click handler reads the adapter
    // that initRv creates.
    override fun configViews() {
        iv_back.setOnClickListener { onBackPressed() }

        tv_order.setOnClickListener {
            OrderListAct.start(this, 2)
        }
        tv_product.setOnClickListener {
            ProductManageFragKT.start(this)
        }

        tv_auction.setOnClickListener {
            AuctionManageFragKT.start(this)
        }
        tv_zero_buy.setOnClickListener {
            MeZeroBuyFragment.start(this)
        }

        initRv()
    }

    // Builds the entry list and its click routing together, so both must be edited as a pair.
    private fun initRv() {
        val adapter = ShopManageAdapter()
        rv.adapter = adapter
        // Entries appear in the order they are added. Click handling matches on the id, not the
        // position, so reordering them does not break routing.
        val data = ArrayList<ShopRange>()
        data.add(ShopRange(R.string.shop_home, R.drawable.ic_shop_manage_shop_home))
        data.add(ShopRange(R.string.shop_info, R.drawable.ic_shop_manage_shop_desc))
        data.add(ShopRange(R.string.shop_decorate, R.drawable.ic_shop_manage_shop_decorate))
        data.add(ShopRange(R.string.return_address, R.drawable.ic_shop_manage_return_address))
        data.add(ShopRange(R.string.complaints_management, R.drawable.ic_shop_manage_complaints_management))
        data.add(ShopRange(R.string.PC, R.drawable.ic_shop_manage_pc))
        data.add(ShopRange(R.string.coupon, R.drawable.ic_shop_manage_coupon))
        data.add(ShopRange(R.string.task, R.drawable.ic_shop_manage_task))
        data.add(ShopRange(R.string.sale_product, R.drawable.ic_shop_manage_sale))
        data.add(ShopRange(R.string.h_school, R.drawable.ic_shop_manage_school))
        data.add(ShopRange(R.string.help_center, R.drawable.ic_shop_manage_help))
        adapter.setNewData(data)

        // The item is looked up by position with a safe call, so a missing item yields null and
        // matches no branch.
        adapter.setOnItemClickListener { _, _, position ->
            when (adapter.getItem(position)?.rangeStart) {
                R.string.shop_home -> {
                    // Opens the home page of the shop whose id is held by the UserInfoUtils
                    // singleton.
                    ShopHomeAct.start(this, UserInfoUtils.getInstance().shopId)
                }
                R.string.complaints_management -> {
                    openPage(App.getInstance().getString(R.string.complaints_management), ComplaintsListFragment::class.java)
                }
                R.string.sale_product -> {
                    // The page title uses sale_management, not the sale_product label shown in the
                    // list.
                    openPage(App.getInstance().getString(R.string.sale_management), SpecialDiscountManagerFragment::class.java)
                }
                R.string.shop_info -> {
                    openPage(getString(R.string.shop_info), ShopInfoFragment::class.java);
                }
                R.string.task -> {
                    MyTaskAct.start(this)
                }
                R.string.coupon -> {
                    VoucherManageAct.start(this)
                }
                R.string.h_school -> {
                    // The web page titles for this entry and the next two are hard-coded text
                    // rather than string resources.
                    WebViewActKT.start(mContext, WebViewUrls.SCHOOL, "示例学堂")
                }
                R.string.help_center -> {
                    WebViewActKT.start(mContext, WebViewUrls.HELP_CENTER, "帮助中心")
                }
                R.string.PC -> {
                    WebViewActKT.start(mContext, WebViewUrls.PC_INTRO, "PC端商家后台介绍")
                }
                R.string.return_address -> {
                    AddressListAct.start(this, true);
                }
                R.string.shop_decorate -> {
                    ShopDecorateAct.start(this);
                }

            }
        }
    }

    // Left empty: this screen loads no data, and all of its setup happens in configViews.
    override fun initData() {
    }

    override fun getLayoutResId(): Int {
        return R.layout.act_shop_manage
    }

    companion object {
        /**
         * JvmStatic makes start callable from Java as a plain static method.
         */
        @JvmStatic
        fun start(act: BaseActivity) {
            act.startActivity(Intent(act, ShopManageActKT::class.java))
        }
    }
}
