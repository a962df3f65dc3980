/*
 * Holds the state of a question-answering screen: it loads question sets and per-question extras
 * from QuestionBankRepository, tracks the user's answers in a shared draft, submits or saves them,
 * and prepares analysis views. The draft lives in the companion's saveQuestion, so every instance
 * shares it. initSaveAnswer must start it, and initSaveAnswerQuestionList and
 * initSaveAnswerQuestionTypeList must fill it before upDateQuestionList, upDateQuestionIsAnalysis
 * or getQuestionAnswer can find entries. Network methods build a JSON body, run the call inside
 * launchUI, toggle the loading view around it and publish results through MutableLiveData fields.
 * Helpers such as blankQuestionToAnalysis and getQuestionAnalysisPosition turn a loaded question
 * into display segments or a list of analysis sections.
 */
package com.obdevik.tk.main

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.common.bean.enumbean.tk.TkBusinessLineEnum
import com.obdevik.common.bean.enumbean.tk.TkBusinessTypeEnum
import com.obdevik.common.bean.enumbean.tk.TkStyleTypeEnum
import com.obdevik.common.bean.event.CollectRefEvent
import com.obdevik.common.gio.ArkGIOUtils
import com.obdevik.tk.adapter.QuestionAnalysisPosition
import com.obdevik.tk.api.QuestionBankRepository
import com.obdevik.tk.enumbean.QuestionFieldTypeEnum
import com.obdevik.tk.fragment.makequestion.ArkTkFillBlankFragment
import com.obdevik.tk.fragment.makequestion.fillblank.SpannedData
import com.obdevik.tk.model.BatchCommit
import com.obdevik.tk.model.FieldsExtensionVOS
import com.obdevik.tk.model.QuestionAnalytical
import com.obdevik.tk.model.QuestionAnalyticalAnswer
import com.obdevik.tk.model.QuestionAnalyticalQuestion
import com.obdevik.tk.model.QuestionBankAnswerInfoReportRoot
import com.obdevik.tk.model.QuestionBankNote
import com.obdevik.tk.model.QuestionBankQuestionInfo
import com.obdevik.tk.model.QuestionBankQuestionInfoExpand
import com.obdevik.tk.model.QuestionSubjectAuthority
import com.obdevik.tk.model.SubjectVO
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus

class ArkTkMakeQuestionModel(state: SavedStateHandle) : BaseViewModel() {

    /**
     * Companion state is static, so one draft and one authority object are shared by every
     * instance of this ViewModel in the process and outlive any single ViewModel; only one
     * answering session can be tracked at a time.
     */
    companion object {
        /**
         * The in-progress answer draft; initSaveAnswer replaces the whole object, and the other
         * draft methods edit or read it in place.
         */
        var saveQuestion = GetQuestionBankQuestion()
        /**
         * Replaced wholesale by getQuestionJudgeAuthority, with a fresh default object when that
         * call fails, and read by getQuestionAnalysisPosition to decide whether a video section is
         * listed.
         */
        var questionSubjectAuthority = QuestionSubjectAuthority()
    }

    val savedStateHandle = state

    /**
     * Set by the caller before loading; when non-null it is copied onto the loaded question set,
     * and postQuestionBankQuestion reads its subjectName for analytics on the default branch.
     */
    var subjectVO: SubjectVO? = null

    /**
     * Created on the first request, not at construction.
     */
    val questionBankRepository by lazy { QuestionBankRepository() }

    /**
     * The MutableLiveData fields are written inside this class, and the LiveData getter after each
     * one gives observers a read-only view of the same object.
     */
    val questionInfo: MutableLiveData<QuestionBankQuestionInfo> = MutableLiveData()

    val questionInfoLiveData: LiveData<QuestionBankQuestionInfo>
        get() = questionInfo

    val questionExpandList: MutableLiveData<List<QuestionBankQuestionInfoExpand>> = MutableLiveData()

    val questionExpandListLiveData: LiveData<List<QuestionBankQuestionInfoExpand>>
        get() = questionExpandList

    val batchCommit: MutableLiveData<BatchCommit> = MutableLiveData()

    val batchCommitLiveData: LiveData<BatchCommit>
        get() = batchCommit

    val questionAnalytical: MutableLiveData<QuestionAnalytical> = MutableLiveData()

    val questionAnalyticalLiveData: LiveData<QuestionAnalytical>
        get() = questionAnalytical

    val questionInfoReportRoot: MutableLiveData<QuestionBankAnswerInfoReportRoot> = MutableLiveData()

    val questionInfoReportRootLiveData: LiveData<QuestionBankAnswerInfoReportRoot>
        get() = questionInfoReportRoot

    val fillBlankQuestionAnalytical: MutableLiveData<List<SpannedData>> = MutableLiveData()

    val fillBlankQuestionAnalyticalLiveData: LiveData<List<SpannedData>>
        get() = fillBlankQuestionAnalytical

    val fillBlankQuestionAnswer: MutableLiveData<QuestionAnalyticalAnswer> = MutableLiveData()

    val fillBlankQuestionAnswerLiveData: LiveData<QuestionAnalyticalAnswer>
        get() = fillBlankQuestionAnswer

    val saveDraft: MutableLiveData<Boolean> = MutableLiveData()

    val saveDraftLiveData: LiveData<Boolean>
        get() = saveDraft

    val wrongRemove: MutableLiveData<Boolean> = MutableLiveData()

    val wrongRemoveLiveData: LiveData<Boolean>
        get() = wrongRemove

    val questionVideoAuthority: MutableLiveData<QuestionSubjectAuthority> = MutableLiveData()

