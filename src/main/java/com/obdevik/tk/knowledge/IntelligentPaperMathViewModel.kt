/*
 * Builds the card lists and loads the question-bank data used when assembling an intelligent
 * paper. The card builders and getDifficultyRadio return fixed local lists. Each loader follows
 * the same steps: it raises the transparent loading view, runs a repository call inside launchUI,
 * clears the loading view and publishes to a MutableLiveData that is exposed through a read-only
 * LiveData getter. Failures go to launchUI's error lambda, which also clears the loading view.
 * Some loaders also publish an empty list there, so their observers still get a value.
 */
package com.obdevik.tk.knowledge

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.tk.R
import com.obdevik.tk.api.QuestionBankRepository
import com.obdevik.tk.knowledge.adapter.IntelligentPaperMath
import com.obdevik.tk.model.QuestionAttribute
import com.obdevik.tk.model.QuestionKnowledge

class IntelligentPaperMathViewModel(state: SavedStateHandle) : BaseViewModel() {

    /**
     * Created on first use, so a screen that only reads the fixed card lists never builds a
     * repository.
     */
    val questionBankRepository: QuestionBankRepository by lazy { QuestionBankRepository() }

    /**
     * Math cards, with the first one starting selected. The fourth argument (1 and 3 here) is the
     * same code listed for the type parameter of getQuestionBankAttribute. A new list is built on
     * every call, so callers may change it freely.
     */
    fun getIntelligentPaperMathList(): MutableList<IntelligentPaperMath> {
        val intelligentPaperMathList = mutableListOf<IntelligentPaperMath>()
        intelligentPaperMathList.add(
            IntelligentPaperMath(
                "知识点组卷",
                "涵盖考研所有知识点",
                R.mipmap.ic_ark_tk_intelligent_paper_math_knowledge,
                1,
                select = true
            )
        )
        intelligentPaperMathList.add(
            IntelligentPaperMath(
                "全模块组卷",
                "建议系统学完一轮后使用",
                R.mipmap.ic_ark_tk_intelligent_paper_math_full_mode,
                3
            )
        )
        return intelligentPaperMathList
    }

    /**
     * Computer cards with codes 4, 5 and 6. Codes 4 and 5 are also the exercisesMode values for
     * which getQuestion picks the narrower computer key.
     */
    fun getIntelligentPaperComputerList(): MutableList<IntelligentPaperMath> {
        val intelligentPaperMathList = mutableListOf<IntelligentPaperMath>()
        intelligentPaperMathList.add(
            IntelligentPaperMath(
                "408真题组卷",
                "打破年份 随机重组",
                R.mipmap.ic_ark_tk_intelligent_paper_computer_408,
                4,
                select = true
            )
        )
        intelligentPaperMathList.add(
            IntelligentPaperMath(
                "自命题组卷",
                "突破院校 真题随机重组",
                R.mipmap.ic_ark_tk_intelligent_paper_computer_self,
                5
            )
        )
        intelligentPaperMathList.add(
            IntelligentPaperMath(
                "真金题组卷",
                "真题、模拟题随机组卷",
                R.mipmap.ic_ark_tk_intelligent_paper_computer_true_gold_question,
                6
            )
        )
        return intelligentPaperMathList
    }

    /**
     * LiveData 获取科目考试类型属性
     */
    val onQuestionAttributeSuccess = MutableLiveData<QuestionAttribute>()
    val onQuestionAttributeSuccessLiveData: LiveData<QuestionAttribute>
        get() = onQuestionAttributeSuccess

    /**
     * 根据科目和组卷类型查询题库属性
     * type
     * 0=仅按科目查询
     * 1=知识点组卷
     * 3=全模块组卷
     * 4=408真题组卷
     * 5=自命题组卷
     * 6=真金题组卷
     */
    fun getQuestionBankAttribute(subjectId: Int, type: Int = 0) {
        postShowTransLoadingViewEvent(true)
        launchUI(error = { errCode, errMsg ->
            errMsg?.let {
                // The toast appears only when a message is present, but the loading view is
                // cleared either way.
                postShowToastViewEvent(it)
            }
            postShowTransLoadingViewEvent(false)
        }) {
            // A type of 0 calls the one-argument repository overload instead of forwarding 0.
            val result = if (type == 0) {
                questionBankRepository.getQuestionBankAttribute(
                    subjectId
                )
            } else {
                questionBankRepository.getQuestionBankAttribute(
                    subjectId, type
                )
            }
            postShowTransLoadingViewEvent(false)
            // A null result leaves the LiveData untouched, so observers get no event and only the
            // loading view is cleared.
            result?.let {
                onQuestionAttributeSuccess.value = result
            }
        }
    }

    /**
     * LiveData 获取科目知识点类型属性
     */
    val onQuestionKnowledgeSuccess = MutableLiveData<List<QuestionKnowledge>>()
    val onQuestionKnowledgeSuccessLiveData: LiveData<List<QuestionKnowledge>>
        get() = onQuestionKnowledgeSuccess

