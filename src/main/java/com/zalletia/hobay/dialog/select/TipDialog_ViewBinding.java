package com.zalletia.hobay.dialog.select;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

/**
 * Binding class for TipDialog. It finds the title, the subtitle and the confirm button in the
 * dialog's window, attaches a debouncing click listener to the button that calls the dialog's
 * no-argument onViewClicked, and on unbind clears the fields and detaches that listener.
 */
public class TipDialog_ViewBinding implements Unbinder {
  private TipDialog target;

  /**
   * Kept only so that unbind can remove the button's click listener.
   */
  private View confirmButton;

  public TipDialog_ViewBinding(TipDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public TipDialog_ViewBinding(final TipDialog target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'mTvSubtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    confirmButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is dropped here; the dialog uses its own mBtnConfirm field for the
        // listener call instead.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TipDialog target = this.target;
    // unbind works once per binding; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvSubtitle = null;
    target.mBtnConfirm = null;

    // Removing the listener stops the button from holding a reference to the dialog after the
    // binding is cleared.
    confirmButton.setOnClickListener(null);
    confirmButton = null;
  }
}
