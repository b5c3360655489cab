/*
 * Binding class for SelectDialog. It finds the title, the subtitle, both buttons and the divider
 * in the dialog's window. Each button gets a debouncing click listener that forwards the clicked
 * view to onViewClicked, which tells the two buttons apart by view id. unbind clears the dialog's
 * view fields and detaches both listeners.
 */
package com.zalletia.hobay.dialog.select;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

public class SelectDialog_ViewBinding implements Unbinder {
  private SelectDialog target;

  /**
   * The buttons are kept here only so that unbind can remove their click listeners.
   */
  private View leftButton;

  private View rightButton;

  public SelectDialog_ViewBinding(SelectDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectDialog_ViewBinding(final SelectDialog target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'mTvSubtitle'", TextView.class);
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onViewClicked'");
    target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", TextView.class);
    leftButton = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before they reach the dialog, on
    // top of the dialog's own FastClickUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'onViewClicked'");
    target.mBtnRight = Utils.castView(view, R.id.btn_right, "field 'mBtnRight'", TextView.class);
    rightButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The divider id comes from a different R class than the other views, matching the id used in
    // the dialog's annotation.
    target.mLine = Utils.findRequiredView(source, com.zalletia.hobay.R.id.line_bottom, "field 'mLine'");
  }

  @Override
  public void unbind() {
    SelectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvSubtitle = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mLine = null;

    // Detaching the listeners stops the buttons from keeping a reference to the dialog after
    // unbind.
    leftButton.setOnClickListener(null);
    leftButton = null;
    rightButton.setOnClickListener(null);
    rightButton = null;
  }
}
