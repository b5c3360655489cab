/*
 * Connects the views of SetDiscountPriceFragment's layout to its fields and routes clicks on the
 * start time, end time, batch setting and publish views to its onViewClicked. The constructor
 * looks up each required view under the given root and keeps the clickable ones so unbind can
 * detach their listeners. unbind clears the fragment's fields and these references, and throws if
 * it runs a second time.
 */
package com.zalletia.hobay.function.me.specialsell;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

public class SetDiscountPriceFragment_ViewBinding implements Unbinder {
  private SetDiscountPriceFragment target;

  private View startTimesView;

  private View endTimesView;

  private View allSettingView;

  private View publishView;

  public SetDiscountPriceFragment_ViewBinding(final SetDiscountPriceFragment target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup fail with the quoted field description.
    target.rvSelectGoodsSetting = Utils.findRequiredViewAsType(source, R.id.rv_select_goods_setting, "field 'rvSelectGoodsSetting'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.zalletia.hobay.R.id.tv_start_times, "field 'tvStartTimes' and method 'onViewClicked'");
    target.tvStartTimes = Utils.castView(view, com.zalletia.hobay.R.id.tv_start_times, "field 'tvStartTimes'", TextView.class);
    startTimesView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a quick double tap doesn't open two pickers or publish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.zalletia.hobay.R.id.tv_end_times, "field 'tvEndTimes' and method 'onViewClicked'");
    target.tvEndTimes = Utils.castView(view, com.zalletia.hobay.R.id.tv_end_times, "field 'tvEndTimes'", TextView.class);
    endTimesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_all_setting and bt_publish have no field, so only the view is kept, for unbind.
    view = Utils.findRequiredView(source, com.zalletia.hobay.R.id.tv_all_setting, "method 'onViewClicked'");
    allSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.zalletia.hobay.R.id.bt_publish, "method 'onViewClicked'");
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetDiscountPriceFragment target = this.target;
    // target also serves as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSelectGoodsSetting = null;
    target.tvStartTimes = null;
    target.tvEndTimes = null;

    // Removing the listeners stops clicks from reaching a fragment whose view fields are now null.
    startTimesView.setOnClickListener(null);
    startTimesView = null;
    endTimesView.setOnClickListener(null);
    endTimesView = null;
    allSettingView.setOnClickListener(null);
    allSettingView = null;
    publishView.setOnClickListener(null);
    publishView = null;
  }
}
