/*
 * Backs the course-selection home screen: it loads advert slots, trial-lesson pages, class tabs
 * and recommended products, and publishes each result through a MutableLiveData paired with a
 * read-only LiveData view. The advert codes that the two advert requests send are global
 * HomeConstants fields, which initConfig fills from the exam config, so initConfig has to run
 * first for the right codes to be sent. Booking a course follows a chain of calls:
 * postOrderCommit, then getHomeCourseCheck or getMoreLiveList, or else getCommunityInfo. Each
 * loading step shows or hides the shared transparent loading view and reports errors as toast
 * events.
 */
package com.quarivik.home.main.select

import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quarivik.home.api.HomeRepository
import com.quarivik.home.api.LiveStatus
import com.quarivik.home.bean.ExamType
import com.quarivik.home.bean.SelectTopicPage
import com.quarivik.home.constants.HomeConstants
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.common.bean.SelectHomeClass
import com.obdevik.common.bean.advertpopup.AdvertPopupWindowDetail
import com.obdevik.common.bean.advertpopup.AdvertisingContent
import com.obdevik.common.bean.advertpopup.CoursesRecordVO
import com.obdevik.common.bean.home.HomeSelectCourse
import com.obdevik.common.bean.reommend.RecommendListData
import com.obdevik.common.bean.study.LiveRoomParameters
import com.obdevik.common.constants.KeyConstants
import com.obdevik.common.gio.ArkGIOUtils
import com.obdevik.common.helper.CalendarController
import com.obdevik.common.helper.RecommendListRequest
import com.obdevik.common.iservice.VideoServiceARouterTurn
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.common.ui.HomeShowMoreLiveDialog
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.SpAppUtils
import com.obdevik.common.utils.ThreadUtils
import com.obdevik.common.utils.ext.jsonArrayBody

class SelectCourseViewModel : BaseViewModel() {
    /**
     * Built on first access, so a view model that never makes a request never creates a
     * repository.
     */
    val homeRepository by lazy { HomeRepository() }

    val selectCourseLiveData = MutableLiveData<List<AdvertPopupWindowDetail>>()
    /**
     * Returns the same object as selectCourseLiveData, typed as LiveData so observers are handed a
     * read-only type.
     */
    val recipesLiveData: LiveData<List<AdvertPopupWindowDetail>>
        get() = selectCourseLiveData

    //选课课程接口返回
    val refSelectCourseSuccess = MutableLiveData<List<AdvertPopupWindowDetail>>()
    /**
     * Always receives a list, never null: an empty list stands for failure, a null response or no
     * adverts.
     */
    val refSelectCourseSuccessLiveData: LiveData<List<AdvertPopupWindowDetail>>
        get() = refSelectCourseSuccess

    /**
     * Filled by getProductAndPackageList; an empty list is posted on failure or when no items come
     * back.
     */
    val homeSelectCourseList = MutableLiveData<List<MultiItemEntity>>()
    val homeSelectCourseListLiveData: LiveData<List<MultiItemEntity>>
        get() = homeSelectCourseList

    //试听课
    val selectTopicPage = MutableLiveData<SelectTopicPage>()
    /**
     * Gets an empty SelectTopicPage rather than null when the request fails or returns nothing.
     */
    val selectTopicPageLiveData: LiveData<SelectTopicPage>
        get() = selectTopicPage

    /**
     * Elements may be null in the type, but getHomeSelectClass dereferences each one with !!, so a
     * null entry there throws.
     */
    val selectHomeClassList = MutableLiveData<List<SelectHomeClass?>>()
    val selectHomeClassListLiveData: LiveData<List<SelectHomeClass?>>
        get() = selectHomeClassList

    //课程及咨询推荐
    val getHomeSelectCourseList = MutableLiveData<HomeSelectCourse>()
    /**
     * Holds the merged result of getHomeCommonFragmentInfo; an empty HomeSelectCourse means no
     * sections came back.
     */
    val getHomeSelectCourseListLiveData: LiveData<HomeSelectCourse>
        get() = getHomeSelectCourseList

