/*
 * Backs a profile-style screen: it holds fixed menu lists, fetches user, study-time, intention,
 * membership, share-advert and live-course data through MineRepository, and publishes each result
 * through a MutableLiveData that is paired with a read-only LiveData getter. Every request runs in
 * launchUI with two lambdas: the first one receives a message string and handles the failure path,
 * and the second one does the work. A purchase path starts in commitCourse. For a free item it
 * goes to postOrderCommit, then optionally to getHomeCourseCheck, and ends in getMoreLiveList,
 * which opens a live room or a dialog. Along the way it toggles loading events in pairs.
 */
package com.obdevik.mine.main

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.common.bean.advertpopup.AdvertisingContent
import com.obdevik.common.bean.advertpopup.CoursesRecordVO
import com.obdevik.common.bean.login.UserInfo
import com.obdevik.common.bean.study.LiveRoomParameters
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.gio.ArkGIOUtils
import com.obdevik.common.iservice.LoginServiceARouter
import com.obdevik.common.iservice.VideoServiceARouterTurn
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.common.ui.HomeShowMoreLiveDialog
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.iqh_mine_module.R
import com.obdevik.mine.api.MineRepository
import com.obdevik.mine.model.StudyTimeStatisticsInfo
import org.json.JSONArray
import org.json.JSONObject

/**
 * Each screen value is a public MutableLiveData paired with a getter that returns the same object
 * typed as LiveData, so observers cannot post to it.
 */
class MineViewModel : BaseViewModel() {

    /**
     * The repository is created lazily on first use and then shared by every request in this
     * ViewModel.
     */
    val mineRepository by lazy {
        MineRepository()
    }

    //跳转页面
    val onFunctionClick = MutableLiveData<Int>()
    val onFunctionClickLiveData: LiveData<Int> get() = onFunctionClick
    /**
     * These entries carry only a label and an icon and no code. The list is built once per
     * ViewModel and is mutable, so the screen's membership tiles can be edited in place.
     */
    val mineVipFunctionList: MutableList<MineVipFunction> =  mutableListOf(
            MineVipFunction(
                label = "深度试题解析",
                icon = R.mipmap.ic_mine_member_analysis
            ),
            MineVipFunction(
                label = "刷题周报",
                icon = R.mipmap.ic_mine_member_weekly
            ),
            MineVipFunction(
                label = "专属优惠券",
                icon = R.mipmap.ic_mine_member_coupon
            ),
            MineVipFunction(
                label = "长难句学习",
                icon = R.mipmap.ic_mine_member_long_and_difficult_sentences
            ),
            MineVipFunction(
                label = "更多权益",
                icon = R.mipmap.ic_mine_member_more
            )
        )

