/*
 * Builds a four-column grid of menu entries in code and attaches it to the given container when
 * the object is constructed. The constructor has the adapter send item clicks back to onClick.
 * onClick picks a destination from the string resource id held in the clicked view's tag, then
 * opens it through the MeClickListener, a class's own start helper, or the web view.
 * setStaffVisible edits the first entry of the adapter's list in place, switching between the
 * staff-management and belong-company entries, and then refreshes the grid.
 */
package com.zalletia.hobay.function.main.me2.view

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.function.application.associationManager.me.AssociationMeAct
import com.zalletia.hobay.function.application.debt.DebtHomeActivity
import com.zalletia.hobay.function.application.familyBuy.FamilyBuyHomeActivity
import com.zalletia.hobay.function.application.gift.GiftHomeActivity
import com.zalletia.hobay.function.application.salaryoffset.company.SalaryOffsetCompanyAct
import com.zalletia.hobay.function.application.staffManage.StaffManageActivity
import com.zalletia.hobay.function.application.act.me.MeActFragment
import com.zalletia.hobay.function.application.zero.haggleHome.HaggleHomeFragment
import com.zalletia.hobay.function.client.MyClientAct
import com.zalletia.hobay.function.handelsdelegation.myBarter.MyBarterFragment
import com.zalletia.hobay.function.home.taskcenter.fragment.TaskCenterFragment
import com.zalletia.hobay.function.home.vouchercenter.list.VoucherCenterListFrag
import com.zalletia.hobay.function.main.me2.MeClickListener
import com.zalletia.hobay.function.me.accountsetting.belongCompany.BelongCompanyFragment
import com.zalletia.hobay.function.me.assets.serviceCharge.recharge.RechargeHelper
import com.zalletia.hobay.function.supermarket.home.SupermarketHomeActKT
import com.zalletia.hobay.function.webview.WebViewActKT
import com.zalletia.hobay.function.webview.WebViewUrls
import com.zalletia.hobay.utils.getDp

/**
 * click supplies the host activity and the startAct and startCommon calls that onClick uses to
 * navigate.
 */
class MeFunctionView(viewGroup: ViewGroup, val click: MeClickListener) : BaseMeView(), View.OnClickListener {

    override fun getBaseView(): RecyclerView = rv

    val rv: RecyclerView = RecyclerView(viewGroup.context)
    val adapter = FunctionMenuAdapter()

    init {
        // The params are LinearLayout's type, with 15dp margins on each side, 13dp above and 10dp
        // below; the height wraps the grid's rows.
        rv.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).also {
            val ver = 15.getDp
            it.setMargins(ver, 13.getDp, ver, 10.getDp)
        }
        rv.layoutManager = GridLayoutManager(viewGroup.context, 4)
        rv.setBackgroundResource(R.drawable.shape_white_corner_all)
        // Nested scrolling is turned off so the grid does not scroll on its own inside a scrolling
        // parent.
        rv.isNestedScrollingEnabled = false
        // Item clicks from the adapter come back to this class's onClick.
        adapter.setOnItemClickListener(this)
        rv.setPadding(0, 0, 0, 15.getDp)
        rv.adapter = adapter
        // The grid is added to viewGroup here, so constructing this class is enough to put it on
        // screen.
        viewGroup.addView(rv)

    }

    /**
     * The tag is matched against string resource ids, so each entry's view must carry its label's
     * id as its tag; a tag that matches no case is ignored. Some targets start from an explicit
     * Intent through click.startAct, and others through the target class's own start method.
     */
    override fun onClick(v: View) {
        when (v.tag) {
            R.string.pay_wages -> SalaryOffsetCompanyAct.start(click.baseActivity)
            R.string.supermarket -> {
                SupermarketHomeActKT.start(click.baseActivity)
            }
            R.string.pay_affection -> {
                click.startAct(Intent(click.baseActivity, FamilyBuyHomeActivity::class.java))
            }
            R.string.debt -> {
                click.startAct(Intent(click.baseActivity, DebtHomeActivity::class.java))
            }
            R.string.gift_lo -> {
                click.startAct(Intent(click.baseActivity, GiftHomeActivity::class.java))
            }
            R.string.business_association -> {
                AssociationMeAct.start(click.baseActivity)
            }
            R.string.recharge -> {
                RechargeHelper.start(click.baseActivity)
            }
            R.string.act -> {
                // startCommon takes a title and a fragment class. Here the title string differs
                // from the tag, while the task, voucher and belong-company cases below reuse the
                // tag's own string as the title.
                click.startCommon(App.getsInstance().getString(R.string.me_act), MeActFragment::class.java)
            }
            R.string.goods_team -> {
                click.startCommon(App.getsInstance().getString(R.string.my_barter), MyBarterFragment::class.java)
            }
            R.string.staff_management -> {
                click.startAct(Intent(click.baseActivity, StaffManageActivity::class.java))
            }
            R.string.invitation_card -> {
                // The invitation page opens in the web view, titled with the company-invite
                // string.
                WebViewActKT.start(click.baseActivity, WebViewUrls.INVITATION, click.baseActivity.getString(R.string.company_invite))
            }
            R.string.taskcenter -> {
                click.startCommon(App.getsInstance().getString(R.string.taskcenter), TaskCenterFragment::class.java)
            }
            R.string.vouchercenter -> {
                click.startCommon(App.getsInstance().getString(R.string.vouchercenter), VoucherCenterListFrag::class.java)
            }
            R.string.belong_company -> {
                click.startCommon(App.getsInstance().getString(R.string.belong_company), BelongCompanyFragment::class.java)
            }
            R.string.zero_change -> {
                HaggleHomeFragment.start(click.baseActivity)
            }
            R.string.client_my -> {
                click.startAct(Intent(click.baseActivity, MyClientAct::class.java))
            }
        }
    }

    /**
     * The staff entry is shown only when hasCompany is false, the belong-company entry in its
     * place otherwise. Calling this again with the same
     * value changes nothing, because only index 0 is checked. first() throws if the adapter list
     * is empty.
     */
    fun setStaffVisible(hasCompany: Boolean) {
        // items is read from the adapter and changed in place, so the grid shows the edits once it
        // is notified.
        val items = adapter.items
        // The staff management entry, when shown, is the head of the list
        val first = items.first()
        // Example: for the list [staff, A, B] with hasCompany true, the result is [belong-company,
        // A, B]; the rest keeps its order.
        if (hasCompany) {
            if (first.textRes == R.string.staff_management) {
                items.removeAt(0)
                // A user who is no company may belong to one: that entry takes the place
                items.add(0, FunctionMenuAdapter.MenuItem(R.string.belong_company, R.drawable.ic_me_fun_belong_company))
                adapter.notifyDataSetChanged()
            }
        } else {
            if (first.textRes != R.string.staff_management) {
                // Only a belong-company entry at the head is removed. Any other head stays, and
                // the staff entry is inserted before it, so the list grows by one.
                if (first.textRes == R.string.belong_company) items.removeAt(0)
                items.add(0, FunctionMenuAdapter.MenuItem(R.string.staff_management, R.drawable.ic_me_fun_staff_manage))
                // The grid is fully redrawn only when the list has actually changed.
                adapter.notifyDataSetChanged()
            }
        }
    }
}
