/*
 * Shows a single course detail page in the base H5 web view. It is built like the combination
 * page, but the URL also takes an optional raw params string, whose "source" query value sets
 * browseEntrance. The product detail from the view model is kept in mProductDetail. Browse time is
 * stamped on resume and reported on pause or destroy, only while isCourserDetail is true. The
 * report carries the category name and its last path segment. Payment events and back handling
 * follow the same rules as the combination page.
 */
package com.obdevik.ark.h5.coursedetail

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import com.growingio.android.sdk.autotrack.inject.WebViewInjector
import com.obdevik.ark.h5.base.ArkBaseH5Activity
import com.obdevik.ark.h5.base.WebViewModel
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.bean.event.WxPayMessage
import com.obdevik.common.bean.reommend.ProductDetail
import com.obdevik.common.gio.ArkGIOUtils
import com.obdevik.network.cookie.GlobalConfig

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CourserDetailActivity : ArkBaseH5Activity() {

    /**
     * 课程详情页Url
     */
    var url = GlobalConfig.getInstance().ARK_H5_BASE_URL + "courseDetail?courseId="

    /**
     * Filled from the intent and later parsed with toInt, so it must be numeric.
     */
    var courseId = ""
    //liveRoomId
    var roomId = ""
    //带过来的参数
    @get:JvmName("getParams_2")
    var params: String? = ""
    //是否是课程详情
    var isCourserDetail: Boolean = true

    //记录课程详情页面停留的时间
    var mBrowsingDuration: Long = 0

    //当前记录的商品详情
    var mProductDetail: ProductDetail? = null

    //课程详情页进入渠道：0默认 1vipCourse 2aiCourse 3svipCourse
    var browseEntrance = "0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        courseId = intent.getStringExtra("EXTRA_WEB_VIEW_COURSE_ID").toString()
        roomId = intent.getStringExtra("CCLiveRoomId") ?: ""
        params = intent.getStringExtra("EXTRA_COURSE_DETAIL_PARAMS")
        url += courseId
        if (!TextUtils.isEmpty(roomId)) {
            url = "$url&liveRoomId=$roomId"
        }
        // params is appended as is, so it needs its own leading "&". For example, courseId "7"
        // with "&source=vipCourse" gives "...courseId=7&source=vipCourse", and source resolves to
        // "vipCourse".
        if (!TextUtils.isEmpty(params)) {
            url += params
            val uri = Uri.parse(url)
            val source = uri.getQueryParameter("source")
            // A missing or unmatched source leaves browseEntrance at "0".
            when {
                source != null && source == "vipCourse" -> browseEntrance = "1"
                source != null && source == "aiCourse" -> browseEntrance = "2"
                source != null && source == "svipCourse" -> browseEntrance = "3"
            }

        }
        setUrlAndCookie(url)
        initLayout()
        // Throws if courseId is not numeric, for example when the extra was absent and toString
        // produced "null".
        mViewModel.getProductDetail(courseId.toInt())
    }

    override fun initViewObservable() {
        val viewModel = mViewModel as WebViewModel
        viewModel.apply {
            this@CourserDetailActivity.observe(onProductDetailLiveData) {
                mProductDetail = it
            }
        }
    }

    fun initLayout() {
        setBaseTitle("课程详情")
        if (!TextUtils.isEmpty(url)) {
            getMWebCommon()?.apply {
                WebViewInjector.webkitWebViewLoadUrl(this, this@CourserDetailActivity.url)
                loadUrl(this@CourserDetailActivity.url)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventMessage: WxPayMessage) {
        if (eventMessage.eventType == "0") {
            getMWebCommon()?.apply {
                WebViewInjector.webkitWebViewLoadUrl(this, this@CourserDetailActivity.url)
                loadUrl(this@CourserDetailActivity.url)
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // Only stamping while isCourserDetail is true keeps the start time and the report on the
        // same rule.
        if (isCourserDetail) {
            mBrowsingDuration = System.currentTimeMillis()
        }
    }

    override fun onPause() {
        super.onPause()
        if (isCourserDetail) {
            gioCourserDetailBrowse()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isCourserDetail) {
            gioCourserDetailBrowse()
        }
    }

    fun gioCourserDetailBrowse() {
        if (mBrowsingDuration > 0 && mProductDetail != null) {
            val time = System.currentTimeMillis() - mBrowsingDuration
            // substringAfterLast("/") keeps the last segment, so "Art/Drawing" gives "Drawing"; a
            // name with no slash is passed whole.
            val productCategoryName = mProductDetail!!.productCategoryName
            ArkGIOUtils.gioCourserDetailBrowse(
                courseId, mProductDetail!!.name, productCategoryName, productCategoryName.substringAfterLast("/"), mProductDetail!!.sellPrice, time, browseEntrance
            )
            // Reset so that a later onDestroy does not send a second report for the same visit.
            mBrowsingDuration = 0
        }
    }

    override fun onReceiveTitle(title: String) {
        super.onReceiveTitle(title)
        setBaseTitle(title)
    }

    /**
     * Adds nothing beyond the base handling.
     */
    override fun onPageLoadFinish(url: String?) {
        super.onPageLoadFinish(url)
    }

    override fun back() {
        // On the exact start URL, the page either closes or runs its beforePageLeave script,
        // depending on isFinishWebView(). Other pages use the base back handling.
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
