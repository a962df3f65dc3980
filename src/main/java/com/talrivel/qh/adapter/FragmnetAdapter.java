/*
 * Pager that serves fragments and titles by index from two parallel collections.
 */
package com.talrivel.qh.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager over the given fragments, each titled by the entry of the same index.
 */
public class FragmnetAdapter extends FragmentPagerAdapter {

    private List<Fragment> list;
    /**
     * The titles array needs at least as many entries as the fragment list, because getPageTitle
     * indexes it directly.
     */
    private String[] titles;

    public FragmnetAdapter(FragmentManager fm, List<Fragment> list, String[] titles) {
        super(fm);
        this.list = list;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list only.
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