    /**
     * Each entry pairs an icon with one of the companion codes. The code's value is read when the
     * ViewModel is constructed, so later reassignment of a companion var does not change entries
     * that already exist.
     */
    val mineFunctionList: MutableList<MineFunModel> = mutableListOf(
        MineFunModel(R.mipmap.ic_mine_order, MINE_CODE_ORDER, label = "订单"),
        MineFunModel(R.mipmap.ic_mine_express, MINE_CODE_EXPRESS, label = "快递"),
        MineFunModel(R.mipmap.ic_mine_coupon, MINE_CODE_COUPON, label = "优惠券"),
        MineFunModel(R.mipmap.ic_mini_shop_car, MINE_CODE_MY_SHOP_CAR, label = "购物车"),
    )
    /**
     * The study-service grid uses the same code scheme as the list above. Its order here is the
     * order it is declared in.
     */
    val mineStudyServiceList: MutableList<MineFunModel> = mutableListOf(
        MineFunModel(R.mipmap.ic_mine_offline_cache_2, MINE_CODE_OFFLINE_CACHE, label = "离线缓存"),
        MineFunModel(R.mipmap.ic_mine_my_collection_2, MINE_CODE_MY_COLLECTION, label = "我的收藏"),
        MineFunModel(R.mipmap.ic_mine_return_class, MINE_CODE_RETURN_CLASS, label = "课程升级"),
        MineFunModel(
            R.mipmap.ic_mine_course_activation_2,
            MINE_CODE_COURSE_ACTIVATION,
            label = "激活中心"
        ),
        MineFunModel(R.mipmap.ic_mine_my_activity, MINE_CODE_MY_ACTIVITY, label = "我的活动"),
        MineFunModel(R.mipmap.ic_mine_my_agreement, MINE_CODE_MY_AGREEMENT, label = "我的协议"),
        MineFunModel(R.mipmap.ic_mine_class_reminder_2, MINE_CODE_CLASS_REMINDER, label = "消息提醒"),
        MineFunModel(
            R.mipmap.ic_mine_intention,
            MINE_CODE_EXAM_PREPARATION_INTENTION,
            label = "备考意向"
        )
    )
    /**
     * The settings and help group is built the same way as the other lists.
     */
    val minePersonalityServiceList: MutableList<MineFunModel> = mutableListOf(
        MineFunModel(R.mipmap.ic_mine_system_settings_2, MINE_CODE_SYSTEM_SETTINGS, label = "系统设置"),
        MineFunModel(R.mipmap.ic_mine_online_service_2, MINE_CODE_ONLINE_SERVICE, label = "在线客服"),
        MineFunModel(R.mipmap.ic_mine_favorable_comment, MINE_CODE_FAVORABLE_COMMENT, label = "给个好评"),
        MineFunModel(R.mipmap.ic_mine_feedback_2, MINE_CODE_FEEDBACK, label = "意见反馈"),
        MineFunModel(R.mipmap.ic_mine_help_center, MINE_CODE_QUESTION_ASSISTANT, label = "帮助中心")
    )

    //用户信息返回成功
    val onUserInfoSuccess = MutableLiveData<UserInfo>()
    val onUserInfoSuccessLiveData: LiveData<UserInfo> get() = onUserInfoSuccess

    //学习时长数据成功
    val onStudyTimeStatisticsSuccess = MutableLiveData<StudyTimeStatisticsInfo>()
    val onStudyTimeStatisticsSuccessLiveData: LiveData<StudyTimeStatisticsInfo>
        get() = onStudyTimeStatisticsSuccess

    //备考意向数据成功
    val onPreIntentionSuccess = MutableLiveData<String>()
    val onPreIntentionSuccessLiveData: LiveData<String> get() = onPreIntentionSuccess

    //是否需要显示 首次选择意向得红点
    val isShowRedSuccess = MutableLiveData<Boolean>()
    val isShowRedSuccessLiveData: LiveData<Boolean> get() = isShowRedSuccess

    //正在直播 信息
    val onPlayingContent = MutableLiveData<AdvertisingContent>()
    val onPlayingContentLiveData: LiveData<AdvertisingContent> get() = onPlayingContent

    //正在直播 点击 信息
    val onPlayingContentClick = MutableLiveData<AdvertisingContent>()
    val onPlayingContentClickLiveData: LiveData<AdvertisingContent> get() = onPlayingContentClick

    //是否开启我的获取直播数据接口
    val isShowLivingFloat = MutableLiveData<Boolean>(IS_SHOW_LIVING_FLOAT)
    val isShowLivingFloatLiveData: LiveData<Boolean> get() = isShowLivingFloat

    //请求失败
    val onFailure = MutableLiveData<String>()
    val onFailureLiveData: LiveData<String> get() = onFailure

    //会员权益数据
    val onMemberMessage = MutableLiveData<MutableList<String>>()
    val onMemberMessageLiveData: LiveData<MutableList<String>> get() = onMemberMessage

    //用户分享活动数据成功获取
    val onShareActivity = MutableLiveData<List<AdvertisingContent>>(emptyList())
    val onShareActivityLiveData: LiveData<List<AdvertisingContent>> get() = onShareActivity


    /**
     * 获取用户基础信息
     */
    fun getUserInfo() {
        // Only a non-null failure message is forwarded to onFailure.
        launchUI({ _, msg ->
                     msg?.let {
                         onFailure.value = it
                     }
                 }) {
            // The info is saved locally before it is posted, so observers reacting to the post can
            // already read it from UserInfoHolder. A null result posts nothing.
            mineRepository.getUserInfo()?.apply {
                UserInfoHolder.saveInfoToLocal(this)
                onUserInfoSuccess.value = this

            }
        }
    }