    /**
     * Overwrites the shared HomeConstants advert codes and the hot-sale id for the given class
     * code. If no config matches, nothing is written and the codes from any earlier call stay in
     * force.
     */
    fun initConfig(mHomeClassCode: String) {
        val examConfig = ExamType.getExamConfig(mHomeClassCode)
        if (examConfig != null) {
            HomeConstants.ADVERT_BANNER = examConfig.bannerCode
            HomeConstants.ADVERT_VAJRA_DISTRICT = examConfig.kongKimCode
            HomeConstants.ADVERT_CAPSULE_AREA_TWO = examConfig.capsuleCardRightCode
            HomeConstants.ADVERT_CAPSULE_AREA_ONE = examConfig.capsuleCardLeftCode
            HomeConstants.ADVERT_POP_UP = examConfig.dialogCode
            HomeConstants.ADVERT_LIVE_RECOMMEND = examConfig.liveCode
            HomeConstants.ADVERT_ZX = examConfig.consultCode
            HomeConstants.ADVERT_BOTTOM = examConfig.bottomCode
            HomeConstants.ADVERT_COUPON = examConfig.couponCode
            HomeConstants.ADVERT_CAPSULE_AREA_LONG = examConfig.capsuleCardLongCode
            HomeConstants.ADVERT_ACTIVITY_618 = examConfig.activityCode
            HomeConstants.RECOMMEND_HOT_CLASS = examConfig.hotSaleId
        }
    }

    /**
     * 课程广告位直播自动返回
     */
    fun getOpenCourseRecommend() {
        launchUI({ _, _ -> // 失败回调
            refSelectCourseSuccess.value = arrayListOf()
        }, {
            // The body is built inside the coroutine, so it reads the live-recommend code as it
            // stands when the request runs.
            val postAdvertPopupWindowBody = jsonArrayBody {
                add(HomeConstants.ADVERT_LIVE_RECOMMEND)
            }
            val advertPopupWindowRes =
                homeRepository.postAdvertPopupWindow(postAdvertPopupWindowBody)
            // A null response and an empty response both post an empty list, the same as the
            // failure callback, so observers can treat empty as "hide the slot".
            if (advertPopupWindowRes != null) {
                if (advertPopupWindowRes.isNotEmpty()) {
                    refSelectCourseSuccess.value = advertPopupWindowRes
                } else {
                    refSelectCourseSuccess.value = arrayListOf()
                }
            } else {
                refSelectCourseSuccess.value = arrayListOf()
            }
        })
    }

    /**
     * Sends one ad-impression event per call for a whole area. For three adverts, positions is
     * "0,1,2", and codes and titles are joined the same way in the same order. A null or empty
     * list sends nothing.
     */
    fun reportAdShow(
        appSelectGio: String,
        pageName: String,
        areaName: String,
        advertList: List<AdvertisingContent>?
    ) {
        if (advertList != null && advertList.isNotEmpty()) {
            val positions = (advertList.indices).joinToString(",")
            val codesArray = advertList.joinToString(",") { it.id.toString() }
            // toString on a null title yields the text "null", so such an advert still takes its
            // place in the list and the positions stay aligned.
            val titlesArray = advertList.joinToString(",") { it.title.toString() }
            // The event name joins the three labels with hyphens, for example "gio-page-area".
            ArkGIOUtils.adShown(
                "$appSelectGio-$pageName-$areaName",
                pageName,
                positions,
                codesArray,
                titlesArray
            )
        }
    }
    
    fun getSelectCourseRecommend() {
        // Requests eleven advert slots in one call, all read from HomeConstants. The body is built
        // before launchUI, so it captures the codes as they are at call time.
        val postAdvertPopupWindowBody = jsonArrayBody {
            add(HomeConstants.ADVERT_BANNER)
            add(HomeConstants.ADVERT_VAJRA_DISTRICT)
            add(HomeConstants.ADVERT_CAPSULE_AREA_ONE)
            add(HomeConstants.ADVERT_CAPSULE_AREA_TWO)
            add(HomeConstants.ADVERT_POP_UP)
            add(HomeConstants.ADVERT_LIVE_RECOMMEND)
            add(HomeConstants.ADVERT_ZX)
            add(HomeConstants.ADVERT_BOTTOM)
            add(HomeConstants.ADVERT_COUPON)
            add(HomeConstants.ADVERT_CAPSULE_AREA_LONG)
            add(HomeConstants.ADVERT_ACTIVITY_618)
        }

        launchUI({ _, _ ->
            // 失败回调
            selectCourseLiveData.value = arrayListOf()
        }, {
            val advertPopupWindowRes =
                homeRepository.postAdvertPopupWindow(postAdvertPopupWindowBody)
            // Posts whatever the repository returns, including an empty list; only null is
            // replaced with an empty list.
            selectCourseLiveData.value = advertPopupWindowRes ?: arrayListOf()
        })
    }

