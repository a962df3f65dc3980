/*
 * Declares the suspend HTTP endpoints behind the e-book reader and the course data around it,
 * annotated for Retrofit so that the proxy from BookApiManager.api turns each call into one
 * request. Most methods return the body parsed into HttpResult with a typed payload. The three AI
 * chat methods instead return the raw streaming Response, so the caller reads the body as it
 * arrives. Paths are written out as literals except for the AI chat path, which comes from
 * StudyUrlConstant. Request bodies are either a prebuilt okhttp RequestBody sent unchanged or a
 * model object left to the client's converter.
 */
package com.obdevik.ark.api

import com.obdevik.ark.book.english.word.model.NewWordBook
import com.obdevik.ark.model.book.EBook
import com.obdevik.ark.model.book.EBookAnnotationsCatalog
import com.obdevik.ark.model.book.EBookCatalog
import com.obdevik.ark.model.book.EBookContentRootList
import com.obdevik.ark.model.book.EBookCourse
import com.obdevik.ark.model.book.EBookPaper
import com.obdevik.ark.model.book.EBookReport
import com.obdevik.ark.model.book.EBookServiceType
import com.obdevik.ark.model.book.EBookUserBookMark
import com.obdevik.ark.model.book.EBookUserContentStyle
import com.obdevik.ark.model.book.EBookUserNote
import com.obdevik.ark.model.book.EBookVideoInfo
import com.obdevik.ark.model.book.EbookLecture
import com.obdevik.ark.model.book.RequestUserBook
import com.obdevik.common.bean.CommonTeacher
import com.obdevik.common.bean.mine.PageListBean
import com.obdevik.common.bean.reommend.ProductDetail
import com.obdevik.common.bean.study.CourseInfo
import com.obdevik.network.bean.HttpResult
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

interface BookInterface {
    /**
     * Both ids fill path segments in order, so bookId 5 and type 2 request
     * app/v1/ebook/chapter/tree/published/5/2. Unlike getEbookChapterList, this path has the
     * published segment and a type.
     */
    @GET("app/v1/ebook/chapter/tree/published/{bookId}/{type}")
    suspend fun getEbookStudyServiceChapterList(
        @Path(value = "bookId") bookId: Int,
        @Path(value = "type") type: Int
    ): HttpResult<List<EBookCatalog>>

    /**
     * The RequestBody is sent as built, so the caller picks its media type and encoding. The
     * result payload is left untyped as Any.
     */
    @POST("app/v1/word/word-collect")
    suspend fun postEbookCollectWord(
        @Body requestBody: RequestBody
    ): HttpResult<Any>

    @Headers("BaseUrl: https://sse-prod.example")
    @POST(StudyUrlConstant.URL_POST_EBOOK_AI)
    @Streaming
    suspend fun postAiStreamChat(@Body requestBody: RequestBody): Response<ResponseBody>

    /**
     * Identical to postAiStreamChat except for the value of the BaseUrl header, so the caller
     * chooses between the variants by choosing which method to call.
     */
    @Headers("BaseUrl: https://sse-pre.example")
    @POST(StudyUrlConstant.URL_POST_EBOOK_AI)
    @Streaming
    suspend fun postAiStreamChatPre(@Body requestBody: RequestBody): Response<ResponseBody>

    /**
     * A third copy of the same streaming request; only the BaseUrl header value differs from the
     * other two.
     */
    @Headers("BaseUrl: https://sse-test.example")
    @POST(StudyUrlConstant.URL_POST_EBOOK_AI)
    @Streaming
    suspend fun postAiStreamChatTest(@Body requestBody: RequestBody): Response<ResponseBody>

    /**
     * Query parameters are appended in declaration order, so bookId 4, pageNum 1 and pageSize 20
     * yield ?bookId=4&pageNum=1&pageSize=20. The payload is a single page wrapped in PageListBean.
     */
    @GET("app/v1/word/word-collect/page")
    suspend fun getEbookCollectWordList(
        @Query(value = "bookId") bookId: Int,
        @Query(value = "pageNum") pageNum: Int,
        @Query(value = "pageSize") pageSize: Int
    ): HttpResult<PageListBean<List<NewWordBook>>>

    /**
     * EBookReport is serialized by the converter configured on the client, unlike the posts here
     * that take a prebuilt RequestBody.
     */
    @POST("report/v1/user/course/ebook/report")
    suspend fun postEBookCourseReport(
        @Body bookReport: EBookReport
    ): HttpResult<Any>

    @GET("app/v1/ebook-lecture/list/pushed/{eBookId}")
    suspend fun getEbookLectureList(
        @Path(value = "eBookId") eBookId: Int
    ): HttpResult<List<EbookLecture>>

    /**
     * Sends the video ids inside a caller-built RequestBody and parses the reply as a list of
     * EBookVideoInfo.
     */
    @POST("app/v1/video/batch-video/vids")
    suspend fun postEBookBatchVideoIds(@Body requestBody: RequestBody): HttpResult<List<EBookVideoInfo>>

    /**
     * 电子书获取文本解析
     */
    @POST("web/v1/ebook/ebook-user/ebook-chapter-data")
    suspend fun getEbookContent(
        @Body requestBody: RequestBody,
    ): HttpResult<EBookContentRootList>

    /**
     * 获取电子书目录树
     */
    @GET("app/v1/ebook/chapter/tree/{bookId}")
    suspend fun getEbookChapterList(
        @Path(value = "bookId") bookId: Int,
    ): HttpResult<List<EBookCatalog>>

