/*
 * Binds the auction hall fragment's fields to views in the inflated layout and routes clicks on
 * four views to the fragment's single onViewClicked method. The constructor looks up each required
 * view by id, casts it to the field's type and assigns it onto the target. For clickable views it
 * also keeps the view here so unbind can detach the listener later. unbind reverses all of this
 * once. After that, the fragment's view fields are null, and a second call fails. Every lookup in
 * the constructor must succeed, or binding stops with an error.
 */
package com.zalletia.hobay.function.application.auction.hall;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

public class AuctionHallFrag_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeat unbind is detected.
     */
    private AuctionHallFrag target;

    /**
     * These views are kept only so unbind can remove their click listeners. The fragment's own
     * fields are nulled separately.
     */
    private View btnBidView;
    private View ivAddClickView;
    private View ivSubtractClickView;
    private View llReturnDetailView;

    /**
     * Runs as soon as the layout exists. The first id that is missing from source, or that has the
     * wrong view type, throws, and the fields after it stay unset.
     */
    public AuctionHallFrag_ViewBinding(final AuctionHallFrag target, View source) {
        this.target = target;

        // The quoted string only names the field in the error message that is raised when the view
        // is missing or has the wrong type.
        target.rvNewbid = Utils.findRequiredViewAsType(source, R.id.rv_newbid, "field 'rvNewbid'", RecyclerView.class);
        target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvCountdown = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
        target.tvDay = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_day, "field 'tvDay'", TextView.class);
        target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
        target.tvMinute = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_minute, "field 'tvMinute'", TextView.class);
        target.tvDayTxt = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_day_txt, "field 'tvDayTxt'", TextView.class);
        target.tvHourTxt = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_hour_txt, "field 'tvHourTxt'", TextView.class);
        target.tvMinuteTxt = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_minute_txt, "field 'tvMinuteTxt'", TextView.class);
        target.tvEnd = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_end, "field 'tvEnd'", TextView.class);
        target.ivSubtract = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.iv_subtract, "field 'ivSubtract'", ImageView.class);
        target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
        target.tvMyprice = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_myprice, "field 'tvMyprice'", TextView.class);
        target.tvMypriceTip = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_myprice_tip, "field 'tvMypriceTip'", TextView.class);
        View view;
        // For clickable views the lookup and the cast are split, so the same View can be stored,
        // cast onto the field and given a listener.
        view = Utils.findRequiredView(source, com.zalletia.hobay.R.id.btn_bid, "field 'btnBid' and method 'onViewClicked'");
        target.btnBid = Utils.castView(view, com.zalletia.hobay.R.id.btn_bid, "field 'btnBid'", Button.class);
        btnBidView = view;
        // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a
        // fast double tap on bid should not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rl = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.rl, "field 'rl'", RelativeLayout.class);
        // Bound as a plain View, because only its presence or layout is used, not a typed API.
        target.viewPic = Utils.findRequiredView(source, com.zalletia.hobay.R.id.view_pic, "field 'viewPic'");
        target.tvBeginPrice = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_beginprice, "field 'tvBeginPrice'", TextView.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_duration, "field 'tvDuration'", TextView.class);
        target.tvEndtime = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_endtime, "field 'tvEndtime'", TextView.class);
        target.prAuctionTimer = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.pr_auction_timer, "field 'prAuctionTimer'", PercentRelativeLayout.class);
        target.tvActing = Utils.findRequiredViewAsType(source, R.id.tv_acting, "field 'tvActing'", TextView.class);
        target.tvEndtip = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_endtip, "field 'tvEndtip'", TextView.class);
        target.llTimer = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.ll_timer, "field 'llTimer'", LinearLayout.class);
        target.tvPriceTxt = Utils.findRequiredViewAsType(source, R.id.tv_price_txt, "field 'tvPriceTxt'", TextView.class);
        target.tvEndtimeTxt = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_endtime_txt, "field 'tvEndtimeTxt'", TextView.class);
        // The plus and minus images both share onViewClicked, so the fragment must branch on the
        // clicked view's id.
        view = Utils.findRequiredView(source, com.zalletia.hobay.R.id.iv_add_click, "field 'ivAddClick' and method 'onViewClicked'");
        target.ivAddClick = Utils.castView(view, com.zalletia.hobay.R.id.iv_add_click, "field 'ivAddClick'", ImageView.class);
        ivAddClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.zalletia.hobay.R.id.iv_subtract_click, "field 'ivSubtractClick' and method 'onViewClicked'");
        target.ivSubtractClick = Utils.castView(view, com.zalletia.hobay.R.id.iv_subtract_click, "field 'ivSubtractClick'", ImageView.class);
        ivSubtractClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        // This view has no field on the fragment. It is bound only for its click, so this class
        // keeps the sole reference to it.
        view = Utils.findRequiredView(source, com.zalletia.hobay.R.id.ll_returnDetail, "method 'onViewClicked'");
        llReturnDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared first. A second call then sees
        // null and throws, instead of nulling fields twice.
        AuctionHallFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor assigned is nulled, so the fragment holds no views once its
        // layout is gone.
        target.rvNewbid = null;
        target.ivProduct = null;
        target.tvTitle = null;
        target.tvPrice = null;
        target.tvCountdown = null;
        target.tvDay = null;
        target.tvHour = null;
        target.tvMinute = null;
        target.tvDayTxt = null;
        target.tvHourTxt = null;
        target.tvMinuteTxt = null;
        target.tvEnd = null;
        target.ivSubtract = null;
        target.ivAdd = null;
        target.tvMyprice = null;
        target.tvMypriceTip = null;
        target.btnBid = null;
        target.rl = null;
        target.viewPic = null;
        target.tvBeginPrice = null;
        target.tvDuration = null;
        target.tvEndtime = null;
        target.prAuctionTimer = null;
        target.tvActing = null;
        target.tvEndtip = null;
        target.llTimer = null;
        target.tvPriceTxt = null;
        target.tvEndtimeTxt = null;
        target.ivAddClick = null;
        target.ivSubtractClick = null;
        target.refreshLayout = null;

        // Listeners are removed before the references are dropped. A view that outlives the
        // binding can then no longer call back into the fragment.
        btnBidView.setOnClickListener(null);
        btnBidView = null;
        ivAddClickView.setOnClickListener(null);
        ivAddClickView = null;
        ivSubtractClickView.setOnClickListener(null);
        ivSubtractClickView = null;
        llReturnDetailView.setOnClickListener(null);
        llReturnDetailView = null;
    }
}
