/*
 * Validates an old, new and confirmed login password, then sends both old and new through
 * AccountSafetyPresenter.updatePassword after EncryptUtils.encrypt. On success it shows a toast
 * asking the user to log in again, clears the stored user from UserManager and posts to RxBus.
 * onCodeSent is left empty because this screen has no code step.
 */
package com.zalletia.hobay.function.me.accountsetting.accountsafety;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.event.RxBus;
import com.zalletia.hobay.utils.EncryptUtils;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.PhoneUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.UserManager;

public class UpdatePasswordFragment extends BaseFragment implements AccountSafetyContract.AccountSafetyView {

	private AccountSafetyPresenter presenter;

	@BindView(R.id.et_old_pas)
	EditText mEtOldPas;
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
		return R.layout.frag_change_password;
	}

	@Override
	public void onCodeSent() {

	}

	@Override
	public void onSuccess() {
		ToastUtils.show("修改成功，为了您账户的安全，请重新登录");
		UserManager.getInstance().clearUser();
		// This post runs after clearUser, so the stored user has already been cleared when it is
		// sent.
		RxBus.getInstance().post(2, true);
	}


	@OnClick(cn.tanpinhui.R.id.btn_submit)
	public void onViewClicked() {
		if (FastClickUtils.getInstance().isFastClick()) return;
		String confirmPas = mEtConfirmPas.getText().toString();
		String newPas = mEtNewPas.getText().toString();
		String oldPas = mEtOldPas.getText().toString();

		// Checks stop at the first failure: any empty field, then a confirmation mismatch, then a
		// new password equal to the old, then a length outside 6 to 16 or a rejection by
		// PhoneUtils.isPasswordValid. Example: old "abc123" with new and confirm "abc12" passes
		// the first three checks, fails on length five and moves focus to the new field.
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
		if (newPas.length() < 6 || newPas.length() > 16 || !PhoneUtils.isPasswordValid(newPas)) {
			ToastUtils.show("密码必须是6-16位字母和数字组成");
			mEtNewPas.requestFocus();
			return;
		}

		// Both passwords are encrypted before they are sent. The confirmation field serves only
		// the local check.
		presenter.updatePassword(EncryptUtils.encrypt(oldPas), EncryptUtils.encrypt(newPas));

	}

}
