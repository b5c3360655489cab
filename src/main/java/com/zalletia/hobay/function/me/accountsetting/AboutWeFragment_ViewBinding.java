/*
 * Connects AboutWeFragment to its layout. The constructor looks up the two displayed views,
 * assigns them to the fragment, and wires both clickable views to onViewClicked through debounced
 * listeners. unbind reverses this and may run only once per binding.
 */
package com.zalletia.hobay.function.me.accountsetting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class AboutWeFragment_ViewBinding implements Unbinder {
  private AboutWeFragment target;

  private View view2131298326;

  private View view2131298063;

  public AboutWeFragment_ViewBinding(final AboutWeFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the view is absent or of another type, and the quoted text
    // names the field or method in that error.
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    target.tvVersionInfo = Utils.findRequiredViewAsType(source, R.id.tv_version_info, "field 'tvVersionInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_new_version_check, "method 'onViewClicked'");
    view2131298326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_we, "method 'onViewClicked'");
    view2131298063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutWeFragment target = this.target;
    // Clearing target first makes a second unbind fail fast instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQrcode = null;
    target.tvVersionInfo = null;

    view2131298326.setOnClickListener(null);
    view2131298326 = null;
    view2131298063.setOnClickListener(null);
    view2131298063 = null;
  }
}