    /**
     * 获取时间统计信息、日历数据
     */
    fun getTimeStatisticsAndCalendar() {
        // Failures and null results are both ignored, so the previous statistics stay on screen.
        launchUI({ _, _ ->
                 }) {
            mineRepository.getStudyTimeStatistics()?.let {
                onStudyTimeStatisticsSuccess.value = it
            }
        }
    }

    /**
     * 获取用户备考意向信息
     */
    fun getPreIntention() {

        // On failure the label falls back to the placeholder and the red dot is hidden.
        launchUI({ _, _ ->
                     onPreIntentionSuccess.value = "去选择"
                     isShowRedSuccess.value = false
                 }) {
            val obj = mineRepository.getExamPreparationIntentionUserLabel()
            // The red dot is shown only when a label object came back and its
            // userCenterFirstChoose flag is false. A null object counts as no dot.
            isShowRedSuccess.value = obj != null && !obj.userCenterFirstChoose
            if (obj?.labelTreeList != null) {
                var stringName = ""
                // Only top-level labels (parentId 0) are used, at most three, joined with " | ".
                // For example, top-level names A, B, C and D give "A | B | C". A non-null list
                // with no top-level labels posts an empty string, not the placeholder.
                obj.labelTreeList.filter {
                    it.parentId == 0
                }.take(3).apply {
                    for (i in indices) {
                        stringName += if (i == this.size - 1) {
                            this[i].name
                        } else {
                            this[i].name + " | "
                        }
                    }
                    onPreIntentionSuccess.value = stringName
                }
            } else {
                onPreIntentionSuccess.value = "去选择"
            }
        }
    }

    /**
     * 获取会员权益
     */
    fun getMemberMessage() {
        // The list is created outside the coroutine so that the failure lambda posts whatever
        // values were collected before the error, which may be empty or partial.
        val mMemberMessage = mutableListOf<String>()
        launchUI({ _, _ ->
                     onMemberMessage.value = mMemberMessage
                 }) {
            mineRepository.getDictionaryToType("MINI_MEMBER_MESSAGE")?.let {
                it.indices.forEach { index ->
                    mMemberMessage.add(it[index].value)
                }
                onMemberMessage.value = mMemberMessage
            } ?: apply {
                onMemberMessage.value = mMemberMessage
            }
        }
    }

    /**
     * 获取分享活动信息
     */
    fun getShareActivity() {

        launchUI({ _, _ ->
                     onShareActivity.value = emptyList()
                 }) {
            // A null advert list is treated as empty, so the loop below then posts an empty
            // result.
            val shareActivityAdverts = mineRepository.getShareActivityAdverts() ?: emptyList()
            val mShareActivity = mutableListOf<AdvertisingContent>()
            // The order of these codes fixes the output order. Each code adds at most one item:
            // the first web-info entry of the first advert with that code. For example, if only
            // "ty002" matches, the result has one element.
            val adList = listOf("ty001", "ty002")
            for (s in adList) {
                shareActivityAdverts.firstOrNull {
                    it.adCode == s
                }?.apply {
                    this.advertisingContentWebInfoRespVOS?.firstOrNull()?.let {
                        mShareActivity.add(element = it)
                    }
                }
            }
            onShareActivity.value = mShareActivity
        }
    }

    /**
     * 订单转正
     * @param productId 产品ID
     * @param productSkuId skuId
     */
    fun postOrderCommit(
        productId: Int,
        productSkuId: Int,
        advertisingContent: AdvertisingContent
    ) {
        // The loading view is shown before the request. The failure lambda and every branch of the
        // success path hide it again.
        postShowTransLoadingViewEvent(true)
        launchUI({ _, msg ->
                     msg?.let {
                         ArkToastUtils.showToast(it)
                     }
                     postShowTransLoadingViewEvent(false)
                 }) {
            // The commit's return value is not used. Only the live flag on advertisingContent
            // decides the next step: an existing coursesRecordVO goes straight to the live list,
            // and otherwise the record list is fetched first through getHomeCourseCheck.
            mineRepository.postOrderCommit(productId = productId, productSkuId = productSkuId)
            if (advertisingContent.isExistsLiving == 1) {
                postShowTransLoadingViewEvent(false)
                if (advertisingContent.coursesRecordVO != null) {
                    getMoreLiveList(advertisingContent)
                } else {
                    getHomeCourseCheck(productId, productSkuId, advertisingContent)
                }
            } else {
                postShowTransLoadingViewEvent(false)
            }
        }
    }