    /**
     * 立即预约
     */
    fun postOrderCommit(
        productId: Int, productSkuId: Int,
        advertisingContent: AdvertisingContent
    ) {
        // Shown here and hidden on both branches below.
        postShowTransLoadingViewEvent(true)

        launchUI({ _, _ ->
            // 失败回调，在此处理
            getHomeCourseCheck(productId, productSkuId, advertisingContent)
            postShowTransLoadingViewEvent(false)
        }, {
            val postOrderCommitRes = homeRepository.postOrderCommit(productId, productSkuId)
            postShowTransLoadingViewEvent(false)
            // A null result ends the flow: no follow-up step runs and the recommend slot is not
            // refreshed.
            if (postOrderCommitRes != null) {
                // When isExistsLiving equals 1, the code checks for a live session. If records are
                // already attached it goes straight to getMoreLiveList; otherwise
                // getHomeCourseCheck fetches them first. Any other value opens the community-join
                // flow.
                if (advertisingContent.isExistsLiving == 1) {
                    postShowTransLoadingViewEvent(false)
                    if (advertisingContent.coursesRecordVO != null) {
                        getMoreLiveList(advertisingContent)
                    } else {
                        getHomeCourseCheck(productId, productSkuId, advertisingContent)
                    }
                } else {
                    getCommunityInfo(productId, productSkuId)
                }
                // Runs after any non-null booking result, whatever branch ran above, and reloads
                // only the live-recommend slot so it shows the new booking state.
                ThreadUtils.runOnUiThreadDelay({
                    // 延迟1秒后刷新课程推荐
                    getOpenCourseRecommend()
                }, 1000)
            }
        })
    }

    /**
     * 获取课程社群信息，有数据时弹出加群弹框
     */
    fun getCommunityInfo(productId: Int, productSkuId: Int) {
        launchUI({ _, msg ->
            // 错误回调
            msg?.let {
                postShowToastViewEvent(msg)
            }
        }, {
            // A null result shows nothing and gives no message; only a thrown error reaches the
            // toast callback.
            val communityInfoRes = homeRepository.getCommunityInfo(productId, productSkuId)
            if (communityInfoRes != null) {
                // The dialog is attached to whatever activity is current when the response
                // arrives.
                WebServiceARouterTurn.webService.showAddCommunityDialog(
                    communityInfoRes,
                    BaseApplication.currentActivity()
                )
            }
        })
    }


    /**
     * 查询课程的公开课记录，有记录时再查询是否有直播中
     */
    fun getHomeCourseCheck(
        productId: Int, productSkuId: Int,
        advertisingContent: AdvertisingContent
    ) {
        postShowTransLoadingViewEvent(true)
        launchUI({ _, msg ->
            // 错误回调
            postShowTransLoadingViewEvent(false)
            msg?.let {
                postShowToastViewEvent(msg)
            }
        }, {
            val moreLiveListRes = homeRepository.getHomeCourseCheck(productId)
            postShowTransLoadingViewEvent(false)
            // An empty or null record list ends the chain quietly, with no toast. Non-empty
            // results are wrapped in a new CoursesRecordVO with null entries dropped.
            if (!moreLiveListRes.isNullOrEmpty()) {
                val coursesRecordVo = CoursesRecordVO()
                coursesRecordVo.productId = productId
                coursesRecordVo.skuId = productSkuId
                coursesRecordVo.openCoursesRecordList = moreLiveListRes.filterNotNull().toMutableList()
                // Mutates the caller's AdvertisingContent, so later clicks on the same advert skip
                // this lookup and go straight to getMoreLiveList.
                advertisingContent.coursesRecordVO = coursesRecordVo
                getMoreLiveList(advertisingContent)
            }
        })
    }

