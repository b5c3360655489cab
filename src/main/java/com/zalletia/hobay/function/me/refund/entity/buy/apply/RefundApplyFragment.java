/*
 * Fills and sends the buyer's refund form from its arguments: order, maximum amount, pay type,
 * refund type and, when changing an application, its stored detail. The reason is kept as a
 * 1-based index into the string array of the refund type, 0 meaning none chosen. Submitting checks
 * reason and amount, then picks the endpoint from the stored detail. On success it posts event 14,
 * opens the buyer's refund page for the order and closes.
 */
package com.zalletia.hobay.function.me.refund.entity.buy.apply;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.refund.ReqRefundInfo;
import com.zalletia.hobay.data.response.refund.RspRefundDetailInfo;
import com.zalletia.hobay.event.RxBus;
import com.zalletia.hobay.function.me.refund.entity.buy.BuyRefundDetailActivity;
import com.zalletia.hobay.utils.AddressUtils;
import com.zalletia.hobay.utils.PriceUtils;
import com.zalletia.hobay.utils.ToastUtils;

/**
 * The refund form: a reason from the list of the refund's type, the amount (at most what was
 * paid) and a note. A new application is sent as such; one the seller refused is sent again; one
 * still waiting is changed. Then the refund's page shows its state.
 */
public class RefundApplyFragment extends BaseFragment {
    static final String ARGS_ORDER_ID = "args_order_id";
    static final String ARGS_MAX_AMOUNT = "args_max_amount";
    static final String ARGS_PAY_TYPE = "args_pay_type";
    static final String ARGS_TYPE = "args_refund_type";
    static final String ARGS_SEPCIAL = "args_sepcial";
    /**
     * Only set by start(); new applications from RefundApplyAct.start carry no detail.
     */
    private static final String ARGS_DETAIL = "args_refund_info";

    private final BasePresenter<RefundApplyFragment> presenter = new BasePresenter<>();
    private RspRefundDetailInfo.RefundApplyDetail detail;
    /**
     * 0 until a reason is chosen or read from the stored detail.
     */
    private int reason;

    /**
     * Changes an application; userType is kept for the callers that pass one.
     */
    public static void start(Context context, RspRefundDetailInfo.RefundApplyDetail detail, Integer userType) {
        Bundle args = new Bundle();
        args.putParcelable(ARGS_DETAIL, detail);
        args.putLong(ARGS_ORDER_ID, detail.ordersId);
        args.putDouble(ARGS_MAX_AMOUNT, detail.amount);
        args.putInt(ARGS_PAY_TYPE, detail.payType);
        args.putInt(ARGS_TYPE, detail.type);
        RefundApplyAct.start(context, args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_refund_apply;
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void initView() {
        Bundle args = requireArguments();
        // Null for a new application, which selects applyRefund on submit.
        detail = args.getParcelable(ARGS_DETAIL);
        double max = args.getDouble(ARGS_MAX_AMOUNT);
        ((TextView) requireView().findViewById(R.id.tv_refund_type)).setText(type() == 2 ? R.string.refund_both : R.string.just_refund);
        ((TextView) requireView().findViewById(R.id.tv_max_amount)).setText(getString(R.string.refund_max_amount, PriceUtils.formatPrice(max, true)));
        EditText amount = requireView().findViewById(R.id.et_amount);
        amount.setText(PriceUtils.formatPrice(max));
        if (detail != null) {
            // A null stored reason becomes 0, so the user must choose one again.
            reason = detail.reason == null ? 0 : detail.reason;
            ((EditText) requireView().findViewById(R.id.et_note)).setText(detail.note);
            showReason();
        }
        requireView().findViewById(R.id.tv_refund_reason).setOnClickListener(v -> chooseReason());
        requireView().findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    private int type() {
        // Type 2 is return and refund; a missing value counts as 1.
        return requireArguments().getInt(ARGS_TYPE, 1);
    }

    private String[] reasons() {
        // Dialog positions and showReason both index this array, so a stored reason only matches
        // while the array order stays the same.
        return getResources().getStringArray(type() == 2 ? R.array.refund_reason_goods : R.array.refund_reason);
    }

    private void chooseReason() {
        new AlertDialog.Builder(mActivity)
                .setTitle(R.string.refund_reason_dot)
                .setItems(reasons(), (d, which) -> {
                    // The dialog position is 0-based; adding 1 keeps 0 free for no reason, e.g.
                    // the second item is stored as 2.
                    reason = which + 1;
                    showReason();
                })
                .show();
    }

    private void showReason() {
        // A reason outside the array, e.g. 7 from a stored detail while the list has 5, leaves the
        // label as it is.
        if (reason > 0 && reason <= reasons().length) {
            ((TextView) requireView().findViewById(R.id.tv_refund_reason)).setText(reasons()[reason - 1]);
        }
    }

    private void submit() {
        if (reason == 0) {
            ToastUtils.show(getString(R.string.please_choose_refund_reason));
            return;
        }
        Double amount = AddressUtils.parseDouble(((EditText) requireView().findViewById(R.id.et_amount)).getText().toString().trim());
        // E.g. with a maximum of 50, entries of 60 or 0 are rejected and 50 is accepted; a null
        // parse result is rejected too.
        if (amount == null || amount <= 0 || amount > requireArguments().getDouble(ARGS_MAX_AMOUNT)) {
            ToastUtils.show(getString(R.string.refund_amount_wrong));
            return;
        }
        ReqRefundInfo req = new ReqRefundInfo();
        req.orderId = requireArguments().getLong(ARGS_ORDER_ID);
        req.type = type();
        req.reason = reason;
        req.amount = amount;
        req.note = ((EditText) requireView().findViewById(R.id.et_note)).getText().toString().trim();
        // The application id is sent only when changing one.
        if (detail != null) req.id = detail.id;
        // Status -1 sends the application again after a refusal; any other stored status changes
        // it in place.
        presenter.request(detail == null ? presenter.getApi().applyRefund(req)
                : detail.status == -1 ? presenter.getApi().updateRefundApplyAfterRefuseRefund(req)
                : presenter.getApi().applyRefundUpdate(req), () -> {
            // Event 14 makes a subscribed SaleRefundDetailActivity reload.
            RxBus.getInstance().post(14, true);
            BuyRefundDetailActivity.start(mActivity, req.orderId);
            mActivity.setResult(Activity.RESULT_OK);
            closePage();
        }, true);
    }
}
