/*
 * Shows the payment-method screen for an order and submits the payment. initData reads a
 * PayParameterBean from the intent and asks the presenter for wallet and service-charge data,
 * which come back through showWallet, showChargePay and showActStart. payType decides which rows
 * stay visible and which method is preselected. Taps update currentPayType and selectedKinship,
 * and doPay reads them: cash and wallet payments first ask for a password and then go through
 * submitPayment, while the other two methods go straight to the base class. A runnable counts down
 * on the pay button, and paySuccess may open a success page before it sets RESULT_OK and finishes.
 */
package com.zalletia.hobay.function.pay;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tanpinhui.R;

import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.base.view.pay.BasePayActKT;
import com.zalletia.hobay.base.view.pay.PayMethod;
import com.zalletia.hobay.data.response.card.confirmorder.OrderParamsBean;
import com.zalletia.hobay.data.response.wallet.ActStartResp;
import com.zalletia.hobay.data.response.wallet.ChargePay;
import com.zalletia.hobay.data.response.wallet.MyWallet;
import com.zalletia.hobay.function.me.assets.serviceCharge.recharge.RechargeHelper;
import com.zalletia.hobay.function.shoppingcart.PayOrderSuccessFragment;
import com.zalletia.hobay.general.SpaceItemDecoration;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.zalletia.hobay.utils.DensityUtils;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.PriceUtils;

import kotlin.Unit;

import java.util.List;

public class PayOrderActivity extends BasePayActKT implements PayContract.PayView {

