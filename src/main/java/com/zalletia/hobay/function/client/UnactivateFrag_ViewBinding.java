/*
 * Binding helper for UnactivateFrag: it finds the list and refresh views in the inflated layout,
 * assigns them to the fragment's fields, and nulls them again in unbind.
 */
package com.zalletia.hobay.function.client;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.refresh.RefreshView;

public class UnactivateFrag_ViewBinding implements Unbinder {
  private UnactivateFrag target;

  public UnactivateFrag_ViewBinding(UnactivateFrag target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is of another
    // type.
    target.mRcyActivate = Utils.findRequiredViewAsType(source, R.id.rcy_activate, "field 'mRcyActivate'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.refresh, "field 'mRefresh'", RefreshView.class);
  }

  @Override
  public void unbind() {
    UnactivateFrag target = this.target;
    // unbind works once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcyActivate = null;
    target.mRefresh = null;
  }
}
