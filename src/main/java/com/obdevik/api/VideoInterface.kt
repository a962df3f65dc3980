/*
 * Declares HTTP endpoints as Retrofit suspend functions; their annotations give the method, the
 * relative path and how each argument is sent. VideoApiManager turns this interface into one
 * shared implementation, so callers invoke these methods from a coroutine and receive the decoded
 * reply wrapped in HttpResult. The endpoints cover course evaluations, video marks and notes, live
 * and recommendation details, Baijiayun player tokens, AI assistant material for a lesson, product
 * and package lists, file upload, the curriculum catalog and daily tasks.
 */
package com.obdevik.api

import com.obdevik.ccvideo.model.AiAssistantAutoChapters
import com.obdevik.ccvideo.model.AiAssistantManuscript
import com.obdevik.ccvideo.model.AiAssistantPPTExtraction
import com.obdevik.ccvideo.model.AiAssistantStatus
import com.obdevik.ccvideo.model.CourseEvaluation
import com.obdevik.ccvideo.model.CourseSummary
import com.obdevik.ccvideo.model.CourseVideoMark
import com.obdevik.ccvideo.model.LiveInfo
import com.obdevik.ccvideo.model.PostCourseEvaluation
import com.obdevik.common.bean.TokenDetail
import com.obdevik.catalog.api.CatalogUrlConstant
import com.obdevik.ccvideo.model.KnowledgeRoot
import com.obdevik.common.bean.arkcatalog.ArkCatalogRoot
import com.obdevik.common.bean.arkcatalog.CourseNodes
import com.obdevik.common.bean.arkcatalog.CurriculumNodeLeanDetail
import com.obdevik.common.bean.arkcatalog.DailyTask
import com.obdevik.common.bean.arkcatalog.ReplayRecord
import com.obdevik.common.bean.feedback.FeedBack
import com.obdevik.common.bean.reommend.AlertRecommend
import com.obdevik.common.bean.reommend.LiveDetail
import com.obdevik.common.bean.reommend.PackageDetail
import com.obdevik.common.bean.reommend.ProductDetail
import com.obdevik.common.bean.reommend.RecommendReceiveCoupon
import com.obdevik.common.bean.study.BjyInfo
import com.obdevik.common.bean.study.CommunityInfo
import com.obdevik.common.bean.study.CourseDetailInfo
import com.obdevik.common.bean.study.CourseResourceInfo
import com.obdevik.common.bean.study.LearnQuestionnaire
import com.obdevik.common.bean.video.VideoMark
import com.obdevik.network.bean.HttpResult
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface VideoInterface {
    /**
     * Example: entryType 1, productId 7, resourceId 3 and resourceType 2 request
     * app/v1/course-evaluation/detail?entryType=1&productId=7&resourceId=3&resourceType=2, with
     * pairs in parameter order. Up to getCatalog, the declared result types let both the
     * HttpResult wrapper and its payload be null.
     */
    @GET("app/v1/course-evaluation/detail")
    suspend fun getCourseEvaluation(
        @Query("entryType") entryType: Int,
        @Query("productId") productId: Int,
        @Query("resourceId") resourceId: Int,
        @Query("resourceType") resourceType: Int
    ): HttpResult<CourseEvaluation?>?

    @POST("app/v1/course-evaluation")
    suspend fun postCourseEvaluation(
        @Body postCourseEvaluation: PostCourseEvaluation?
    ): HttpResult<Any?>?

    @GET("app/v1/video-mark/list")
    suspend fun getCourseVideoMark(
        @Query("businessId") businessId: Int,
        @Query("type") type: Int
    ): HttpResult<List<CourseVideoMark>?>?

    @GET("app/v1/operation/recommend/live/new")
    suspend fun getLiveDetail(@Query("liveId") liveId: Int): HttpResult<LiveDetail?>?

    @POST("app/v1/baijiayun/live/player/params")
    suspend fun postCourseResourceBJY(@Query("roomId") roomId: String?, @Query("userProductId") userProductId: Int): HttpResult<BjyInfo?>?

    @GET("app/v1/operation/recommend/alert/recommend")
    suspend fun getAlertRecommend(@Query("liveId") liveId: Int): HttpResult<AlertRecommend?>?

    @POST("app/v1/coupon/get")
    suspend fun postCoupon(@Body body: RequestBody): HttpResult<Any?>?

    @GET("app/v1/operation/recommend/receive-coupon")
    suspend fun getRecommendReceiveCoupon(@Query("liveId") liveId: Int): HttpResult<RecommendReceiveCoupon?>?

    @GET("app/v1/product/{id}")
    suspend fun getProductDetail(@Path("id") productId: Int): HttpResult<ProductDetail?>?

    @GET("web/v1/lms/user-examination/learn-questionnaire")
    suspend fun getLearnQuestionnaire(@Query("userProductId") userProductId: Int): HttpResult<LearnQuestionnaire>?

    @GET("app/v1/community/detail/product")
    suspend fun getCommunityInfo(
        @Query("productId") productId: Int,
        @Query("productSkuId") productSkuId: Int
    ): HttpResult<CommunityInfo?>?

    @POST("app/v1/feedback")
    suspend fun addFeedBack(@Body body: FeedBack?): HttpResult<Int?>?

    @GET("web/v1/auto-chapters/{businessId}")
    suspend fun getAiAssistantAutoChapters(
        @Path("businessId") businessId: Int,
        @Query("type") type: Int
    ): HttpResult<AiAssistantAutoChapters?>?

    @GET("web/v1/manuscript/{businessId}")
    suspend fun getAiAssistantManuscript(
        @Path("businessId") businessId: Int,
        @Query("type") type: Int
    ): HttpResult<AiAssistantManuscript?>?

    @GET("web/v1/course-summary/{businessId}")
    suspend fun getCourseSummary(
        @Path("businessId") businessId: Int,
        @Query("type") type: Int
    ): HttpResult<CourseSummary?>?

    @GET("web/v1/ppt-extraction/{businessId}")
    suspend fun getAiAssistantPPTExtraction(
        @Path("businessId") businessId: Int,
        @Query("type") type: Int
    ): HttpResult<AiAssistantPPTExtraction?>?

    @GET("web/v1/course/curriculum/{id}/ai-assistant/status")
    suspend fun getAiAssistantStatus(
        @Path("id") id: Int,
        @Query("businessId") businessId: Int,
        @Query("type") type: Int
    ): HttpResult<AiAssistantStatus?>?

    @GET("app/v1/product/course/curriculum/node/{nodeId}/resource")
    suspend fun getCourseResourceList(
        @Path("nodeId") nodeId: Int
    ): HttpResult<List<CourseResourceInfo>?>?

    @POST("app/v1/baijiayun/playback/player/token")
    suspend fun getBjyTokenList(
        @Query("userProductId") userProductId:Int,
        @Query("roomId") roomId:String?
    ):HttpResult<TokenDetail?>?

    @GET("app/v1/baijiayun/player/token")
    suspend fun getBjyToken(
        @Query("vid") vid:String?,
        @Query("id") id:Int,
        @Query("userProductId") userProductId:Int,
        @Query("isAllowAudition") isAllowAudition:Int
    ):HttpResult<TokenDetail?>?


    @GET("app/v1/user/course/info")
    suspend fun getCourseDetailInfo(@Query("id") id:Int):HttpResult<CourseDetailInfo?>?

    @GET("app/v1/user/course/live/replay")
    suspend fun getUserReplay(@Query("liveId") liveId:Int):HttpResult<ReplayRecord?>?

    @DELETE("web/v1/user/video/mark/{id}")
    suspend fun deleteVideoMark(@Path("id") id: Int): HttpResult<Any?>?

    @POST("web/v1/user/video/mark/insert")
    suspend fun postVideoMark(@Body post: VideoMark?):HttpResult<Any?>?

    @GET("web/v1/user/video/mark/notes")
    suspend fun getVideoMarkNotes(
        @Query("nodeId") nodeId: Int,
        @Query("userProductId") userProductId: Int,
    ): HttpResult<List<VideoMark>?>?

    @POST("web/v1/product/home/list/new/{platform}/2")
    suspend fun getProductList(@Path("platform") platform:Int,@Body body:RequestBody): HttpResult<List<ProductDetail>?>?

    @POST("web/v1/package/list/{platform}/2")
    suspend fun getPackageList(@Path("platform") platform:Int,@Body body:RequestBody):HttpResult<List<PackageDetail>?>?

    @PUT("web/v1/user/video/mark")
    suspend fun putVideoMark(@Body data: RequestBody?): HttpResult<Any?>?

    @GET( "web/v1/live-broadcast/{id}")
    suspend fun getLiveInfo(@Path("id") id: Int): HttpResult<LiveInfo?>?

    @Multipart
    @POST("ref/v1/oss/file")
    suspend fun uploadFile(
        @Part("type") type: RequestBody,
        @Part image: MultipartBody.Part,
    ): HttpResult<String?>?

    @GET(CatalogUrlConstant.CATALOG)
    suspend fun getCatalog(@Path("id") curriculumId: String): HttpResult<ArkCatalogRoot?>

    @GET(CatalogUrlConstant.CATALOG_CHILDREN)
    suspend fun getCatalogChildren(
        @Path("id") curriculumId: Int,
        @Path("nodeId") nodeId: Int,
        @Path("learningForm") learningForm: Int,
    ): HttpResult<List<CourseNodes>?>

    /**
     * Unlike the catalog calls, this one sends the curriculum as a query pair. The reply uses the
     * same CourseNodes list type as getCatalogChildren.
     */
    @GET(CatalogUrlConstant.PDFCATALOG)
    suspend fun getPdfCatalog(@Query("curriculumId") curriculumId: Int): HttpResult<List<CourseNodes>?>

    /**
     * Sends both productCurriculumId and userProductId as query pairs and returns a list of
     * per-node learning details.
     */
    @GET(CatalogUrlConstant.URL_GET_CURRICULUM_LEARNING_PROGRESS)
    suspend fun getCurriculumLearningProgress(
        @Query("productCurriculumId") productCurriculumId: Int,
        @Query("userProductId") userProductId: Int,
    ): HttpResult<List<CurriculumNodeLeanDetail>?>

    /**
     * Mixes a URL slot and a body: the constant's template must hold {examId}. The caller builds
     * the RequestBody, including its media type, because Retrofit passes a RequestBody through
     * without conversion.
     */
    @POST(CatalogUrlConstant.URL_POST_EXAM_ANALYSIS_VIDEO_LIST)
    suspend fun postExamAnalysisVideoList(
        @Path("examId") examId: Int,
        @Body requestBody: RequestBody
    ): HttpResult<List<KnowledgeRoot>?>

    /**
     * queryDate goes out exactly as the caller formats it, since nothing here converts a date. All
     * five values are non-null query pairs, and the result is a single DailyTask rather than a
     * list.
     */
    @GET("app/v2/daily-task/list")
    suspend fun getDailyTaskList(
        @Query("curriculumId") curriculumId: Int,
        @Query("productId") productId: Int,
        @Query("productSkuId") productSkuId: Int,
        @Query("queryDate") queryDate: String,
        @Query("userProductId") userProductId: Int
    ): HttpResult<DailyTask?>
}
