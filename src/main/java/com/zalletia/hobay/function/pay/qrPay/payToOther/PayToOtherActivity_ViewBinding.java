/*
 * Connects the activity's annotated fields and click handler to views found under a root view, and
 * disconnects them again. The constructor looks up each required view by id and casts it into the
 * matching field. It keeps each clickable view in its own field and gives it a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind clears target, nulls the
 * activity's view fields and removes those listeners, so a second call throws.
 */
package com.zalletia.hobay.function.pay.qrPay.payToOther;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

public class PayToOtherActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null here means the bindings were already released.
   */
  private PayToOtherActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners.
   */
  private View rechargeView;

  private View payView;

  private View payCbpView;

  private View alibabaView;

  private View wechatView;

  private View cashTitleView;

  private View backView;

  private View changePayCountView;

  public PayToOtherActivity_ViewBinding(PayToOtherActivity target) {
    // Uses the window's decor view as the root, so binding must happen after the content view is
    // set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public PayToOtherActivity_ViewBinding(final PayToOtherActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    // A view that is both a field and a click target is looked up once, cast into its field and
    // then given the listener. The description string is what a failed lookup reports.
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'mTvRecharge' and method 'onViewClicked'");
    target.mTvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'mTvRecharge'", TextView.class);
    rechargeView = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset runs, so one tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtInputQuota = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.et_input_quota, "field 'mEtInputQuota'", EditText.class);
    target.mEtNote = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.order, "field 'mEtNote'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'mBtnTransfer' and method 'onViewClicked'");
    target.mBtnTransfer = Utils.castView(view, R.id.btn_pay, "field 'mBtnTransfer'", TextView.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvCash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'mTvCash'", TextView.class);
    target.mTvCashAccount = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_cash_account, "field 'mTvCashAccount'", TextView.class);
    view = Utils.findRequiredView(source, com.zalletia.hobay.R.id.tv_pay_cbp, "field 'mTvPayCbp' and method 'onViewClicked'");
    target.mTvPayCbp = Utils.castView(view, com.zalletia.hobay.R.id.tv_pay_cbp, "field 'mTvPayCbp'", TextView.class);
    payCbpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alibaba, "field 'mTvAlibaba' and method 'onViewClicked'");
    target.mTvAlibaba = Utils.castView(view, R.id.tv_alibaba, "field 'mTvAlibaba'", TextView.class);
    alibabaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'mTvWechat' and method 'onViewClicked'");
    target.mTvWechat = Utils.castView(view, R.id.tv_wechat, "field 'mTvWechat'", TextView.class);
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvCbp = Utils.findRequiredViewAsType(source, R.id.tv_cbp, "field 'mTvCbp'", TextView.class);
    view = Utils.findRequiredView(source, com.zalletia.hobay.R.id.tv_cash_title, "field 'mTvCashTitle' and method 'onViewClicked'");
    target.mTvCashTitle = Utils.castView(view, com.zalletia.hobay.R.id.tv_cash_title, "field 'mTvCashTitle'", TextView.class);
    cashTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.view515 = Utils.findRequiredViewAsType(source, R.id.iv_515, "field 'view515'", ImageView.class);
    // The back and change-account views have no field in the activity, so they are kept here only
    // so their listeners can be removed.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.zalletia.hobay.R.id.btn_change_pay_count, "method 'onViewClicked'");
    changePayCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PayToOtherActivity target = this.target;
    // Guards against a repeat unbind: target is cleared just below, so a second call lands on this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCenter = null;
    target.mIvAvatar = null;
    target.mTvDes = null;
    target.mTvRecharge = null;
    target.mEtInputQuota = null;
    target.mEtNote = null;
    target.mBtnTransfer = null;
    target.mTvCash = null;
    target.mTvCashAccount = null;
    target.mTvPayCbp = null;
    target.mTvAlibaba = null;
    target.mTvWechat = null;
    target.mTvCbp = null;
    target.mTvCashTitle = null;
    target.view515 = null;

    // Removing the listeners stops these views from keeping references back to the activity
    // through target.
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    payView.setOnClickListener(null);
    payView = null;
    payCbpView.setOnClickListener(null);
    payCbpView = null;
    alibabaView.setOnClickListener(null);
    alibabaView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    cashTitleView.setOnClickListener(null);
    cashTitleView = null;
    backView.setOnClickListener(null);
    backView = null;
    changePayCountView.setOnClickListener(null);
    changePayCountView = null;
  }
}
