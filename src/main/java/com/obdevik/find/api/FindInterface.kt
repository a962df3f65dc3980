/*
 * Declares the Retrofit service for the find screen's banner, recommended courses, training
 * columns, senior list and study rooms. Each method is a suspend call that returns the server's
 * HttpResult envelope, which FindRepository unwraps. Paths come from FindUrlConstant, except three
 * literal ones. Their {id}, {roomId} and {period} placeholders are filled from the @Path arguments
 * of the same name.
 */
package com.obdevik.find.api

import com.obdevik.common.bean.advertpopup.AdvertPopupWindowDetail
import com.obdevik.common.bean.home.HomeSelectCourse
import com.obdevik.common.bean.mine.PageListBean
import com.obdevik.find.model.Senior
import com.obdevik.find.model.TrainingRecommend
import com.obdevik.find.studyroom.detail.StudyHeartbeatResponse
import com.obdevik.find.studyroom.detail.StudyRoomOnlineResponse
import com.obdevik.find.studyroom.detail.StudyRoomPartnerPageResponse
import com.obdevik.find.studyroom.list.StudyRoomPartnerResponse
import com.obdevik.find.studyroom.list.StudyRoomResponse
import com.obdevik.find.studyroom.profile.StudyRoomProfileResponse
import com.obdevik.find.studyroom.profile.StudyRoomRankingResponse
import com.obdevik.network.bean.HttpResult
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FindInterface {

    /**
     * 请求首页广告图
     */
    @POST("web/v1/advert/playing/info")
    suspend fun getFindHomeBanner(@Body requestBody: RequestBody): HttpResult<List<AdvertPopupWindowDetail>>

    /**
     * 请求首页推荐课程
     */
    @GET("web/v1/home-recommend/info-list")
    suspend fun getRecommendCourseList(@Query("ids") ids: Int): HttpResult<List<HomeSelectCourse>>

    @GET(FindUrlConstant.URL_GET_TRAINING_RECOMMEND_COLUMN)
    suspend fun getTrainingRecommendColumn(@Path("id") id: Int, @Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): HttpResult<PageListBean<List<TrainingRecommend>>>

    @GET(FindUrlConstant.URL_GET_SENIOR_LIST)
    suspend fun getSeniorList(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): HttpResult<PageListBean<List<Senior>>>

    @GET(FindUrlConstant.GET_STUDY_ROOM_RECOMMEND_LIST)
    suspend fun getStudyRoomRecommendList(
        @Query("subject") subject: Int? = null,
        @Query("pageNum")pageNum: Int,
        @Query("pageSize")pageSize: Int
    ): HttpResult<PageListBean<List<StudyRoomResponse>>>

    @GET(FindUrlConstant.GET_JOINED_STUDY_ROOM_LIST)
    suspend fun getJoinedStudyRoomList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): HttpResult<PageListBean<List<StudyRoomResponse>>>

    @GET(FindUrlConstant.GET_STUDY_ROOM_PROFILE)
    suspend fun getStudyRoomProfile(): HttpResult<StudyRoomProfileResponse>

    /**
     * period is inserted as a path segment, not a query, and Retrofit percent-encodes it.
     */
    @GET(FindUrlConstant.GET_STUDY_ROOM_GLOBAL_RANKING)
    suspend fun getStudyRoomGlobalRanking(@Path("period") period: String): HttpResult<StudyRoomRankingResponse>

    @GET(FindUrlConstant.GET_STUDY_ROOM_DETAIL)
    suspend fun getStudyRoomDetail(@Path("id") id: Long): HttpResult<StudyRoomResponse>

    @GET(FindUrlConstant.GET_STUDY_ROOM_ONLINE_COUNT)
    suspend fun getStudyRoomOnlineCount(@Path("roomId") roomId: Long): HttpResult<StudyRoomOnlineResponse>

    /**
     * FindRepository discards the Any payload of this call and of the start, pause and resume
     * calls below.
     */
    @POST(FindUrlConstant.POST_JOIN_STUDY_ROOM)
    suspend fun joinStudyRoom(@Path("id") id: Long): HttpResult<Any>

    @GET(FindUrlConstant.GET_STUDY_ROOM_PARTNERS)
    suspend fun getStudyRoomPartners(
        @Path("roomId") roomId: Long,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): HttpResult<StudyRoomPartnerPageResponse>

    /**
     * Same roomId path segment as the paged call above but no paging parameters, returning a plain
     * list.
     */
    @GET(FindUrlConstant.GET_ALL_STUDY_ROOM_PARTNERS)
    suspend fun getAllStudyRoomPartners(@Path("roomId") roomId: Long): HttpResult<List<StudyRoomPartnerResponse>>

    @POST(FindUrlConstant.POST_STUDY_TIMER_START)
    suspend fun startStudy(@Path("roomId") roomId: Long): HttpResult<Any>

    /**
     * The heartbeat answer has the same type as the answer to ending the study timer.
     */
    @POST(FindUrlConstant.POST_STUDY_HEARTBEAT)
    suspend fun sendStudyHeartbeat(@Path("roomId") roomId: Long): HttpResult<StudyHeartbeatResponse>

    @POST(FindUrlConstant.POST_STUDY_TIMER_PAUSE)
    suspend fun pauseStudy(@Path("roomId") roomId: Long): HttpResult<Any>

    @POST(FindUrlConstant.POST_STUDY_TIMER_RESUME)
    suspend fun resumeStudy(@Path("roomId") roomId: Long): HttpResult<Any>

    /**
     * Unlike the other timer calls, end carries a JSON body, which FindRepository fills with
     * totalStudySeconds.
     */
    @POST(FindUrlConstant.POST_STUDY_TIMER_END)
    suspend fun endStudy(
        @Path("roomId") roomId: Long,
        @Body requestBody: RequestBody
    ): HttpResult<StudyHeartbeatResponse>

    /**
     * Retrofit repeats the types parameter once per array element, e.g. ["A", "B"] gives
     * types=A&types=B. The payload type is Any, and FindRepository casts and reads it as maps and
     * lists.
     */
    @GET("app/v1/dictionary/types")
    suspend fun getDictionaryTypes(@Query("types") types: Array<String>): HttpResult<Any>
}
