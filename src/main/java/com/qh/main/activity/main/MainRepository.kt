/*
 * Wraps calls to the API from MainApiManager in suspend functions, each passing one request to the
 * inherited requestResponse and returning its result. Several functions declare their return type,
 * which fixes the type that requestResponse yields. Request bodies are built inline from the
 * arguments and from values read at call time: the login status and user info in UserInfoHolder,
 * the user agent from CookieUtils, and the device IP. The class holds no fields, so the functions
 * do not depend on one another and can be called in any order from a coroutine.
 */
package com.qh.main.activity.main

import com.blankj.utilcode.util.NetworkUtils
import com.obdevik.common.bean.AppConfigRoot
import com.obdevik.common.bean.enumbean.tk.TkBusinessLineEnum
import com.obdevik.common.bean.preintention.UserExamLabel
import com.obdevik.common.bean.study.CalendarCourseRespInfo
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.constants.AppConstants
import com.obdevik.common.utils.ext.jsonArrayBody
import com.obdevik.common.utils.ext.jsonBody
import com.obdevik.network.cookie.CookieUtils
import com.obdevik.network.repository.BaseRepository
import com.obdevik.tk.model.QuestionBankHomeSelect
import com.qh.main.api.MainApiManager

/**
 * 主界面
 */
class MainRepository : BaseRepository() {
    /**获取首页弹窗广告**/
    suspend fun getAdvertisement() = requestResponse {
        MainApiManager.getApi().postAdvertPopupWindowToType(jsonArrayBody {
            add("App00020")
        })
    }

    /**网络拦截上报接口**/
    suspend fun postIntercept(httpStatus: String?) = requestResponse {
        MainApiManager.getApi().postIntercept(jsonBody {
            put("httpStatus", httpStatus)
            put("terminal", 0)
            put("ua", CookieUtils.getUserAgentInfo())
            // When logged in, mobile and userId come from the stored user info. Otherwise only the
            // saved account is sent as mobile, and userId is left out of the body.
            if (UserInfoHolder.isUserLogin()) {
                put("mobile", UserInfoHolder.getUserInfo().phone)
                put("userId", UserInfoHolder.getUserInfo().id)
            } else {
                put("mobile", UserInfoHolder.getAccount())
            }
        })
    }

    /**
     * 兑礼等活动Api
     */
    suspend fun postActivityReceiveBatch() = requestResponse {
        MainApiManager.getApi().postActivityReceiveBatch(jsonBody {
            // Passing true asks NetworkUtils for an IPv4 address.
            put("ip", NetworkUtils.getIPAddress(true))
            put("terminal", AppConstants.TERMINAL_MARK)
        })
    }

    /**
     * 获取初始化数据
     */
    suspend fun getAppInit(): AppConfigRoot = requestResponse {
        // The declared AppConfigRoot return type sets the type requestResponse returns for this
        // call.
        MainApiManager.getApi().getAppInit()
    }

    /**
     * No return type is declared, so the result type is inferred from what getCourseCheck on the
     * API returns.
     */
    suspend fun getCourseCheck(productId: Int) = requestResponse {
        MainApiManager.getApi().getCourseCheck(productId)
    }

    /**
     * 获取 有直播课的 日期
     */
    suspend fun getCalendarHasLiveCourse(
        startDate: String,
        endDate: String
    ): List<CalendarCourseRespInfo> = requestResponse {
        MainApiManager.getApi().getCalendarHasLiveCourse(startDate, endDate)
    }

    /**
     * 分享传递卡片活动
     */
    suspend fun postCardActivity(cardActivityId: Int, cardTaskId: Int, userId: Int) =
        requestResponse {
            MainApiManager.getApi().postCardActivity(jsonBody {
                put("cardActivityId", cardActivityId)
                put("cardTaskId", cardTaskId)
                put("userId", userId)
            })
        }

    /**推送 点击事件**/
    suspend fun postPushRecordClick(taskId: Int) = requestResponse {
        MainApiManager.getApi().postPushRecordClick(jsonBody {
            put("taskId", taskId)
            put("osType", 3)
        })
    }

    /**
     * 获取考试意向标签
     */
    suspend fun getExamPreparationIntentionUserLabel(): UserExamLabel = requestResponse {
        MainApiManager.getApi().getExamPreparationIntentionUserLabel()
    }

    /**
     * 获取题库首页内容
     */
    suspend fun getQuestionBankHomeList(): List<QuestionBankHomeSelect> {
        return requestResponse {
            // The business line is always the main line's type value, not a caller-supplied one.
            MainApiManager.getApi().getQuestionBankHomeList(TkBusinessLineEnum.TK_BUSINESS_MAIN.type)
        }
    }


    /**
     * 提交 考试等级意向
     */
    suspend fun postExamPreparationIntention(
        ids: ArrayList<Int>,
        learnStage: Int,
        readyExam: String,
        beAgain: String
    ): UserExamLabel {
        return requestResponse {
            MainApiManager.getApi().postExamPreparationIntention(jsonBody {
                put("company", 0)
                put("userCenter", false)
                // userId is read from UserInfoHolder when the body is built, not taken as a
                // parameter.
                put("userId", UserInfoHolder.getUserInfo().id)
                // toTypedArray copies the list into a new array before it goes into the body, so
                // the caller's ArrayList is not modified.
                put("labelTreeIdList", ids.toTypedArray())
                put("learnStage", learnStage)
                put("readyExam", readyExam)
                put("beAgain", beAgain)
            })
        }
    }
}
