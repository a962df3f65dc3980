/*
 * Chooses the fragment that renders a question and offers two small helpers for question data.
 * setClassQuestionList reads classificationCode, and for two classifications questionType as well,
 * then appends one fragment to the caller's list. That fragment is built by TkARouterTurn with the
 * application context. modelA2B converts between similar beans through a Gson round trip, and
 * isInnerQuestion tests a classification code against three values.
 */
package com.obdevik.tk

import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.obdevik.common.base.BaseApplication
import com.obdevik.tk.model.QuestionAnalyticalQuestion
import com.obdevik.tk.router.TkARouterTurn

object TkHelper {
    fun setClassQuestionList(
        questionVO: QuestionAnalyticalQuestion,
        listFragment: MutableList<Fragment>
    ) {
        when (questionVO.classificationCode) {
            TkConstants.TK_QUESTION_CLASS_TYPE_CHOICE, TkConstants.TK_QUESTION_CLASS_TYPE_JUDGMENT -> {
                listFragment.add(
                    TkARouterTurn.goToArkTkChoiceFragment(
                        BaseApplication.appContext, questionVO
                    )
                )
            }

            TkConstants.TK_QUESTION_CLASS_TYPE_COMPOSITION, TkConstants.TK_QUESTION_CLASS_TYPE_QA -> {
                // 29 is the value of TK_QUESTION_TYPE_PRACTICE_OF_WRITING_SENTENCE_PATTERNS. Every
                // other type in these two classifications gets the composition fragment.
                if (questionVO.questionType == 29) {
                    /*句型*/
                    listFragment.add(
                        TkARouterTurn.goToArkTkSentencePatternQuestionFragment(
                            BaseApplication.appContext, questionVO
                        )
                    )
                } else {
                    listFragment.add(
                        TkARouterTurn.goToArkTkCompositionFragment(
                            BaseApplication.appContext, questionVO
                        )
                    )
                }
            }

            TkConstants.TK_QUESTION_CLASS_TYPE_MATERIAL, TkConstants.TK_QUESTION_CLASS_TYPE_5_OUT_OF_7 -> {
                // Within material and 5-out-of-7, question types 8 and 9 use the tabbed fragment.
                // For example, classification 3 with type 3 goes to the material fragment.
                if (questionVO.questionType == TkConstants.TK_QUESTION_TYPE_COMPLETE_FILL_IN_THE_BLANK
                    || questionVO.questionType ==  TkConstants.TK_QUESTION_TYPE_READING_COMPREHENSION) {
                    listFragment.add(
                        TkARouterTurn.goToArkTkTabQuestionFragment(
                            BaseApplication.appContext, questionVO
                        )
                    )
                } else {
                    listFragment.add(
                        TkARouterTurn.goToArkTkMaterialFragment(
                            BaseApplication.appContext, questionVO
                        )
                    )
                }

            }

            TkConstants.TK_QUESTION_CLASS_TYPE_LISTENER -> {
                listFragment.add(
                    TkARouterTurn.goToArkTkListeningFragment(
                        BaseApplication.appContext, questionVO
                    )
                )
            }

            TkConstants.TK_QUESTION_CLASS_TYPE_BLANK -> {
                listFragment.add(
                    TkARouterTurn.goToArkTkBlankFragment(
                        BaseApplication.appContext, questionVO
                    )
                )
            }

            else -> {
                // Unknown classification codes fall back to the composition fragment, so each call
                // adds exactly one fragment.
                listFragment.add(
                    TkARouterTurn.goToArkTkCompositionFragment(
                        BaseApplication.appContext, questionVO
                    )
                )
            }
        }
    }


    /**
     * 两个bean，字段差不多，直接通过序列化和反序列化，转bean
     */
    fun <A, T> modelA2B(modelA: A, bClass: Class<T>): T? {
        // Copies fields by their JSON names, and fields that T lacks are dropped. Any Gson
        // failure, such as a type mismatch on a shared name, returns null instead of throwing.
        try {
            val gson = Gson()
            val jsonString = gson.toJson(modelA)
            return gson.fromJson(jsonString, bClass)
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Returns true only for classifications 3, 6 and 7, the codes that setClassQuestionList sends
     * to the material, tab or listening fragments. Choice, composition and all other codes return
     * false.
     */
    fun isInnerQuestion(classificationCode: Int): Boolean {
        if (classificationCode == TkConstants.TK_QUESTION_CLASS_TYPE_MATERIAL ||
            classificationCode == TkConstants.TK_QUESTION_CLASS_TYPE_5_OUT_OF_7 ||
            classificationCode == TkConstants.TK_QUESTION_CLASS_TYPE_LISTENER) {

            return true
        }
        return false
    }
}
