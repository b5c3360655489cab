/*
 * Fills the transfer result layout from a PaySuccessBean in its arguments: the formatted amount,
 * the payee's nickname and whether it was paid in cash or CBP.
 */
package com.zalletia.hobay.function.pay.qrPay.payToOther;

import android.os.Bundle;
import android.widget.TextView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.utils.PriceUtils;

/**
 * The payment to another user is made: the amount, the payee and how it was paid.
 */
public class TransferSuccessFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.frag_transfer_success;
    }

    @Override
    public void initView() {
        Bundle arguments = getArguments();
        // The bean sits under the key "title". Missing arguments or a missing bean leave the
        // layout's defaults and give the done button no listener.
        PaySuccessBean bean = arguments == null ? null : arguments.getParcelable("title");
        if (bean == null) {
            return;
        }
        ((TextView) requireView().findViewById(R.id.tv_pay_money)).setText(PriceUtils.formatPrice(bean.money));
        ((TextView) requireView().findViewById(R.id.tv_name)).setText(getString(R.string.pay_to_name, bean.nickname));
        ((TextView) requireView().findViewById(R.id.tv_pay_method)).setText(bean.isCash ? R.string.pay_cash : R.string.pay_cbp);
        // Done closes the hosting activity, not just this fragment.
        requireView().findViewById(R.id.btn_done).setOnClickListener(v -> mActivity.finish());
    }

    @Override
    public void initData() {
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter: the screen only shows what it was given.
        return null;
    }
}
