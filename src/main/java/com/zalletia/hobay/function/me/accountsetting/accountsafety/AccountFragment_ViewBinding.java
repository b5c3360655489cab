/*
 * Connects an AccountFragment to its inflated layout. The constructor stores the phone TextView in
 * the fragment and sends clicks on four rows to onViewClicked, and unbind undoes both. Each
 * clickable row is kept in its own field only so unbind can later detach its listener. unbind must
 * run at most once per binding, because a second call throws.
 */
package com.zalletia.hobay.function.me.accountsetting.accountsafety;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

public class AccountFragment_ViewBinding implements Unbinder {
	private AccountFragment target;

	private View threeLoginView;
	private View loginPasswordView;
	private View payPasswordView;
	private View bindPhoneView;

	public AccountFragment_ViewBinding(final AccountFragment target, View source) {
		this.target = target;

		// findRequiredViewAsType fails with the quoted description if the layout lacks tv_phone or
		// it is not a TextView. A layout change therefore breaks here, not at first use.
		target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
		View view;
		view = Utils.findRequiredView(source, com.zalletia.hobay.R.id.tv_bind_phone, "method 'onViewClicked'");
		bindPhoneView = view;
		// DebouncingOnClickListener puts a debounce in front of the fragment's own FastClickUtils
		// check. Each row passes the clicked view on, so the switch in onViewClicked can tell the
		// four apart.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, com.zalletia.hobay.R.id.tv_login_password, "method 'onViewClicked'");
		loginPasswordView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, com.zalletia.hobay.R.id.tv_pay_password, "method 'onViewClicked'");
		payPasswordView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, com.zalletia.hobay.R.id.tv_three_login, "method 'onViewClicked'");
		threeLoginView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind() {
		AccountFragment target = this.target;
		// target is read into a local before the field is nulled. The nulled field marks the
		// binding as spent, which is what makes a repeat call hit this exception.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTvPhone = null;

		bindPhoneView.setOnClickListener(null);
		bindPhoneView = null;
		loginPasswordView.setOnClickListener(null);
		loginPasswordView = null;
		payPasswordView.setOnClickListener(null);
		payPasswordView = null;
		threeLoginView.setOnClickListener(null);
		threeLoginView = null;
	}
}
