/*
 * Seller-side refund detail screen: the base refund-detail fragment hands over its count-down
 * view, tip texts and two action buttons through the overridden hooks, and this class fills them
 * from the inherited refundDetail. Agreeing runs a confirm dialog, a login check and a
 * pay-password dialog, then sends the EncryptUtils output together with the order and refund ids
 * to presenter.agreeRefund. Refusing opens SendProductFragment for a result and closes this screen
 * on RESULT_OK. A CountDownHandler started from the refund's creation time feeds onCountDown,
 * which reloads the detail once the count-down finishes.
 */
package com.zalletia.hobay.function.me.refund.entity.sales.refunddetail;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tanpinhui.R;

import com.zalletia.hobay.data.request.refund.ReqAgreeApplyRefundInfo;
import com.zalletia.hobay.dialog.pay.PayDialog;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.function.application.associationManager.associationDetail.memberDetail.CountDownHandler;
import com.zalletia.hobay.function.me.order2.detail.entity.sales.sendProduct.SendProductFragment;
import com.zalletia.hobay.function.me.refund.entity.buy.BaseRefundDetailFragment;
import com.zalletia.hobay.function.me.refund.entity.sales.SalesRefundDetail;
import com.zalletia.hobay.utils.EncryptUtils;
import com.zalletia.hobay.utils.KeyboardUtils;
import com.zalletia.hobay.utils.LoginUtils;
import com.zalletia.hobay.utils.UserManager;
import com.zalletia.hobay.view.PayPasswordEditText;

/**
 * 卖家 退款 详情
 */
public class SalesRefundDetailFragment extends BaseRefundDetailFragment<SalesRefundDetail> {
    /**
     * Assigned in setCountDownView and written again by onCountDown, so the count-down must be set
     * up through that hook before any tick arrives.
     */
    private TextView countDownView;
    /**
     * Sent with startFragmentForResult in gotoSendProduct and compared in onActivityResult, where
     * a parameter of the same name hides it.
     */
    private int requestCode = 34;


    @Override
    protected void fillContent(LinearLayout merchandise) {

    }

    @Override
    protected void onActionClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left://同意退款
                // Left button: only asks for confirmation; the refund request itself starts from
                // the dialog's confirm button via checkLoginAndPay.
                new SelectDialog(activity).setDialogTitle("同意退款后金额将直接退回给买家，是否确认？")
                        .setLeftTextRes(com.zalletia.hobay.R.string.cancel).setRightTextRes(com.zalletia.hobay.R.string.confirm)
                        .setRightClickListener(view1 -> checkLoginAndPay(view1))
                        .show();
                break;

            case R.id.btn_right://发货
                // Right button: confirming leads to the shipping screen rather than to any refund
                // call.
                new SelectDialog(activity).setDialogTitle("买家已申请退款，进行发货操作将撤消退款，造成的后果由您自己承担，是否继续发货？")
                        .setLeftTextRes(com.zalletia.hobay.R.string.cancel).setRightTextRes(com.zalletia.hobay.R.string.sure_to_send_goods)
                        .setRightClickListener(view1 -> gotoSendProduct(view1))
                        .show();
                break;
        }
    }

    private void checkLoginAndPay(View v) {
        // When logged out the user is sent to login and no pay dialog appears, so agreeing has to
        // be started again afterwards.
        if (UserManager.getInstance().isLogin()) {
            bindDetail();
        } else {
            LoginUtils.toLogin(activity);
        }
    }

    private void gotoSendProduct(View view) {
        Bundle args = new Bundle();
        args.putLong("apply_refund_id", refundDetail.id);
        args.putInt("args_send_type", SendProductFragment.SEND_TYPE_REFUND);
        args.putLong("args_order_id", refundDetail.ordersId);
        args.putLong("args_pay_type", refundDetail.payType);
        args.putLong("args_seller_id", refundDetail.userId);
        startFragmentForResult(getString(com.zalletia.hobay.R.string.send_product), SendProductFragment.class, args, requestCode);
    }

    private void bindDetail() {
        // The dismiss listener hides the soft keyboard; the input-end listener submits the
        // finished password and closes the dialog.
        PayDialog v = new PayDialog(activity, false);
        v.setOnDismissListener(this::onPayDialogDismissed);
        v.setInputEndListener((PayPasswordEditText.OnInputEndListener) (s) -> agreeRefundWithPassword(v, s)).show();
    }

    private void onPayDialogDismissed(DialogInterface d) {
        KeyboardUtils.hideSoftInput(activity);
    }

    private void agreeRefundWithPassword(PayDialog v, String s) {
        // The typed password is not passed on as entered; only the EncryptUtils.encrypt output
        // goes to the presenter, together with the order id and refund id.
        String md5Str = EncryptUtils.encrypt(s);
        presenter.agreeRefund(md5Str, new ReqAgreeApplyRefundInfo(refundDetail.ordersId, refundDetail.id));
        // Dismissing here also fires onPayDialogDismissed, which hides the keyboard.
        v.dismiss();
    }

    @Override
    protected void setCountDownView(TextView countDownView) {
        this.countDownView = countDownView;
        this.countDownView.setVisibility(View.VISIBLE);
        long createdTime = refundDetail.createTime;

        // The end of the count-down is the creation time plus the duration CountDownHandler
        // derives from it; a creation time of 1000 and a duration of 500 give an end of 1500.
        long endTime = CountDownHandler.getCountDownDuration(createdTime) + createdTime;
        // Draws the remaining days, hours and minutes once right away, so the view is filled
        // before the handler's first tick.
        countDownView.setText(Html.fromHtml(getString(com.zalletia.hobay.R.string.color_format_date, CountDownHandler.getDays(endTime, 3), CountDownHandler.getHours(endTime, 3), CountDownHandler.getMinutes(endTime, 3))));
        // Replaces the inherited countDownHandler; passing this makes the handler call back
        // onCountDown.
        countDownHandler = new CountDownHandler(this, createdTime, 3);
        countDownHandler.start();
    }

    @Override
    protected void setTipTexts(TextView tip0, TextView tip1, TextView tip2, TextView tip3) {
        tip0.setText(com.zalletia.hobay.R.string.please_handle_refund_apply);
        tip0.setCompoundDrawablesWithIntrinsicBounds(com.zalletia.hobay.R.drawable.ic_danger, 0, 0, 0);
        tip1.setText(com.zalletia.hobay.R.string.sale_un_handle_just_top1);
        tip2.setText(com.zalletia.hobay.R.string.sale_un_handle_just_top2);
        tip3.setText(com.zalletia.hobay.R.string.sale_un_handle_just_top3);
    }


    @Override
    protected void updateButtons(Button btnLeft, Button btnRight) {
        btnLeft.setVisibility(View.VISIBLE);
        btnLeft.setText(com.zalletia.hobay.R.string.agree_refund_apply);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setText("拒绝退款并发货");
    }

    private void requestAgreeRefund() {
        presenter.loadRefundDetail(refundDetail.ordersId);
    }

    @Override
    public void onCountDown(boolean countDownFinish, String day, String hour, String min) {
        if (countDownFinish) {
            // On the final tick the text is left as it is, and 2000 ms later the refund detail for
            // the same order is reloaded through requestAgreeRefund.
            countDownHandler.postDelayed(this::requestAgreeRefund, 2000);
        } else {
            countDownView.setText(Html.fromHtml(getString(com.zalletia.hobay.R.string.color_format_date, day, hour, min)));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the shipping screen started under this fragment's request code
        // closes the page.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            activity.onBackPressed();
        }
    }
}
