/*
 * Stores UpdatePayPasswordFragment's three password inputs and its two label TextViews from the
 * layout. Clicks on submit and on the forgotten-password link go to onViewClicked with the clicked
 * view, so its switch can choose the action. unbind clears all five fields and both listeners, and
 * a second call throws.
 */
package com.zalletia.hobay.function.me.accountsetting.accountsafety;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class UpdatePayPasswordFragment_ViewBinding implements Unbinder {
	private UpdatePayPasswordFragment target;

	private View submitView;
	private View forgetPayPasswordView;

	public UpdatePayPasswordFragment_ViewBinding(final UpdatePayPasswordFragment target, View source) {
		this.target = target;

		target.mEtOldPas = Utils.findRequiredViewAsType(source, R.id.et_old_pas, "field 'mEtOldPas'", EditText.class);
		target.mEtNewPas = Utils.findRequiredViewAsType(source, R.id.et_new_pas, "field 'mEtNewPas'", EditText.class);
		target.mEtConfirmPas = Utils.findRequiredViewAsType(source, R.id.et_confirm_pas, "field 'mEtConfirmPas'", EditText.class);
		// These two TextViews are bound as fields only and get no listener.
		target.mOldPas = Utils.findRequiredViewAsType(source, R.id.old_pas, "field 'mOldPas'", TextView.class);
		target.mNewPas = Utils.findRequiredViewAsType(source, R.id.new_pas, "field 'mNewPas'", TextView.class);
		View view;
		// The submit id comes from cn.tanpinhui.R, while the link below uses com.zalletia.hobay.R.
		// Each must match the constant in the fragment's switch.
		view = Utils.findRequiredView(source, cn.tanpinhui.R.id.btn_submit, "method 'onViewClicked'");
		submitView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_forget_pay_password, "method 'onViewClicked'");
		forgetPayPasswordView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind() {
		UpdatePayPasswordFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mEtOldPas = null;
		target.mEtNewPas = null;
		target.mEtConfirmPas = null;
		target.mOldPas = null;
		target.mNewPas = null;

		submitView.setOnClickListener(null);
		submitView = null;
		// The link's listener is removed here just like the submit button's, so neither view keeps
		// a reference to the fragment.
		forgetPayPasswordView.setOnClickListener(null);
		forgetPayPasswordView = null;
	}
}
