/*
 * Shows a buyer's refund detail for one order id, which comes from the launching intent and is
 * kept across recreation and new intents. registerReceiverAndLoad starts the first load;
 * showDetail then picks a fragment by order type and status and swaps it into the container.
 * Reloads use the same stored id: a push notification with message type 16, a successful cancel,
 * or a new intent each trigger one. onNewIntent and registerReceiverAndLoad both dereference
 * presenter, so createPresenter must have run before them.
 */
package com.zalletia.hobay.function.me.refund.entity.buy;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tanpinhui.R;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.response.refund.RspRefundDetailInfo;
import com.zalletia.hobay.event.RxBus;
import com.zalletia.hobay.function.main.HomeActivity;
import com.zalletia.hobay.function.me.refund.entity.buy.status.PendingSellerHandleFragment;
import com.zalletia.hobay.function.me.refund.entity.buy.status.RefundNoReturnFragment;
import com.zalletia.hobay.function.me.refund.entity.buy.status.RefundProcessingFragment;
import com.zalletia.hobay.function.me.refund.entity.buy.status.RefundFailedDetailFragment;
import com.zalletia.hobay.function.me.refund.entity.buy.status.RefundSuccessDetailFragment;
import com.zalletia.hobay.function.me.refund.entity.buy.status.ReturnShippedDetailFragment;
import com.zalletia.hobay.function.me.refund.entity.buy.status.SellerRefusedRefundFragment;
import com.zalletia.hobay.function.me.refund.entity.buy.status.SellerRefusedReturnFragment;
import com.zalletia.hobay.function.me.refund.service.detail.status.ServiceRefundFragment;
import com.zalletia.hobay.function.me.refund.service.detail.status.ServiceRefundAuditFragment;
import com.zalletia.hobay.function.me.refund.service.detail.status.ServiceRefundRefusedFragment;
import com.zalletia.hobay.function.me.refund.service.detail.status.ServiceRefundDefaultFragment;
import com.zalletia.hobay.utils.FastClickUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

/**
 * 买家-退款详情
 */
public class BuyRefundDetailActivity extends BaseActivity implements RefundDetailContract.View2 {

    /**
     * A null id starts nothing. The id is stored under "order_id", the key that initData,
     * onNewIntent and the saved state all read.
     */
    public static void start(Activity activity, Long id) {
        if (id == null) return;
        Intent intent = new Intent(activity, BuyRefundDetailActivity.class);
        intent.putExtra("order_id", id);
        activity.startActivity(intent);
    }

    public static final String EXTRA_REFUND_INFO = "args_refund_info";
    /**
     * Set to -1 when the launching intent lacks the extra, and that value is passed to loadDetail
     * unchanged.
     */
    private long orderId;
    private BuyRefundDetailPresenter presenter;

    @BindView(R.id.tv_center)
    TextView mTvCenter;

    @Override
    public int getLayoutId() {
        return com.zalletia.hobay.R.layout.act_refund_detail;
    }

    @Override
    public void initInjector() {

    }

    @Override
    public BasePresenter createPresenter() {
        // attachView runs before the presenter is returned, so the view is in place before any
        // request can call back into showDetail.
        presenter = new BuyRefundDetailPresenter();
        presenter.attachView(this);
        return presenter;
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the id lets reloads after recreation ask for the same order.
        outState.putLong("order_id",orderId);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        orderId = savedInstanceState.getLong("order_id");
    }

    @Override
    public void initData() {
        mTvCenter.setText(com.zalletia.hobay.R.string.refund_detail);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra yields -1, the same sentinel that onNewIntent treats as "no id
            // given".
            orderId = intent.getLongExtra("order_id", -1);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        long newOrderId = intent.getLongExtra("order_id", -1);
        // A new intent with an order id of 42 reloads order 42. One without the extra reads -1 and
        // keeps the current id, so the page still refreshes.
        orderId = newOrderId == -1 ? orderId : newOrderId;
        presenter.loadDetail(orderId);
    }

