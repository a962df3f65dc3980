/*
 * Wraps the question bank's remote endpoints as suspend functions. Each one calls a single method
 * on QuestionBankApiManager.api inside requestResponse, which is inherited from BaseRepository,
 * and returns whatever requestResponse yields. The class declares no fields, so its methods share
 * no state and nothing here enforces an order of calls. Read-style calls pass their arguments
 * straight through. Write-style calls first build a JSON body, either through the jsonBody helper
 * or by turning a fastjson or Kotlin collection into a string wrapped in a RequestBody with a
 * UTF-8 JSON media type. Many calls fix the business line to TK_BUSINESS_MAIN's type instead of
 * taking it from the caller.
 */
package com.obdevik.tk.api

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.obdevik.common.bean.advertpopup.AdvertPopupWindowDetail
import com.obdevik.common.bean.enumbean.tk.TkBusinessLineEnum
import com.obdevik.common.utils.ext.jsonBody
import com.obdevik.network.repository.BaseRepository
import com.obdevik.tk.TkConstants
import com.obdevik.tk.main.PostQuestionBankCollect
import com.obdevik.tk.model.QuestionAnalyticalAnswer
import com.obdevik.tk.model.QuestionBankHomeUserSubject
import com.obdevik.tk.model.QuestionBankNoteAdd
import com.obdevik.tk.model.QuickLink
import com.obdevik.tk.model.RealQuestionList
import com.obdevik.tk.readwirte.ReadAndWriteSpecialModel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

/**
 * Methods that leave out their return type take it from requestResponse's result for the matching
 * api call, so changing an api method's signature silently changes the type these methods return
 * to their callers.
 */
class QuestionBankRepository : BaseRepository() {

    /**
     * 查询错题本信息
     */
    suspend fun getQuestionBankWrongStatistics(
        businessLine: Int,
        modelId: Int,
        userProductId: Int
    ) = requestResponse {
        // The three ids go to the api in the order they arrive; nothing is checked, defaulted or
        // reordered here.
        QuestionBankApiManager.api.getQuestionBankWrongStatistics(
            businessLine,
            modelId,
            userProductId
        )
    }

    /**
     * 答案查询
     */
    suspend fun getQuestionBankAnswerInfo(id: Int) = requestResponse {
        QuestionBankApiManager.api.getQuestionBankAnswerInfo(id)
    }

    /**
     * 我的收藏-列表信息
     */
    suspend fun getQuestionBankToCollect(
        businessLine: Int,
        modelId: String,
        pageNum: Int,
        userProductId: Int,
        collectFolderId: Int
    ) = requestResponse {
        // The fixed values 0, 20 and 4 are sent unchanged on every call, in between the caller's
        // arguments, so editing them changes every collection list request; collectFolderId goes
        // last.
        QuestionBankApiManager.api.getQuestionBankToCollect(
            businessLine,
            0,
            modelId,
            pageNum,
            20,
            4,
            userProductId,
            collectFolderId
        )
    }

    /**
     * 收藏夹列表
     */
    suspend fun getQuestionBankCollectFolderList(modelId: String) = requestResponse {
        QuestionBankApiManager.api.getQuestionBankCollectFolderList(modelId)
    }

    /**
     * 题本列表
     */
    suspend fun getQuestionBankQuestionBook(
        businessLine: Int,
        filterType: Int,
        modelId: String,
        pageNum: Int,
        pageSize: Int,
        type: Int,
        userProductId: Int,
    ) = requestResponse {
        QuestionBankApiManager.api.getQuestionBankQuestionBook(
            businessLine, filterType, modelId, pageNum,
            pageSize, type, userProductId
        )
    }

    /**
     * 模考列表
     */
    suspend fun getMockExamPageList(subjectId: Int, pageNum: Int) = requestResponse {
        // The page size comes from TkConstants.PAGE_SIZE rather than from the caller, so pageNum
        // alone decides which page is fetched.
        QuestionBankApiManager.api.getMockExamPageList(subjectId, pageNum, TkConstants.PAGE_SIZE)
    }

