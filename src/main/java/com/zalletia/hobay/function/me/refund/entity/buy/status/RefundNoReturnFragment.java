/*
 * Shows the buyer's refund-only application while the seller has not answered it: fixed tip texts,
 * no extra content and two actions. The left button reopens the form on this application, and the
 * right one asks to confirm before cancelling it through the presenter.
 */
package com.zalletia.hobay.function.me.refund.entity.buy.status;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tanpinhui.R;

import com.zalletia.hobay.data.request.refund.ReqCancelRefundInfo;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.function.me.refund.entity.buy.BaseRefundDetailFragment;
import com.zalletia.hobay.function.me.refund.entity.buy.BuyRefundDetailPresenter;
import com.zalletia.hobay.function.me.refund.entity.buy.apply.RefundApplyFragment;

/**
 * 等待卖家处理退款申请（仅退款）；可以修改退款申请，可以撤销退款
 */
public class RefundNoReturnFragment extends BaseRefundDetailFragment<BuyRefundDetailPresenter> {

    /**
     * Adds nothing below the common refund rows.
     */
    @Override
    protected void fillContent(LinearLayout parent) {
    }

    @Override
    protected void setTipTexts(TextView stateView, TextView tip1View, TextView tip2View, TextView tip3View) {
        stateView.setText(com.zalletia.hobay.R.string.wait_for_seller_handle);
        tip1View.setText(com.zalletia.hobay.R.string.refund_unhandle_top_tip1);
        tip2View.setText(com.zalletia.hobay.R.string.refund_unhandle_top_tip2);
        // Only two tips are used here.
        tip3View.setVisibility(View.GONE);
    }

    @Override
    protected void updateButtons(Button left, Button right) {
        left.setVisibility(View.VISIBLE);
        left.setText(com.zalletia.hobay.R.string.modify_refund_apply);
        right.setVisibility(View.VISIBLE);
        right.setText(com.zalletia.hobay.R.string.undo_refund_apply);
    }

    @Override
    protected void onActionClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                // Opens RefundApplyAct with this detail, so the form either changes it or sends it
                // again after a refusal, depending on its status.
                RefundApplyFragment.start(mContext, refundDetail, null);
                break;
            case R.id.btn_right:
                // Nothing is sent unless the user taps confirm; the cancel request names both the
                // order and the application.
                new SelectDialog(mContext)
                        .setDialogTitleRes(com.zalletia.hobay.R.string.sure_to_cancel_refund)
                        .setLeftTextRes(com.zalletia.hobay.R.string.cancel)
                        .setRightTextRes(com.zalletia.hobay.R.string.confirm)
                        .setRightClickListener(view -> presenter.cancelRefund(new ReqCancelRefundInfo(refundDetail.ordersId, refundDetail.id)))
                        .show();
                break;
        }
    }
}
