/*
 * Shows the result screen after a payment: the amount paid, the payment method name and, for some
 * methods, a service fee. start packs the payment bean into the fragment arguments, and initView
 * reads them back to fill the views. One button opens a follow-up page chosen from a stored
 * product type, and the other returns to the home activity. No presenter is used; all state comes
 * from the arguments and shared preferences.
 */
package com.zalletia.hobay.function.shoppingcart;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tanpinhui.R;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.base.view.pay.PayMethod;
import com.zalletia.hobay.base.view.pay.PaySuccessBean;
import com.zalletia.hobay.event.RxBus;
import com.zalletia.hobay.function.home.vouchercenter.me.HomeNavigator;
import com.zalletia.hobay.function.main.HomeActivity;
import com.zalletia.hobay.function.me.assets.bill.AssetsNavigator;
import com.zalletia.hobay.function.me.order2.DiscountPriceUtils;
import com.zalletia.hobay.function.me.order2.OrderListAct;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.PriceUtils;
import com.zalletia.hobay.utils.SpHelper;
import com.zalletia.hobay.view.tv.PriceTextBuilder;

public class PayOrderSuccessFragment extends BaseFragment {

    @BindView(R.id.tv_pay_method)
    TextView mTvPayMethod;
    @BindView(R.id.tv_pay_money)
    TextView mTvPayMoney;
    @BindView(R.id.btn_look_order)
    TextView btnLookOrder;
    @BindView(R.id.tv_pay_service)
    TextView mTvPayService;
    @BindView(com.zalletia.hobay.R.id.service)
    TextView mService;

    /**
     * start writes only the method key, the service money key and the amount under "confirmOrder".
     * The other keys therefore fall back to their defaults in initView.
     */
    public static final String KEY_PAY_METHOD = "payMethod";
    public static final String KEY_LOOK_ORDER_TEXT = "lookOrderText";
    public static final String KEY_SHOW_SERVICE = "showService";
    public static final String KEY_SERVICE_MONEY = "serviceMoney";

    public static void start(BaseActivity activity, PaySuccessBean paySuccessBean) {
        Bundle bundle = new Bundle();
        bundle.putDouble("confirmOrder", paySuccessBean.payAmount);
        bundle.putDouble(KEY_SERVICE_MONEY, paySuccessBean.commission);
        bundle.putInt(KEY_PAY_METHOD, paySuccessBean.payMethod.getCode());
        activity.startFragment(activity.getString(com.zalletia.hobay.R.string.system_hint), PayOrderSuccessFragment.class, bundle);
    }

    @Override
    public void initView() {
        Bundle arguments = super.getArguments();
        if (arguments == null) {
            // Without arguments, every view keeps its layout defaults.
            return;
        }
        int _payMethod = arguments.getInt(KEY_PAY_METHOD);
        // By default the service row is allowed and the button reads the look_order string, unless
        // a caller supplies these keys.
        boolean showService = arguments.getBoolean(KEY_SHOW_SERVICE, true);
        String lookOrderText = arguments.getString(KEY_LOOK_ORDER_TEXT, getActivity().getString(com.zalletia.hobay.R.string.look_order));
        double orderMoney = arguments.getDouble("confirmOrder");
        // The CASH, WEI_CHAT and ALIBABA codes count as online pay, and this flag is passed to
        // PriceTextBuilder with the amount.
        boolean isOnlindPay = (_payMethod == PayMethod.CASH.getCode() || _payMethod == PayMethod.WEI_CHAT.getCode() || _payMethod == PayMethod.ALIBABA.getCode());
        boolean hasServiceFee = (_payMethod == PayMethod.CBP.getCode() || _payMethod == PayMethod.SUPER.getCode());
        mTvPayMoney.setText(new PriceTextBuilder(orderMoney, isOnlindPay).build());
        mTvPayMethod.setText(DiscountPriceUtils.getPayMethodName(_payMethod));
        btnLookOrder.setText(lookOrderText);
        // The fee row appears only for CBP or SUPER and only if showService is true. For example,
        // a CBP payment with commission 2.5 shows 2.5, while a WEI_CHAT payment never shows the
        // row.
        if (hasServiceFee && showService) {
            mTvPayService.setVisibility(View.VISIBLE);
            mService.setVisibility(View.VISIBLE);
            PriceUtils.setPrice(arguments.getDouble(KEY_SERVICE_MONEY), mTvPayService);
        }
    }

    @Override
    public int getLayoutId() {
        return com.zalletia.hobay.R.layout.frag_pay_order_success1;
    }

    @Override
    public void initData() {
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.btn_look_order, com.zalletia.hobay.R.id.return_home})
    public void onViewClicked(View view) {
        // Ignores clicks that FastClickUtils judges too quick, so a double tap does not open two
        // pages.
        if (FastClickUtils.getInstance().isFastClick())
            return;
        switch (view.getId()) {
            case R.id.btn_look_order:
                goToOrderPage();
                break;
            case com.zalletia.hobay.R.id.return_home:
                // 返回首页
                RxBus.getInstance().post(4, true);
                mActivity.startActivity(new Intent(mActivity, HomeActivity.class));
                mActivity.finish();
                break;
        }
    }

    private void goToOrderPage() {
        // payProductType is read from SpHelper, not from the fragment arguments.
        int payProductType = SpHelper.getInstance().getInt("payProductType");
        // Types 1 to 3 open the order list with 1, type 4 opens assets with 12, and type 5 opens
        // the home navigator. Any other value opens nothing.
        switch (payProductType) {
            case 1:
            case 2:
            case 3:
                OrderListAct.start(mActivity, 1);
                break;
            case 4:
                AssetsNavigator.start(mActivity, 12);
                break;
            case 5:
                HomeNavigator.start(mActivity);
                break;
        }
        // The fragment closes in every case, even when no page was opened.
        super.close();
    }
}
