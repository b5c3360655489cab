/*
 * Shows one wallet entry. start stores the entry id and infoType in a bundle and opens this
 * fragment. initData passes infoType to its own presenter, then requests the detail and the
 * type-title map. The two answers may arrive in either order, so showDetail and showFilters both
 * set the type label, and getTypeName resolves it only once both detail and filters are stored.
 * showDetail fills in direction, amount, order number and pay method, time, balance and note.
 */
package com.zalletia.hobay.function.me.assets.paydetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.me.PayDetailInfo;
import com.zalletia.hobay.data.response.me.PayDetailResp;
import com.zalletia.hobay.data.response.search.RspSearchInfo;
import com.zalletia.hobay.function.me.order2.DiscountPriceUtils;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.PriceUtils;

import java.util.Map;

public class PayDetailInfoFragment extends BaseFragment implements PayDetailContract.View2 {

    @BindView(R.id.tv_serial_number)
    TextView tvSerialNumber;
    @BindView(cn.tanpinhui.R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_pay_in_out)
    TextView tvPay_in_out;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_apy_method)
    TextView tvPayMethod;
    @BindView(cn.tanpinhui.R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_remain_pay)
    TextView tvRemainPay;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.ll_pay)
    View llPay;

    @BindView(R.id.ll_orderNum)
    View llOrderNum;

    private PayDetailPresenter presenter;
    /**
     * Kept so the type label can be recomputed when the filters arrive after the detail.
     */
    private PayDetailInfo.WallDetail detail;
    private Map<String, String> filters;

    public static void start(BaseActivity activity, long detailInfoId, boolean infoType) {
        Bundle bundle = new Bundle();
        bundle.putLong("payDetailInfo", detailInfoId);
        bundle.putBoolean("infoType", infoType);
        activity.startFragment("收支详情", PayDetailInfoFragment.class, bundle);
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new PayDetailPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_pay_detail;
    }

    @Override
    public void initView() {
        tvPay.setTypeface(PriceUtils.getPriceTypeface());
        tvRemainPay.setTypeface(PriceUtils.getPriceTypeface());
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The id defaults to -1 when the bundle lacks it, and it is still requested.
            long id = bundle.getLong("payDetailInfo", -1);
            boolean infoType = bundle.getBoolean("infoType", false);
            // Set before the loads below so each one picks the matching endpoint.
            presenter.setInfoType(infoType);

            presenter.loadDetail(id);
        }

        // Requested even when there are no arguments.
        presenter.loadFilters();
    }

    @Override
    public void showFilters(Map<String, String> filters) {
        this.filters = filters;
        // Sets the label only if the detail is already here; otherwise it stays blank until
        // showDetail.
        tvType.setText(getTypeName());
    }

    @Override
    public void showDetail(PayDetailInfo.WallDetail detail) {
        if (detail == null) {
            return;
        }
        this.detail = detail;

        // A positive amount gets the first label; null, zero or negative amounts get the second.
        String pay_in_out = (detail.changes != null && detail.changes > 0) ? "收入" : "支出";

        //支付类型
        tvType.setText(getTypeName());
        tvPay_in_out.setText(pay_in_out);
        if (null != detail.changes) {
            // Shows the amount without its sign, because the direction is in tvPay_in_out.
            // Example: -12 is shown as 12.
            tvPay.setText(PriceUtils.toPriceText(PriceUtils.formatPrice(Math.abs(detail.changes), true)));
        }

        if (null != detail.order) {
            tvSerialNumber.setText(detail.order.orderNum);
            tvPayMethod.setText(DiscountPriceUtils.getPayMethodName(detail.order.payType));
        } else {
            // With no order, the pay-method and order-number rows are hidden.
            llPay.setVisibility(View.GONE);
            llOrderNum.setVisibility(View.GONE);
        }

        tvTime.setText(DateUtils.formatDateTime(detail.createTime));
        // A negative balance gets a "- " prefix before its absolute value. Example: -3 shows as "-
        // " followed by the formatted 3.
        String pre = detail.result < 0 ? "- " : "";
        tvRemainPay.setText(pre + PriceUtils.toPriceText(PriceUtils.formatPrice(Math.abs(detail.result), true)));
        tvRemark.setText(detail.note);

        // An entry with type 1 and bizType 6 gets a fixed pay-method text in place of the order's.
        if (detail.type == 1 && detail.bizType == 6) {
            tvPayMethod.setText("系统支付");
        }

        // Runs last, so in infoType mode this text replaces whatever the checks above set.
        if (presenter.isInfoType()) {
            tvPayMethod.setText("商超易贝");
        }
    }

    @Override
    public void showList(RspSearchInfo<PayDetailResp> info, boolean isLoadMore) {

    }

    @Override
    public void showLoadError(boolean isLoadMore) {

    }

    private String getTypeName() {
        if (filters == null || detail == null) {
            return "";
        };
        // infoType decides which key of the detail is looked up, the same way the list adapter
        // does it.
        String type = detail.getType(presenter.isInfoType());
        String name = filters.get(type);
        return TextUtils.isEmpty(name) ? "未知费用" : name;
    }
}
