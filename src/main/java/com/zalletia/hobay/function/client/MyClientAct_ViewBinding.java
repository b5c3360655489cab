/*
 * Butter Knife binding for MyClientAct. It finds the back button, add button, tab layout and pager
 * in the given root view and stores them in the activity's fields. Clicks on the two buttons are
 * routed to onViewClicked. The clickable views are also kept here so that unbind can detach their
 * listeners.
 */
package com.zalletia.hobay.function.client;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

import com.google.android.material.tabs.TabLayout;

public class MyClientAct_ViewBinding implements Unbinder {
  private MyClientAct target;

  private View backView;
  private View addView;

  public MyClientAct_ViewBinding(MyClientAct target) {
    // With no root given, the window's decor view is searched, so the activity's content must
    // already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public MyClientAct_ViewBinding(MyClientAct target, View source) {
    this.target = target;
    //点击返回
    View view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops a click that comes right after another one, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, com.zalletia.hobay.R.id.add, "field 'mAdd' and method 'onViewClicked'");
    target.mAdd = Utils.castView(view, com.zalletia.hobay.R.id.add, "field 'mAdd'", TextView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType throws if either view is missing or has another class.
    target.mTabDeal = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tab_deal, "field 'mTabDeal'", TabLayout.class);
    target.mViewpagerDeal = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.viewpager_deal, "field 'mViewpagerDeal'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyClientAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind throws.
    this.target = null;

    target.mIvBack = null;
    target.mAdd = null;
    target.mTabDeal = null;
    target.mViewpagerDeal = null;

    // Listeners are removed from the stored views so they stop calling into the activity. This
    // relies on the references saved in the constructor.
    backView.setOnClickListener(null);
    backView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
