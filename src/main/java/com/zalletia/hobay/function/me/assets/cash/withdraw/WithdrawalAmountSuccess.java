/*
 * Shows the confirmation after a withdrawal. The name and amount arrive as fragment arguments and
 * are shown on two lines, and the finish button closes the host activity.
 */
package com.zalletia.hobay.function.me.assets.cash.withdraw;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.PriceUtils;

public class WithdrawalAmountSuccess extends BaseFragment {

    /**
     * Argument keys written by WithdrawalAmountFragment.showWithdrawSuccess.
     */
    public static final String ARG_NAME = "name";
    public static final String ARG_CASH = "cash";
    @BindView(R.id.tv_name_money)
    TextView mTvNameMoney;

    @Override
    public void initViews() {
        // Expects arguments to be set; without them getArguments returns null and this line
        // throws.
        String name = getArguments().getString(ARG_NAME);
        double cash = getArguments().getDouble(ARG_CASH);
        mTvNameMoney.setTypeface(PriceUtils.getPriceTypeface());
        // The amount is rounded by PriceUtils.roundPrice before formatting and appears under the
        // name.
        mTvNameMoney.setText( name + "\n" + PriceUtils.formatPrice( PriceUtils.roundPrice( cash, true)));
    }

    @OnClick(cn.tanpinhui.R.id.btn_finish)
    public void onViewClicked() {
        if (FastClickUtils.getInstance().isFastClick()) {
            return;
        }
        mActivity.finish();
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_withdrawal_amount_success;
    }

    @Override
    public BasePresenter createPresenter() {
        // There is no presenter because the screen loads nothing.
        return null;
    }
}
