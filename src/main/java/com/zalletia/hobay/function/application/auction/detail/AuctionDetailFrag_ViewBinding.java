/*
 * Binds the auction detail fragment's views. The constructor looks up each required view in the
 * source layout, stores it in a field of the fragment, and wires three clickable views to the
 * fragment's onViewClicked. unbind reverses this by clearing the fragment's fields and detaching
 * the listeners. It must run once, after construction, and a second call throws.
 */
package com.zalletia.hobay.function.application.auction.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tanpinhui.R;

import com.zalletia.hobay.base.refresh.RefreshView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class AuctionDetailFrag_ViewBinding implements Unbinder {
    /**
     * Holds the fragment only between construction and unbind, and also serves as the flag that
     * tells unbind whether the bindings are still live.
     */
    private AuctionDetailFrag target;

    private View viewIncludeShop;
    private View viewTvAsk;
    private View viewRlApply;

    /**
     * Every lookup here is required: if the source layout lacks an id, or the view found there is
     * not of the requested class, Butterknife throws an IllegalStateException whose message
     * includes the quoted description. The fragment therefore never ends up with only part of its
     * fields filled.
     */
    public AuctionDetailFrag_ViewBinding(final AuctionDetailFrag target, View source) {
        this.target = target;

        target.vpProductImgs = Utils.findRequiredViewAsType(source, R.id.vp_product_imgs, "field 'vpProductImgs'", ViewPager.class);
        target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'tvIndicator'", TextView.class);
        target.rvNewbid = Utils.findRequiredViewAsType(source, R.id.rv_newbid, "field 'rvNewbid'", RecyclerView.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        // This id resolves through com.zalletia.hobay.R, not the imported cn.tanpinhui.R; the two R
        // classes are mixed throughout this constructor.
        target.tvCountdown = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_countdown, "field 'tvCountdown'",
                TextView.class);
        target.tvDay = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_day, "field 'tvDay'",
                TextView.class);
        target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'",
                TextView.class);
        target.tvMinute = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_minute, "field 'tvMinute'",
                TextView.class);
        target.tvDayTxt = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_day_txt, "field 'tvDayTxt'",
                TextView.class);
        target.tvHourTxt = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_hour_txt, "field 'tvHourTxt'",
                TextView.class);
        target.tvMinuteTxt = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_minute_txt, "field 'tvMinuteTxt'",
                TextView.class);
        target.tvEnd = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_end, "field 'tvEnd'",
                TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvApplernum = Utils.findRequiredViewAsType(source, R.id.tv_applernum, "field 'tvApplernum'", TextView.class);
        target.tvBrowsernum = Utils.findRequiredViewAsType(source, R.id.tv_browsernum, "field 'tvBrowsernum'", TextView.class);
        target.tvBeginbidPrice = Utils.findRequiredViewAsType(source, R.id.tv_beginbid_price, "field 'tvBeginbidPrice'", TextView.class);
        target.tvBailPrice = Utils.findRequiredViewAsType(source, R.id.tv_bail_price, "field 'tvBailPrice'", TextView.class);
        target.tvPriceRangeNum = Utils.findRequiredViewAsType(source, R.id.tv_price_range_num, "field 'tvPriceRangeNum'", TextView.class);
        // The field name differs from the id: tvMarketpriceNum receives the view with id
        // tv_beginprice, so a layout change must follow the id, not the field name.
        target.tvMarketpriceNum = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_beginprice, "field 'tvMarketpriceNum'", TextView.class);
        // Clickable views are looked up untyped and then cast, so one View can both fill the field
        // and take the listener; the local view variable is reused for each of the three clickable
        // views.
        View view = Utils.findRequiredView(source, com.zalletia.hobay.R.id.tv_ask, "field 'tvAsk' and method 'onViewClicked'");
        target.tvAsk = Utils.castView(view, com.zalletia.hobay.R.id.tv_ask, "field 'tvAsk'", TextView.class);
        viewTvAsk = view;
        // The debouncing listener suppresses rapid repeated clicks. Every listener in this class
        // forwards to the same onViewClicked, which must tell the views apart by the id of v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is the final constructor parameter captured here, so each listener keeps
                // a reference to the fragment until unbind detaches it.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, com.zalletia.hobay.R.id.rl_apply, "field 'rlApply' and method 'onViewClicked'");
        target.rlApply = Utils.castView(view, com.zalletia.hobay.R.id.rl_apply, "field 'rlApply'", RelativeLayout.class);
        viewRlApply = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvAmountguaranteedNum = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_amountguaranteed_num, "field 'tvAmountguaranteedNum'", TextView.class);
        // viewPic, line and viewPic2 are bound as plain View, so any view class in the layout
        // satisfies them.
        target.viewPic = Utils.findRequiredView(source, com.zalletia.hobay.R.id.view_pic, "field 'viewPic'");
        target.tvNewbidTxt = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_newbid_txt, "field 'tvNewbidTxt'", TextView.class);
        target.tvActing = Utils.findRequiredViewAsType(source, R.id.tv_acting, "field 'tvActing'", TextView.class);
        target.prAuctionTimer = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.pr_auction_timer, "field 'prAuctionTimer'",
                PercentRelativeLayout.class);
        // The view carrying the include_bottom id is cast to PercentRelativeLayout, so it must be
        // that class or a subclass, or construction throws.
        target.prIncludeBottom = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.include_bottom, "field 'prIncludeBottom'", PercentRelativeLayout.class);
        target.tvEndtip = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_endtip, "field 'tvEndtip'",
                TextView.class);
        target.llTimer = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.ll_timer, "field 'llTimer'",
                LinearLayout.class);
        target.tvBottomEndtip = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_bottom_endtip, "field 'tvBottomEndtip'", TextView.class);
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        // tvBegintime is filled from the tv_duration id, not from an id named after a begin time.
        target.tvBegintime = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_duration, "field 'tvBegintime'",
                TextView.class);
        target.tvEndtime = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.tv_endtime, "field 'tvEndtime'",
                TextView.class);
        target.tvManager = Utils.findRequiredViewAsType(source, R.id.tv_manager, "field 'tvManager'",
                TextView.class);
        target.tvShopname = Utils.findRequiredViewAsType(source, R.id.tv_shopname, "field 'tvShopname'",
                TextView.class);
        target.tvAuditStatus = Utils.findRequiredViewAsType(source, R.id.tv_audit_status, "field 'tvAuditStatus'",
                TextView.class);
        target.tvPriceTxt = Utils.findRequiredViewAsType(source, R.id.tv_price_txt, "field 'tvPriceTxt'",
                TextView.class);
        target.ivShopicon = Utils.findRequiredViewAsType(source, R.id.iv_shopicon, "field 'ivShopicon'",
                ImageView.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.viewPic2 = Utils.findRequiredView(source, com.zalletia.hobay.R.id.view_pic2, "field 'viewPic2'");
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'",
                RefreshView.class);
        target.appbar = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.appbar, "field 'appbar'",
                AppBarLayout.class);


        // The description names only the method because no fragment field receives this view, so
        // viewIncludeShop is its sole holder in this class.
        view = Utils.findRequiredView(source, com.zalletia.hobay.R.id.include_shop, "method 'onViewClicked'");
        viewIncludeShop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local first lets the method clear this.target before touching the fragment,
        // so a second unbind hits the null check and throws instead of clearing again.
        AuctionDetailFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the fragment's references to the discarded view tree; after
        // unbind these fields read as null.
        target.vpProductImgs = null;
        target.tvIndicator = null;
        target.rvNewbid = null;
        target.tab = null;
        target.vp = null;
        target.tvCountdown = null;
        target.tvDay = null;
        target.tvHour = null;
        target.tvMinute = null;
        target.tvDayTxt = null;
        target.tvHourTxt = null;
        target.tvMinuteTxt = null;
        target.tvEnd = null;
        target.tvTitle = null;
        target.tvPrice = null;
        target.tvApplernum = null;
        target.tvBrowsernum = null;
        target.tvBeginbidPrice = null;
        target.tvBailPrice = null;
        target.tvPriceRangeNum = null;
        target.tvMarketpriceNum = null;
        target.tvAsk = null;
        target.rlApply = null;
        target.tvAmountguaranteedNum = null;
        target.viewPic = null;
        target.tvNewbidTxt = null;
        target.tvActing = null;
        target.prAuctionTimer = null;
        target.prIncludeBottom = null;
        target.tvEndtip = null;
        target.llTimer = null;
        target.tvBottomEndtip = null;
        target.rlBottom = null;
        target.tvBegintime = null;
        target.tvEndtime = null;
        target.tvManager = null;
        target.tvShopname = null;
        target.tvAuditStatus = null;
        target.tvPriceTxt = null;
        target.ivShopicon = null;
        target.line = null;
        target.viewPic2 = null;
        target.refreshLayout = null;
        target.appbar = null;

        // Detaching matters because each anonymous listener captures the fragment; otherwise a
        // click could still reach onViewClicked on a fragment whose fields are null. These three
        // fields are non-null here because the constructor either set them or threw.
        viewTvAsk.setOnClickListener(null);
        viewTvAsk = null;
        viewRlApply.setOnClickListener(null);
        viewRlApply = null;
        viewIncludeShop.setOnClickListener(null);
        viewIncludeShop = null;
    }
}
