/*
 * Wires a DialogActTypeAdapter.Holder to its row views. The constructor finds four required
 * TextViews in the row, failing if the layout lacks any of them, and stores them in the holder's
 * fields; unbind sets those fields back to null.
 */
package com.zalletia.hobay.function.application.act.info;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

public class DialogActTypeAdapter$Holder_ViewBinding implements Unbinder {
  private DialogActTypeAdapter.Holder target;

  public DialogActTypeAdapter$Holder_ViewBinding(DialogActTypeAdapter.Holder target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvQuota = Utils.findRequiredViewAsType(source, R.id.tv_quota, "field 'mTvQuota'", TextView.class);
    target.mQuota = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.quota, "field 'mQuota'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogActTypeAdapter.Holder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvPrice = null;
    target.mTvQuota = null;
    target.mQuota = null;
  }
}
