/*
 * Fills a ViewPager with one BarterCategoryFragment per entry in TITLES and ties a TabLayout to
 * it. bind must be called after construction with the fragment manager that owns the pages. Tab
 * titles and page count both come from the same array, so adding a title adds a page. Each page
 * learns its type through the "selectTypeId" argument.
 */
package com.zalletia.hobay.function.handelsdelegation.publish.selectCategory.guide;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.function.handelsdelegation.publish.selectCategory.category.BarterCategoryFragment;

/**
 * One page of the category tree per type (1, 2, 3) under tabs.
 */
public class CategoryPagerBinder {
    /**
     * The array's length sets both the page count and the tab count; index i stands for type i +
     * 1.
     */
    private static final int[] TITLES = {R.string.barter_category_type_one, R.string.barter_category_type_two, R.string.barter_category_type_three};
    private final TabLayout tabLayout;
    private final ViewPager viewPager;

    public CategoryPagerBinder(TabLayout tabLayout, ViewPager viewPager) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public void bind(FragmentManager fm) {
        // The limit equals the page count, so no page's view is destroyed when the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(TITLES.length);
        viewPager.setAdapter(new FragmentPagerAdapter(fm) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                BarterCategoryFragment fragment = new BarterCategoryFragment();
                Bundle bundle = new Bundle();
                // Positions 0, 1 and 2 become types 1, 2 and 3.
                bundle.putInt("selectTypeId", position + 1);
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return App.getInstance().getString(TITLES[position]);
            }
        });
        // setupWithViewPager reads its tab titles from the adapter's getPageTitle, so it must run
        // after setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }
}