    /**
     * 查询更多直播列表
     * @param advertisingContent
     */
    fun getMoreLiveList(advertisingContent: AdvertisingContent) {
        // This runs only when the record list is non-empty. The elvis binds tighter than the
        // comparison, so a null list compares 0 > 0 and nothing happens, not even a loading event.
        if (advertisingContent.coursesRecordVO != null && advertisingContent.coursesRecordVO?.openCoursesRecordList != null && advertisingContent.coursesRecordVO?.openCoursesRecordList?.size ?: 0 > 0) {
            val openCoursesRecordVO = advertisingContent.coursesRecordVO?.openCoursesRecordList
            postShowTransLoadingViewEvent(true)

            launchUI({ _, msg ->
                         msg?.let {
                             postShowToastViewEvent(it)
                         }
                         postShowTransLoadingViewEvent(false)

                     }) {
                val studyLiveList = mineRepository.getHomeLivingList(advertisingContent.containCurriculumId, 2)
                postShowTransLoadingViewEvent(false)
                // An empty or null live list ends the call silently after the loading view has
                // been hidden.
                if (studyLiveList.isNullOrEmpty()) {
                    return@launchUI
                }
                // With exactly one live entry, the user goes straight into the live room, using
                // the first open-course record's id and that entry's node. Two or more entries
                // open a chooser dialog instead.
                if (studyLiveList.size == 1) {
                    val info = studyLiveList[0]
                    VideoServiceARouterTurn.getVideoService().goLiveVideo(
                        BaseApplication.currentActivity(), LiveRoomParameters(
                            liveName = info.name,
                            openCourseRecordId = openCoursesRecordVO!![0].id,
                            chapterId = info.curriculumNodeId,
                            enterVar = "首页"
                        )
                    )
                    return@launchUI
                } else {
                    val dialog = HomeShowMoreLiveDialog(
                        BaseApplication.currentActivity(),
                        openCoursesRecordVO!![0].id,
                        studyLiveList.toMutableList()
                    )
                    // The dialog is handed to the GrowingIO autotrack injector before it is shown.
                    WindowShowInjector.dialogShow(dialog)
                    dialog.show()
                }
            }
        }
    }


    /**
     * 课程提交或跳转
     * @param context
     * @param advertisingContent
     */
    fun commitCourse(context: Context, advertisingContent: AdvertisingContent) {
        // When the user is not logged in, the login screen opens and nothing else happens.
        if (!UserInfoHolder.isUserLogin()) {
            (

                    LoginServiceARouter.getService().goToLoginActivity(context, "login_success_return_previous")
                    )
            return
        }
        // Exactly one SKU lets the order be placed directly. Zero or several SKUs route to the
        // product detail page.
        if (advertisingContent.productSkuSimpleVOS.size == 1) {
            val skuVo = advertisingContent.productSkuSimpleVOS[0]
            // The price is compared exactly with 0.0, and only that case takes the order-commit
            // path.
            if (advertisingContent.sellPrice == 0.0) {
                //免费商品直接提交订单
                postOrderCommit(
                    advertisingContent.productId.toInt(),
                    skuVo.productSkuId,
                    advertisingContent = advertisingContent
                )

            } else {
                //普通下单
                val productArray = JSONArray()
                val jsonObject = JSONObject()
                jsonObject.put("productId", advertisingContent.productId)
                jsonObject.put("skuId", skuVo.productSkuId)

                productArray.put(jsonObject)
                // The payload is a one-element JSON array, such as
                // product=[{"productId":…,"skuId":…}], built from the product id and the single
                // SKU id.
                WebServiceARouterTurn.getWebService().goToPayOrderActivity(context, "product=$productArray")
            }
        } else {//走详情页
            WebServiceARouterTurn.getWebService().goToCourseDetailActivity(context, advertisingContent.productId)
        }
    }


