/*
 * Wires WithdrawalAmountFragment to its layout. The constructor fills the two account fields, the
 * amount field and the balance label from views found by id. It routes clicks on the confirm
 * button to the no-argument onViewClicked through a debouncing listener. unbind may run only once;
 * it clears the four fields and removes the listener.
 */
package com.zalletia.hobay.function.me.assets.cash.withdraw;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class WithdrawalAmountFragment_ViewBinding implements Unbinder {
  private WithdrawalAmountFragment target;

  /**
   * Held so unbind can take the click listener off the confirm button.
   */
  private View viewBtnConfirm;

  public WithdrawalAmountFragment_ViewBinding(final WithdrawalAmountFragment target, View source) {
    this.target = target;

    View view;
    target.mEtWechatAccount = Utils.findRequiredViewAsType(source, R.id.et_wechat_account, "field 'mEtWechatAccount'", EditText.class);
    target.mEtWechatName = Utils.findRequiredViewAsType(source, R.id.et_wechat_name, "field 'mEtWechatName'", EditText.class);
    target.mEtMoney = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.et_money, "field 'mEtMoney'", EditText.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    view = Utils.findRequiredView(source, cn.tanpinhui.R.id.btn_confirm, "method 'onViewClicked'");
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not passed on, since the target handler takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawalAmountFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtWechatAccount = null;
    target.mEtWechatName = null;
    target.mEtMoney = null;
    target.mTvBalance = null;

    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
