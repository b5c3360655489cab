/*
 * Pays an auction deposit order handed over in the intent, using one of four methods. initData
 * shows the total and asks the presenter for the wallet balances. showWallet then preselects the
 * first balance that covers the total, or the zhifubao row when neither does, and disables rows
 * that fall short. onViewClicked moves the selection between rows, and submitPay acts on it:
 * balance payments go through a password dialog, while the other two hand the trade number to
 * base-class calls. On success the bail success page opens, the result is set to RESULT_OK and the
 * activity finishes.
 */
package com.zalletia.hobay.function.application.auction.submitbail;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.pay.BasePayActKT;
import com.zalletia.hobay.base.view.pay.PayMethod;
import com.zalletia.hobay.data.response.card.confirmorder.OrderParamsBean;
import com.zalletia.hobay.data.response.wallet.ActStartResp;
import com.zalletia.hobay.data.response.wallet.ChargePay;
import com.zalletia.hobay.data.response.wallet.MyWallet;
import com.zalletia.hobay.function.pay.PayContract;
import com.zalletia.hobay.function.pay.PayPresenterImpl;
import com.zalletia.hobay.utils.EncryptUtils;
import com.zalletia.hobay.utils.LoginUtils;
import com.zalletia.hobay.utils.PriceUtils;
import com.zalletia.hobay.utils.UserManager;
import com.zalletia.hobay.view.PayPasswordEditText;

public class AuctionPayBailAct extends BasePayActKT implements PayContract.PayView {
    /**
     * The visibility of the four ivSelect icons is the only record of the chosen method.
     * showWallet shows a default, onViewClicked shows exactly one, and submitPay reads them back
     * in a fixed order.
     */
    @BindView(R.id.iv_select_yhe)
    ImageView ivSelectYhe;
    @BindView(R.id.iv_select_crash)
    ImageView ivSelectCrash;
    @BindView(R.id.iv_select_zhifubao)
    ImageView ivSelectZhifubao;
    @BindView(R.id.iv_select_weixin)
    ImageView ivSelectWeixin;
    @BindView(R.id.tv_yhe_text)
    TextView mTvYheText;
    @BindView(R.id.tv_yhe)
    TextView mTvYhe;
    @BindView(R.id.tv_crash_text)
    TextView mTvCrashText;
    @BindView(R.id.tv_crash)
    TextView mTvCrash;
    @BindView(R.id.rl_yhe)
    RelativeLayout mRlYhe;
    @BindView(R.id.rl_crash)
    RelativeLayout mRlCrash;

    /**
     * Kept next to the presenter returned to the base class, so initData and the password dialog
     * can call loadPayInfo and payOrder on it.
     */
    private PayPresenterImpl payPresenter;

    /**
     * Set in initData from the intent. showWallet, submitPay, the dialog and getPayTag all
     * dereference it, so they rely on initData having run with the extra present.
     */
    private OrderParamsBean orderParams;
    @BindView(cn.tanpinhui.R.id.tv_order_price)
    TextView mTvOrderPrice;
    @BindView(cn.tanpinhui.R.id.tv_center)
    TextView mTvCenter;

    @Override
    public BasePresenter createPresenter() {
        payPresenter = new PayPresenterImpl();
        payPresenter.attachView(this);
        return payPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_auction_paybail;
    }

    @Override
    public void initTitle() {
        mTvCenter.setText(R.string.apply_pay);
    }

    @Override
    public void initData() {
        // Callers must put an OrderParamsBean under this key, since the next line dereferences it.
        orderParams = super.getIntent().getParcelableExtra("payDetailInfo");
        mTvOrderPrice.setText(PriceUtils.formatPrice(orderParams.totalPayAmount));
        // The wallet balances requested here come back through showWallet, which picks the default
        // method.
        payPresenter.loadPayInfo(orderParams.tradeNum);
    }

