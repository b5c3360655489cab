/*
 * Binds the shared header of CommonActivity: a back icon, a center title and a right-hand text,
 * taken from a root view into the activity's fields. The back icon and right text both call the
 * same onViewClicked(View). The activity must tell them apart by the view it receives. unbind()
 * clears the fields and both listeners, and a second call throws.
 */
package com.zalletia.hobay.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

public class CommonActivity_ViewBinding implements Unbinder {
  private CommonActivity target;

  private View ivBackView;

  private View tvRightView;

  public CommonActivity_ViewBinding(CommonActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be inflated into
    // the window.
    this(target, target.getWindow().getDecorView());
  }

  public CommonActivity_ViewBinding(final CommonActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, which here is the back icon, so the shared handler can branch
        // on its id.
        target.onViewClicked(p0);
      }
    });
    // The title has no click handler, so only its field is bound and no view reference is kept for
    // it.
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same handler as the back icon receives the right-hand text view here.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A null target afterwards is the only record that this binding was released.
    this.target = null;

    target.mIvBack = null;
    target.mTvCenter = null;
    target.mTvRight = null;

    // Each kept view has its listener removed so it no longer holds the activity captured by the
    // anonymous listener.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
