/*
 * Binds MePartnerFragment's tip text and list views from the inflated layout. It routes tip clicks
 * to onViewClicked through a debouncing listener that filters rapid repeat taps. unbind reverses
 * this and may run only once.
 */
package com.zalletia.hobay.function.me.partner.mepartner;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

public class MePartnerFragment_ViewBinding implements Unbinder {
  private MePartnerFragment target;

  private View tipsView;

  public MePartnerFragment_ViewBinding(final MePartnerFragment target, View source) {
    this.target = target;

    View view;
    // The required lookup fails with the quoted description if the layout lacks this view, since
    // both a field and a click handler depend on it.
    view = Utils.findRequiredView(source, R.id.tv_tips, "field 'mTvTips' and method 'onViewClicked'");
    target.mTvTips = Utils.castView(view, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    tipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MePartnerFragment target = this.target;
    // A second unbind throws rather than touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTips = null;
    target.mRecycler = null;

    tipsView.setOnClickListener(null);
    tipsView = null;
  }
}
