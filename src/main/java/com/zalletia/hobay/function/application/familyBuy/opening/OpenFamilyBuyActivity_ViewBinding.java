/*
 * Binds OpenFamilyBuyActivity's container and success-stub fields and attaches a debounced click
 * listener on the back button that calls onViewClicked; unbind reverses this once.
 */
package com.zalletia.hobay.function.application.familyBuy.opening;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

public class OpenFamilyBuyActivity_ViewBinding implements Unbinder {
  private OpenFamilyBuyActivity target;

  private View viewBack;

  public OpenFamilyBuyActivity_ViewBinding(OpenFamilyBuyActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public OpenFamilyBuyActivity_ViewBinding(final OpenFamilyBuyActivity target, View source) {
    this.target = target;

    View view;
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
    // The stub is only bound here; showOpenSuccess inflates it later.
    target.mVsSettingSuccess = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.vs_setting_success, "field 'mVsSettingSuccess'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OpenFamilyBuyActivity target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlContainer = null;
    target.mVsSettingSuccess = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
