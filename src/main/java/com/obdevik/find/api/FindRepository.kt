/*
 * Wraps the find-screen Retrofit calls in suspend functions that return payloads instead of
 * HttpResult envelopes. Each call goes through requestResponse, inherited from BaseRepository.
 * Most methods pass their arguments straight to FindApiManager.mainApi, and a few build a JSON
 * request body first. getStudyRoomMiniProgramConfigs adds parsing on top of getDictionaryTypes: it
 * reads config lists stored as JSON text inside the dictionary response and reduces them to unique
 * codes that are not blank. Nothing here catches what requestResponse throws, so it reaches the
 * caller.
 */
package com.obdevik.find.api

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obdevik.common.bean.advertpopup.AdvertPopupWindowDetail
import com.obdevik.common.bean.home.HomeSelectCourse
import com.obdevik.common.bean.mine.PageListBean
import com.obdevik.common.utils.ext.jsonArrayBody
import com.obdevik.common.utils.ext.jsonBody
import com.obdevik.find.FindConstants
import com.obdevik.find.model.Senior
import com.obdevik.find.model.TrainingRecommend
import com.obdevik.find.studyroom.detail.StudyHeartbeatResponse
import com.obdevik.find.studyroom.detail.StudyRoomOnlineResponse
import com.obdevik.find.studyroom.detail.StudyRoomPartnerPageResponse
import com.obdevik.find.studyroom.list.StudyRoomMiniProgramConfig
import com.obdevik.find.studyroom.list.StudyRoomPartnerResponse
import com.obdevik.find.studyroom.list.StudyRoomResponse
import com.obdevik.find.studyroom.profile.StudyRoomProfileResponse
import com.obdevik.find.studyroom.profile.StudyRoomRankingResponse
import com.obdevik.network.repository.BaseRepository

/**
 * Used twice: as the types value sent to the dictionary endpoint and as the key read back from its
 * response map.
 */
private const val STUDY_ROOM_DICTIONARY_TYPE = "STUDY_ROOM"

class FindRepository : BaseRepository() {

    suspend fun getStudyRoomRecommendList(
        subject: Int? = null,
        pageNum: Int,
        pageSize: Int
    ): PageListBean<List<StudyRoomResponse>> {
        return requestResponse {
            FindApiManager.mainApi.getStudyRoomRecommendList(subject, pageNum, pageSize)
        }
    }

    suspend fun getJoinedStudyRoomList(
        pageNum: Int,
        pageSize: Int
    ): PageListBean<List<StudyRoomResponse>> {
        return requestResponse {
            FindApiManager.mainApi.getJoinedStudyRoomList(pageNum, pageSize)
        }
    }

    /**
     * The join, start, pause and resume payloads are dropped, so these functions return Unit once
     * requestResponse completes.
     */
    suspend fun joinStudyRoom(id: Long) {
        requestResponse {
            FindApiManager.mainApi.joinStudyRoom(id)
        }
    }

    suspend fun getStudyRoomProfile(): StudyRoomProfileResponse {
        return requestResponse {
            FindApiManager.mainApi.getStudyRoomProfile()
        }
    }

    suspend fun getStudyRoomGlobalRanking(period: String): StudyRoomRankingResponse {
        return requestResponse {
            FindApiManager.mainApi.getStudyRoomGlobalRanking(period)
        }
    }

    suspend fun getStudyRoomOnlineCount(roomId: Long): StudyRoomOnlineResponse {
        return requestResponse {
            FindApiManager.mainApi.getStudyRoomOnlineCount(roomId)
        }
    }

    suspend fun getStudyRoomDetail(id: Long): StudyRoomResponse {
        return requestResponse {
            FindApiManager.mainApi.getStudyRoomDetail(id)
        }
    }

    suspend fun getStudyRoomPartners(
        roomId: Long,
        pageNum: Int,
        pageSize: Int
    ): StudyRoomPartnerPageResponse {
        return requestResponse {
            FindApiManager.mainApi.getStudyRoomPartners(roomId, pageNum, pageSize)
        }
    }

    suspend fun getAllStudyRoomPartners(roomId: Long): List<StudyRoomPartnerResponse> {
        return requestResponse {
            FindApiManager.mainApi.getAllStudyRoomPartners(roomId)
        }
    }

    suspend fun startStudy(roomId: Long) {
        requestResponse {
            FindApiManager.mainApi.startStudy(roomId)
        }
    }

