/*
 * Binds the fragment's list and refresh views from the given root and clears them again on unbind.
 * Calling unbind a second time throws.
 */
package com.zalletia.hobay.function.handelsdelegation.displayarea;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.refresh.RefreshView;

public class ShowDesiredFragment_ViewBinding implements Unbinder {
  private ShowDesiredFragment target;

  public ShowDesiredFragment_ViewBinding(ShowDesiredFragment target, View source) {
    this.target = target;

    // Both views are required, and a missing id throws an error that names the field.
    target.rcyDesired = Utils.findRequiredViewAsType(source, R.id.rcy_desired, "field 'rcyDesired'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.refresh, "field 'refresh'", RefreshView.class);
  }

  @Override
  public void unbind() {
    ShowDesiredFragment target = this.target;
    // Fails fast if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyDesired = null;
    target.refresh = null;
  }
}
