/*
 * Shows one auction lot by id through AuctionDetailPresenter, which answers through showDetail,
 * showNewBids, showIsApplyer and showError. Each load sends three requests at once (detail, latest
 * bids and enrolment), and because they can return in any order, both showDetail and showIsApplyer
 * redraw the bottom label. The last detail is kept in a field that click handling, the bottom
 * label and the intro tab read. The intro page gets that detail either from showDetail or, if its
 * view is created later, from a lifecycle callback. A pull to refresh, a return from the deposit
 * or hall screen, or the bus event each lead to a reload or to the hall.
 */
package com.zalletia.hobay.function.application.auction.detail;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.refresh.RefreshView;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.auction.detail.AuctionDetailIsApplyer;
import com.zalletia.hobay.data.response.auction.detail.AuctionDetailResp;
import com.zalletia.hobay.data.response.auction.detail.FiveAuctionOlBids;
import com.zalletia.hobay.event.RxBus;
import com.zalletia.hobay.function.application.auction.detail2.bottom.AssuranceFrag;
import com.zalletia.hobay.function.application.auction.detail2.bottom.AuctionIntroFrag;
import com.zalletia.hobay.function.application.auction.hall.AuctionHallFrag;
import com.zalletia.hobay.function.application.auction.submitbail.AuctionSubmitBailFrag;
import com.zalletia.hobay.function.chat2.ChatAct;
import com.zalletia.hobay.function.shop2.ShopHomeAct;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.PriceUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * An auction: its pictures, prices, times, the shop that holds it, the latest five bids, its
 * introduction and terms (tabs), and the enrolment: the deposit form, or the hall once enrolled.
 * The id comes as "infoId".
 */
