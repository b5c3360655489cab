/*
 * Loads the seller's refund for one order and shows the state fragment that fits it. The order id
 * comes from the start intent, the SalesRefundDetail presenter loads the detail, and showDetail
 * swaps in a fragment chosen by order type and status. The page reloads on event 14 and after a
 * cancel.
 */
package com.zalletia.hobay.function.me.refund.entity.sales;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.response.refund.RspRefundDetailInfo;
import com.zalletia.hobay.event.RxBus;
import com.zalletia.hobay.function.me.refund.detail.SellerRefundConfirmFragment;
import com.zalletia.hobay.function.me.refund.detail.SellerRefundHandleFragment;
import com.zalletia.hobay.function.me.refund.entity.buy.BaseRefundDetailFragment;
import com.zalletia.hobay.function.me.refund.entity.buy.BuyRefundDetailActivity;
import com.zalletia.hobay.function.me.refund.entity.buy.RefundDetailContract;
import com.zalletia.hobay.function.me.refund.entity.buy.status.RefundFailedDetailFragment;
import com.zalletia.hobay.function.me.refund.entity.buy.status.RefundProcessingFragment;
import com.zalletia.hobay.function.me.refund.entity.buy.status.RefundSuccessDetailFragment;
import com.zalletia.hobay.function.me.refund.entity.sales.refunddetail.AgreeReturnAddressFragment;
import com.zalletia.hobay.function.me.refund.entity.sales.refunddetail.ConfirmReceiptRefundFragment;
import com.zalletia.hobay.function.me.refund.entity.sales.refunddetail.ReceiveGoodsRefundFragment;
import com.zalletia.hobay.function.me.refund.entity.sales.refunddetail.ReturnGoodsApplyFragment;
import com.zalletia.hobay.function.me.refund.entity.sales.refunddetail.SalesRefundDetailFragment;

/**
 * 卖家-退款详情: the refund of a sold order, with the part that fits its state and kind.
 */
public class SaleRefundDetailActivity extends BaseActivity implements RefundDetailContract.View2 {
    /**
     * Also handed to each state fragment, so their actions use the same presenter and view.
     */
    private final SalesRefundDetail presenter = new SalesRefundDetail();
    private long orderId;

    public static void start(Context context, long orderId) {
        context.startActivity(new Intent(context, SaleRefundDetailActivity.class).putExtra("order_id", orderId));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_refund_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void initView() {
        // -1 when the intent has no order id.
        orderId = getIntent().getLongExtra("order_id", -1);
        ((TextView) findViewById(R.id.tv_center)).setText(R.string.refund_detail);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void registerEvents() {
        registerReceiverAndLoad();
    }

    @Override
    public void registerReceiverAndLoad() {
        // Subscribes before the first load, so event 14 posted by the apply, refusal or agree
        // flows reloads the page.
        addSubscription(RxBus.newBuilderWithCode(14).onNext(o -> loadData()).create());
        loadData();
    }

    @Override
    public void loadData() {
        presenter.loadRefundDetail(orderId);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void showDetail(RspRefundDetailInfo.RefundApplyDetail r) {
        // Order type 1 is goods, with the wider set of states; every other type uses the card and
        // service set.
        BaseRefundDetailFragment fragment = r.orderType == 1 ? goodsFragment(r) : serviceFragment(r);
        Bundle args = new Bundle();
        args.putParcelable(BuyRefundDetailActivity.EXTRA_REFUND_INFO, r);
        // Each state fragment reads the detail and the user type from these arguments.
        args.putInt(BaseRefundDetailFragment.ARG_USER_TYPE, BaseRefundDetailFragment.BUYER_TYPE);
        fragment.setArguments(args);
        fragment.setPresenter(presenter);
        // replace drops the previous state fragment; a load can finish after the state is saved,
        // where commit() would throw, so commitAllowingStateLoss is used.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, fragment, BaseRefundDetailFragment.class.getName())
                .commitAllowingStateLoss();
    }

    /**
     * Goods: a refund before shipping (type 1) or a return (type 2) to answer, the goods coming
     * back, then the end.
     */
    private static BaseRefundDetailFragment<?> goodsFragment(RspRefundDetailInfo.RefundApplyDetail r) {
        // E.g. status 1 with type 2 asks the seller about a return, and status 1 otherwise about a
        // refund; -1 splits the same way; any status not listed, such as 3, falls to the failed
        // fragment.
        switch (r.status) {
            case 1: return r.type == 2 ? new ReturnGoodsApplyFragment() : new SalesRefundDetailFragment();
            case 4: return new RefundProcessingFragment();
            case 5: return new ReceiveGoodsRefundFragment();
            case 6: return new AgreeReturnAddressFragment();
            case -1: return r.type == 2 ? new ConfirmReceiptRefundFragment() : new SellerRefundConfirmFragment();
            case 2: return new RefundSuccessDetailFragment();
            default: return new RefundFailedDetailFragment();
        }
    }

    /**
     * Cards and services: a refund to agree to or refuse, and after a refusal still to agree to.
     */
    private static BaseRefundDetailFragment<?> serviceFragment(RspRefundDetailInfo.RefundApplyDetail r) {
        // E.g. status 1 opens the agree-or-refuse fragment and -1 the confirm fragment after a
        // refusal; unlisted statuses show the failed fragment.
        switch (r.status) {
            case 1: return new SellerRefundHandleFragment();
            case -1: return new SellerRefundConfirmFragment();
            case 2: return new RefundSuccessDetailFragment();
            default: return new RefundFailedDetailFragment();
        }
    }

    @Override
    public void onCancelSuccess() {
        // Reloads so the fragment matches the new state.
        loadData();
    }
}
