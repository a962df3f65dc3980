/*
 * Declares the Retrofit service for the question-bank feature, where each suspend method maps one
 * HTTP call onto a relative path and Retrofit generates the implementation from the annotations.
 * Values marked Path are substituted into the URL template, Query values are appended to the query
 * string, and Body values become the request body. Prebuilt OkHttp RequestBody arguments are sent
 * as they are, without a converter. Every method decodes its response into HttpResult wrapping a
 * model type. The interface holds no state and needs no order of calls; each path resolves against
 * the base URL of the Retrofit instance that creates it.
 */
package com.obdevik.tk.api

import com.obdevik.common.bean.advertpopup.AdvertPopupWindowDetail
import com.obdevik.common.bean.feedback.FeedBack
import com.obdevik.common.bean.qa.QuestionSubject
import com.obdevik.network.bean.HttpResult
import com.obdevik.tk.model.BatchCommit
import com.obdevik.tk.model.DailySignatureChart
import com.obdevik.tk.model.QuestionAnalytical
import com.obdevik.tk.model.QuestionAnalyticalAnswer
import com.obdevik.tk.model.QuestionAttribute
import com.obdevik.tk.model.QuestionBankAnswerInfoReportRoot
import com.obdevik.tk.model.QuestionBankAnswerInfoRoot
import com.obdevik.tk.model.QuestionBankCollect
import com.obdevik.tk.model.QuestionBankCollectFolder
import com.obdevik.tk.model.QuestionBankHomeRefreshUserSet
import com.obdevik.tk.model.QuestionBankHomeSelect
import com.obdevik.tk.model.QuestionBankHomeSelectSubject
import com.obdevik.tk.model.QuestionBankHomeStatistics
import com.obdevik.tk.model.QuestionBankHomeStatisticsInfo
import com.obdevik.tk.model.QuestionBankHomeTab
import com.obdevik.tk.model.QuestionBankHomeUserSubject
import com.obdevik.tk.model.QuestionBankNote
import com.obdevik.tk.model.QuestionBankNoteRoot
import com.obdevik.tk.model.QuestionBankPaperYearRoot
import com.obdevik.tk.model.QuestionBankQuestionBookData
import com.obdevik.tk.model.QuestionBankQuestionInfo
import com.obdevik.tk.model.QuestionBankQuestionInfoExpand
import com.obdevik.tk.model.QuestionBankRankingListRoot
import com.obdevik.tk.model.QuestionBankStatistics
import com.obdevik.tk.model.QuestionKnowledge
import com.obdevik.tk.model.QuestionMockExam
import com.obdevik.tk.model.QuestionMockExamRoot
import com.obdevik.tk.model.QuestionReportKnowledge
import com.obdevik.tk.model.QuestionSubjectAuthority
import com.obdevik.tk.model.QuickLink
import com.obdevik.tk.model.RealQuestionList

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * These methods must be called from a coroutine. With Retrofit's suspend support, a non-2xx status
 * throws HttpException and a transport failure throws IOException, so those cases never reach
 * HttpResult and need handling at the call site.
 */
interface QuestionBankInterface {
    /**
     * Retrofit URL-encodes the type value before inserting it, so a slash inside it stays within
     * one path segment. getDictionaryToType near the end of the interface calls this same endpoint
     * with the same signature and return type.
     */
    @GET("app/v1/dictionary/type/{type}")
    suspend fun getQuestionType(
        @Path("type") type: String
    ): HttpResult<List<QuestionSubject>>

    /**
     * Uses the same wrong/book endpoint as getQuestionBankQuestionBook and differs only by sending
     * collectFolderId as an extra query parameter. Every parameter is non-null, so all eight
     * always appear in the URL.
     */
    @GET("app/v1/question-bank/wrong/book")
    suspend fun getQuestionBankToCollect(
        @Query("businessLine") businessLine: Int,
        @Query("filterType") filterType: Int,
        @Query("modelId") modelId: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("type") type: Int,
        @Query("userProductId") userProductId: Int,
        @Query("collectFolderId") collectFolderId: Int
    ): HttpResult<QuestionBankQuestionBookData>

    /**
     * Sends the seven parameters shared with getQuestionBankToCollect and no collectFolderId.
     * modelId is a String here, while getQuestionBankWrongStatistics and
     * getQuestionBankPaperYearList take it as Int, so callers convert it per endpoint.
     */
    @GET("app/v1/question-bank/wrong/book")
    suspend fun getQuestionBankQuestionBook(
        @Query("businessLine") businessLine: Int,
        @Query("filterType") filterType: Int,
        @Query("modelId") modelId: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("type") type: Int,
        @Query("userProductId") userProductId: Int
    ): HttpResult<QuestionBankQuestionBookData>

