/*
 * Feeds a ViewPager with four fragments taken from a caller-supplied list. Page titles come by the
 * same index from the titles array.
 */
package com.zalletia.hobay.function.client;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ClientPagerAdapter extends FragmentPagerAdapter {
    /**
     * pager页数量
     */
    final int pageCount = 4;
    private String[] titles = {"全部", "未激活", "未完善", "已激活"};
    private Context context;
    /**
     * 界面List
     */
    List<Fragment> fragments;

    public ClientPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return pageCount;
    }
}
