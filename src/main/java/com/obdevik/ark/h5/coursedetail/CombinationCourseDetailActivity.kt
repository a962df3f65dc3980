/*
 * Shows a combination course page in the base H5 web view. onCreate builds the page URL from the
 * combination_id extra and an optional live room id, then loads it and asks the view model for the
 * package detail. initViewObservable stores that detail in mPackageDetail. onResume stamps a start
 * time, and onPause or onDestroy report the time spent through ArkGIOUtils once the detail has
 * arrived. A WxPayMessage with eventType "0" reloads the page, and back() lets the page script
 * handle leaving while it is still on the start URL.
 */
package com.obdevik.ark.h5.coursedetail

import android.os.Bundle
import android.text.TextUtils

import com.growingio.android.sdk.autotrack.inject.WebViewInjector
import com.obdevik.ark.h5.base.ArkBaseH5Activity
import com.obdevik.ark.h5.base.WebViewModel
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.bean.event.WxPayMessage
import com.obdevik.common.bean.reommend.PackageDetail
import com.obdevik.common.gio.ArkGIOUtils
import com.obdevik.network.cookie.GlobalConfig

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CombinationCourseDetailActivity : ArkBaseH5Activity() {

    /**
     * 套餐课程Url
     */
    var url = GlobalConfig.getInstance().ARK_H5_BASE_URL + "combinationCourse?combinationId="

    /**
     * Set in onCreate, used in the URL and parsed with toInt for getPackageDetail, so it must hold
     * digits.
     */
    var combinationId = ""
    //liveRoomId
    var roomId = ""
    /**
     * Holds the start time in milliseconds, not a duration; 0 means no visit is waiting to be
     * reported.
     */
    var mBrowsingDuration: Long = 0

    //当前商品详情
    var mPackageDetail: PackageDetail? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        combinationId = intent.getStringExtra("combination_id").toString()
        roomId = intent.getStringExtra("CCLiveRoomId") ?: ""
        // For example, id "12" and room "r5" give base +
        // "combinationCourse?combinationId=12&liveRoomId=r5".
        url += combinationId
        if (!TextUtils.isEmpty(roomId)) {
            url = "$url&liveRoomId=$roomId"
        }
        // The URL is complete, room id included, before it is handed on here and loaded in
        // initLayout.
        setUrlAndCookie(url)
        initLayout()
        mViewModel.getPackageDetail(combinationId.toInt())
    }

    fun initLayout() {
        setBaseTitle("")
        if (!TextUtils.isEmpty(url)) {
            getMWebCommon()?.apply {
                // The injector call lets GrowingIO record the load; loadUrl does the actual
                // loading.
                WebViewInjector.webkitWebViewLoadUrl(this, this@CombinationCourseDetailActivity.url)
                loadUrl(this@CombinationCourseDetailActivity.url)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        mBrowsingDuration = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()
        gioCourserDetailBrowse()
    }

    override fun onDestroy() {
        super.onDestroy()
        gioCourserDetailBrowse()
    }

    fun gioCourserDetailBrowse() {
        // Both checks matter: there is no stamp before onResume or after a report, and the name
        // and price exist only once the live data has delivered. For example, resuming at 1,000 ms
        // and pausing at 6,000 ms reports 5,000.
        if (mBrowsingDuration > 0 && mPackageDetail != null) {
            val time = System.currentTimeMillis() - mBrowsingDuration
            ArkGIOUtils.gioCourserDetailBrowse(
                combinationId, mPackageDetail!!.name, "", "", mPackageDetail!!.sellPrice, time, "", "套餐"
            )
            // Clearing the stamp stops onDestroy from reporting the same visit again after
            // onPause.
            mBrowsingDuration = 0
        }
    }

    override fun initViewObservable() {
        val viewModel = mViewModel as WebViewModel
        viewModel.apply {
            this@CombinationCourseDetailActivity.observe(onPackageDetailLiveData) {
                mPackageDetail = it
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventMessage: WxPayMessage) {
        // Only eventType "0" reloads the built URL; other types are ignored.
        if (eventMessage.eventType == "0") {
            getMWebCommon()?.apply {
                WebViewInjector.webkitWebViewLoadUrl(this, this@CombinationCourseDetailActivity.url)
                loadUrl(this@CombinationCourseDetailActivity.url)
            }
        }
    }

    override fun onReceiveTitle(title: String) {
        super.onReceiveTitle(title)
        setBaseTitle(title)
    }


    override fun back() {
        // The URLs must match exactly. On the start URL the activity finishes, or it runs the
        // page's beforePageLeave script when isFinishWebView() is true. Any other page goes to the
        // base back handling.
        if (getMWebCommon()?.getUrl() == url) {
            if (!isFinishWebView()) finish() else {
                getMWebCommon()?.apply {
                    WebViewInjector.webkitWebViewLoadUrl(this, "javascript:beforePageLeave();")
                    loadUrl("javascript:beforePageLeave();")
                }
            }
        } else {
            super.back()
        }
    }
}