    /**
     * The caller builds this RequestBody, including its media type, because Retrofit forwards
     * RequestBody parameters untouched.
     */
    @POST("app/v1/question-bank/question/info")
    suspend fun postQuestionBankQuestionInfo(
        @Body requestBody: RequestBody
    ): HttpResult<List<QuestionBankQuestionInfoExpand>>

    @POST("app/v1/question-bank/question/batch/question-judge")
    suspend fun postQuestionBankQuestionBatchQuestionJudge(
        @Body requestBody: RequestBody
    ): HttpResult<List<QuestionAnalyticalAnswer>>

    /**
     * Commit and save-draft post to separate paths. Only commit decodes a typed BatchCommit
     * result.
     */
    @POST("app/v1/question-bank/question/commit")
    suspend fun postQuestionBankQuestionBatchCommit(
        @Body requestBody: RequestBody
    ): HttpResult<BatchCommit>

    /**
     * The payload is typed Any, so callers can inspect only the HttpResult wrapper and not a
     * structured result.
     */
    @POST("app/v1/question-bank/question/save-draft")
    suspend fun postQuestionBankQuestionBatchSaveDraft(
        @Body requestBody: RequestBody
    ): HttpResult<Any>

    /**
     * modelId travels as an Int here, unlike the String form used by the wrong/book listings.
     */
    @GET("app/v1/question-bank/wrong/statistics")
    suspend fun getQuestionBankWrongStatistics(
        @Query("businessLine") businessLine: Int,
        @Query("modelId") modelId: Int,
        @Query("userProductId") userProductId: Int
    ): HttpResult<QuestionBankStatistics>

    /**
     * Overloaded with the next method. Kotlin picks one by argument count, and this version leaves
     * the type query out of the URL entirely rather than sending a default.
     */
    @GET("app/v1/question-bank/user-subject/attribute/{subjectId}")
    suspend fun getQuestionBankAttribute(
        @Path("subjectId") subjectId: Int
    ): HttpResult<QuestionAttribute>

    /**
     * Same path as the previous overload with type added as a query parameter.
     */
    @GET("app/v1/question-bank/user-subject/attribute/{subjectId}")
    suspend fun getQuestionBankAttribute(
        @Path("subjectId") subjectId: Int,
        @Query("type") type: Int
    ): HttpResult<QuestionAttribute>

    @GET("app/v1/question-bank/user-subject/list")
    suspend fun getQuestionBankUserSubjectList(
        @Query("businessLine") businessLine: Int,
        @Query("parentId") parentId: Int
    ): HttpResult<List<QuestionBankHomeSelectSubject>>

    @GET("app/v1/question-bank/user-subject/judge-authority/{subjectId}")
    suspend fun getQuestionJudgeAuthority(
        @Path("subjectId") subjectId: Int
    ): HttpResult<QuestionSubjectAuthority>

    @POST("app/v1/question-bank/user-subject")
    suspend fun postQuestionBankUserSubject(
        @Body requestBody: RequestBody
    ): HttpResult<Any>

    /**
     * The id is sent as a path segment here, while getQuestionBankHomeStatisticsInfo sends an id
     * as a query parameter.
     */
    @GET("app/v1/question-bank/home/statistics/info/{id}")
    suspend fun getQuestionBankHomeStatistics(
        @Path("id") id: Int,
        @Query("businessLine") businessLine: Int
    ): HttpResult<QuestionBankHomeStatistics>

    /**
     * Combines four query parameters. modelId is the String form and tabId selects the listing.
     */
    @GET("app/v1/question-bank/home/test-center/list")
    suspend fun getQuestionBankHomeStatisticsInfo(
        @Query("id") id: Int,
        @Query("businessLine") businessLine: Int,
        @Query("modelId") modelId: String,
        @Query("tabId") tabId: Int
    ): HttpResult<List<QuestionBankHomeStatisticsInfo>>

    /**
     * All six query parameters are non-null Ints or Strings, so each one is always sent. The
     * trailing comma has no effect on the request.
     */
    @GET("app/v1/question-bank/answer-info/list")
    suspend fun getQuestionBankAnswerInfoList(
        @Query("businessLine") businessLine: Int,
        @Query("modelId") modelId: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("type") type: Int,
        @Query("userProductId") userProductId: Int,
    ): HttpResult<QuestionBankAnswerInfoRoot>

    @GET("app/v1/question-bank/answer-info/report/{id}")
    suspend fun getQuestionBankAnswerInfo(
        @Path("id") id: Int
    ): HttpResult<QuestionBankAnswerInfoReportRoot>

