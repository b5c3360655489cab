/*
 * Binds CBPCardFragment's two text views with ButterKnife and clears them on unbind; it sets no
 * click handlers.
 */
package com.zalletia.hobay.function.me.assets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class CBPCardFragment_ViewBinding implements Unbinder {
  private CBPCardFragment target;

  public CBPCardFragment_ViewBinding(CBPCardFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the layout lacks the ID or the view is not a
    // TextView.
    target.mTvCharge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'mTvCharge'", TextView.class);
    target.mTvT = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.tv_t, "field 'mTvT'", TextView.class);
  }

  @Override
  public void unbind() {
    CBPCardFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCharge = null;
    target.mTvT = null;
  }
}
