/*
 * Exposes the catalog, course, daily-task, replay and token endpoints of CatalogApiManager.api as
 * suspend functions, each of which hands a lambda calling the matching endpoint to
 * requestResponse, inherited from BaseRepository. Most methods pass their arguments through
 * unchanged. postExamAnalysisVideoList and getUserReplayList first turn an integer list into a
 * JSON array request body before the call. No state is kept between calls, so the methods can be
 * called in any order.
 */
package com.obdevik.catalog.api

import com.obdevik.common.utils.ext.jsonArrayBody
import com.obdevik.network.repository.BaseRepository
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

/**
 * Holds no fields, so each call works only with its own arguments and the shared
 * CatalogApiManager.api.
 */
class CatalogRepository : BaseRepository() {

    suspend fun getCourseInformation(id: Int) = requestResponse {
        CatalogApiManager.api.getCourseInformation(id)
    }

    suspend fun getCurriculumLearningProgress(productCurriculumId: Int, userProductId: Int) =
        requestResponse {
            CatalogApiManager.api.getCurriculumLearningProgress(productCurriculumId, userProductId)
        }

    /**
     * The body is built outside requestResponse, so it is created once per call, before the
     * request starts.
     */
    suspend fun postExamAnalysisVideoList(
        examId: Int, knowledgeIds: MutableList<Int>
    ) = run {
        val body = jsonArrayBody {
            // Ids are added in list order, and duplicates are kept, so [3, 3] sends two entries.
            knowledgeIds.forEach {
                add(it)
            }
        }
        requestResponse {
            CatalogApiManager.api.postExamAnalysisVideoList(examId, body)
        }
    }

    suspend fun getPaperLastAnswer(
        businessLine: Int,
        curriculumId: Int,
        paperId: Int,
        curriculumNodeId: Int,
        userProductId: Int
    ) = requestResponse {
        CatalogApiManager.api.getPaperLastAnswer(businessLine, curriculumId, paperId,curriculumNodeId,userProductId)
    }

    suspend fun getDailyTaskHistoryDay(curriculumId: Int, productSkuId: Int) = requestResponse {
        CatalogApiManager.api.getDailyTaskHistoryDay(curriculumId, productSkuId)
    }

    /**
     * queryDate is forwarded as given, and no date format is checked here.
     */
    suspend fun getDailyTaskList(
        curriculumId: Int, productId: Int, productSkuId: Int, queryDate: String, userProductId: Int
    ) =
        requestResponse {
            CatalogApiManager.api.getDailyTaskList(
                curriculumId, productId, productSkuId, queryDate, userProductId
            )
        }

    suspend fun getCatalogChildren(curriculumId: Int, nodeId: Int, learningForm: Int) = requestResponse {
        CatalogApiManager.api.getCatalogChildren(curriculumId, nodeId, learningForm)
    }

    suspend fun getCurriculumNodeLeanDetail(chapterId: Int, productCurriculumId: Int,userProductId: Int) =
        requestResponse {
            CatalogApiManager.api.getCurriculumNodeLeanDetail(chapterId, productCurriculumId,userProductId)
        }

    suspend fun getPdfCatalog(curriculumId: Int) = requestResponse {
        CatalogApiManager.api.getPdfCatalog(curriculumId)
    }

    /**
     * Unlike the Int-based curriculum calls, this one takes the id as a String and forwards it
     * unchanged.
     */
    suspend fun getCatalog(curriculumId: String) = requestResponse {
        CatalogApiManager.api.getCatalog(curriculumId)
    }

    suspend fun getCurriculumAuditionVideo(curriculumId: String) =
        requestResponse { CatalogApiManager.api.getCurriculumAuditionVideo(curriculumId) }

    /**
     * ids and vids go out as separate arrays, and nothing here checks that their lengths match.
     */
    suspend fun getBjyTokenList(userProductId: Int, ids: Array<Int>, vids: Array<String>) =
        requestResponse {
            CatalogApiManager.api.getBjyTokenList(userProductId, ids, vids)
        }

    suspend fun getUserReplayList(ccRePlayList: MutableList<Int>) = run {
        // Kotlin's List.toString on integers gives JSON array text, for example [12, 40] becomes
        // "[12, 40]" and an empty list becomes "[]".
        val ccRePlayListStr = ccRePlayList.toString()
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), ccRePlayListStr)
        requestResponse {
            CatalogApiManager.api.getUserReplayList(body)
        }
    }

    suspend fun getProductDetail(productId: Int) = requestResponse {
        CatalogApiManager.api.getProductDetail(productId)
    }

    suspend fun getCourseResourceList(nodeId: Int) = requestResponse {
        CatalogApiManager.api.getCourseResourceList(nodeId)
    }

    suspend fun getUserReplay(liveId: Int) = requestResponse {
        CatalogApiManager.api.getUserReplay(liveId)
    }

    suspend fun postCourseResourceBJY(roomId: String, userProductId: Int) = requestResponse {
        CatalogApiManager.api.postCourseResourceBJY(roomId, userProductId)
    }

    suspend fun getBjyToken(vid: String, id: Int, userProductId: Int,isAllowAudition:Int) =
        requestResponse {
            CatalogApiManager.api.getBjyToken(
                vid, id, userProductId,isAllowAudition
            )
        }

    /**
     * Calls a two-argument getBjyTokenList overload that takes a room id, not the id and vid
     * arrays used by getBjyTokenList above.
     */
    suspend fun getPlayBackBjyToken(userProductId: Int, roomId: String) = requestResponse {
        CatalogApiManager.api.getBjyTokenList(
            userProductId, roomId
        )
    }
}
