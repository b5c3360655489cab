/*
 * Finds each view the activity needs inside the given root, assigns it to the activity's field,
 * and wires the three clickable views to onViewClicked through debouncing listeners. Those three
 * views are also kept here so unbind can remove their listeners. unbind nulls the fields and may
 * run only once.
 */
package com.zalletia.hobay.function.handelsdelegation.displayarea;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.google.android.material.tabs.TabLayout;

public class DisplayAreaActivity_ViewBinding implements Unbinder {
  private DisplayAreaActivity target;

  private View viewIntoCommunication;

  private View viewIvBack;

  private View viewIssue;

  public DisplayAreaActivity_ViewBinding(DisplayAreaActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is missing, and the error names the field or method from
   * the description string.
   */
  public DisplayAreaActivity_ViewBinding(final DisplayAreaActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.into_communication, "field 'intoCommunication' and method 'onViewClicked'");
    target.intoCommunication = Utils.castView(view, R.id.into_communication, "field 'intoCommunication'", TextView.class);
    viewIntoCommunication = view;
    // The debouncing listener ignores a click that arrives while a previous click is still being
    // handled, so a quick double tap triggers a single action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabShowGoods = Utils.findRequiredViewAsType(source, R.id.tab_show_goods, "field 'tabShowGoods'", TabLayout.class);
    target.viewpagerShowGoods = Utils.findRequiredViewAsType(source, R.id.viewpager_show_goods, "field 'viewpagerShowGoods'", ViewPager.class);
    view = Utils.findRequiredView(source, cn.tanpinhui.R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, cn.tanpinhui.R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.issue, "field 'issue' and method 'onViewClicked'");
    target.issue = Utils.castView(view, R.id.issue, "field 'issue'", ImageView.class);
    viewIssue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DisplayAreaActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.intoCommunication = null;
    target.tabShowGoods = null;
    target.viewpagerShowGoods = null;
    target.ivBack = null;
    target.mTvTitle = null;
    target.issue = null;

    // Removes the listeners so the views no longer reach the activity through the anonymous
    // listener objects.
    viewIntoCommunication.setOnClickListener(null);
    viewIntoCommunication = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIssue.setOnClickListener(null);
    viewIssue = null;
  }
}
