/*
 * Runs the send-gift screen. A phone-entry fragment comes first, then a gift form for the user
 * that was found, then a payment-password dialog, and finally an inline success panel.
 * SendGiftPresenter does the network work and reports back through the SendGiftContract.View
 * callbacks. The order is fixed: searchUser leads to showDebtForm, form submit leads to submitDebt
 * and then showPayDialog, and the password leads to sendGift and then showSendSuccess. Both
 * fragments are swapped into fl_container. Only the form fragment goes on the back stack, so Back
 * from the form returns to phone entry.
 */
package com.zalletia.hobay.function.application.gift.sendGift;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tanpinhui.R;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.config.Environmental;
import com.zalletia.hobay.data.request.dabt.ReqSendDebtInfo;
import com.zalletia.hobay.data.response.user.RspUserInfo;
import com.zalletia.hobay.data.response.wallet.ChargePay;
import com.zalletia.hobay.dialog.pay.PayDialog;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.function.application.debt.debtSmall.WriteCreditorFragment;
import com.zalletia.hobay.function.application.debt.debtSmall.WriteDebtFragment;
import com.zalletia.hobay.function.application.gift.giftList.GiftListFragment;
import com.zalletia.hobay.function.me.assets.serviceCharge.recharge.RechargeHelper;
import com.zalletia.hobay.function.webview.WebViewFragment;
import com.zalletia.hobay.utils.AppConfig;
import com.zalletia.hobay.utils.EncryptUtils;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.KeyboardUtils;
import com.zalletia.hobay.utils.LoginUtils;
import com.zalletia.hobay.utils.UserManager;
import com.zalletia.hobay.view.CustomEditText;

