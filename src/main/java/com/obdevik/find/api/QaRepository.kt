/*
 * Forwards question-and-answer requests to FindApiManager.qaApi, each one run inside the
 * requestResponse block inherited from BaseRepository, so every method's result type is whatever
 * that helper yields for the matching endpoint. Most methods pass their arguments or a
 * caller-built RequestBody straight through. The others first build a JSON body with jsonBody, or
 * choose an endpoint variant from their arguments. The class holds no state of its own; only
 * addCollectQuestion reads shared state, the current user from UserInfoHolder.
 */
package com.obdevik.find.api

import com.alibaba.fastjson.JSONArray
import com.obdevik.common.bean.qa.QuestionSubject
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.utils.ext.jsonBody
import com.obdevik.network.repository.BaseRepository
import okhttp3.RequestBody

class QaRepository : BaseRepository() {
    suspend fun getEducationClientSelected() = requestResponse {
        FindApiManager.qaApi.getEducationClientSelected()
    }

    suspend fun getQuestionDetail(id: Int) = requestResponse {
        FindApiManager.qaApi.getQuestionDetail(id)
    }

    suspend fun getUserQuestionList(
        disciplineId: Int,
        isAnswer: Int,
        pageNum: Int,
        pageSize: Int,
        sort: Int
    ) = requestResponse {
        FindApiManager.qaApi.getUserQuestionList(disciplineId, isAnswer, pageNum, pageSize, sort)
    }

    /**
     * The body always carries an image field, even though callers cannot pass images here.
     */
    suspend fun addClientFeedback(content: String, feedbackStatus: Int, questionId: Int): Any {
        val body1 = jsonBody {
            put("content", content)
            put("feedbackStatus", feedbackStatus)
            put("questionId", questionId)
            // An empty fastjson JSONArray serialises to "[]", so image is sent as that string
            // rather than as a nested array.
            put("image", JSONArray().toString())
        }
        return requestResponse {
            FindApiManager.qaApi.addClientFeedback(body1)
        }
    }

    /**
     * A userProductId of 0 means no product is given. For example, (0, 5) calls the one-argument
     * endpoint with disciplineId 5, while (3, 5) sends both values.
     */
    suspend fun getSubjectTimes(userProductId: Int, disciplineId: Int) = if (userProductId != 0) {
        requestResponse {
            FindApiManager.qaApi.getSubjectTimes(userProductId, disciplineId)
        }
    } else {
        requestResponse {
            FindApiManager.qaApi.getSubjectTimes(disciplineId)
        }
    }

    suspend fun getEducationClientUserSubject(userProductId: Int = 0): List<QuestionSubject> {
        // The key is left out when userProductId is 0, so the default call sends an empty map and
        // no product filter.
        val userMap = HashMap<String, Int>().apply {
            if (userProductId != 0) {
                put("userProductId", userProductId)
            }
        }
        return requestResponse {
            FindApiManager.qaApi.getEducationClientUserSubject(userMap)
        }
    }

    suspend fun postClientVail(requestBody: RequestBody) = requestResponse {
        FindApiManager.qaApi.postClientVail(requestBody)
    }

    suspend fun postClientQuestionClose(requestBody: RequestBody) = requestResponse {
        FindApiManager.qaApi.postClientQuestionClose(requestBody)
    }

    suspend fun postClientQuestion(requestBody: RequestBody) = requestResponse {
        FindApiManager.qaApi.postClientQuestion(requestBody)
    }

    suspend fun putClientEndQuestion(questionId: Int) = requestResponse {
        FindApiManager.qaApi.putClientEndQuestion(questionId)
    }

    /**
     *  取消问题
     */
    suspend fun postClientCancelQuestion(questionId: Int): Boolean {
        // The question id is the only field sent in the cancel body.
        val body1 = jsonBody {
            put("questionId", questionId)
        }
        return requestResponse {
            FindApiManager.qaApi.postClientCancelQuestion(body1)
        }
    }

    /**
     * 提交issue评论
     */

    suspend fun postQuestionComment(requestBody: RequestBody) = requestResponse {
        FindApiManager.qaApi.postQuestionComment(requestBody)
    }

    suspend fun getSelectedQuestionList(disciplineId: Int, pageNum: Int, pageSize: Int) =
        requestResponse {
            FindApiManager.qaApi.getSelectedQuestionList(disciplineId, pageNum, pageSize)
        }

    suspend fun getQuestionComment(pageNum: Int, pageSize: Int, questionId: Int) =
        requestResponse {
            FindApiManager.qaApi.getQuestionComment(pageNum, pageSize, questionId)
        }

    suspend fun deleteCollectQuestion(id: String) = requestResponse {
        FindApiManager.qaApi.deleteCollectQuestion(id)
    }

    suspend fun addCollectQuestion(questionId: Int): Any {
        // The question id is sent under the key sourceId, with type fixed to 2.
        val body = jsonBody {
            put("sourceId", questionId)
            put("type", 2)
            // The user id is read from UserInfoHolder each time this method is called, so a user
            // must already be stored there.
            put("userId", UserInfoHolder.getUserInfo().id)
        }
        return requestResponse {
            FindApiManager.qaApi.addCollectQuestion(body)
        }
    }
}
