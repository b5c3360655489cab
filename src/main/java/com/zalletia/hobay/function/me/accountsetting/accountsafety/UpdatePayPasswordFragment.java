/*
 * Changes an existing pay password: the old, new and confirmed values are checked locally, then
 * old and new are encrypted and sent through AccountSafetyPresenter.updatePayPassword. A
 * forgotten-password link opens PayPasswordFragment instead, which works from an SMS code. On
 * success it shows a toast, asks showFragment for a SuccessFragment and finishes the host
 * activity. onCodeSent is left empty because this screen sends no code.
 */
package com.zalletia.hobay.function.me.accountsetting.accountsafety;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.utils.EncryptUtils;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.ToastUtils;

public class UpdatePayPasswordFragment extends BaseFragment implements AccountSafetyContract.AccountSafetyView {

	private AccountSafetyPresenter presenter;

	@BindView(R.id.old_pas)
	TextView mOldPas;
	@BindView(R.id.et_old_pas)
	EditText mEtOldPas;
	@BindView(R.id.new_pas)
	TextView mNewPas;
	@BindView(R.id.et_new_pas)
	EditText mEtNewPas;
	@BindView(R.id.et_confirm_pas)
	EditText mEtConfirmPas;

	@Override
	public BasePresenter createPresenter() {
		presenter = new AccountSafetyPresenter();
		presenter.attachView(this);
		return presenter;
	}

	@Override
	public void initData() {
		super.attachPresenter();
	}

	@Override
	public void initListener() {

	}

	@Override
	public int getLayoutId() {
		return R.layout.frag_change_pay_password;
	}

	@Override
	public void onCodeSent() {

	}

	@Override
	public void onSuccess() {
		ToastUtils.show(R.string.salary_offset_setting_success);
		showFragment(getString(R.string.system_hint), SuccessFragment.class);
		activity.finish();
	}


	/**
	 * Checks stop at the first failure with a toast: any empty field, a confirmation mismatch, a
	 * new password equal to the old, then a new password not exactly six characters, which also
	 * moves focus to the new field. Example: old "123456" with new and confirm "123456" fails as
	 * equal before the length is checked.
	 */
	public void submit() {
		String confirmPas = mEtConfirmPas.getText().toString();
		String newPas = mEtNewPas.getText().toString();
		String oldPas = mEtOldPas.getText().toString();

		if (TextUtils.isEmpty(confirmPas) || TextUtils.isEmpty(newPas) || TextUtils.isEmpty(oldPas)) {
			ToastUtils.show(R.string.input_login_password);
			return;
		}

		if (!TextUtils.equals(confirmPas, newPas)) {
			ToastUtils.show(R.string.tips_confirm_password_error);
			return;
		}
		if (TextUtils.equals(oldPas, newPas)) {
			ToastUtils.show("新旧密码不能相同");
			return;
		}
		if (newPas.length() != 6) {
			ToastUtils.show(R.string.tips_input_6_password);
			mEtNewPas.requestFocus();
			return;
		}

		// Unlike the login password screen, no PhoneUtils check runs here; exactly six characters
		// is the only format rule.
		presenter.updatePayPassword(EncryptUtils.encrypt(oldPas), EncryptUtils.encrypt(newPas));
	}


	@OnClick({cn.tanpinhui.R.id.btn_submit, R.id.tv_forget_pay_password})
	public void onViewClicked(View view) {
		if (FastClickUtils.getInstance().isFastClick()) return;
		switch (view.getId()) {
			case cn.tanpinhui.R.id.btn_submit:
				submit();
				break;
			case R.id.tv_forget_pay_password:
				// Launches the SMS-based setting screen in its own CommonActivity. This screen is
				// not finished.
				PayPasswordFragment.start(activity);
				break;
			default:
				break;
		}
	}


}
