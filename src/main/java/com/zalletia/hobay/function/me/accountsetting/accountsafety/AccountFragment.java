/*
 * Shows the user's phone number and sends taps on four account safety rows to their screens. The
 * phone, login password and linked account rows open Flutter pages by route string. The pay
 * password row stays native and uses UserManager to choose between changing an existing password
 * and setting one for the first time. Every tap must first pass the FastClickUtils check.
 */
package com.zalletia.hobay.function.me.accountsetting.accountsafety;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tanpinhui.R;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.flutter.FlutterBoostActKT;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.UserManager;

public class AccountFragment extends BaseFragment {

	@BindView(R.id.tv_phone)
	TextView mTvPhone;

	@Override
	public BasePresenter createPresenter() {
		return null;
	}

	@Override
	public void initData() {
	}

	@Override
	public void onStart() {
		super.onStart();
		// The number is read on every start rather than once in initData, so returning from a page
		// opened here shows the value UserManager holds at that moment.
		mTvPhone.setText(UserManager.getInstance().getPhone());
	}

	@Override
	public void initListener() {
	}

	@Override
	public int getLayoutId() {
		return com.zalletia.hobay.R.layout.frag_account_safety;
	}

	@OnClick({com.zalletia.hobay.R.id.tv_login_password, com.zalletia.hobay.R.id.tv_pay_password,
			com.zalletia.hobay.R.id.tv_bind_phone, com.zalletia.hobay.R.id.tv_three_login})
	public void onViewClicked(View view) {
		// Returns before the switch, so a tap that FastClickUtils flags as too quick opens
		// nothing.
		if (FastClickUtils.getInstance().isFastClick()) return;

		switch (view.getId()) {
			case com.zalletia.hobay.R.id.tv_bind_phone:
				FlutterBoostActKT.start(activity, "/update_phone", null);
				break;
			case com.zalletia.hobay.R.id.tv_login_password:
				FlutterBoostActKT.start(activity, "/update_login_password", null);
				break;
			case com.zalletia.hobay.R.id.tv_pay_password:
				// change an existing pay password, otherwise set one first
				if (UserManager.getInstance().hasPayPassword()) {
					// The change form is shown through this fragment's own showFragment under the
					// pay_pas title. The else branch instead launches through CommonActivity.start
					// inside PayPasswordFragment.start.
					showFragment(getString(com.zalletia.hobay.R.string.pay_pas), UpdatePayPasswordFragment.class);
				} else {
					PayPasswordFragment.start(activity);
				}
				break;
			case com.zalletia.hobay.R.id.tv_three_login:
				FlutterBoostActKT.start(activity, "/account_manage", null);
				break;
			default:
				break;
		}
	}
}
