/*
 * Shows one activity's detail page and lets the user share it, dial its phone, open map
 * navigation, apply or cancel an application. The id passed to start travels in the arguments to
 * every presenter call. loadData asks the presenter for the info, and showActInfo fills the views.
 * For a logged-in user, showActInfo then asks for the application state, which arrives in
 * showApplyState and sets the bottom button. The fields actInfo, applyInfo, remainingTime,
 * canApply, needReload and hasPaidOrders carry state between these callbacks, the click handler
 * and the lifecycle methods.
 */
package com.zalletia.hobay.function.application.act.info;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tanpinhui.R;

import com.amap.api.maps2d.model.LatLng;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.config.Environmental;
import com.zalletia.hobay.data.request.act.JoinActRequest;
import com.zalletia.hobay.data.response.act.ActApplyResponse;
import com.zalletia.hobay.data.response.act.ActInfoResponse;
import com.zalletia.hobay.data.source.ShareBean;
import com.zalletia.hobay.dialog.select.TipDialog;
import com.zalletia.hobay.dialog.share.ShareDialog;
import com.zalletia.hobay.dialog.share.ShareItem;
import com.zalletia.hobay.function.application.act.info.join.JoinActData;
import com.zalletia.hobay.function.application.act.info.join.JoinActFragment;
import com.zalletia.hobay.function.application.act.list.ActListAdapterKT;
import com.zalletia.hobay.function.home.productdetail2.NavigationActivity;
import com.zalletia.hobay.function.lookphoto.LookPhotoActivity;
import com.zalletia.hobay.function.main.home.view.CustomViewPager;
import com.zalletia.hobay.general.SpaceItemDecoration;
import com.zalletia.hobay.module.config.ChannelConfig;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.DensityUtils;
import com.zalletia.hobay.utils.KeyboardUtils;
import com.zalletia.hobay.utils.PriceUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.UserManager;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

/**
 * 活动详情
 */
public class ActInfoFragment extends BaseFragment implements CommonActivity.OnMenuRightClickListener, ActInfoContract.View {

