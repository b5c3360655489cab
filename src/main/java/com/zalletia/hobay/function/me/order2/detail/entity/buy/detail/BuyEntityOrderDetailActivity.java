/*
 * Shows one buyer order. It loads the detail through the presenter, using the order id from the
 * intent, and binds it into a header holder, a product list and a footer holder. Up to four bottom
 * buttons get labels and actions from orderStatus. Button, header and footer clicks all go through
 * onViewClicked, which drops rapid repeat taps and needs orderDetail to be loaded before it acts.
 * Paying, cancelling, refunding, confirming receipt with a payment password and extending receipt
 * are handed to the presenter or to other screens. Presenter callbacks then toast, reload, or post
 * RxBus event 14 and finish; the screen reloads itself whenever event 14 arrives.
 */
package com.zalletia.hobay.function.me.order2.detail.entity.buy.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.pay.PaySuccessBean;
import com.zalletia.hobay.data.response.order.OrdersDetailBean;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.event.RxBus;
import com.zalletia.hobay.flutter.FlutterBoostActKT;
import com.zalletia.hobay.flutter.FlutterLocationBridge;
import com.zalletia.hobay.function.application.auction.detail.AuctionDetailFrag;
import com.zalletia.hobay.function.chat2.ChatAct;
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct;
import com.zalletia.hobay.function.me.commentary.publish.PublishCommentaryFragment;
import com.zalletia.hobay.function.me.order2.DiscountPriceUtils;
import com.zalletia.hobay.function.me.order2.detail.entity.BaseOrderDetailActivity;
import com.zalletia.hobay.function.me.order2.detail.entity.BaseOrderDetailFootHolder;
import com.zalletia.hobay.function.me.order2.detail.entity.BaseOrderDetailHeadHolder;
import com.zalletia.hobay.function.me.order2.detail.entity.OrderDetailProductAdapter;
import com.zalletia.hobay.function.me.refund.entity.buy.BuyRefundDetailActivity;
import com.zalletia.hobay.function.me.refund.entity.buy.apply.RefundApplyAct;
import com.zalletia.hobay.function.pay.cash.PayBean;
import com.zalletia.hobay.function.pay.cbp.CBPPayActKT;
import com.zalletia.hobay.function.shop2.ShopHomeAct;
import com.zalletia.hobay.function.shoppingcart.PayOrderSuccessFragment;
import com.zalletia.hobay.function.webview.WebViewActKT;
import com.zalletia.hobay.utils.AddressUtils;
import com.zalletia.hobay.utils.EncryptUtils;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.KeyboardUtils;
import com.zalletia.hobay.utils.LoginUtils;
import com.zalletia.hobay.utils.PriceUtils;
import com.zalletia.hobay.utils.SpHelper;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.UserManager;
import com.zalletia.hobay.view.PayPasswordEditText;

import kotlin.Unit;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 购买订单详情
 */
public class BuyEntityOrderDetailActivity extends BaseOrderDetailActivity implements BuyEntityOrderDetailContract.DetailView {

    /**
     * Despite the web_view id, this is the RecyclerView that holds the header, the product rows
     * and the footer.
     */
    @BindView(R.id.web_view)
    RecyclerView mRecyclerView;
    @BindView(cn.tanpinhui.R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.btn_container)
    ConstraintLayout mBtnContainer;
    @BindView(R.id.btn_detail_first)
    Button mBtnDetailFirst;
    @BindView(R.id.btn_detail_second)
    Button mBtnDetailSecond;
    @BindView(R.id.btn_detail_third)
    Button mBtnDetailThird;
    @BindView(R.id.btn_detail_fourth)
    Button mBtnDetailFourth;

    private BaseOrderDetailHeadHolder headHolder;           // 头部
    private BaseOrderDetailFootHolder footHolder;           // 尾部

    private OrderDetailProductAdapter productAdapter;       // 商品列表适配器
    private BuyEntityOrderDetailPresenter presenter;
    /**
     * The last loaded detail, null until showOrderDetail receives data; click handlers check it
     * before acting.
     */
    private OrdersDetailBean orderDetail;
    private String orderNum;
    /**
     * Set only when the swap-order payment page is opened, so that onStart reloads the detail once
     * on return.
     */
    private boolean refreshOnResume = false;             // 返回时刷新页面.

