/*
 * Hosts a two-tab pager of the user's barters, with the joined ones first and the created ones
 * second, plus a publish button. initData sets the button's visibility from the user type and then
 * wires the pager and tabs. loadData does nothing here, because each page fetches its own list. A
 * tap on the button opens the publish screen unless it is rejected as a fast repeat click.
 */
package com.zalletia.hobay.function.handelsdelegation.myBarter;

import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.function.handelsdelegation.myBarter.create.ImCreateFragment;
import com.zalletia.hobay.function.handelsdelegation.myBarter.participate.ImBarterJoinedFragment;
import com.zalletia.hobay.function.handelsdelegation.publish.PublishBarterFragment;
import com.zalletia.hobay.utils.FastClickUtils;
import com.zalletia.hobay.utils.UserManager;
import com.google.android.material.tabs.TabLayout;

public class MyBarterFragment extends BaseFragment {
    @BindView(R.id.vp_my_barter)
    ViewPager mVpMyBarter;
    @BindView(cn.tanpinhui.R.id.tab_layout)
    TabLayout mTabLayout;
    /**
     * Sets both the tab labels and the page order: index 0 is the participate page and index 1 is
     * the create page, matching createPage. Its length is also the page count.
     */
    private static final int[] TAB_TITLES = new int[]{R.string.i_participate, R.string.i_create};

    @Override
    public int getLayoutId() {
        return R.layout.frag_my_barter;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        // the publish button is hidden when the user type is 0
        boolean isCanPublish = UserManager.getInstance().getUserType() == 0;
        mBtnPublish.setVisibility(isCanPublish ? View.GONE : View.VISIBLE);

        setupViewPager();
    }

    @Override
    public void loadData() {

    }

    private void setupViewPager() {
        // The pages are nested inside this fragment, so they are managed through its child
        // fragment manager.
        mVpMyBarter.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return createPage(position);
            }

            @Override
            public int getCount() {
                return TAB_TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(TAB_TITLES[position]);
            }
        });

        // This must run after the adapter is set, so that the tabs take their labels from
        // getPageTitle.
        mTabLayout.setupWithViewPager(mVpMyBarter);
    }

    private Fragment createPage(int position) {
        switch (position) {
            case 0:
                return new ImBarterJoinedFragment();
            case 1:
                return new ImCreateFragment();
            default:
                // The pager never asks for this position, since getCount limits positions to 0 and
                // 1.
                return null;
        }
    }

    @BindView(cn.tanpinhui.R.id.btn_publish)
    Button mBtnPublish;

    @OnClick(cn.tanpinhui.R.id.btn_publish)
    public void onViewClicked() {
        // Drops the tap when FastClickUtils reports it as a rapid repeat, so the publish screen is
        // not opened twice.
        if (FastClickUtils.getInstance().isFastClick()) {
            return;
        }
        PublishBarterFragment.start(mActivity);
    }
}