    @Override
    protected void registerEvents() {
        registerReceiverAndLoad();
    }

    @Override
    public void registerReceiverAndLoad() {
        //注册接收 监听推送消息
        IntentFilter filter = new IntentFilter();
        // Only NOTIFICATION_RECEIVED is acted on by MyReceiver; the other actions are matched but
        // then ignored.
        filter.addAction("cn.jpush.android.intent.REGISTRATION");
        filter.addAction("cn.jpush.android.intent.MESSAGE_RECEIVED");
        filter.addAction("cn.jpush.android.intent.NOTIFICATION_RECEIVED");
        filter.addAction("cn.jpush.android.intent.NOTIFICATION_OPENED");
        filter.addAction("cn.jpush.android.intent.NOTIFICATION_CLICK_ACTION");
        filter.addAction("cn.jpush.android.intent.CONNECTION");
        filter.addCategory("com.zalletia.hobay");
        // Stored in a field so onDestroy can unregister it. The method reference ties the receiver
        // to this activity until then.
        receiver = new MyReceiver(this::onTypeReceived);
        registerReceiver(receiver, filter);
        // The first load happens only after the receiver is registered.
        presenter.loadDetail(orderId);
    }

    private void onTypeReceived(int type) {
        // Only message type 16 matters. It posts event 14 with true on RxBus, the same signal that
        // onCancelSuccess sends, and then reloads the detail.
        if (type == 16) {
            RxBus.getInstance().post(14, true);
            presenter.loadDetail(orderId);//退款详情页面刷新
        }
    }

    private MyReceiver receiver;

    @Override
    protected void onDestroy() {
        // Covers destruction before registerEvents ever ran, when no receiver exists to
        // unregister.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Rapid repeat taps on back are ignored.
        if (FastClickUtils.getInstance().isFastClick()) return;
        onBackPressed();
    }

    @Override
    public void showDetail(RspRefundDetailInfo.RefundApplyDetail r) {
        BaseRefundDetailFragment<BuyRefundDetailPresenter> fragment;
        // Order types 3 and 2 use the service fragments, while 1 and any other value go by status
        // alone. For example, orderType 2 with status -1 gives ServiceRefundRefusedFragment, and
        // orderType 7 with status 2 gives RefundSuccessDetailFragment.
        switch (r.orderType) {
            case 3:
                fragment = createFragmentForOrderType3(r);
                break;
            case 2:
                fragment = createFragmentForOrderType2(r);
                break;
            case 1:
            default:
                fragment = createFragmentByStatus(r);
        }

        Bundle args = new Bundle();
        args.putParcelable(EXTRA_REFUND_INFO, r);
        // The user type is fixed at 101 for every fragment this activity shows.
        args.putInt("args_user_type", 101);
        fragment.setArguments(args);
        // The fragment gets the activity's own presenter, so its calls go through the same view
        // callbacks.
        fragment.setPresenter(presenter);

        // Each load replaces the previous fragment under the same tag, and nothing is added to the
        // back stack, so back leaves the activity rather than an older state.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, fragment, BaseRefundDetailFragment.class.getName())
                .commit();
    }

    private BaseRefundDetailFragment<BuyRefundDetailPresenter> createFragmentByStatus(RspRefundDetailInfo.RefundApplyDetail r) {
        BaseRefundDetailFragment<BuyRefundDetailPresenter> fragment;
        // Status 1 splits on type: type 2 gives PendingSellerHandleFragment and any other type
        // gives RefundNoReturnFragment. An unlisted status, such as 9, falls back to
        // ReturnShippedDetailFragment.
        switch (r.status) {
            case -1:
                fragment = new SellerRefusedRefundFragment();
                break;
            case 1:
                if (r.type == 2) {
                    fragment = new PendingSellerHandleFragment();
                } else {
                    fragment = new RefundNoReturnFragment();
                }
                break;
            case 2:
                fragment = new RefundSuccessDetailFragment();
                break;
            case 3:
                fragment = new RefundFailedDetailFragment();
                break;
            case 4:
                fragment = new RefundProcessingFragment();
                break;
            case 5:
                fragment = new ReturnShippedDetailFragment();
                break;
            case 6:
                fragment = new SellerRefusedReturnFragment();
                break;
            default:
                fragment = new ReturnShippedDetailFragment();
        }
        return fragment;
    }

