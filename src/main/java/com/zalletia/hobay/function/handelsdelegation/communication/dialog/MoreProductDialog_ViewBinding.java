/*
 * Connects a MoreProductDialog to its title text, its recycler view and the close icon, whose
 * clicks go to onViewClicked. unbind detaches all of them.
 */
package com.zalletia.hobay.function.handelsdelegation.communication.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

public class MoreProductDialog_ViewBinding implements Unbinder {
  private MoreProductDialog target;

  private View deleteView;

  public MoreProductDialog_ViewBinding(MoreProductDialog target) {
    // Resolving views through the decor view requires the dialog's content to be set beforehand.
    this(target, target.getWindow().getDecorView());
  }

  public MoreProductDialog_ViewBinding(final MoreProductDialog target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Missing views or views of the wrong type fail here rather than surfacing later as nulls in
    // the dialog.
    target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'mRvComment'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onViewClicked'");
    deleteView = view;
    // A debouncing listener drops rapid repeat clicks before onViewClicked applies its own
    // fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MoreProductDialog target = this.target;
    if (target == null) {
      // Unbinding twice fails because the target was already cleared by the first call.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTvTitle = null;
    target.mRvComment = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
