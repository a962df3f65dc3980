/*
 * Pages a caller-owned list of views through a ViewPager. Each view is its own page key, so
 * isViewFromObject compares by identity.
 */
package com.obdevik.living.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class LivePagerAdapter(var mLiveInfoList: MutableList<View>) : PagerAdapter() {

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun getCount(): Int {
        return mLiveInfoList.size
    }


    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        (mLiveInfoList[position].parent as? ViewGroup)?.removeView(mLiveInfoList[position])
        container.addView(mLiveInfoList[position])
        return mLiveInfoList[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(mLiveInfoList[position])
    }


}