    /**
     * 考试预约
     */
    suspend fun getMockExamSubscribe(
        examId: Int
    ) =
        requestResponse {
            QuestionBankApiManager.api.getMockExamSubscribe(examId)
        }


    /**
     * 模考状态
     */
    suspend fun getMockExamStatus(
        examId: Int
    ) =
        requestResponse {
            QuestionBankApiManager.api.getMockExamStatus(examId)
        }


    /**
     * 删除笔记
     */
    suspend fun deleteQuestionBankNote(id: Int) = requestResponse {
        QuestionBankApiManager.api.deleteQuestionBankNote(id)
    }

    /**
     * 根据产品课程查询笔记
     */
    suspend fun getQuestionBankNoteMyListToProductCurriculumId(
        productCurriculumId: Int,
        pageNum: Int,
        businessLine: Int
    ) = requestResponse {
        QuestionBankApiManager.api.getQuestionBankNoteMyListToProductCurriculumId(
            productCurriculumId,
            pageNum,
            businessLine,
            TkConstants.PAGE_SIZE
        )
    }

    /**
     * 根据科目id查询笔记
     */
    suspend fun getQuestionBankNoteMyListToSubjectId(subjectId: Int, pageNum: Int, businessLine: Int) =
        requestResponse {
            QuestionBankApiManager.api.getQuestionBankNoteMyListToSubjectId(
                subjectId,
                pageNum,
                businessLine,
                TkConstants.PAGE_SIZE
            )
        }

    /**
     * 新增笔记
     */
    suspend fun postQuestionBankNoteAdd(
        questionBankNote: QuestionBankNoteAdd
    ): Int {
        val body = jsonBody {
            // The note is serialized to a JSON string and parsed back into a JSONObject, whose
            // entries are all copied into the body, so every field fastjson serializes becomes a
            // top-level key; fields that are null are left out under fastjson's default settings.
            putAll(JSON.parseObject(JSON.toJSONString(questionBankNote)))
        }
        // The declared Int return type means requestResponse must yield an Int for this call, so a
        // change in the api's payload type breaks compilation here.
        return requestResponse {
            QuestionBankApiManager.api.postQuestionBankNoteAdd(body)
        }
    }

    /**
     * 修改笔记
     */
    suspend fun putQuestionBankNote(
        id: Int,
        noteText: String,
    ): Int {
        val body = jsonBody {
            // Only id and noteText are sent; other note fields cannot be changed through this
            // method.
            put("id", id)
            put("noteText", noteText)
        }
        return requestResponse {
            QuestionBankApiManager.api.putQuestionBankNote(body)
        }
    }

    /**
     * 添加收藏
     */
    suspend fun postAddCollectQuestion(
        collect: PostQuestionBankCollect
    ): Any? {
        val body = jsonBody {
            // Each field of collect is copied by name instead of serializing the whole object, so
            // a field added to PostQuestionBankCollect is not sent unless it is also put here.
            put("businessLine", collect.businessLine)
            put("collectFolderId", collect.collectFolderId)
            put("isDefault", collect.isDefault)
            put("modelId", collect.modelId)
            put("questionId", collect.questionId)
            put("type", collect.type)
        }
        return requestResponse {
            QuestionBankApiManager.api.postAddCollectQuestion(body)
        }
    }

    /**
     * 取消收藏
     */
    suspend fun putCancelCollectQuestion(id: Int, businessLine: String) = requestResponse {
        // businessLine is a String here, while most other methods in this class take it as an Int.
        QuestionBankApiManager.api.putCancelCollectQuestion(
            id,
            businessLine
        )
    }

    /**
     * 获取笔记列表
     *
     * @param questionId 题目id
     */
    suspend fun getQuestionBankUserNote(questionId: Int) = requestResponse {
        QuestionBankApiManager.api.getQuestionBankUserNote(questionId)
    }

