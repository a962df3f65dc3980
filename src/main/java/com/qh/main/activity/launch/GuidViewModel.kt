/*
 * Backs the launch and guide screens. It holds the guide images, the cached splash ad and a
 * countdown that starts at 3, and it turns skip and click taps into LiveData flags. Ad show, close
 * and click events are logged through ArkGIOUtils under fixed launch-page labels. getAppConfig
 * fetches the app init data in launchUI, writes its settings to SpAppUtils and publishes the
 * parsed bottom-bar config.
 */
package com.qh.main.activity.launch

import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.common.bean.HomeBottomConfig
import com.obdevik.common.bean.advertpopup.AdvertisingContent
import com.obdevik.common.gio.ArkGIOUtils
import com.obdevik.common.helper.AdvertisementSkipHelper
import com.obdevik.common.utils.SpAppUtils
import com.qh.main.R
import com.qh.main.activity.main.MainMMKV
import com.qh.main.activity.main.MainRepository
import com.qh.main.model.HomeBottomNavigation

import org.greenrobot.eventbus.EventBus

class GuidViewModel : BaseViewModel() {
    /**
     * The repository is created on first access, not when the view model is built.
     */
    val mainRepository: MainRepository by lazy {
        MainRepository()
    }
    /**
     * Four guide image resource ids, kept in list order.
     */
    val guidList = MutableLiveData(mutableListOf(
        R.mipmap.guide1,
        R.mipmap.guide2,
        R.mipmap.guide3,
        R.mipmap.guide4,
    ))

    //广告信息
    val advertisingContent: MutableLiveData<AdvertisingContent> = MutableLiveData()

    //倒计时
    val countDownTime: MutableLiveData<Int> = MutableLiveData(3)
    /**
     * Every ArkGIOUtils call below gets these page and position labels, so show, close and click
     * events share the same labels.
     */
    val launchPageName = "启动页"
    val launchPosition = "启动页广告"

    //跳过广告
    val skipAdvertising: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Exposes the flag as read-only; postSkipAdvertisingEvent sets it to true, and nothing here
     * sets it back to false.
     */
    fun getSkipAdvertisingLiveData(): LiveData<Boolean> {
        return skipAdvertising
    }

    //点击广告
    var clickAdvertising: MutableLiveData<Boolean> = MutableLiveData()
    fun getClickAdvertisingLiveData(): LiveData<Boolean> {
        return clickAdvertising
    }

    /**
     * This uses LiveData.setValue, so these post methods must run on the main thread.
     */
    fun postSkipAdvertisingEvent() {
        skipAdvertising.value = true
    }

    fun postClickAdvertisingEvent() {
        clickAdvertising.value = true
    }

    fun adShow(splashAdvertisement: AdvertisingContent) {
        // The ad id is turned into a string, adSequence is sent empty, and AdvertisementSkipHelper
        // turns skipType into its label.
        ArkGIOUtils.adShown(
            adPosition = launchPosition, pageName = launchPageName, adSequence = "",
            adId = splashAdvertisement.id.toString() + "",
            adName = splashAdvertisement.title,
            jumpType = AdvertisementSkipHelper.getSkipTypeStr(splashAdvertisement.skipType)
        )
    }

    /**
     * 广告关闭
     */
    fun adClose(splashAdvertisement: AdvertisingContent) {
        ArkGIOUtils.adClose(
            adPosition = launchPosition, pageName = launchPageName, adSequence = "",
            adId = splashAdvertisement.id.toString() + "",
            adName = splashAdvertisement.title
        )
    }

    /**
     * 点击广告
     */
    fun adClick(splashAdvertisement: AdvertisingContent) {
        // Unlike adClose, the click event also sends an empty videoID and the jump type.
        ArkGIOUtils.adClick(
            adPosition = launchPosition,
            pageName = launchPageName,
            videoID = "",
            adSequence = "",
            adId = splashAdvertisement.id.toString() + "",
            adName = splashAdvertisement.title,
            jumpType = AdvertisementSkipHelper.getSkipTypeStr(splashAdvertisement.skipType)
        )
    }


    /*
     * 获取缓存的广告信息
     * */
    fun getAdvertisingContent_2() {
        // A cached ad counts only when its images string is not empty; otherwise observers get
        // null.
        if (!TextUtils.isEmpty(MainMMKV.advertisingContent.images)) {
            advertisingContent.value = MainMMKV.advertisingContent
        } else {
            advertisingContent.value = null
        }
    }

    fun getAppConfig() {
        // Failures go to an empty error handler, so a failed request leaves every stored value as
        // it was.
        launchUI(error = { error, code ->

        }) {
            // If the init result is null, nothing is written.
            mainRepository.getAppInit()?.let {
                SpAppUtils.putString("APP_CONFIG_PHONE", it.appConfig.phone)
                SpAppUtils.putString("SP_IS_NEW_LOGIN", it.appConfig.isNewLogin)
                SpAppUtils.putString("SP_LIVE_CLASS", it.appConfig.liveClass)
                SpAppUtils.putString(
                    "CC_VOD_CLARITY_STR",
                    it.vodClarityControlConfig.CC_VOD_CLARITY_STR
                )
                SpAppUtils.putString(
                    "BJY_VOD_CLARITY_STR",
                    it.vodClarityControlConfig.BJY_VOD_CLARITY_STR
                )
                // The bottom-bar config comes in as a JSON string and is parsed only when it is
                // not empty.
                if (!TextUtils.isEmpty(it.appConfig.homeBottomConfig)) {
                    val bottomConfig: HomeBottomConfig? = JSON.parseObject(
                        it.appConfig.homeBottomConfig,
                        object : TypeReference<HomeBottomConfig?>() {}
                    )
                    // The config is stored in HomeBottomNavigation before it is posted on the
                    // default EventBus, so a subscriber that reads mHomeBottomConfig sees the new
                    // value.
                    HomeBottomNavigation.mHomeBottomConfig = bottomConfig!!
                    EventBus.getDefault().post(bottomConfig)
                }
            }
        }
    }
}
