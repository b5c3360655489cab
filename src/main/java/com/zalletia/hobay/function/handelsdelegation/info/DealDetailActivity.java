/*
 * Loads one barter group through GroupInfoPresenter, using the id from the launching intent.
 * showGroupInfo fills the page and stores the response in info. That stored response gates later
 * actions: the display area only opens once it is set. The colonel check in showGroupInfo decides
 * whether the title bar's apply-list entry is visible. Joining calls the API directly through the
 * presenter's request helper and hides the join bar on success.
 */
package com.zalletia.hobay.function.handelsdelegation.info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.request.barter.ReqPublishNeededInfo;
import com.zalletia.hobay.data.response.barter.RspBarterGroupInfo;
import com.zalletia.hobay.function.handelsdelegation.displayarea.DisplayAreaActivity;
import com.zalletia.hobay.function.handelsdelegation.info.applylist.ApplyListFragment;
import com.zalletia.hobay.function.handelsdelegation.info.view.ExpandableTextView;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.PriceUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.UserManager;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.List;

import butterknife.BindView;
import io.reactivex.Flowable;
import butterknife.OnClick;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A barter group's page: what it is, where, how long it still runs, who leads it, how many take
 * part, how far the wanted categories are taken up, its news; a company not in it yet can apply
 * to join. The counts open the display area (goods, wanted categories), 查看商户 the members, and
 * the colonel's title bar the open applications.
 */