    @GET("app/v1/question-bank/answer-info/knowledge/path/{reportId}")
    suspend fun getQuestionReportKnowledge(
        @Path("reportId") reportId: Int
    ): HttpResult<QuestionReportKnowledge>

    /**
     * Both answerInfoId and type are required query parameters on this GET.
     */
    @GET("app/v1/question-bank/answer-info/analytical")
    suspend fun getQuestionAnalytical(
        @Query("answerInfoId") answerInfoId: Int,
        @Query("type") type: Int
    ): HttpResult<QuestionAnalytical>

    /**
     * Issued as a GET with the id in the path, so no request body is sent.
     */
    @GET("app/v1/question-bank/wrong/remove/{id}")
    suspend fun getQuestionBankWrongRemove(
        @Path("id") id: Int
    ): HttpResult<Any>

    @GET("app/v1/question-bank/user-subject/choice/list")
    suspend fun getQuestionBankUserSubjectChoiceList(
        @Query("businessLine") businessLine: Int
    ): HttpResult<List<QuestionBankHomeUserSubject>>

    /**
     * Reads from the same path that postQuestionBankHomeRefreshUserSetting writes to. Only the
     * HTTP method distinguishes the two.
     */
    @GET("app/v1/question-bank/refresh/user-setting")
    suspend fun getQuestionBankHomeRefreshUserSetting(
        @Query("businessLine") businessLine: Int
    ): HttpResult<QuestionBankHomeRefreshUserSet>

    /**
     * This path starts with web/v1 instead of app/v1. It has no leading slash, so it still
     * resolves relative to the configured base URL.
     */
    @POST("web/v1/advert/playing/info")
    suspend fun postQuestionBankBanner(
        @Body requestBody: RequestBody
    ): HttpResult<List<AdvertPopupWindowDetail>>

    @POST("app/v1/quick-link/list")
    suspend fun postQuestionBankHomeQuickLinkList(
        @Body requestBody: RequestBody
    ): HttpResult<List<QuickLink>>

    /**
     * Posts the caller-built body to the refresh/user-setting path and returns an untyped payload.
     */
    @POST("app/v1/question-bank/refresh/user-setting")
    suspend fun postQuestionBankHomeRefreshUserSetting(
        @Body requestBody: RequestBody
    ): HttpResult<Any>

    @GET("app/v1/question-bank/home/tab/new")
    suspend fun getQuestionBankHomeTabNew(
        @Query("id") id: Int,
        @Query("businessLine") businessLine: Int,
    ): HttpResult<QuestionBankHomeTab>

    @GET("app/v1/question-bank/home/question-bank/list")
    suspend fun getQuestionBankHomeList(
        @Query("businessLine") businessLine: Int
    ): HttpResult<List<QuestionBankHomeSelect>>

    /**
     * Both path segments are required. businessLine is a String here, while the other methods send
     * it as an Int, so callers must convert it.
     */
    @PUT("app/v1/question-bank/collect/{id}/{businessLine}")
    suspend fun putCancelCollectQuestion(
        @Path("id") id: Int,
        @Path("businessLine") businessLine: String
    ): HttpResult<QuestionBankCollect>

    @GET("app/v1/question-bank/note/user-note/{questionId}")
    suspend fun getQuestionBankUserNote(
        @Path("questionId") questionId: Int
    ): HttpResult<List<QuestionBankNote>>

    /**
     * Adding a note returns an Int payload, and updating one through putQuestionBankNote does the
     * same.
     */
    @POST("app/v1/question-bank/note/add")
    suspend fun postQuestionBankNoteAdd(
        @Body requestBody: RequestBody
    ): HttpResult<Int>

    @PUT("app/v1/question-bank/note/update")
    suspend fun putQuestionBankNote(
        @Body requestBody: RequestBody
    ): HttpResult<Int>

    /**
     * The note id goes in the path and no body is sent with the DELETE.
     */
    @DELETE("app/v1/question-bank/note/{id}")
    suspend fun deleteQuestionBankNote(
        @Path("id") id: Int
    ): HttpResult<Any>

    /**
     * Six query parameters, all non-null, including the String name. Paging is controlled by
     * pageNum and pageSize.
     */
    @GET("app/v1/question-bank/paper-year/list")
    suspend fun getQuestionBankPaperYearList(
        @Query("businessLine") businessLine: Int,
        @Query("modelId") modelId: Int,
        @Query("tabId") tabId: Int,
        @Query("name") name: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): HttpResult<QuestionBankPaperYearRoot>

    @POST("app/v1/question-bank/question")
    suspend fun postQuestionBankQuestion(
        @Body requestBody: RequestBody
    ): HttpResult<QuestionBankQuestionInfo>