    @Override
    public void showWallet(MyWallet wallet) {
        if (wallet == null) return;
        double yhe = wallet.myWallet.getAvailable();
        mTvYhe.setText(String.format("余额:%s", PriceUtils.formatPrice(yhe)));
        double ysb = wallet.myCashWallet.cash;
        mTvCrash.setText(String.format("余额:%s", PriceUtils.formatPrice(ysb)));
        // Worked case: with a total of 100, a yhe balance of 80 and a crash balance of 120, the
        // else branch runs; it greys and disables the yhe row and shows the crash icon. If the
        // crash balance is also only 50, both rows are disabled and the zhifubao icon is
        // preselected instead.
        if (yhe >= orderParams.totalPayAmount) {
            ivSelectYhe.setVisibility(View.VISIBLE);
            if (ysb < orderParams.totalPayAmount) {
                // A disabled row no longer delivers clicks to onViewClicked, so a balance that
                // can't cover the total can't be chosen; the grey text shows the same state.
                mRlCrash.setEnabled(false);
                mTvCrashText.setTextColor(ContextCompat.getColor(context, R.color.login_gray));
            }
        } else {
            mTvYheText.setTextColor(ContextCompat.getColor(context, R.color.login_gray));
            mRlYhe.setEnabled(false);
            if (ysb >= orderParams.totalPayAmount) {
                ivSelectCrash.setVisibility(View.VISIBLE);
            } else {
                mRlCrash.setEnabled(false);
                mTvCrashText.setTextColor(ContextCompat.getColor(context, R.color.login_gray));
                ivSelectZhifubao.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({cn.tanpinhui.R.id.iv_back, R.id.rl_yhe, R.id.rl_crash, R.id.rl_zhifubao
            , R.id.rl_weixin, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each case makes exactly one icon visible, so submitPay sees a single selection.
            case R.id.rl_yhe:
                ivSelectYhe.setVisibility(View.VISIBLE);
                ivSelectCrash.setVisibility(View.GONE);
                ivSelectZhifubao.setVisibility(View.GONE);
                ivSelectWeixin.setVisibility(View.GONE);
                break;
            case R.id.rl_crash:
                ivSelectYhe.setVisibility(View.GONE);
                ivSelectCrash.setVisibility(View.VISIBLE);
                ivSelectZhifubao.setVisibility(View.GONE);
                ivSelectWeixin.setVisibility(View.GONE);
                break;
            case R.id.rl_zhifubao:
                ivSelectYhe.setVisibility(View.GONE);
                ivSelectCrash.setVisibility(View.GONE);
                ivSelectZhifubao.setVisibility(View.VISIBLE);
                ivSelectWeixin.setVisibility(View.GONE);
                break;
            case R.id.rl_weixin:
                ivSelectYhe.setVisibility(View.GONE);
                ivSelectCrash.setVisibility(View.GONE);
                ivSelectZhifubao.setVisibility(View.GONE);
                ivSelectWeixin.setVisibility(View.VISIBLE);
                break;
            case cn.tanpinhui.R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_pay:
                submitPay();
                break;
        }
    }

    private void submitPay() {
        int yheSelected = ivSelectYhe.getVisibility();
        int ysbSelected = ivSelectCrash.getVisibility();
        int zfbSelected = ivSelectZhifubao.getVisibility();
        int wxSelected = ivSelectWeixin.getVisibility();

        // Checked in the order yhe, crash, zhifubao, weixin; if no icon is visible, nothing
        // happens. Both balance methods need a logged-in user and a payment password, while the
        // other two pass only the trade number to the base class.
        if (yheSelected == View.VISIBLE || ysbSelected == View.VISIBLE) {
            if (UserManager.getInstance().isLogin()) {
                // The flag tells the dialog which balance to charge; false means crash.
                showPasswordDialog(yheSelected == View.VISIBLE);
            } else {
                LoginUtils.toLogin(context);
            }
        } else if (zfbSelected == View.VISIBLE) {
            payWelfare(orderParams.tradeNum);
        } else if (wxSelected == View.VISIBLE) {
            //微信支付
            payWallet(orderParams.tradeNum);
        }
    }

    private void showPasswordDialog(boolean isYHE) {
        //支付密码
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = View.inflate(context, R.layout.dialog_confirm_pay, null);
        final AlertDialog dialog = builder.setView(view).show();

        TextView tvMoney = view.findViewById(cn.tanpinhui.R.id.tv_money);
        PriceUtils.setPriceText(orderParams.totalPayAmount, tvMoney);
        final PayPasswordEditText etPassword = view.findViewById(R.id.et_password);

        // Fires once the password is fully typed. The dialog is dismissed before the payment call,
        // and the password is encrypted before it leaves this screen.
        etPassword.setInputEndListener(password -> {
            dialog.dismiss();
            password = EncryptUtils.encrypt(password);
            // yhe goes through this activity's presenter with the whole order bean, while crash
            // goes through the base class with just the trade number and password.
            if (isYHE) {
                payPresenter.payOrder(orderParams, password);
            } else {
                payCash(orderParams.tradeNum, password);
            }
        });

        // Runs on every dismissal, whether after input or a cancel, so the keyboard never outlives
        // the dialog.
        dialog.setOnDismissListener(dialogInterface -> {
            // 隐藏软键盘
            hideSoftInputFromWindow(mTvCenter);
        });

        etPassword.requestFocus();
        // Showing the keyboard is posted so it runs after the dialog's view is attached and
        // focused; called straight away, showSoftInput can have no effect.
        etPassword.post(() -> {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(
                    INPUT_METHOD_SERVICE);
            imm.showSoftInput(etPassword, 0);
        });
    }

    @Override
    public void paySuccess(PayMethod action) {
        // infoId defaults to 0 when the caller put none. The success page is opened before
        // finishing, and RESULT_OK lets the caller close itself as well.
        AuctionPayBailSuccessFrag.openSuccessPage(this, super.getIntent().getLongExtra("infoId", 0));
        super.setResult(Activity.RESULT_OK);
        super.finish();
    }

    @Override
    public void showPayType(PayMethod payMethod) {
        // Every reported pay type is treated as success and routed to the same success page.
        paySuccess(payMethod);
    }

    @Override
    public void showChargePay(ChargePay chargePay) {
    }

    @Override
    public String getPayTag() {
        // Identifies this payment to the base class; it depends on initData having set
        // orderParams.
        return orderParams.tradeNum;
    }

    @Override
    public void showActStart(ActStartResp actOrderInfo) {
    }
}