    /**
     * FLAG_ACTIVITY_NEW_TASK is added only when the app has no open activities, because Android
     * requires it when no existing task can host the new activity.
     */
    public static void start(Context context, long orderId) {
        Intent intent = new Intent(context, BuyEntityOrderDetailActivity.class);
        if (App.getInstance().getActivities().isEmpty()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("order_id", orderId);
        context.startActivity(intent);
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new BuyEntityOrderDetailPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initData() {
        // orderId is inherited from the base activity; it is -1 when the intent has no "order_id"
        // extra.
        orderId = getIntent().getLongExtra("order_id", -1);
        mTvCenter.setText(R.string.order_detail);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // 商品列表
        productAdapter = new OrderDetailProductAdapter(null);
        productAdapter.setOnItemClickListener(this::onProductItemClick);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(productAdapter);

        // 头部和尾部
        initHeader();
        initFooter();
    }

    /**
     * 商品列表点击
     */
    private void onProductItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof OrderDetailProductAdapter) {
            OrderDetailProductAdapter detailAdapter = (OrderDetailProductAdapter) adapter;
            OrdersDetailBean.OrdersDetailsForShowsBean item = detailAdapter.getItem(position);
            if (item == null) return;

            // Swap orders open the product page with the stock id as well. Auction orders open the
            // auction fragment keyed by "infoId". Every other case, including a still-null
            // orderDetail, opens the product page by product id alone.
            if (orderDetail != null && orderDetail.isSwap()) {
                ProductDetailAct.start(this, item.productId, item.productStockId);
            } else if (orderDetail != null && orderDetail.isAuction()) {
                // 拍卖订单
                Bundle bundle = new Bundle();
                bundle.putLong("infoId", item.productId);
                openFragment(getString(R.string.auction_detail), AuctionDetailFrag.class, bundle);
            } else if (orderDetail != null && orderDetail.isTgthr()) {
                ProductDetailAct.start(this, item.productId);
            }  else {
                ProductDetailAct.start(this, item.productId);
            }
        }
    }

    /**
     * 初始化商品头部
     */
    private void initHeader() {
        // Header clicks are routed into onViewClicked, so they share its fast-click guard and its
        // null checks.
        headHolder = new BuyEntityOrderDetailHeadHolder(mRecyclerView, this::onViewClicked);
        productAdapter.addHeaderView(headHolder.rootView);
    }

    /**
     * 初始化商品尾部
     */
    private void initFooter() {
        footHolder = new BuyEntityOrderDetailFootHolder(mRecyclerView, this::onViewClicked);
        // The footer's extra button contacts customer service; it does not retry loading.
        footHolder.setExtraClickListener(this::onRetryClick);

        productAdapter.addFooterView(footHolder.rootView);
    }

    /**
     * 尾部额外按钮点击
     */
    private void onRetryClick(View v) {
        presenter.contactCustomerService();
    }

    @Override
    public void loadData() {
        loadDetail();
    }

    @Override
    public void loadDetail() {
        // Every load in this class passes 1 as the second argument.
        presenter.getOrderDetail(orderId, 1);
    }

    @Override
    protected void subscribeRefreshEvent() {
        // Event code 14 is also posted by this screen after a cancel, after confirming receipt and
        // when the header countdown ends; each event re-fetches the detail.
        addDisposable(RxBus.newBuilderWithCode(14)
                .onNext(this::onReloadRequest)
                .create());
    }