    val questionVideoAuthorityLiveData: LiveData<QuestionSubjectAuthority>
        get() = questionVideoAuthority

    val collect: MutableLiveData<Boolean> = MutableLiveData()

    val collectLiveData: LiveData<Boolean>
        get() = collect

    val questionBankUserNote: MutableLiveData<QuestionBankNote> = MutableLiveData()

    val questionBankUserNoteLiveData: LiveData<QuestionBankNote>
        get() = questionBankUserNote

    /**
     * Starts a fresh draft by building a new object and copying only the five request keys;
     * question ids and answers keep the new object's defaults, so the list-building methods below
     * must run afterwards.
     */
    fun initSaveAnswer(questionBankQuestion: GetQuestionBankQuestion) {
        saveQuestion = GetQuestionBankQuestion()
        saveQuestion.businessLine = questionBankQuestion.businessLine
        saveQuestion.modelId = questionBankQuestion.modelId
        saveQuestion.styleType = questionBankQuestion.styleType
        saveQuestion.tabId = questionBankQuestion.tabId
        saveQuestion.id = questionBankQuestion.id
    }

    /**
     * Returns the live shared draft rather than a copy, so edits by the caller change what later
     * saves and submissions send.
     */
    fun getSaveAnswer(): GetQuestionBankQuestion {
        return saveQuestion
    }

    /**
     * The property's getter would compile to the same JVM method name as getSaveAnswer(), so
     * JvmName renames it to avoid a signature clash; both return the same shared draft.
     */
    @get:JvmName("saveAnswerProperty")
    val saveAnswer: GetQuestionBankQuestion get() = saveQuestion

    /**
     * Reads the authority from the companion, last set by getQuestionJudgeAuthority; before that
     * call it is the default object created with the companion.
     */
    fun getQuestionSubjectAuthority(): QuestionSubjectAuthority? {
        return questionSubjectAuthority
    }

    /**
     * Rebuilds both the id list and the answer list from scratch in question order, one entry per
     * question with resultFlag 0, so calling it again discards every answer already recorded.
     */
    fun initSaveAnswerQuestionList(allQuestion: List<QuestionAnalyticalQuestion>) {
        saveQuestion.questionIds.clear()
        val userAnswerArray = saveQuestion.tsAnswersVO.userAnswerVOS
        userAnswerArray.clear()
        allQuestion.forEach {
            saveQuestion.questionIds.add(it.id)
            val answerBean = QuestionAnalyticalAnswer()
            answerBean.questionId = it.id
            answerBean.resultFlag = 0
            // 按正确答案的个数预置空白作答
            if (it.classificationCode == 8) {
                // With two correct answers, the loop below leaves userAnswer as a JSON array of
                // two empty strings; trueAnswer must parse to a JSON array, otherwise the cast
                // throws.
                val jsonArray = JSONArray()
                val trueAnswer = JSONArray.parse(it.trueAnswer)
                (trueAnswer as JSONArray).forEach { _: Any ->
                    jsonArray.add("")
                }
                answerBean.userAnswerType = 2
                answerBean.userAnswer = jsonArray.toString()
            }
            userAnswerArray.add(answerBean)
        }
    }

    /**
     * Replaces only the id list and leaves existing answer entries untouched, for callers that
     * keep the current answers.
     */
    fun initSaveAnswerQuestionIdList(allQuestion: List<QuestionAnalyticalQuestion>) {
        saveQuestion.questionIds.clear()
        allQuestion.forEach {
            saveQuestion.questionIds.add(it.id)
        }
    }

    /**
     * Copies questionType onto answer entries by matching id, comparing every answer against every
     * question; entries with no matching question keep their previous type. It only fills entries
     * that already exist, so it must follow initSaveAnswerQuestionList.
     */
    fun initSaveAnswerQuestionTypeList(allQuestion: List<QuestionAnalyticalQuestion>) {
        saveQuestion.tsAnswersVO.userAnswerVOS.forEach { answerBean ->
            allQuestion.forEach {
                if (answerBean.questionId == it.id) {
                    answerBean.questionType = it.questionType
                }
            }
        }
    }

    /**
     * Updates the first answer with this id and stops; an id with no entry is ignored silently. An
     * empty string resets resultFlag to 0 and anything else sets 3, so clearing a choice returns
     * the question to its initial flag.
     */
    fun upDateQuestionList(questionId: Int, userAnswer: String) {
        val answerBeans = saveQuestion.tsAnswersVO.userAnswerVOS
        val len = answerBeans.size
        for (i in 0 until len) {
            if (answerBeans[i].questionId == questionId) {
                answerBeans[i].userAnswer = userAnswer
                if (TextUtils.isEmpty(userAnswer)) {
                    answerBeans[i].resultFlag = 0
                } else {
                    answerBeans[i].resultFlag = 3
                }
                break
            }
        }
    }

    /**
     * Sets the flag that getQuestionAnalysisPosition checks before listing any analysis sections;
     * only the first matching entry changes, and unknown ids are ignored.
     */
    fun upDateQuestionIsAnalysis(questionId: Int, isAnalysis: Boolean) {
        val answerBeans = saveQuestion.tsAnswersVO.userAnswerVOS
        val len = answerBeans.size
        for (i in 0 until len) {
            if (answerBeans[i].questionId == questionId) {
                answerBeans[i].isAnalysis = isAnalysis
                break
            }
        }
    }

