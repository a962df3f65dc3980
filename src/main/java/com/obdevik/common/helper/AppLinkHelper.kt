/*
 * Turns a short-link code into an in-app destination. checkAppLink fetches the link on a UI
 * coroutine and, for product-live links, passes the product and live ids to handleLiveCourse,
 * which chooses between the live room and the course detail page. A logged-out user, a user with
 * no enrolment record, a failed or empty lookup, or a live not found in the list all fall back to
 * goToCourseDetail. Before each navigation, gioShortChain is called with an entry label chosen
 * from isAdvertisement.
 */
package com.obdevik.common.helper

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.obdevik.common.base.BaseApplication
import com.obdevik.common.basemvvm.viewmodel.CoroutineLaunchers
import com.obdevik.common.bean.LiveInfo
import com.obdevik.common.bean.advertpopup.OpenCoursesRecordList
import com.obdevik.common.bean.home.HomeLiving
import com.obdevik.common.bean.reommend.ProductDetail
import com.obdevik.common.bean.study.LiveRoomParameters
import com.obdevik.common.bean.BizType
import com.obdevik.common.config.CommonApiManager
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.gio.ArkGIOUtils
import com.obdevik.common.iservice.VideoServiceARouterTurn
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.network.bean.HttpResult

/**
 * 短链的处理
 */
object AppLinkHelper {

    fun checkAppLink(context: AppCompatActivity, shortLinkCode: String, isAdvertisement: Boolean = false) {
        // The error callback shows the failure message as a toast only when it is non-null.
        CoroutineLaunchers.launchUI({ _, message -> message?.let { ArkToastUtils.showToast(it) } }) {
            val result = CommonApiManager.api.getShortLinks(shortLinkCode)
            // A result that is not successful leads to no navigation and no message in this block.
            if (result.isSuccess) {
                val bizType = BizType.fromInt(result.data.bizType)
                when (bizType) {
                    BizType.PRODUCT_LIVE -> {
                        val productId = result.data.bizParams.productId.toString()
                        val liveId = result.data.bizParams.liveId
                        handleLiveCourse(context, productId, liveId, isAdvertisement)
                    }

                    else -> ArkToastUtils.showToast("暂不支持该类型")
                }
            }
        }
    }


    /**
     * 直播课程
     */
    private suspend fun handleLiveCourse(
        context: Context, productId: String, liveId: Int, isAdvertisement: Boolean = false
    ) {
        val result = CommonApiManager.api.getProductDetail(productId.toInt())
        // If there is no product detail, the method returns with no navigation and no message.
        // This is what allows the later result.data!! reads here and in goToCourseDetail.
        if (result.data == null) return
        // The same label is passed to the live room parameters and to every gioShortChain call
        // further on.
        val enterVar = if (isAdvertisement) "站内广告位" else "短信"
        //不处于登入状态
        if (!UserInfoHolder.isUserLogin()) {
            goToCourseDetail(liveId, enterVar, result, context, productId)
            return
        }
        // 是否是课程的学员
        val orderResult = CommonApiManager.api.checkCourse(productId.toInt())
        val productList = orderResult.data as List<OpenCoursesRecordList>?
        // 用户的报名信息是否能查到
        if (orderResult.isFailed == true || productList.isNullOrEmpty()) {
            // A failed call or an empty record list is treated as "not a student" and falls back
            // to the course detail page.
            goToCourseDetail(liveId, enterVar, result, context, productId)
            return
        }
        // 取第一个报名记录
        val productInfo = productList.firstOrNull()
        if (productInfo == null) {
            goToCourseDetail(liveId, enterVar, result, context, productId)
            return
        }
        // 获取直播列表
        val livingResult = CommonApiManager.api.getLivingList(productInfo.productCurriculumId, 2)
        // The productCurriculumId from the first enrolment record selects which live list is
        // fetched.
        val livingList = livingResult.data as List<HomeLiving>?
        if (livingResult.isFailed == true || livingList.isNullOrEmpty()) {
            goToCourseDetail(liveId, enterVar, result, context, productId)
            return
        }
        // 查找与 liveId 对应的直播
        val living = livingList.firstOrNull { it.id == liveId }
        if (living != null) {
            val param = LiveRoomParameters()
            param.liveName = living.name
            // The enrolment record id, not the product id, is what identifies the course record
            // inside the live room.
            param.openCourseRecordId = productInfo.id
            param.chapterId = living.curriculumNodeId
            param.enterVar = enterVar
            //上报GIO 直播间
            val productId = result.data!!.productId.toString()
            val productName = result.data!!.name
            val productCategoryId = result.data!!.productCategoryName
            val dtRoomid = living.roomId
            val dtRoomname = living.name
            // The live-room event is reported before the running-activity check. It is still sent
            // even when navigation is then skipped.
            ArkGIOUtils.gioShortChain(
                "$enterVar", "直播间",
                productId, productName, productCategoryId, dtRoomid, dtRoomname,
            )
            // Any open activity with this class name counts as a running live room. The toast
            // replaces the navigation, so a second live room is not opened.
            for (value in BaseApplication.allActivities) {
                if (value.javaClass.name == "com.obdevik.living.LivePlayActivity") {
                    ArkToastUtils.showToast("直播间已运行")
                    return
                }
            }
            // 跳转到 直播间
            val videoService = VideoServiceARouterTurn.videoService
            videoService.goLiveVideo(context, param)
            return
        }
        goToCourseDetail(liveId, enterVar, result, context, productId)
    }

    private suspend fun goToCourseDetail(
        liveId: Int,
        enterVar: String,
        result: HttpResult<ProductDetail>,
        context: Context,
        productId: String
    ) {
        // 获取直播信息
        val liveInfoResult = CommonApiManager.api.getLiveInfo(liveId)

        val gioProductId = result.data!!.productId.toString()
        val productName = result.data!!.name
        val productCategoryId = result.data!!.productCategoryName
        // A missing or failed live-info result falls back to empty room id and name, so reporting
        // and navigation still go ahead.
        val dtRoomid = (liveInfoResult.data as LiveInfo?)?.roomId ?: ""
        val dtRoomname = (liveInfoResult.data as LiveInfo?)?.name ?: ""
        ArkGIOUtils.gioShortChain(
            "$enterVar", "课程详情页",
            gioProductId, productName, productCategoryId, dtRoomid, dtRoomname
        )
        val webService = WebServiceARouterTurn.webService
        // The detail page is opened with the original productId string.
        webService.goToCourseDetailActivity(context, productId)
    }

}
