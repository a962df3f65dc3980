/*
 * Serves a ViewPager its pages and titles from two lists indexed alike; the page count comes from
 * the fragment list alone.
 */
package com.obdevik.tk.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * Pager of tab fragments: page i shows fragments[i] under titles[i].
 */
class ArkTkMainAdapter(
    private val fragments: List<Fragment>,
    private val titles: List<String>,
    fm: FragmentManager
) : FragmentStatePagerAdapter(fm, BEHAVIOR_SET_USER_VISIBLE_HINT) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence? = titles.getOrNull(position)

    /**
     * POSITION_NONE makes the pager drop and rebuild every page each time notifyDataSetChanged is
     * called.
     */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE
}
