/*
 * Supplies the display area's ViewPager with the caller's fragments, and gives each page a title
 * from a fixed two-entry table. Titles are looked up by position, so the fragments must come in
 * the same order, goods then wanted, and there must be no more than two of them.
 */
package com.zalletia.hobay.function.handelsdelegation.displayarea;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalletia.hobay.R;

import java.util.List;

/**
 * The display area's two pages: the members' goods (ITEM_GOODS) and what they want (ITEM_DESIRED).
 */
public class DisplayAreaPagerAdapter extends FragmentPagerAdapter {
    private static final int[] TITLES = {R.string.show_goods, R.string.show_desired};
    private final Context context;
    private final List<Fragment> fragments;

    public DisplayAreaPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment reaches
        // RESUMED, and the neighbouring pages stay STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 0 gets show_goods and position 1 gets show_desired.
        return context.getString(TITLES[position]);
    }
}
