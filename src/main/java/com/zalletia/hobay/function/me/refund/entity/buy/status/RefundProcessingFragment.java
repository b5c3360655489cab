/*
 * Shows the return address for a refund where the goods go back. When the arguments' user type
 * equals SELLER_TYPE, it also shows two fields for carrier and tracking number and a submit
 * button. Submitting checks both fields, sends them with the order and application ids, then
 * reloads the detail through the presenter.
 */
package com.zalletia.hobay.function.me.refund.entity.buy.status;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.function.me.refund.entity.buy.BuyRefundDetailPresenter;
import com.zalletia.hobay.data.request.refund.RefundReturnGoodsInfo;
import com.zalletia.hobay.function.me.refund.entity.buy.BaseRefundDetailFragment;
import com.zalletia.hobay.utils.ToastUtils;

/**
 * The seller agreed to the return and gave an address: the buyer sends the goods back there and
 * gives the carrier and tracking number; the seller waits for them.
 */
public class RefundProcessingFragment extends BaseRefundDetailFragment<BuyRefundDetailPresenter> {
    private EditText companyView;
    private EditText numberView;

    private boolean isBuyer() {
        // True only when ARG_USER_TYPE equals SELLER_TYPE; fillContent and updateButtons both
        // follow it.
        return requireArguments().getInt(ARG_USER_TYPE) == SELLER_TYPE;
    }

    @Override
    protected void fillContent(LinearLayout parent) {
        parent.addView(createDivider());
        TextView address = new TextView(mContext);
        styleTextView(address);
        // Lifts the line limit so a long address is not cut to a fixed number of lines.
        address.setMaxLines(Integer.MAX_VALUE);
        // A missing address shows as -.
        address.setText(colorText(getString(R.string.return_address) + " : ", refundDetail.returnAddress == null ? "-" : refundDetail.returnAddress));
        parent.addView(address);
        // In this case the fields stay null, and updateButtons hides the submit button.
        if (!isBuyer()) return;
        companyView = new EditText(mContext);
        // The ids let Android keep the typed text when the view state is saved and restored.
        companyView.setId(R.id.et_logistics_company);
        companyView.setHint(R.string.input_logistics_company);
        parent.addView(companyView);
        numberView = new EditText(mContext);
        numberView.setId(R.id.et_logistics_num);
        numberView.setHint(R.string.input_logistics_num);
        parent.addView(numberView);
    }

    @Override
    protected void setTipTexts(TextView stateView, TextView tip1View, TextView tip2View, TextView tip3View) {
        stateView.setText(R.string.please_return_goods);
        tip1View.setText(R.string.return_goods_tip1);
        tip2View.setVisibility(View.GONE);
        tip3View.setVisibility(View.GONE);
    }

    @Override
    protected void updateButtons(Button left, Button right) {
        left.setVisibility(isBuyer() ? View.VISIBLE : View.GONE);
        left.setText(R.string.submit_return_logistics);
        right.setVisibility(View.GONE);
    }

    @Override
    protected void onActionClick(View v) {
        String company = companyView.getText().toString().trim();
        String number = numberView.getText().toString().trim();
        if (TextUtils.isEmpty(company) || TextUtils.isEmpty(number)) {
            // The toast names the first empty field, checking the company before the number.
            ToastUtils.show(getString(TextUtils.isEmpty(company) ? R.string.input_logistics_company : R.string.input_logistics_num));
            return;
        }
        RefundReturnGoodsInfo info = new RefundReturnGoodsInfo();
        info.orderId = refundDetail.ordersId;
        info.refundApplyId = refundDetail.id;
        info.logisticsCompany = company;
        info.logisticsNum = number;
        // On success the detail for the order is loaded again.
        presenter.request(presenter.getApi().returnProduct(info), () -> presenter.loadDetail(refundDetail.ordersId), true);
    }
}
