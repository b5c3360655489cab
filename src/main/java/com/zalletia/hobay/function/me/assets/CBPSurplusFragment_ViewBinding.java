/*
 * Connects a CBPSurplusFragment to the views of its inflated layout, and later disconnects it. The
 * constructor looks up each required view by id in source and casts it into the matching fragment
 * field. It gives both tv_money and tv_get click listeners that forward to target.onViewClicked,
 * so that method must tell the two apart by the clicked view. The two clickable views are kept in
 * fields only so unbind can remove their listeners. unbind clears every field and may run only
 * once.
 */
package com.zalletia.hobay.function.me.assets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class CBPSurplusFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call detects this and throws.
   */
  private CBPSurplusFragment target;

  private View viewTvMoney;

  private View viewTvGet;

  public CBPSurplusFragment_ViewBinding(final CBPSurplusFragment target, View source) {
    this.target = target;

    View view;
    target.mTvCharge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'mTvCharge'", TextView.class);
    target.mTvCbpSecond = Utils.findRequiredViewAsType(source, R.id.tv_cbp_second, "field 'mTvCbpSecond'", TextView.class);
    target.mTvCbpThird = Utils.findRequiredViewAsType(source, R.id.tv_cbp_third, "field 'mTvCbpThird'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mLine = Utils.findRequiredView(source, cn.tanpinhui.R.id.line, "field 'mLine'");
    // tv_money is both a field and a click source, so it is found once and then cast. The
    // description names both uses for the error raised when the view is missing.
    view = Utils.findRequiredView(source, cn.tanpinhui.R.id.tv_money, "field 'mTvMoney' and method 'onViewClicked'");
    target.mTvMoney = Utils.castView(view, cn.tanpinhui.R.id.tv_money, "field 'mTvMoney'", TextView.class);
    viewTvMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvT = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.tv_t, "field 'mTvT'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get, "method 'onViewClicked'");
    viewTvGet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CBPSurplusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCharge = null;
    target.mTvCbpSecond = null;
    target.mTvCbpThird = null;
    target.mTvBalance = null;
    target.mLine = null;
    target.mTvMoney = null;
    target.mTvT = null;

    viewTvMoney.setOnClickListener(null);
    viewTvMoney = null;
    viewTvGet.setOnClickListener(null);
    viewTvGet = null;
  }
}
