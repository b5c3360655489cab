/*
 * Stores UpdatePasswordFragment's three password fields from the layout and forwards submit clicks
 * to the no-argument onViewClicked. unbind clears those fields and the listener, and throws on a
 * second call. The submit id is taken from cn.tanpinhui.R to match the fragment's @OnClick.
 */
package com.zalletia.hobay.function.me.accountsetting.accountsafety;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class UpdatePasswordFragment_ViewBinding implements Unbinder {
	private UpdatePasswordFragment target;

	private View submitView;

	public UpdatePasswordFragment_ViewBinding(final UpdatePasswordFragment target, View source) {
		this.target = target;

		target.mEtOldPas = Utils.findRequiredViewAsType(source, R.id.et_old_pas, "field 'mEtOldPas'", EditText.class);
		target.mEtNewPas = Utils.findRequiredViewAsType(source, R.id.et_new_pas, "field 'mEtNewPas'", EditText.class);
		target.mEtConfirmPas = Utils.findRequiredViewAsType(source, R.id.et_confirm_pas, "field 'mEtConfirmPas'", EditText.class);
		View view;
		view = Utils.findRequiredView(source, cn.tanpinhui.R.id.btn_submit, "method 'onViewClicked'");
		submitView = view;
		// The listener ignores the clicked view, because the fragment binds only this one button.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
	}

	@Override
	public void unbind() {
		UpdatePasswordFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// target is cleared before the fields, so any later unbind stops at the check above
		// without touching views again.
		this.target = null;

		target.mEtOldPas = null;
		target.mEtNewPas = null;
		target.mEtConfirmPas = null;

		submitView.setOnClickListener(null);
		submitView = null;
	}
}