    /**
     * Paged listing keyed by subjectId, with pageNum and pageSize passed straight through.
     */
    @GET("app/v1/mock-exam/page-list")
    suspend fun getMockExamPageList(
        @Query("subjectId") subjectId: Int,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): HttpResult<QuestionMockExamRoot>

    @GET("app/v1/mock-exam/exam-status/{examId}")
    suspend fun getMockExamStatus(
        @Path("examId") examId: Int
    ): HttpResult<QuestionMockExam>

    @GET("app/v1/answer-curriculum-statistics/paper/rank/info")
    suspend fun getAnswerCurriculumStatisticsPaperRankInfo(
        @Query("businessLine") businessLine: Int,
        @Query("businessId") businessId: Int
    ): HttpResult<QuestionBankRankingListRoot>

    /**
     * Takes no arguments, so the request URL is always the same path.
     */
    @GET("app/v1/word/sign-in-manage/current")
    suspend fun getSignInManage(): HttpResult<DailySignatureChart>

    /**
     * Shares the note/my-list endpoint with the next method and sends subjectId as the key. It
     * never sends productCurriculumId.
     */
    @GET("app/v1/question-bank/note/my-list")
    suspend fun getQuestionBankNoteMyListToSubjectId(
        @Query("subjectId") subjectId: Int,
        @Query("pageNum") pageNum: Int,
        @Query("businessLine") businessLine: Int,
        @Query("pageSize") pageSize: Int
    ): HttpResult<QuestionBankNoteRoot>

    /**
     * Same endpoint as the previous method, keyed by productCurriculumId instead of subjectId.
     */
    @GET("app/v1/question-bank/note/my-list")
    suspend fun getQuestionBankNoteMyListToProductCurriculumId(
        @Query("productCurriculumId") productCurriculumId: Int,
        @Query("pageNum") pageNum: Int,
        @Query("businessLine") businessLine: Int,
        @Query("pageSize") pageSize: Int
    ): HttpResult<QuestionBankNoteRoot>

    @GET("app/v1/question-bank/collect-folder/list")
    suspend fun getQuestionBankCollectFolderList(
        @Query("modelId") modelId: String,
    ): HttpResult<List<QuestionBankCollectFolder>>

    /**
     * Both ids are required path segments, in the order subjectId then disciplineId.
     */
    @GET("app/v1/question-bank/question/knowledge-list/{subjectId}/{disciplineId}")
    suspend fun getQuestionBankKnowledgeList(
        @Path("subjectId") subjectId: Int,
        @Path("disciplineId") disciplineId: Int
    ): HttpResult<List<QuestionKnowledge>>

    @POST("app/v1/question-bank/paper-year/real-question-list")
    suspend fun postQuestionBankRealQuestionList(
        @Body requestBody: RequestBody
    ): HttpResult<List<RealQuestionList>>

    /**
     * Creating a folder returns an Int payload. Updating one goes through
     * putQuestionBankCollectFolderUpdate, which carries the id in the path.
     */
    @POST("app/v1/question-bank/collect-folder")
    suspend fun postQuestionBankCollectFolder(
        @Body requestBody: RequestBody
    ): HttpResult<Int>

    /**
     * Combines a path id with a caller-built body on a PUT.
     */
    @PUT("app/v1/question-bank/collect-folder/update/{id}")
    suspend fun putQuestionBankCollectFolderUpdate(
        @Path("id") id: Int,
        @Body requestBody: RequestBody
    ): HttpResult<Any>

    /**
     * The only POST here without a Body parameter. businessLine travels in the query string
     * instead.
     */
    @POST("app/v1/question-bank/home/active-home-page")
    suspend fun postActiveHomePage(
        @Query("businessLine") businessLine: Int,
    ): HttpResult<Any>

    @POST("app/v1/question-bank/collect")
    suspend fun postAddCollectQuestion(
        @Body requestBody: RequestBody
    ): HttpResult<Any>

    /**
     * Subscribing is done with a GET that carries examId as a query parameter.
     */
    @GET("app/v1/mock-exam/subscribe")
    suspend fun getMockExamSubscribe(
        @Query("examId") examId: Int
    ): HttpResult<Any>

    /**
     * Same endpoint and signature as getQuestionType, so both return identical data for the same
     * type.
     */
    @GET("app/v1/dictionary/type/{type}")
    suspend fun getDictionaryToType(
        @Path("type") type: String
    ): HttpResult<List<QuestionSubject>>

    /**
     * Unlike the other POSTs, this one takes a model object rather than a RequestBody. The
     * Retrofit instance therefore needs a converter factory that can serialize FeedBack, or
     * Retrofit rejects the method when it is first invoked.
     */
    @POST("app/v1/feedback")
    suspend fun addFeedBack(
        @Body feedBack: FeedBack
    ): HttpResult<Int>

}
