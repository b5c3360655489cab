/*
 * Binds BaseOrderDetailFootHolder's view fields to views in its root by id; ButterKnife.bind finds
 * this class by name and runs the constructor once per holder. Every lookup throws if the view is
 * missing or has the wrong type, so the layout must contain each id listed. The contact-seller and
 * give-a-call views get debounced listeners that call the holder's onViewClicked. unbind clears
 * every field and detaches those listeners, and it may run only once.
 */
package com.zalletia.hobay.function.me.order2.detail.entity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class BaseOrderDetailFootHolder_ViewBinding implements Unbinder {
  private BaseOrderDetailFootHolder target;

  /**
   * Same view as mTvContactSeller, kept here so unbind can still detach its listener after the
   * holder field has been nulled.
   */
  private View contactSellerView;

  /**
   * tv_give_a_call has a click handler but no holder field, so this reference is the only way
   * unbind can reach it.
   */
  private View giveACallView;

  public BaseOrderDetailFootHolder_ViewBinding(final BaseOrderDetailFootHolder target, View source) {
    this.target = target;

    View view;
    target.mVOrderPrice = Utils.findRequiredView(source, R.id.v_order_price, "field 'mVOrderPrice'");
    target.mLlRealPay = Utils.findRequiredView(source, R.id.ll_real_pay, "field 'mLlRealPay'");
    target.mLlOrderPrice = Utils.findRequiredView(source, R.id.ll_order_price, "field 'mLlOrderPrice'");
    target.mTvOrderPrice = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.tv_order_price, "field 'mTvOrderPrice'", TextView.class);
    target.mTvProductPrice = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.tv_product_price, "field 'mTvProductPrice'", TextView.class);
    target.mTvPostFee = Utils.findRequiredViewAsType(source, R.id.tv_post_fee, "field 'mTvPostFee'", TextView.class);
    target.mTvRealPay = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.tv_real_pay, "field 'mTvRealPay'", TextView.class);
    target.mTvOrderInfo = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.tv_order_info, "field 'mTvOrderInfo'", TextView.class);
    // One lookup serves both the field and the click handler. castView only checks the type of the
    // view already found and does not search again.
    view = Utils.findRequiredView(source, cn.tanpinhui.R.id.tv_contact_seller, "field 'mTvContactSeller' and method 'onViewClicked'");
    target.mTvContactSeller = Utils.castView(view, cn.tanpinhui.R.id.tv_contact_seller, "field 'mTvContactSeller'", TextView.class);
    contactSellerView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCoupons = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.tv_coupons, "field 'mTvCoupons'", TextView.class);
    target.mLlCoupons = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.ll_coupons, "field 'mLlCoupons'", LinearLayout.class);
    target.ll_call = Utils.findRequiredViewAsType(source, R.id.ll_call, "field 'll_call'", LinearLayout.class);
    target.mTvCustomerService = Utils.findRequiredViewAsType(source, R.id.tv_customer_service, "field 'mTvCustomerService'", TextView.class);
    target.mTvService = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.tv_service, "field 'mTvService'", TextView.class);
    target.mTvCbpService = Utils.findRequiredViewAsType(source, R.id.tv_cbp_service, "field 'mTvCbpService'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mClSwapMoney = Utils.findRequiredViewAsType(source, R.id.cl_swap_money, "field 'mClSwapMoney'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, cn.tanpinhui.R.id.tv_give_a_call, "method 'onViewClicked'");
    giveACallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BaseOrderDetailFootHolder target = this.target;
    // target is set to null just below, so a second unbind throws here instead of touching views
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVOrderPrice = null;
    target.mLlRealPay = null;
    target.mLlOrderPrice = null;
    target.mTvOrderPrice = null;
    target.mTvProductPrice = null;
    target.mTvPostFee = null;
    target.mTvRealPay = null;
    target.mTvOrderInfo = null;
    target.mTvContactSeller = null;
    target.mTvCoupons = null;
    target.mLlCoupons = null;
    target.ll_call = null;
    target.mTvCustomerService = null;
    target.mTvService = null;
    target.mTvCbpService = null;
    target.mTvMoney = null;
    target.mClSwapMoney = null;

    // Removing the listeners stops the views from holding a reference back to the holder once it
    // is released.
    contactSellerView.setOnClickListener(null);
    contactSellerView = null;
    giveACallView.setOnClickListener(null);
    giveACallView = null;
  }
}
