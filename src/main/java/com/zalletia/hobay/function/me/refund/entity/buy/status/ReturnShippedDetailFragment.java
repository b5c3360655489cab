/*
 * Buyer-side detail screen shown after the buyer has returned the goods. setTipTexts fills the
 * header, keeps the third tip view in tipView and starts a countdown from createTime. When the
 * countdown ends, onCountDown reloads the detail. fillContent adds a tappable logistics row, which
 * opens in a WebViewFragment the tracking page whose address AddressUtils builds. Both action
 * buttons are hidden.
 */
package com.zalletia.hobay.function.me.refund.entity.buy.status;

import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.refund.RspLogisticsInfo;
import com.zalletia.hobay.function.application.associationManager.associationDetail.memberDetail.CountDownHandler;
import com.zalletia.hobay.function.me.refund.entity.buy.BaseRefundDetailFragment;
import com.zalletia.hobay.function.me.refund.entity.buy.BuyRefundDetailPresenter;
import com.zalletia.hobay.function.webview.WebViewFragment;
import com.zalletia.hobay.utils.AddressUtils;
import com.zalletia.hobay.utils.DensityUtils;

/**
 * 买家已退货，等待退款
 */
public class ReturnShippedDetailFragment extends BaseRefundDetailFragment<BuyRefundDetailPresenter> {


    /**
     * Holds the third tip view so that onCountDown can rewrite the same text on each tick.
     */
    private TextView tipView;

    @Override
    protected void setTipTexts(TextView refundStateView, TextView tip1View, TextView tip2View, TextView tip3View) {
        tipView = tip3View;
        refundStateView.setText(R.string.please_wait_receive_and_refund);
        tip1View.setText(R.string.already_return_goods_tip1);
        tip2View.setText(R.string.already_return_goods_tip2);
        // Deadline is createTime plus the duration CountDownHandler derives from it. The initial
        // text uses the same 7 as the handler below, so the first draw and later ticks agree.
        long composeTime = refundDetail.createTime ;
        long endTime = composeTime + CountDownHandler.getCountDownDuration(composeTime);
        tip3View.setText(Html.fromHtml(getString(R.string.already_return_goods_tip3,
                CountDownHandler.getDays(endTime,7),
                CountDownHandler.getHours(endTime, 7),
                CountDownHandler.getMinutes(endTime, 7))));
        // Kept in the inherited countDownHandler field, which onCountDown needs in order to post
        // the delayed reload.
        countDownHandler = new CountDownHandler(this,composeTime,7);
        countDownHandler.start();
    }

    @Override
    protected void fillContent(LinearLayout parent) {
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 27.6 px becomes
        // 28.1 and truncates to 28, while 27.4 becomes 27.9 and truncates to 27.
        int logisticsPadding = (int) (DensityUtils.dpToPx(10) + 0.5);
        int lineSpacing = (int) (DensityUtils.dpToPx(5) + 0.5);
        parent.addView(createDivider());
        TextView logisticsView = new TextView(mContext);
        styleTextView(logisticsView);
        // The company and tracking number are capped at three lines.
        logisticsView.setMaxLines(3);
        logisticsView.setPadding(0, logisticsPadding, 0, logisticsPadding);
        logisticsView.setLineSpacing(lineSpacing, 1F);

        // Places the arrow drawable at the end of the row, 4 dp from the text.
        logisticsView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right, 0);
        logisticsView.setCompoundDrawablePadding((int) (DensityUtils.dpToPx(4) + 0.5));

        logisticsView.setOnClickListener(this::openLogistics);
        RspLogisticsInfo logistics = refundDetail.refundApplyLogistics;
        // Company name and tracking number are joined with an empty string, so no separator
        // appears between them.
        logisticsView.setText(colorText(getString(R.string.return_goods_info),
                logistics.logisticsCompany + "" + logistics.logisticsNum));

        parent.addView(logisticsView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    private void openLogistics(View view) {
        // The tracking address is built from the logistics record together with the order id and
        // order type.
        String link = AddressUtils.getLogisticsUrl(refundDetail.refundApplyLogistics, refundDetail.ordersId, refundDetail.orderType);
        WebViewFragment.start(mActivity, link, getString(R.string.message_delivery));
    }

    @Override
    public void onCountDown(boolean isEnd, String minute, String second, String day) {
        if (isEnd) {
            // Once the countdown is over, the detail is reloaded after 2000 ms through the
            // presenter.
            countDownHandler.postDelayed(this::bindDetail,2000);
        } else {
            tipView.setText(Html.fromHtml(getString(R.string.already_return_goods_tip3,
                    minute, second, day)));
        }
    }

    private void bindDetail() {
        presenter.loadDetail(refundDetail.ordersId);
    }

    @Override
    protected void onActionClick(View v) {

    }

    @Override
    protected void updateButtons(Button left, Button right) {
        // No buyer action exists in this state, so both buttons are removed from the layout.
        left.setVisibility(View.GONE);
        right.setVisibility(View.GONE);
    }

}
