/*
 * Connects DynamicLookImgActivity's indicator and pager fields to views under a root, by default
 * the window's decor view. Clicks on the pager are forwarded to onViewClicked through a debouncing
 * listener. unbind clears the fields and the listener and may run only once; a second call throws
 * IllegalStateException.
 */
package com.zalletia.hobay.function.huanBusiness.huanFriendCircle;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

import com.zalletia.hobay.function.lookphoto.ViewPagerFixed;

public class DynamicLookImgActivity_ViewBinding implements Unbinder {
  private DynamicLookImgActivity target;

  /**
   * Kept so unbind can remove the click listener from the pager.
   */
  private View pagerClickView;

  public DynamicLookImgActivity_ViewBinding(DynamicLookImgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DynamicLookImgActivity_ViewBinding(final DynamicLookImgActivity target, View source) {
    this.target = target;

    View view;
    // If the view is missing or of another type, the lookup fails with the quoted field
    // description.
    target.mTvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'mTvIndicator'", TextView.class);
    view = Utils.findRequiredView(source, com.zalletia.hobay.R.id.vp_look_photo, "field 'mVpLookPhoto' and method 'onViewClicked'");
    target.mVpLookPhoto = Utils.castView(view, com.zalletia.hobay.R.id.vp_look_photo, "field 'mVpLookPhoto'", ViewPagerFixed.class);
    pagerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DynamicLookImgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind is caught by the check above.
    this.target = null;

    target.mTvIndicator = null;
    target.mVpLookPhoto = null;

    pagerClickView.setOnClickListener(null);
    pagerClickView = null;
  }
}
