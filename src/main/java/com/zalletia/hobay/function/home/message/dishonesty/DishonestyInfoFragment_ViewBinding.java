/*
 * Looks up the seven views of the dishonesty detail layout and assigns them to the fragment's
 * bound fields, then sets each of them back to null on unbind. Each lookup uses
 * findRequiredViewAsType, which fails when an id is absent from the layout or its view is not the
 * expected type. The ids come from two R classes, matching the ids used in the fragment's
 * annotations.
 */
package com.zalletia.hobay.function.home.message.dishonesty;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

public class DishonestyInfoFragment_ViewBinding implements Unbinder {
  private DishonestyInfoFragment target;

  @UiThread
  public DishonestyInfoFragment_ViewBinding(DishonestyInfoFragment target, View source) {
    this.target = target;

    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mTvCompanyRepresentatives = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_company_representatives, "field 'mTvCompanyRepresentatives'", TextView.class);
    target.mTvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'mTvCard'", TextView.class);
    target.mTvDishonestyReason = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_dishonesty_reason, "field 'mTvDishonestyReason'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mIvCompanyLicense = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.iv_company_license, "field 'mIvCompanyLicense'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DishonestyInfoFragment target = this.target;
    // The first unbind clears target, so any later call throws instead of touching fields that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to views that are no longer in use.
    target.mTvCompanyName = null;
    target.mTvCompanyRepresentatives = null;
    target.mTvCard = null;
    target.mTvDishonestyReason = null;
    target.mTvState = null;
    target.mTvTime = null;
    target.mIvCompanyLicense = null;
  }
}
