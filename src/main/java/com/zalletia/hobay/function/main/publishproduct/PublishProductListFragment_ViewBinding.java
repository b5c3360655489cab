/*
 * Binds the fragment's views: tv_name and v_top go into its fields, and four views get debouncing
 * click listeners that forward to onViewClicked. References to those four views are kept so unbind
 * can detach their listeners. unbind clears the target first, so a second call throws instead of
 * running twice.
 */
package com.zalletia.hobay.function.main.publishproduct;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

public class PublishProductListFragment_ViewBinding implements Unbinder {
  private PublishProductListFragment target;

  private View publishProductView;

  private View publishCardView;

  private View publishServiceView;

  private View pcView;

  public PublishProductListFragment_ViewBinding(final PublishProductListFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string is only used in the error raised when the view is not in the layout.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mVTop = Utils.findRequiredView(source, R.id.v_top, "field 'mVTop'");
    view = Utils.findRequiredView(source, com.zalletia.hobay.R.id.iv_publish_product, "method 'onViewClicked'");
    publishProductView = view;
    // DebouncingOnClickListener drops extra clicks that arrive before it re-enables itself on the
    // main thread, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.zalletia.hobay.R.id.iv_publish_card, "method 'onViewClicked'");
    publishCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.zalletia.hobay.R.id.iv_publish_service, "method 'onViewClicked'");
    publishServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.zalletia.hobay.R.id.tv_pc, "method 'onViewClicked'");
    pcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PublishProductListFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that the check above catches any later call.
    this.target = null;

    target.mTvName = null;
    target.mVTop = null;

    // Listeners are removed so the views stop holding the anonymous listeners, which refer to the
    // fragment.
    publishProductView.setOnClickListener(null);
    publishProductView = null;
    publishCardView.setOnClickListener(null);
    publishCardView = null;
    publishServiceView.setOnClickListener(null);
    publishServiceView = null;
    pcView.setOnClickListener(null);
    pcView = null;
  }
}