    @BindView(R.id.address)
    View mAddress;
    @BindView(R.id.iv_address)
    ImageView mIvAddress;
    @BindView(R.id.vp_act_pic)
    CustomViewPager mVpActPic;
    @BindView(R.id.ll_point)
    LinearLayout mLlPoint;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_applicants)
    TextView mTvApplicants;
    @BindView(R.id.tv_support_cash)
    TextView mTvSupportCash;
    @BindView(R.id.tv_support_cbp)
    TextView mTvSupportCbp;
    @BindView(R.id.rv_type_of_charge)
    RecyclerView mRvTypeOfCharge;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.line_address)
    View mLineAddress2;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.tv_click)
    TextView mTvClick;
    @BindView(R.id.vertical_address)
    View mLineAddress;
    @BindView(R.id.iv_phone)
    ImageView mIvPhone;
    @BindView(R.id.show_logo)
    ImageView mIvLogo;

    /**
     * Opens this fragment inside the host activity, storing the id under "infoId" so getInfoId can
     * read it back.
     */
    public static void start(BaseActivity activity, long infoId) {
        Bundle bundle = new Bundle();
        bundle.putLong("infoId", infoId);
        activity.startFragment(activity.getString(R.string.deal_detail_title), ActInfoFragment.class, bundle);
    }

    /**
     * Set in createPresenter and used by every request this fragment makes.
     */
    private ActInfoPresenter presenter;
    private ActInfoResponse actInfo;
    private ActApplyResponse applyInfo;
    /**
     * Pool of page image views that the pager adapter has removed, reused before new ones are
     * created.
     */
    private LinkedList<ImageView> recycledImageViews = new LinkedList<>();
    /**
     * Computed from the end and begin times on each info load; the current time is subtracted from
     * it to get the milliseconds left for applying.
     */
    private long remainingTime;
    /**
     * When true, the next onStart reloads the info, but only if the user is then logged in.
     */
    private boolean needReload;
    /**
     * Cleared when the application state reports status 1, which makes the next button tap call
     * deleteApply instead of the normal apply flow.
     */
    private boolean canApply = true;
    private boolean hasPaidOrders;
    private ActTypeDialog typeDialog;


    @Override
    public int getLayoutId() {
        return R.layout.frag_act_info;
    }

    @Override
    public String getMenuRightTitle() {
        return "";
    }

    /**
     * The view is attached here, before any query is made through the presenter.
     */
    @Override
    public BasePresenter createPresenter() {
        presenter = new ActInfoPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public int getMenuRightIcon() {
        return R.drawable.ic_share;
    }

    /**
     * The recycler and web view have nested scrolling turned off, so the page's outer container
     * does the scrolling.
     */
    @Override
    public void initView() {
        mIvLogo.setImageResource(Environmental.INSTANCE.getDrawResource("ic_show_logo"));
        mRvTypeOfCharge.addItemDecoration(new SpaceItemDecoration());
        mRvTypeOfCharge.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvTypeOfCharge.setNestedScrollingEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.setNestedScrollingEnabled(false);
        }
        // 缩小网页字体
        WebSettings webSettings = mWebView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Shrinks web text to 85% of the normal size.
            webSettings.setTextZoom(85);
        } else {
            webSettings.setTextSize(WebSettings.TextSize.SMALLER);
        }
        mVpActPic.addPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int childCount = mLlPoint.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    // Marks only the dot for the selected page; the modulo keeps the index inside
                    // the dot count. With no dots the loop body never runs, so the modulo is never
                    // computed.
                    mLlPoint.getChildAt(i).setSelected(position % childCount == i);
                }
            }
        });
    }

    @Override
    public void loadData() {
        presenter.queryInfo(getInfoId());
    }

    /**
     * Reads the id written by start; it defaults to 0 when the key is absent.
     */
    private long getInfoId() {
        return getArguments().getLong("infoId");
    }

    @Override
    public void onMenuRightClick(View v) {
        // The share card needs the first promotion image, so sharing does nothing until info with
        // at least one image has loaded.
        if (actInfo == null || actInfo.promotionImages == null || actInfo.promotionImages.size() <= 0) {
            return;
        }
        String url = ChannelConfig.UrlBuilder.buildUrl("vuespa/#/activity_details?promId=" + getInfoId() + "&type=5");
        String title = actInfo.title;
        ShareBean bean = new ShareBean(url, title,
                "活动正在火热报名中！更多精彩，尽在眸呷~快速报名通道>>",
                ImageLoader.getImageUrl(actInfo.promotionImages.get(0).imageUrl),
                mActivity);
        new ShareDialog(mActivity)
                .setShareBean(bean)
                .addCopyLinkItem()
                .addItem(new ShareItem("报名二维码", R.drawable.ic_apply_qr))
                .setListener(shareItem -> onShareChannelSelected(bean, shareItem))
                .show();
    }

    /**
     * Only the QR item gets extra handling here; the other channels are handled by the dialog
     * itself.
     */
    private void onShareChannelSelected(ShareBean bean, ShareItem shareItem) {
        if (shareItem.iconRes == R.drawable.ic_apply_qr) {
            // 二维码
            new ActQRDialog(this, bean).show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides any open soft keyboard when the page leaves the foreground.
        KeyboardUtils.hideSoftInput(mActivity);
    }

    @OnClick({R.id.iv_address, R.id.iv_phone, R.id.tv_click})
    public void onViewClicked(View view) {
        if (actInfo == null) {
            ToastUtils.show(R.string.please_wait);
            return;
        }
        switch (view.getId()) {
            case R.id.iv_address:
                // A zero latitude or longitude is treated as having no location, so no navigation
                // is opened.
                if (actInfo.lat == 0 || actInfo.lon == 0) {
                    return;
                }
                NavigationActivity.launch(mActivity, new LatLng(actInfo.lat, actInfo.lon), actInfo.address, actInfo.address);
                break;
            case R.id.iv_phone:
                super.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + actInfo.phone)));
                break;
            case R.id.tv_click:
                // Stops here when the user is not logged in.
                if (!super.checkLogin()) {
                    return;
                }
                // canApply is false after a status 1 state. This repeats the delete request with
                // true as its last argument, while showApplyState sends false.
                if (!canApply) {
                    presenter.deleteApply(getInfoId(), applyInfo.orderId, true);
                    return;
                }
                // Status 4 is an application that can be cancelled, but only before the activity's
                // begin time.
                if (applyInfo.orderStatus == 4) {
                    if (System.currentTimeMillis() > actInfo.beginTime) {
                        ToastUtils.show("活动已开始不可取消报名");
                        return;
                    }
                    // 取消报名
                    new CancelDialog(mActivity)
                            .setOnReasonListener(this::cancelApply)
                            .show();
                } else if (applyInfo.orderStatus == 20) {
                    // 取消申请审核中
                    ToastUtils.show("不能重复取消报名");
                } else {
                    // 去报名
                    if (typeDialog == null) {
                        // Built from the promotion options of the latest loaded info at the first
                        // tap after it, then reused on later taps.
                        typeDialog = new ActTypeDialog(mActivity)
                                .setPromotionOptions(actInfo.promotionOptions)
                                .setOnSelectListener(this::goToJoinAct);
                    }
                    typeDialog.show();
                }
                break;
        }
    }

    /**
     * Receives the reason picked in the cancel dialog and sends it along with the current order
     * id.
     */
    private void cancelApply(String applyId) {
        presenter.cancelApply(getInfoId(), applyInfo.orderId, applyId);
    }

    /**
     * Turns null into "" so String.format does not print the word "null" for a missing address
     * part.
     */
    private static Object orEmpty(Object part) {
        return part == null ? "" : part;
    }

    /**
     * Leaves the pager and dots unchanged when there are no images.
     */
    private void showPromotionImages(List<ActInfoResponse.PromotionImagesBean> promotionImages) {
        if (promotionImages == null || promotionImages.size() == 0) {
            return;
        }

        mVpActPic.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return promotionImages.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Wraps the position into range, so the adapter stays valid for positions beyond
                // the list size.
                position %= promotionImages.size();

                ImageView imgView;
                if (recycledImageViews.size() == 0) {
                    imgView = new ImageView(container.getContext());
                    imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else {
                    // Reuses a view that destroyItem returned to the pool; it keeps its
                    // CENTER_CROP scale type.
                    imgView = recycledImageViews.removeFirst();
                }
                ImageLoader.load(imgView, promotionImages.get(position).imageUrl);
                container.addView(imgView);
                return imgView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                ImageView imgView = (ImageView) object;
                container.removeView(imgView);
                // Returns the view to the pool so the next instantiateItem can reuse it.
                recycledImageViews.add(imgView);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        mVpActPic.setOnItemClickListener((parent, view, position) -> openPhotoPreview(promotionImages, parent, view, position));
        initPageIndicator(promotionImages.size());
    }

    /**
     * Collects every image URL so the photo viewer can page through all of them, starting at the
     * tapped position.
     */
    private void openPhotoPreview(List list, ViewPager pager, View view, int position) {
        String[] images = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            images[i] = ((ActInfoResponse.PromotionImagesBean) list.get(i)).imageUrl;
        }
        LookPhotoActivity.start(mActivity, position, images);
    }

    /**
     * Marks the page for reload, so onStart refreshes the counts and state after the join screen
     * closes.
     */
    private void goToJoinAct(ActInfoResponse.PromotionOptionsBean option) {
        needReload = true;
        JoinActData data = new JoinActData();
        data.maxCount = option.num;
        data.joinedCount = option.usedNum;
        data.title = actInfo.title;
        data.imageUrl = actInfo.promotionImages.get(0).imageUrl;

        JoinActRequest actRequest = new JoinActRequest();
        actRequest.price = option.price;
        actRequest.promId = option.promId;
        actRequest.promOptionId = option.id;
        List<JoinActRequest.ParticipantDetailsBean> list = new ArrayList<>();
        // Adds one participant entry per promotion condition, holding only the condition name for
        // the join screen to fill in.
        for (ActInfoResponse.PromotionConditionsBean condition : actInfo.promotionConditions) {
            JoinActRequest.ParticipantDetailsBean item = new JoinActRequest.ParticipantDetailsBean();
            item.name = condition.name;
            list.add(item);
        }
        actRequest.participantDetails = list;
        data.request = actRequest;

        List<ActInfoResponse.PromotionPaywaysBean> payways = actInfo.promotionPayways;
        // A single pay way is preselected; with several, payType is left for the join screen.
        if (payways != null && payways.size() == 1) {
            data.payType = payways.get(0).payType;
        }

        Bundle bundle = new Bundle();
        bundle.putParcelable("info", data);
        startFragment(super.getString(R.string.join_act), JoinActFragment.class, bundle);
    }

    /**
     * Called with loaded info. It refills every section and then decides the bottom button from
     * the deleted, over and login states.
     */
    @Override
    public void showActInfo(ActInfoResponse response) {
        this.actInfo = response;
        // Dropped so the next apply tap builds a dialog from this response's options.
        typeDialog = null;
        remainingTime = ActListAdapterKT.Companion.getMillisTime(response.endTime, response.beginTime);

        String priceScope;
        showPromotionImages(response.promotionImages);
        mTvTitle.setText(response.title);
        priceScope = response.priceScope;
        // Only the exact text "0.00" shows the free label; any other string, including "0", goes
        // through bindPrice.
        if (TextUtils.equals("0.00", priceScope)) {
            mTvPrice.setText(R.string.vip_free);
        } else {
            PriceUtils.bindPrice(priceScope, mTvPrice);
        }
        mTvApplicants.setText(String.valueOf(response.count));
        Calendar calendar = Calendar.getInstance();
        int curYear = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(response.beginTime);
        int beginYear = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(response.endTime);
        int endYear = calendar.get(Calendar.YEAR);
        // The year is left out only when the begin and end both fall in the current year; for
        // example, if either date is in the next year, both dates get the yyyy年 prefix.
        if (curYear == beginYear && curYear == endYear) {
            mTvTime.setText(String.format("%s 至 %s", DateUtils.format(response.beginTime, "MM月dd日 HH:mm"), DateUtils.format(response.endTime, "MM月dd日 HH:mm")));
        } else {
            mTvTime.setText(String.format("%s 至 %s", DateUtils.format(response.beginTime, "yyyy年MM月dd日 HH:mm"), DateUtils.format(response.endTime, "yyyy年MM月dd日 HH:mm")));
        }
        mTvAddress.setText(String.format("%s%s%s%s", orEmpty(response.provinceName), orEmpty(response.cityName), orEmpty(response.areaName), orEmpty(response.address)));
        // Null parts are written as empty text, so this hides the address row only when all
        // four parts are null or empty.
        if (TextUtils.isEmpty(mTvAddress.getText())) {
            mAddress.setVisibility(View.GONE);
            mLineAddress.setVisibility(View.GONE);
            mLineAddress2.setVisibility(View.GONE);
            mIvAddress.setVisibility(View.GONE);
            mTvAddress.setVisibility(View.GONE);
        }
        mTvPhone.setText(response.phone);
        // A new adapter is set on each load, so the option list always matches the latest
        // response.
        InfoBoothAdapter adapter = new InfoBoothAdapter();
        mRvTypeOfCharge.setAdapter(adapter);
        adapter.setItems(response.promotionOptions);

        List<ActInfoResponse.PromotionPaywaysBean> payways = response.promotionPayways;
        if (payways != null && payways.size() > 0) {
            // With one pay way, the cash tag is hidden and the other tag is relabelled: payType 1
            // shows the cash text, any other value the cbp text. With two or more pay ways, both
            // tags keep their layout text.
            if (payways.size() == 1) {
                mTvSupportCash.setVisibility(View.GONE);
                if (payways.get(0).payType == 1) {
                    mTvSupportCbp.setText(R.string.cash_pay);
                } else {
                    mTvSupportCbp.setText(R.string.cbp_pay);
                }
            }

        }
        mWebView.loadData(ActInfoPresenter.html(response.content, response.promotionDescriptionImages), "text/html; charset=utf-8", "utf-8");
        // Status 1 means deleted; the method returns before the apply-state request, so the
        // disabled label stays.
        if (response.realDelete == 1) {
            // 活动被删除
            mTvClick.setVisibility(View.VISIBLE);
            mTvClick.setText("活动已被删除");
            mTvClick.setEnabled(false);
            return;
        }

        if (response.isOver == 1) {
            //活动结束
            mTvClick.setVisibility(View.VISIBLE);
            mTvClick.setText(R.string.registration_time_has_passed);
            mTvClick.setEnabled(false);
        } else if (UserManager.getInstance().isLogin()) {
            presenter.isApply(getInfoId());
        } else {
            // A guest sees the countdown; needReload makes onStart fetch again once they log in
            // elsewhere and return.
            needReload = true;
            showCountdown(remainingTime - System.currentTimeMillis());
        }

        // This runs after the branches above, so the delisted label replaces the countdown at
        // once. showApplyState, which may come later, keeps it for any status except 4 and 20.
        if (response.realDelete == 2) {
            //已下架
            mTvClick.setVisibility(View.VISIBLE);
            mTvClick.setText("活动已下架");
            mTvClick.setEnabled(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // presenter is checked for null because onStart can run before the presenter has been
        // created.
        if (needReload && presenter != null && UserManager.getInstance().isLogin()) {
            presenter.queryInfo(getInfoId());
            needReload = false;
        }
        if (mVpActPic != null) {
            // The pager only auto-scrolls while the page is started; onStop stops it.
            mVpActPic.startAutoScroll();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mVpActPic != null) {
            mVpActPic.stopAutoScroll();
        }
    }

    @Override
    public void onDestroyView() {
        // The WebView is removed from its parent before it is destroyed, and then stopped, cleared
        // and destroyed, while the view tree is still in place.
        if (mWebView != null) {
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }

            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        super.onDestroyView();
    }


    /**
     * Sets the bottom button from the user's application status. If the apply window has closed,
     * it shows the time-passed text for every status.
     */
    @Override
    public void showApplyState(ActApplyResponse response) {
        // A delisted activity keeps its delisted label and disabled button; an application made
        // before it was delisted can still be cancelled.
        if (actInfo != null && actInfo.realDelete == 2 && response.orderStatus != 4 && response.orderStatus != 20) {
            return;
        }
        // Remembered so onCancelApplySuccess can tell the user a refund will follow.
        hasPaidOrders = response.ordersAmount > 0;
        mTvClick.setVisibility(View.VISIBLE);
        this.applyInfo = response;
        // For example, with remainingTime five minutes ahead of now, remaining is 300000 and the
        // status switch runs. At or past that time, the button is disabled.
        long remaining = remainingTime - System.currentTimeMillis();
        if (remaining <= 0) {
            mTvClick.setText(R.string.registration_time_has_passed);
            mTvClick.setEnabled(false);
            return;
        }

        // Any status other than 0, 1, 4 and 20 leaves the button text as it was.
        switch (response.orderStatus) {
            // Statuses 0 and 1 both show the countdown. Status 1 also clears canApply and asks the
            // presenter to delete the order with false.
            case 0:
            case 1:
                showCountdown(remaining);
                if (response.orderStatus == 1) {
                    canApply = false;
                    presenter.deleteApply(getInfoId(), applyInfo.orderId, false);
                }
                break;
            case 4:
                // 取消报名
                mTvClick.setText(R.string.cancel_apply);
                mTvClick.setEnabled(true);
                break;
            case 20:
                // 取消申请审核中
                mTvClick.setText("取消报名审核中");
                mTvClick.setEnabled(true);
                break;
        }
    }

    /**
     * Chooses the largest whole unit left. Days and hours are rounded up: 1.5 days gives 2 days,
     * and 2.5 hours gives 3. At 23 hours and more, the hour is not raised, so it never shows 24.
     * Minutes round down. Under one minute, it shows the time-passed text.
     */
    private void showCountdown(long remaining) {
        mTvClick.setVisibility(View.VISIBLE);
        mTvClick.setEnabled(true);
        String srcStr;
        if (remaining / (24 * 60 * 60 * 1000) > 0) {
            srcStr = super.getString(R.string.over_day, remaining / (24 * 60 * 60 * 1000) + 1);
        } else if (remaining / (60 * 60 * 1000) > 0) {
            long hour = remaining / (60 * 60 * 1000);
            srcStr = super.getString(R.string.over_hour, hour < 23 ? hour + 1 : hour);
        } else if (remaining / (60 * 1000) > 0) {
            srcStr = super.getString(R.string.over_minute, remaining / (60 * 1000));
        } else {
            mTvClick.setText(R.string.registration_time_has_passed);
            mTvClick.setEnabled(false);
            return;
        }
        SpannableString spannableString = new SpannableString(srcStr);
        ForegroundColorSpan costTextColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.hobay_red));
        ForegroundColorSpan costTextColorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.login_gray));
        // Colours the first four characters red and the rest gray, so every over_* string must be
        // at least four characters long or setSpan throws.
        spannableString.setSpan(costTextColorSpan, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(costTextColorSpan2, 4, srcStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvClick.setText(spannableString);
    }

    /**
     * canApply is restored in both cases. When the user confirmed, the click handler runs again so
     * the normal cancel flow continues.
     */
    @Override
    public void onCancelConfirmed(boolean needCancel) {
        canApply = true;
        if (needCancel) {
            onViewClicked(mTvClick);
        }
    }

    @Override
    public void onCancelApplySuccess() {
        // The status is set to 20 locally, so the button shows the pending text at once, before
        // the re-query returns.
        applyInfo.orderStatus = 20;
        showApplyState(applyInfo);
        presenter.queryInfo(getInfoId());
        if (hasPaidOrders) {
            new TipDialog(mActivity)
                    .setDialogTitle("取消报名申请已发送，请等待主办方确认")
                    .setSubtitle("通过后，报名费将退还至你的钱包")
                    .show();
        }
    }

    /**
     * Builds n dots 5dp square with a 5dp gap between them, the first one selected, to match the
     * pager's starting page. Zero leaves the indicator empty.
     */
    public void initPageIndicator(int n) {
        mLlPoint.removeAllViews();
        if (n == 0) {
            return;
        }
        int ps = (int) DensityUtils.dp2px(5);
        for (int i = 0; i < n; i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ps, ps);
            View v = new View(getContext());
            v.setBackgroundResource(R.drawable.selector_red_dot);
            if (i != 0) {
                layoutParams.leftMargin = (int) DensityUtils.dp2px(5);
            }
            v.setSelected(i == 0);
            mLlPoint.addView(v, layoutParams);
        }
    }
}
