/*
 * Drives the bidding screen for one online auction. The presenter loads the auction detail, and
 * the fragment derives from it the current price and the next bid, which is the current price, or
 * the opening price when there is no bid yet, plus one price step. It then compares the clock with
 * beginTime and endTime to choose the ended, upcoming or ongoing state. Presenter replies come
 * back through the view callbacks and update the views and the shared fields detail, currentPrice,
 * myPrice, priceStep and targetTime. A second-based or minute-based countdown timer fills the time
 * boxes and reloads the detail when it finishes, so each reload decides the state and the timer
 * again.
 */
package com.zalletia.hobay.function.application.auction.hall;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.auction.detail.AuctionDetailResp;
import com.zalletia.hobay.data.response.auction.detail.FiveAuctionOlBids;
import com.zalletia.hobay.data.response.auction.hall.BidpriceResp;
import com.zalletia.hobay.data.response.auction.hall.ObtainResultResp;
import com.zalletia.hobay.data.response.auction.hall.OfferLeadResp;
import com.zalletia.hobay.utils.DateUtils.DiffDate;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.dialog.select.TipDialog;
import com.zalletia.hobay.function.application.auction.detail.AuctionDetailFrag;
import com.zalletia.hobay.function.me.order2.detail.zero.entity.buy.HaggleBuyEntityOrderDetailActivity;
import com.zalletia.hobay.utils.AddressUtils;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.PriceUtils;
import com.zalletia.hobay.utils.SpanTextBuilder;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the auction hall view for its presenter, handles back presses for the host activity and
 * receives ticks from both countdown timers.
 */
