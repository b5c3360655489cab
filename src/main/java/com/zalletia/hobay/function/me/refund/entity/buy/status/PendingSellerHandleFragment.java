/*
 * Buyer-side refund detail screen for a request that is still waiting for the seller. setTipTexts
 * fills the header, keeps the time view in tipView and starts a CountDownHandler from the
 * request's createTime. Each tick of that handler reaches onCountDown, which rewrites tipView.
 * When the countdown ends, the detail is reloaded through the presenter after two seconds. The
 * left button reopens the application form, and the right button asks for confirmation before it
 * sends a cancel request.
 */
package com.zalletia.hobay.function.me.refund.entity.buy.status;

import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tanpinhui.R;

import com.zalletia.hobay.data.request.refund.ReqCancelRefundInfo;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.function.application.associationManager.associationDetail.memberDetail.CountDownHandler;
import com.zalletia.hobay.function.me.refund.entity.buy.BaseRefundDetailFragment;
import com.zalletia.hobay.function.me.refund.entity.buy.BuyRefundDetailPresenter;
import com.zalletia.hobay.function.me.refund.entity.buy.apply.RefundApplyFragment;

/**
 * 等待卖家处理退货申请或退货&退款申请；
 * 倒计时；
 * 可以修改退款申请，可以撤销退款
 */
public class PendingSellerHandleFragment extends BaseRefundDetailFragment<BuyRefundDetailPresenter> {

    /**
     * Assigned in setTipTexts before the handler is created, so each onCountDown tick finds a view
     * to write to.
     */
    private TextView tipView;

    @Override
    protected void fillContent(LinearLayout parent) { }

    @Override
    protected void setTipTexts(TextView refundStateView, TextView tip1View, TextView tip2View, TextView timeView) {
        tipView = timeView;

        refundStateView.setText(com.zalletia.hobay.R.string.wait_for_seller_handle);
        tip1View.setText(com.zalletia.hobay.R.string.refund_both_unhandle_top_tip1);
        tip2View.setText(com.zalletia.hobay.R.string.refund_both_unhandle_top_tip2);

        // The deadline is createTime plus a duration that CountDownHandler derives from that same
        // time. The first text is drawn at once, so the view is not empty before the first tick.
        long composeTime = refundDetail.createTime ;
        long endTime = composeTime + CountDownHandler.getCountDownDuration(composeTime);
        tipView.setText(Html.fromHtml(getString(com.zalletia.hobay.R.string.refund_both_unhandle_top_tip3,
                CountDownHandler.getDays(endTime,7),
                CountDownHandler.getHours(endTime, 7),
                CountDownHandler.getMinutes(endTime, 7))));
        // Stored in the inherited countDownHandler field, which onCountDown later uses to post the
        // reload. The 7 here matches the 7 given to getDays, getHours and getMinutes above, and
        // they should be changed together.
        countDownHandler = new CountDownHandler(this,composeTime,7);
        countDownHandler.start();
    }

    @Override
    protected void updateButtons(Button left, Button right) {
        left.setVisibility(View.VISIBLE);
        left.setText(com.zalletia.hobay.R.string.modify_return_good_apply);
        right.setVisibility(View.VISIBLE);
        right.setText(com.zalletia.hobay.R.string.undo_return_good_apply);
    }

    @Override
    protected void onActionClick(View v) {
        // Button ids are resolved through cn.tanpinhui.R, while every string comes from
        // com.zalletia.hobay.R.
        switch (v.getId()) {
            case R.id.btn_left:
                RefundApplyFragment.start(mContext, refundDetail, null);
                break;
            case R.id.btn_right:
                // Nothing is sent on this tap. The cancel request goes out only from the dialog's
                // right button.
                SelectDialog selectDialog = new SelectDialog(mContext);
                selectDialog.setDialogTitleRes(com.zalletia.hobay.R.string.sure_to_cancel_refund)
                        .setLeftText(getString(com.zalletia.hobay.R.string.cancel)).setRightText(getString(com.zalletia.hobay.R.string.confirm))
                        .setRightClickListener(this::cancelRefund).show();
                break;
        }
    }

    @Override
    public void onCountDown(boolean isEnd, String minute, String second, String day) {
        if (isEnd) {
            // At the end, the detail is fetched again after 2000 ms instead of leaving a finished
            // countdown on screen. The reload is posted on the countdown handler itself.
            countDownHandler.postDelayed(this::bindDetail,2000);
        } else {
            // Reuses the format string of the first draw and passes the three strings in the order
            // the handler delivers them.
            tipView.setText(Html.fromHtml(getString(com.zalletia.hobay.R.string.refund_both_unhandle_top_tip3, minute, second, day)));
        }
    }

    private void bindDetail() {
        presenter.loadDetail(refundDetail.ordersId);
    }

    private void cancelRefund(View view) {
        // The dialog hands in its clicked view, which is ignored. The request is keyed by the
        // order id and this refund's own id.
        ReqCancelRefundInfo cancelInfo = new ReqCancelRefundInfo(refundDetail.ordersId, refundDetail.id);
        presenter.cancelRefund(cancelInfo);
    }
}
