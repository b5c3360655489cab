/*
 * Connects a MoreCategoryDialog to its views: it assigns the recycler view and routes clicks on
 * the close icon to onViewClicked. unbind undoes both.
 */
package com.zalletia.hobay.function.handelsdelegation.communication.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

public class MoreCategoryDialog_ViewBinding implements Unbinder {
  private MoreCategoryDialog target;

  private View deleteView;

  public MoreCategoryDialog_ViewBinding(MoreCategoryDialog target) {
    // The decor view is only usable as the lookup root after the dialog's content has been set.
    this(target, target.getWindow().getDecorView());
  }

  public MoreCategoryDialog_ViewBinding(final MoreCategoryDialog target, View source) {
    this.target = target;

    target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'mRvComment'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onViewClicked'");
    deleteView = view;
    // Clicks go through the library's debouncing listener before reaching the dialog's own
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
    MoreCategoryDialog target = this.target;
    if (target == null) {
      // The target is cleared on the first unbind, so a second call fails here instead of nulling
      // fields again.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRvComment = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