public class AuctionHallFrag extends BaseFragment implements CommonActivity.BackPressHandler, AuctionHallContract.AuctionHallView, MinuteCountDownTimer.MinuteTickListener, SecondCountDownTimer.SecondTickListener {
    public static final int REQUEST_CODE = 101;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.tv_endtime)
    TextView tvEndtime;
    @BindView(R.id.tv_countdown)
    TextView tvCountdown;
    @BindView(R.id.ll_timer)
    LinearLayout llTimer;
    @BindView(R.id.pr_auction_timer)
    PercentRelativeLayout prAuctionTimer;
    @BindView(R.id.iv_subtract)
    ImageView ivSubtract;
    @BindView(R.id.tv_myprice_tip)
    TextView tvMypriceTip;
    @BindView(R.id.tv_myprice)
    TextView tvMyprice;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.btn_bid)
    Button btnBid;
    @BindView(R.id.iv_subtract_click)
    ImageView ivSubtractClick;
    @BindView(R.id.iv_add_click)
    ImageView ivAddClick;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_acting)
    TextView tvActing;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.view_pic)
    View viewPic;
    @BindView(R.id.iv_product)
    ImageView ivProduct;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rv_newbid)
    RecyclerView rvNewbid;
    @BindView(R.id.tv_endtip)
    TextView tvEndtip;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_beginprice)
    TextView tvBeginPrice;
    /**
     * Auction id read from the arguments and passed to every presenter request.
     */
    long infoId;


    /**
     * Highest bid as reported by the server; 0 means nobody has bid yet, and the opening price
     * detail.price is used in its place.
     */
    private double currentPrice;
    /**
     * Amount the next bid submits; a detail load or a bid reply sets it back to one step above the
     * base, and the plus and minus buttons adjust it.
     */
    private double myPrice = 0.0;
    private AuctionNewbidAdapter bidAdapter;

    protected AuctionHallPresenterImpl presenter;

    @Override
    public int getLayoutId() {
        return R.layout.frag_auction_hall;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // Without arguments no detail request is made and infoId stays 0.
        if (bundle != null) {
            infoId = bundle.getLong("infoId");
            // fromHall stays true when the argument is absent, so the return button then finishes
            // without opening the detail page.
            fromHall = bundle.getBoolean("infoType", true);
            loadDetail(true);
        }
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Marks this load as a manual pull, so that an ended auction does not fetch its
                // result again during the pull.
                userRefreshing = true;
                loadDetail(false);
            }
        });
        initAdapter();
    }

    @Override
    public BasePresenter createPresenter() {
        // The view is attached before the presenter is returned, so every callback reaches this
        // fragment.
        presenter = new AuctionHallPresenterImpl();
        presenter.attachView(this);
        return presenter;
    }

    private void initAdapter() {
        // The adapter starts with no data; showBids fills it once bids arrive.
        bidAdapter = new AuctionNewbidAdapter(null, getContext());
        rvNewbid.setAdapter(bidAdapter);
        rvNewbid.setLayoutManager(new LinearLayoutManager(activity));
    }


    private void showBids(List<FiveAuctionOlBids> bids) {
        // A null or empty list changes nothing, so rows and the picture from an earlier load stay
        // visible.
        if (bids != null && bids.size() > 0) {
            rvNewbid.setVisibility(View.VISIBLE);
            viewPic.setVisibility(View.VISIBLE);
            bidAdapter.setNewData(bids);
        }
    }

    /**
     * -1:已经结束 0: 即将开始 1：正在进行
     */
    private void setAuctionState(int state) {
        // Accepts -1, 0 or 1, and any other value leaves the views untouched; the ended and
        // ongoing branches read detail, so detail must already be set.
        switch (state) {
            case -1://已经结束
                prAuctionTimer.setVisibility(View.VISIBLE);
                prAuctionTimer.setBackgroundResource(R.drawable.ic_auction_detail_timered);

                tvEndtip.setVisibility(View.VISIBLE);
                llTimer.setVisibility(View.GONE);
                tvCountdown.setTextColor(getResources().getColor(R.color.color_aaaaaa));
                tvEnd.setTextColor(getResources().getColor(R.color.color_aaaaaa));
                tvPrice.setTextColor(getResources().getColor(R.color.color_aaaaaa));
                tvPriceTxt.setTextColor(getResources().getColor(R.color.color_aaaaaa));
                tvActing.setText("已结束");

                // The tip line gives the end time in short form, while tvEndtime below uses the
                // full format.
                tvEndtip.setText(String.format("%s  结束", DateUtils.formatShortDateTime(detail.endTime)));
                ivAddClick.setClickable(false);
                ivSubtractClick.setClickable(false);

                tvEndtimeTxt.setText("竞拍结束时间");
                tvEndtime.setText(DateUtils.formatDateTime(detail.endTime));

                // Ending greys out and disables the bid button as well as both price steppers.
                btnBid.setBackgroundResource(R.color.color_cecfd4);
                btnBid.setClickable(false);
                btnBid.setText("拍卖已结束");

                ivAddClick.setClickable(false);
                ivSubtractClick.setClickable(false);
                break;
            case 0://即将开始
                prAuctionTimer.setVisibility(View.VISIBLE);
                prAuctionTimer.setBackgroundResource(R.drawable.ic_auction_detail_timerprev);

                // Upcoming uses the blue scheme and hides the recent-bid list, since no bids can
                // exist before the start.
                tvHour.setBackgroundResource(R.color.color_41aaec);
                tvMinute.setBackgroundResource(R.color.color_41aaec);
                tvDay.setBackgroundResource(R.color.color_41aaec);
                tvCountdown.setTextColor(getResources().getColor(R.color.color_41aaec));
                tvEnd.setTextColor(getResources().getColor(R.color.color_41aaec));
                tvPrice.setTextColor(getResources().getColor(R.color.color_41aaec));
                tvPriceTxt.setTextColor(getResources().getColor(R.color.color_41aaec));
                rvNewbid.setVisibility(View.GONE);
                viewPic.setVisibility(View.GONE);

                tvActing.setText("即将开始");
                tvEnd.setText("开始");
                tvEndtimeTxt.setText("竞拍开始时间");
                tvEndtime.setText(DateUtils.formatDateTime(detail.beginTime));

                // Bidding and price adjustment stay disabled until the auction begins.
                btnBid.setClickable(false);
                btnBid.setBackgroundResource(R.color.color_cecfd4);
                ivAddClick.setClickable(false);
                ivSubtractClick.setClickable(false);
                break;
            case 1://正在进行
                prAuctionTimer.setVisibility(View.VISIBLE);
                prAuctionTimer.setBackgroundResource(R.drawable.ic_auction_detail_timering);

                tvHour.setBackgroundResource(R.color.color_ff4b00);
                tvMinute.setBackgroundResource(R.color.color_ff4b00);
                tvDay.setBackgroundResource(R.color.color_ff4b00);
                tvCountdown.setTextColor(getResources().getColor(R.color.color_ff4b00));
                tvEnd.setTextColor(getResources().getColor(R.color.color_ff4b00));
                tvPrice.setTextColor(getResources().getColor(R.color.color_ff4b00));
                tvPriceTxt.setTextColor(getResources().getColor(R.color.color_ff4b00));

                tvActing.setText("正在进行");

                tvEndtimeTxt.setText("竞拍结束时间");
                tvEndtime.setText(DateUtils.formatDateTime(detail.endTime));
                tvEnd.setText("结束");
                // The button's colour and text are not set here; showOfferLead sets them once the
                // lead check for state 1 returns.
                btnBid.setClickable(true);

                ivAddClick.setClickable(true);
                ivSubtractClick.setClickable(true);
                break;
        }
    }

    @OnClick({R.id.ll_returnDetail, R.id.btn_bid, R.id.iv_subtract_click, R.id.iv_add_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bid:
                // Repeated taps within the fast-click window are dropped, so one press sends one
                // lead check.
                if (FastClickUtils.getInstance().isFastClick()) {
                    return;
                }
                if (detail != null) {
                    // Checked against the device clock, so a tap after endTime only shows a toast
                    // and sends no request.
                    if (System.currentTimeMillis() > detail.endTime) {
                        ToastUtils.show("亲，您来晚了，拍卖结束了~");
                        return;
                    }
                }
                // State 0 sends the reply into the STATE_UPCOMING branch of showOfferLead, which
                // either asks for confirmation or submits myPrice at once.
                presenter.loadOfferLead(infoId, 0, false);
                break;
            case R.id.iv_add_click:
                // There is no upper bound; with myPrice 110 and step 10, one tap gives 120.
                myPrice = myPrice + priceStep;
                updateMyPrice();
                break;
            case R.id.iv_subtract_click:
                // The bid never drops below currentPrice plus one step. With currentPrice 100 and
                // step 10, 120 goes to 110, but 110 stays put because 110 - 20 < 100. currentPrice
                // is 0 before any bid, so the opening price is the base then.
                double basePrice = (currentPrice == 0 && detail != null) ? detail.price : currentPrice;
                if (myPrice - (priceStep * 2) >= basePrice) {
                    myPrice = myPrice - (priceStep);
                    updateMyPrice();
                }
                break;

            case R.id.ll_returnDetail:
                // Opened from outside the hall, the detail page starts first; in both cases the
                // activity then finishes with RESULT_OK.
                if (!fromHall) {
                    Bundle param = new Bundle();
                    param.putLong("infoId", infoId);
                    startFragment(super.getString(R.string.auction_detail), AuctionDetailFrag.class, param);
                }
                activity.setResult(Activity.RESULT_OK);
                finishActivity();
                break;
        }
    }

    private void updateMyPrice() {
        // The amount box and the tip sentence always show the same formatted myPrice.
        tvMyprice.setText(AddressUtils.formatAmount(myPrice));
        tvMypriceTip.setText(String.format("您将出价%s易贝", AddressUtils.formatAmount(myPrice)));
    }

    @Override
    public void showBidPrice(BidpriceResp resp) {
        if (resp == null) {
            return;
        }
        // The bid reply also triggers a fresh detail load, and showAuctionDetail sets currentPrice
        // and myPrice again when it arrives.
        loadDetail(true);
        currentPrice = resp.currentPrice;
        tvPrice.setTypeface(PriceUtils.getPriceTypeface());
        // Falls back to the opening price when the reply reports 0, and reads detail from the
        // earlier load.
        String realPrice = PriceUtils.formatPriceText(AddressUtils.formatAmount(currentPrice == 0 ? detail.price : currentPrice));
        tvPrice.setText(AddressUtils.sizeSpan(realPrice, 2, -1, 22, getContext()));


        // The next bid is one step above the new price; with a reply of 150 and step 10, myPrice
        // becomes 160.
        myPrice = resp.currentPrice;
        myPrice += priceStep;
        updateMyPrice();

        SpannableStringBuilder span = null;
        // An outbid attempt shows the current price in a dialog, and confirming it reloads the
        // detail; the button is greyed with the in-progress label.
        if ("failure".equals(resp.status)) {
            span = SpanTextBuilder.create(getContext(), "出价过低,请重新出价\n")
                    .append("当前价格").setProportion(0.8f).setForegroundColor(getResources().getColor(R.color.color_aaaaaa))
                    .append("  ")
                    .append(PriceUtils.formatPriceText(PriceUtils.formatPrice(currentPrice)))
                    .setProportion(0.8f).setForegroundColor(getResources().getColor(R.color.color_ff4b00))
                    .build();
            TipDialog dialog = new TipDialog(activity);
            dialog.setConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadDetail(false);
                }
            });
            dialog.setDialogTitle(span)
                    .setConfirmText("确定").show();
            btnBid.setBackgroundResource(R.color.color_cecfd4);
            btnBid.setTextColor(Color.WHITE);
            btnBid.setText("正在进行");
        } else if ("success".equals(resp.status)) {
            btnBid.setBackgroundResource(R.color.color_cecfd4);
            btnBid.setTextColor(getResources().getColor(R.color.color_ff4b00));
            btnBid.setText("正在领先中");
        }
    }

    @Override
    public void showObtainResult(ObtainResultResp resp) {
        if (resp == null) {
            return;
        }
        // Any non-null result marks the auction as ended and stops later ended-state loads from
        // asking for the result again.
        setAuctionState(-1);
        canAutoRefresh = false;
        SpannableStringBuilder span = null;
        if ("success".equals(resp.state)) {
            // The order request ends in onCountdownEnd, which stores orderId; the dialog's button
            // opens the order only once that id is known, otherwise the tap does nothing.
            presenter.loadOrderDetail(resp.highestBidId);
            span = SpanTextBuilder.create(getContext(), "恭喜！竞拍成功！\n")
                    .append("成交价格").setProportion(0.8f).setForegroundColor(getResources().getColor(R.color.color_aaaaaa))
                    .append("  ")
                    .append(PriceUtils.formatPriceText(PriceUtils.formatPrice(resp.finalPrice)))
                    .setProportion(0.8f).setForegroundColor(getResources().getColor(R.color.color_ff4b00))
                    .build();
            TipDialog dialog = new TipDialog(activity);
            dialog.setConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (orderId != -1) {
                        onCountdownStart(orderId);
                    }
                }
            });
            dialog.setDialogTitle(span)
                    .setConfirmText("查看订单").show();
        } else if ("failure".equals(resp.state)) {
            // A lost auction shows the final price with only a close button.
            span = SpanTextBuilder.create(getContext(), "抱歉，竞价失败了\n")
                    .append("最终价格").setProportion(0.8f).setForegroundColor(getResources().getColor(R.color.color_aaaaaa))
                    .append("  ")
                    .append(PriceUtils.formatPriceText(PriceUtils.formatPrice(resp.finalPrice)))
                    .setProportion(0.8f).setForegroundColor(getResources().getColor(R.color.color_ff4b00))
                    .build();
            TipDialog dialog = new TipDialog(activity);
            dialog.setDialogTitle(span)
                    .setConfirmText("关闭").show();
        }
    }

    /**
     * True from a manual pull until the detail or an error arrives; onAuctionEnded reads it.
     */
    private boolean userRefreshing = false;

    @Override
    public void showError(String msg) {
        // Stops the spinner and clears the manual-pull flag, so later loads can fetch the result
        // again.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
            userRefreshing = false;
        }
        ToastUtils.show(msg);
    }

    @Override
    public void showNewbids(ArrayList<FiveAuctionOlBids> data) {
        // The spinner is stopped even when the data is null.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        if (data == null) {
            return;
        }
        showBids(data);
    }

    /**
     * Bid increment taken from detail.scope on each detail load; every plus, minus and reset moves
     * by this amount.
     */
    double priceStep;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_day_txt)
    TextView tvDayTxt;
    @BindView(R.id.tv_hour_txt)
    TextView tvHourTxt;
    @BindView(R.id.tv_minute_txt)
    TextView tvMinuteTxt;
    @BindView(R.id.tv_price_txt)
    TextView tvPriceTxt;
    @BindView(R.id.tv_endtime_txt)
    TextView tvEndtimeTxt;

    @Override
    public void showAuctionDetail(AuctionDetailResp detail) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        if (detail == null) {
            return;
        }
        // The detail is kept so the state switch, the bid button and the lead check can read its
        // times and prices.
        this.detail = detail;
        this.priceStep = this.detail.scope;

        currentPrice = this.detail.currentPrice;
        // With currentPrice 0, price 100 and scope 10 myPrice becomes 110; with currentPrice 130
        // it becomes 140.
        myPrice = this.currentPrice == 0 ? this.detail.price : this.currentPrice;
        myPrice += priceStep;

        tvTitle.setText(this.detail.name);
        String realPrice = PriceUtils.formatPriceText(AddressUtils.formatAmount(currentPrice == 0 ? this.detail.price : currentPrice));
        tvPrice.setTypeface(PriceUtils.getPriceTypeface());
        tvPrice.setText(AddressUtils.sizeSpan(realPrice, 2, -1, 22, getContext()));

        // Only the first product image is shown.
        if (this.detail.auctionOlProductImages != null && this.detail.auctionOlProductImages.size() > 0) {
            ImageLoader.loadImage(ivProduct, detail.auctionOlProductImages.get(0).imgUrl);
        }
        updateMyPrice();

        PriceUtils.showPrice(detail.price, tvBeginPrice);
        tvDuration.setText(DateUtils.formatTimeRange(detail.beginTime, detail.endTime));

        // Only times strictly after endTime count as ended and only times strictly before
        // beginTime as upcoming, so both boundaries count as ongoing.
        long current = System.currentTimeMillis();
        if (current > this.detail.endTime) { // 已经结束
            onAuctionEnded();
        } else if (current < this.detail.beginTime) { // 即将开始
            startUpcomingCountdown(current);
        } else { // 进行中
            startOngoingCountdown(current);
        }
        // Cleared here, so a manual pull holds back the result fetch for this one load only.
        userRefreshing = false;
    }


    /**
     * 进行中
     */
    private void startOngoingCountdown(long current) {
        // Counts down to the end, asks for the lead with state 1 to style the bid button, and
        // loads the recent bids.
        setAuctionState(1);
        targetTime = detail.endTime;
        presenter.loadOfferLead(infoId, 1, false);
        presenter.loadNewbids(infoId, false);
        remainingMillis = (detail.endTime - current);
        // Within one day a second timer runs the full remaining time; any earlier one is cancelled
        // first so two timers never drive the same boxes, and under one second left none starts.
        if (DateUtils.isWithinOneDay(current, targetTime)) {
            if (remainingMillis >= 1000) {
                cancelSecondTimer();
                secondTimer = new SecondCountDownTimer(remainingMillis, this);
                secondTimer.start();
            }
        } else {
            // The minute timer runs until one day before the target. Its finish reloads the
            // detail, and that reload decides again which timer should run. With 3 days left it
            // runs for 2 days. If remaining time is one day or less in this branch, no timer
            // starts.
            if (remainingMillis > 24 * 60 * 60 * 1000L) {
                remainingMillis = remainingMillis - 24 * 60 * 60 * 1000L;
                cancelDayTimer();
                dayTimer = new MinuteCountDownTimer(remainingMillis, this);
                dayTimer.start();
            }
        }
    }

    /**
     * Milliseconds left until targetTime; it is shortened by one day before a minute timer starts.
     */
    private long remainingMillis;

    /**
     * The end or start time being counted to; the tick callbacks measure from the clock to this
     * value.
     */
    long targetTime;

    /**
     * 即将开始
     */
    private void startUpcomingCountdown(long current) {
        // Counts down to the start; unlike the ongoing state it requests no bids and no lead
        // check.
        setAuctionState(0);
        targetTime = detail.beginTime;
        remainingMillis = (detail.beginTime - current);
        if (DateUtils.isWithinOneDay(current, targetTime)) {
            if (remainingMillis >= 1000) {
                cancelSecondTimer();
                secondTimer = new SecondCountDownTimer(remainingMillis, this);
                secondTimer.start();
            }
        } else {
            // Same one-day offset as the ongoing countdown, measured to beginTime instead.
            if (remainingMillis > 24 * 60 * 60 * 1000L) {
                remainingMillis = remainingMillis - 24 * 60 * 60 * 1000L;
                cancelDayTimer();
                dayTimer = new MinuteCountDownTimer(remainingMillis, this);
                dayTimer.start();
            }
        }
    }

    /**
     * 如果已经结束
     */
    private void onAuctionEnded() {
        // An ended auction always loads its recent bids, but asks for the result only outside a
        // manual pull and only until a result has arrived.
        presenter.loadNewbids(infoId, false);
        if (!userRefreshing) {
            if (canAutoRefresh) {
                presenter.obtainResult(infoId);
            }
        }

    }

    /**
     * Turned off by showObtainResult, so a result dialog appears at most once per fragment.
     */
    private boolean canAutoRefresh = true;
    /**
     * These match the state passed to loadOfferLead: 1 from startOngoingCountdown and 0 from the
     * bid button.
     */
    private static final int STATE_UPCOMING = 0;
    private static final int STATE_ONGOING = 1;

    @Override
    public void showOfferLead(OfferLeadResp resp, int state) {
        if (resp == null) {
            return;
        }
        SpannableStringBuilder span = null;
        // The ongoing check only restyles the bid button and opens no dialog.
        if (STATE_ONGOING == state) {
            if ("success".equals(resp.state)) {
                btnBid.setBackgroundResource(R.color.color_cecfd4);
                btnBid.setTextColor(getResources().getColor(R.color.color_ff4b00));
                btnBid.setText("正在领先中");
            } else {
                // When not leading, the colour follows the clock against detail's times; with
                // detail null only the text colour changes.
                if (detail != null && detail.beginTime <= System.currentTimeMillis() && detail.endTime >= System.currentTimeMillis()) {
                    btnBid.setBackgroundResource(R.color.color_ff4b00);
                    btnBid.setText("立即出价");
                } else if (detail != null && detail.beginTime > System.currentTimeMillis()) {
                    btnBid.setBackgroundResource(R.color.color_41aaec);
                    btnBid.setText("立即出价");
                } else if (detail != null && detail.endTime < System.currentTimeMillis()) {
                    btnBid.setBackgroundResource(R.color.color_aaaaaa);
                    btnBid.setText("拍卖已结束");
                }
                btnBid.setTextColor(Color.WHITE);
            }
        } else if (STATE_UPCOMING == state) {
            // A bidder who already leads must confirm the new amount, where cancel reloads the
            // detail; one who does not lead bids at once with myPrice.
            if ("success".equals(resp.state)) {
                span = SpanTextBuilder.create(getContext(), "出价领先中，是否继续出价？\n")
                        .append("您的出价").setProportion(0.8f).setForegroundColor(getResources().getColor(R.color.color_aaaaaa))
                        .append("  ")
                        .append(PriceUtils.formatPriceText(PriceUtils.formatPrice(myPrice)))
                        .setProportion(0.8f).setForegroundColor(getResources().getColor(R.color.color_ff4b00))
                        .build();
                new SelectDialog(activity, true, true)
                        .setDialogTitle(span)
                        .setLeftText("取消").setRightText("确定")
                        .setLeftClickListener(v -> {
                            reloadDetail(v);
                        })
                        .setRightClickListener(v -> {
                            submitBid(v);
                        }).show();
            } else {
                presenter.submitBid(infoId, myPrice);
            }
        }
    }

    private void reloadDetail(View v) {
        loadDetail(false);
    }

    private void submitBid(View v) {
        presenter.submitBid(infoId, myPrice);
    }

    /**
     * Stays -1 until onCountdownEnd delivers the order id.
     */
    private long orderId = -1;

    /**
     * Opens the order page for the given id; the success dialog also calls it directly with
     * orderId.
     */
    @Override
    public void onCountdownStart(long id) {
        HaggleBuyEntityOrderDetailActivity.start(activity, id);
    }

    @Override
    public void onCountdownEnd(long id) {
        orderId = id;
    }

    public void loadDetail(boolean refresh) {
        // The refresh flag is passed to the presenter unchanged.
        presenter.loadAuctionDetail(infoId, refresh);
    }

    @Override
    public void onDestroy() {
        // Both timers are cancelled so no tick or finish can update views or reload after
        // destruction.
        super.onDestroy();
        cancelSecondTimer();
        cancelDayTimer();
    }

    public void cancelSecondTimer() {
        // Setting the field to null makes repeated calls harmless and lets the start code replace
        // the timer.
        if (secondTimer != null) {
            secondTimer.cancel();
            secondTimer = null;
        }
    }

    private SecondCountDownTimer secondTimer;

    public void cancelDayTimer() {
        if (dayTimer != null) {
            dayTimer.cancel();
            dayTimer = null;
        }
    }

    private MinuteCountDownTimer dayTimer;

    AuctionDetailResp detail;

    private boolean fromHall = true;

    @Override
    public boolean onBackPressed() {
        // Back has the same effect as the return button without opening the detail page, and
        // returning true consumes the press.
        activity.setResult(Activity.RESULT_OK);
        finishActivity();
        return true;
    }

    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_minute)
    TextView tvMinute;
    /**
     * Time of the last reload made by the minute timer, used to limit those reloads.
     */
    long lastMinuteTick = 0;

    @Override
    public void onFinish3() {
        long now = System.currentTimeMillis();
        // Reloads at most once per 60 seconds; a second finish 30 seconds after the first is
        // ignored. The reload runs showAuctionDetail again, which with one day or less left starts
        // the second timer.
        if (now - lastMinuteTick >= 60 * 1000) {
            lastMinuteTick = now;
            loadDetail(true);
        }
    }

    @Override
    public void onTick3(long millisUntilFinished) {
        long now = System.currentTimeMillis();
        // The display is computed from the clock to targetTime rather than from
        // millisUntilFinished, because the minute timer ends a day before the target.
        if (targetTime >= now && tvDay != null && tvHour != null && tvMinute != null) {
            DiffDate duration = DateUtils.getDiffDate(now, targetTime);
            tvDay.setText(String.valueOf(duration.day));
            tvHour.setText(String.valueOf(duration.hour));
            tvMinute.setText(String.valueOf(duration.minute));

            tvDayTxt.setText("天");
            tvHourTxt.setText("时");
            tvMinuteTxt.setText("分");
        }
    }

    long lastSecondTick = 0;

    @Override
    public void onFinish2() {
        long now = System.currentTimeMillis();
        // Finishes less than a second apart cause only one reload; that reload then picks the next
        // state, for example ongoing once the start time passes.
        if (now - lastSecondTick >= 1000) {
            lastSecondTick = now;
            loadDetail(true);
            Log.i("onSecondTimerFinish", AddressUtils.concat(new Serializable[]{now, "-", lastSecondTick}));
        }
    }

    @Override
    public void onTick2(long millisUntilFinished) {
        long now = System.currentTimeMillis();
        if (targetTime >= now && tvDay != null && tvHour != null && tvMinute != null) {
            DiffDate duration = DateUtils.getDiffDate(now, targetTime);
            // The second timer reuses the day, hour and minute boxes for hours, minutes and
            // seconds and relabels their units to match.
            tvDay.setText(String.valueOf(duration.hour));
            tvHour.setText(String.valueOf(duration.minute));
            tvMinute.setText(String.valueOf(duration.second));

            tvDayTxt.setText("时");
            tvHourTxt.setText("分");
            tvMinuteTxt.setText("秒");
        }
    }
}
