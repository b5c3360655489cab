/*
 * Butter Knife binding that finds AllClientFrag's client RecyclerView and RefreshView in the given
 * root view and assigns them to its fields. unbind sets both back to null.
 */
package com.zalletia.hobay.function.client;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.refresh.RefreshView;

public class AllClientFrag_ViewBinding implements Unbinder {
  private AllClientFrag target;

  public AllClientFrag_ViewBinding(AllClientFrag target, View source) {
    this.target = target;

    target.mRcyAllClient = Utils.findRequiredViewAsType(source, R.id.rcy_all_client, "field 'mRcyAllClient'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.refresh, "field 'mRefresh'", RefreshView.class);
  }

  @Override
  public void unbind() {
    AllClientFrag target = this.target;
    // target is nulled on the first unbind, so any later call throws instead of touching the
    // fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcyAllClient = null;
    target.mRefresh = null;
  }
}
