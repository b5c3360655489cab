/*
 * Binds PurchaseFragment's RecyclerView and RefreshView fields from the inflated layout in the
 * constructor and sets them to null in unbind. findRequiredViewAsType fails when a view is missing
 * or has the wrong type. unbind works once; a second call throws IllegalStateException because
 * target has already been cleared.
 */
package com.zalletia.hobay.function.huanBusiness.purchase;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.refresh.RefreshView;

public class PurchaseFragment_ViewBinding implements Unbinder {
  private PurchaseFragment target;

  public PurchaseFragment_ViewBinding(PurchaseFragment target, View source) {
    this.target = target;

    target.mRcyPurchse = Utils.findRequiredViewAsType(source, R.id.rcy_purchse, "field 'mRcyPurchse'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, cn.tanpinhui.R.id.refresh, "field 'mRefresh'", RefreshView.class);
  }

  @Override
  public void unbind() {
    PurchaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcyPurchse = null;
    target.mRefresh = null;
  }
}
