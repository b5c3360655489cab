/*
 * Buyer-side detail screen for a closed refund. fillContent adds two rows below the header, each
 * after a divider: the refund state and the failure reason taken from refundDetail.process. The
 * tip, click and button hooks are left empty. hideViews shows the closing time formatted from
 * updateTime.
 */
package com.zalletia.hobay.function.me.refund.entity.buy.status;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.function.me.refund.entity.buy.BaseRefundDetailFragment;
import com.zalletia.hobay.utils.DateUtils;

/**
 * 退款已关闭
 */
public class RefundFailedDetailFragment extends BaseRefundDetailFragment {

    @Override
    protected void fillContent(LinearLayout parent) {
        // Every row is preceded by a divider and laid out with the shared listParams.
        parent.addView(createDivider());
        TextView refundStateView = new TextView(mContext);
        styleTextView(refundStateView);
        String refundState = getString(R.string.refund_fail);
        refundStateView.setText(colorText(getString(R.string.refund_state), refundState));
        parent.addView(refundStateView, listParams);

        parent.addView(createDivider());
        TextView failReasonView = new TextView(mContext);
        styleTextView(failReasonView);
        // The reason shown is the process text of the refund record, not a separate reason field.
        failReasonView.setText(colorText(getString(R.string.refund_fail_reason), refundDetail.process));
        parent.addView(failReasonView, listParams);
    }

    @Override
    protected boolean shouldShowActions() {
        // Returning false marks this state as having no buyer actions, which matches the empty
        // click and button hooks below.
        return false;
    }

    @Override
    protected void setTipTexts(TextView stateView, TextView tip1View, TextView tip2View, TextView tip3View) {

    }

    @Override
    protected void hideViews(TextView closeTimeView, View actionLayout) {
        actionLayout.setVisibility(View.VISIBLE);
        closeTimeView.setVisibility(View.VISIBLE);
        // The record's updateTime is formatted by DateUtils and shown under the close-time label.
        closeTimeView.setText(colorText(getString(R.string.refund_close_time), DateUtils.formatDate(refundDetail.updateTime)));
    }

    @Override
    protected void onActionClick(View v) {

    }

    @Override
    protected void updateButtons(Button left, Button right) {
    }
}