    //获取更多直播列表调用接口
    fun getHomeCourseCheck(
        productId: Int,
        productSkuId: Int,
        advertisingContent: AdvertisingContent
    ) {
        // The loading view shown here is hidden in both the failure lambda and the success path,
        // before any early return.
        postShowTransLoadingViewEvent(true)

        launchUI({ _, msg ->
                     msg?.let {
                         ArkToastUtils.showToast(it)
                     }
                     postShowTransLoadingViewEvent(false)

                 }) {
            val openCourseLiveData =
                mineRepository.getHomeCourseCheck(productId = productId)
            postShowTransLoadingViewEvent(false)
            if (openCourseLiveData.isNullOrEmpty()) {
                return@launchUI
            }
            // The fetched records are stored on the caller's advertisingContent, so a later
            // postOrderCommit with the same object skips this fetch and calls getMoreLiveList
            // directly.
            val coursesRecordVO = CoursesRecordVO().apply {
                this.productId = productId
                this.skuId = productSkuId
                this.openCoursesRecordList = openCourseLiveData.toMutableList()
            }
            advertisingContent.coursesRecordVO = coursesRecordVO
            getMoreLiveList(advertisingContent)
        }
    }


    /**
     * 正在直播  点击
     */
    fun onPlayingContentClick(playingContent: AdvertisingContent) {

        // The analytics click is sent before the click is posted, using the product id and title
        // of the tapped content.
        ArkGIOUtils.adClick(
            "APP我的-直播悬浮窗",
            "我的",
            "",
            "1",
            playingContent.productId,
            playingContent.title,
            "考研",
            "产品"
        )
        onPlayingContentClick.value = playingContent
    }

    /**
     * 获取我的直播数据
     */
    fun getMineOpenCourseLiving() {
        // When the companion flag is false, this skips the request entirely and onPlayingContent
        // keeps its last value.
        if (!IS_SHOW_LIVING_FLOAT) {
            return
        }

        launchUI({ _, _ ->
                 }) {
            val mineOpenCourseLiving = mineRepository.getMineOpenCourseLiving()
            if (mineOpenCourseLiving.isNullOrEmpty()) {
                return@launchUI
            }
            // Only the first card's first content item is published. An empty card list or empty
            // content list leaves the previous value in place.
            val cardsContent = mineOpenCourseLiving[0]
            if (cardsContent.advertisingContentWebInfoRespVOS.isEmpty()) {
                return@launchUI
            }
            onPlayingContent.value = cardsContent.advertisingContentWebInfoRespVOS[0]
        }
    }


    /**
     * These codes are mutable vars, not constants. Menu entries copy a code's value when they are
     * built, so reassigning one affects only lists built afterwards.
     */
    companion object {
        var MINE_CODE_OFFLINE_CACHE = 0;  //离线缓存
        var MINE_CODE_MY_COLLECTION = 1 // 我的收藏
        var MINE_CODE_RETURN_CLASS = 2 // "课程升级"
        var MINE_CODE_COURSE_ACTIVATION = 3 // 激活中心
        var MINE_CODE_MY_ACTIVITY = 4 // 我的活动
        var MINE_CODE_CLASS_REMINDER = 5// 课程提醒
        var MINE_CODE_SYSTEM_SETTINGS = 6 // 系统设置
        var MINE_CODE_ONLINE_SERVICE = 7 // 在线客服
        var MINE_CODE_FEEDBACK = 8// 意见反馈
        var MINE_CODE_QUESTION_ASSISTANT = 13// 问题小助手
        var MINE_CODE_BIND_STUDY_REPORT = 9// 绑定成绩报告
        var MINE_CODE_MY_AGREEMENT = 10 //我的协议
        var MINE_CODE_EXAM_PREPARATION_INTENTION = 11 //备考意向
        var MINE_CODE_FAVORABLE_COMMENT = 12 //点赞评论
        var MINE_CODE_MEMBER = 98;
        var MINE_CODE_OPEN_SCAN = 99;
        var MINE_CODE_USER_INFO = 101;
        var IS_SHOW_LIVING_FLOAT = true
        var MINE_CODE_ORDER = 103;
        var MINE_CODE_EXPRESS = 104;
        var MINE_CODE_COUPON = 105;
        var MINE_CODE_MY_SHOP_CAR = 106;
    }


}