    /**
     * 答题记录列表
     */
    suspend fun getQuestionBankAnswerInfoList(
        businessLine: Int,
        modelId: String,
        pageNum: Int,
        type: Int,
        userProductId: Int
    ) = requestResponse {
        QuestionBankApiManager.api.getQuestionBankAnswerInfoList(
            businessLine, modelId, pageNum, TkConstants.PAGE_SIZE,
            type, userProductId
        )
    }

    /**
     * 获取答案及解析内容
     */
    suspend fun getQuestionAnalytical(answerInfoId: Int, type: Int) = requestResponse {
        QuestionBankApiManager.api.getQuestionAnalytical(
            answerInfoId, type
        )
    }

    /**
     * 试卷下拉式字段
     */
    suspend fun getQuestionTypeOrDifficulty(type: String) = requestResponse {
        QuestionBankApiManager.api.getQuestionType(
            type
        )
    }


    /**
     * 考试排行榜
     */
    suspend fun getAnswerCurriculumStatisticsPaperRankInfo(
        businessLine: Int,
        businessId: Int
    ) = requestResponse {
        QuestionBankApiManager.api.getAnswerCurriculumStatisticsPaperRankInfo(
            businessLine, businessId
        )
    }

    /**
     * 签到日历
     */
    suspend fun getSignInManage() = requestResponse {
        QuestionBankApiManager.api.getSignInManage()
    }

    /**
     * 查询历年真题列表
     */
    suspend fun getQuestionBankPaperYearList(
        modelId: Int,
        tabId: Int,
        name: String,
        pageNum: Int
    ) = requestResponse {
        // Unlike the other list calls that take a businessLine argument, this one always sends
        // TK_BUSINESS_MAIN's type, followed by the caller's filters and PAGE_SIZE.
        QuestionBankApiManager.api.getQuestionBankPaperYearList(
            TkBusinessLineEnum.TK_BUSINESS_MAIN.type, modelId, tabId, name, pageNum, TkConstants.PAGE_SIZE
        )
    }

    /**
     * 获取反馈报告详情数据
     */
    suspend fun getQuestionReportKnowledge(reportId: Int) = requestResponse {
        QuestionBankApiManager.api.getQuestionReportKnowledge(
            reportId
        )
    }

    /**
     * 批量提交答题
     */
    suspend fun postQuestionBankQuestionBatchCommit(
        requestBody: RequestBody
    ) = requestResponse {
        QuestionBankApiManager.api.postQuestionBankQuestionBatchCommit(requestBody)
    }

    /**
     * 批量题目保存草稿
     */
    suspend fun postQuestionBankQuestionBatchSaveDraft(
        requestBody: RequestBody
    ) = requestResponse {
        QuestionBankApiManager.api.postQuestionBankQuestionBatchSaveDraft(requestBody)

    }