public class DealDetailActivity extends BaseActivity implements GroupInfoContract.GroupInfoView {
    /**
     * The same key is used for this activity's intent, the member list's intent and the apply-list
     * fragment's bundle.
     */
    private static final String ARGS_BARTER_ID = "args_barter_id";

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.info_deal)
    NestedScrollView infoDeal;
    @BindView(R.id.iv_detail_img)
    ImageView ivDetailImg;
    @BindView(R.id.tv_deal_title)
    TextView mTvDealTitle;
    @BindView(R.id.etv_right)
    ExpandableTextView mEtvRight;
    @BindView(R.id.tv_deal_site)
    TextView tvDealSite;
    @BindView(R.id.tv_deal_site_name)
    TextView tvDealSiteName;
    @BindView(R.id.tv_deal_rental)
    TextView tvDealRental;
    @BindView(R.id.tv_volume)
    TextView tvVolume;
    @BindView(R.id.tv_remaining_time)
    TextView tvRemainingTime;
    @BindView(R.id.num)
    LinearLayout num;
    @BindView(R.id.tv_procurement_merchant_num)
    TextView tvProcurementMerchantNum;
    @BindView(R.id.num1)
    LinearLayout num1;
    @BindView(R.id.tv_want_buy_num)
    TextView tvWantBuyNum;
    @BindView(R.id.num2)
    LinearLayout num2;
    @BindView(R.id.tv_purchase_power)
    TextView tvPurchasePower;
    @BindView(R.id.tv_check_merchant)
    TextView tvCheckMerchant;
    @BindView(R.id.tv_matching)
    TextView tvMatching;
    @BindView(R.id.tv_enterprise_num)
    TextView tvEnterpriseNum;
    @BindView(R.id.rty_desired_class)
    RelativeLayout rtyDesiredClass;
    @BindView(R.id.tv_desired_class)
    TextView tvDesiredClass;
    @BindView(R.id.rty_intent)
    RelativeLayout rtyIntent;
    @BindView(R.id.category_name)
    TextView categoryName;
    @BindView(R.id.rpg_drinks)
    RoundProgress rpgDrinks;
    @BindView(R.id.tv_wiring)
    TextView tvWiring;
    @BindView(R.id.rpg_wiring)
    RoundProgress rpgWiring;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.rpg_meal_coupon)
    RoundProgress rpgMealCoupon;
    @BindView(R.id.tv_clothing)
    TextView tvClothing;
    @BindView(R.id.rpg_clothing)
    RoundProgress rpgClothing;
    @BindView(R.id.rlv_colonel)
    RelativeLayout rlvColonel;
    @BindView(R.id.icon)
    CircleImageView icon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.rcy_information)
    RecyclerView rcyInformation;
    @BindView(R.id.join)
    LinearLayout join;
    @BindView(R.id.btn_apply_to_join)
    Button btnApplyToJoin;

    private GroupInfoPresenter presenter;
    private final InformationAdapter informationAdapter = new InformationAdapter();
    private long barterId;
    /**
     * Null until the first non-null response; openDisplayArea does nothing while it is null.
     */
    private RspBarterGroupInfo info;

    public static void start(Context context, long barterId) {
        Intent intent = new Intent(context, DealDetailActivity.class);
        intent.putExtra(ARGS_BARTER_ID, barterId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_deal_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new GroupInfoPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void initView() {
        mTvCenter.setText(R.string.barter_group_detail);
        // Kept hidden until showGroupInfo finds that the current user leads the group.
        mTvRight.setVisibility(View.GONE);
        rcyInformation.setAdapter(informationAdapter);
        btnApplyToJoin.setOnClickListener(v -> applyToJoin());
        // The goods count opens the display area on the goods tab, and the wanted count opens it
        // on the wanted tab.
        num.setOnClickListener(v -> openDisplayArea(DisplayAreaActivity.ITEM_GOODS));
        num1.setOnClickListener(v -> openDisplayArea(DisplayAreaActivity.ITEM_DESIRED));
        // The member list gets the group id under the same extra key.
        tvCheckMerchant.setOnClickListener(v -> startActivity(new Intent(this, GroupMemberActivity.class)
                .putExtra(ARGS_BARTER_ID, barterId)));
        mTvRight.setText(R.string.apply_list);
        // The apply list is shown by the generic CommonActivity, which hosts ApplyListFragment and
        // receives the group id in a bundle.
        mTvRight.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putLong(ARGS_BARTER_ID, barterId);
            CommonActivity.start(this, getString(R.string.apply_join_barter), ApplyListFragment.class, bundle);
        });
    }

    @Override
    protected void initData() {
        // The id is read after the click handlers are set up. The handlers read the field only
        // when tapped, so they see this value.
        barterId = getIntent().getLongExtra(ARGS_BARTER_ID, -1L);
        presenter.loadGroupInfo(barterId);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void showGroupInfo(RspBarterGroupInfo info) {
        // A null response leaves the page as it is laid out and keeps info unchanged.
        if (info == null) {
            return;
        }
        this.info = info;
        // The apply list is shown only when the group's colonelId equals the logged-in user's id.
        mTvRight.setVisibility(info.colonelId == UserManager.getInstance().getUserId() ? View.VISIBLE : View.GONE);
        ImageLoader.load(ivDetailImg, info.coverImage);
        mTvDealTitle.setText(info.title);
        mEtvRight.setText(info.introduce);
        tvDealSiteName.setText(info.address);
        tvDealRental.setText(info.rental);
        tvVolume.setText(PriceUtils.formatPrice(info.volume));
        // A remaining time of 0 or less shows the finished text instead of a day count.
        tvRemainingTime.setText(info.remainingTime > 0 ? getString(R.string.remaining_days, info.remainingTime) : getString(R.string.already_finish));
        tvProcurementMerchantNum.setText(String.valueOf(info.merchantNum));
        tvWantBuyNum.setText(String.valueOf(info.wantBuyNum));
        tvPurchasePower.setText(PriceUtils.formatPrice(info.purchasePower));
        tvMatching.setText(getString(R.string.matching_percent, info.matching));
        tvEnterpriseNum.setText(getString(R.string.enterprise_num, info.enterpriseNum));
        // The desired-class row hides when the text is null or empty.
        rtyDesiredClass.setVisibility(TextUtils.isEmpty(info.desiredClass) ? View.GONE : View.VISIBLE);
        tvDesiredClass.setText(info.desiredClass);
        showRatios(info.categoryRatios);
        rlvColonel.setVisibility(TextUtils.isEmpty(info.colonelName) ? View.GONE : View.VISIBLE);
        ImageLoader.load(icon, info.colonelHead);
        name.setText(info.colonelName);
        tvCompanyName.setText(info.colonelCompany);
        informationAdapter.setInformations(info.informations);
        // The join bar shows only while the user has not joined.
        join.setVisibility(info.joined ? View.GONE : View.VISIBLE);
    }

    /**
     * The first four wanted categories, each in its ring; the section hides when there is none.
     */
    private void showRatios(List<RspBarterGroupInfo.CategoryRatio> ratios) {
        // Names and rings pair by index: text view i labels ring i.
        TextView[] names = {categoryName, tvWiring, tvCoupon, tvClothing};
        RoundProgress[] rings = {rpgDrinks, rpgWiring, rpgMealCoupon, rpgClothing};
        // Six ratios show only the first four. Two ratios fill slots 0 and 1 and make slots 2 and
        // 3 INVISIBLE, which keeps their space in the layout, unlike GONE.
        int count = ratios == null ? 0 : Math.min(ratios.size(), rings.length);
        rtyIntent.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        for (int i = 0; i < rings.length; i++) {
            int visibility = i < count ? View.VISIBLE : View.INVISIBLE;
            names[i].setVisibility(visibility);
            rings[i].setVisibility(visibility);
            if (i < count) {
                names[i].setText(ratios.get(i).name);
                rings[i].setProgress(ratios.get(i).ratio);
            }
        }
    }

    private void openDisplayArea(int item) {
        if (info != null) {
            // Passes the group title, the id, the chosen tab, 0, a membership flag of 1 or 0, and
            // whether time has run out (remaining time 0 or below).
            DisplayAreaActivity.startFull(this, info.title, barterId, item, 0, info.member ? 1 : 0, info.remainingTime <= 0);
        }
    }

    private void applyToJoin() {
        // The login page's starter has a fast-click guard of its own, so the login is asked first.
        if (!checkLogin() || FastClickUtils.getInstance().isFastClick()) {
            return;
        }
        // The request body carries only the group id.
        ReqPublishNeededInfo req = new ReqPublishNeededInfo();
        req.barterGroupId = barterId;
        // On success a toast confirms the application and the join bar is hidden. It stays hidden
        // until a later showGroupInfo sets it from joined again.
        presenter.request((Flowable) presenter.getHobayApi().applyBarterGroupRequirement(req), data -> {
            ToastUtils.show(R.string.apply_join_submitted);
            join.setVisibility(View.GONE);
        });
    }
}
