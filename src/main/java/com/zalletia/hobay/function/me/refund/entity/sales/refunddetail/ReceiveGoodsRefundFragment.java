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
import com.zalletia.hobay.function.me.refund.entity.buy.BaseRefundDetailFragment;
import com.zalletia.hobay.function.me.refund.entity.sales.SalesRefundDetail;
import com.zalletia.hobay.function.me.refund.entity.sales.refuse.RefuseApplyFragment;
import com.zalletia.hobay.function.webview.WebViewFragment;
import com.zalletia.hobay.utils.AddressUtils;
import com.zalletia.hobay.utils.DensityUtils;
import com.zalletia.hobay.utils.EncryptUtils;
import com.zalletia.hobay.utils.KeyboardUtils;
import com.zalletia.hobay.utils.LoginUtils;
import com.zalletia.hobay.utils.UserManager;

/**
 * 卖家退款详情：买家已退货，卖家可确认收货并退款或拒绝退款。
 */
public class ReceiveGoodsRefundFragment extends BaseRefundDetailFragment<SalesRefundDetail> {

    private TextView countDownText;
    public final static int REFUSE_REQUEST_CODE = 101;
    public static final String ARGS_REFUSE_TYPE = "args_refuse_type";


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
            case R.id.btn_right:
                Bundle args = new Bundle();
                args.putLong("apply_refund_id", refundDetail.id);
                args.putInt(ARGS_REFUSE_TYPE, REFUSE_REQUEST_CODE);
                args.putInt("image_type", 3);
                startFragment(getString(com.zalletia.hobay.R.string.refuse_refund), RefuseApplyFragment.class, args);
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
    protected void setCountDownView(TextView countDownView) {
        this.countDownText = countDownView;
        countDownText.setVisibility(View.VISIBLE);
        long timeoutMills = refundDetail.createTime + CountDownHandler.getCountDownDuration(refundDetail.createTime);
        countDownView.setText(Html.fromHtml(getString(com.zalletia.hobay.R.string.color_format_date,
                CountDownHandler.getDays(timeoutMills, 7),
                CountDownHandler.getHours(timeoutMills, 7),
                CountDownHandler.getMinutes(timeoutMills, 7))));
        countDownHandler = new CountDownHandler(this, refundDetail.createTime, 7);
        countDownHandler.start();
    }

    @Override
    protected void fillContent(LinearLayout container) {
        // 退货物流信息
        if (refundDetail != null && refundDetail.refundApplyLogistics != null) {
            int textVerticalDp = (int) (DensityUtils.dp2px(10) + 0.5);
            int textLineSpaceDp = (int) (DensityUtils.dp2px(5) + 0.5);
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
        tip.setText(com.zalletia.hobay.R.string.please_receive_goods_and_refund);
        tip.setCompoundDrawablesWithIntrinsicBounds(com.zalletia.hobay.R.drawable.ic_danger, 0, 0, 0);
        tip1.setText(com.zalletia.hobay.R.string.sale_already_return_good_tip1);
        tip2.setText(com.zalletia.hobay.R.string.sale_already_return_good_tip2);
        tip3.setText(com.zalletia.hobay.R.string.sale_already_return_good_tip3);
    }

    @Override
    protected void updateButtons(Button leftBtn, Button rightBtn) {
        leftBtn.setText(com.zalletia.hobay.R.string.confirm_receive_goods_and_refund);
        leftBtn.setVisibility(View.VISIBLE);

        rightBtn.setText(com.zalletia.hobay.R.string.refuse_refund);
        rightBtn.setVisibility(View.VISIBLE);
    }

    private void autoConfirmReceipt() {
        presenter.loadRefundDetail(refundDetail.ordersId);
    }

    @Override
    public void onCountDown(boolean isFinish, String d, String h, String m) {
        if (isFinish) {
            countDownHandler.postDelayed(this::autoConfirmReceipt, 2000);
        } else {
            countDownText.setText(Html.fromHtml(getString(com.zalletia.hobay.R.string.color_format_date, d, h, m)));
        }
    }

}
