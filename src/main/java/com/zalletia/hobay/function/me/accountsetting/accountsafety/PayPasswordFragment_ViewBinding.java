/*
 * Stores PayPasswordFragment's three text inputs, its phone label and its countdown button in the
 * fragment's fields. Clicks on the countdown and submit buttons are routed to onViewClicked.
 * unbind nulls those fields and listeners, and a second call throws.
 */
package com.zalletia.hobay.function.me.accountsetting.accountsafety;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class PayPasswordFragment_ViewBinding implements Unbinder {
	private PayPasswordFragment target;

	private View changePayCountView;
	private View submitView;

	public PayPasswordFragment_ViewBinding(final PayPasswordFragment target, View source) {
		this.target = target;

		target.mTvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'mTvPhoneNumber'", TextView.class);
		target.mEtPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'mEtPhoneCode'", EditText.class);
		target.mEtPayPas = Utils.findRequiredViewAsType(source, R.id.et_pay_pas, "field 'mEtPayPas'", EditText.class);
		target.mEtConfirmPayPas = Utils.findRequiredViewAsType(source, R.id.et_confirm_pay_pas, "field 'mEtConfirmPayPas'", EditText.class);
		View view;
		// The countdown button is both a field and a click source, so one lookup serves both.
		// castView checks that it is a TextView for the field, and the same View gets the
		// listener.
		view = Utils.findRequiredView(source, R.id.btn_change_pay_count, "field 'mBtnChangePayCount' and method 'onViewClicked'");
		target.mBtnChangePayCount = Utils.castView(view, R.id.btn_change_pay_count, "field 'mBtnChangePayCount'", TextView.class);
		changePayCountView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The submit id comes from cn.tanpinhui.R while the other ids use com.zalletia.hobay.R. It
		// must be the same constant the fragment uses in @OnClick and in its switch.
		view = Utils.findRequiredView(source, cn.tanpinhui.R.id.btn_submit, "method 'onViewClicked'");
		submitView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind() {
		PayPasswordFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTvPhoneNumber = null;
		target.mEtPhoneCode = null;
		target.mEtPayPas = null;
		target.mEtConfirmPayPas = null;
		// Once this field is null, the fragment's countdown runnable sees it on its next run and
		// stops reposting.
		target.mBtnChangePayCount = null;

		changePayCountView.setOnClickListener(null);
		changePayCountView = null;
		submitView.setOnClickListener(null);
		submitView = null;
	}
}