    fun getQuestionBankKnowledgeList(subjectId: Int, disciplineId: Int) {
        postShowTransLoadingViewEvent(true)
        // Unlike the attribute loader, a failure here also publishes an empty list, so observers
        // see the same empty state as for a null result.
        launchUI(error = { errCode, errMsg ->
            errMsg?.let {
                postShowToastViewEvent(it)
            }
            postShowTransLoadingViewEvent(false)
            onQuestionKnowledgeSuccess.value = mutableListOf()
        }) {
            val result = questionBankRepository.getQuestionBankKnowledgeList(
                subjectId, disciplineId
            )
            postShowTransLoadingViewEvent(false)
            onQuestionKnowledgeSuccess.value = result ?: mutableListOf()
        }
    }

    /**
     * LiveData 获取题目类型列表
     */
    val onQuestionTypeSuccess = MutableLiveData<MutableList<QuestionKnowledge>?>()
    val onQuestionTypeSuccessLiveData: LiveData<MutableList<QuestionKnowledge>?>
        get() = onQuestionTypeSuccess

    /**
     * LiveData 获取题目难度列表
     */
    val onDifficultyListSuccess = MutableLiveData<MutableList<QuestionKnowledge>?>()
    val onDifficultyListSuccessLiveData: LiveData<MutableList<QuestionKnowledge>?>
        get() = onDifficultyListSuccess

    /**
     * 获取题型列表
     * subjectType
     * 1=数学
     * 2=英语
     * 3=计算机
     */
    fun getQuestion(subjectType: Int, exercisesMode: Int = 0) {
        // Example: subjectType 3 with exercisesMode 4 or 5 gives COMPUTER_PAPER_QUESTION. With 6
        // or the default 0 it gives COMPUTER_PAPER_QUESTION_ALL. Any subjectType outside 1 to 3
        // gives an empty key.
        val key = when (subjectType) {
            1 -> {
                "MATH_PAPER_QUESTION"
            }

            2 -> {
                "ENG_PAPER_QUESTION"
            }

            3 -> {
                if (exercisesMode == 4 || exercisesMode == 5) "COMPUTER_PAPER_QUESTION" else "COMPUTER_PAPER_QUESTION_ALL"
            }

            else -> {
                ""
            }
        }
        // Returns before the loading view is raised, so nothing needs clearing. Observers of the
        // type list get no event in this case.
        if (TextUtils.isEmpty(key)) {
            ArkToastUtils.showToast("类型为空～")
            return
        }

        // Created outside launchUI so the error lambda can publish this same list. It is empty
        // there unless the failure came after some items were added.
        val result = mutableListOf<QuestionKnowledge>()
        postShowTransLoadingViewEvent(true)
        launchUI(error = { errCode, errMsg ->
            postShowTransLoadingViewEvent(false)
            onQuestionTypeSuccess.value = result
        }) {
            val list = questionBankRepository.getQuestionTypeOrDifficulty(
                key
            )
            postShowTransLoadingViewEvent(false)
            list?.let {
                // Each server item is copied into a new QuestionKnowledge, with its remark
                // becoming the display name.
                for (item in list) {
                    val questionKnowledge = QuestionKnowledge()
                    questionKnowledge.value = item.value
                    questionKnowledge.name = item.remark
                    // Every question type starts selected, whereas the difficulty loader below
                    // does not set the selection flag.
                    questionKnowledge.isSelect = true
                    result.add(questionKnowledge)
                }
            }
            onQuestionTypeSuccess.value = result
        }
    }

    fun getDifficultyList() {
        val result = mutableListOf<QuestionKnowledge>()
        postShowTransLoadingViewEvent(true)
        launchUI(error = { errCode, errMsg ->
            postShowTransLoadingViewEvent(false)
            onDifficultyListSuccess.value = result
        }) {
            // Uses the same repository call as getQuestion with a fixed difficulty key, so there
            // is no subject-based key choice and no empty-key check.
            val list = questionBankRepository.getQuestionTypeOrDifficulty(
                "QUESTION_DIFFICULTY"
            )
            postShowTransLoadingViewEvent(false)
            list?.let {
                for (item in list) {
                    val questionKnowledge = QuestionKnowledge()
                    questionKnowledge.value = item.value
                    questionKnowledge.name = item.remark
                    result.add(questionKnowledge)
                }
            }
            // Always published, even when the list was null, so observers receive an empty list
            // instead of nothing.
            onDifficultyListSuccess.value = result
        }
    }

    /**
     * Two local choices with the first one starting selected. Only names and selection flags are
     * set, and no value is assigned.
     */
    fun getDifficultyRadio(): MutableList<QuestionKnowledge> {
        val list = mutableListOf<QuestionKnowledge>()
        list.add(QuestionKnowledge(name = "不区分难度", isSelect = true))
        list.add(QuestionKnowledge(name = "区分难度", isSelect = false))
        return list
    }

}