public class AuctionDetailFrag extends BaseFragment implements AuctionDetailContract.View2 {
    @BindView(R.id.vp_product_imgs)
    ViewPager vpProductImgs;
    @BindView(R.id.tv_indicator)
    TextView tvIndicator;
    @BindView(R.id.rv_newbid)
    RecyclerView rvNewbid;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tv_countdown)
    TextView tvCountdown;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_minute)
    TextView tvMinute;
    @BindView(R.id.tv_day_txt)
    TextView tvDayTxt;
    @BindView(R.id.tv_hour_txt)
    TextView tvHourTxt;
    @BindView(R.id.tv_minute_txt)
    TextView tvMinuteTxt;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_applernum)
    TextView tvApplernum;
    @BindView(R.id.tv_browsernum)
    TextView tvBrowsernum;
    @BindView(R.id.tv_beginbid_price)
    TextView tvBeginbidPrice;
    @BindView(R.id.tv_bail_price)
    TextView tvBailPrice;
    @BindView(R.id.tv_price_range_num)
    TextView tvPriceRangeNum;
    @BindView(R.id.tv_beginprice)
    TextView tvMarketpriceNum;
    @BindView(R.id.tv_ask)
    TextView tvAsk;
    @BindView(R.id.rl_apply)
    RelativeLayout rlApply;
    @BindView(R.id.tv_amountguaranteed_num)
    TextView tvAmountguaranteedNum;
    @BindView(R.id.view_pic)
    View viewPic;
    @BindView(R.id.tv_newbid_txt)
    TextView tvNewbidTxt;
    @BindView(R.id.tv_acting)
    TextView tvActing;
    @BindView(R.id.pr_auction_timer)
    PercentRelativeLayout prAuctionTimer;
    @BindView(R.id.include_bottom)
    PercentRelativeLayout prIncludeBottom;
    @BindView(R.id.tv_endtip)
    TextView tvEndtip;
    @BindView(R.id.ll_timer)
    LinearLayout llTimer;
    @BindView(R.id.tv_bottom_endtip)
    TextView tvBottomEndtip;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tv_duration)
    TextView tvBegintime;
    @BindView(R.id.tv_endtime)
    TextView tvEndtime;
    @BindView(R.id.tv_manager)
    TextView tvManager;
    @BindView(R.id.tv_shopname)
    TextView tvShopname;
    @BindView(R.id.tv_audit_status)
    TextView tvAuditStatus;
    @BindView(R.id.tv_price_txt)
    TextView tvPriceTxt;
    @BindView(R.id.iv_shopicon)
    ImageView ivShopicon;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.view_pic2)
    View viewPic2;
    @BindView(R.id.refresh_layout)
    RefreshView refreshLayout;
    @BindView(R.id.appbar)
    AppBarLayout appbar;

    private final AuctionDetailPresenter presenter = new AuctionDetailPresenter();
    /**
     * Owned here and shared with bidAdapter; showNewBids refills it in place.
     */
    private final List<FiveAuctionOlBids> bids = new ArrayList<>();
    private AuctionNewbidAdapter bidAdapter;
    /**
     * Null until the first non-null showDetail; the click branches and showBottom check for that.
     */
    private AuctionDetailResp detail;
    /**
     * 0 when the fragment was started without arguments.
     */
    private long id;
    /**
     * False until showIsApplyer reports isApplyer == 1.
     */
    private boolean isApplyer;
    /**
     * A single instance reused as page 0 of the tab pager.
     */
    private final AuctionIntroFrag introFrag = new AuctionIntroFrag();
    /**
     * Kept so the next showPictures can remove it before adding a listener bound to the new image
     * list.
     */
    private ViewPager.OnPageChangeListener picturesListener;
    /**
     * Covers a detail that arrives before the intro page's view exists: when that view is created,
     * it is filled from the stored detail. Without this, a late-created page would stay empty
     * until the next load.
     */
    private final FragmentManager.FragmentLifecycleCallbacks introCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, Bundle savedInstanceState) {
            if (f instanceof AuctionIntroFrag && detail != null) {
                ((AuctionIntroFrag) f).setData(detail.auctionOlProductDescriptionImages, detail.description);
            }
        }
    };
    /**
     * Request code for the deposit screen, matched in onActivityResult to trigger a reload.
     */
    private static final int REQUEST_BAIL = 0x12;

    public static void start(BaseActivity activity, long id) {
        Bundle bundle = new Bundle();
        // initView reads the id back under the same "infoId" key.
        bundle.putLong("infoId", id);
        activity.startFragment(activity.getString(R.string.auction_detail), AuctionDetailFrag.class, bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_auction_detail;
    }

    @Override
    public BasePresenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        // The id has to be set before anything loads, because load and the bus filter both read
        // it.
        id = getArguments() == null ? 0 : getArguments().getLong("infoId");
        // The adapter holds the same list that showNewBids clears and refills.
        bidAdapter = new AuctionNewbidAdapter(bids, mActivity);
        rvNewbid.setLayoutManager(new LinearLayoutManager(mActivity));
        rvNewbid.setAdapter(bidAdapter);
        // A refresh passes false, so only the first load shows the loading indicator; showDetail
        // or showError stops the spinner.
        refreshLayout.setOnRefreshListener(() -> load(false));
        // Unregistering first keeps at most one registration if initView runs again for a new
        // view, so the page is not filled twice. Passing false limits the callback to direct
        // children.
        getChildFragmentManager().unregisterFragmentLifecycleCallbacks(introCallbacks);
        getChildFragmentManager().registerFragmentLifecycleCallbacks(introCallbacks, false);
        // getItem returns these same instances, so the intro page is always introFrag.
        final Fragment[] pages = {introFrag, new AssuranceFrag()};
        final String[] titles = {getString(R.string.auction_intro), getString(R.string.auction_assurance)};
        // With this behaviour, only the page on screen is resumed.
        vp.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Tab labels come from getPageTitle, in the same order as pages.
        tab.setupWithViewPager(vp);
        // the deposit's success page sends its "go to the hall" with the lot's id
        addDisposable(RxBus.newBuilderWithCode(17).onNext(o -> {
            // Payloads that are not a Long, or that carry another lot's id, are ignored.
            if (o instanceof Long && (Long) o == id) openHall();
        }).subscribe());
    }

    @Override
    public void initData() {
        // Only this first load asks for the loading indicator.
        load(true);
    }

    private void load(boolean loading) {
        // Only the detail request gets the loading flag; bids and enrolment load silently in
        // parallel.
        presenter.loadDetail(id, loading);
        presenter.loadNewBids(id, false);
        presenter.loadIsApplyer(id, false);
    }

    /**
     * Dispatches by view id. Each handled branch needs detail, so taps before the first detail
     * arrives do nothing, and other ids are ignored.
     */
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.include_shop) {
            if (detail != null) {
                ShopHomeAct.start(mActivity, detail.userId);
            }
        } else if (viewId == R.id.tv_ask) {
            if (checkLogin() && detail != null) {
                ChatAct.startChat(mActivity, String.valueOf(detail.userId));
            }
        } else if (viewId == R.id.rl_apply) {
            if (!checkLogin() || detail == null) {
                return;
            }
            // Enrolment wins: an enrolled user goes to the hall even after the end. Otherwise an
            // ended lot (timeStatus 1) only shows a toast, and any other status opens the deposit
            // form with the id and deposit amount.
            if (isApplyer) {
                openHall();
            } else if (detail.timeStatus == 1) {
                ToastUtils.show(R.string.auction_over);
            } else {
                Bundle bundle = new Bundle();
                bundle.putLong("infoId", id);
                bundle.putDouble("securityPayment", detail.securityPayment);
                // The return comes back through onActivityResult with REQUEST_BAIL.
                startFragmentForResult(getString(R.string.apply_pay), AuctionSubmitBailFrag.class, bundle, REQUEST_BAIL);
            }
        }
    }

    private void openHall() {
        Bundle bundle = new Bundle();
        bundle.putLong("infoId", id);
        // Uses the hall's own request code, so returning from the hall also reloads.
        startFragmentForResult(getString(R.string.auction_hall), AuctionHallFrag.class, bundle, AuctionHallFrag.REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code and data are not checked, so any return from these two screens reloads
        // silently.
        if (requestCode == REQUEST_BAIL || requestCode == AuctionHallFrag.REQUEST_CODE) {
            load(false);
        }
    }

    @Override
    public void showDetail(AuctionDetailResp resp) {
        // Stopped before the null check, so a failed load still ends the spinner.
        refreshLayout.setRefreshing(false);
        if (resp == null) {
            return;
        }
        // Stored before rendering so that clicks, showBottom and introCallbacks see this response.
        detail = resp;
        tvTitle.setText(resp.name);
        PriceUtils.setPrice(resp.currentPrice, tvPrice);
        tvApplernum.setText(String.valueOf(resp.applerNumber));
        tvBrowsernum.setText(String.valueOf(resp.browserNum));
        tvBeginbidPrice.setText(PriceUtils.formatPrice(resp.price));
        tvPriceRangeNum.setText(PriceUtils.formatPrice(resp.scope));
        tvBailPrice.setText(PriceUtils.formatPrice(resp.securityPayment));
        tvMarketpriceNum.setText(PriceUtils.formatPrice(resp.normalPrice));
        // Shows the same securityPayment as tvBailPrice.
        tvAmountguaranteedNum.setText(PriceUtils.formatPrice(resp.securityPayment));
        tvBegintime.setText(DateUtils.formatDateTime(resp.beginTime));
        tvEndtime.setText(DateUtils.formatDateTime(resp.endTime));
        tvShopname.setText(resp.shopName);
        tvManager.setText(resp.nickname);
        ImageLoader.load(ivShopicon, resp.headPortrait);
        showTime(resp);
        showPictures(resp.auctionOlProductImages);
        // Redrawn here as well because the enrolment answer may have arrived first.
        showBottom();
        // Updates the intro page if it is already attached; if its view has not been created yet,
        // introCallbacks fills it later.
        if (isAdded()) {
            for (Fragment f : getChildFragmentManager().getFragments()) {
                if (f instanceof AuctionIntroFrag && f.isAdded()) {
                    ((AuctionIntroFrag) f).setData(resp.auctionOlProductDescriptionImages, resp.description);
                }
            }
        }
    }

    private void showTime(AuctionDetailResp resp) {
        // Uses the device clock: an end 90 minutes ahead gives left = 5,400,000 ms.
        long left = resp.endTime - System.currentTimeMillis();
        // Over if the server says ended (timeStatus 1) or the clock has passed the end, whichever
        // comes first.
        boolean over = resp.timeStatus == 1 || left <= 0;
        llTimer.setVisibility(over ? View.GONE : View.VISIBLE);
        tvEnd.setVisibility(over ? View.VISIBLE : View.GONE);
        // timeStatus -1 is checked first, so "not started" shows even when over is true.
        tvActing.setText(resp.timeStatus == -1 ? R.string.auction_not_started : over ? R.string.auction_over : R.string.auction_acting);
        if (!over) {
            // The first three parts fill the day, hour and minute views. They are set once per
            // showDetail, and nothing here updates them between loads.
            long[] parts = DateUtils.splitDuration(left);
            tvDay.setText(String.valueOf(parts[0]));
            tvHour.setText(String.valueOf(parts[1]));
            tvMinute.setText(String.valueOf(parts[2]));
        }
    }

    private void showPictures(List<AuctionDetailResp.AuctionOlProductImagesBean> images) {
        // A null image list becomes an empty pager with a blank indicator.
        final List<AuctionDetailResp.AuctionOlProductImagesBean> list = images == null ? new ArrayList<>() : images;
        // For example, four images start the indicator at "1/4".
        tvIndicator.setText(list.isEmpty() ? "" : "1/" + list.size());
        vpProductImgs.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its ImageView, as returned from instantiateItem.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.load(imageView, list.get(position).imgUrl);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Without this removal, the listener for the previous list would also write the indicator,
        // using the old size.
        if (picturesListener != null) {
            vpProductImgs.removeOnPageChangeListener(picturesListener);
        }
        picturesListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The position is zero-based: the third of four pages shows "3/4".
                tvIndicator.setText((position + 1) + "/" + list.size());
            }
        };
        vpProductImgs.addOnPageChangeListener(picturesListener);
    }

    @Override
    public void showNewBids(ArrayList<FiveAuctionOlBids> newBids) {
        // A null result just empties the list, which hides the "latest bids" heading.
        bids.clear();
        if (newBids != null) {
            bids.addAll(newBids);
        }
        // Passes the same list instance the adapter already holds, which makes it redraw.
        bidAdapter.setNewData(bids);
        tvNewbidTxt.setVisibility(bids.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showIsApplyer(AuctionDetailIsApplyer isApplyer) {
        // Only isApplyer == 1 counts as enrolled; a null response counts as not enrolled.
        this.isApplyer = isApplyer != null && isApplyer.isApplyer == 1;
        showBottom();
    }

    private void showBottom() {
        // Enrolled shows "enter hall" whatever the time status. Otherwise an ended lot shows
        // "over", and everything else, including the state before any detail has arrived, shows
        // "enrol".
        tvBottomEndtip.setText(isApplyer ? R.string.auction_enter_hall
                : detail != null && detail.timeStatus == 1 ? R.string.auction_over : R.string.auction_enrol);
    }

    @Override
    public void showError(String msg) {
        // The message is not shown; only the refresh spinner is stopped.
        refreshLayout.setRefreshing(false);
    }
}
