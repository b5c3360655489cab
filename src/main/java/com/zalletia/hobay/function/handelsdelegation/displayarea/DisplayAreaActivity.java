/*
 * Hosts a two-tab pager for one barter group, with goods first and desired items second, plus
 * buttons to enter group chat, go back, or open the group's details. The static starters put the
 * title, group id, starting tab, details id, grouper flag and ended state into the intent.
 * initView creates both fragments, and initData then reads the extras and gives both fragments the
 * same two-id bundle, so initData depends on initView having run. The chat button opens only for a
 * grouper or an ended game; otherwise a toast is shown.
 */
package com.zalletia.hobay.function.handelsdelegation.displayarea;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.function.handelsdelegation.BarterTitleFormatter;
import com.zalletia.hobay.function.handelsdelegation.communication.BarterCommunicationActivity;
import com.zalletia.hobay.function.handelsdelegation.info.DealDetailActivity;
import com.zalletia.hobay.utils.ToastUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class DisplayAreaActivity extends BaseActivity {
    /**
     * Holds the pager pages in tab order, so index 0 is goods and index 1 is desired, matching
     * ITEM_GOODS and ITEM_DESIRED.
     */
    List<Fragment> fragments;
    private static final String EXTRA_CURRENT_ITEM = "args_current_item";
    @BindView(R.id.viewpager_show_goods)
    ViewPager viewpagerShowGoods;
    @BindView(R.id.tab_show_goods)
    TabLayout tabShowGoods;
    @BindView(R.id.into_communication)
    TextView intoCommunication;
    @BindView(cn.tanpinhui.R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.issue)
    ImageView issue;


    private ShowGoodsFragment goodsFragment;
    private ShowDesiredFragment desiredFragment;
    private long barterId;
    private String barterTitle;
    private int grouperFlag;
    private boolean gameOver; //游戏是否结束

    /**
     * Tab indexes used as the EXTRA_CURRENT_ITEM value. They match the order in which initView
     * adds the fragments.
     */
    public static final int ITEM_GOODS = 0;
    public static final int ITEM_DESIRED = 1;

    /**
     * Opens the goods tab with details id 0, grouper flag 1 and the game not over, so the chat
     * button is enabled.
     */
    public static void start(BaseActivity activity, String title, long barterId) {
        startFull(activity, title, barterId,
                ITEM_GOODS, 0, 1, false);
    }

    public static void startWithDetails(BaseActivity activity, String title, long barterId,
                                        int selectedItem, long detailsId) {
        startFull(activity, title, barterId,
                selectedItem, detailsId, 1, false);
    }

    /**
     * An IsGrouper of 1, or gameOver set to true, enables the chat entry. selectedIndex is used as
     * the pager index, so it is expected to be ITEM_GOODS or ITEM_DESIRED.
     */
    public static void startFull(
            BaseActivity activity,
            String title,
            long barterId,
            int selectedIndex,
            long detailsId,
            int IsGrouper,
            boolean gameOver
    ) {
        Intent intent = new Intent(activity, DisplayAreaActivity.class);
        intent.putExtra("args_barter_title", title);
        intent.putExtra("args_barter_id", barterId);
        intent.putExtra(EXTRA_CURRENT_ITEM, selectedIndex);
        intent.putExtra("args_barter_details_ID", detailsId);
        intent.putExtra("args_barter_is_grouper", IsGrouper);
        intent.putExtra("args_barter_is_gameover", gameOver);
        activity.startActivity(intent);
    }

    @Override
    public void initView() {
        fragments = new ArrayList<>();
        goodsFragment = new ShowGoodsFragment();
        desiredFragment = new ShowDesiredFragment();
        fragments.add(goodsFragment);
        fragments.add(desiredFragment);
        DisplayAreaPagerAdapter pagerAdapter = new DisplayAreaPagerAdapter(getSupportFragmentManager(), this, fragments);
        viewpagerShowGoods.setAdapter(pagerAdapter);
        tabShowGoods.setupWithViewPager(viewpagerShowGoods);
        tabShowGoods.setTabMode(TabLayout.MODE_FIXED);
        // Falls back to the goods tab when no index was passed.
        int defaultItem = getIntent().getIntExtra(EXTRA_CURRENT_ITEM, ITEM_GOODS);
        viewpagerShowGoods.setCurrentItem(defaultItem);
        // ViewPager raises any limit below 1 to its default of 1, so one neighbouring page is
        // still kept alive.
        viewpagerShowGoods.setOffscreenPageLimit(0);
    }

    @Override
    public void initData() {
        // Missing extras default to details id 0, group id -1 and grouper flag -1. A flag of -1
        // keeps the chat button blocked unless the game is over.
        long barterDetailsId = getIntent().getLongExtra("args_barter_details_ID", 0);
        barterId = getIntent().getLongExtra("args_barter_id", -1);
        barterTitle = getIntent().getStringExtra("args_barter_title");
        grouperFlag = getIntent().getIntExtra("args_barter_is_grouper", -1);
        String title = BarterTitleFormatter.format(barterTitle);
        gameOver = getIntent().getBooleanExtra("args_barter_is_gameover", false);
        mTvTitle.setText(title + " 展示区");
        Bundle bundle = new Bundle();
        // Both fragments read this array under "Id" as [barterId, detailsId]. ShowDesiredFragment
        // uses index 1 as its goods id.
        long[] id = {barterId, barterDetailsId};
        bundle.putLongArray("Id", id);
        goodsFragment.setArguments(bundle);
        desiredFragment.setArguments(bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_display_area;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the @OnClick handler through the generated
        // binding class.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.into_communication, cn.tanpinhui.R.id.iv_back, R.id.issue})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.into_communication) {
            // start and startWithDetails always pass a flag of 1, so only startFull can block the
            // chat. When blocked, the team_members toast is shown instead.
            if (grouperFlag == 1 || gameOver) {
                BarterCommunicationActivity.start(this, barterTitle, barterId);
            } else {
                ToastUtils.show(R.string.team_members);
            }
        } else if (id == cn.tanpinhui.R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.issue) {
            DealDetailActivity.start(this, barterId);
        }
    }
}
