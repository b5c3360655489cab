/*
 * Binds BaseOrderDetailHeadHolder's six view fields by id, taking ids from two resource classes.
 * It hooks the logistics and company-name views to the holder's onViewClicked through debounced
 * listeners. A missing or mistyped view throws while the constructor runs. unbind clears the
 * fields and listeners and throws if it is called a second time.
 */
package com.zalletia.hobay.function.me.order2.detail.entity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

public class BaseOrderDetailHeadHolder_ViewBinding implements Unbinder {
  private BaseOrderDetailHeadHolder target;

  /**
   * Kept apart from mTvLogisticsInfo so unbind can still detach the listener after the holder
   * fields have been nulled.
   */
  private View logisticsView;

  private View companyNameView;

  public BaseOrderDetailHeadHolder_ViewBinding(final BaseOrderDetailHeadHolder target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Plain R here is the imported resource class, so ids from the other resource class are
    // written fully qualified.
    view = Utils.findRequiredView(source, com.zalletia.hobay.R.id.tv_logistics_info, "field 'mTvLogisticsInfo' and method 'onViewClicked'");
    target.mTvLogisticsInfo = Utils.castView(view, com.zalletia.hobay.R.id.tv_logistics_info, "field 'mTvLogisticsInfo'", TextView.class);
    logisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_company_name, "field 'mTvCompanyName' and method 'onViewClicked'");
    target.mTvCompanyName = Utils.castView(view, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    companyNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvCompanyLogo = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.iv_company_logo, "field 'mIvCompanyLogo'", ImageView.class);
    target.mTvNote = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_note, "field 'mTvNote'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseOrderDetailHeadHolder target = this.target;
    // target is cleared just below, so a repeat call fails here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvLogisticsInfo = null;
    target.mTvAddress = null;
    target.mTvCompanyName = null;
    target.mIvCompanyLogo = null;
    target.mTvNote = null;

    // Detaching the listeners removes the views' references back to the holder.
    logisticsView.setOnClickListener(null);
    logisticsView = null;
    companyNameView.setOnClickListener(null);
    companyNameView = null;
  }
}
