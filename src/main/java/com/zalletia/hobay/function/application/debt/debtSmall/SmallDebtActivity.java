/*
 * Runs the small-debt flow inside one container. A creditor-phone fragment comes first, and its
 * validated phone goes to the presenter's queryCreditor. The view callback showDebtFragment then
 * swaps in the debt form with the creditor's info. Submitting that form checks login and then
 * calls the presenter's checkBeforeSend. The callbacks showRechargeDialog, showNoPayPasswordTip
 * and showPayDialog are the possible next steps, and only the pay dialog path reaches sendDebt,
 * with the entered password encrypted. On success the back stack is emptied and the container is
 * hidden behind the included success view.
 */
package com.zalletia.hobay.function.application.debt.debtSmall;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tanpinhui.R;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.request.dabt.ReqSendDebtInfo;
import com.zalletia.hobay.data.response.user.RspUserInfo;
import com.zalletia.hobay.data.response.wallet.ChargePay;
import com.zalletia.hobay.dialog.pay.PayDialog;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.function.application.debt.debtInfo.DebtListFragment;
import com.zalletia.hobay.function.me.assets.serviceCharge.recharge.RechargeHelper;
import com.zalletia.hobay.function.webview.WebViewFragment;
import com.zalletia.hobay.utils.AppConfig;
import com.zalletia.hobay.utils.EncryptUtils;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.KeyboardUtils;
import com.zalletia.hobay.utils.LoginUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.UserManager;

/**
 * 写小额欠条
 */
public class SmallDebtActivity extends BaseActivity implements SmallDebtContract.SmallDebtView {
    /**
     * Bundle key under which showDebtFragment passes the creditor's RspUserInfo; WriteDebtFragment
     * reads it back with this same key.
     */
    public static final String USER_INFO_KEY = "args_user_info";

    /**
     * Set as the activity result in showSuccess, so a caller that started this activity for a
     * result can tell that the debt was sent.
     */
    public static final int RESULT_CODE_SUCCESS = 102;

    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;
    @BindView(com.zalletia.hobay.R.id.include_success)
    View mViewSuccess;

    private SmallDebtPresenter presenter;

    @Override
    public BasePresenter createPresenter() {
        presenter = new SmallDebtPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return com.zalletia.hobay.R.layout.act_small_debt;
    }

    @Override
    public void initView() {
        // 顶部标题
        mTvCenter.setText(getString(com.zalletia.hobay.R.string.debt_small_debt));

        WriteCreditorFragment createFragment = new WriteCreditorFragment();
        // This first fragment is not added to the back stack, so pressing back while it shows
        // leaves the activity; its listener is set before the commit.
        createFragment.setNextClickListener(this::submitCreditor);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, createFragment)
                .commit();
    }

    /**
     * Receives only a phone that has already passed the empty and format checks in
     * WriteCreditorFragment; the keyboard is hidden before the query starts.
     */
    private void submitCreditor(String phone) {
        KeyboardUtils.hideKeyboard(this);
        presenter.queryCreditor(phone);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @OnClick({R.id.iv_back, R.id.btn_complete})
    public void onViewClicked(View view) {
        if (FastClickUtils.getInstance().isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_complete:
                // 完成按钮, 去欠款列表
                startFragment(getString(com.zalletia.hobay.R.string.debts), DebtListFragment.class);
                // Finishing after opening the list takes this activity out of the task, so
                // pressing back from the list does not return to the completed flow.
                finish();
                break;
        }
    }

    @Override
    public void showDebtFragment(RspUserInfo userInfo) {
        WriteDebtFragment createFragment = new WriteDebtFragment();
        createFragment.setSubmitListener(this::onDebtFragmentClick);
        Bundle bundle = new Bundle();
        bundle.putParcelable(USER_INFO_KEY, userInfo);
        createFragment.setArguments(bundle);

        // Unlike the creditor step, this replace is added to the back stack, so pressing back
        // returns to the creditor phone input.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, createFragment)
                .addToBackStack(createFragment.getClass().getSimpleName())
                .commit();
    }

    /**
     * Handles both clicks that WriteDebtFragment forwards: submit carries a built request, while
     * the protocol link passes a null info and only opens the debt protocol page in a web view.
     */
    private void onDebtFragmentClick(View view, ReqSendDebtInfo info) {
        switch (view.getId()) {
            case R.id.btn_submit:
                if (UserManager.getInstance().isLogin()) {
                    presenter.checkBeforeSend(info);
                } else {
                    LoginUtils.toLogin(mContext);
                }
                break;
            case com.zalletia.hobay.R.id.tv_hobay_protocol:
                Bundle bundle = new Bundle();
                bundle.putString("link", AppConfig.DEBT_PROTOCOL_URL);
                startFragment(getString(com.zalletia.hobay.R.string.hobay_debt_protocol_title),
                        WebViewFragment.class, bundle);
                break;
        }
    }

    @Override
    public void showSuccess() {
        // 调用接口成功
        setResult(RESULT_CODE_SUCCESS);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // popBackStackImmediate pops synchronously, so the count drops on each pass; the
        // asynchronous popBackStack would leave the count unchanged and this loop would never end.
        while (fragmentManager.getBackStackEntryCount() > 0)
            fragmentManager.popBackStackImmediate();
        // The container is hidden, not replaced, so the remaining creditor fragment stays attached
        // beneath the success view.
        mFlContainer.setVisibility(View.GONE);
        mViewSuccess.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoPayPasswordTip() {
        ToastUtils.show("没有过设置支付密码, 请重试!");
    }

    @Override
    public void showRechargeDialog() {
        new SelectDialog(mContext).setDialogTitleRes(com.zalletia.hobay.R.string.service_fee_not_enough)
                .setLeftTextRes(com.zalletia.hobay.R.string.cancel)
                .setRightTextRes(com.zalletia.hobay.R.string.Recharge).setRightClickListener(this::onRechargeClick).show();
    }

    private void onRechargeClick(View view) {
        RechargeHelper.startRecharge(mContext);
    }

    @Override
    public void showPayDialog(ChargePay pay, ReqSendDebtInfo info) {
        KeyboardUtils.hideKeyboard(this);

        PayDialog payDialog = new PayDialog(mContext);
        payDialog.setInputEndListener(s -> submitWithPassword(info, payDialog, s));

        // The amount is shown as the plain string of the double cbp, for example 12.5 becomes
        // "12.5" and 100 becomes "100.0".
        payDialog.bindChargePay(pay, String.valueOf(info.cbp));
        payDialog.show();
    }

    private void submitWithPassword(ReqSendDebtInfo info, PayDialog payDialog, String pas) {
        // Only the EncryptUtils result reaches the presenter, and the dialog is dismissed after
        // the send call.
        presenter.sendDebt(info, EncryptUtils.encrypt(pas));
        payDialog.dismiss();
    }
}
