/*
 * Connects ReviewingFragment to its layout with ButterKnife. The constructor fills the name field
 * and routes re-apply clicks to onViewClicked, and unbind reverses both.
 */
package com.zalletia.hobay.function.me.accountsetting.belongCompany.SearchCompany;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

public class ReviewingFragment_ViewBinding implements Unbinder {
  private ReviewingFragment target;

  private View viewReApply;

  public ReviewingFragment_ViewBinding(final ReviewingFragment target, View source) {
    this.target = target;

    View view;
    // These lookups throw if the id is missing from the layout, naming the field or method in the
    // message.
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_re_apply, "method 'onViewClicked'");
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
    ReviewingFragment target = this.target;
    // A second unbind fails fast, because target is cleared on the first call, so the binding can
    // be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCompanyName = null;

    viewReApply.setOnClickListener(null);
    viewReApply = null;
  }
}