    private void onReloadRequest(Object ignored) throws Exception {
        loadDetail();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (refreshOnResume) {
            // The flag is cleared after the reload, so returning again does not reload a second
            // time.
            loadDetail();
            refreshOnResume = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Each holder is unbound only if it was created; this happens before super.onDestroy.
        if (headHolder != null) {
            headHolder.unbind();
        }
        if (footHolder != null) {
            footHolder.unbind();
        }
        super.onDestroy();
    }

    @OnClick({cn.tanpinhui.R.id.iv_back,
            R.id.btn_detail_first, R.id.btn_detail_second, R.id.btn_detail_third, R.id.btn_detail_fourth})
    public void onViewClicked(View view) {
        // The fast-click guard covers every id, the back button included.
        if (FastClickUtils.getInstance().isFastClick()) return;
        switch (view.getId()) {
            case cn.tanpinhui.R.id.iv_back: {
                onBackPressed();
                break;
            }
            // 进入商家店铺
            case cn.tanpinhui.R.id.tv_company_name: {
                if (isNullWithToast(orderDetail)) return;
                ShopHomeAct.start(this, orderDetail.sellerUserId);
                break;
            }
            // 联系卖家
            case cn.tanpinhui.R.id.tv_contact_seller: {
                if (isNullWithToast(orderDetail)) return;
                ChatAct.start(this, String.valueOf(orderDetail.sellerUserId));
                break;
            }
            // 拨打卖家电话
            case cn.tanpinhui.R.id.tv_give_a_call: {
                if (isNullWithToast(orderDetail)) return;
                // Before payment only a toast is shown. After payment, a non-empty virtual field
                // on the first product sends the buyer to customer service; otherwise ACTION_DIAL
                // opens the dialer with the seller's number filled in.
                if (orderDetail.payed()) {
                    String sellerPhone = orderDetail.sellerPhone;
                    if (!TextUtils.isEmpty(orderDetail.ordersDetailsForShows.get(0).virtual)) {
                        presenter.contactCustomerService();
                    } else {
                        Intent callPhoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + sellerPhone));
                        startActivity(callPhoneIntent);
                    }
                } else {
                    ToastUtils.show("老板，付款后才可以联系卖家哦~");
                }
                break;
            }
            // 物流信息
            case R.id.tv_logistics_info: {
                if (isNullWithToast(orderDetail)) return;
                WebViewActKT.start(context, AddressUtils.getDeliveryUrl(orderDetail),  getString(R.string.message_delivery));
                break;
            }
            case R.id.btn_detail_first: {
                if (isNullWithToast(orderDetail)) return;
                onPayClick();
                break;
            }
            case R.id.btn_detail_second: {
                if (isNullWithToast(orderDetail)) return;
                onSecondButtonClick();
                break;
            }
            case R.id.btn_detail_third: {
                if (isNullWithToast(orderDetail)) return;
                applyRefundAgain();
                break;
            }
            case R.id.btn_detail_fourth: {
                if (isNullWithToast(orderDetail)) return;
                onDelayReceiveClick();
                break;
            }
        }
    }

    /**
     * 点击第一个按钮
     */
    private void onPayClick() {
        // Only statuses 1, 2 and 3 do anything; any other status ignores the click.
        if (orderDetail == null) return;
        switch (orderDetail.orderStatus) {
            // 待付款
            case 1:
                // Swap orders pay in a Flutter page keyed by the order id and reload on return.
                // Other orders build a PayBean and open the payment page, whose success callback
                // is onPaySuccess.
                if (orderDetail.isSwap()) {
                    refreshOnResume = true;
                    HashMap<String, String> map = new HashMap<>();
                    map.put("orderId", String.valueOf(orderDetail.id));
                    FlutterBoostActKT.start(this, FlutterLocationBridge.Companion.swapOrderPayRoute(), map);
                } else {
                    // The same value is written again in onPaySuccess, after payment completes.
                    SpHelper.getInstance().put("payProductType", 1); // 变为普通购买订单
                    orderNum = orderDetail.orderNum;
                    PayBean bean = new PayBean();
                    bean.totalAmount = orderDetail.payAmount;
                    bean.tradeNum = orderDetail.tradeNum;
                    // A null sepcial is passed as product type 0.
                    bean.productType = orderDetail.sepcial == null ? 0 : orderDetail.sepcial;
                    if (orderDetail.smallCoupon != null) {
                        bean.couponPrice = orderDetail.smallCoupon.amount;
                    }
                    // For example, an orderQty of 3 gives "共3件商品".
                    bean.goodsDesc = String.format(Locale.CHINA, "共%d件商品", orderDetail.orderQty);

                    // 打开支付选择页
                    CBPPayActKT.start(this, bean, this::onPaySuccess);
                }
                break;
            // 发货提醒
            case 2: presenter.remindDelivery(orderDetail.id, orderDetail.sellerUserId, orderDetail.orderNum); break;
            // 确认收货
            case 3:
                // Confirming receipt needs a logged-in user, who must enter the payment password;
                // anyone else is sent to the login flow.
                if (UserManager.getInstance().isLogin()) {
                    showPayPasswordDialog(orderDetail);
                } else {
                    LoginUtils.toLogin(this);
                }
                break;
        }
    }

    /**
     * This is a Kotlin callback from the payment page. It opens the success page and finishes this
     * screen, and it returns null where the function type expects Unit.
     */
    private Unit onPaySuccess(PaySuccessBean paySuccessBean) {
        SpHelper.getInstance().put("payProductType", 1); // 变为普通购买订单
        PayOrderSuccessFragment.start(this, paySuccessBean);
        finish();
        return null;
    }

    /**
     * 点击第二个按钮
     */
    private void onSecondButtonClick() {
        OrdersDetailBean order = orderDetail;
        if (order == null) return;
        switch (order.orderStatus) {
            // 待付款 -> 取消订单
            case 1: {
                // Auction orders only get a toast. Any other order gets a confirmation dialog
                // whose right button calls cancelOrder.
                if (orderDetail.isAuction()) {
                    ToastUtils.show("拍卖订单不能取消");
                    return;
                }

                new SelectDialog(this)
                        .setDialogTitleRes(R.string.confirm_cancel_order)
                        .setLeftTextRes(R.string.cancel)
                        .setRightTextRes(R.string.confirm)
                        .setRightClickListener(this::cancelOrder)
                        .show();
                break;
            }
            // 待发货 -> 申请退款
            case 2: {
                // The refund amount is payAmount when there is no small coupon; otherwise
                // payAmount and the coupon amount are passed to PriceUtils.subtract. This path
                // passes 1 as the refund type, while the third button passes 2.
                Double sum = order.smallCoupon == null ?
                        order.payAmount.doubleValue() :
                        PriceUtils.subtract(order.payAmount.doubleValue(), order.smallCoupon.amount);
                RefundApplyAct.start(
                        this,
                        orderId,
                        sum,
                        order.payType,
                        1,
                        order.sepcial);
                break;
            }
            // 查看物流
            case 3: WebViewActKT.start(context, AddressUtils.getDeliveryUrl(orderDetail), getString(R.string.message_delivery)); break;
            // 去评价
            case 4: {
                // Auction orders cannot be evaluated. The evaluation fragment receives the order
                // id and the seller's shop id.
                if (orderDetail.isAuction()) {
                    ToastUtils.show("拍卖商品不能评价");
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putLong("orderId", orderDetail.id);
                bundle.putLong("storeId", orderDetail.sellerShopId);
                openFragment(getString(R.string.comment), PublishCommentaryFragment.class, bundle);
                break;
            }
            // 查看退款
            case 5:
            // Statuses 5, 20 and 30 all open the refund detail for this order id.
            case 20:
            case 30:
                BuyRefundDetailActivity.start(this, orderId);
                break;
        }
    }

    /**
     * 点击取消
     */
    private void cancelOrder(View ignored) {
        presenter.cancelOrder(orderId);
    }

    private void applyRefund() {
        if (orderDetail == null) {
            ToastUtils.show("获取数据失败, 请重试");
            return;
        }
        Double sum = orderDetail.smallCoupon == null ?
                orderDetail.payAmount.doubleValue() :
                PriceUtils.subtract(orderDetail.payAmount.doubleValue(), orderDetail.smallCoupon.amount);
        RefundApplyAct.start(
                this,
                orderId,
                sum,
                orderDetail.payType,
                2,
                orderDetail.sepcial);
    }

    /**
     * This is the third button's action. It uses the same amount rule as the second button's
     * refund but passes 2 as the refund type.
     */
    private void applyRefundAgain() {
        if (orderDetail == null) {
            ToastUtils.show("获取数据失败, 请重试");
            return;
        }
        Double sum = orderDetail.smallCoupon == null ?
                orderDetail.payAmount.doubleValue() :
                PriceUtils.subtract(orderDetail.payAmount.doubleValue(), orderDetail.smallCoupon.amount);
        RefundApplyAct.start(
                this,
                orderId,
                sum,
                orderDetail.payType,
                2,
                orderDetail.sepcial);
    }

    /**
     * 点击延长收货
     */
    private void onDelayReceiveClick() {
        // 是否已延长过
        if (isDelayedOnce()) {
            // No right-button listener is set here, so confirming this dialog sends no request.
            new SelectDialog(this)
                    .setDialogTitleRes(R.string.already_delay_receive_you_can_not_receive)
                    .setLeftTextRes(R.string.cancel)
                    .setRightTextRes(R.string.confirm)
                    .show();
        } else {
            // Only this branch wires the confirm button to delayReceive.
            new SelectDialog(this)
                    .setDialogTitleRes(R.string.sour_to_delay_receive)
                    .setSubtitleRes(R.string.you_can_delay_once_time_is_seven_day)
                    .setLeftTextRes(R.string.cancel)
                    .setRightTextRes(R.string.confirm)
                    .setRightClickListener(this::delayReceive)
                    .show();
        }
    }

    /**
     * 延长收货接口
     */
    private void delayReceive(View v) {
        // On success the presenter calls onDelaySuccess, which reloads the detail.
        presenter.extendReceive(orderId, 1);
    }

    /**
     * 检查是否延长过收货.
     */
    private boolean isDelayedOnce() {
        // Only the first flow with status 6 decides the result: a delay of 1 or more means receipt
        // was already extended. If no such flow exists, the result is false. orderDetail must be
        // non-null here; onViewClicked checks this before reaching this method.
        for (OrdersDetailBean.OrderDataInfo flow : orderDetail.orderFlows) {
            if (flow.status == 6) {
                return flow.delay >= 1; // delay 大于等于1, 表示延长过收货.
            }
        }
        return false;
    }

    /**
     * 订单自动收货的周期是否大于48小时
     */
    private boolean isMoreThan48Hours() {
        // 1000 * 60 * 60 * 24 * 2L = 172,800,000 ms. The L on the last factor makes the final
        // product a long.
        return headHolder.getAutoReceiveCountdown(orderDetail) > (1000 * 60 * 60 * 24 * 2L);
    }

    /**
     * 显示密码校验弹框
     */
    private void showPayPasswordDialog(OrdersDetailBean order) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_pas, null);
        // The dialog is shown first, and the password field is then looked up in the inflated
        // layout.
        AlertDialog dialog = builder.setView(view).show();
        dialog.setOnDismissListener(this::onPasswordDialogDismiss);

        PayPasswordEditText passwordEditText = view.findViewById(R.id.et_password);
        // When input completes, the dialog is dismissed, which hides the keyboard through the
        // dismiss listener. The password is then encrypted and sent with confirmReceive.
        passwordEditText.setInputEndListener(s -> payWithPassword(dialog, order, s));
        passwordEditText.requestFocus();

        // The call is posted so the keyboard is requested only after the dialog has laid out and
        // focused the field.
        passwordEditText.post(() -> BuyEntityOrderDetailActivity.this.showKeyboard(passwordEditText));
    }

    private void onPasswordDialogDismiss(DialogInterface dialog) {
        KeyboardUtils.hideKeyboard(this);
    }

    private void payWithPassword(AlertDialog dialog, OrdersDetailBean order, String s) {
        dialog.dismiss();
        presenter.confirmReceive(order.id, order.payType, order.sellerUserId, EncryptUtils.encrypt(s));
    }

    private void showKeyboard(PayPasswordEditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /**
     * 显示订单详情
     */
    @Override
    public void showOrderDetail(OrdersDetailBean bean) {
        // A null detail only triggers the base class's null toast; whatever is already shown stays
        // unchanged.
        if (bean == null) {
            isNullWithToast(productAdapter);
            return;
        }
        // This is set before setNewData so that the rows of a swap order bind in the plain,
        // undiscounted style.
        productAdapter.setHideDiscount(bean.isSwap());
        orderDetail = bean;

        // 自动收货 刷新
        if (orderDetail.orderStatus == 1
                || orderDetail.orderStatus == 3
                || orderDetail.orderStatus == 10) {
            headHolder.setTimeOverListener(BuyEntityOrderDetailActivity::markRefreshNeeded);
        }
        headHolder.bindOrder(orderDetail);

        footHolder.applySwapLayout(orderDetail);
        productAdapter.setNewData(orderDetail.ordersDetailsForShows); // 加载商品列表

        // Everything is hidden first, so statuses that updateButtons does not handle keep all
        // buttons hidden.
        setButtonsVisible(false, false, false, false, false);
        updateButtons(orderDetail);
    }

    /**
     * This is static, so the header's listener keeps no reference to the activity instance.
     */
    private static void markRefreshNeeded() {
        RxBus.getInstance().post(14, true);
    }

    private void updateButtons(OrdersDetailBean order) {
        switch (order.orderStatus) {
            // 待付款 -> 付款/取消订单
            case 1:
                // Swap orders hide the second button, so they can be paid but not cancelled here.
                setButtonsVisible(true, true, !orderDetail.isSwap(), false, false);
                mBtnDetailFirst.setText(R.string.go_to_pay);
                mBtnDetailSecond.setText(R.string.cancel_order);
                break;
            // 待发货 -> 提醒发货/申请退款
            case 2:
                setButtonsVisible(true, true, !orderDetail.isSwap(), false, false);
                mBtnDetailFirst.setText(R.string.remind_send_product);
                mBtnDetailSecond.setText(R.string.apply_to_refund);
                break;
            // 待收货 -> 确认收货/物流信息/申请退货/延长收货(普通订单)
            case 3:
                // Swap orders show only the first two buttons; other orders also get the refund
                // and extend-receipt buttons.
                setButtonsVisible(true, true, true, !orderDetail.isSwap(), !orderDetail.isSwap());
                mBtnDetailFirst.setText(R.string.confirm_receive_product);
                mBtnDetailSecond.setText(R.string.check_logistics);
                mBtnDetailThird.setText(R.string.apply_return_goods);
                mBtnDetailFourth.setText(R.string.extend_receive);
                break;
            // 评价
            case 4:
                boolean showComment = DiscountPriceUtils.isShowComment(orderDetail.updateTime, orderDetail.evaluation);
                // The container and the second button both follow isShowComment; the first button
                // stays hidden.
                setButtonsVisible(showComment, false, showComment, false, false);
                if (showComment) {
                    mBtnDetailSecond.setText(R.string.comment);
                }
                break;
            // 查看退款
            case 5:
                boolean showRefund = DiscountPriceUtils.isShowRefundState(orderDetail.cancelType);
                setButtonsVisible(showRefund, false, showRefund, false, false);
                // The label is set even when isShowRefundState hides the button.
                mBtnDetailSecond.setText(R.string.check_refund);
                break;
            // 查看退款
            case 20:
            case 30:
                setButtonsVisible(true, false, true, false, false);
                mBtnDetailSecond.setText(R.string.check_refund);
                break;
            // 不显示按钮
            case 40:
            case 10:
            case 50:
                setButtonsVisible(false, false, false, false, false);
                break;
        }
    }

    /**
     * 设置底部按钮是否显示.
     */
    private void setButtonsVisible(boolean container, boolean first, boolean second, boolean third, boolean fourth) {
        // The container's visibility is set apart from the buttons, so it can show with only the
        // second button visible.
        mBtnContainer.setVisibility(container ? View.VISIBLE : View.GONE);
        mBtnDetailFirst.setVisibility(first ? View.VISIBLE : View.GONE);
        mBtnDetailSecond.setVisibility(second ? View.VISIBLE : View.GONE);
        mBtnDetailThird.setVisibility(third ? View.VISIBLE : View.GONE);
        mBtnDetailFourth.setVisibility(fourth ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onShowError(String msg) {
        isNullWithToast(productAdapter);
    }

    @Override
    public void onDelayReceiveFailed() {
    }

    @Override
    public void onCancelSuccess(long orderId) {
        // Event 14 lets listening screens reload; this screen then finishes instead of showing the
        // cancelled order.
        RxBus.getInstance().post(14, true);
        finish();
    }

    @Override
    public void onCancelOrderFailed(String msg) {
    }

    @Override
    public void onRemindFailed(String msg) {
    }

    @Override
    public void onRemindSuccess() {
        ToastUtils.show(getString(R.string.remind_send_success));
    }

    @Override
    public void onReceiveSuccess() {
        // Same as a cancel: refresh listeners through event 14, then close this screen.
        RxBus.getInstance().post(14, true);
        finish();
    }

    @Override
    public void onServicePhoneEmpty() {
    }

    @Override
    public void onDelaySuccess() {
        ToastUtils.show("延长收货成功");
        // The detail is re-fetched so the header and the buttons reflect the extended receipt
        // period.
        presenter.getOrderDetail(orderId, 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_buy_order_detail;
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onConfirmReceiveFailed(String msg) {

    }

    @Override
    public void onPasswordVerifyFailed() {

    }
}
