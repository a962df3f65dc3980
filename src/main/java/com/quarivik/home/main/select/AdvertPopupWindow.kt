/*
 * Builds a centred, full-width dialog that shows one image ad picked from an
 * AdvertPopupWindowDetail. The ad rotates across openings through an index and id list stored with
 * SpAppUtils under keys derived from the ad code. The constructor picks the content with
 * getNextAdvertisingContent, reports a shown event, loads the image with GlideUtils, and makes an
 * image tap navigate through AdvertisementSkipHelper and report a click. onClick handles the close
 * button and reports a close event. The title and skip-type fields are set once, so the shown,
 * click and close events send the same values.
 */
package com.quarivik.home.main.select

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.quarivik.home.R
import com.growingio.android.sdk.autotrack.inject.ViewClickInjector
import com.growingio.android.sdk.collection.GrowingIO
import com.obdevik.common.bean.advertpopup.AdvertPopupWindowDetail
import com.obdevik.common.bean.advertpopup.AdvertisingContent
import com.obdevik.common.gio.ArkGIOUtils
import com.obdevik.common.helper.AdvertisementSkipHelper
import com.obdevik.common.utils.SpAppUtils
import com.qh.tool.glide.GlideUtils

/**
 * 首页弹框
 */
class AdvertPopupWindow(context: Activity, advertPopupWindowDetail: AdvertPopupWindowDetail) :
    Dialog(context, R.style.BottomEnterDialogStyle), View.OnClickListener {

    /**
     * Position label shared by the shown, click and close analytics events.
     */
    val adPosition:String = SelectCourseFragment.appSelectGio+"-首页-弹窗"
    val pageName:String="首页"
    private var mImages: String = ""
    var mSkipTypeStr: String = ""
    var mTitle: String = ""

    private var mAdvertPopupWindowDetail: AdvertPopupWindowDetail? = null
    var mAdvertisingContent: AdvertisingContent? = null

    init {
        setContentView(R.layout.dialog_home_advert_activity)

        // 设置window属性
        val attrs = window!!.attributes
        attrs.gravity = Gravity.CENTER
        // 设置窗口宽度为充满全屏
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT
        // 设置窗口高度为包裹内容
        attrs.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Clearing the decor padding lets the MATCH_PARENT content reach the window edges.
        window!!.decorView.setPadding(0, 0, 0, 0)
        attrs.dimAmount = 0.7f//设置背景阴影
        //将属性设置给窗体
        window!!.attributes = attrs

        findViewById<ImageView>(R.id.iv_register_activity_close).setOnClickListener(this)

        mAdvertPopupWindowDetail = advertPopupWindowDetail
        // Choosing the content also advances the stored rotation index, so building the dialog
        // uses up one turn even if it is never shown.
        mAdvertisingContent =
            getNextAdvertisingContent(
                mAdvertPopupWindowDetail?.adCode ?: "",
                mAdvertPopupWindowDetail?.advertisingContentWebInfoRespVOS
                    ?: emptyList()
            )
        // Null only when the content list is empty; then the image is neither loaded nor clickable
        // and only the close button works.
        if (mAdvertisingContent != null) {

        val skipType = mAdvertisingContent!!.skipType
        mTitle = mAdvertisingContent!!.title
        mImages = mAdvertisingContent!!.images
        mSkipTypeStr = AdvertisementSkipHelper.getSkipTypeStr(skipType)
        ArkGIOUtils.adShown(adPosition,pageName,"",mAdvertisingContent?.id.toString(),mTitle,mSkipTypeStr)


        val view = findViewById<ImageView>(R.id.iv_register_activity)
        GlideUtils.loadGif(context, view, mImages, R.mipmap.iqh_placeholder_200x200)

        findViewById<ImageView>(R.id.iv_register_activity).setOnClickListener {
            ViewClickInjector.viewOnClick(null, it)
            // The non-null assertion holds because this listener is only set inside the non-null
            // branch.
            AdvertisementSkipHelper.advertisementSkip(context, mAdvertisingContent!!)
            ArkGIOUtils.adClick(adPosition,pageName,"","",mAdvertisingContent?.id.toString(),mTitle,"考研",mSkipTypeStr)
            this.dismiss()
        }

        GrowingIO.getInstance().setPeopleVariable("popUpwindow_evar", mTitle)
        }

    }


    /**
     * 获取下一个广告内容的函数。
     *
     * @param adCode 广告代码，用于在本地存储中区分不同的广告位。
     * @param list 广告内容列表，从中选择下一个要显示的广告内容。
     * @return 返回下一个应该显示的广告内容，如果列表为空，则返回null。
     */
    private fun getNextAdvertisingContent(
        adCode: String,
        list: List<AdvertisingContent>
    ): AdvertisingContent? {
        // 如果广告内容列表为空，则不显示任何广告。
        if (list.isEmpty()) {
            return null
        }

        // 针对不同的广告代码，生成唯一的键用于存储和读取广告索引及ID。
        val indexKey = "SP_SPLASH_ADVERTISEMENTindex" + adCode
        val adIdKey = "SP_SPLASH_ADVERTISEMENT_IDS" + adCode

        // 获取当前广告内容的ID列表，用于比较是否发生更改。
        val adIdsString = list.joinToString(separator = ",") { it.id.toString() }
        // 读取上一次存储的广告ID列表，如果不存在则默认为空字符串。
        val preAdIds = SpAppUtils.getString(adIdKey, "")

        // Example: the ids "3,5,7" are unchanged and the stored index is 4, so 4 % 3 = 1 picks the
        // second ad and 2 is stored for next time.
        val index = if (adIdsString == preAdIds) {
            // 如果广告ID列表没有变化，则从本地存储中读取上一次的广告索引。
            SpAppUtils.getInt(indexKey, 0)
        } else {
            // 如果广告ID列表发生了变化，更新存储的广告ID列表，并重置广告索引。
            SpAppUtils.putString(adIdKey, adIdsString)
            // Any change to the id list, such as an added, removed or reordered ad, restarts the
            // rotation at the first ad.
            0
        }

        // 防止索引越界，计算轮播的下一个索引。
        val size = list.size
        // The stored value is at most size, so the modulo wraps it: with three ads, a stored 3
        // becomes 0.
        val advertisingIndex = index % size

        // 更新存储中的广告索引，以便下次显示不同的广告。
        SpAppUtils.putInt(indexKey, advertisingIndex + 1)

        // 返回当前应该显示的广告内容。
        return list[advertisingIndex]
    }


    override fun onClick(v: View?) {
        ViewClickInjector.viewOnClick(this, v)
        when (v?.id) {
            R.id.iv_register_activity_close -> {
                // The close event reuses the id, title and skip-type string captured in the
                // constructor; the id becomes the text "null" if no content was chosen.
                ArkGIOUtils.adClose(adPosition,pageName,"",mAdvertisingContent?.id.toString(),mTitle,"",mSkipTypeStr)
                this.dismiss()
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

}
