/*
 * Fills SuccessFragment's title and subtitle fields from the layout and forwards taps on the
 * complete button to onViewClicked. unbind clears both fields and the listener, and throws if the
 * binding was already cleared.
 */
package com.zalletia.hobay.function.me.accountsetting.accountsafety;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

public class SuccessFragment_ViewBinding implements Unbinder {
	private SuccessFragment target;

	private View completeView;

	public SuccessFragment_ViewBinding(final SuccessFragment target, View source) {
		this.target = target;

		target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'mTvSubTitle'", TextView.class);
		target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onViewClicked'");
		completeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// The clicked view p0 is dropped because the target method takes no parameter;
				// only one button is bound.
				target.onViewClicked();
			}
		});
	}

	@Override
	public void unbind() {
		SuccessFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTvSubTitle = null;
		target.mTvTitle = null;

		completeView.setOnClickListener(null);
		completeView = null;
	}
}