    suspend fun endStudy(roomId: Long, totalStudySeconds: Long): StudyHeartbeatResponse {
        val body = jsonBody {
            // A negative duration is sent as 0, e.g. -30 becomes 0 while 1500 stays 1500.
            put("totalStudySeconds", totalStudySeconds.coerceAtLeast(0L))
        }
        return requestResponse {
            FindApiManager.mainApi.endStudy(roomId, body)
        }
    }

    suspend fun pauseStudy(roomId: Long) {
        requestResponse {
            FindApiManager.mainApi.pauseStudy(roomId)
        }
    }

    suspend fun resumeStudy(roomId: Long) {
        requestResponse {
            FindApiManager.mainApi.resumeStudy(roomId)
        }
    }

    suspend fun sendStudyHeartbeat(roomId: Long): StudyHeartbeatResponse {
        return requestResponse {
            FindApiManager.mainApi.sendStudyHeartbeat(roomId)
        }
    }

    suspend fun getRecommendCourseList(ids: Int): List<HomeSelectCourse> {
        return requestResponse {
            FindApiManager.mainApi.getRecommendCourseList(ids)
        }
    }

    suspend fun getFindHomeBanner(): List<AdvertPopupWindowDetail> {
        // The advert endpoint takes a JSON array of slot keys; here the array holds the single
        // entry FindConstants.FIND_BANNER.
        val body = jsonArrayBody {
            add(FindConstants.FIND_BANNER)
        }
        return requestResponse {
            FindApiManager.mainApi.getFindHomeBanner(body)
        }
    }

    /**
     * 发现页板块广告位：FIND_STUDY_ROOM。
     */
    suspend fun getFindStudyRoomAdvert(): List<AdvertPopupWindowDetail> {
        // Same endpoint as getFindHomeBanner, differing only in the slot key placed in the array.
        val body = jsonArrayBody {
            add(FindConstants.FIND_STUDY_ROOM)
        }
        return requestResponse {
            FindApiManager.mainApi.getFindHomeBanner(body)
        }
    }

    suspend fun getDictionaryTypes(types: Array<String>): Any {
        return requestResponse {
            FindApiManager.mainApi.getDictionaryTypes(types)
        }
    }

    /**
     * 小程序配置与后端字典 [getDictionaryTypes] 中 `STUDY_ROOM` 类型配置来源一致。
     * 后端返回格式：`[{ "remark": "[{...},{...}]" }]`
     */
    suspend fun getStudyRoomMiniProgramConfigs(): List<StudyRoomMiniProgramConfig> {
        val result = getDictionaryTypes(arrayOf(STUDY_ROOM_DICTIONARY_TYPE))
        // The decoded response must be a map from type name to a list. Any other shape, or a
        // missing STUDY_ROOM key, yields an empty list without an error.
        val items = (result as? Map<*, *>)?.get(STUDY_ROOM_DICTIONARY_TYPE) as? List<*> ?: return emptyList()
        // The anonymous TypeToken subclass keeps the element type, so Gson builds
        // StudyRoomMiniProgramConfig objects instead of generic maps.
        val listType = object : TypeToken<List<StudyRoomMiniProgramConfig>>() {}.type
        // After flattening, configs with a blank code are removed, and for repeated codes only the
        // first is kept, e.g. codes A, B, B and a blank one give A, B.
        return items
            .flatMap { item ->
                val itemMap = item as? Map<*, *>
                // Each dictionary entry carries its configs as JSON text under remark. An entry
                // that is not a map, or that has no remark, yields a blank string and is skipped.
                val rawValue = itemMap?.get("remark")?.toString().orEmpty()
                if (rawValue.isBlank()) {
                    emptyList()
                } else {
                    // A malformed remark drops only that entry's configs, and orEmpty turns a null
                    // result from Gson into an empty list.
                    runCatching {
                        Gson().fromJson<List<StudyRoomMiniProgramConfig>>(rawValue, listType).orEmpty()
                    }.getOrDefault(emptyList())
                }
            }
            .filter { it.code.isNotBlank() }
            .distinctBy { it.code }
    }

    suspend fun getTrainingRecommendColumn(
        id: Int,
        pageNum: Int,
        pageSize: Int
    ): PageListBean<List<TrainingRecommend>> {
        return requestResponse { FindApiManager.mainApi.getTrainingRecommendColumn(id, pageNum, pageSize) }
    }

    suspend fun getSeniorList(pageNum: Int, pageSize: Int): PageListBean<List<Senior>> {
        return requestResponse { FindApiManager.mainApi.getSeniorList(pageNum, pageSize) }
    }

}
