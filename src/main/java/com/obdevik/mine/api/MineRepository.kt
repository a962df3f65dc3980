/*
 * Exposes the "mine" server calls as suspend functions that return typed results, each wrapping
 * its MineApiManager.api call in BaseRepository's requestResponse. Most methods forward their
 * arguments unchanged. A few first build a JSON request body, and some of those read the user id
 * from UserInfoHolder.userInfo, so a user must already be held there when they run. The only state
 * kept between calls is the mutable pageSize field, which the account-detail, collection and
 * message list calls all share.
 */
package com.obdevik.mine.api

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.obdevik.common.bean.CommonTeacher
import com.obdevik.common.bean.advertpopup.AdvertPopupWindowDetail
import com.obdevik.common.bean.advertpopup.OpenCoursesRecordList
import com.obdevik.common.bean.feedback.FeedBack
import com.obdevik.common.bean.home.HomeLiving
import com.obdevik.common.bean.home.PayOrderResult
import com.obdevik.common.bean.login.TargetUniversity
import com.obdevik.common.bean.login.UserInfo
import com.obdevik.common.bean.mine.MessageInfo
import com.obdevik.common.bean.mine.MessageInfoList
import com.obdevik.common.bean.mine.PageListBean
import com.obdevik.common.bean.preintention.ExamLabelTree
import com.obdevik.common.bean.preintention.UserExamLabel
import com.obdevik.common.bean.qa.QuestionSubject
import com.obdevik.common.bean.reommend.ProductDetail
import com.obdevik.common.bean.reommend.RecommendCoupon
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.constants.AppConstants
import com.obdevik.common.iservice.HomeServiceARouter
import com.obdevik.common.utils.ext.jsonBody
import com.obdevik.mine.model.AccountBalanceDetailInfo
import com.obdevik.mine.model.AppConfigModel
import com.obdevik.mine.model.Area
import com.obdevik.mine.model.CollectProductRoot
import com.obdevik.mine.model.CollectQuestion
import com.obdevik.mine.model.HelpFeedbackHistoryList
import com.obdevik.mine.model.SchoolType
import com.obdevik.mine.model.StudyTimeStatisticsInfo
import com.obdevik.mine.model.ThirdLoginBindStatus
import com.obdevik.mine.model.University
import com.obdevik.network.repository.BaseRepository

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class MineRepository : BaseRepository() {

    /**
     * Page size sent by getAccountBalanceDetailList, getCollectList and loadMsgList. Because it is
     * a var, a caller can change it between requests: setting it to 10 makes the next loadMsgList
     * ask for 10 rows per page.
     */
    var pageSize = 20

    //-------------app配置-----------------
    //获取app配置
    suspend fun getAiAppCode(appCode: String): AppConfigModel {
        return requestResponse { MineApiManager.api.getAiAppCode(appCode) }
    }

    //--------------------人工智能-------------
    //获取ai每日可提问次数
    suspend fun getAiSessionInfo(appId: Int): Int {
        return requestResponse { MineApiManager.api.getAiSessionInfo(appId) }
    }


    suspend fun getCommonTeacherList(id: List<Int>): List<CommonTeacher> {
        // The API takes a primitive IntArray, so the list is converted here. An empty list sends
        // an empty array.
        return requestResponse { MineApiManager.api.getCommonTeacherList(id.toIntArray()) }
    }

    suspend fun getMineOpenCourseLiving(): List<AdvertPopupWindowDetail> {
        // Builds a one-element JSON array whose only entry, at index 0, is the living-advert type
        // taken from the home service.
        val array = JSONArray().also {
            it[0] = HomeServiceARouter.service.getLivingAdvert()
        }
        // Sends the array as JSON text, for example a single quoted type code inside brackets.
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), array.toString())

        return requestResponse {
            // Uses the same endpoint as getShareActivityAdverts. Only the second argument differs:
            // 1 here, 0 there.
            MineApiManager.api.postAdvertPopupWindowToType(body, 1)
        }
    }

    /**
     * 获取分享得课时逻辑弹窗
     */
    suspend fun getShareActivityAdverts(): List<AdvertPopupWindowDetail> {
        // With these two type codes the request body becomes ["ty001","ty002"].
        val array = JSONArray().also {
            it.add("ty001")
            it.add("ty002")
        }
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), array.toString())

        return requestResponse {
            MineApiManager.api.postAdvertPopupWindowToType(body, 0)
        }
    }

    suspend fun getHomeLivingList(curriculumId: Int, state: Int): List<HomeLiving> {
        return requestResponse {
            MineApiManager.api.getHomeLivingList(curriculumId, state)
        }
    }

    suspend fun postOrderCommit(productId: Int, productSkuId: Int): PayOrderResult {
        // The inner array holds exactly one product with type 1 and quantity 1. The let block puts
        // that array under "products" in obj. The outer also returns obj, so json ends up as
        // {"channelMark":32, "terminalMark":…, "userId":…, "products":[{…}]}.
        val json = JSONObject().also { obj ->
            JSONArray().also { innerArray ->
                innerArray.add(JSONObject().apply {
                    put("type", 1)
                    put("quantity", 1)
                    put("productId", productId)
                    put("productSkuId", productSkuId)
                })
            }.let {
                obj.apply {
                    put("channelMark", 32)
                    put("terminalMark", AppConstants.TERMINAL_MARK)
                    // Reads the current user's id when the order is built, so
                    // UserInfoHolder.userInfo must already be filled.
                    put("userId", UserInfoHolder.userInfo.id)
                    put("products", it)
                }
            }

        }
        // Serializes the finished object as the JSON body of the order request.
        val bodyData = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json.toString())
        return requestResponse {
            MineApiManager.api.postOrderCommit(bodyData)
        }
    }

    suspend fun getHomeCourseCheck(productId: Int): List<OpenCoursesRecordList> {
        return requestResponse {
            MineApiManager.api.getHomeCourseCheck(productId)
        }
    }

    /**
     * The caller builds the whole request body; this method only forwards it and returns the
     * String result.
     */
    suspend fun uploadUrl(requestBody: RequestBody): String {
        return requestResponse { MineApiManager.api.uploadUrl(requestBody) }
    }


    suspend fun getCourseProduct(id: Int): ProductDetail {
        return requestResponse { MineApiManager.api.getCourseProduct(id) }
    }

    /**
     * Forwards the caller-built body and returns the Boolean that requestResponse yields.
     */
    suspend fun bingThirdLoginOnLogin(requestBody: RequestBody): Boolean = requestResponse {
        MineApiManager.api.bingThirdLoginOnLogin(requestBody)
    }

    /**
     * 解绑第三方登录
     *
     */
    suspend fun postUnbindThirdLogin(requestBody: RequestBody): Boolean = requestResponse {
        MineApiManager.api.postUnbindThirdLogin(requestBody)
    }

    /**
     * 查询指定用户的第三方绑定情况
     *
     */
    suspend fun getThirdLoginStatus(userId: Int): ThirdLoginBindStatus = requestResponse {
        MineApiManager.api.getThirdLoginStatus(userId)
    }

    /***
     * 备考意向提交
     */
    suspend fun postExamPreparationIntention(requestBody: RequestBody): UserExamLabel {
        return requestResponse { MineApiManager.api.postExamPreparationIntention(requestBody) }
    }

    /***
     * 备考意向获取V2
     */
    suspend fun getExamPreparationIntentionListV2(): List<ExamLabelTree> {
        return requestResponse { MineApiManager.api.getExamPreparationIntentionListV2() }
    }

    /***
     * 备考意向获取
     */
    suspend fun getExamPreparationIntentionList(): List<ExamLabelTree> {
        return requestResponse { MineApiManager.api.getExamPreparationIntentionList() }
    }

    /***
     * 意见反馈处理(补充意见)
     */
    suspend fun putFeedBackUpdate(requestBody: RequestBody): Any =
        requestResponse { MineApiManager.api.putFeedBackUpdate(requestBody) }

    suspend fun postTargetUniversity(targetUniversityList: List<TargetUniversity>): Any {
        // Built by the jsonBody helper. The user id is read from UserInfoHolder at call time, next
        // to the caller's list.
        val body = jsonBody {
            put("userId", UserInfoHolder.userInfo.id)
            put("targetUniversityList", targetUniversityList)
        }
        return requestResponse { MineApiManager.api.postTargetUniversity(body) }
    }


    /**
     * Forwards type, then phone, to the API's getVerificationCodeLogin.
     */
    suspend fun getVerificationCode(type: String, phone: String): Any =
        requestResponse { MineApiManager.api.getVerificationCodeLogin(type, phone) }

    suspend fun putNoticePhone(noticePhone: String, smsCode: String): Any {
        // Both values go into the body together, so the notice phone is submitted along with its
        // SMS code.
        val body = jsonBody {
            put("noticePhone", noticePhone)
            put("smsCode", smsCode)
        }
        return requestResponse { MineApiManager.api.putNoticePhone(body) }
    }