    /**
     * 批量题目结果判定
     */
    suspend fun postQuestionBankQuestionBatchQuestionJudge(
        questionId: Int,
        userAnswer: String
    ): List<QuestionAnalyticalAnswer> {
        // The judge endpoint takes an array, so the single answer is wrapped as a one-element
        // array; for example, questionId 5 with userAnswer "A" is sent as
        // [{"questionId":5,"userAnswer":"A"}].
        val body = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            JSONArray().apply {
                val json = JSONObject()
                json["questionId"] = questionId
                json["userAnswer"] = userAnswer
                add(json)
            }.toString()
        )
        // The result is declared as a list of QuestionAnalyticalAnswer even though only one
        // question is sent.
        return requestResponse {
            QuestionBankApiManager.api.postQuestionBankQuestionBatchQuestionJudge(body)
        }
    }

    /**
     * 获取判定题ai解析权限
     */
    suspend fun getQuestionJudgeAuthority(subjectId: Int) = requestResponse {
        QuestionBankApiManager.api.getQuestionJudgeAuthority(
            subjectId
        )
    }

    /**
     * 错题删除
     */
    suspend fun getQuestionBankWrongRemove(id: Int) = requestResponse {
        QuestionBankApiManager.api.getQuestionBankWrongRemove(id)
    }

    /**
     * 发起AI提问
     */
    suspend fun postQuestionBankQuestion(
        requestBody: RequestBody
    ) = requestResponse {
        QuestionBankApiManager.api.postQuestionBankQuestion(requestBody)
    }

    /**
     * Same shape as postQuestionBankQuestion: the caller builds the RequestBody and it is passed
     * on untouched.
     */
    suspend fun postQuestionBankQuestionInfo(
        requestBody: RequestBody
    ) = requestResponse {
        QuestionBankApiManager.api.postQuestionBankQuestionInfo(requestBody)
    }

    /**
     * 用户题库刷新配置设置
     */
    suspend fun postQuestionBankHomeRefreshUserSetting(refreshCount: Int): Any? {
        // Built as a plain JSON object rather than through jsonBody; for example, refreshCount 3
        // becomes {"businessLine":<main type>,"refreshCount":3}, with the business line always
        // fixed to TK_BUSINESS_MAIN.
        val body = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            JSONObject().apply {
                put("businessLine", TkBusinessLineEnum.TK_BUSINESS_MAIN.type)
                put("refreshCount", refreshCount)
            }.toString()
        )
        return requestResponse {
            QuestionBankApiManager.api.postQuestionBankHomeRefreshUserSetting(body)
        }
    }

    /**
     * 获取用户题库刷新配置
     */
    suspend fun getQuestionBankHomeRefreshUserSetting() = requestResponse {
        QuestionBankApiManager.api.getQuestionBankHomeRefreshUserSetting(TkBusinessLineEnum.TK_BUSINESS_MAIN.type)
    }

    /**
     * 题库首页列表
     */
    suspend fun getQuestionBankHomeList() = requestResponse {
        QuestionBankApiManager.api.getQuestionBankHomeList(TkBusinessLineEnum.TK_BUSINESS_MAIN.type)
    }

    /**
     * 真题列表，写作专项查询题型 27、28，其余查询题型 9
     */
    suspend fun postQuestionBankRealQuestionList(subjectId: Int, specialType: Int): List<RealQuestionList> {
        // Both lists hold one subject and one set of types. For example, subjectId 12 with the
        // writing special gives subjectIds ["12"] and questionTypes [27, 28], while any other
        // specialType gives [9]. The id is sent as a string, while the types are sent as numbers.
        val subjectIds = mutableListOf<String>()
        subjectIds.add(subjectId.toString())
        val questionTypes = mutableListOf<Int>()
        // Only an exact match with WRITE_SPECIAL selects the two writing types; every other value,
        // including unknown ones, falls through to the else branch.
        if (specialType == ReadAndWriteSpecialModel.WRITE_SPECIAL) {
            questionTypes.add(27)
            questionTypes.add(28)
        } else {
            questionTypes.add(9)
        }
        val body = jsonBody {
            put("subjectIds", subjectIds)
            put("questionTypes", questionTypes)
        }
        return requestResponse {
            QuestionBankApiManager.api.postQuestionBankRealQuestionList(body)
        }
    }

    /**
     * 题库相关列表标签切换
     */
    suspend fun getQuestionBankHomeTabNew(id: Int) = requestResponse {
        QuestionBankApiManager.api.getQuestionBankHomeTabNew(id, TkBusinessLineEnum.TK_BUSINESS_MAIN.type)
    }

    /**
     * 查询题目属性
     */
    suspend fun getQuestionBankAttribute(subjectId: Int) = requestResponse {
        QuestionBankApiManager.api.getQuestionBankAttribute(subjectId)
    }

    /**
     * Overload of the one-argument form that also forwards type; Kotlin picks between the two by
     * argument count.
     */
    suspend fun getQuestionBankAttribute(subjectId: Int, type: Int) = requestResponse {
        QuestionBankApiManager.api.getQuestionBankAttribute(subjectId, type)
    }

    /**
     * 获取知识点分类或获取知识点列表
     */
    suspend fun getQuestionBankKnowledgeList(subjectId: Int, disciplineId: Int) = requestResponse {
        QuestionBankApiManager.api.getQuestionBankKnowledgeList(subjectId, disciplineId)
    }

    /**
     * 是否显示ai助教
     */
    suspend fun isShowAiAssistant() = requestResponse {
        // The dictionary key is fixed, so this method always reads the same dictionary type no
        // matter who calls it.
        QuestionBankApiManager.api.getDictionaryToType("AGENT_ASSISTANT_SWITCH")
    }

    /**
     * 题库首页快捷链接
     */
    suspend fun postQuestionBankHomeQuickLinkList(subjectId: Int): List<QuickLink> {
        val body = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            mutableListOf<Any>().apply {
                add(subjectId)
            }.toString()
        )
        return requestResponse {
            QuestionBankApiManager.api.postQuestionBankHomeQuickLinkList(body)
        }
    }

    /**
     * 获取试卷及报告详情右上角试题统计数据
     */
    suspend fun getQuestionBankHomeStatistics(
        id: Int
    ) = requestResponse {
        QuestionBankApiManager.api.getQuestionBankHomeStatistics(
            id, TkBusinessLineEnum.TK_BUSINESS_MAIN.type
        )
    }

    /**
     * 试题反馈按钮
     */
    suspend fun getQuestionBankHomeStatisticsInfo(
        id: Int,
        businessLine: Int,
        modelId: String,
        tabId: Int,
        ) = requestResponse {
        QuestionBankApiManager.api.getQuestionBankHomeStatisticsInfo(
            id, businessLine, modelId,
            tabId,
        )
    }

    /**
     * 广告banner列表
     */
    suspend fun postQuestionBankBanner(
        code: String
    ): List<AdvertPopupWindowDetail> {
        val body = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            JSONArray().apply {
                set(0, code)
            }.toString()
        )
        return requestResponse {
            QuestionBankApiManager.api.postQuestionBankBanner(body)
        }
    }

    /**
     * 活动首页广告弹窗
     */
    suspend fun postActiveHomePage() = requestResponse {
        QuestionBankApiManager.api.postActiveHomePage(TkBusinessLineEnum.TK_BUSINESS_MAIN.type)
    }

    /**
     * 首页选科刷新拿列表
     */
    suspend fun getQuestionBankUserSubjectChoiceList() = requestResponse {
        QuestionBankApiManager.api.getQuestionBankUserSubjectChoiceList(TkBusinessLineEnum.TK_BUSINESS_MAIN.type)
    }

    /**
     * 查询大类学科/子集学科
     */
    suspend fun getQuestionBankUserSubjectList(parentId: Int) = requestResponse {
        QuestionBankApiManager.api.getQuestionBankUserSubjectList(TkBusinessLineEnum.TK_BUSINESS_MAIN.type, parentId)
    }

    /**
     * 学科选择提交
     */
    suspend fun postQuestionBankUserSubject(selectList: List<QuestionBankHomeUserSubject>): Any? {
        //重新赋值
        selectList.forEachIndexed { index, questionBankHomeUserSubject ->
            questionBankHomeUserSubject.sort = index
        }
        val body = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            JSONArray().apply {
                // One JSON object is added per selected subject, in list order; an empty
                // selectList sends an empty array.
                selectList.forEach {
                    add(JSONObject().apply {
                        put(
                            "businessLine",
                            TkBusinessLineEnum.TK_BUSINESS_MAIN.type
                        )
                        // company is sent as 0 for every subject, with no way for the caller to
                        // set it.
                        put("company", 0)
                        // it.sort holds the list index assigned just above, so the server receives
                        // the order of selectList (for example 0, 1, 2 for three subjects), and
                        // the caller's objects keep these new sort values after the call.
                        put("sort", it.sort)
                        put("subjectId", it.subjectId)
                    })
                }
            }.toString()
        )
        return requestResponse {
            QuestionBankApiManager.api.postQuestionBankUserSubject(body)
        }
    }

}
