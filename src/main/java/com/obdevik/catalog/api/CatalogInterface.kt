/*
 * Declares the catalog HTTP endpoints as suspend Retrofit methods, each returning its payload
 * inside HttpResult. Most paths come from CatalogUrlConstant and some are written inline. @Path
 * arguments replace the matching braces in a path, @Query arguments are appended as query
 * parameters, and @Body sends a prepared RequestBody. The two getBjyTokenList overloads are
 * different endpoints. One is a POST to the playback token path with a roomId; the other is a GET
 * to the batch path with id and vid arrays.
 */
package com.obdevik.catalog.api

import com.obdevik.catalog.model.CatalogRoot
import com.obdevik.catalog.model.CourseDailyTask
import com.obdevik.catalog.model.DailyTaskHistoryDay
import com.obdevik.catalog.model.KnowledgeRoot
import com.obdevik.catalog.model.VideoInfo
import com.obdevik.common.bean.TokenDetail
import com.obdevik.common.bean.arkcatalog.CurriculumNodeLeanDetail
import com.obdevik.common.bean.arkcatalog.ReplayRecord
import com.obdevik.common.bean.reommend.ProductDetail
import com.obdevik.common.bean.study.BjyInfo
import com.obdevik.common.bean.study.CourseResourceInfo
import com.obdevik.database.entity.catalog.CourseInfoNode
import com.obdevik.database.entity.catalog.CourseInformation
import com.obdevik.network.bean.HttpResult
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CatalogInterface {

    /**
     * 获取课程目录信息
     */
    @GET(CatalogUrlConstant.CATALOG)
    suspend fun getCatalog(@Path("id") classId: String): HttpResult<CatalogRoot>

    /**
     * 获取课程二级目录信息
     */
    @GET(CatalogUrlConstant.CATALOG_CHILDREN)
    suspend fun getCatalogChildren(@Path("id") curriculumId: Int,
                                   @Path("nodeId") nodeId: Int,
                                   @Path("learningForm") learningForm: Int,): HttpResult<MutableList<CourseInfoNode>?>

    /**
     * 获取课程解锁日期以及相关信息详情
     */
    @GET(CatalogUrlConstant.GET_DAILY_TASK_HISTORY_DAY)
    suspend fun getDailyTaskHistoryDay(
        @Query("curriculumId") curriculumId: Int,
        @Query("skuId") productSkuId: Int
    ): HttpResult<DailyTaskHistoryDay>

    /**
     * Sends chapterId, productCurriculumId and userProductId as query parameters to
     * GET_CHAPTER_LIST. It returns the same CurriculumNodeLeanDetail type as
     * getCurriculumLearningProgress, but here the list is declared non-null.
     */
    @GET(CatalogUrlConstant.GET_CHAPTER_LIST)
    suspend fun getCurriculumNodeLeanDetail(@Query("chapterId")chapterId: Int,
                                 @Query("productCurriculumId")productCurriculumId: Int,
                                 @Query("userProductId")userProductId: Int
    ): HttpResult<MutableList<CurriculumNodeLeanDetail>>
    /**
     * 获取课程信息
     */
    @GET("app/v1/user/course/info")
    suspend fun getCourseInformation(@Query("id") id: Int): HttpResult<CourseInformation>

    /**
     * 获取课程每日任务列表
     */
    @GET("app/v2/daily-task/list")
    suspend fun getDailyTaskList(
        @Query("curriculumId") curriculumId: Int,
        @Query("productId") productId: Int,
        @Query("productSkuId") productSkuId: Int,
        @Query("queryDate") queryDate: String,
        @Query("userProductId") userProductId: Int
    ): HttpResult<CourseDailyTask>


    /**
     * 获取百家云token信息
     */
    @GET(CatalogUrlConstant.GET_BJY_TOKEN)
    suspend fun getBjyToken(
        @Query("vid") code: String,
        @Query("id") courseId: Int,
        @Query("userProductId") userProductId: Int,
        @Query("isAllowAudition") isAllowAudition: Int
    ): HttpResult<TokenDetail>

    /**
     * 获取百家云回放token信息
     */
    @POST(CatalogUrlConstant.GET_PLAYBACK_BJY_TOKEN)
    suspend fun getBjyTokenList(
        @Query("userProductId") userProductId: Int,
        @Query("roomId") roomId: String
    ): HttpResult<TokenDetail>

    /**
     * 获取百家云token列表
     */
    @GET(CatalogUrlConstant.GET_BJY_TOKEN_LIST)
    suspend fun getBjyTokenList(
        @Query("userProductId") userProductId: Int,
        @Query("ids") ids: Array<Int>,
        @Query("vids") vids: Array<String>
    ): HttpResult<MutableList<TokenDetail>>


    /**
     * 获取课程回放
     */
    @GET(CatalogUrlConstant.GET_USER_REPLAY)
    suspend fun getUserReplay(@Query("liveId") id: Int): HttpResult<ReplayRecord>


    /**
     * 获取课程列表回放数据
     */
    @POST(CatalogUrlConstant.GET_USER_REPLAY_LIST)
    suspend fun getUserReplayList(@Body requestBody: RequestBody): HttpResult<MutableList<ReplayRecord>>

    /**
     * 获取课程资料信息
     */
    @GET(CatalogUrlConstant.URL_GET_COURSE_RESOURCE_LIST)
    suspend fun getCourseResourceList(@Path("nodeId")nodeId: Int): HttpResult<MutableList<CourseResourceInfo>>
    /**
     * 从新授课获取目录
     */
    @GET(CatalogUrlConstant.PDFCATALOG)
    suspend fun getPdfCatalog(@Query("curriculumId") curriculumId: Int): HttpResult<MutableList<CourseInfoNode>?>


    /**
     * 获取试卷分析视频
     */
    @POST(CatalogUrlConstant.URL_POST_EXAM_ANALYSIS_VIDEO_LIST)
    suspend fun postExamAnalysisVideoList(
        @Path("examId") examId: Int,
        @Body requestBody: RequestBody
    ): HttpResult<MutableList<KnowledgeRoot>?>

    /**
     * 获取百家云直播参数
     */
    @POST(CatalogUrlConstant.URL_POST_COURSE_RESOURCE_LIVE_BJY)
    suspend fun postCourseResourceBJY(
        @Query("roomId") id: String,
        @Query("userProductId") userProductId: Int
    ): HttpResult<BjyInfo>


    /**
     * Unlike the chapter-level detail call, this one takes no chapter id, and its payload list is
     * nullable, so callers must handle null data.
     */
    @GET(CatalogUrlConstant.URL_GET_CURRICULUM_LEARNING_PROGRESS)
    suspend fun getCurriculumLearningProgress(@Query("productCurriculumId")productCurriculumId: Int,
                                                @Query("userProductId")userProductId: Int,
    ): HttpResult<MutableList<CurriculumNodeLeanDetail>?>

    /**
     * All five identifiers go as query parameters, and the payload is a nullable Int, so an absent
     * value must be handled.
     */
    @GET(CatalogUrlConstant.GET_PAPER_LAST_ANSWER)
    suspend fun getPaperLastAnswer(@Query("businessLine")businessLine: Int,
                                @Query("curriculumId")curriculumId: Int,
                                @Query("paperId")paperId: Int,
                                @Query("curriculumNodeId")curriculumNodeId: Int,
                                @Query("userProductId")userProductId: Int,
    ): HttpResult<Int?>

    /**
     * The curriculum id is a String here, though it is an Int in the other calls; it replaces {id}
     * in the audition video path.
     */
    @GET(CatalogUrlConstant.GET_CURRICULUM_AUDITION_VIDEO)
    suspend fun getCurriculumAuditionVideo(@Path("id")curriculumId: String): HttpResult<MutableList<VideoInfo>>

    /**
     * The path is inline rather than in CatalogUrlConstant; productId replaces {id}.
     */
    @GET("app/v1/product/{id}")
    suspend fun getProductDetail(@Path("id") productId: Int): HttpResult<ProductDetail>

}
