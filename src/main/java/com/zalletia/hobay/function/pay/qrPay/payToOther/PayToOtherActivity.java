/*
 * Lets the user pay a seller identified by a scanned pay code. It loads the seller, the wallet and
 * a promotion through the presenter, lets the user pick one of four pay methods, checks the
 * entered amount and routes the payment. payType decides the route in submitPay, with help from
 * selectedKinship and myWallet, which presenter callbacks fill in. Alipay and WeChat go straight
 * to the presenter. Cash and service-fee payments first pass a balance check and a login check,
 * then a password dialog whose result reaches payWithPassword. paySuccess opens the success screen
 * and finishes this activity.
 */
package com.zalletia.hobay.function.pay.qrPay.payToOther;

import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tanpinhui.R;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.pay.BasePayActKT;
import com.zalletia.hobay.base.view.pay.PayMethod;
import com.zalletia.hobay.data.response.qr.SimpleSellerInfo;
import com.zalletia.hobay.data.response.wallet.ActStartResp;
import com.zalletia.hobay.data.response.wallet.ChargePay;
import com.zalletia.hobay.data.response.wallet.MyWallet;
import com.zalletia.hobay.dialog.pay.PayDialog;
import com.zalletia.hobay.function.me.assets.serviceCharge.recharge.RechargeHelper;
import com.zalletia.hobay.function.pay.SelectPayAccountAdapter;
import com.zalletia.hobay.general.SpaceItemDecoration;
import com.zalletia.hobay.utils.DensityUtils;
import com.zalletia.hobay.utils.EncryptUtils;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.zalletia.hobay.utils.LoginUtils;
import com.zalletia.hobay.utils.PriceUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.UserManager;
import com.zalletia.hobay.view.PayPasswordEditText;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class PayToOtherActivity extends BasePayActKT implements PayToOtherContract.PayView {

    /**
     * Intent extra key for the pay code. getOrderId cuts its last six characters to get the order
     * number, so the extra must hold at least six characters.
     */
    public static final String argsPay = "args_pay";

    private PayToOtherPresenter presenter;
    private String payCode;
    private int payType;//1支付宝，2微信，3服务费，4现金
    /**
     * These are the values stored in payType. The field starts at 0, which means no method is
     * chosen yet, and submitPay refuses to continue in that case.
     */
    private final int alibabaType = 1;
    private final int wechatType = 2;
    private final int cbpType = 3;
    private final int cashType = 4;
    private SimpleSellerInfo sellerInfo;
    private MyWallet myWallet;
    private AlertDialog cbpDialog;
    /**
     * The service-fee account used when payType is cbpType. setWallet seeds it with the main
     * wallet tagged as payMethod 257, and picking an account in the dialog replaces it.
     */
    private MyWallet.MyKinshipBean selectedKinship;
    private SelectPayAccountAdapter accountAdapter;
    private PayDialog payDialog;
    /**
     * Collects the amount and the seller nickname as they become known, and is handed to the
     * success screen in paySuccess.
     */
    private PaySuccessBean paySuccessBean;
    /**
     * Kept in a field so onDestroy can detach it from the amount field.
     */
    private TextWatcher quotaWatcher;

    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.iv_515)
    ImageView view515;
    @BindView(com.zalletia.hobay.R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_des)
    TextView mTvDes;
    @BindView(R.id.tv_recharge)
    TextView mTvRecharge;
    @BindView(com.zalletia.hobay.R.id.et_input_quota)
    EditText mEtInputQuota;
    @BindView(com.zalletia.hobay.R.id.order)
    EditText mEtNote;
    @BindView(R.id.btn_pay)
    TextView mBtnTransfer;
    @BindView(R.id.tv_cash)
    TextView mTvCash;
    @BindView(com.zalletia.hobay.R.id.tv_cash_account)
    TextView mTvCashAccount;
    @BindView(com.zalletia.hobay.R.id.tv_pay_cbp)
    TextView mTvPayCbp;
    @BindView(R.id.tv_alibaba)
    TextView mTvAlibaba;
    @BindView(R.id.tv_wechat)
    TextView mTvWechat;
    @BindView(R.id.tv_cbp)
    TextView mTvCbp;
    @BindView(com.zalletia.hobay.R.id.tv_cash_title)
    TextView mTvCashTitle;

    /**
     * Keeps a typed reference besides returning the presenter, because the rest of the activity
     * calls PayToOtherPresenter methods directly.
     */
    @Override
    public BasePresenter createPresenter() {
        presenter = new PayToOtherPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        // The grey span covers characters 0 to 18 and the blue span covers 18 to 21, which is the
        // trailing three-character link text. Editing this literal means recounting both offsets.
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder("参与服务费充返可以获得更多\n优惠哦，去充值");
        int white_gray = super.getResources().getColor(com.zalletia.hobay.R.color.login_gray);
        int blue = super.getResources().getColor(com.zalletia.hobay.R.color.color_3A77FB);
        spanBuilder.setSpan(new ForegroundColorSpan(white_gray), 0, 18, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spanBuilder.setSpan(new ForegroundColorSpan(blue), 18, 21, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mTvRecharge.setText(spanBuilder);

        PriceUtils.setPriceFilter(mEtInputQuota);
        // Every presenter call that takes an order number goes through getOrderId, which reads
        // payCode, so it has to be set here.
        payCode = super.getIntent().getStringExtra(argsPay);
        paySuccessBean = new PaySuccessBean();

        quotaWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables the pay button only while the amount has non-whitespace text. For
                // example, typing two spaces keeps it disabled.
                mBtnTransfer.setEnabled(s.toString().trim().length() > 0);
            }
        };
        mEtInputQuota.addTextChangedListener(quotaWatcher);
        // Starts disabled because the amount field is empty until the user types.
        mBtnTransfer.setEnabled(false);
        mTvCenter.setText(com.zalletia.hobay.R.string.transfer);
    }

    @Override
    public void initData() {
        // Requests the seller details for the order number, then the user's wallet, then the
        // promotion. The view callbacks setSellerInfo, setWallet and showActStart consume these
        // results.
        presenter.loadSellerInfo(getOrderId());
        presenter.loadWallet();
        presenter.loadActStart();
    }

    @Override
    protected void onDestroy() {
        if (quotaWatcher != null) {
            mEtInputQuota.removeTextChangedListener(quotaWatcher);
        }
        super.onDestroy();
    }

    @OnClick({R.id.tv_recharge, R.id.btn_pay, R.id.tv_alibaba, R.id.tv_wechat, com.zalletia.hobay.R.id.tv_pay_cbp, com.zalletia.hobay.R.id.tv_cash_title, com.zalletia.hobay.R.id.btn_change_pay_count, R.id.iv_back})
    public void onViewClicked(View view) {
        // Drops a click that FastClickUtils judges too close to the previous one. This is on top
        // of the per-view debounce in the binding class.
        if (FastClickUtils.getInstance().isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                hideSoftInputFromWindow(mTvCenter);
                onBackPressed();
                break;
            case R.id.btn_pay:
                submitPay();
                break;
            case R.id.tv_recharge:
                RechargeHelper.start(context);
                break;
            case R.id.tv_alibaba:
                selectAlibaba();
                break;
            case R.id.tv_wechat:
                selectWechat();
                break;
            case com.zalletia.hobay.R.id.tv_cash_title:
                // Cash can't be chosen until setWallet has stored a wallet, because submitPay
                // reads the cash balance from it.
                if (myWallet == null) {
                    return;
                }
                selectCash();
                break;
            case com.zalletia.hobay.R.id.tv_pay_cbp:
                // selectedKinship is set by setWallet or by the account dialog. Before either has
                // run, the user sees an insufficient-balance toast instead.
                if (selectedKinship != null) {
                    selectCbp(selectedKinship);
                } else {
                    ToastUtils.show(com.zalletia.hobay.R.string.insufficient_balance);
                }
                break;
            case com.zalletia.hobay.R.id.btn_change_pay_count:
                showPayCbpDialog();
                break;
            default:
                break;
        }
    }

    //选择现金支付
    private void selectCash() {
        // Each select method sets payType and redraws all four options so that only the chosen one
        // shows the check mark on its right. mTvPayCbp always keeps the cash icon on its left.
        payType = cashType;
        mTvCashTitle.setCompoundDrawablesWithIntrinsicBounds(com.zalletia.hobay.R.drawable.ic_pay_cash, 0, com.zalletia.hobay.R.drawable.ic_checked_right, 0);
        mTvAlibaba.setCompoundDrawablesWithIntrinsicBounds(com.zalletia.hobay.R.drawable.ic_pay_alibaba, 0, 0, 0);
        mTvWechat.setCompoundDrawablesWithIntrinsicBounds(com.zalletia.hobay.R.drawable.ic_pay_weichat, 0, 0, 0);
        mTvPayCbp.setCompoundDrawablesWithIntrinsicBounds(com.zalletia.hobay.R.drawable.ic_pay_cash, 0, 0, 0);
    }

    //选择支付宝支付
    private void selectAlibaba() {
        payType = alibabaType;
        mTvCashTitle.setCompoundDrawablesWithIntrinsicBounds(com.zalletia.hobay.R.drawable.ic_pay_cash, 0, 0, 0);
        mTvAlibaba.setCompoundDrawablesWithIntrinsicBounds(com.zalletia.hobay.R.drawable.ic_pay_alibaba, 0, com.zalletia.hobay.R.drawable.ic_checked_right, 0);
        mTvPayCbp.setCompoundDrawablesWithIntrinsicBounds(com.zalletia.hobay.R.drawable.ic_pay_cash, 0, 0, 0);
        mTvWechat.setCompoundDrawablesWithIntrinsicBounds(com.zalletia.hobay.R.drawable.ic_pay_weichat, 0, 0, 0);
    }

    //选择微信支付
    private void selectWechat() {
        payType = wechatType;
        mTvCashTitle.setCompoundDrawablesWithIntrinsicBounds(com.zalletia.hobay.R.drawable.ic_pay_cash, 0, 0, 0);
        mTvAlibaba.setCompoundDrawablesWithIntrinsicBounds(com.zalletia.hobay.R.drawable.ic_pay_alibaba, 0, 0, 0);
        mTvPayCbp.setCompoundDrawablesWithIntrinsicBounds(com.zalletia.hobay.R.drawable.ic_pay_cash, 0, 0, 0);
        mTvWechat.setCompoundDrawablesWithIntrinsicBounds(com.zalletia.hobay.R.drawable.ic_pay_weichat, 0, com.zalletia.hobay.R.drawable.ic_checked_right, 0);
    }

    //提交支付请求
    private void submitPay() {
        double quota;
        String trim = mEtInputQuota.getText().toString().trim();
        // The checks run in this order: empty amount, no method chosen, amount that won't parse.
        // Each one shows a toast and stops.
        if (TextUtils.isEmpty(trim)) {
            ToastUtils.show("请输入付款金额");
            return;
        }
        if (payType == 0) {
            ToastUtils.show("请选择支付方式");
            return;
        }
        try {
            // Any parse failure from Double.valueOf is reported to the user as an invalid amount.
            quota = Double.valueOf(trim);
        } catch (Exception e) {
            ToastUtils.show("请输入正确的金额");
            return;
        }
        // Stored before routing so the success screen shows the amount for third-party payments
        // too.
        paySuccessBean.money = quota;
        String orderSn = getOrderId();
        switch (payType) {
            //支付宝支付
            case alibabaType:
                // Third-party payments return here and skip the balance and login checks below.
                // The boolean argument is false for Alipay and true for WeChat.
                presenter.payByThirdParty(orderSn, quota, false, getNote());
                return;
            //微信支付
            case wechatType:
                presenter.payByThirdParty(orderSn, quota, true, getNote());
                return;
            //服务费支付
            case cbpType:
                // Example: an amount of 50.0 against 30.0 available shows insufficient balance and
                // stops.
                if (quota > selectedKinship.available) {
                    ToastUtils.show(com.zalletia.hobay.R.string.insufficient_balance);
                    return;
                }
                break;
            //现金支付
            case cashType:
                if (quota > myWallet.myCashWallet.cash) {
                    ToastUtils.show(com.zalletia.hobay.R.string.insufficient_balance);
                    return;
                }
                break;
            default:
                break;
        }

        // Only service-fee and cash payments reach this login check.
        if (!UserManager.getInstance().isLogin()) {
            LoginUtils.toLogin(context);
            return;
        }

        // With the main wallet (payMethod 257), the presenter first requests charge details, which
        // come back through showChargePay. Cash and the other service-fee accounts ask for the
        // password straight away.
        if (payType == cbpType && selectedKinship.payMethod == 257) {
            presenter.requestChargePay(quota);
        } else {
            showConfirmDialog(quota);
        }

    }

    //显示确认支付，输入密码的dialog
    private void showConfirmDialog(double money) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View inflate = View.inflate(context, com.zalletia.hobay.R.layout.dialog_confirm_pay, null);
        AlertDialog payConfirmDialog = builder.setView(inflate).show();

        TextView mTvMoney = inflate.findViewById(R.id.tv_money);
        PriceUtils.setPrice(money, mTvMoney);
        PayPasswordEditText mEtPassword = inflate.findViewById(com.zalletia.hobay.R.id.et_password);
        // When the password is complete, the dialog closes and the password goes to
        // payWithPassword. That method re-reads the amount from the field rather than using money.
        mEtPassword.setInputEndListener(password -> {
            payConfirmDialog.dismiss();
            payWithPassword(password);
        });
        payConfirmDialog.setOnDismissListener(dialog -> {
            hideSoftInputFromWindow(mTvCbp);
        });

        mEtPassword.requestFocus();
        // Deferred with post so the keyboard request runs after the focused field has been
        // attached in the dialog.
        mEtPassword.post(() -> showSoftKeyboard(mEtPassword));
    }

    /**
     * 显示键盘
     */
    private void showSoftKeyboard(PayPasswordEditText inputView) {
        InputMethodManager imm = ((InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE));
        imm.showSoftInput(inputView, 0);
    }

    //显示选择支付账号Dialog
    private void showPayCbpDialog() {
        // The account list is built from myWallet, so the dialog waits until setWallet has stored
        // it.
        if (myWallet == null) {
            ToastUtils.show(com.zalletia.hobay.R.string.please_wait);
            return;
        }
        // On reopening, the list highlights the current account only while the service-fee method
        // is active. Otherwise, -1 clears the highlight.
        if (accountAdapter != null) {
            if (payType == cbpType) {
                accountAdapter.selectBean(selectedKinship);
            } else {
                accountAdapter.setSelectedPosition(-1);
            }
        }
        // The dialog is built once and then reused. Later calls only show it again, so the adapter
        // keeps the wallet it was first given.
        if (cbpDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View inflate = View.inflate(context, com.zalletia.hobay.R.layout.dialog_pay_cbp, null);
            AlertDialog alertDialog = builder.setView(inflate).show();
            this.cbpDialog = alertDialog;
            Window window = alertDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams attrs = window.getAttributes();
                // Caps the dialog at two thirds of the screen height, for example 1200 on an
                // 1800-pixel screen. A height at or below that is left alone.
                int maxHeight = DensityUtils.getScreenMetrics().heightPixels * 2 / 3;
                if (attrs.height > maxHeight) {
                    attrs.height = maxHeight;
                    window.setAttributes(attrs);
                }
            }
            initAccountList(inflate);
        } else {
            cbpDialog.show();
        }
    }

    /**
     * Sets up the account list inside the dialog. Tapping an account stores it and selects the
     * service-fee method, which also closes the dialog.
     */
    private void initAccountList(View inflate) {
        RecyclerView recyclerView = inflate.findViewById(com.zalletia.hobay.R.id.rv_select_account);
        recyclerView.addItemDecoration(new SpaceItemDecoration());
        accountAdapter = new SelectPayAccountAdapter(0.01);
        accountAdapter.setWallet(myWallet);
        accountAdapter.setOnAccountClickListener((bean, position) -> {
            selectedKinship = bean;
            selectCbp(bean);
        });
        recyclerView.setAdapter(accountAdapter);
    }

    //服务费支付
    private void selectCbp(MyWallet.MyKinshipBean bean) {
        payType = cbpType;
        mTvCashTitle.setCompoundDrawablesWithIntrinsicBounds(com.zalletia.hobay.R.drawable.ic_pay_cash, 0, 0, 0);
        mTvAlibaba.setCompoundDrawablesWithIntrinsicBounds(com.zalletia.hobay.R.drawable.ic_pay_alibaba, 0, 0, 0);
        mTvPayCbp.setCompoundDrawablesWithIntrinsicBounds(com.zalletia.hobay.R.drawable.ic_pay_cash, 0, com.zalletia.hobay.R.drawable.ic_checked_right, 0);
        mTvWechat.setCompoundDrawablesWithIntrinsicBounds(com.zalletia.hobay.R.drawable.ic_pay_weichat, 0, 0, 0);

        // Dismisses the account dialog when one exists, so this works both from the dialog and
        // from the service-fee option.
        if (cbpDialog != null) {
            cbpDialog.dismiss();
        }
        selectedKinship = bean;
        // Shows the account's available balance and its pay way name through the over string
        // resource.
        mTvCbp.setText(getString(com.zalletia.hobay.R.string.over, PriceUtils.format(bean.getAvailable()), bean.payWayName));
    }


    /**
     * Parses the amount from the field again; on the paths that lead here, submitPay has already
     * checked it. The password is encrypted before it is passed to the presenter.
     */
    private void payWithPassword(String password) {
        String trim = mEtInputQuota.getText().toString().trim();
        double quota = Double.valueOf(trim);
        String encrypted = EncryptUtils.encrypt(password);
        String orderSn = getOrderId();
        if (payType == cashType) {
            presenter.payByCash(orderSn, encrypted, quota, getNote());
        } else {
            // Any non-cash payment here is a service-fee payment, dispatched on the account's
            // payMethod. The two share-wallet routes also pass the wallet and owner ids. A
            // payMethod outside 257 to 260 sends nothing.
            switch (selectedKinship.payMethod) {
                case 257:
                    presenter.payByWallet(orderSn, encrypted, quota, getNote());
                    break;
                case 258:
                    presenter.payByKinship(orderSn, encrypted, quota, getNote());
                    break;
                case 259:
                    presenter.payByShareWallet(orderSn, encrypted, quota,
                            selectedKinship.shareWalletId, selectedKinship.shareWalletUserId, getNote());
                    break;
                case 260:
                    presenter.payByShareWalletQuota(orderSn, encrypted, quota,
                            selectedKinship.shareWalletId, selectedKinship.shareWalletUserId, getNote());
                    break;
            }
        }
    }

    private String getNote() {
        return mEtNote.getText().toString().trim();
    }

    /**
     * Drops the last six characters of payCode; for example, "ABC123456789" gives "ABC123". A
     * payCode shorter than six characters makes substring throw StringIndexOutOfBoundsException.
     */
    private String getOrderId() {
        return payCode.substring(0, payCode.length() - 6);
    }


    @Override
    public void setSellerInfo(SimpleSellerInfo sellerInfo) {
        this.sellerInfo = sellerInfo;
        ImageLoader.load(mIvAvatar, this.sellerInfo.headPortrait);
        String name = this.sellerInfo.nickname;
        paySuccessBean.nickname = this.sellerInfo.nickname;
        mTvDes.setText(String.format("付款给%s", name));
    }

    @Override
    public void setWallet(MyWallet wallet) {
        // A null wallet is ignored, which leaves the cash and account choices unavailable.
        if (wallet == null) {
            return;
        }
        this.myWallet = wallet;
        double cash = myWallet.myCashWallet.cash;
        // A zero or negative cash balance greys the cash label and disables the cash option.
        if (0 >= cash) {
            mTvCashAccount.setTextColor(ContextCompat.getColor(context, com.zalletia.hobay.R.color.login_gray));
            mTvCashTitle.setEnabled(false);
            mTvCashTitle.setClickable(false);
        }
        mTvCash.setText(String.format("余额:%s", PriceUtils.format(cash)));

        // Defaults the service-fee account to the main wallet and tags it with payMethod 257.
        // submitPay and payWithPassword use that tag to choose the wallet route. The tag is set on
        // the wallet's own bean.
        selectedKinship = myWallet.myWallet;
        selectedKinship.payMethod = 257;
        mTvCbp.setText(super.getString(com.zalletia.hobay.R.string.over, PriceUtils.format(selectedKinship.getAvailable()), selectedKinship.payWayName));
    }

    @Override
    public void onPayError(String msg) {

    }

    @Override
    public void onPayComplete() {

    }

    @Override
    public void onPayFailed(String msg) {

    }

    @Override
    public void albabaPay(String param) {
        super.albabaPay(param);
    }

    @Override
    public void paySuccess(PayMethod payBean) {
        paySuccessBean.isCash = payType != cbpType;
        Bundle bundle = new Bundle();
        bundle.putParcelable("title", paySuccessBean);
        startFragment(super.getString(com.zalletia.hobay.R.string.system_tips), TransferSuccessFragment.class, bundle);
        super.finish();
    }

    @Override
    public void showActStart(ActStartResp bean) {
        // The promotion image appears only when a bean arrives, with ic_me_515 passed as the
        // default drawable.
        if (bean != null) {
            view515.setVisibility(View.VISIBLE);
            ImageLoader.load(view515, bean.imgUrl, com.zalletia.hobay.R.drawable.ic_me_515);
        }
    }

    @Override
    public void onServiceNotEnough() {
        super.serviceNotEnough();
    }

    @Override
    public void showChargePay(ChargePay pay, double quota) {
        if (payDialog == null) {
            payDialog = new PayDialog(context).setInputEndListener(password -> payWithPassword(password));
        }
        payDialog.bindChargePay(pay, String.valueOf(quota));
        payDialog.show();
    }

    @Override
    public PayReq getWechatPayReq() {
        return presenter.getPayReq();
    }

    @Override
    public String getPayTag() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return com.zalletia.hobay.R.layout.act_pay_to_other;
    }
}
