/*
 * Binds the activity's title and list fields and routes the back, refuse and agree views to
 * onViewClicked. It keeps each clickable view so unbind can detach its listener. The one-argument
 * constructor uses the window's decor view as the root for lookups. unbind clears every reference
 * and fails if called again.
 */
package com.zalletia.hobay.function.handelsdelegation.info.applyDetail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

public class BarterApplyDetailActivity_ViewBinding implements Unbinder {
  private BarterApplyDetailActivity target;

  private View backView;

  private View refuseView;

  private View agreeView;

  public BarterApplyDetailActivity_ViewBinding(BarterApplyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BarterApplyDetailActivity_ViewBinding(final BarterApplyDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener drops clicks arriving in quick succession; this adds to the
    // activity's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refuse, "method 'onViewClicked'");
    refuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.zalletia.hobay.R.id.tv_agree, "method 'onViewClicked'");
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BarterApplyDetailActivity target = this.target;
    // A repeated unbind fails fast here instead of calling into views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCenter = null;
    target.mRvList = null;

    backView.setOnClickListener(null);
    backView = null;
    refuseView.setOnClickListener(null);
    refuseView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
  }
}
