/*
 * Connects SetPriceDialog's title, input and two label views to its fields, and routes the cancel
 * and confirm clicks to its onViewClicked. unbind clears those fields and detaches both listeners,
 * and throws if it is called twice.
 */
package com.zalletia.hobay.function.me.specialsell;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class SetPriceDialog_ViewBinding implements Unbinder {
  private SetPriceDialog target;

  private View cancelView;

  private View confirmView;

  public SetPriceDialog_ViewBinding(SetPriceDialog target) {
    // Looks views up under the dialog window's decor view, so the dialog's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SetPriceDialog_ViewBinding(final SetPriceDialog target, View source) {
    this.target = target;

    View view;
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
    target.etDialogInputPrice = Utils.findRequiredViewAsType(source, R.id.et_dialog_input_price, "field 'etDialogInputPrice'", EditText.class);
    target.tvDefeat = Utils.findRequiredViewAsType(source, R.id.tv_defeat, "field 'tvDefeat'", TextView.class);
    target.tvZhe = Utils.findRequiredViewAsType(source, R.id.tv_zhe, "field 'tvZhe'", TextView.class);
    // The cancel id comes from a different R class than the other ids, matching the id in
    // SetPriceDialog's OnClick annotation.
    view = Utils.findRequiredView(source, cn.tanpinhui.R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetPriceDialog target = this.target;
    // A null target marks bindings that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogTitle = null;
    target.etDialogInputPrice = null;
    target.tvDefeat = null;
    target.tvZhe = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
