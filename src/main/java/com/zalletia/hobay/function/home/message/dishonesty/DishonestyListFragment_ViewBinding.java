/*
 * Assigns the list fragment's RecyclerView field from its layout, failing on a missing or mistyped
 * view, and releases the field on unbind.
 */
package com.zalletia.hobay.function.home.message.dishonesty;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

public class DishonestyListFragment_ViewBinding implements Unbinder {
  private DishonestyListFragment target;

  @UiThread
  public DishonestyListFragment_ViewBinding(DishonestyListFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DishonestyListFragment target = this.target;
    // Clearing target first makes a repeated unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
