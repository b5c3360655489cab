/*
 * Wires JoinActFragment's mRecycler field to the required view with the recycler id, throwing if
 * the layout lacks it. unbind sets the field back to null and throws if called a second time.
 */
package com.zalletia.hobay.function.application.act.info.join;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

public class JoinActFragment_ViewBinding implements Unbinder {
  private JoinActFragment target;

  public JoinActFragment_ViewBinding(JoinActFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    JoinActFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
