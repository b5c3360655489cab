/*
 * Binds SetQuotaFragment's views with ButterKnife. The constructor looks up each required view in
 * the inflated layout, assigns it to the fragment's fields and attaches click listeners that
 * forward to onViewClicked. It keeps the two clickable views so unbind can detach them. unbind
 * clears the fragment's view fields and listeners and can run only once per binding.
 */
package com.zalletia.hobay.function.application.familyBuy.opening;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.view.CustomEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public class SetQuotaFragment_ViewBinding implements Unbinder {
  private SetQuotaFragment target;

  private View submitView;

  private View protocolView;

  public SetQuotaFragment_ViewBinding(final SetQuotaFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is absent from the layout or the view has another
    // type, so the layout must contain every one of these ids.
    target.mIvLeftAvatar = Utils.findRequiredViewAsType(source, R.id.iv_left_avatar, "field 'mIvLeftAvatar'", CircleImageView.class);
    target.mIvRightAvatar = Utils.findRequiredViewAsType(source, R.id.iv_right_avatar, "field 'mIvRightAvatar'", CircleImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.tv_des, "field 'mTvDes'", TextView.class);
    target.mEtMonthQuota = Utils.findRequiredViewAsType(source, R.id.et_month_quota, "field 'mEtMonthQuota'", CustomEditText.class);
    target.mCbReadAndAccept = Utils.findRequiredViewAsType(source, R.id.cb_read_and_accept, "field 'mCbReadAndAccept'", CheckBox.class);
    view = Utils.findRequiredView(source, cn.tanpinhui.R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, cn.tanpinhui.R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    submitView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks, so one tap yields one call
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The protocol text has no field; it is looked up only to attach the click forwarder.
    view = Utils.findRequiredView(source, R.id.tv_hobay_protocol, "method 'onViewClicked'");
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SetQuotaFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLeftAvatar = null;
    target.mIvRightAvatar = null;
    target.mTvTitle = null;
    target.mTvDes = null;
    target.mEtMonthQuota = null;
    target.mCbReadAndAccept = null;
    target.mBtnSubmit = null;

    // Removing the listeners drops the anonymous listeners, which hold a reference to the
    // fragment.
    submitView.setOnClickListener(null);
    submitView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
  }
}
