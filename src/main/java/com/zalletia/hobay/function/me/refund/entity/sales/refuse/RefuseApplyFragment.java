/*
 * Collects the seller's refusal for one refund application and sends it. The reason is stored as a
 * 1-based position in the refusal reason array, 0 meaning none chosen, and submit does not send
 * until one is picked. On success the page closes.
 */
package com.zalletia.hobay.function.me.refund.entity.sales.refuse;

import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.refund.ReqRefuseRefundInfo;
import com.zalletia.hobay.event.RxBus;
import com.zalletia.hobay.utils.ToastUtils;

/**
 * The seller refuses a refund or return application (apply_refund_id): a reason from the list and
 * a note. The refund's page hears of it as event 14.
 */
public class RefuseApplyFragment extends BaseFragment {
    private final BasePresenter<RefuseApplyFragment> presenter = new BasePresenter<>();
    /**
     * 0 until chosen; e.g. the first item is stored as 1.
     */
    private int reason;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_refuse_apply;
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void initView() {
        requireView().findViewById(R.id.tv_refund_reason).setOnClickListener(v -> chooseReason());
        requireView().findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    private void chooseReason() {
        String[] reasons = getResources().getStringArray(R.array.refund_refuse_reason);
        new AlertDialog.Builder(mActivity)
                .setTitle(R.string.refuse_reason)
                .setItems(reasons, (d, which) -> {
                    // Both the stored number and the label come from the same position.
                    reason = which + 1;
                    ((TextView) requireView().findViewById(R.id.tv_refund_reason)).setText(reasons[which]);
                })
                .show();
    }

    private void submit() {
        if (reason == 0) {
            ToastUtils.show(getString(R.string.please_choose_refuse_reason));
            return;
        }
        ReqRefuseRefundInfo req = new ReqRefuseRefundInfo();
        // A missing id reads as 0.
        req.refundApplyId = requireArguments().getLong("apply_refund_id");
        req.refuseReason = reason;
        // An empty note is sent as an empty string.
        req.refuseNote = ((EditText) requireView().findViewById(R.id.et_note)).getText().toString().trim();
        presenter.request(presenter.getApi().refuseApplyRefund(req), () -> {
            RxBus.getInstance().post(14, true);
            closePage();
        }, true);
    }
}
