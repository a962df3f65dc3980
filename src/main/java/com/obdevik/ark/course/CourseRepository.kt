/*
 * Exposes course, community, daily-task, note and video-mark server calls as suspend functions.
 * Each function passes its arguments unchanged to the matching method on CourseApiManager.api or
 * VideoApiManager.api. It runs that call inside requestResponse, inherited from BaseRepository,
 * and returns whatever requestResponse yields. The class has no fields of its own, so no call
 * depends on an earlier one. Only putVideoMark does work before its request, building a JSON body
 * from its two arguments.
 */
package com.obdevik.ark.course

import com.obdevik.api.VideoApiManager
import com.obdevik.ark.api.CourseApiManager
import com.obdevik.common.utils.ext.jsonBody
import com.obdevik.network.repository.BaseRepository

/**
 * Every member is a suspend function, so it can only be called from a coroutine or from another
 * suspend function.
 */
class CourseRepository : BaseRepository() {

    suspend fun deleteOverDueCourse() = requestResponse {
        CourseApiManager.api.deleteOverDueCourse()
    }

    suspend fun getQuestionBankExamAnalysis(answerId: Int) = requestResponse {
        CourseApiManager.api.getQuestionBankExamAnalysis(answerId)
    }

    /**
     * The declared Any? type widens whatever requestResponse returns, so callers get no typed
     * result here, unlike the functions whose types are inferred.
     */
    suspend fun saveHiddenProduct(userProductId: Int): Any? = requestResponse {
        CourseApiManager.api.saveHiddenProduct(userProductId)
    }

    suspend fun updateHiddenProduct(userProductId: Int): Any? = requestResponse {
        CourseApiManager.api.updateHiddenProduct(userProductId)
    }

    suspend fun putCourseToTop(id: Int) = requestResponse {
        CourseApiManager.api.putCourseToTop(id)
    }

    suspend fun cancelCourseFromTop(id: Int) = requestResponse {
        CourseApiManager.api.cancelCourseFromTop(id)
    }

    suspend fun getCourseCategoryList() = requestResponse {
        CourseApiManager.api.getCourseCategoryList()
    }

    /**
     * The whole id array goes out in a single request rather than one call per product id.
     */
    suspend fun getCourseActivity(productIdList: IntArray) = requestResponse {
        CourseApiManager.api.getCourseActivity(productIdList)
    }

    suspend fun getTrainingCampCourseList(classType: Int) = requestResponse {
        CourseApiManager.api.getTrainingCampCourseList(classType)
    }

    /**
     * Both dates are forwarded as given with no format check here, so callers must supply the form
     * the API expects.
     */
    suspend fun getCalendarHasLiveCourse(startDate: String, endDate: String) = requestResponse {
        CourseApiManager.api.getCalendarHasLiveCourse(startDate, endDate)
    }

    /**
     * Overloads the version below and adds a productCategoryId filter, calling the four-argument
     * API method.
     */
    suspend fun getCourseList(
        isMarketingCourse: Int,
        productCategoryId: Int,
        status: IntArray,
        type: IntArray
    ) = requestResponse {
        CourseApiManager.api.getCourseList(
            isMarketingCourse,
            productCategoryId,
            status,
            type
        )
    }

    /**
     * A call without productCategoryId resolves to this overload, which calls the three-argument
     * getCourseList on the API.
     */
    suspend fun getCourseList(
        isMarketingCourse: Int,
        status: IntArray,
        type: IntArray
    ) = requestResponse {
        CourseApiManager.api.getCourseList(
            isMarketingCourse,
            status,
            type
        )
    }

    suspend fun getStageTestList(
        productId: Int, skuId: Int
    ) = requestResponse {
        CourseApiManager.api.getStageTestList(
            productId, skuId
        )
    }

    suspend fun getCommunityList() = requestResponse {
        CourseApiManager.api.getCommunityList()
    }

    suspend fun getCorrectByProduct(productId: Int, skuId: Int) = requestResponse {
        CourseApiManager.api.getCorrectByProduct(productId, skuId)
    }

    suspend fun getLiveBroadcasting(userProductId: Int) = requestResponse {
        CourseApiManager.api.getLiveBroadcasting(userProductId)
    }

    suspend fun getCourseRecommend(productId: Int, skuId: Int) = requestResponse {
        CourseApiManager.api.getCourseRecommend(productId, skuId)
    }

    suspend fun getLearnQuestionnaire(userProductId: Int) = requestResponse {
        CourseApiManager.api.getLearnQuestionnaire(userProductId)
    }

    /**
     * queryDate is a plain String passed through unchecked, like the calendar dates above.
     */
    suspend fun getDailyTaskList(
        curriculumId: Int,
        productId: Int,
        productSkuId: Int,
        queryDate: String,
        userProductId: Int
    ) =
        requestResponse {
            CourseApiManager.api.getDailyTaskList(
                curriculumId,
                productId,
                productSkuId,
                queryDate,
                userProductId
            )
        }

    suspend fun getCourseDetailInfo(id: Int) = requestResponse {
        CourseApiManager.api.getCourseDetailInfo(id)
    }

    suspend fun getCommunityInfo(productId: Int, skuId: Int) = requestResponse {
        CourseApiManager.api.getCommunityInfo(productId, skuId)
    }

    suspend fun getNoBindAddressNum() = requestResponse {
        CourseApiManager.api.getNoBindAddressNum()
    }

    suspend fun getVideoMarkUserNotes(curriculumId: Int, userProductId: Int) = requestResponse {
        CourseApiManager.api.getVideoMarkUserNotes(
            curriculumId,
            userProductId
        )
    }
    /**
     * Shares its name with the two-argument version above but calls getVideoMarkUserNotesForType,
     * adding type to the request.
     */
    suspend fun getVideoMarkUserNotes(curriculumId: Int, type: Int, userProductId: Int) = requestResponse {
        CourseApiManager.api.getVideoMarkUserNotesForType(
            curriculumId,
            type,
            userProductId
        )
    }

    /**
     * Looks notes up by nodeId, where getVideoMarkUserNotes uses curriculumId.
     */
    suspend fun getVideoMarkNotes(nodeId: Int, userProductId: Int) = requestResponse {
        CourseApiManager.api.getVideoMarkNotes(
            nodeId,
            userProductId
        )
    }

    suspend fun getVideoMarkNotesForType(nodeId: Int, type: Int, userProductId: Int) =
        requestResponse {
            CourseApiManager.api.getVideoMarkNotesForType(
                nodeId,
                type,
                userProductId
            )
        }

    /**
     * Video marks go through VideoApiManager, not CourseApiManager, for both delete and update.
     */
    suspend fun deleteVideoMark(id: Int) = requestResponse {
        VideoApiManager.api.deleteVideoMark(id)
    }

    /**
     * It has a block body because the request body is built first, so the Any? type and the return
     * are written out.
     */
    suspend fun putVideoMark(id: Int, content: String): Any? {
        // JSON body is built before the request is started
        val body = jsonBody {
            // These keys are the field names sent to the server, so id 5 and content "abc" become
            // a body with id 5 and content "abc".
            put("id", id)
            put("content", content)
        }
        return requestResponse {
            VideoApiManager.api.putVideoMark(body)
        }
    }
}