public class SendGiftActivity extends BaseActivity implements SendGiftContract.View {

    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;
    @BindView(com.zalletia.hobay.R.id.include_success)
    View mViewSuccess;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_des)
    TextView mTvDes;

    private SendGiftPresenter presenter;

    /**
     * Bundle key under which showDebtForm stores the found user in the form fragment's arguments.
     */
    public final static String USER_INFO_KEY = "args_user_info";

    @Override
    public int getLayoutId() {
        return com.zalletia.hobay.R.layout.act_small_debt;
    }

    @Override
    public BasePresenter createPresenter() {
        // Keeps a typed reference so this screen can call SendGiftPresenter methods directly. The
        // presenter is attached to this view before it is returned.
        this.presenter = new SendGiftPresenter();
        this.presenter.attachView(this);
        return this.presenter;
    }

    @Override
    public void initViews() {
        mTvCenter.setText(com.zalletia.hobay.R.string.gift_lo);
        mTvTitle.setText(com.zalletia.hobay.R.string.geft_already_send);
        mTvDes.setText(com.zalletia.hobay.R.string.please_contact_other_to_take_geft);
        // The phone-entry step is replaced in without a back-stack entry, so it is the bottom page
        // of the flow.
        WriteCreditorFragment fragment = new WriteCreditorFragment();
        fragment.setNextClickListener(this::searchUser);
        fragment.setViewInitListener(this::bindPhoneHints);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
    }

    /**
     * 通过手机号搜索用户
     */
    private void searchUser(String phoneNum) {
        // Hides the keyboard before the lookup so the form that follows is not covered.
        KeyboardUtils.hideKeyboard(this);
        presenter.searchUser(phoneNum);
    }

    /**
     * 设置填写对方手机号的提示
     */
    private void bindPhoneHints(TextView tvPhoneTitle, CustomEditText etPhone, ImageView icRegister) {
        // Shares WriteCreditorFragment's layout but overrides its texts and shows the register
        // icon for the gift wording.
        tvPhoneTitle.setText(getString(com.zalletia.hobay.R.string.send_gift_to_who));
        etPhone.setHint(getString(com.zalletia.hobay.R.string.please_input_other_phone_num));
        etPhone.setEmptyTips(getString(com.zalletia.hobay.R.string.please_input_other_phone_num));
        icRegister.setVisibility(View.VISIBLE);
    }

    /**
     * 显示赠送表单
     */
    @Override
    public void showDebtForm(RspUserInfo userInfo) {
        WriteDebtFragment fragment = new WriteDebtFragment();
        fragment.setSubmitListener(this::onDebtFormClicked);
        // Static because it only writes resource texts into views passed in by the fragment.
        fragment.setViewInitListener(SendGiftActivity::bindDebtFormHints);

        Bundle bundle = new Bundle();
        bundle.putParcelable(USER_INFO_KEY, userInfo);
        fragment.setArguments(bundle);
        // Adding to the back stack lets Back return to phone entry, and lets showSendSuccess clear
        // it later.
        getSupportFragmentManager().beginTransaction().
                replace(R.id.fl_container, fragment)
                .addToBackStack(fragment.getClass().getSimpleName())
                .commit();
    }

    private void onDebtFormClicked(View view, ReqSendDebtInfo sendDebtInfo) {
        // One listener serves both the submit button and the protocol link, told apart by view id.
        // Any other id is ignored.
        if (view.getId() == R.id.btn_submit) {
            KeyboardUtils.hideKeyboard(this);
            // A logged-out user is sent to login and nothing is submitted; the form must be sent
            // again after logging in.
            if (!UserManager.getInstance().isLogin()) {
                LoginUtils.toLogin(mContext);
            } else {
                //点击提交表单
                presenter.submitDebt(sendDebtInfo);
            }
        } else if (view.getId() == com.zalletia.hobay.R.id.tv_hobay_protocol) {
            Bundle bundle = new Bundle();
            // WebViewFragment is given the gift protocol URL under the "link" key.
            bundle.putString("link", AppConfig.GIFT_PROTOCOL_URL);
            startFragment(getString(com.zalletia.hobay.R.string.hobay_gift_protocol_title), WebViewFragment.class, bundle);
        }
    }

    /**
     * 设置赠送表单的文案
     */
    private static void bindDebtFormHints(TextView tvAmountTitle, CustomEditText etAmount,
                                          TextView tvDescTitle, CustomEditText etDesc, Button btnSubmit,
                                          TextView tvAgreement, TextView tvHobayProtocol) {
        tvAmountTitle.setText(com.zalletia.hobay.R.string.gift_send_how_much);
        etAmount.setHint(com.zalletia.hobay.R.string.input_the_quota_you_want_send);
        etAmount.setEmptyTips(com.zalletia.hobay.R.string.input_the_quota_you_want_send);
        tvDescTitle.setText(com.zalletia.hobay.R.string.say_something);
        etDesc.setHint(com.zalletia.hobay.R.string.input_the_word_you_want_say_to_TA);
        btnSubmit.setText(com.zalletia.hobay.R.string.send_gift_right_know);
        tvAgreement.setText(com.zalletia.hobay.R.string.send_a_world_that_full_of_relationship);
        tvHobayProtocol.setText(Environmental.INSTANCE.resetAppName("《示例礼品账户电子协议》"));
    }

    /**
     * 显示赠送成功
     */
    @Override
    public void showSendSuccess() {
        // Sets result code 103 for whichever screen started this one before the view changes.
        setResult(103);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Pops every back-stack entry, here the single form entry, so Back cannot reopen a form
        // that was already sent. The pop is immediate, so the stack is empty before the panels
        // switch.
        while (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStackImmediate();
        }
        // The fragment container is hidden and the success panel shown in its place, leaving the
        // activity open.
        mFlContainer.setVisibility(View.GONE);
        mViewSuccess.setVisibility(View.VISIBLE);
    }

    /**
     * 显示提交处理异常
     */
    @Override
    public void showErrorMessage(String apiErrorRsp) {
    }

    /**
     * 未登录，请登录
     */
    @Override
    public void onRequestError() {
        // Reached when the presenter receives code OR_101100, which sends the user to login.
        LoginUtils.toLogin(mContext);
    }

    /**
     * 隐藏余额不够
     */
    @Override
    public void hideBalanceDialog() {

    }

    /**
     * 显示余额不够
     */
    @Override
    public void showBalanceNotEnoughDialog() {
        // Reached on code OR_100002. The right button opens recharge and the left button only
        // closes the dialog.
        new SelectDialog(mContext)
                .setDialogTitleRes(com.zalletia.hobay.R.string.service_fee_not_enough)
                .setLeftTextRes(com.zalletia.hobay.R.string.cancel)
                .setRightTextRes(com.zalletia.hobay.R.string.Recharge)
                .setRightClickListener(this::onRechargeClicked)
                .show();
    }

    private void onRechargeClicked(View v) {
        RechargeHelper.open(mContext);
    }

    /**
     * 显示手续费弹窗
     */
    @Override
    public void showPayDialog(ChargePay chargePay, ReqSendDebtInfo sendDebtInfo) {
        // The keyboard is closed first so the password dialog is fully visible.
        KeyboardUtils.hideKeyboard(this);
        PayDialog payDialog = new PayDialog(mContext);
        // The listener captures the same sendDebtInfo that the fee was priced for, so the password
        // is sent with that exact form.
        payDialog.setInputEndListener(password -> submitPayment(sendDebtInfo, payDialog, password));
        // The amount field cbp is shown as text alongside the fee.
        payDialog.bindChargePay(chargePay, String.valueOf(sendDebtInfo.cbp));
        payDialog.show();
    }

    private void submitPayment(ReqSendDebtInfo sendDebtInfo, PayDialog payDialog, String password) {
        // The password is encrypted before it reaches the presenter. The dialog is dismissed right
        // after the request is started, without waiting for its result.
        presenter.sendGift(sendDebtInfo, EncryptUtils.encrypt(password));
        payDialog.dismiss();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showMessage(String msg) {
    }

    @OnClick({R.id.iv_back, R.id.btn_complete})
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped before any branch runs.
        if (FastClickUtils.getInstance().isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_complete:
                // Opens the gift list, then finishes this screen so Back does not return to the
                // success panel.
                openFragment(getString(com.zalletia.hobay.R.string.gift_list), GiftListFragment.class);
                finish();
                break;
            default:
                break;
        }
    }
}
