/*
 * Hosts an order list for order type 1 (buy_order title) or type 2 (sales_order title) in
 * fl_container. start checks the type and packs the extras. configViews reads them and shows
 * either the plain list fragment or, when a status was passed, a filter fragment. The filter
 * dialog's onFinish then either pushes a filter fragment over the list, passes new criteria to the
 * open one, or returns to the list through onDelFilter. Fragments are tagged with their class
 * names so later lookups can find them.
 */
package com.zalletia.hobay.function.me.order2

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.orhanobut.logger.Logger
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.source.FilterItemInfo
import com.zalletia.hobay.event.RxBus
import com.zalletia.hobay.function.me.order2.dialog.OrderListFilterDialog
import com.zalletia.hobay.function.me.order2.filter.OrderFilterFragment
import com.zalletia.hobay.utils.ToastUtils
import kotlinx.android.synthetic.main.act_order_list.*

/**
 * 订单列表 筛选 监听 ， 采购订单， 销售订单 都是用这个
 */


class OrderListAct : BaseActivity(), IOrderListActParent {
    private val orderListFragTag = OrderListFragment::class.java.name  //订单列表Fragtag
    private val filterFragTag = OrderFilterFragment::class.java.name   //筛选订单Fragtag

    // Built lazily on the first tap of the filter button. With an invalid type it shows a toast
    // but still builds the dialog with that id.
    private val filter: OrderListFilterDialog by lazy {
        val id = intent?.getIntExtra("args_order_type", -1) ?: -1
        if (id == -1 || id !in arrayOf(1, 2)) {
            ToastUtils.show("订单类型参数错误, 请重试")
            Logger.d("OrderListFilterDialog->lazy : 订单类型参数错误, 请重试 $id")
        }
        OrderListFilterDialog(this, id).apply {
            // Safe to read here because the lazy block runs after construction, when onFinish is
            // already set.
            this.onFinish = this@OrderListAct.onFinish
        }
    }

    //筛选弹窗 , 点击确定 或者 清除时 ， 返回当前 点击的状态位置 以及 最外层二级分类的 position
    private val onFinish: (FilterItemInfo, Int, Boolean, Boolean) -> Unit = onFinish@{ status: FilterItemInfo, category: Int, sameDate: Boolean, defData: Boolean ->
        val fragment = supportFragmentManager.findFragmentByTag(filterFragTag)
        // Clear returns to the list: the filter fragment is popped when it was pushed over the
        // list, otherwise it is replaced by a new list.
        if (defData) { //点击了 清除按钮
            if (fragment != null) onDelFilter()//删除此 fragment
        } else { //点击了 确定按钮
            /**
             * 筛选页面未打开时 打开它, 已打开时 只有 选择状态 不一样时, 才进行筛选
             */

            if (fragment == null) {
                val id = intent?.getIntExtra("args_order_type", -1) ?: -1
                if (id == -1 || id !in arrayOf(1, 2)) {
                    ToastUtils.show("订单类型参数错误, 请重试")
                    return@onFinish
                }
                // Added over the list and put on the back stack under filterFragTag, so Back or
                // onDelFilter pops it and the list below shows again.
                OrderFilterFragment.newInstance(id, category, status).also {
                    supportFragmentManager.beginTransaction()
                            .add(cn.tanpinhui.R.id.fl_container, it, filterFragTag)
                            .addToBackStack(filterFragTag)
                            .commit()
                }
            } else {
                // Re-filters only when the dialog reports a changed selection (sameDate false) and
                // the fragment implements IOnNewFilter.
                if (fragment is IOnNewFilter && !sameDate) {
                    fragment.onNewFilter(status, category)
                }
            }
        }
    }

    companion object {
        //启动Act,type 订单类型, orderStatus 订单状态(根据需要是否传递), category 二级分类(根据需要是否传递)
        @JvmStatic
        @JvmOverloads
        fun start(act: Context, type: Int, orderStatus: Int? = null, category: Int? = null) {
            // Any type other than 1 or 2 stops here, so the activity never starts with a bad type.
            if (type != 1 && type != 2) {
                ToastUtils.show("订单类型参数错误, 请重试")
                return
            }
            val intent = Intent(act, OrderListAct::class.java)
            intent.putExtra("args_order_type", type)
            // A null status is still stored, and getIntExtra then returns the -1 default, which
            // configViews reads as "show the plain list".
            intent.putExtra("args_order_status", orderStatus)
            // Category is stored only when given; configViews falls back to 0.
            category?.let { intent.putExtra("first_category", it) }
            act.startActivity(intent)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Each new intent posts true on RxBus code 14. setIntent is not called, so the intent
        // property keeps the extras of the first launch.
        RxBus.getInstance().post(14, true)
    }

    override fun initData() {
    }

    override fun getLayoutResId(): Int = R.layout.act_order_list

    override fun configViews() {

        val orderType: Int = intent?.getIntExtra("args_order_type", -1) ?: -1

        val orderStatus = intent?.getIntExtra("args_order_status", -1) ?: -1

        val firstCategory = intent?.getIntExtra("first_category", 0)
        if (orderType == -1 || orderType !in arrayOf(1, 2)) {
            ToastUtils.show("订单类型参数错误, 请重试")
            finish()
            return
        }

        tv_center.text = getString(if (orderType == 1) R.string.buy_order
        else R.string.sales_order)

        tv_right.text = getString(R.string.filter)

        tv_right.visibility = View.VISIBLE

        iv_back.setOnClickListener { onBackPressed() }

        tv_right.setOnClickListener { filter.show() }

        val fragment: Fragment
        val tag: String

        // Example: start(ctx, 2, 3, 5) opens a filter fragment with status 3 and category 5 and no
        // list under it, so a later clear replaces it instead of popping it.
        if (orderStatus == -1) {
            tag = orderListFragTag
            fragment = OrderListFragment.newInstance(orderType)
        } else {
            tag = filterFragTag
            fragment = OrderFilterFragment.newInstance(orderType, firstCategory ?: 0, FilterItemInfo(orderStatus, firstCategory
                    ?: 0))
        }

        // Replace with no back-stack entry, so this first fragment is the root and Back leaves the
        // activity.
        supportFragmentManager.beginTransaction().replace(cn.tanpinhui.R.id.fl_container, fragment, tag).commit()
    }

    //清除掉 筛选条件
    override fun onDelFilter() {
        // The list fragment exists only when the filter fragment was pushed over it.
        // POP_BACK_STACK_INCLUSIVE removes the filterFragTag entry and anything above it.
        val listFrag = supportFragmentManager.findFragmentByTag(orderListFragTag)
        if (listFrag != null) {
            supportFragmentManager.popBackStack(filterFragTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } else {
            val id = intent?.getIntExtra("args_order_type", -1) ?: -1
            if (id == -1 || id !in arrayOf(1, 2)) {
                ToastUtils.show("订单类型参数错误, 请重试")
                return
            }
            val fragment = OrderListFragment.newInstance(id)
            // The tag fragment.javaClass.name is the same as orderListFragTag, so later checks
            // find this list.
            supportFragmentManager.beginTransaction().replace(cn.tanpinhui.R.id.fl_container, fragment, fragment.javaClass.name).commit()
        }
    }
}
