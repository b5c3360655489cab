/*
 * Wires WithdrawalAmountSuccess to its layout. The constructor fills mTvNameMoney and forwards
 * clicks on the finish button to onViewClicked through a debouncing listener. unbind may run only
 * once; it clears the field and removes the listener.
 */
package com.zalletia.hobay.function.me.assets.cash.withdraw;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class WithdrawalAmountSuccess_ViewBinding implements Unbinder {
  private WithdrawalAmountSuccess target;

  /**
   * Kept so unbind can remove the finish button's listener.
   */
  private View viewBtnFinish;

  public WithdrawalAmountSuccess_ViewBinding(final WithdrawalAmountSuccess target, View source) {
    this.target = target;

    View view;
    target.mTvNameMoney = Utils.findRequiredViewAsType(source, R.id.tv_name_money, "field 'mTvNameMoney'", TextView.class);
    view = Utils.findRequiredView(source, cn.tanpinhui.R.id.btn_finish, "method 'onViewClicked'");
    viewBtnFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawalAmountSuccess target = this.target;
    // A repeated unbind throws here, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNameMoney = null;

    viewBtnFinish.setOnClickListener(null);
    viewBtnFinish = null;
  }
}
