/*
 * Buyer-side detail screen for a refund the seller has refused. The countdown is set up in
 * setCountDownView, which makes the time view visible and keeps it in tipView. It then starts
 * CountDownHandler from createTime, and the end of the countdown triggers a reload of the detail.
 * fillContent lists the refusal reason as mapped by DiscountPriceUtils, the seller's note with no
 * line limit and a row of refund images. The left button reopens the application form, and the
 * right one cancels the request after a confirmation dialog.
 */
package com.zalletia.hobay.function.me.refund.entity.buy.status;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tanpinhui.R;

import com.zalletia.hobay.data.request.refund.ReqCancelRefundInfo;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.function.application.associationManager.associationDetail.memberDetail.CountDownHandler;
import com.zalletia.hobay.function.me.order2.DiscountPriceUtils;
import com.zalletia.hobay.function.me.refund.entity.buy.BaseRefundDetailFragment;
import com.zalletia.hobay.function.me.refund.entity.buy.BuyRefundDetailPresenter;
import com.zalletia.hobay.function.me.refund.entity.buy.apply.RefundApplyFragment;
import com.zalletia.hobay.utils.DensityUtils;

/**
 * 卖家拒绝退款，买家可以修改退款申请或撤销申请
 */
public class SellerRefusedRefundFragment extends BaseRefundDetailFragment<BuyRefundDetailPresenter> {

    /**
     * Set in setCountDownView before the handler starts, so onCountDown always has a target.
     */
    private TextView tipView;

    @Override
    protected void setCountDownView(TextView timeView) {
        tipView = timeView;
        // The view is made visible before it is filled, since this screen hides the third tip view
        // and shows the countdown here instead.
        timeView.setVisibility(View.VISIBLE);
        long composeTime = refundDetail.createTime ;
        // The deadline is createTime plus the duration CountDownHandler derives from it. Days,
        // hours and minutes are drawn once now, with the same 7 the handler receives.
        long endTime = composeTime + CountDownHandler.getCountDownDuration(composeTime);
        CharSequence timeText = Html.fromHtml(getString(com.zalletia.hobay.R.string.color_format_date, CountDownHandler.getDays(endTime,7), CountDownHandler.getHours(endTime, 7), CountDownHandler.getMinutes(endTime, 7)));
        timeView.setText(timeText);
        // Stored in the inherited countDownHandler field, which onCountDown needs for the delayed
        // reload.
        countDownHandler = new CountDownHandler(this,composeTime,7);
        countDownHandler.start();
    }

    @Override
    protected void fillContent(LinearLayout parent) {
        // Pixel sizes are rounded by adding 0.5 before truncating. For example, 27.6 becomes 28.1
        // and then 28.
        int txtLRPadding = (int) (DensityUtils.dpToPx(10) + 0.5);
        int txtSpacing = (int) (DensityUtils.dpToPx(5) + 0.5);

        //拒绝理由
        parent.addView(createDivider());
        TextView refuseReasonView = new TextView(mContext);
        styleTextView(refuseReasonView);
        // The refuseReason value is turned into text by getRefundRefuseReason. The refused-return
        // screen uses getReturnRefuseReason for the same field.
        refuseReasonView.setText(colorText("", DiscountPriceUtils.getRefundRefuseReason(refundDetail.refuseReason)));
        parent.addView(refuseReasonView, listParams);

        //拒绝详情
        parent.addView(createDivider());
        TextView refuseNoteView = new TextView(mContext);
        styleTextView(refuseNoteView);
        // Integer.MAX_VALUE lifts the line cap so the whole seller note is shown, unlike the
        // three-line logistics rows.
        refuseNoteView.setMaxLines(Integer.MAX_VALUE);
        refuseNoteView.setPadding(0, txtLRPadding, 0, txtLRPadding);
        refuseNoteView.setLineSpacing(txtSpacing, 1F);
        refuseNoteView.setText(colorText("", refundDetail.getRefuseNote()));
        parent.addView(refuseNoteView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        parent.addView(createDivider());
        // Horizontal row made of a label followed by the refund images. The label is stretched to
        // the row's height.
        LinearLayout imgLayout = new LinearLayout(mContext);
        int imgTBPadding = (int) (DensityUtils.dpToPx(5) + 0.5);
        imgLayout.setPadding(0, imgTBPadding, 0, imgTBPadding);
        imgLayout.setOrientation(LinearLayout.HORIZONTAL);
        TextView label = new TextView(mContext);
        styleTextView(label);
        label.setText("");
        imgLayout.addView(label, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Passes 2 to addRefundImages, where the refused-return screen passes 3.
        addRefundImages(imgLayout, refundDetail.refundApplyImages, 2);

        parent.addView(imgLayout, listParams);
    }

    @Override
    protected void setTipTexts(TextView stateView, TextView tip1View, TextView tip2View, TextView tip3View) {
        stateView.setText(com.zalletia.hobay.R.string.seller_has_refused);
        // Puts the danger icon at the start of the state text.
        stateView.setCompoundDrawablesWithIntrinsicBounds(com.zalletia.hobay.R.drawable.ic_danger, 0, 0, 0);
        tip1View.setText(com.zalletia.hobay.R.string.refuse_apply_refund_top_tip1);
        tip2View.setText(getString(com.zalletia.hobay.R.string.refuse_apply_refund_top_tip2, refundDetail.type == 2 ? "" : ""));
        // The countdown lives in the separate time view, so the third tip is removed from the
        // layout.
        tip3View.setVisibility(View.GONE);
    }


    @Override
    protected void onActionClick(View v) {
        // The right button only opens a confirmation dialog. The left button opens the application
        // form with null as its third argument.
        switch (v.getId()) {
            case R.id.btn_right:
                SelectDialog selectDialog = new SelectDialog(mContext);
                selectDialog.setDialogTitleRes(com.zalletia.hobay.R.string.sure_to_cancel_refund)
                        .setLeftText(getString(com.zalletia.hobay.R.string.cancel)).setRightText(getString(com.zalletia.hobay.R.string.confirm))
                        .setRightClickListener(this::cancelRefund).show();
                break;
            case R.id.btn_left:
                RefundApplyFragment.start(mContext, refundDetail, null);
                break;
        }
    }

    /**
     * The dialog's clicked view is ignored. The request carries the order id and this refund's id.
     */
    private void cancelRefund(View view) {
        ReqCancelRefundInfo cancelInfo = new ReqCancelRefundInfo(refundDetail.ordersId, refundDetail.id);
        presenter.cancelRefund(cancelInfo);
    }

    @Override
    protected void updateButtons(Button left, Button right) {
        // Both edit and cancel are offered, so both buttons are shown.
        left.setVisibility(View.VISIBLE);
        left.setText(com.zalletia.hobay.R.string.modify_return_good_apply);
        right.setVisibility(View.VISIBLE);
        right.setText(com.zalletia.hobay.R.string.undo_return_good_apply);
    }

    @Override
    public void onCountDown(boolean isEnd, String minute, String second, String day) {
        if (isEnd) {
            // When the countdown ends, the detail is fetched again after 2000 ms.
            countDownHandler.postDelayed(this::bindDetail,2000);
        } else {
            // Redraws with the same format string used in setCountDownView.
            tipView.setText(Html.fromHtml(getString(com.zalletia.hobay.R.string.color_format_date, minute, second, day)));
        }
    }

    private void bindDetail() {
        presenter.loadDetail(refundDetail.ordersId);
    }
}