/**
 * 关闭自动消息推送状态
 *
 */
    suspend fun putNoticeStatus(): Any = requestResponse { MineApiManager.api.putNoticeStatus() }



    //获取优惠券列表
    suspend fun getCouponList(couponIdList: List<String>): List<RecommendCoupon> {
        // The API expects an Array<String>, so the list is converted. An empty list sends an empty
        // array.
        return requestResponse { MineApiManager.api.getCouponList(couponIdList.toTypedArray()) }
    }

    suspend fun postCoupon(couponId: Long): Any {
        // The coupon id is sent as "userCouponId", together with the current user's id from
        // UserInfoHolder.
        val body = jsonBody {
            put("userCouponId", couponId)
            put("userId", UserInfoHolder.userInfo.id)
        }
        return requestResponse { MineApiManager.api.postCoupon(body) }
    }

    suspend fun checkCoupon(couponId: String, couponVersion: Int): Boolean {
        // Unlike postCoupon, the coupon id here is a String, and no user id is added to the body.
        val body = jsonBody {
            put("couponId", couponId)
            put("couponVersion", couponVersion)
        }
        return requestResponse { MineApiManager.api.checkCoupon(body) }
    }

    suspend fun postSchoolList(requestBody: RequestBody): PageListBean<List<University>> {
        return requestResponse { MineApiManager.api.postSchoolList(requestBody) }
    }

    suspend fun getUniversityMatchList(name: String): PageListBean<List<University>> {
        // Passes the fixed values 1 and 1000 ahead of the name instead of using pageSize. The
        // result therefore comes from one request and has no page number chosen by the caller.
        return requestResponse { MineApiManager.api.getUniversityMatchList(1, 1000, name) }
    }


    //获取学校类型
    suspend fun getSchoolTypeList(): List<SchoolType> {
        return requestResponse { MineApiManager.api.getSchoolTypeList() }
    }

    //获取地区列表
    suspend fun getAreaList(): List<Area> {
        return requestResponse { MineApiManager.api.getAreaList() }
    }

    //获取账户明细列表
    suspend fun getAccountBalanceDetailList(pageNum: Int): PageListBean<List<AccountBalanceDetailInfo>> {
        // The caller supplies pageNum and the shared pageSize field supplies the size, so with the
        // default of 20, pageNum 3 requests page 3 of 20 rows.
        return requestResponse { MineApiManager.api.getAccountBalanceDetailList(pageNum, pageSize) }
    }

    //获取账户余额
    suspend fun getAccountBalance(): Double = requestResponse { MineApiManager.api.getAccountBalance() }

    //获取用户信息
    suspend fun getUserInfo(): UserInfo {
        return requestResponse { MineApiManager.api.getUserInfo() }
    }

    suspend fun getStudyTimeStatistics(): StudyTimeStatisticsInfo {
        return requestResponse { MineApiManager.api.getStudyTimeStatistics() }
    }

    suspend fun getExamPreparationIntentionUserLabel(): UserExamLabel {
        return requestResponse { MineApiManager.api.getExamPreparationIntentionUserLabel() }
    }

    //题型领域
    suspend fun getDictionaryToType(type: String): List<QuestionSubject> {
        return requestResponse { MineApiManager.api.getDictionaryToType(type) }
    }

    //获取意见反馈内容
    suspend fun getFeedBack(): HelpFeedbackHistoryList {
        return requestResponse { MineApiManager.api.getFeedBack() }
    }

    /**
     * Returns the Int that the API yields for the added feedback.
     */
    suspend fun addFeedBack(feedBack: FeedBack): Int = requestResponse { MineApiManager.api.addFeedBack(feedBack) }

    suspend fun deleteCollectQuestion(id: String): Any = requestResponse { MineApiManager.api.deleteCollectQuestion(id) }
    suspend fun getCollectQuestion(): List<CollectQuestion> = requestResponse { MineApiManager.api.getCollectQuestion() }
    /**
     * Always sends the fixed array [1, 3] together with the caller's page number and the shared
     * pageSize.
     */
    suspend fun getCollectList(num: Int): CollectProductRoot =
        requestResponse { MineApiManager.api.getCollectList(intArrayOf(1, 3), num, pageSize) }

    //消息列表
    suspend fun loadMsgList(pageNum: Int,contentType: Int): MessageInfoList =
        requestResponse { MineApiManager.api.loadMsgList(pageNum, pageSize,contentType) }

    //读取消息
    suspend fun readMessage(msgId: Int): MessageInfoList =
        requestResponse { MineApiManager.api.readMessage(msgId) }

    /**
     * Takes no arguments, unlike readMessage, and returns the untyped result.
     */
    suspend fun postReadAll(): Any = requestResponse { MineApiManager.api.postReadAll() }

    suspend fun loadMsgUserList(): List<MessageInfo> = requestResponse { MineApiManager.api.loadMsgUserList() }

    //修改用户信息
    suspend fun saveUserInfo(userInfo: UserInfo): UserInfo {
        // Sends the whole UserInfo object and returns the UserInfo the server sends back. This
        // method does not write that result into UserInfoHolder.
        return requestResponse { MineApiManager.api.saveUserInfo(userInfo) }
    }

    /**
     * Sends a multipart upload made of the caller-built type part and file part, and returns the
     * String result.
     */
    suspend fun uploadFile(type: RequestBody, image: MultipartBody.Part): String = requestResponse { MineApiManager.api.uploadFile(type, image) }


}
