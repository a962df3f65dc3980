/*
 * Supplies a fixed list of ArkQAFragment pages, one per fragment, with each tab title taken from
 * mChannels at the same index.
 */
package com.obdevik.find.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.obdevik.find.qa.qalist.ArkQAFragment

class ArkQAPagedapter(val mFragments: List<ArkQAFragment>, val mChannels: List<String>, fm: FragmentManager) : FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        return mFragments[position]
    }

    override fun getCount(): Int {
        return mFragments.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        // Returns an empty title when mChannels is shorter than mFragments; for example, three
        // fragments and two channels leave the third tab untitled.
        return if (position>mChannels.size-1) "" else mChannels[position];
    }

}
