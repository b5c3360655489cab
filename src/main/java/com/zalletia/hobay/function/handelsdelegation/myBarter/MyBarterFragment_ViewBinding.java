/*
 * Binds MyBarterFragment's tab layout, pager and publish button from the inflated view. Button
 * clicks reach onViewClicked through a debouncing listener. unbind clears the fields and the
 * listener, and a second unbind throws because target is already null.
 */
package com.zalletia.hobay.function.handelsdelegation.myBarter;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

import com.google.android.material.tabs.TabLayout;

public class MyBarterFragment_ViewBinding implements Unbinder {
  private MyBarterFragment target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View publishView;

  public MyBarterFragment_ViewBinding(final MyBarterFragment target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mVpMyBarter = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.vp_my_barter, "field 'mVpMyBarter'", ViewPager.class);
    // Looked up once as a plain View so that it serves both as the button field and as the click
    // target.
    view = Utils.findRequiredView(source, R.id.btn_publish, "field 'mBtnPublish' and method 'onViewClicked'");
    target.mBtnPublish = Utils.castView(view, R.id.btn_publish, "field 'mBtnPublish'", Button.class);
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyBarterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mVpMyBarter = null;
    target.mBtnPublish = null;

    // Removing the listener drops its reference back to the fragment.
    publishView.setOnClickListener(null);
    publishView = null;
  }
}
