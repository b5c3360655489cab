/*
 * Collects an SMS code and a new six-digit pay password, checks them locally and hands them to
 * AccountSafetyPresenter. The presenter reports back through onCodeSent, which starts a resend
 * countdown on the code button, and through onSuccess. It is reached from AccountFragment when no
 * pay password exists, and from the forgotten-password link in UpdatePayPasswordFragment. On
 * success it notifies UserManager and closes the host activity.
 */
package com.zalletia.hobay.function.me.accountsetting.accountsafety;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.utils.EncryptUtils;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.UserManager;

/**
 * Desc: sets or resets the pay password after SMS verification
 */
public class PayPasswordFragment extends BaseFragment implements AccountSafetyContract.AccountSafetyView {

    /**
     * Assigned only in createPresenter. Both click paths use it without a null check, so that
     * method must have run before any click.
     */
    private AccountSafetyPresenter presenter;

    @BindView(R.id.tv_phone_number)
    TextView mTvPhoneNumber;
    @BindView(R.id.et_phone_code)
    EditText mEtPhoneCode;
    @BindView(R.id.et_pay_pas)
    EditText mEtPayPas;
    @BindView(R.id.et_confirm_pay_pas)
    EditText mEtConfirmPayPas;
    @BindView(R.id.btn_change_pay_count)
    TextView mBtnChangePayCount;
    /**
     * Seconds left in the resend countdown. Each onCodeSent resets it to 60.
     */
    private int countDown;

    /**
     * Opens this fragment in a new CommonActivity titled with the pay_pas string. The caller's
     * Context supplies both the title text and the launch.
     */
    public static void start(Context from) {
        CommonActivity.start(from, from.getString(R.string.pay_pas), PayPasswordFragment.class);
    }


    @Override
    public BasePresenter createPresenter() {
        presenter = new AccountSafetyPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initData() {
        mTvPhoneNumber.setText(UserManager.getInstance().getPhone());
        super.attachPresenter();
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_pay_password;
    }

    @Override
    public void onSuccess() {
        ToastUtils.show(R.string.salary_offset_setting_success);
        UserManager.getInstance().onPayPasswordChanged();
        activity.finish();
    }

    @Override
    public void onCodeSent() {
        // Worked timing: the first run is posted with no delay and shows 59. Each later run, 1000
        // ms apart, lowers the count by one. The button is re-enabled on the run that reaches 0,
        // about 59 seconds after the code was sent.
        countDown = 60;
        mBtnChangePayCount.setEnabled(false);
        mBtnChangePayCount.post(new Runnable() {


            @Override
            public void run() {
                // Unbinding nulls this field, so the check ends the loop quietly once the
                // fragment's views are gone.
                if (mBtnChangePayCount == null) return;
                countDown--;
                if (countDown == 0) {
                    mBtnChangePayCount.setEnabled(true);
                    mBtnChangePayCount.setText(R.string.get_sms_code);
                    // Nothing is reposted on this branch, so the loop stops here. removeCallbacks
                    // also drops any run of this Runnable still in the queue.
                    mBtnChangePayCount.removeCallbacks(this);
                } else {
                    // verification_code_timing takes the remaining seconds as its format argument.
                    mBtnChangePayCount.setText(getString(R.string.verification_code_timing, countDown));
                    mBtnChangePayCount.postDelayed(this, 1000);
                }
            }
        });
        ToastUtils.show(R.string.send_code_success);
    }

    @OnClick({R.id.btn_change_pay_count, cn.tanpinhui.R.id.btn_submit})
    public void onViewClicked(View view) {
        if (FastClickUtils.getInstance().isFastClick()) return;
        switch (view.getId()) {
            case R.id.btn_change_pay_count:
                // This only requests the code. The button is disabled and the countdown starts
                // only when the presenter calls onCodeSent.
                presenter.sendCode();
                break;
            case cn.tanpinhui.R.id.btn_submit:
                submit();

                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: an empty code, then a new
     * password that is not exactly six characters, then a confirmation mismatch. Example: code
     * "1234" with new password "12345" stops at the length check, even if the confirmation
     * matches.
     */
    private void submit() {
        String code = mEtPhoneCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(R.string.tips_sms_code_can_not_empty);
            return;
        }
        String confirmPas = mEtConfirmPayPas.getText().toString();
        String newPas = mEtPayPas.getText().toString();
        if (TextUtils.isEmpty(newPas) || newPas.length() != 6) {
            ToastUtils.show(R.string.tips_input_6_password);
            return;
        }
        if (!TextUtils.equals(newPas, confirmPas)) {
            ToastUtils.show(R.string.tips_confirm_password_error);
            return;
        }

        // Only the new password goes through EncryptUtils.encrypt. The SMS code is sent exactly as
        // typed.
        presenter.resetPayPassword(code, EncryptUtils.encrypt(newPas));
    }
}
