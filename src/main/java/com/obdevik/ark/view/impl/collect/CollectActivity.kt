/*
 * Hosts two collection pages, courses and questions, in a ViewPager with a tab bar above it.
 * initView sets the status bar colour and the title bar listener, then builds the fragments
 * through ArouterTurn. It then wires the pager and the tab bar to follow each other: a swipe
 * selects the matching tab, and a tab click moves the pager.
 */
package com.obdevik.ark.view.impl.collect

import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import com.obdevik.ark.R
import com.obdevik.ark.view.impl.collect.fragment.CollectCourseFragment
import com.obdevik.ark.view.impl.collect.fragment.CollectQuestionFragment
import com.obdevik.common.base.view.BaseActivity
import com.obdevik.common.router.ArouterTurn
import com.ixnotix.commonui.tablebar.TitleTableBarView
import kotlinx.android.synthetic.main.activity_collect.*

class CollectActivity : BaseActivity() {

    var mCollectCourseFragment: CollectCourseFragment? = null
    var mCollectQuestionFragment: CollectQuestionFragment? = null

    var mCollectFragmentPagerAdapter: CollectFragmentPagerAdapter? = null

    var fragmentList: MutableList<Fragment> = ArrayList()

    override fun getContentViewResId(): Int = R.layout.activity_collect

    override fun initView() {
        super.initView()

        setStatusBar(R.color.new_status_title_bar_color, true)

        titleBarCollect.setOnTitleBarClickListener(this)

        initFrament()
    }

    private fun initFrament() {
        // These casts throw ClassCastException if ArouterTurn returns another fragment type.
        mCollectCourseFragment = ArouterTurn.goCollectCourseFragment(this) as CollectCourseFragment
        mCollectQuestionFragment =
                ArouterTurn.goCollectQuestionFragment(this) as CollectQuestionFragment
        // Insertion order fixes the page positions: 0 is courses and 1 is questions. Tab positions
        // are used directly as page indexes, so the tabs must follow the same order.
        fragmentList.add(mCollectCourseFragment!!)
        fragmentList.add(mCollectQuestionFragment!!)

        mCollectFragmentPagerAdapter = CollectFragmentPagerAdapter(supportFragmentManager, fragmentList)

        vpCollect.adapter = mCollectFragmentPagerAdapter

        vpCollect.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                viewTitleTableBar.setSelectPosition(position)
            }

        })

        viewTitleTableBar.setITitleTableBarOnClick(object : TitleTableBarView.ITitleTableBarOnClick {
            override fun onTitleTableBarOnClick(position: Int) {
                // When this changes the page, ViewPager fires onPageSelected, which sets the tab
                // position again.
                vpCollect.currentItem = position
            }

        })
    }
}
