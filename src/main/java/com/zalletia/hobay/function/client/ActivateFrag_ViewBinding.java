/*
 * Butter Knife binding that finds ActivateFrag's client RecyclerView and RefreshView in the given
 * root view and assigns them to its fields. unbind sets both back to null.
 */
package com.zalletia.hobay.function.client;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.refresh.RefreshView;

public class ActivateFrag_ViewBinding implements Unbinder {
  private ActivateFrag target;

  public ActivateFrag_ViewBinding(ActivateFrag target, View source) {
    this.target = target;

    target.mRcyActivate = Utils.findRequiredViewAsType(source, R.id.rcy_activate, "field 'mRcyActivate'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.refresh, "field 'mRefresh'", RefreshView.class);
  }

  @Override
  public void unbind() {
    ActivateFrag target = this.target;
    // target is cleared on the first call, so unbinding twice throws rather than silently nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcyActivate = null;
    target.mRefresh = null;
  }
}
