/*
 * Binds MoreFrag's toggle and delete button and sends debounced delete clicks to onViewClicked.
 * unbind clears both fields and the listener. Calling unbind a second time throws.
 */
package com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.function.huanBusiness.widget.ToggleButton;
import com.ruffian.library.widget.RTextView;

public class MoreFrag_ViewBinding implements Unbinder {
  private MoreFrag target;

  /**
   * Kept so unbind can remove the delete button's listener.
   */
  private View viewDelete;

  public MoreFrag_ViewBinding(final MoreFrag target, View source) {
    this.target = target;

    View view;
    // The toggle is looked up only; its listener is set in MoreFrag.initView.
    target.mTbButten = Utils.findRequiredViewAsType(source, R.id.tb_butten, "field 'mTbButten'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.delete, "field 'mDelete' and method 'onViewClicked'");
    target.mDelete = Utils.castView(view, R.id.delete, "field 'mDelete'", RTextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MoreFrag target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTbButten = null;
    target.mDelete = null;

    // Removing the listener stops the button from holding a reference to target.
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
