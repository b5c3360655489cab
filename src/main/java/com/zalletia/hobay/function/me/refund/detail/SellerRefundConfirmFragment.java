/*
 * Shows a seller's refund detail while it waits on the buyer, and lets the seller agree to the
 * refund. BaseRefundDetailFragment drives the page: its initView calls setTipTexts, updateButtons
 * and fillContent, then binds the shared detail, and it passes button clicks here through
 * onActionClick. Agreeing runs a confirmation dialog, a login check and a PayDialog, then encrypts
 * the typed password and sends it to the presenter with the order and refund ids. setTipTexts
 * starts a CountDownHandler whose onCountDown callbacks refresh the tip text and, once the flag is
 * set, reload the detail.
 */
package com.zalletia.hobay.function.me.refund.detail;

import android.content.DialogInterface;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tanpinhui.R;

import com.zalletia.hobay.data.request.refund.ReqAgreeApplyRefundInfo;
import com.zalletia.hobay.dialog.pay.PayDialog;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.function.application.associationManager.associationDetail.memberDetail.CountDownHandler;
import com.zalletia.hobay.function.me.refund.entity.buy.BaseRefundDetailFragment;
import com.zalletia.hobay.function.me.refund.entity.sales.SalesRefundDetail;
import com.zalletia.hobay.utils.DensityUtils;
import com.zalletia.hobay.utils.EncryptUtils;
import com.zalletia.hobay.utils.KeyboardUtils;
import com.zalletia.hobay.utils.LoginUtils;
import com.zalletia.hobay.utils.UserManager;

/**
 * 描述：卖家_待确认
 */
public class SellerRefundConfirmFragment extends BaseRefundDetailFragment<SalesRefundDetail> {
    /**
     * Tip view received as tip3 in setTipTexts, which is the base's mTvTip2; onCountDown rewrites
     * its remaining time, and it stays null until setTipTexts runs.
     */
    private TextView tipView;

    @Override
    protected void onActionClick(View view) {
        // Only the left button needs handling, because updateButtons hides the right one and the
        // base sends shop-link clicks to chat before they reach this method.
        switch (view.getId()) {
            case R.id.btn_left: //同意退款
                // The dialog warns that the money goes straight back to the buyer; only its right
                // (confirm) button continues to onAgreeClicked, while cancel just closes it.
                new SelectDialog(mActivity)
                        .setDialogTitle("同意退款后金额将直接退回给买家，是否确认？")
                        .setLeftTextRes(com.zalletia.hobay.R.string.cancel)
                        .setRightTextRes(com.zalletia.hobay.R.string.confirm)
                        .setRightClickListener(v -> onAgreeClicked(v))
                        .show();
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
        // Hiding the soft keyboard on every dismissal covers both a cancelled dialog and the
        // dismiss in submitRefundAgreement.
        payDialog.setOnDismissListener(dialog -> onPayDismissed(dialog));
        payDialog.setInputEndListener(result -> submitRefundAgreement(payDialog, result))
                .show();
    }

    private void onPayDismissed(DialogInterface dialog) {
        KeyboardUtils.hideSoftInput(mActivity);
    }

    private void submitRefundAgreement(PayDialog payDialog, String result) {
        // The password typed in the dialog is passed on only in encrypted form; the request
        // identifies the refund by the order id and the refund application id.
        String pwd = EncryptUtils.encrypt(result);
        presenter.agreeRefund(pwd, new ReqAgreeApplyRefundInfo(refundDetail.ordersId, refundDetail.id));
        // Dismissing after the request is sent also fires onPayDismissed, which closes the
        // keyboard.
        payDialog.dismiss();
    }


    @Override
    protected void fillContent(LinearLayout content) {
        // Adding 0.5 before the int cast rounds the converted pixel value to the nearest pixel, so
        // 14.6 becomes 15 rather than 14.
        int margin = (int) (DensityUtils.dp2px(10) + 0.5);

        int margin1 = (int) (DensityUtils.dp2px(5) + 0.5);

        /**拒绝说明*/
        content.addView(createDivider());
        TextView tv = new TextView(mActivity);
        styleTextView(tv);
        // styleTextView limits the view to one line, so this lifts the limit and lets the full
        // refusal note wrap.
        tv.setMaxLines(Integer.MAX_VALUE);
        tv.setPadding(0, margin, 0, margin);
        // Adds 5dp of extra space between wrapped lines and keeps the normal line-height
        // multiplier of 1.
        tv.setLineSpacing(margin1, 1);
        tv.setText(colorText("", refundDetail.getRefuseNote()));
        content.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        /**分割线*/
        content.addView(createDivider());
        /**退款凭证*/
        LinearLayout proofLayout = new LinearLayout(mActivity);
        // margin is reused with the smaller 5dp value for the proof row's vertical padding.
        margin = (int) (DensityUtils.dp2px(5) + 0.5);
        proofLayout.setPadding(0, margin, 0, margin);
        proofLayout.setOrientation(LinearLayout.HORIZONTAL);
        tv = new TextView(mActivity);
        styleTextView(tv);
        tv.setText("");
        proofLayout.addView(tv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Flag 2 shows only images whose type is 2, while the base's own proof row shows type 1.
        // The base's map keeps a separate preview list for each type.
        addRefundImages(proofLayout, refundDetail.refundApplyImages, 2);
        content.addView(proofLayout, listParams);
    }

    @Override
    protected void setTipTexts(TextView tip1, TextView tip2, TextView tip3, TextView tip4) {
        // The base passes its views shifted by one, so tip1 here is the top tip view and tip3 is
        // mTvTip2.
        tipView = tip3;
        tip1.setText(com.zalletia.hobay.R.string.please_wait_buyer_response);
        tip2.setText(com.zalletia.hobay.R.string.virtaul_sale_refuse_apply_top1);
        // The target time is createTime plus the duration that CountDownHandler derives from it.
        // The days, hours and minutes of that target fill the text before the first tick.
        long time = refundDetail.createTime + CountDownHandler.getCountDownDuration(refundDetail.createTime);
        tip3.setText(Html.fromHtml(getString(com.zalletia.hobay.R.string.virtaul_sale_refuse_apply_top2, CountDownHandler.getDays(time, 3), CountDownHandler.getHours(time, 3), CountDownHandler.getMinutes(time, 3))));
        // Stored in the base's countDownHandler field, so the base's onDestroy can remove its
        // pending callbacks.
        countDownHandler = new CountDownHandler(this, refundDetail.createTime, 3);
        countDownHandler.start();

        tip4.setVisibility(View.GONE);
    }

    @Override
    protected void updateButtons(Button btnLeft, Button btnRight) {
        btnLeft.setVisibility(View.VISIBLE);
        btnLeft.setText(com.zalletia.hobay.R.string.agree_to_refund);
        btnRight.setVisibility(View.GONE);
    }

    @Override
    protected void setReasonViews(TextView title, View vLine) {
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
            // Waits 2000 ms on the same handler before reloading. If the page is destroyed first,
            // the base's onDestroy removes this pending reload.
            countDownHandler.postDelayed(() -> cancelRefund(), 2000);
        } else {//更新剩余时间
            // The three strings fill the slots that setTipTexts filled from getDays, getHours and
            // getMinutes.
            tipView.setText(Html.fromHtml(getString(com.zalletia.hobay.R.string.virtaul_sale_refuse_apply_top2, d, h, m)));
        }
    }
}
