package com.zalletia.hobay.function.me.refund.entity.sales.refunddetail;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tanpinhui.R;

import com.zalletia.hobay.data.request.refund.ReqAgreeApplyRefundInfo;
import com.zalletia.hobay.data.response.refund.RspLogisticsInfo;
import com.zalletia.hobay.dialog.pay.PayDialog;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.function.application.associationManager.associationDetail.memberDetail.CountDownHandler;
import com.zalletia.hobay.function.me.order2.DiscountPriceUtils;
import com.zalletia.hobay.function.me.refund.entity.buy.BaseRefundDetailFragment;
import com.zalletia.hobay.function.me.refund.entity.sales.SalesRefundDetail;
import com.zalletia.hobay.function.webview.WebViewFragment;
import com.zalletia.hobay.utils.AddressUtils;
import com.zalletia.hobay.utils.DensityUtils;
import com.zalletia.hobay.utils.EncryptUtils;
import com.zalletia.hobay.utils.KeyboardUtils;
import com.zalletia.hobay.utils.LoginUtils;
import com.zalletia.hobay.utils.UserManager;

/**
 * 卖家退款详情：已拒绝申请，等待买家响应，可确认收货并退款。
 */
public class ConfirmReceiptRefundFragment extends BaseRefundDetailFragment<SalesRefundDetail> {

    private TextView countDownText;

    @Override
    protected void onActionClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                new SelectDialog(mContext)
                        .setDialogTitle("请确认收到退货后再同意退款，否则您可能钱货两空，确认退款？")
                        .setLeftTextRes(com.zalletia.hobay.R.string.cancel)
                        .setRightTextRes(com.zalletia.hobay.R.string.confirm)
                        .setRightClickListener(this::verifyPayAndAgree)
                        .show();
                break;
        }

    }


    private void verifyPayAndAgree(View v) {
        // 验证身份
        if (UserManager.getInstance().hasPayPassword()) {
            bindDetail();
        } else {
            LoginUtils.toSetPayPassword(mContext);
        }
    }

    /**
     * 验证密码
     */
    private void bindDetail() {
        PayDialog payDialog = new PayDialog(mContext, false);
        payDialog.setOnDismissListener(this::onPayDialogDismissed);
        payDialog.setInputEndListener(password -> agreeRefundWithPassword(payDialog, password))
                .show();
    }


    private void onPayDialogDismissed(DialogInterface dialog) {
        KeyboardUtils.hideKeyboard(mActivity);
    }

    private void agreeRefundWithPassword(PayDialog dialog, String password) {
        presenter.agreeRefund(EncryptUtils.encrypt(password), new ReqAgreeApplyRefundInfo(refundDetail.ordersId, refundDetail.id));
        dialog.dismiss();
    }

    @Override
    protected void fillContent(LinearLayout container) {
        int textVerticalDp = (int) (DensityUtils.dp2px(10) + 0.5);
        int textLineSpaceDp = (int) (DensityUtils.dp2px(5) + 0.5);

        if (refundDetail != null && refundDetail.refundApplyLogistics != null) {
            // 退货物流信息
            container.addView(createDivider());
            TextView returnStatusView = new TextView(mContext);
            styleTextView(returnStatusView);
            returnStatusView.setMaxLines(3);
            returnStatusView.setPadding(0, textVerticalDp, 0, textVerticalDp);
            returnStatusView.setLineSpacing(textLineSpaceDp, 1f);
            returnStatusView.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.zalletia.hobay.R.drawable.ic_arrow_right, 0);
            returnStatusView.setCompoundDrawablePadding((int) (DensityUtils.dp2px(4) + 0.5));
            returnStatusView.setOnClickListener(this::openLogisticsInfo);
            RspLogisticsInfo logisticsInfo = refundDetail.refundApplyLogistics;
            returnStatusView.setText(colorText(getString(com.zalletia.hobay.R.string.return_goods_info),
                    logisticsInfo.logisticsCompany + " " + logisticsInfo.logisticsNum));
            container.addView(returnStatusView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // 拒绝原因
        container.addView(createDivider());
        TextView rejectReasonView = new TextView(mContext);
        styleTextView(rejectReasonView);
        rejectReasonView.setText(colorText("拒绝原因 : ", DiscountPriceUtils
                .getRefundRefuseReason(refundDetail.refuseReason)));
        container.addView(rejectReasonView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // 拒绝说明
        container.addView(createDivider());
        TextView rejectExplainView = new TextView(mContext);
        styleTextView(rejectExplainView);
        rejectExplainView.setMaxLines(Integer.MAX_VALUE);
        rejectExplainView.setPadding(0, textVerticalDp, 0, textVerticalDp);
        rejectExplainView.setLineSpacing(textLineSpaceDp, 1f);
        rejectExplainView.setText(colorText("拒绝说明 : ", refundDetail.getRefuseNote()));
        container.addView(rejectExplainView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // 拒绝凭证
        container.addView(createDivider());
        LinearLayout rejectLayout = new LinearLayout(mContext);
        int paddingDp = (int) (DensityUtils.dp2px(5) + 0.5);
        rejectLayout.setPadding(0, paddingDp, 0, paddingDp);
        rejectLayout.setOrientation(LinearLayout.HORIZONTAL);
        TextView rejectTitle = new TextView(mContext);
        styleTextView(rejectTitle);
        rejectTitle.setText("拒绝凭证 : ");
        rejectLayout.addView(rejectTitle, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        addRefundImages(rejectLayout, refundDetail.refundApplyImages, 3);
        container.addView(rejectLayout, listParams);
    }

    /**
     * 物流信息
     */
    private void openLogisticsInfo(View v) {
        Bundle args = new Bundle();
        args.putString("link", AddressUtils.getLogisticsUrl(refundDetail.refundApplyLogistics, refundDetail.ordersId, refundDetail.orderType));
        startFragment(getString(com.zalletia.hobay.R.string.message_delivery), WebViewFragment.class, args);
    }

    @Override
    protected void setTipTexts(TextView tip, TextView tip1, TextView tip2, TextView tip3) {
        this.countDownText = tip2;

        tip.setText(com.zalletia.hobay.R.string.please_wait_buyer_response);
        tip1.setText(com.zalletia.hobay.R.string.sale_refuse_apply_top1);

        long timeoutMills = refundDetail.createTime + CountDownHandler.getCountDownDuration(refundDetail.createTime);
        tip2.setText(Html.fromHtml(getString(com.zalletia.hobay.R.string.sale_refuse_apply_top2,
                CountDownHandler.getDays(timeoutMills, 7),
                CountDownHandler.getHours(timeoutMills, 7),
                CountDownHandler.getMinutes(timeoutMills, 7))));
        countDownHandler = new CountDownHandler(this, refundDetail.createTime, 7);
        countDownHandler.start();

        tip3.setVisibility(View.GONE);
    }

    @Override
    protected void updateButtons(Button leftBtn, Button rightBtn) {
        leftBtn.setVisibility(View.VISIBLE);
        leftBtn.setText(com.zalletia.hobay.R.string.confirm_receive_goods_and_refund);

        rightBtn.setVisibility(View.GONE);
    }

    private void autoConfirmReceipt() {
        presenter.loadRefundDetail(refundDetail.ordersId);
    }

    @Override
    public void onCountDown(boolean isFinish, String d, String h, String m) {
        if (isFinish) {
            countDownHandler.postDelayed(this::autoConfirmReceipt, 2000);
        } else {
            countDownText.setText(Html.fromHtml(getString(com.zalletia.hobay.R.string.sale_refuse_apply_top2, d, h, m)));
        }
    }
}
