package com.obdevik.tk.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * Pager of question fragments whose list changes while it is shown: updatePage puts in a new list,
 * delPage drops one page.
 */
class CommonPageAdapter(fm: FragmentManager, list: List<Fragment>) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_SET_USER_VISIBLE_HINT) {

    val fragmentList: MutableList<Fragment> = list.toMutableList()

    fun updatePage(list: List<Fragment>) {
        fragmentList.clear()
        fragmentList.addAll(list)
        notifyDataSetChanged()
    }

    fun delPage(position: Int) {
        if (position in fragmentList.indices) {
            fragmentList.removeAt(position)
            notifyDataSetChanged()
        }
    }

    override fun getItem(position: Int): Fragment = fragmentList[position]

    override fun getCount(): Int = fragmentList.size

    override fun getItemPosition(`object`: Any): Int {
        val index = fragmentList.indexOf(`object`)
        return if (index < 0) POSITION_NONE else index
    }
}
