/*
 * Binds PublishScsFragment's four views from the inflated root and sends clicks on the re-apply
 * button to its no-argument onViewClicked; unbind releases them once.
 */
package com.zalletia.hobay.function.handelsdelegation.publish;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

public class PublishScsFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private PublishScsFragment target;

  private View viewReApply;

  public PublishScsFragment_ViewBinding(final PublishScsFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if the id is missing or has the wrong type;
    // the fail-reason id comes from com.zalletia.hobay.R while the others use cn.tanpinhui.R.
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvFailReason = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_fail_reason, "field 'mTvFailReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_re_apply, "field 'mBtnReApply' and method 'onViewClicked'");
    target.mBtnReApply = Utils.castView(view, R.id.btn_re_apply, "field 'mBtnReApply'", Button.class);
    viewReApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PublishScsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvStatus = null;
    target.mTvTitle = null;
    target.mTvFailReason = null;
    target.mBtnReApply = null;

    // Removing the listener drops the click callback's captured reference to the fragment.
    viewReApply.setOnClickListener(null);
    viewReApply = null;
  }
}
