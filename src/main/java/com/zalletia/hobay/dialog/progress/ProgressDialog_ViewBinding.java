/*
 * Binding class that ButterKnife.bind creates for ProgressDialog. It finds the title, the loading
 * image and the background view in the dialog's window and writes them into the dialog's
 * package-visible fields, and unbind sets those fields back to null.
 */
package com.zalletia.hobay.dialog.progress;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class ProgressDialog_ViewBinding implements Unbinder {
  private ProgressDialog target;

  public ProgressDialog_ViewBinding(ProgressDialog target) {
    // Uses the decor view as the search root, so the dialog's content view must already be set, as
    // it is when onCreate calls bind.
    this(target, target.getWindow().getDecorView());
  }

  public ProgressDialog_ViewBinding(ProgressDialog target, View source) {
    this.target = target;

    target.tvProgressTitle = Utils.findRequiredViewAsType(source, R.id.tv_progress_title, "field 'tvProgressTitle'", TextView.class);
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
    target.mVBg = Utils.findRequiredView(source, cn.tanpinhui.R.id.v_bg, "field 'mVBg'");
  }

  @Override
  public void unbind() {
    ProgressDialog target = this.target;
    // A binding can be cleared only once; a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProgressTitle = null;
    target.mIvLoading = null;
    target.mVBg = null;
  }
}
