/*
 * Wires an InfoBoothAdapter.Holder to its row. The constructor finds the title, count, price and
 * description TextViews, failing if any is missing from the layout, and unbind clears those fields
 * again.
 */
package com.zalletia.hobay.function.application.act.info;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

public class InfoBoothAdapter$Holder_ViewBinding implements Unbinder {
  private InfoBoothAdapter.Holder target;

  public InfoBoothAdapter$Holder_ViewBinding(InfoBoothAdapter.Holder target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    InfoBoothAdapter.Holder target = this.target;
    // Clearing twice throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvNum = null;
    target.mTvPrice = null;
    target.mTvDesc = null;
  }
}
