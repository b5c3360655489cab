package com.zalletia.hobay.function.me.refund.entity.sales.refunddetail;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tanpinhui.R;

import com.zalletia.hobay.config.Environmental;
import com.zalletia.hobay.function.application.associationManager.associationDetail.memberDetail.CountDownHandler;
import com.zalletia.hobay.function.me.accountsetting.address.selectReturnAddress.SelectReturnAddressFragment;
import com.zalletia.hobay.function.me.refund.entity.buy.BaseRefundDetailFragment;
import com.zalletia.hobay.function.me.refund.entity.sales.SalesRefundDetail;
import com.zalletia.hobay.function.me.refund.entity.sales.refuse.RefuseApplyFragment;

/**
 * 卖家退款详情：买家申请退货，卖家可同意并发送退货地址或拒绝退货。
 */
public class ReturnGoodsApplyFragment extends BaseRefundDetailFragment<SalesRefundDetail> {

    private TextView countDownText;

    @Override
    protected void onActionClick(View v) {
        switch (v.getId()) {
            case R.id.btn_right:
                Bundle args = new Bundle();
                args.putLong("apply_refund_id", refundDetail.id);
                startFragment(getString(com.zalletia.hobay.R.string.refuse_return_goods), RefuseApplyFragment.class, args);
                break;
            case R.id.btn_left:
                args = new Bundle();
                args.putLong("order_id", refundDetail.ordersId);
                args.putLong("apply_refund_id", refundDetail.id);
                startFragment(getString(com.zalletia.hobay.R.string.return_address), SelectReturnAddressFragment.class, args);
                break;
        }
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
    }

    @Override
    protected void setTipTexts(TextView tip, TextView tip1, TextView tip2, TextView tip3) {
        tip.setCompoundDrawablesWithIntrinsicBounds(com.zalletia.hobay.R.drawable.ic_danger, 0, 0, 0);
        tip.setText(com.zalletia.hobay.R.string.please_handle_returen_goods_apply);
        tip1.setText("如您同意申请 : 请发送正确退货地址给买家。");
        tip2.setText(Environmental.INSTANCE.resetAppName("如您拒绝退货& : 买家有权要求示例平台介入处理。"));
        tip3.setText("如逾期未处理 : 视作同意申请，我们会将默认地址发送买家。");
    }

    @Override
    protected void updateButtons(Button leftBtn, Button rightBtn) {
        leftBtn.setVisibility(View.VISIBLE);
        leftBtn.setText(com.zalletia.hobay.R.string.agree_and_send_address);

        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText(com.zalletia.hobay.R.string.refuse_return_goods_apply);
    }

    private void bindDetail() {
        presenter.loadRefundDetail(refundDetail.ordersId);
    }

    @Override
    public void onCountDown(boolean isFinish, String d, String h, String m) {
        if (isFinish) {
            countDownHandler.postDelayed(this::bindDetail, 2000);
        } else {
            countDownText.setText(Html.fromHtml(getString(com.zalletia.hobay.R.string.color_format_date, d, h, m)));
        }
    }

}
