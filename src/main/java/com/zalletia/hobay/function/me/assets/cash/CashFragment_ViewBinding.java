/*
 * Wires CashFragment to its layout. The constructor fills mTvServiceCharge and mTvWithdraw from
 * views found by id, and sends clicks on the recharge and withdraw views to onViewClicked through
 * debouncing listeners. unbind may run only once; it clears the fields and removes both listeners.
 */
package com.zalletia.hobay.function.me.assets.cash;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class CashFragment_ViewBinding implements Unbinder {
  private CashFragment target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View viewTvRechargeCash;

  private View viewTvWithdrawCash;

  public CashFragment_ViewBinding(final CashFragment target, View source) {
    this.target = target;

    View view;
    target.mTvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_service_charge, "field 'mTvServiceCharge'", TextView.class);
    target.mTvWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'mTvWithdraw'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge_cash, "method 'onViewClicked'");
    viewTvRechargeCash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw_cash, "method 'onViewClicked'");
    viewTvWithdrawCash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CashFragment target = this.target;
    // A second unbind finds target already null and throws instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvServiceCharge = null;
    target.mTvWithdraw = null;

    // Removing the listeners stops the views from still holding the fragment through the anonymous
    // listeners.
    viewTvRechargeCash.setOnClickListener(null);
    viewTvRechargeCash = null;
    viewTvWithdrawCash.setOnClickListener(null);
    viewTvWithdrawCash = null;
  }
}
