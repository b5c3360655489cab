/*
 * Binds PayHistoryFragment's recycler view by id with ButterKnife, which throws if the layout
 * lacks it. unbind clears that field and throws if the binding was already cleared.
 */
package com.zalletia.hobay.function.application.familyBuy.payHistory;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

public class PayHistoryFragment_ViewBinding implements Unbinder {
  private PayHistoryFragment target;

  public PayHistoryFragment_ViewBinding(PayHistoryFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PayHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
