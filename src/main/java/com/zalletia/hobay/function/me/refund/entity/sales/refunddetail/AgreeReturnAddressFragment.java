package com.zalletia.hobay.function.me.refund.entity.sales.refunddetail;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tanpinhui.R;

import com.zalletia.hobay.function.application.associationManager.associationDetail.memberDetail.CountDownHandler;
import com.zalletia.hobay.function.me.accountsetting.address.selectReturnAddress.SelectReturnAddressFragment;
import com.zalletia.hobay.function.me.order2.DiscountPriceUtils;
import com.zalletia.hobay.function.me.refund.entity.buy.BaseRefundDetailFragment;
import com.zalletia.hobay.function.me.refund.entity.sales.SalesRefundDetail;
import com.zalletia.hobay.utils.DensityUtils;

/**
 * 卖家退款详情：已拒绝申请，等待买家响应，可同意退货并发送退货地址。
 */
public class AgreeReturnAddressFragment extends BaseRefundDetailFragment<SalesRefundDetail> {

    private TextView countDownText;

    @Override
    protected void onActionClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                Bundle args = new Bundle();
                args.putLong("order_id", refundDetail.ordersId);
                args.putLong("apply_refund_id", refundDetail.id);
                startFragment(getString(com.zalletia.hobay.R.string.return_address), SelectReturnAddressFragment.class, args);
                break;
        }
    }

    @Override
    protected void fillContent(LinearLayout container) {
        int textVerticalDp = (int) (DensityUtils.dp2px(10) + 0.5);
        int textLineSpaceDp = (int) (DensityUtils.dp2px(5) + 0.5);

        // 拒绝原因
        container.addView(createDivider());
        TextView rejectReasonView = new TextView(mContext);
        styleTextView(rejectReasonView);
        rejectReasonView.setText(colorText("拒绝原因 : ", DiscountPriceUtils
                .getReturnRefuseReason(refundDetail.refuseReason)));
        container.addView(rejectReasonView, listParams);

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
        addRefundImages(rejectLayout, refundDetail.refundApplyImages, 2);
        container.addView(rejectLayout, listParams);
    }

    @Override
    protected void setTipTexts(TextView tip, TextView tip1, TextView tip2, TextView tip3) {
        this.countDownText = tip2;

        tip.setText(com.zalletia.hobay.R.string.please_wait_buyer_response);
        tip.setCompoundDrawablesWithIntrinsicBounds(com.zalletia.hobay.R.drawable.ic_refund_un_handle, 0, 0, 0);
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
        leftBtn.setText(com.zalletia.hobay.R.string.agree_return_good_send_address);
        leftBtn.setVisibility(View.VISIBLE);

        rightBtn.setVisibility(View.GONE);
    }

    private void bindDetail() {
        presenter.loadRefundDetail(refundDetail.ordersId);
    }

    @Override
    public void onCountDown(boolean isFinish, String d, String h, String m) {
        if (isFinish) {
            countDownHandler.postDelayed(this::bindDetail, 2000);
        } else {
            countDownText.setText(Html.fromHtml(getString(com.zalletia.hobay.R.string.sale_refuse_apply_top2, d, h, m)));
        }
    }

}
