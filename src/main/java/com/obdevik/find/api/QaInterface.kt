/*
 * Declares the Retrofit service for question and answer features. It covers recommended and
 * per-subject question lists, the user's own questions, question detail and comments, and subject
 * question counts. It also covers actions that post, close, cancel or end a question, the vail
 * call, comments, feedback, and adding or deleting favourites. Every method is a suspend call that
 * yields an HttpResult envelope; write actions send a caller-built JSON RequestBody, while reads
 * pass query parameters. The detail path appends "/{id}" to URL_GET_QUESTION_DETAIL, and the
 * favourite delete sends DELETE with no body through the generic @HTTP annotation.
 */
package com.obdevik.find.api

import com.obdevik.common.bean.mine.PageListBean
import com.obdevik.common.bean.qa.QuestionSubject
import com.obdevik.find.model.ArkQAListBean
import com.obdevik.find.model.QuestionCommentInfo
import com.obdevik.find.model.QuestionDetailBean
import com.obdevik.find.model.QuestionSelectFind
import com.obdevik.find.model.SujectTimes
import com.obdevik.network.bean.HttpResult
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import java.util.HashMap

/**
 * getEducationClientUserSubject turns each HashMap entry into its own query parameter, so the
 * caller decides which keys are sent. deleteCollectQuestion takes its id as a String, which
 * Retrofit percent-encodes into the path.
 */
interface QaInterface {

    /**
     * 获取一栏推荐列表 问盘列表
     */
    @GET(FindUrlConstant.GET_EDUCATION_CLIENT_SELECTED)
    suspend fun getEducationClientSelected(): HttpResult<QuestionSelectFind>

    /**
     * 问题列表
     */
    @GET(FindUrlConstant.GET_SELECTED_QUESTION_LIST)
    suspend fun getSelectedQuestionList(@Query("disciplineId") disciplineId: Int, @Query("pageNum") pageNum: Int,
                                        @Query("pageSize") pageSize: Int): HttpResult<PageListBean<List<ArkQAListBean>>>

    /**
     * 我的提问列表
     */
    @GET(FindUrlConstant.GET_USER_QUESTION_LIST)
    suspend fun getUserQuestionList(@Query("disciplineId") disciplineId: Int, @Query("isAnswer") isAnswer: Int, @Query("pageNum") pageNum: Int,
                                    @Query("pageSize") pageSize: Int, @Query("sort") sort: Int): HttpResult<PageListBean<List<ArkQAListBean>>>

    /**
     * 获取问题详情接口
     */
    @GET(FindUrlConstant.URL_GET_QUESTION_DETAIL + "/{id}")
    suspend fun getQuestionDetail(@Path("id") id: Int): HttpResult<QuestionDetailBean>

    /**
     * 获取问题评论列表-评论
     */
    @GET(FindUrlConstant.URL_GET_QUESTION_DETAIL_COMMENT_ON)
    suspend fun getQuestionComment(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int, @Query("questionId") questionId: Int):
            HttpResult<com.obdevik.common.bean.mine.PageListBean<List<QuestionCommentInfo>>>

    /**
     * 学科选项列表(包含是否可以提问信息以及问题总数量)
     */
    @GET(FindUrlConstant.GET_EDUCATION_CLIENT_USER_SUBJECT)
    suspend fun getEducationClientUserSubject(@QueryMap params: HashMap<String, Int>): HttpResult<List<QuestionSubject>>

    /**
     * 获得剩余和已发提问的次数
     */
    @GET(FindUrlConstant.POST_CLIENT_SUBJECT_TIMES)
    suspend fun getSubjectTimes(@Query("userProductId") userProductId: Int, @Query("disciplineId") disciplineId: Int): HttpResult<SujectTimes>

    /**
     * An overload of getSubjectTimes on the same path that sends only disciplineId, with no
     * userProductId parameter at all.
     */
    @GET(FindUrlConstant.POST_CLIENT_SUBJECT_TIMES)
    suspend fun getSubjectTimes(@Query("disciplineId") disciplineId: Int): HttpResult<SujectTimes>

    /**
     * 发起提问
     */
    @POST(FindUrlConstant.POST_CLIENT_QUESTION)
    suspend fun postClientQuestion(@Body jsonObject: RequestBody): HttpResult<Any>

    /***
     * 发起投票
     */
    @POST(FindUrlConstant.POST_CLIENT_VAIL)
    suspend fun postClientVail(@Body jsonObject: RequestBody): HttpResult<Boolean>

    /**
     * 申请结束提问
     */
    @POST(FindUrlConstant.POST_CLIENT_QUESTION_CLOSE)
    suspend fun postClientQuestionClose(@Body jsonObject: RequestBody): HttpResult<Any>

    /**
     * 撤销提问
     */
    @POST(FindUrlConstant.POST_CLIENT_CANCEL_QUESTION)
    suspend fun postClientCancelQuestion(@Body jsonObject: RequestBody): HttpResult<Boolean>

    /**
     * 手动结束提问
     */
    @PUT(FindUrlConstant.PUT_CLIENT_END_QUESTION)
    suspend fun putClientEndQuestion(@Path("id") id: Int): HttpResult<Any>

    /**
     * 发表提问评论 --评论
     */
    @POST(FindUrlConstant.URL_POST_QUESTION_DETAIL_COMMENT_ON)
    suspend fun postQuestionComment(@Body jsonObject: RequestBody): HttpResult<Any>

    /**
     * 提交反馈
     */
    @POST(FindUrlConstant.URL_POST_ADD_CLIENT_FEEDBACK)
    suspend fun addClientFeedback(@Body jsonObject: RequestBody): HttpResult<Boolean>

    /**
     * 添加收藏问题
     */
    @POST(FindUrlConstant.ADD_COLLECT_QUESTIONS)
    suspend fun addCollectQuestion(@Body jsonObject: RequestBody): HttpResult<Any>

    /**
     * 删除收藏问题
     */
    @HTTP(method = "DELETE", path = FindUrlConstant.DELETE_COLLECT_QUESTIONS, hasBody = false)
    suspend fun deleteCollectQuestion(@Path("id") id: String): HttpResult<Any>

}
