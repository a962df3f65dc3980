/*
 * Loads a quiz answer report by record id through QuestionBankRepository and turns its nested
 * sections, questions and inner questions into one numbered list of rows for a multi-type list.
 * The result is published as an AnswerReportRoot through LiveData. A caller starts the load with
 * getQuestionBankAnswerInfoForRecordId, which shows a loading view, fetches inside launchUI and
 * hides the loading view again on both the result path and the message path. A second loader,
 * getQuestionReportKnowledge, fetches a knowledge report by id into its own LiveData with no
 * loading view and no message handling. Both loaders use the same lazily created repository.
 */
package com.obdevik.tk.result

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.common.bean.enumbean.tk.TkBusinessTypeEnum
import com.obdevik.tk.AnswerReport
import com.obdevik.tk.AnswerReportRoot
import com.obdevik.tk.AnswerReportTitle
import com.obdevik.tk.api.QuestionBankRepository
import com.obdevik.tk.model.QuestionReportKnowledge

class ArkTkAnswerReportModel(val savedStateHandle: SavedStateHandle) : BaseViewModel() {
    /**
     * The repository is created on first use, and both loaders then share that one instance.
     */
    val questionBankRepository: QuestionBankRepository by lazy {
        QuestionBankRepository()
    }
    /**
     * Only the two loaders below write these holders. Observers should use the getters, which give
     * the same objects as read-only LiveData.
     */
    val answerReportInfo = MutableLiveData<AnswerReportRoot>()
    val questionReportKnowledge = MutableLiveData<QuestionReportKnowledge>()

    /**
     * The answer holder is returned typed as LiveData, so observers cannot set values through this
     * reference.
     */
    fun getAnswerReportInfoLiveData(): LiveData<AnswerReportRoot> {
        return answerReportInfo
    }

    /**
     * Returns the knowledge holder typed as LiveData, in the same way as the getter above.
     */
    fun getQuestionReportKnowledgeLiveData(): LiveData<QuestionReportKnowledge> {
        return questionReportKnowledge
    }

