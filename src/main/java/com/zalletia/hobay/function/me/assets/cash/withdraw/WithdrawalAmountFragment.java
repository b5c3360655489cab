/*
 * Lets the user request a cash withdrawal to an account, checked against the balance loaded from
 * the server. loadData asks the presenter for the balance, and showCashInfo stores it in maxAmount
 * and shows it. The confirm button validates the three inputs, checks login and opens a dialog for
 * the pay password. Once the password is entered, the dialog closes and the encrypted password is
 * sent with the withdrawal. On success the presenter calls showWithdrawSuccess, which opens the
 * success screen with the name and amount and finishes the host activity.
 */
package com.zalletia.hobay.function.me.assets.cash.withdraw;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tanpinhui.R;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.me.assets.WithdrawCashResp;
import com.zalletia.hobay.utils.EncryptUtils;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.LoginUtils;
import com.zalletia.hobay.utils.KeyboardUtils;
import com.zalletia.hobay.utils.PriceUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.UserManager;
import com.zalletia.hobay.view.PayPasswordEditText;

/**
 * 提现金额
 * 提现申请
 */

public class WithdrawalAmountFragment extends BaseFragment implements WithdrawContract.WithdrawView {

    @BindView(R.id.et_money)
    EditText mEtMoney;
    @BindView(com.zalletia.hobay.R.id.et_wechat_account)
    EditText mEtWechatAccount;
    @BindView(com.zalletia.hobay.R.id.et_wechat_name)
    EditText mEtWechatName;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;

    private WithdrawPresenterImpl presenter;
    /**
     * Upper limit for a withdrawal, set only by showCashInfo. It stays 0 until the balance
     * arrives, so any amount of 100 or more is refused before then.
     */
    private double maxAmount;

    @Override
    public BasePresenter createPresenter() {
        presenter = new WithdrawPresenterImpl();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return com.zalletia.hobay.R.layout.frag_withdrawal_amount;
    }

    @Override
    public void initViews() {
        PriceUtils.setPriceFilter(mEtMoney);
    }

    @Override
    public void loadData() {
        presenter.loadBalance();
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        if (FastClickUtils.getInstance().isFastClick()) {
            return;
        }
        String moneyStr = mEtMoney.getText().toString().trim();
        String wechatAccount = mEtWechatAccount.getText().toString().trim();
        String wechatName = mEtWechatName.getText().toString().trim();
        // The fields are trimmed first, so input made only of spaces counts as empty.
        boolean isComplete = !TextUtils.isEmpty(moneyStr) &&
                !TextUtils.isEmpty(wechatAccount) &&
                !TextUtils.isEmpty(wechatName);
        if (isComplete) {
            double money;
            try {
                // Non-numeric text makes Double.valueOf throw, and the catch turns that into a
                // toast; the returns inside the try also end the click.
                money = Double.valueOf(moneyStr);
                // With maxAmount 250, an input of 99.5 fails here, 300 fails the next check, and
                // 150 passes both.
                if (money < 100) {
                    ToastUtils.show("最少100");
                    return;
                }
                if (money > maxAmount) {
                    ToastUtils.show("最多只能提现" + PriceUtils.formatPrice(maxAmount));
                    return;
                }
            } catch (Exception e) {
                ToastUtils.show("请输入正确的金额");
                return;
            }
            // Login is checked only after the input is valid, so validation messages appear even
            // when the user is logged out.
            if (!UserManager.getInstance().isLogin()) {
                LoginUtils.toLogin(mActivity);
                return;
            }
            showPasswordDialog(money, wechatAccount, wechatName);
        } else {
            ToastUtils.show("请填写完整信息");
        }
    }

    private void showPasswordDialog(final double money, String wechatAccount, String wechatName) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(mActivity);
        View inflate = View.inflate(mActivity, com.zalletia.hobay.R.layout.dialog_withdrawal_amount, null);
        AlertDialog dialog = builder1.setView(inflate).show();
        TextView tvMoney = inflate.findViewById(R.id.tv_money);
        PriceUtils.setPrice(money, tvMoney);


        PayPasswordEditText payPasswordEditText = inflate.findViewById(com.zalletia.hobay.R.id.et_password);
        // When the password input reports its end, the entered text s is passed on together with
        // the values captured here.
        payPasswordEditText.setInputEndListener(s -> confirmWithdraw(dialog,money,wechatAccount,wechatName,s));
        dialog.setOnDismissListener(dialog1 -> onDialogDismiss(dialog1));
        payPasswordEditText.requestFocus();
        // Posting defers the keyboard request until the view has been laid out after show(), when
        // showSoftInput on the focused field can take effect.
        payPasswordEditText.post(() -> showKeyboard(payPasswordEditText));
    }

    private void confirmWithdraw(AlertDialog dialog,double money,String wechatAccount,String wechatName,String s) {
        // Dismissing first fires the dismiss listener, which hides the keyboard before the request
        // goes out.
        dialog.dismiss();
        submitWithdraw(s,money,wechatAccount,wechatName);
    }

    private void onDialogDismiss(DialogInterface dialog1) {
        KeyboardUtils.hideSoftInput(mActivity);
    }

    private void showKeyboard(PayPasswordEditText payPasswordEditText) {
        InputMethodManager manager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(payPasswordEditText, 0);
    }

    private void submitWithdraw(String payPasswordStr, double money, String wechatAccount, String wechatName) {
        // Only the encrypted password reaches the presenter. Note that withdraw takes the name
        // before the account, the reverse of this method's parameter order.
        payPasswordStr = EncryptUtils.encrypt(payPasswordStr);
        presenter.withdraw(money,wechatName,wechatAccount,payPasswordStr);
    }

    @Override
    public void showWithdrawSuccess(double cash, String name) {
        // The keys are the constants that WithdrawalAmountSuccess reads in initViews.
        Bundle arguments = new Bundle();
        arguments.putString(WithdrawalAmountSuccess.ARG_NAME, name);
        arguments.putDouble(WithdrawalAmountSuccess.ARG_CASH, cash);
        startFragment(super.getString(com.zalletia.hobay.R.string.system_hint), WithdrawalAmountSuccess.class, arguments);
        mActivity.finish();
    }

    @Override
    public void showCashInfo(WithdrawCashResp resp) {
        //返回余额
        maxAmount = resp.cash;
        mTvBalance.setText(super.getString(com.zalletia.hobay.R.string.balance_money,PriceUtils.formatPrice(maxAmount)));
    }
}