    private BaseRefundDetailFragment<BuyRefundDetailPresenter> createFragmentForOrderType3(RspRefundDetailInfo.RefundApplyDetail r) {
        BaseRefundDetailFragment<BuyRefundDetailPresenter> fragment;
        // This is the same status mapping as for order type 2; any unlisted status falls back to
        // the audit fragment.
        switch (r.status) {
            case 1:
                fragment = new ServiceRefundAuditFragment();
                break;
            case 2:
                fragment = new ServiceRefundDefaultFragment();
                break;
            case -1:
                fragment = new ServiceRefundRefusedFragment();
                break;
            case 3:
                fragment = new ServiceRefundFragment();
                break;
            default:
                fragment = new ServiceRefundAuditFragment();
        }
        return fragment;
    }

    private BaseRefundDetailFragment<BuyRefundDetailPresenter> createFragmentForOrderType2(RspRefundDetailInfo.RefundApplyDetail r) {
        BaseRefundDetailFragment<BuyRefundDetailPresenter> fragment;
        switch (r.status) {
            case 1:
                fragment = new ServiceRefundAuditFragment();
                break;
            case 2:
                fragment = new ServiceRefundDefaultFragment();
                break;
            case 3:
                fragment = new ServiceRefundFragment();
                break;
            case -1:
                fragment = new ServiceRefundRefusedFragment();
                break;
            default:
                fragment = new ServiceRefundAuditFragment();
        }
        return fragment;
    }

    @Override
    public void onCancelSuccess() {
        RxBus.getInstance().post(14, true);
        presenter.loadDetail(orderId);
    }

    /**
     * The receiver uses this callback to hand over the parsed message type without knowing the
     * activity.
     */
    public interface MessageListener {
        void onReceive(int messageType);
    }

    /**
     * It is static, so it holds no implicit activity reference; it reaches the activity only
     * through its listener.
     */
    public static class MyReceiver extends BroadcastReceiver {
        private MessageListener listener;

        public MyReceiver(MessageListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            Bundle bundle = intent.getExtras();
            String action = intent.getAction();

            // A notification without extras opens HomeActivity. FLAG_ACTIVITY_NEW_TASK is added
            // because the receiver's context need not be an activity.
            if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(action)) {

                if (bundle == null) {
                    Intent main = new Intent(context, HomeActivity.class);
                    main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(main);
                } else {
                    int type;
                    try {
                        // The extra is a JSON object whose messageJson field is a string holding a
                        // second JSON object. For example, {"messageJson":"{\"type\":16}"} yields
                        // type 16.
                        String extraString = bundle.getString("cn.jpush.android.EXTRA");
                        JsonParser jsonParser = new JsonParser();
                        JsonObject jsonElement = jsonParser.parse(extraString).getAsJsonObject();
                        String messageBody = jsonElement.get("messageJson").getAsString();
                        // An empty message body stops here without notifying the listener.
                        if (TextUtils.isEmpty(messageBody)) {
                            return;
                        }
                        JsonObject messageBodyJsonObj = jsonParser.parse(messageBody).getAsJsonObject();
                        JsonPrimitive asJsonPrimitive = messageBodyJsonObj.getAsJsonPrimitive("type");
                        // If the body has no type field, no callback is made.
                        if (asJsonPrimitive == null) {
                            return;
                        }
                        type = asJsonPrimitive.getAsInt();
                    } catch (RuntimeException e) {
                        // A missing or malformed extra is ignored.
                        return;
                    }
                    // The listener is called only after the type parsed cleanly, outside the try,
                    // so exceptions thrown by the listener are not swallowed by the catch.
                    if (listener != null) {
                        listener.onReceive(type);
                    }
                }

            }
        }
    }
}