    /**
     * 按照答题记录id 获取答题报告相关信息
     */
    fun getQuestionBankAnswerInfoForRecordId(id: Int) {
        //开启加载contentView
        postShowTransLoadingViewEvent(true)
        // The first lambda receives a message. When the message is non-null it is shown as a
        // toast, and the loading view is hidden in every case, so the screen does not stay
        // covered.
        launchUI({ _, message ->
            if (message != null) {
                postShowToastViewEvent(message)
            }
            postShowTransLoadingViewEvent(false)
        }, {
            // Row numbers run across every section without restarting at each section. Only answer
            // rows increase the count and title rows do not, so the first answer row is always
            // "1".
            var index = 0
            val questionReportRoot = questionBankRepository.getQuestionBankAnswerInfo(id)
            // The loading view is hidden as soon as the fetch returns, before the rows are built.
            // If the response or its report is null, nothing is published and observers get no
            // update.
            postShowTransLoadingViewEvent(false)
            // Both the response and its report must be non-null, because every field read below
            // goes through report.
            if (null != questionReportRoot && questionReportRoot.report != null) {
                val answerReportRoot = AnswerReportRoot()
                answerReportRoot.type = questionReportRoot.type
                answerReportRoot.answerTime = questionReportRoot.report.answerTime
                answerReportRoot.correctRatio =
                    questionReportRoot.report.correctRatio
                answerReportRoot.score = questionReportRoot.report.score
                answerReportRoot.firstAnswerId = questionReportRoot.report.firstAnswerId
                // The list is typed MultiItemEntity so that AnswerReportTitle rows and
                // AnswerReport rows can sit in one list.
                val mTkAnswerReportList: MutableList<MultiItemEntity> = ArrayList()
                // The four named type codes produce the same flat list of answer rows with no
                // titles. Only the else branch adds section title rows.
                when (questionReportRoot.type) {
                    TkBusinessTypeEnum.SPECIAL_PRACTICE.code -> {
                        for (questionReport in questionReportRoot.report.questionReportList) {
                            for (questions in questionReport.questions) {
                                // A question with a non-empty innerQuestions list adds one row for
                                // each inner question and no row of its own. Otherwise the
                                // question adds one row. For example, a section holding question A
                                // with no inner questions and question B with three inner
                                // questions yields rows "1" for A and "2", "3", "4" for B's inner
                                // questions, and the next section continues at "5".
                                if (questions.innerQuestions != null && !questions.innerQuestions.isEmpty()) {
                                    for (innerQuestions in questions.innerQuestions) {
                                        ++index
                                        mTkAnswerReportList.add(
                                            AnswerReport(
                                                index.toString(), innerQuestions.questionId,
                                                result = innerQuestions.result
                                            )
                                        )
                                    }
                                } else {
                                    ++index
                                    mTkAnswerReportList.add(
                                        AnswerReport(
                                            index.toString(), questions.questionId,
                                            result = questions.result
                                        )
                                    )
                                }
                            }
                        }
                    }
                    // Builds the same list as the special practice branch: inner questions are
                    // expanded and no titles are added.
                    TkBusinessTypeEnum.EXAMPLE.code -> {
                        for (questionReport in questionReportRoot.report.questionReportList) {
                            for (questions in questionReport.questions) {
                                if (questions.innerQuestions != null && !questions.innerQuestions.isEmpty()) {
                                    for (innerQuestions in questions.innerQuestions) {
                                        ++index
                                        mTkAnswerReportList.add(
                                            AnswerReport(
                                                index.toString(),
                                                innerQuestions.questionId,
                                                result = innerQuestions.result
                                            )
                                        )
                                    }
                                } else {
                                    ++index
                                    mTkAnswerReportList.add(
                                        AnswerReport(
                                            index.toString(),
                                            questions.questionId,
                                            result = questions.result
                                        )
                                    )
                                }
                            }
                        }
                    }
                    // Builds the same list as the branches above, numbered across all sections.
                    TkBusinessTypeEnum.KNOWLEDGE.code -> {
                        for (questionReport in questionReportRoot.report.questionReportList) {
                            for (questions in questionReport.questions) {
                                if (questions.innerQuestions != null && !questions.innerQuestions.isEmpty()) {
                                    for (innerQuestions in questions.innerQuestions) {
                                        ++index
                                        mTkAnswerReportList.add(
                                            AnswerReport(
                                                index.toString(),
                                                innerQuestions.questionId,
                                                result = innerQuestions.result
                                            )
                                        )
                                    }
                                } else {
                                    ++index
                                    mTkAnswerReportList.add(
                                        AnswerReport(
                                            index.toString(),
                                            questions.questionId,
                                            result = questions.result
                                        )
                                    )
                                }
                            }
                        }
                    }
                    // Builds the same list again. Adding a title row here would change this type's
                    // list to match the else branch.
                    TkBusinessTypeEnum.INTELLIGENCE.code -> {
                        for (questionReport in questionReportRoot.report.questionReportList) {
                            for (questions in questionReport.questions) {
                                if (questions.innerQuestions != null && !questions.innerQuestions.isEmpty()) {
                                    for (innerQuestions in questions.innerQuestions) {
                                        ++index
                                        mTkAnswerReportList.add(
                                            AnswerReport(
                                                index.toString(),
                                                innerQuestions.questionId,
                                                result = innerQuestions.result
                                            )
                                        )
                                    }
                                } else {
                                    ++index
                                    mTkAnswerReportList.add(
                                        AnswerReport(
                                            index.toString(),
                                            questions.questionId,
                                            result = questions.result
                                        )
                                    )
                                }
                            }
                        }
                    }
                    else -> {
                        // Sections are walked in order, and each section's title row is placed
                        // before that section's answer rows.
                        for (questionReport in questionReportRoot.report.questionReportList) {
                            // other business types show a title row per section
                            if (!TextUtils.isEmpty(questionReport.name)) {
                                // A section with an empty or null name gets no title row, but its
                                // questions are still numbered. For example, sections "X" with two
                                // questions and "" with one question give Title X, then rows 1, 2
                                // and 3.
                                mTkAnswerReportList.add(AnswerReportTitle(questionReport.name))
                            }
                            for (questions in questionReport.questions) {
                                if (questions.innerQuestions != null && !questions.innerQuestions.isEmpty()) {
                                    for (innerQuestions in questions.innerQuestions) {
                                        ++index
                                        mTkAnswerReportList.add(
                                            AnswerReport(
                                                index.toString(),
                                                innerQuestions.questionId,
                                                result = innerQuestions.result
                                            )
                                        )
                                    }
                                } else {
                                    ++index
                                    mTkAnswerReportList.add(
                                        AnswerReport(
                                            index.toString(),
                                            questions.questionId,
                                            result = questions.result
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
                // The list is attached only after every section has been walked, so it holds the
                // full, finished order.
                answerReportRoot.mTkAnswerReportList = mTkAnswerReportList
                answerReportRoot.wrongQuestionIds = questionReportRoot.report.wrongQuestionIds
                // modelId arrives as text and is converted only when it is non-empty. toInt()
                // throws NumberFormatException for non-numeric text.
                if (!TextUtils.isEmpty(questionReportRoot.modelId)) {
                    answerReportRoot.modelId = questionReportRoot.modelId.toInt()
                }
                answerReportRoot.tabId = questionReportRoot.tabId
                // businessId is copied only when present. Otherwise the root keeps whatever value
                // AnswerReportRoot starts with.
                if (questionReportRoot.businessId != null) {
                    answerReportRoot.businessId = questionReportRoot.businessId
                }
                // The whole response is kept on the root in addition to the fields copied above.
                answerReportRoot.questionBankAnswerInfo = questionReportRoot
                answerReportRoot.businessName = questionReportRoot.businessName
                answerReportRoot.knowLedgeReqVO = questionReportRoot.knowLedgeReqVO
                // The root is published last, after every field is set, so observers never receive
                // a partly built report. MutableLiveData.setValue must be called on the main
                // thread, so this line relies on launchUI running its block there.
                answerReportInfo.value = answerReportRoot
            }
        })
    }

    /**
     * No loading view is shown here, and the first lambda is empty, so any message passed to it is
     * dropped and the holder is left unchanged.
     */
    fun getQuestionReportKnowledge(id: Int) {
        launchUI({ _, _ ->

        }, {
            val questionReportKnowledge =
                questionBankRepository.getQuestionReportKnowledge(id)
            // Whatever the repository returns is set directly, with none of the reshaping done for
            // answer reports.
            this.questionReportKnowledge.value = questionReportKnowledge
        })
    }
}