    /**
     * Returns the stored entry itself, so writes to it go straight into the draft.
     */
    fun getQuestionAnswer(questionId: Int): QuestionAnalyticalAnswer {
        saveQuestion.tsAnswersVO.userAnswerVOS.forEach {
            if (it.questionId == questionId) {
                return it
            }
        }
        // For an unknown id a new detached object is returned; its fields are only defaults and
        // writes to it are lost.
        return QuestionAnalyticalAnswer()
    }

    /**
     * Loads the question set for a session and publishes it to questionInfo; the loading view is
     * shown here and hidden on both the success and the error path.
     */
    fun getQuestionBankQuestion(getQuestionBankQuestion: GetQuestionBankQuestion) {
        postShowTransLoadingViewEvent(true)
        val paramsSubJson = JSONObject()
        paramsSubJson["businessLine"] = getQuestionBankQuestion.businessLine
        paramsSubJson["modelId"] = getQuestionBankQuestion.modelId
        paramsSubJson["styleType"] = getQuestionBankQuestion.styleType
        paramsSubJson["tabId"] = getQuestionBankQuestion.tabId
        paramsSubJson["id"] = getQuestionBankQuestion.id
        paramsSubJson["questionIds"] = getQuestionBankQuestion.questionIds
        // A type of -1 means no type, so the key is left out of the body rather than sent as -1.
        if (getQuestionBankQuestion.type != -1) {
            paramsSubJson["type"] = getQuestionBankQuestion.type
        }
        // answerId is sent only for the academic-analysis style.
        if (getQuestionBankQuestion.styleType == TkStyleTypeEnum.ACADEMIC_ANALYSIS.type) {
            paramsSubJson["answerId"] = getQuestionBankQuestion.answerId
        }
        if (getQuestionBankQuestion.knowLedgeReqVO != null) {
            val jsonObjectKnowLedgeReqVO = JSONObject()
            // Each list is sent as an int array; a null list becomes a null value through the safe
            // call.
            jsonObjectKnowLedgeReqVO["difficultTypes"] = getQuestionBankQuestion.knowLedgeReqVO!!.difficultTypes?.toIntArray()
            jsonObjectKnowLedgeReqVO["disciplineIds"] = getQuestionBankQuestion.knowLedgeReqVO!!.disciplineIds?.toIntArray()
            jsonObjectKnowLedgeReqVO["knowledgeIds"] = getQuestionBankQuestion.knowLedgeReqVO!!.knowledgeIds?.toIntArray()
            jsonObjectKnowLedgeReqVO["questionTypes"] = getQuestionBankQuestion.knowLedgeReqVO!!.questionTypes?.toIntArray()
            paramsSubJson["knowLedgeReqVO"] = jsonObjectKnowLedgeReqVO
        }
        // The body is the JSON text of the map, sent as a UTF-8 JSON request body.
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), paramsSubJson.toString())
        // Any failure closes the activity returned by BaseApplication.currentActivity() after the
        // toast, so a failed load does not leave the screen open; code 20006 shows a fixed message
        // instead of the server's text.
        launchUI(
            error = { code, no ->
                when (code) {
                    // 章节内容已被修改
                    20006 -> {
                        postShowToastViewEvent("教研老师已对当前章节做了修改，请您下拉刷新重新进入")
                    }
                    else -> {
                        no?.apply {
                            postShowToastViewEvent(this)
                        }
                    }
                }
                postShowTransLoadingViewEvent(false)
                BaseApplication.currentActivity().finish()
            }
        ) {
            // A null result hides the loading view but publishes nothing, so observers see no
            // change.
            val bean = questionBankRepository.postQuestionBankQuestion(body)
            postShowTransLoadingViewEvent(false)
            bean?.apply {
                // The local subjectVO overrides whatever the response carried, but only when one
                // has been set.
                val curSubject = subjectVO
                if (curSubject != null) {
                    this.subjectVO = curSubject
                }
                // LiveData's value setter must run on the main thread, so this block is expected
                // to run there.
                questionInfo.value = bean
            }
        }
    }

    /**
     * Fetches the per-question extra data for the given ids without a loading view. On success a
     * null response becomes an empty list, so observers always receive a value; on failure nothing
     * is published.
     */
    fun getQuestionBankQuestionInfo(getQuestionBankQuestion: GetQuestionBankQuestion) {
        val paramsSubJson = JSONObject()
        paramsSubJson["businessLine"] = getQuestionBankQuestion.businessLine
        paramsSubJson["modelId"] = getQuestionBankQuestion.modelId
        paramsSubJson["styleType"] = getQuestionBankQuestion.styleType
        paramsSubJson["tabId"] = getQuestionBankQuestion.tabId
        paramsSubJson["id"] = getQuestionBankQuestion.id
        paramsSubJson["userProductId"] = getQuestionBankQuestion.userProductId
        paramsSubJson["questionIds"] = getQuestionBankQuestion.questionIds
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), paramsSubJson.toString())
        launchUI(
            error = { code, no ->
                no?.apply {
                    postShowToastViewEvent(this)
                }
            }
        ) {
            val bean = questionBankRepository.postQuestionBankQuestionInfo(body)
            questionExpandList.value = bean ?: arrayListOf()
        }
    }

    /**
     * Submits the whole answer set and publishes the server's BatchCommit. The body's keys depend
     * on business line, style type and business type, and an analytics event is recorded before
     * the request is sent.
     */
    fun postQuestionBankQuestion(postQuestionBankQuestion: PostQuestionBankQuestion) {
        postShowTransLoadingViewEvent(true)
        val paramsSubJson = JSONObject()
        paramsSubJson["businessLine"] = postQuestionBankQuestion.businessLine
        paramsSubJson["modelId"] = postQuestionBankQuestion.modelId
        // questionIds go out as an int array here, while the load request puts the list into the
        // map as it is.
        paramsSubJson["questionIds"] = postQuestionBankQuestion.questionIds.toIntArray()
        paramsSubJson["styleType"] = postQuestionBankQuestion.styleType
        paramsSubJson["tabId"] = postQuestionBankQuestion.tabId
        paramsSubJson["type"] = postQuestionBankQuestion.type
        paramsSubJson["businessName"] = postQuestionBankQuestion.businessName
        // Product keys are sent only for these three business lines.
        if (postQuestionBankQuestion.businessLine == TkBusinessLineEnum.TK_BUSINESS_CURRICULUM.type ||
            postQuestionBankQuestion.businessLine == TkBusinessLineEnum.TK_BUSINESS_E_BOOK.type ||
            postQuestionBankQuestion.businessLine == TkBusinessLineEnum.ACADEMIC_ANALYSIS.type
        ) {
            paramsSubJson["userProductId"] = postQuestionBankQuestion.userProductId
            paramsSubJson["skuId"] = postQuestionBankQuestion.skuId
            paramsSubJson["productId"] = postQuestionBankQuestion.productId
        }
        if (postQuestionBankQuestion.styleType == TkStyleTypeEnum.ACADEMIC_ANALYSIS.type) {
            paramsSubJson["answerId"] = postQuestionBankQuestion.answerId
        }
        // Timing is sent only when answerTime is positive, so a zero or negative time leaves out
        // both keys, including the start time.
        if (postQuestionBankQuestion.answerTime > 0) {
            paramsSubJson["answerStartTime"] = postQuestionBankQuestion.answerStartTime
            paramsSubJson["answerTime"] = postQuestionBankQuestion.answerTime
        }
        // For these four style types the paper id goes out as id together with businessId; for any
        // other style neither key is sent.
        if (postQuestionBankQuestion.styleType == TkStyleTypeEnum.EXERCISE.type || postQuestionBankQuestion.styleType == TkStyleTypeEnum.ACADEMIC_ANALYSIS.type ||
            postQuestionBankQuestion.styleType == TkStyleTypeEnum.TEST_PAPER.type || postQuestionBankQuestion.styleType == TkStyleTypeEnum.RANDOM.type
        ) {
            if (postQuestionBankQuestion.styleType == TkStyleTypeEnum.EXERCISE.type || postQuestionBankQuestion.styleType == TkStyleTypeEnum.RANDOM.type) {
                paramsSubJson["id"] = postQuestionBankQuestion.paperId
                paramsSubJson["businessId"] = postQuestionBankQuestion.businessId
            } else {
                // year is sent only for the academic-analysis and test-paper styles, and only when
                // it is above zero.
                if (postQuestionBankQuestion.year > 0) {
                    paramsSubJson["year"] = postQuestionBankQuestion.year
                }
                paramsSubJson["id"] = postQuestionBankQuestion.paperId
                paramsSubJson["businessId"] = postQuestionBankQuestion.businessId
            }
        }
        // pageTitle only feeds the analytics event below; types with no branch keep the default
        // title, and five types share the same title.
        val businessType = postQuestionBankQuestion.type
        var pageTitle = "专项练习"
        when (businessType) {
            TkBusinessTypeEnum.SPECIAL_PRACTICE.code -> {
                pageTitle = "专项练习"
            }
            TkBusinessTypeEnum.PAPER_YEAR.code -> {
                pageTitle = "历年真题"
            }
            TkBusinessTypeEnum.EXAMPLE.code -> {
                pageTitle = "举一反三"
            }
            TkBusinessTypeEnum.KNOWLEDGE.code -> {
                pageTitle = "知识点练习"
            }
            TkBusinessTypeEnum.INTELLIGENCE.code -> {
                pageTitle = "智能组卷"
            }
            TkBusinessTypeEnum.FULL_MODULE.code -> {
                pageTitle = "智能组卷"
            }
            TkBusinessTypeEnum.COMPUTER_TRUE_GOLD_QUESTION_PAPER.code -> {
                pageTitle = "智能组卷"
            }
            TkBusinessTypeEnum.COMPUTER_SELF_PROPOSITION_PAPER.code -> {
                pageTitle = "智能组卷"
            }
            TkBusinessTypeEnum.COMPUTER_408_PAPER.code -> {
                pageTitle = "智能组卷"
            }
        }
        // E-book and academic-analysis submissions log the request's subjectName with fixed
        // labels; every other type logs the ViewModel's subject name with pageTitle, and logs
        // nothing when subjectVO is null.
        when (postQuestionBankQuestion.type) {
            TkBusinessTypeEnum.E_BOOK_QUESTION_PAPER.code -> {
                ArkGIOUtils.gioBrushQuestion(postQuestionBankQuestion.subjectName, "电子书专项", "电子书")
            }
            TkBusinessTypeEnum.ACADEMIC_ANALYSIS.code -> {
                ArkGIOUtils.gioBrushQuestion(postQuestionBankQuestion.subjectName, "薄弱点练习", "线上课程")
            }
            else -> {
                subjectVO?.apply {
                    ArkGIOUtils.gioBrushQuestion(subjectName, pageTitle)
                }
            }
        }
        // batchId is added only for the wrong-topic type.
        when (postQuestionBankQuestion.type) {
            TkBusinessTypeEnum.WRONG_TOPIC.code -> {
                paramsSubJson["batchId"] = postQuestionBankQuestion.batchId
            }
            else -> {
            }
        }
        // Only questionId, userAnswer and userAnswerType of each answer are serialised, in list
        // order; an empty list sends an empty array.
        val answerArray = JSONArray()
        postQuestionBankQuestion.userAnswers.forEach { answerBean ->
            val jsonAnswerArray = JSONObject()
            jsonAnswerArray["questionId"] = answerBean.questionId
            jsonAnswerArray["userAnswer"] = answerBean.userAnswer
            jsonAnswerArray["userAnswerType"] = answerBean.userAnswerType
            answerArray.add(jsonAnswerArray)
        }
        if (postQuestionBankQuestion.knowLedgeReqVO != null) {
            val jsonObjectKnowLedgeReqVO = JSONObject()
            jsonObjectKnowLedgeReqVO["difficultTypes"] = postQuestionBankQuestion.knowLedgeReqVO!!.difficultTypes.toIntArray()
            jsonObjectKnowLedgeReqVO["disciplineIds"] = postQuestionBankQuestion.knowLedgeReqVO!!.disciplineIds.toIntArray()
            jsonObjectKnowLedgeReqVO["knowledgeIds"] = postQuestionBankQuestion.knowLedgeReqVO!!.knowledgeIds.toIntArray()
            jsonObjectKnowLedgeReqVO["questionTypes"] = postQuestionBankQuestion.knowLedgeReqVO!!.questionTypes.toIntArray()
            paramsSubJson["knowLedgeReqVO"] = jsonObjectKnowLedgeReqVO
        }
        paramsSubJson["userAnswers"] = answerArray
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), paramsSubJson.toString())
        launchUI(
            error = { code, no ->
                no?.apply {
                    postShowToastViewEvent(this)
                }
                postShowTransLoadingViewEvent(false)
            }
        ) {
            // A null result only hides the loading view; batchCommit keeps its previous value.
            val bean = questionBankRepository.postQuestionBankQuestionBatchCommit(body)
            postShowTransLoadingViewEvent(false)
            bean?.apply {
                batchCommit.value = bean
            }
        }
    }

    /**
     * Saves the given draft without a loading view. With no answer entries it returns before any
     * request and saveDraft is not updated, so observers waiting on it get no value.
     */
    fun postQuestionBankQuestionBatchSaveDraft(postQuestionBankQuestion: GetQuestionBankQuestion) {
        if (postQuestionBankQuestion.tsAnswersVO.userAnswerVOS == null || postQuestionBankQuestion.tsAnswersVO.userAnswerVOS.size == 0) {
            return
        }
        val paramsSubJson = JSONObject()
        paramsSubJson["businessLine"] = postQuestionBankQuestion.businessLine
        paramsSubJson["modelId"] = postQuestionBankQuestion.modelId
        paramsSubJson["styleType"] = postQuestionBankQuestion.styleType
        paramsSubJson["tabId"] = postQuestionBankQuestion.tabId
        paramsSubJson["id"] = postQuestionBankQuestion.id
        paramsSubJson["questionIds"] = postQuestionBankQuestion.questionIds.toIntArray()
        val answerArray = JSONArray()
        // Answers are nested under tsAnswersVO together with the draft's questionId and time,
        // unlike the flat userAnswers array used for submission.
        val answersSubObject = JSONObject()
        postQuestionBankQuestion.tsAnswersVO.userAnswerVOS.forEach { answerBean ->
            val jsonAnswerArray = JSONObject()
            jsonAnswerArray["questionId"] = answerBean.questionId
            jsonAnswerArray["userAnswer"] = answerBean.userAnswer
            // 题型 23 固定按作答类型 2 提交
            jsonAnswerArray["userAnswerType"] = if (answerBean.questionType == 23) 2 else answerBean.userAnswerType
            answerArray.add(jsonAnswerArray)
        }
        answersSubObject["questionId"] = postQuestionBankQuestion.tsAnswersVO.questionId
        answersSubObject["time"] = postQuestionBankQuestion.tsAnswersVO.time
        answersSubObject["userAnswerVOS"] = answerArray
        paramsSubJson["tsAnswersVO"] = answersSubObject
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), paramsSubJson.toString())
        // saveDraft reports false on failure and true once the request returns, whatever the
        // response holds.
        launchUI(
            error = { code, no ->
                no?.apply {
                    postShowToastViewEvent(this)
                }
                saveDraft.value = false
            }
        ) {
            questionBankRepository.postQuestionBankQuestionBatchSaveDraft(body)
            saveDraft.value = true
        }
    }

    /**
     * Loads the analysis for one answer record and type; a null result hides the loading view
     * without publishing anything.
     */
    fun getQuestionAnalytical(answerInfoId: Int, type: Int) {
        postShowTransLoadingViewEvent(true)
        launchUI(
            error = { code, no ->
                no?.apply {
                    postShowToastViewEvent(this)
                }
                postShowTransLoadingViewEvent(false)
            }
        ) {
            val bean = questionBankRepository.getQuestionAnalytical(answerInfoId, type)
            postShowTransLoadingViewEvent(false)
            bean?.apply {
                questionAnalytical.value = this
            }
        }
    }

    /**
     * Loads the report for a record without a loading view; a failure shows the server message
     * when there is one and publishes nothing.
     */
    fun getQuestionBankAnswerInfoForRecordId(id: Int) {
        launchUI(
            error = { code, no ->
                no?.apply {
                    postShowToastViewEvent(this)
                }
            }
        ) {
            val bean = questionBankRepository.getQuestionBankAnswerInfo(id)
            bean?.apply {
                questionInfoReportRoot.value = this
            }
        }
    }

    /**
     * wrongRemove only ever receives true, after the request succeeds; failures leave it
     * unchanged, so observers react only to success.
     */
    fun removeQuestionBankWrongRemove(id: Int) {
        postShowTransLoadingViewEvent(true)
        launchUI(
            error = { code, no ->
                no?.apply {
                    postShowToastViewEvent(this)
                }
                postShowTransLoadingViewEvent(false)
            }
        ) {
            questionBankRepository.getQuestionBankWrongRemove(id)
            postShowTransLoadingViewEvent(false)
            wrongRemove.value = true
        }
    }

    /**
     * Asks the server to judge one fill-in answer. Failures only hide the loading view, with no
     * toast. Only the first entry of the returned list is published, and an empty or null list
     * publishes nothing.
     */
    fun postBlankQuestionJudge(questionId: Int, userAnswer: String) {
        postShowTransLoadingViewEvent(true)
        launchUI(
            error = { code, no ->
                postShowTransLoadingViewEvent(false)
            }
        ) {
            val answers = questionBankRepository.postQuestionBankQuestionBatchQuestionJudge(questionId, userAnswer)
            postShowTransLoadingViewEvent(false)
            answers?.apply {
                if (this.isNotEmpty()) {
                    fillBlankQuestionAnswer.value = answers[0]
                }
            }
        }
    }

    /**
     * The observable value and the companion copy are replaced together, so
     * getQuestionAnalysisPosition sees the same authority the screen observes.
     */
    fun getQuestionJudgeAuthority(subjectId: Int) {
        postShowTransLoadingViewEvent(true)
        launchUI(
            error = { code, no ->
                postShowTransLoadingViewEvent(false)
                questionVideoAuthority.value = QuestionSubjectAuthority()
                questionSubjectAuthority = QuestionSubjectAuthority()
            }
        ) {
            val bean = questionBankRepository.getQuestionJudgeAuthority(subjectId)
            postShowTransLoadingViewEvent(false)
            bean?.apply {
                questionVideoAuthority.value = bean
                questionSubjectAuthority = bean
            } ?: run {
                questionVideoAuthority.value = QuestionSubjectAuthority()
                questionSubjectAuthority = QuestionSubjectAuthority()
            }
        }
    }

    /**
     * Splits mainContent into alternating text and blank segments for display and publishes them
     * to fillBlankQuestionAnalytical. Each match of mBlankPattern becomes one blank, numbered from
     * 1 in order, whose content, hint and state come from blanksResultList at that position. For
     * content T[b]U[b], with [b] any match, the result is text T, blank 1, text U, blank 2,
     * indexed 0 to 3, with no trailing text segment.
     */
    fun blankQuestionToAnalysis(question: QuestionAnalyticalQuestion) {
        val blanksResultList = question.blanksResultList
        val matcher = ArkTkFillBlankFragment.mBlankPattern.matcher(question.mainContent)
        var lastIndex = 0
        var blankIndex = 1
        val spannedDataList = ArrayList<SpannedData>()
        spannedDataList.clear()
        while (matcher.find()) {
            var curBlankContent: String
            var curBlankIndex = 0
            var curBlankState = SpannedData.BLANK_STATE_DEFAULT
            // When there are more matches than results, the extra blanks show only their number as
            // a placeholder and keep the default state.
            if (blankIndex > blanksResultList.size) {
                curBlankContent = "（$blankIndex）"
                curBlankIndex = blankIndex
                curBlankState = SpannedData.BLANK_STATE_DEFAULT
            } else {
                // 是否作答
                if (TextUtils.isEmpty(blanksResultList[blankIndex - 1].userBlankAnswer)) {
                    curBlankContent = "（$blankIndex）"
                } else {
                    // An answered blank shows the user's answer padded with U+2000 on each side;
                    // an unanswered one shows its number in parentheses.
                    curBlankContent = "\u2000" + blanksResultList[blankIndex - 1].userBlankAnswer + "\u2000"
                }
                curBlankIndex = blankIndex
                // 填空状态
                when (blanksResultList[blankIndex - 1].blanksResulFlag) {
                    // Flags 0, 1 and 2 map to BLANK_STATE_DEFAULT, BLANK_STATE_SURE and
                    // BLANK_STATE_ERROR; any other value leaves the default state set above.
                    0 -> {
                        curBlankState = SpannedData.BLANK_STATE_DEFAULT
                    }
                    1 -> {
                        curBlankState = SpannedData.BLANK_STATE_SURE
                    }
                    2 -> {
                        curBlankState = SpannedData.BLANK_STATE_ERROR
                    }
                }
            }
            // When a blank starts where the previous one ended, or at position 0, no empty text
            // segment is added before it.
            if (matcher.start() == lastIndex) {
                // 两个空位建的间隔相差
                val spannedData = SpannedData()
                spannedData.content = curBlankContent
                spannedData.hintContent = "（$blankIndex）"
                spannedData.blankIndex = curBlankIndex
                spannedData.blankState = curBlankState
                spannedDataList.add(spannedData)
            } else {
                val temp: String = question.mainContent.substring(lastIndex, matcher.start())
                val spannedDataContent = SpannedData()
                spannedDataContent.content = temp
                spannedDataList.add(spannedDataContent)
                val spannedData = SpannedData()
                spannedData.content = curBlankContent
                spannedData.hintContent = "（$blankIndex）"
                spannedData.blankIndex = curBlankIndex
                spannedData.blankState = curBlankState
                spannedDataList.add(spannedData)
            }
            blankIndex++
            lastIndex = matcher.end()
        }
        // The text after the last blank becomes a final text segment; when nothing matched, that
        // is the whole non-empty content.
        if (lastIndex != question.mainContent.length) {
            val temp: String = question.mainContent.substring(lastIndex)
            val spannedData = SpannedData()
            spannedData.content = temp
            spannedDataList.add(spannedData)
        }
        // index is each segment's position in the final list, counting text and blank segments
        // alike.
        for (i in spannedDataList.indices) {
            spannedDataList[i].index = i
        }
        fillBlankQuestionAnalytical.value = spannedDataList
    }

    /**
     * Returns the entry whose fieldType is the composition-original-text-clues type, or null for a
     * null list or no such entry. When several entries share that type, the last one in the list
     * wins because later puts overwrite earlier ones.
     */
    fun isCompositionOriginalTextClues(fieldsExtensionVOS: List<FieldsExtensionVOS>?): FieldsExtensionVOS? {
        val fieldSubjectMap: MutableMap<Int?, FieldsExtensionVOS> = mutableMapOf()
        fieldsExtensionVOS?.forEach {
            fieldSubjectMap[it.fieldType] = it
        }
        if (fieldSubjectMap[QuestionFieldTypeEnum.COMPOSITION_ORIGINAL_TEXT_CLUES.type] != null) {
            return fieldSubjectMap[QuestionFieldTypeEnum.COMPOSITION_ORIGINAL_TEXT_CLUES.type]!!
        }
        return null
    }

    /**
     * Builds the extension sections in a fixed order regardless of input order and writes a
     * display label into fieldTypeStr of the caller's own objects. Field types outside the nine
     * checked here are dropped, and duplicates keep only the last entry with that type.
     */
    fun getAnalysisMemberFunction(fieldsExtensionVOS: List<FieldsExtensionVOS>?): List<FieldsExtensionVOS> {
        if (fieldsExtensionVOS == null) {
            return arrayListOf()
        }
        val analysisMemberList: MutableList<FieldsExtensionVOS> = arrayListOf()
        val fieldSubjectMap: MutableMap<Int?, FieldsExtensionVOS> = mutableMapOf()
        fieldsExtensionVOS.forEach {
            fieldSubjectMap[it.fieldType] = it
        }
        if (fieldSubjectMap[QuestionFieldTypeEnum.INTERFERING_ITEMS.type] != null) {
            fieldSubjectMap[QuestionFieldTypeEnum.INTERFERING_ITEMS.type]!!.fieldTypeStr = "干扰项"
            analysisMemberList.add(fieldSubjectMap[QuestionFieldTypeEnum.INTERFERING_ITEMS.type]!!)
        }
        if (fieldSubjectMap[QuestionFieldTypeEnum.COMPOSITION_REFERENCE_TRANSLATION.type] != null) {
            fieldSubjectMap[QuestionFieldTypeEnum.COMPOSITION_REFERENCE_TRANSLATION.type]!!.fieldTypeStr = "参考译文"
            analysisMemberList.add(fieldSubjectMap[QuestionFieldTypeEnum.COMPOSITION_REFERENCE_TRANSLATION.type]!!)
        }
        if (fieldSubjectMap[QuestionFieldTypeEnum.COMPOSITION_VOCABULARY.type] != null) {
            fieldSubjectMap[QuestionFieldTypeEnum.COMPOSITION_VOCABULARY.type]!!.fieldTypeStr = "词汇"
            analysisMemberList.add(fieldSubjectMap[QuestionFieldTypeEnum.COMPOSITION_VOCABULARY.type]!!)
        }
        if (fieldSubjectMap[QuestionFieldTypeEnum.COMPOSITION_SENTENCE_STRUCTURE.type] != null) {
            fieldSubjectMap[QuestionFieldTypeEnum.COMPOSITION_SENTENCE_STRUCTURE.type]!!.fieldTypeStr = "句型"
            analysisMemberList.add(fieldSubjectMap[QuestionFieldTypeEnum.COMPOSITION_SENTENCE_STRUCTURE.type]!!)
        }
        if (fieldSubjectMap[QuestionFieldTypeEnum.ONE_EXAMPLE_THREE_QUESTION.type] != null) {
            fieldSubjectMap[QuestionFieldTypeEnum.ONE_EXAMPLE_THREE_QUESTION.type]!!.fieldTypeStr = "举一反三"
            analysisMemberList.add(fieldSubjectMap[QuestionFieldTypeEnum.ONE_EXAMPLE_THREE_QUESTION.type]!!)
        }
        if (fieldSubjectMap[QuestionFieldTypeEnum.ONE_QUESTION_MULTIPLE_SOLUTIONS.type] != null) {
            fieldSubjectMap[QuestionFieldTypeEnum.ONE_QUESTION_MULTIPLE_SOLUTIONS.type]!!.fieldTypeStr = "一题多解"
            analysisMemberList.add(fieldSubjectMap[QuestionFieldTypeEnum.ONE_QUESTION_MULTIPLE_SOLUTIONS.type]!!)
        }
        if (fieldSubjectMap[QuestionFieldTypeEnum.EXAM_POINT_ANALYSIS.type] != null) {
            fieldSubjectMap[QuestionFieldTypeEnum.EXAM_POINT_ANALYSIS.type]!!.fieldTypeStr = "考点解析"
            analysisMemberList.add(fieldSubjectMap[QuestionFieldTypeEnum.EXAM_POINT_ANALYSIS.type]!!)
        }
        if (fieldSubjectMap[QuestionFieldTypeEnum.DIFFICULT_POINTS.type] != null) {
            fieldSubjectMap[QuestionFieldTypeEnum.DIFFICULT_POINTS.type]!!.fieldTypeStr = "疑难点"
            analysisMemberList.add(fieldSubjectMap[QuestionFieldTypeEnum.DIFFICULT_POINTS.type]!!)
        }
        if (fieldSubjectMap[QuestionFieldTypeEnum.EXAM_TRICKS.type] != null) {
            fieldSubjectMap[QuestionFieldTypeEnum.EXAM_TRICKS.type]!!.fieldTypeStr = "做题技巧"
            analysisMemberList.add(fieldSubjectMap[QuestionFieldTypeEnum.EXAM_TRICKS.type]!!)
        }
        return analysisMemberList
    }

    /**
     * Lists a question's analysis tabs in display order: reference text, exam points, analysis,
     * the extension sections, video, then the study note, which is always added. Nothing is listed
     * until upDateQuestionIsAnalysis has set the question's flag. A flagged question with only
     * analysis text, no extensions, judgeExperience false and no video URL yields the analysis
     * entry followed by the study note.
     */
    fun getQuestionAnalysisPosition(question: QuestionAnalyticalQuestion): List<QuestionAnalysisPosition> {
        val analysisPositionList: MutableList<QuestionAnalysisPosition> = arrayListOf()
        if (!getQuestionAnswer(question.id).isAnalysis) {
            return analysisPositionList
        }
        // 参考范文
        if (question.reference != null && !TextUtils.isEmpty(question.reference)) {
            analysisPositionList.add(
                QuestionAnalysisPosition(
                    "参考范文",
                    QuestionFieldTypeEnum.REFERENCE_TEMPLATE.type
                )
            )
        }
        // 考点
        if (question.questionKnowledgeTreeVOList != null && question.questionKnowledgeTreeVOList!!.size > 0) {
            analysisPositionList.add(
                QuestionAnalysisPosition(
                    "考点",
                    QuestionFieldTypeEnum.EXAM_POINTS.type
                )
            )
        }
        // 解析
        if (!TextUtils.isEmpty(question.analysis)) {
            analysisPositionList.add(
                QuestionAnalysisPosition(
                    "解析",
                    QuestionFieldTypeEnum.ANALYSIS.type
                )
            )
        }
        getAnalysisMemberFunction(question.fieldsExtensionVOS).forEach {
            analysisPositionList.add(
                QuestionAnalysisPosition(
                    it.fieldTypeStr,
                    it.fieldType
                )
            )
        }
        // judgeExperience adds the video tab with no URL or authority check; otherwise both a
        // non-empty video URL and an authority with hasRelationProduct are needed.
        if (question.judgeExperience) {
            analysisPositionList.add(
                QuestionAnalysisPosition(
                    "视频解析",
                    QuestionFieldTypeEnum.VIDEO_ANALYSIS.type
                )
            )
        } else {
            val questionSubjectAuthority = getQuestionSubjectAuthority()
            if (!TextUtils.isEmpty(question.analysisVideoUrl) && questionSubjectAuthority != null && questionSubjectAuthority.hasRelationProduct) {
                analysisPositionList.add(
                    QuestionAnalysisPosition(
                        "视频解析",
                        QuestionFieldTypeEnum.VIDEO_ANALYSIS.type
                    )
                )
            }
        }
        analysisPositionList.add(
            QuestionAnalysisPosition(
                "学习笔记",
                QuestionFieldTypeEnum.STUDY_NOTE.type
            )
        )
        return analysisPositionList
    }

    /**
     * Adds a question to the collection. With isChange false the result goes to collect; with
     * isChange true a CollectRefEvent is posted on the default EventBus instead and collect is not
     * touched. The analytics event is logged after either branch, and only on success.
     */
    fun postAddCollectQuestion(postQuestionBankQuestion: PostQuestionBankCollect, isChange: Boolean = false) {
        postShowTransLoadingViewEvent(true)
        launchUI(
            error = { code, no ->
                postShowTransLoadingViewEvent(false)
                no?.apply {
                    postShowToastViewEvent(this)
                }
            }
        ) {
            questionBankRepository.postAddCollectQuestion(postQuestionBankQuestion)
            postShowTransLoadingViewEvent(false)
            if (!isChange) {
                this.collect.value = true
            } else {
                EventBus.getDefault().post(CollectRefEvent())
            }
            ArkGIOUtils.gioCollectQuestion(
                postQuestionBankQuestion.questionId,
                postQuestionBankQuestion.paperId,
                postQuestionBankQuestion.paperName,
                postQuestionBankQuestion.businessLine
            )
        }
    }

    /**
     * Removes a collection entry; failures hide the loading view without a toast and leave collect
     * unchanged, while success shows a fixed toast and sets collect to false.
     */
    fun putCancelCollectQuestion(id: Int, businessLine: String) {
        postShowTransLoadingViewEvent(true)
        launchUI(
            error = { code, _ ->
                postShowTransLoadingViewEvent(false)
            }
        ) {
            questionBankRepository.putCancelCollectQuestion(id, businessLine)
            postShowTransLoadingViewEvent(false)
            postShowToastViewEvent("已取消收藏")
            collect.value = false
        }
    }

    /**
     * Publishes the first note of the response, or an empty QuestionBankNote when the list is null
     * or empty or the request fails, so the observer always receives a value.
     */
    fun getQuestionBankUserNote(questionId: Int) {
        launchUI(
            error = { code, no ->
                no?.apply {
                    postShowToastViewEvent(this)
                }
                questionBankUserNote.value = QuestionBankNote()
            }
        ) {
            val bean = questionBankRepository.getQuestionBankUserNote(questionId)
            if (!bean.isNullOrEmpty()) {
                questionBankUserNote.value = bean[0]
            } else {
                questionBankUserNote.value = QuestionBankNote()
            }
        }
    }
}
