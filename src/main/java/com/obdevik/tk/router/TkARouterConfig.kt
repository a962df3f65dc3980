/*
 * Holds the path strings that name each screen of the question-bank module, and the Int codes that
 * select how the single-question screen is entered. Every path shares the "/arktk/tk/" prefix and
 * ends in a screen class name. Each value is distinct, because two destinations with the same path
 * could not be told apart. Callers reach the values statically as TkARouterConfig.NAME through the
 * companion object.
 */
package com.obdevik.tk.router

interface TkARouterConfig {
    companion object {
        /**
         * Each string is a const val, so it is inlined into calling code at compile time. Changing
         * a value means rebuilding every module that uses it, and the value must still equal the
         * path declared on the target screen.
         */
        const val FIND_TK_MAIN_FRAGMENT = "/arktk/tk/ArkTkMainFragment"
        const val FIND_TK_WORD_LIST_FRAGMENT = "/arktk/tk/ArkTkWordListFragment"
        const val FIND_TK_LONG_AND_DIFFICULT_LIST_FRAGMENT = "/arktk/tk/ArkTkLongAndDifficultListFragment"
        const val FIND_TK_REAL_QUESTION_LIST_FRAGMENT = "/arktk/tk/RealQuestionListFragment"
        const val FIND_TK_REAL_QUESTION_LIST_ACTIVITY = "/arktk/tk/RealQuestionListActivity"
        const val FIND_TK_MOCK_EXAM_LIST_ACTIVITY = "/arktk/tk/MockExamListActivity"
        const val FIND_TK_COLLECT_LIST_FRAGMENT = "/arktk/tk/ArkTkCollectFragment"
        const val FIND_TK_COLLECT_LIST_ACTIVITY = "/arktk/tk/TkCollectListActivity"
        const val FIND_TK_ERROR_QUESTION_LIST_ACTIVITY = "/arktk/tk/TkErrorListActivity"
        const val FIND_TK_ERROR_FRAGMENT = "/arktk/tk/ArkTkErrorFragment"
        const val FIND_TK_ANSWER_REPORT_ACTIVITY = "/arktk/tk/ArkTkAnswerReportActivity"
        const val FIND_TK_MATERIAL_FRAGMENT = "/arktk/tk/ArkTkMaterialFragment"
        const val FIND_TK_QUESTION_NOTE_ACTIVITY = "/arktk/tk/TkQuestionBankNoteActivity"
        const val FIND_TK_QUESTION_ADD_AND_EDIT_NOTE_ACTIVITY = "/arktk/tk/TkQuestionBankAddAndEditNoteActivity"
        const val FIND_TK_KNOWLEDGE_ACTIVITY = "/arktk/tk/KnowledgeActivity"
        const val FIND_TK_INTELLIGENT_PAPER_MATH_ACTIVITY = "/arktk/tk/IntelligentPaperMathActivity"
        const val FIND_TK_RECORD_QUESTION_ACTIVITY = "/arktk/tk/RecordQuestionActivity"
        const val FIND_TK_READ_SPECIAL_ACTIVITY = "/arktk/tk/ReadSpecialActivity"
        const val FIND_TK_QUESTION_ANALYSIS_FRAGMENT = "/arktk/tk/ArkTkQuestionAnalysisFragment"
        const val FIND_TK_READ_SPECIAL_LIST_FRAGMENT = "/arktk/tk/ReadSpecialListFragment"
        const val FIND_TK_KNOWLEDGE_LIST_FRAGMENT = "/arktk/tk/KnowledgeListFragment"
        const val FIND_TK_SINGLE_QUESTION_ACTIVITY = "/arktk/tk/TkSingleQuestionActivity"
        const val FIND_TK_ERROR_MAKE_QUESTION_ACTIVITY = "/arktk/tk/TkErrorMakeQuestionActivity"
        const val FIND_TK_MAKE_QUESTION_ACTIVITY = "/arktk/tk/TkMakeQuestionActivity"
        const val FIND_TK_MAKE_QUESTION_START_FRAGMENT = "/arktk/tk/ArkTkMakeQuestionStartFragment"
        const val FIND_TK_KNOWLEDGE_NEXT_ACTIVITY = "/arktk/tk/KnowledgeNextActivity"
        const val FIND_TK_QUESTION_RANKING_LIST_ACTIVITY = "/arktk/tk/ArkTkRankingListActivity"
        const val FIND_TK_QUESTION_ANALYSIS_ACTIVITY = "/arktk/tk/TkQuestionAnalysisActivity"
        const val FIND_TK_RECORD_TEST_PAPER_FRAGMENT = "/arktk/tk/ArkTkRecordTestPaperFragment"
        const val FIND_TK_RECORD_EXERCISE_FRAGMENT = "/arktk/tk/ArkTkRecordExerciseFragment"
        /**
         * The last path segment does not always repeat the constant's name: here it is
         * TestMockExam rather than MockExam. Search by the string value when looking for the
         * destination.
         */
        const val FIND_TK_RECORD_MOCK_EXAM_FRAGMENT = "/arktk/tk/ArkTkRecordTestMockExamFragment"
        const val FIND_TK_SENTENCE_PATTERN_QUESTION_FRAGMENT = "/arktk/tk/ArkTkSentencePatternQuestionFragment"
        const val FIND_TK_CHOICE_FRAGMENT = "/arktk/tk/ArkTkChoiceFragment"
        const val FIND_TK_SUBJECT_FRAGMENT = "/arktk/tk/ArkTkSubjectFragment"
        /**
         * The constant says BLANK, while the path names ArkTkFillBlankFragment.
         */
        const val FIND_TK_BLANK_FRAGMENT = "/arktk/tk/ArkTkFillBlankFragment"
        const val FIND_TK_LISTENING_FRAGMENT = "/arktk/tk/ArkTkListeningFragment"
        const val FIND_TK_READ_QUESTION_FRAGMENT = "/arktk/tk/ArkTkReadQuestionFragment"
        const val FIND_TK_COMPOSITION_FRAGMENT = "/arktk/tk/ArkTkCompositionFragment"
        const val FIND_TK_TRANSLATION_FRAGMENT = "/arktk/tk/ArkTkTranslationFragment"


        /**
         * These are plain Int codes, not an enum, that select the mode in which the
         * single-question screen is entered. They must stay distinct, and DEFAULT shares 0 with
         * Kotlin's default value for an Int.
         */
        const val INTO_SINGLE_QUESTION_TYPE_DEFAULT = 0
        const val INTO_SINGLE_QUESTION_TYPE_COLLECT = 1
        const val INTO_SINGLE_QUESTION_TYPE_NOTE = 2

    }
}
