/*
 * Shows a seller's refund application that still needs handling and offers both agree and refuse
 * actions. During initView the base class calls setTipTexts, updateButtons, setCountDownView and
 * fillContent. Here the tips are fixed sentences, both buttons are shown, and the countdown goes
 * into the base's own countdown view. Agreeing runs the confirmation, login check, password dialog
 * and presenter.agreeRefund in that order. Refusing opens SellerRefuseRefundFragment with the
 * refund application id. When the countdown reports its flag set, the detail is reloaded two
 * seconds later.
 */
package com.zalletia.hobay.function.me.refund.detail;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tanpinhui.R;

import com.zalletia.hobay.config.Environmental;
import com.zalletia.hobay.data.request.refund.ReqAgreeApplyRefundInfo;
import com.zalletia.hobay.dialog.pay.PayDialog;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.function.application.associationManager.associationDetail.memberDetail.CountDownHandler;
import com.zalletia.hobay.function.me.refund.detail.seller.SellerRefuseRefundFragment;
import com.zalletia.hobay.function.me.refund.entity.buy.BaseRefundDetailFragment;
import com.zalletia.hobay.function.me.refund.entity.sales.SalesRefundDetail;
import com.zalletia.hobay.utils.EncryptUtils;
import com.zalletia.hobay.utils.KeyboardUtils;
import com.zalletia.hobay.utils.LoginUtils;
import com.zalletia.hobay.utils.UserManager;

/**
 * 描述：卖家_待处理
 */
public class SellerRefundHandleFragment extends BaseRefundDetailFragment<SalesRefundDetail> {
    /**
     * The base's countdown view, stored by setCountDownView so onCountDown can update it; it is
     * null before that call.
     */
    private TextView countDownView;

    @Override
    protected void onActionClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left: //同意退款
                // Only the dialog's confirm button leads on to the login check and password
                // dialog; cancel just closes it.
                new SelectDialog(mActivity)
                        .setDialogTitle("同意退款后金额将直接退回给买家，是否确认？")
                        .setLeftTextRes(com.zalletia.hobay.R.string.cancel)
                        .setRightTextRes(com.zalletia.hobay.R.string.confirm)
                        .setRightClickListener(v -> onAgreeClicked(v))
                        .show();
                break;
            // Refusal happens on a separate page, keyed under "apply_refund_id" by the refund
            // application id rather than the order id.
            case R.id.btn_right: //拒绝退款
                Bundle bundle = new Bundle();
                bundle.putLong("apply_refund_id", refundDetail.id);
                startFragment(getString(com.zalletia.hobay.R.string.refuse_refund), SellerRefuseRefundFragment.class, bundle);
                break;
        }
    }

    private void onAgreeClicked(View v) {
        // A logged-out user is sent to login instead of seeing the password dialog.
        if (UserManager.getInstance().isLogin()) {
            showPayDialog();
        } else {
            LoginUtils.toLogin(mActivity);
        }
    }

    private void showPayDialog() {
        final PayDialog payDialog = new PayDialog(mActivity, false);
        payDialog.setOnDismissListener(dialog -> onPayDismissed(dialog));
        // payDialog is final so the input listener can dismiss that same dialog after submitting.
        payDialog.setInputEndListener(result -> submitRefundAgreement(payDialog, result))
                .show();
    }

    /**
     * Runs on every dismissal, including the one in submitRefundAgreement, so the keyboard never
     * stays open over the page.
     */
    private void onPayDismissed(DialogInterface dialog) {
        KeyboardUtils.hideSoftInput(mActivity);
    }

    private void submitRefundAgreement(PayDialog payDialog, String result) {
        //对密码的操作
        String pwd = EncryptUtils.encrypt(result);
        // presenter is assigned only through the base's setPresenter, so it must be set before the
        // seller can agree.
        presenter.agreeRefund(pwd, new ReqAgreeApplyRefundInfo(refundDetail.ordersId, refundDetail.id));
        payDialog.dismiss();
    }


    @Override
    protected void setCountDownView(TextView tvCountDown) {
        countDownView = tvCountDown;
        // Overrides the base default, which hides this view.
        countDownView.setVisibility(View.VISIBLE);
        // The target is createTime plus the duration CountDownHandler derives from it. Its days,
        // hours and minutes are shown until the handler's first tick.
        long time = refundDetail.createTime + CountDownHandler.getCountDownDuration(refundDetail.createTime);
        tvCountDown.setText(Html.fromHtml(getString(com.zalletia.hobay.R.string.color_format_date, CountDownHandler.getDays(time, 3), CountDownHandler.getHours(time, 3), CountDownHandler.getMinutes(time, 3))));
        // The countdown is started here rather than in setTipTexts, and the base's onDestroy
        // clears its callbacks.
        countDownHandler = new CountDownHandler(this, refundDetail.createTime, 3);
        countDownHandler.start();
    }

    @Override
    protected void setTipTexts(TextView tip1, TextView tip2, TextView tip3, TextView tip4) {
        // tip1 is the base's top tip view; the danger icon goes to the left of its text.
        tip1.setCompoundDrawablesWithIntrinsicBounds(com.zalletia.hobay.R.drawable.ic_danger, 0, 0, 0);
        tip1.setText(com.zalletia.hobay.R.string.please_handle_refund_apply);
        tip2.setText("如果同意申请 : 请点击同意，退款给买家。");
        tip3.setText(Environmental.INSTANCE.resetAppName("如果拒绝退款 : 买家有权要求示例宝介入处理。"));
        tip4.setText("如逾期未处理 : 视作同意申请，并退款给买家。");
    }

    @Override
    protected void updateButtons(Button btnLeft, Button btnRight) {
        btnLeft.setVisibility(View.VISIBLE);
        btnLeft.setText(com.zalletia.hobay.R.string.agree_to_refund);
        // The right button is shown with the refuse text, and its clicks reach the btn_right case
        // in onActionClick.
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setText(com.zalletia.hobay.R.string.refuse_refund);
    }

    @Override
    protected void setReasonViews(TextView title, View vLine) {
        // Both views are hidden, and the base's version, which would append the reason text, is
        // not called.
        vLine.setVisibility(View.GONE);
        title.setVisibility(View.GONE);
    }

    @Override
    protected void setReasonLabel(TextView tvReasonLabel) {
        tvReasonLabel.setText(com.zalletia.hobay.R.string.refund_reason_dot);
    }


    private void cancelRefund() {
        presenter.loadRefundDetail(refundDetail.ordersId);
    }

    @Override
    public void onCountDown(boolean f, String d, String h, String m) {
        if (f) {
            // Reloads the detail 2000 ms later on the same handler. The base's onDestroy removes
            // this pending post if the page closes first.
            countDownHandler.postDelayed(() -> cancelRefund(), 2000);
        } else {//更新剩余时间
            // d, h and m take the slots that setCountDownView filled from getDays, getHours and
            // getMinutes.
            countDownView.setText(Html.fromHtml(getString(com.zalletia.hobay.R.string.color_format_date, d, h, m)));
        }
    }

    /**
     * Left empty, so this state adds no extra rows to the shop-about container.
     */
    @Override
    protected void fillContent(LinearLayout llShopAbout) {

    }

}