    /**
     * 获取电子书目录，根据id查询我的书签
     */
    @GET("app/v1/ebook/ebook-user-bookmark/list-by-chapter-id")
    suspend fun getEbookChapterListByIdUserBookMark(
        @Query(value = "ebookId") ebookId: Int,
        @Query(value = "productId") productId: Int,
        @Query(value = "chapterId") chapterId: Int,
    ): HttpResult<List<EBookUserBookMark>>

    /**
     * 获取电子书目录，根据id查询我的用户笔记
     */
    @GET("app/v1/ebook/ebook-user-note/list-by-chapter-id")
    suspend fun getEbookChapterListByIdUserNote(
        @Query(value = "ebookId") ebookId: Int,
        @Query(value = "productId") productId: Int,
        @Query(value = "chapterId") chapterId: Int,
    ): HttpResult<List<EBookUserNote>>

    /**
     * 获取电子书目录，根据id查询我的标注内容
     */
    @GET("app/v1/ebook/ebook-user-content-style/list-by-chapter-id")
    suspend fun getEbookChapterListByIdUserContentStyle(
        @Query(value = "ebookId") ebookId: Int,
        @Query(value = "productId") productId: Int,
        @Query(value = "chapterId") chapterId: Int,
    ): HttpResult<List<EBookUserContentStyle>>

    /**
     * 获取电子书信息
     */
    @GET("app/v1/ebook/ebook-user/{id}")
    suspend fun getBookDetail(
        @Path(value = "id") bookId: Int,
    ): HttpResult<EBook>

    /**
     * Uses the generic product endpoint, so for the same id it returns a ProductDetail rather than
     * the EBook that getBookDetail returns.
     */
    @GET("app/v1/product/{id}")
    suspend fun getBookProductDetail(@Path(value = "id") bookId: Int): HttpResult<ProductDetail>

    /**电子书添加笔记接口
     *
     */
    @POST("web/v1/ebook/ebook-user-note")
    suspend fun postEBookUserContentNote(@Body requestBody: RequestUserBook): HttpResult<Int>

    /**电子书修改笔记接口
     *
     */
    @PUT("web/v1/ebook/ebook-user-note")
    suspend fun putEBookUserContentNote(@Body requestBody: RequestBody): HttpResult<Any>

    /**电子书添加书签接口
     *
     */
    @POST("web/v1/ebook/ebook-user-bookmark")
    suspend fun postEBookBookMark(@Body requestBody: RequestUserBook): HttpResult<Int>

    /**电子书划线接口
     *
     */
    @POST("web/v1/ebook/ebook-user-content-style")
    suspend fun postEBookUserContentStyle(@Body requestBody: RequestUserBook): HttpResult<Int>

    /**修改划线接口
     *
     */
    @PUT("web/v1/ebook/ebook-user-content-style")
    suspend fun putEBookUserContentStyle(@Body requestBody: RequestBody): HttpResult<Any>

    /**
     * 批量获取通用讲师
     */
    @GET("web/v1/teacher/batch")
    suspend fun getCommonTeacherList(
        @Query(value = "ids") ids: IntArray
    ): HttpResult<List<CommonTeacher>>

    /**
     * 获取电子书服务类型列表
     */
    @GET("applets/v1/ebook/chapter/service-type/{bookId}")
    suspend fun getEBookServiceTypeList(
        @Path(value = "bookId") bookId: Int,
    ): HttpResult<List<EBookServiceType>>

    /**
     * 获取电子书目录，根据类型划线内容 id查询我的标注内容
     */
    @GET("app/v1/ebook/chapter/ebook-chapter-list-by-type")
    suspend fun getEbookChapterListByType(
        @Query(value = "ebookId") ebookId: Int,
        @Query(value = "productId") productId: Int,
        @Query(value = "type") type: Int,
    ): HttpResult<List<EBookAnnotationsCatalog>>

    /**
     * Looks up the e-book course by userProductId. CourseInterface has a method of the same name
     * on a different path that returns CourseDetailInfo instead.
     */
    @GET("app/v1/user/course/ebook")
    suspend fun getCourseDetailInfo(
        @Query("userProductId") userProductId: Int
    ): HttpResult<EBookCourse>

    /**
     * Uses the same path as StudyUrlConstant.URL_GET_COURSE_LIST, but type is a single Int here.
     * Status [1,2] with type 3 sends ?status=1&status=2&type=3, and an empty status array leaves
     * status out entirely.
     */
    @GET("app/v1/user/course/course-list")
    suspend fun getBookCourseList(
        @Query(value = "status") status: IntArray,
        @Query(value = "type") types: Int,
    ): HttpResult<List<CourseInfo>>

    /**
     * paperIdList repeats once per id; for example [10,11] becomes paperIdList=10&paperIdList=11.
     * The other four ids go out as single values in the listed order.
     */
    @GET("web/v1/answer-curriculum-statistics/paper/user-answer")
    suspend fun getBookQuestionPaperList(
        @Query(value = "businessLine") businessLine: Int,
        @Query(value = "curriculumId") curriculumId: Int,
        @Query(value = "paperIdList") paperIdList: IntArray,
        @Query(value = "productId") productId: Int,
        @Query(value = "userProductId") userProductId: Int,
    ): HttpResult<List<EBookPaper>>
}