    //预约未开始的直播，写入系统日历提醒
    fun queryMoreLiveList(advertisingContent: AdvertisingContent) {
        // The attached records only gate the request; the live list itself is queried by
        // containCurriculumId, not by record ids.
        if (advertisingContent.coursesRecordVO != null) {
            val mCourseList = advertisingContent.coursesRecordVO?.openCoursesRecordList
            if (mCourseList.isNullOrEmpty()) return
            postShowTransLoadingViewEvent(true)
            launchUI({ _, msg ->
                // 错误回调
                postShowTransLoadingViewEvent(false)
                msg?.let {
                    postShowToastViewEvent(msg)
                }
            }, {
                val moreLiveListRes =
                    homeRepository.getHomeLivingList(
                        advertisingContent.containCurriculumId,
                        LiveStatus.NotStarted.code
                    )
                postShowTransLoadingViewEvent(false)
                if (!moreLiveListRes.isNullOrEmpty()) {
                    //预约完成，日历添加提醒
                    for (it in moreLiveListRes) {
                        val name = it.name
                        val startTime = it.startTime
                        val endTime = it.endTime
                        CalendarController.insertCourse(name, startTime, endTime)
                    }
                    // Records that at least one reminder was written; nothing in this code sets it
                    // back to false.
                    SpAppUtils.putBoolean(KeyConstants.SP_COURSE_REMINDER, true)
                    ArkToastUtils.showToast("预约成功，请前往系统日历查看")
                } else {
                    //暂无未开始的直播
                    ArkToastUtils.showToast("课程内暂无直播，请耐心等待")
                }
            })

        }

    }


    /**
     * 课程广告位直播 点击返回 判断 是否有直播中
     */
    fun getMoreLiveList(advertisingContent: AdvertisingContent) {
        // Returns without a request when no records are attached or the list is empty, so callers
        // must attach records first, as getHomeCourseCheck does.
        if (advertisingContent.coursesRecordVO != null) {
            val mCourseList = advertisingContent.coursesRecordVO?.openCoursesRecordList
            if (mCourseList.isNullOrEmpty()) return
            postShowTransLoadingViewEvent(true)
            launchUI({ _, msg ->
                // 错误回调
                postShowTransLoadingViewEvent(false)
                msg?.let {
                    postShowToastViewEvent(msg)
                }
            }, {
                val moreLiveListRes =
                    homeRepository.getHomeLivingList(
                        advertisingContent.containCurriculumId,
                        LiveStatus.Live.code
                    )
                postShowTransLoadingViewEvent(false)
                if (!moreLiveListRes.isNullOrEmpty()) {
                    //该课程内有直播中
                    if (moreLiveListRes.size == 1) {
                        //1. 该课程内有直播中，直接进入直播间
                        val liveDetailBean = moreLiveListRes[0]
                        val liveRoomParameters = LiveRoomParameters()
                        liveRoomParameters.liveName = liveDetailBean.name
                        // The !! throws if the first record is null. Records built by
                        // getHomeCourseCheck have nulls filtered out.
                        liveRoomParameters.openCourseRecordId = (mCourseList.get(0)!!.id)
                        liveRoomParameters.chapterId = (liveDetailBean.curriculumNodeId)
                        // The entry label passed to the live room, kept as it is.
                        liveRoomParameters.enterVar = "首页"
                        VideoServiceARouterTurn
                            .getVideoService()
                            .goLiveVideo(
                                BaseApplication.currentActivity(),
                                liveRoomParameters
                            )
                    } else {
                        //2. 直播中多个，弹框选择其中一个进入直播
                        val dialog = HomeShowMoreLiveDialog(
                            BaseApplication.currentActivity(),
                            mCourseList.get(0)!!.id,
                            moreLiveListRes.toMutableList()
                        )
                        // Lets the GrowingIO auto-tracking SDK register the dialog before it is
                        // shown.
                        WindowShowInjector.dialogShow(dialog)
                        dialog.show()
                    }
                }
            })

        }

    }

    fun getHomeProTrialFrontPage(
        pageNum: Int, pageSize: Int,
        isShowLoad: Boolean = true
    ) {
        // isShowLoad only controls showing the loader; hiding is posted on every path, which is
        // harmless when nothing was shown.
        if (isShowLoad) {
            postShowTransLoadingViewEvent(true)
        }
        launchUI({ _, _ ->
            // 错误回调
            postShowTransLoadingViewEvent(false)
            // Failure and a null response both post an empty page, so observers never receive
            // null.
            selectTopicPage.value = SelectTopicPage()
        }, {
            val postProTrialPageRes = homeRepository.getHomeProTrialFrontPage(pageNum, pageSize)
            postShowTransLoadingViewEvent(false)
            if (postProTrialPageRes != null) {
                selectTopicPage.value = postProTrialPageRes
            } else {
                selectTopicPage.value = SelectTopicPage()
            }
        })
    }