    /**
     * Intent extra key for the PayParameterBean that initData reads.
     */
    public static final String BUNDLE_DATA = "bundleData";

    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_cbp)
    TextView mTvCbp;
    @BindView(com.zalletia.hobay.R.id.tv_pay_cbp)
    TextView mTvPayCbp;
    @BindView(R.id.tv_alibaba)
    TextView mTvAlibaba;
    @BindView(R.id.tv_wechat)
    TextView mTvWechat;
    @BindView(R.id.btn_pay)
    TextView mBtnPay;
    @BindView(R.id.tv_center)
    TextView mTvCenter;

    @BindView(com.zalletia.hobay.R.id.tv_cash_title)
    TextView mTvCashTitle;
    @BindView(com.zalletia.hobay.R.id.tv_cash_account)
    TextView mTvCashAccount;
    @BindView(R.id.tv_cash)
    TextView mTvCash;

    @BindView(com.zalletia.hobay.R.id.order)
    TextView mOrder;
    @BindView(R.id.tv_recharge)
    TextView mTvRecharge;
    @BindView(com.zalletia.hobay.R.id.rl_offer)
    RelativeLayout mLlOffer;
    @BindView(com.zalletia.hobay.R.id.tv_gift)
    TextView mTvGift;
    @BindView(com.zalletia.hobay.R.id.tv_rmb_service_charge)
    TextView mTvRmbServiceCharge;
    @BindView(com.zalletia.hobay.R.id.tv_cbp_service_charge)
    TextView mTvCbpServiceCharge;
    @BindView(R.id.iv_515)
    ImageView view515;
    @BindView(com.zalletia.hobay.R.id.iv_recharge)
    ImageView mIvRecharge;
    @BindView(com.zalletia.hobay.R.id.ll_pay_cbp)
    RelativeLayout mLlPayCbp;
    private PayParameterBean payParameter;
    private OrderParamsBean orderParams;
    /**
     * Milliseconds left to pay; the runnable posted in initData subtracts 1000 on each tick.
     */
    private long countdownMillis;
    /**
     * Created on the first showPayCountDialog call and shown again on later calls.
     */
    private AlertDialog payDialog;
    private SelectPayAccountAdapter accountAdapter;
    private PayPresenterImpl presenter;
    /**
     * Null until a method is chosen, and doPay refuses to pay while it is null; updatePayTypeIcons
     * is the only place that sets it.
     */
    private PayMethod currentPayType;
    /**
     * Null until showWallet receives data; the cash row and the account dialog both check it
     * first.
     */
    private MyWallet wallet;
    /**
     * Wallet account used for CBP payment; submitPayment reads its payMethod to choose the
     * presenter call.
     */
    private MyWallet.MyKinshipBean selectedKinship;

    @Override
    public com.zalletia.hobay.base.presenter.BasePresenter createPresenter() {
        // Keeps a typed reference so the other methods can call PayPresenterImpl methods directly.
        presenter = new PayPresenterImpl();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("参与服务费充返可以获得更多\n优惠哦，去充值");
        // Characters 0 to 18 are gray and the last three, 18 to 21, get the accent color; these
        // indices must change with the text.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(super.getResources().getColor(com.zalletia.hobay.R.color.login_gray)), 0, 18, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(super.getResources().getColor(com.zalletia.hobay.R.color.color_3A77FB)), 18, 21, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mTvRecharge.setText(spannableStringBuilder);
        mTvCenter.setText(com.zalletia.hobay.R.string.pay_method);
    }

    @Override
    public void initData() {
        // Everything below depends on the intent carrying BUNDLE_DATA.
        payParameter = getIntent().getParcelableExtra(BUNDLE_DATA);
        orderParams = payParameter.orderParams;
        if (orderParams != null) {
            PriceUtils.setPrice(orderParams.totalPayAmount, mTvPrice);
        }
        // Service-charge data is fetched only when payType is not 1 and offers are enabled; it
        // arrives in showChargePay.
        if (payParameter.payType != 1 && payParameter.showOffer) {
            //获取服务费相关信息
            presenter.loadPaymentMethods();
        }
        // Wallet data for this order number comes back through showWallet.
        presenter.loadPayInfo(getOrderNum());
        // payType 1 preselects ALIBABA, hides the CBP row and the recharge prompt, and relabels
        // the price; 2 hides every non-CBP option; 3 only preselects ALIBABA.
        switch (payParameter.payType) {
            case 1:
                selectAlibaba();
                mLlPayCbp.setVisibility(View.GONE);
                mTvRecharge.setVisibility(View.GONE);
                mIvRecharge.setVisibility(View.GONE);
                mTvPrice.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                mOrder.setText("订单金额");
                PriceUtils.setPrice(orderParams.totalPayAmount, mTvPrice);
                break;
            case 2:
                hideCbpViews();
                break;
            case 3:
                selectAlibaba();
                break;
            default:
        }

        // A negative remainingTime starts no countdown. Otherwise each tick shows the time,
        // subtracts 1000 and reposts after a second. From 3000 the button shows 3000, 2000, 1000
        // and then 0, where it is disabled and the loop stops.
        countdownMillis = payParameter.remainingTime;
        if (countdownMillis >= 0) {
            mBtnPay.post(new Runnable() {
                @Override
                public void run() {
                    // Ends the loop once the bound view is gone.
                    if (mBtnPay == null) {
                        return;
                    }
                    mBtnPay.setText(presenter.formatCountdown(countdownMillis));
                    if (countdownMillis <= 0) {
                        mBtnPay.setEnabled(false);
                        return;
                    }
                    countdownMillis -= 1000;
                    mBtnPay.postDelayed(this, 1000);
                }
            });
        }
    }

    /**
     * Removes the CBP row's top margin and hides the Alibaba, WeChat and cash rows, so CBP is left
     * as the visible choice.
     */
    private void hideCbpViews() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLlPayCbp.getLayoutParams();
        params.topMargin = 0;
        mLlPayCbp.setLayoutParams(params);
        mTvAlibaba.setVisibility(View.GONE);
        mTvWechat.setVisibility(View.GONE);
        mTvCash.setVisibility(View.GONE);
        mTvCashAccount.setVisibility(View.GONE);
        mTvCashTitle.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The posted runnable keeps ticking while the screen is paused, so a resume only
        // refreshes the label.
        if (countdownMillis > 0) {
            mBtnPay.setText(presenter.formatCountdown(countdownMillis));
        }
    }

    /**
     * A single order number is used as is; a null list or a count other than one falls back to the
     * trade number.
     */
    private String getOrderNum() {
        List<String> orderNums = orderParams.orderNums;
        if (orderNums != null && orderNums.size() == 1) {
            return orderNums.get(0);
        }
        return orderParams.tradeNum;
    }

    @OnClick({R.id.iv_back, com.zalletia.hobay.R.id.tv_cash_title, R.id.tv_alibaba, R.id.tv_wechat, R.id.btn_pay,
            com.zalletia.hobay.R.id.tv_pay_cbp, com.zalletia.hobay.R.id.btn_change_pay_count, R.id.tv_recharge})
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped before any other check.
        if (FastClickUtils.getInstance().isFastClick()) {
            return;
        }
        if (orderParams == null) {
            //orderParams 为null时不允许点击
            ToastUtils.showRes(com.zalletia.hobay.R.string.order_error);
            return;
        }
        switch (view.getId()) {
            case R.id.tv_alibaba:
                selectAlibaba();
                break;
            case R.id.tv_wechat:
                selectWeChat();
                break;
            case com.zalletia.hobay.R.id.tv_cash_title:
                if (wallet == null) {
                    return;
                }
                // Cash can be chosen only when its balance covers the total; with a total of 100
                // and cash of 80, a toast shows instead.
                if (orderParams.totalPayAmount > wallet.myCashWallet.cash) {
                    ToastUtils.show(super.getString(com.zalletia.hobay.R.string.increase_the_amount));
                    return;
                }
                selectCash();
                break;
            case com.zalletia.hobay.R.id.tv_pay_cbp:
                // Reselects the account chosen last; if none has been chosen yet, the
                // insufficient-balance toast shows.
                if (selectedKinship != null) {
                    selectCbp(selectedKinship);
                } else {
                    ToastUtils.showRes(com.zalletia.hobay.R.string.insufficient_balance);
                }
                break;
            case com.zalletia.hobay.R.id.btn_change_pay_count:
                showPayCountDialog();
                break;
            case R.id.btn_pay:
                doPay();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_recharge:
                RechargeHelper.start(context);
                break;
        }
    }

    /**
     * Returns early when the type has not changed. Otherwise it records the choice and redraws all
     * four rows, and only the chosen row gets the check mark on its right.
     */
    private void updatePayTypeIcons(PayMethod type) {
        if (currentPayType == type) {
            return;
        }
        currentPayType = type;
        mTvCashTitle.setCompoundDrawablesWithIntrinsicBounds(com.zalletia.hobay.R.drawable.ic_pay_cash, 0,
                type == PayMethod.CASH ? com.zalletia.hobay.R.drawable.ic_checked_right : 0, 0);
        mTvAlibaba.setCompoundDrawablesWithIntrinsicBounds(com.zalletia.hobay.R.drawable.ic_pay_alibaba, 0,
                type == PayMethod.ALIBABA ? com.zalletia.hobay.R.drawable.ic_checked_right : 0, 0);
        mTvWechat.setCompoundDrawablesWithIntrinsicBounds(com.zalletia.hobay.R.drawable.ic_pay_weichat, 0,
                type == PayMethod.WEI_CHAT ? com.zalletia.hobay.R.drawable.ic_checked_right : 0, 0);
        mTvPayCbp.setCompoundDrawablesWithIntrinsicBounds(com.zalletia.hobay.R.drawable.ic_pay_cash, 0,
                type == PayMethod.CBP ? com.zalletia.hobay.R.drawable.ic_checked_right : 0, 0);
    }

    /**
     * Each non-CBP choice hides the offer row; only selectCbp can show it.
     */
    private void selectCash() {
        updatePayTypeIcons(PayMethod.CASH);
        mLlOffer.setVisibility(View.GONE);
    }

    private void selectAlibaba() {
        updatePayTypeIcons(PayMethod.ALIBABA);
        mLlOffer.setVisibility(View.GONE);
    }

    private void selectWeChat() {
        updatePayTypeIcons(PayMethod.WEI_CHAT);
        mLlOffer.setVisibility(View.GONE);
    }

    private void selectCbp(MyWallet.MyKinshipBean bean) {
        // The offer row shows only for an account whose payMethod is 257, and only when offers are
        // enabled.
        if (bean.payMethod == 257 && payParameter.showOffer) {
            mLlOffer.setVisibility(View.VISIBLE);
        } else {
            mLlOffer.setVisibility(View.GONE);
        }
        updatePayTypeIcons(PayMethod.CBP);
        if (payDialog != null) {
            payDialog.dismiss();
        }
        // Stored so that submitPayment and later dialog openings use this account.
        selectedKinship = bean;
        mTvCbp.setText(getString(com.zalletia.hobay.R.string.over,
                PriceUtils.format(bean.getAvailable()), bean.payWayName));
    }

    /**
     * Without wallet data the dialog does not open; the data is requested again and the user is
     * asked to wait.
     */
    private void showPayCountDialog() {
        if (wallet == null) {
            presenter.loadPayInfo(getOrderNum());
            ToastUtils.showRes(com.zalletia.hobay.R.string.please_wait);
            return;
        }
        // When the dialog opens again, the list highlights the current CBP account, or clears its
        // highlight if another method is active.
        if (accountAdapter != null) {
            if (currentPayType == PayMethod.CBP) {
                accountAdapter.selectBean(selectedKinship);
            } else {
                accountAdapter.setSelectedPosition(-1);
            }
        }
        if (payDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View view = View.inflate(context, com.zalletia.hobay.R.layout.dialog_pay_cbp, null);
            builder.setView(view);
            payDialog = builder.show();
            Window window = payDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // 对话框高度不超过屏幕高度的三分之二
                int maxHeight = DensityUtils.getDisplayMetrics().heightPixels * 2 / 3;
                View decorView = window.getDecorView();
                // The height is checked after layout, posted to the decor view, so the measured
                // height is known; on a 1920-pixel screen a taller dialog is capped at 1280.
                decorView.post(() -> {
                    if (decorView.getHeight() > maxHeight) {
                        layoutParams.height = maxHeight;
                        window.setAttributes(layoutParams);
                    }
                });
            }
            // The account list and its adapter are built once, using the wallet held when the
            // dialog first opens.
            initAccountList(view);
        } else {
            payDialog.show();
        }
    }

    private void initAccountList(View view) {
        RecyclerView recyclerView = view.findViewById(com.zalletia.hobay.R.id.rv_select_account);
        recyclerView.addItemDecoration(new SpaceItemDecoration());
        // The adapter receives the order total, and a tapped account goes to onAccountSelected,
        // which selects it and closes the dialog.
        accountAdapter = new SelectPayAccountAdapter(orderParams.totalPayAmount);
        accountAdapter.setWallet(wallet);
        accountAdapter.setOnAccountClickListener((bean, position) -> {
            onAccountSelected(bean, position);
        });
        recyclerView.setAdapter(accountAdapter);
    }

    private void onAccountSelected(MyWallet.MyKinshipBean bean, int position) {
        selectedKinship = bean;
        selectCbp(selectedKinship);
    }

    /**
     * Cash and CBP first collect a password through the base class, whose callback leads to
     * submitPayment; Alibaba and WeChat pass the trade number to base-class methods right away.
     */
    private void doPay() {
        if (currentPayType == null) {
            ToastUtils.show("请选择支付方式");
            return;
        }
        switch (currentPayType) {
            case CASH:
            case CBP:
                super.payMoney(orderParams.totalPayAmount, s -> {
                    return onPasswordInput(s);
                });
                break;
            case ALIBABA:
                super.payWelfare(orderParams.tradeNum);
                break;
            case WEI_CHAT:
                super.payWallet(orderParams.tradeNum);
                break;
        }
    }

    /**
     * Connects the base class's password callback to submitPayment.
     */
    private Unit onPasswordInput(String password) {
        submitPayment(password);
        return null;
    }

    @Override
    public int getLayoutId() {
        return com.zalletia.hobay.R.layout.act_pay_order;
    }


    @Override
    public void showWallet(MyWallet wallet) {
        // A null wallet leaves the stored wallet and every view unchanged.
        if (wallet == null) {
            return;
        }
        this.wallet = wallet;
        double cash = wallet.myCashWallet.cash;
        // When the total is more than the cash balance, for example 50 against 30, the cash row is
        // greyed and stops taking taps.
        if (orderParams.totalPayAmount > cash) {
            mTvCashAccount.setTextColor(ContextCompat.getColor(context, com.zalletia.hobay.R.color.login_gray));
            mTvCashTitle.setEnabled(false);
            mTvCashTitle.setClickable(false);
        }
        mTvCash.setText(String.format("余额:%s", PriceUtils.format(cash)));

        MyWallet.MyKinshipBean myWallet = this.wallet.myWallet;


        // Order matters here: cash is preselected first, then a CBP wallet with enough available
        // balance replaces that choice, because both selections end in updatePayTypeIcons.
        if (cash >= orderParams.totalPayAmount && payParameter.payType != 2) {
            //余额足够时默认选中现金钱包
            selectCash();
        }

        if (payParameter.payType != 1 && myWallet != null) {
            mTvCbp.setText(getString(com.zalletia.hobay.R.string.over, PriceUtils.format(myWallet.getAvailable()), myWallet.payWayName));
            if (myWallet.available >= orderParams.totalPayAmount) {
                // The default wallet is marked 257, so submitPayment sends it through payOrder and
                // selectCbp may show the offer row.
                myWallet.payMethod = 257;
                selectCbp(myWallet);
            }
        }
    }

    @Override
    public void showChargePay(ChargePay info) {
        mTvCbpServiceCharge.setText(PriceUtils.format(info.cbpCommission));
        mTvRmbServiceCharge.setText(PriceUtils.format(info.cashCommission));
        // A return amount of zero or less hides the gift line.
        if (info.returnMoney <= 0) {
            mTvGift.setVisibility(View.GONE);
        }
        // The gift string resource is read as HTML, with the return and saving amounts filled in.
        mTvGift.setText(Html.fromHtml(super.getString(com.zalletia.hobay.R.string.recharge_gift,
                PriceUtils.format(info.returnMoney), PriceUtils.format(info.saveMoney))));
    }

    @Override
    public void showActStart(ActStartResp info) {
        // The banner image shows only when activity info is present.
        if (info != null) {
            view515.setVisibility(View.VISIBLE);
            ImageLoader.load(view515, info.imgUrl, com.zalletia.hobay.R.drawable.ic_me_515);
        }
    }

    private void submitPayment(String payPasswdStr) {
        // Cash pays by trade number through the base class. Any other type needs a selected
        // account, and its payMethod picks the call: 257 uses payOrder, 258 uses payOrders, and
        // 259 and 260 use sharePay with a last argument of true or false. Any other value sends
        // nothing.
        switch (currentPayType) {
            case CASH:
                super.payCash(orderParams.tradeNum, payPasswdStr);
                break;
            default:
                if (selectedKinship == null) {
                    ToastUtils.show("请选择支付类型");
                    return;
                }
                switch (selectedKinship.payMethod) {
                    case 257:
                        presenter.payOrder(orderParams, payPasswdStr);
                        break;
                    case 258:
                        presenter.payOrders(orderParams, payPasswdStr);
                        break;
                    case 259:
                        presenter.sharePay(orderParams, selectedKinship.shareWalletId,
                                selectedKinship.shareWalletUserId, payPasswdStr, true);
                        break;
                    case 260:
                        presenter.sharePay(orderParams, selectedKinship.shareWalletId,
                                selectedKinship.shareWalletUserId, payPasswdStr, false);
                        break;
                }
                break;
        }
    }

    @Override
    public void showPayType(PayMethod payMethod) {
        // This callback is handled as a finished payment.
        paySuccess(payMethod);
    }

    @Override
    public void paySuccess(PayMethod method) {
        // With showSuccessPage set, an empty successTarget opens PayOrderSuccessFragment with the
        // total and the method value; otherwise the named target opens with its arguments. Either
        // way the result is RESULT_OK and the screen finishes.
        if (payParameter.showSuccessPage) {
            if (TextUtils.isEmpty(payParameter.successTarget)) {
                Bundle bundle = new Bundle();
                bundle.putDouble("confirmOrder", orderParams.totalPayAmount);
                bundle.putInt("payMethod", method.getValue());
                startFragment(super.getString(com.zalletia.hobay.R.string.system_hint), PayOrderSuccessFragment.class, bundle);
            } else {
                CommonActivity.start(this, getString(com.zalletia.hobay.R.string.system_hint),
                        payParameter.successTarget, payParameter.successTargetArgs, 0);
            }
        }
        super.setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public String getPayTag() {
        // The trade number serves as this payment's tag.
        return orderParams.tradeNum;
    }

}
