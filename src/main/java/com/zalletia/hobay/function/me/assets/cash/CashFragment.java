/*
 * Shows the user's cash and the amount currently being withdrawn, and leads to the recharge,
 * withdrawal and payment-detail screens. It reuses WithdrawPresenterImpl: createPresenter builds
 * and attaches it, and onStart asks it for the balance. The reply comes back through showCashInfo,
 * which fills the two bound text views. Clicks on the recharge and withdraw buttons open their
 * screens, and the right menu item opens PayDetailActivity.
 */
package com.zalletia.hobay.function.me.assets.cash;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.me.assets.WithdrawCashResp;
import com.zalletia.hobay.function.me.assets.cash.recharge.RechargeCashActKT;
import com.zalletia.hobay.function.me.assets.cash.withdraw.WithdrawContract;
import com.zalletia.hobay.function.me.assets.cash.withdraw.WithdrawPresenterImpl;
import com.zalletia.hobay.function.me.assets.cash.withdraw.WithdrawalAmountFragment;
import com.zalletia.hobay.function.me.assets.paydetail.PayDetailActivity;
import com.zalletia.hobay.utils.PriceUtils;

/**
 * 现金
 */
public class CashFragment extends BaseFragment implements CommonActivity.OnMenuRightClickListener,
        WithdrawContract.WithdrawView, CashContract.CashView {


    @BindView(R.id.tv_service_charge)
    TextView mTvServiceCharge;

    @BindView(R.id.tv_withdraw)
    TextView mTvWithdraw;
    /**
     * Assigned in createPresenter; onStart relies on it having been set there.
     */
    private WithdrawPresenterImpl presenter;

    @Override
    public BasePresenter createPresenter() {
        presenter = new WithdrawPresenterImpl();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the fragment starts again, so the figures refresh after returning from
        // the recharge or withdrawal screens.
        presenter.loadBalance();
    }

    @Override
    public void initViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_cash;
    }

    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public String getMenuRightTitle() {
        return App.getInstance().getString(R.string._detail);
    }

    @Override
    public void onMenuRightClick(View view) {
        Intent intent = new Intent(mActivity, PayDetailActivity.class);
        intent.putExtra("PayDetailEnter", 2);
        startActivity(intent);
    }


    /**
     * Both buttons share this handler, which branches on the clicked view's id; any other id does
     * nothing.
     */
    @OnClick({R.id.tv_recharge_cash, R.id.tv_withdraw_cash})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_recharge_cash:
                //充值
                RechargeCashActKT.start(mActivity);
                break;
            case R.id.tv_withdraw_cash:
                //提现
                super.startFragment(super.getString(R.string.withdrawal_amount), WithdrawalAmountFragment.class);
                break;
        }
    }



    @Override
    public void showWithdrawSuccess(double cash, String name) {

    }

    @Override
    public void showCashInfo(WithdrawCashResp resp) {
        // resp.cash fills mTvServiceCharge and resp.withdrawCash fills the in-withdrawal label;
        // both values go through PriceUtils.formatPrice.
        mTvServiceCharge.setText(PriceUtils.formatPrice(resp.cash));
        mTvWithdraw.setText(String.format("提现中 %s",PriceUtils.formatPrice(resp.withdrawCash)));
    }
}