    fun getHomeSelectClass(homeClassCode: String) {
        val examConfig = ExamType.getExamConfig(homeClassCode)
        if (examConfig != null) {
            // Clears the selection flag on the shared config objects, so each call starts with no
            // tab selected even if a previous screen marked one.
            for (shc in examConfig.homeSelectClass) {
                shc!!.isSelect = false
            }
            // Posts the config's own list, not a copy, so changes to its items are seen wherever
            // the same config is used.
            selectHomeClassList.value = examConfig.homeSelectClass
        }
    }

    //获取商品列表
    fun getProductAndPackageList(
        productList: MutableList<Int>,
        packageList: MutableList<Int>, sortList: MutableList<RecommendListData>
    ) {

        var mProductId = ""
        var mPackagesId = ""

        // Ids from productList build mPackagesId, and ids from packageList build mProductId. For
        // example, [3, 7] becomes "3,7," and then "3,7" after the trailing comma is cut.
        for (i_id in productList) {
            mPackagesId = "$mPackagesId$i_id,"
        }
        for (i_id in packageList) {
            mProductId = "$mProductId$i_id,"
        }


        // The trim runs only when the list had ids; an empty list leaves the string empty, so
        // substring never gets a negative end index.
        if (!TextUtils.isEmpty(mPackagesId)) {
            mPackagesId = mPackagesId.substring(0, mPackagesId.length - 1)
        }
        if (!TextUtils.isEmpty(mProductId)) {
            mProductId = mProductId.substring(0, mProductId.length - 1)
        }

        // mPackagesId goes as the first argument and mProductId as the second, together with
        // sortList. Results arrive through the callback object, not through launchUI.
        RecommendListRequest.getProductAndPackageList(mPackagesId, mProductId,
            sortList, object : RecommendListRequest.IRecommendListRequestCallBack {
                override fun failedCall(msg: String?) {
                    if (!TextUtils.isEmpty(msg)) {
                        // The !! is safe here because isEmpty has just ruled out null.
                        postShowToastViewEvent(msg!!)
                    }
                    // The list is reset even when no message was given, so the view always leaves
                    // its loading state.
                    homeSelectCourseList.value = arrayListOf()
                }

                override fun succeed(listData: List<MultiItemEntity>) {
                    if (listData.isNotEmpty()) {
                        homeSelectCourseList.value = listData
                    } else {
                        homeSelectCourseList.value = arrayListOf()
                    }
                }
            })
    }

    /**
     * Failures post nothing here, so observers keep their last value and no loader or toast is
     * involved.
     */
    fun getHomeCommonFragmentInfo(ids: Int) {

        launchUI({ _, _ ->
            // 错误回调
        }, {
            val homeSelectCourse = homeRepository.getHomeCommonFragmentNew(ids)
            val homeSelectCourse1 = HomeSelectCourse()
            // Merges every returned section into one HomeSelectCourse, in response order. Two
            // sections with package ids [1] and [2, 3] give [1, 2, 3]; duplicate ids are kept.
            if (!homeSelectCourse.isNullOrEmpty()) {
                for (hse in homeSelectCourse){
                    homeSelectCourse1.packageIds.addAll(hse.packageIds)
                    homeSelectCourse1.productIds.addAll(hse.productIds)
                    homeSelectCourse1.recommendContentVOList.addAll(hse.recommendContentVOList)
                }
                getHomeSelectCourseList.value = homeSelectCourse1
            } else {
                getHomeSelectCourseList.value = HomeSelectCourse()
            }
        })
    }

    //底部广告的显示/隐藏动画
    fun executeAnimation(isGoneBottomAd: Boolean, animationView: View) {
        // Translation values are fractions of the view's own height. Hiding moves the view from 0
        // down to 1.0, so a 120 px tall view slides 120 px down; showing moves it from 1.0 back to
        // 0.
        if (isGoneBottomAd) {
            //执行隐藏动画
            val animation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f
            )

            animation.duration = 300
            animation.fillAfter = false
            animationView.startAnimation(animation)

            // Visibility changes as soon as the 300 ms animation starts, not when it ends. With
            // fillAfter false, the view does not stay at the end position.
            animationView.visibility = View.GONE
        } else {
            //执行展示动画
            val animation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f
            )

            animation.duration = 300
            // fillAfter true keeps the view at its final on-screen position once the slide-in
            // ends.
            animation.fillAfter = true
            animationView.startAnimation(animation)

            animationView.visibility = View.VISIBLE
        }
    }

}
