/*
 * Binds the feedback input field and routes clicks on the save button to
 * FaceBackFragment.onViewClicked. That method takes no view argument, so the clicked view is
 * dropped. unbind undoes both and throws if called twice.
 */
package com.zalletia.hobay.function.me.accountsetting;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class FaceBackFragment_ViewBinding implements Unbinder {
  private FaceBackFragment target;

  private View view2131296489;

  public FaceBackFragment_ViewBinding(final FaceBackFragment target, View source) {
    this.target = target;

    View view;
    target.etInputFaceBack = Utils.findRequiredViewAsType(source, R.id.et_input_face_back, "field 'etInputFaceBack'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save_info, "method 'onViewClicked'");
    view2131296489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FaceBackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputFaceBack = null;

    // The listener is removed before the field is nulled so the button no longer calls the
    // released fragment.
    view2131296489.setOnClickListener(null);
    view2131296489 = null;
  }
}
