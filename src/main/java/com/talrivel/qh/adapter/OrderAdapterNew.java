/*
 * Supplies a view pager with a list of order payment fragments and their tab titles. The page
 * count comes from the fragment list alone, and each title is looked up at the same index in a
 * parallel channel list.
 */
package com.talrivel.qh.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.ViewGroup;

import com.talrivel.qh.fragment.OrderPayFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapterNew extends FragmentPagerAdapter {

    private List<OrderPayFragment> mFragments;
    private List<String> mChannels;

    public OrderAdapterNew(List<OrderPayFragment> fragments, List<String> channels, FragmentManager manager) {
        super(manager);
        // Null lists become empty ones, so getCount returns 0 and getPageTitle needs no null
        // checks.
        this.mFragments = (null == fragments ? new ArrayList<OrderPayFragment>() : fragments);
        this.mChannels = (null == channels ? new ArrayList<String>() : channels);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Log.e("sss",position+"==============");
        // The title list may be shorter than the fragment list; with 3 fragments and 2 channels,
        // position 2 gets an empty title instead of an index error.
        if (position > mChannels.size() - 1) {
            return "";
        }
        return mChannels.get(position);
    }

    // Pages are kept; nothing is destroyed.
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
