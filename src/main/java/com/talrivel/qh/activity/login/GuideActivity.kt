/*
 * Runs a four-page onboarding pager that is shown when the activity opens. onCreate first calls
 * initView, which inflates the pages, stores them in viewList and attaches ViewPagerAdapter. The
 * adapter reads viewList for its page count and for each page view. onCreate then stores false for
 * the IS_FRIST_INTO preference and switches the window to immersive full screen. The button on the
 * last page opens MainActivity and closes this screen.
 */
package com.talrivel.qh.activity.login

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.obdevik.common.utils.clickWithTrigger
import com.talrivel.qh.R
import com.talrivel.qh.activity.main.MainActivity
import com.talrivel.qh.api.ParamNames
import com.talrivel.qh.base.BaseActivity

class GuideActivity : BaseActivity(), View.OnClickListener {

    /**
     * Holds the last page in the pager, even though the name says five; the only click handler is
     * set on this view.
     */
    private var viewFive: View? = null
    private var viewFirst: View? = null
    private var viewSecond: View? = null

    /**
     * The order of this list is the order of the pages; the adapter indexes into it by position.
     */
    private var viewList: MutableList<View> = ArrayList()

    private var viewThird: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.ac_guide)
        super.onCreate(savedInstanceState)
        initView()
        // The flag is written as soon as the guide opens, so it is false even if the user leaves
        // before reaching the last page; apply() saves it in the background.
        val sharedPreferences = this.getSharedPreferences(ParamNames.IS_FRIST_INTO, MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putBoolean(ParamNames.IS_FRIST_INTO, false).apply()
        setFullScreen()
    }

    /**
     * 1、修改状态栏颜色
     * 2、隐藏虚拟按键
     * 3、让内容，显示到notch area
     */
    fun setFullScreen() {
        // Below Lollipop the method returns here, so the display-cutout step below is skipped as
        // well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val decorView = window.decorView
            // With IMMERSIVE_STICKY, a swipe from the edge shows the hidden bars for a short time,
            // and they hide again without any code here.
            val option =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            decorView.systemUiVisibility = option
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        } else {
            return
        }
        // On Android P and later, content is laid out into the cutout along the short edges, so
        // the transparent status area can reach the notch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp = window.attributes
            lp.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = lp
        }
    }

    fun initView() {
        viewFive = LayoutInflater.from(this).inflate(R.layout.ac_last_guide_view, null)
        viewFirst = LayoutInflater.from(this).inflate(R.layout.ac_first_guide_view, null)
        viewSecond = LayoutInflater.from(this).inflate(R.layout.ac_second_guide_view, null)
        viewThird = LayoutInflater.from(this).inflate(R.layout.ac_third_guide_view, null)
        // The `!!` relies on inflate() returning the views created just above; the four add calls
        // set the page order.
        viewList.add(viewFirst!!)
        viewList.add(viewSecond!!)
        viewList.add(viewThird!!)
        viewList.add(viewFive!!)
        // The adapter must be set after viewList is filled, because getCount reads the list size.
        findViewById<ViewPager>(R.id.viewPager)!!.adapter = ViewPagerAdapter()
        viewFive!!.findViewById<View>(R.id.next).clickWithTrigger {
            val intent = Intent().setClass(this@GuideActivity, MainActivity::class.java)
            startActivity(intent)
            // Finishing removes the guide from the back stack, so Back from MainActivity does not
            // return to it.
            finish()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {

        }
    }

    /**
     * Every page stays in memory for the life of the activity. Each page view is itself the key
     * object, so the identity check in isViewFromObject matches it. destroyItem only detaches the
     * view from the container.
     */
    inner class ViewPagerAdapter : PagerAdapter() {

        override fun getCount(): Int {
            return viewList.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(viewList[position])
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(viewList[position])
            return viewList[position]
        }
    }

    /**
     * Passes the title-bar colour resource and true to BaseActivity's status-bar helper.
     */
    override fun setStatusBar() {
        setStatusBar(R.color.new_status_title_bar_color, true)
    }
}
