/*
 * Holds the question-bank module's shared codes: record item kinds, catalogue levels, answer
 * states, question classifications and types, dialog kinds, string keys and knowledge-test
 * selectors. All of them are plain ints or strings grouped by name prefix, and the same number
 * recurs across groups, so a code only has meaning when it is compared with members of its own
 * group. TkHelper dispatches on the TK_QUESTION_CLASS_TYPE_* group, and the record list items
 * return TK_RECORD_* values as their adapter item types.
 */
package com.obdevik.tk

object TkConstants {
    /*题库辅助用这个，不要动*/
    const val QUESTION_BANK_ASSIST: String = "KAOYAN_ASSISTANT"
    /*客服辅助用AGENT_ASSISTANT_SWITCH*/
    const val AGENT_ASSISTANT_SWITCH = "AGENT_ASSISTANT_SWITCH"
    const val PAGE_SIZE = 20
    /*题库专项练习*/
    const val TK_RECORD_EXERCISE = 1
    /*题库试卷*/
    const val TK_RECORD_TEST_PAPER = 2
    /*题库记录类型title*/
    const val TK_RECORD_TITLE = 0
    /*专项题目*/
    const val TK_CATALOG_TYPE_LEVEL_1 = 1
    /*选择，简答题，材料分析题*/
    const val TK_CATALOG_TYPE_LEVEL_2 = 2
    /*答案*/
    const val TK_CATALOG_TYPE_LEVEL_3 = 3
    /*解析*/
    const val TK_CATALOG_TYPE_LEVEL_4 = 4
    /*错词 错词解析 全部 收藏*/
    const val TK_BOOK_TYPE_WRONG = 3
    /**
     * TK_BOOK_TYPE_* start at 3 and 4, so they share their numbers with the catalogue levels of
     * the same value.
     */
    const val TK_BOOK_TYPE_COLLECT = 4
    /*选择题，简答题，材料分析题 题目*/
    const val TK_CHOICE_QUESTION_DEFAULT = 0
    /*正确*/
    const val TK_CHOICE_QUESTION_SURE = 1
    /*错误*/
    const val TK_CHOICE_QUESTION_ERROR = 2
    /*选中*/
    const val TK_CHOICE_QUESTION_SELECT = 3
    const val TK_CHOICE_ANSWER_SHEET_TITLE = 0
    const val TK_CHOICE_ANSWER_SHEET_CONTENT = 1
    const val TK_QUESTION_ANSWER_SHEET_TYPE_DEFAULT = 1
    const val TK_QUESTION_ANSWER_SHEET_TYPE_ERROR = 2
    /*解析该页面类型 只查看部分类别的解析*/
    const val TK_QUESTION_ANALYSIS_ERROR = 1
    /*解析该页面类型 查看全部类别的解析*/
    const val TK_QUESTION_ANALYSIS_ALL = 2
    const val TK_QUESTION_ANALYSIS_ALL_TYPE = 4
    /**
     * These classification codes are matched against a question's classificationCode in TkHelper
     * and are separate from the TK_QUESTION_TYPE_* codes. Material is 3 in both groups, but
     * 5-out-of-7 is 6 here, while 6 in the type group is translation.
     */
    const val TK_QUESTION_CLASS_TYPE_CHOICE = 1
    const val TK_QUESTION_CLASS_TYPE_COMPOSITION = 2
    const val TK_QUESTION_CLASS_TYPE_MATERIAL = 3
    const val TK_QUESTION_CLASS_TYPE_JUDGMENT = 4
    const val TK_QUESTION_CLASS_TYPE_QA = 5

    const val TK_QUESTION_CLASS_TYPE_5_OUT_OF_7 = 6
    const val TK_QUESTION_CLASS_TYPE_LISTENER = 7
    const val TK_QUESTION_CLASS_TYPE_BLANK = 8
    /*单选题*/
    const val TK_QUESTION_TYPE_SINGLE_CHOICE = 0
    /*多选题*/
    const val TK_QUESTION_TYPE_MULTIPLE_CHOICE = 1
    /*简答题*/
    const val TK_QUESTION_TYPE_COMPOSITION: Int = 2
    /*材料分析题*/
    const val TK_QUESTION_TYPE_MATERIAL = 3
    /*判断题*/
    const val TK_QUESTION_TYPE_JUDGMENT: Int = 4
    /*不定项选择题*/
    const val TK_QUESTION_TYPE_MULTIPLE_CHOICE_2 = 5
    /*英语什么翻译题*/
    const val TK_QUESTION_TYPE_TRANSLATE = 6

    /*阅读理解*/
    const val TK_QUESTION_TYPE_READING_COMPREHENSION = 9
    /*填词题*/
    const val TK_QUESTION_TYPE_COMPLETE_FILL_IN_THE_BLANK = 8

    /*特训-填词*/
    const val TK_QUESTION_TYPE_BLANK = 23
    /*大作文*/
    const val TK_QUESTION_TYPE_BIG_COMPOSITION = 27
    /*小作文*/
    const val TK_QUESTION_TYPE_SMALL_COMPOSITION = 28
    /*句型模仿*/
    const val TK_QUESTION_TYPE_PRACTICE_OF_WRITING_SENTENCE_PATTERNS = 29


    /*随机刷题*/
    val TK_RANDOM_BRUSH_QUESTIONS_STR = "随机刷题"

    const val DIALOG_TYPE_ERROR_REMOVE = 1
    const val DIALOG_TYPE_CLOSE_TEST = 2
    const val DIALOG_TYPE_SUBMIT_TEST = 3

    /*试卷引导 题目引导*/
    const val TK_QUESTION_MAIN_MAKE_GUID = "TK_QUESTION_MAIN_MAKE_GUID"
    /*试卷引导 首页引导*/
    const val TK_QUESTION_MAIN_HOME_GUID = "TK_QUESTION_MAIN_HOME_GUID"

    /*知识点*/
    const val KNOWLEDGE_INTELLIGENT_TEST_PAPER = 1//智能试卷
    const val KNOWLEDGE_POINT_EXERCISES = 2//知识点练习
    const val KNOWLEDGE_MATH = 1//数学
    const val KNOWLEDGE_ENGLISH = 2//英语

    /**
     * KNOWLEDGE_* values reuse 1 to 3 across the subject group and the test-kind group.
     * KNOWLEDGE_COMPUTER and KNOWLEDGE_INTELLIGENT_TEST_PAPER_ALL are both 3, so a value can only
     * be read when its group is known.
     */
    const val KNOWLEDGE_COMPUTER = 3//计算机
    /***知识点测试集合**/
    const val KNOWLEDGE_INTELLIGENT_TEST_PAPER_ALL = 3//智能试卷 全部
    const val KNOWLEDGE_INTELLIGENT_TEST_PAPER_COMPUTER_408 = 4//智能试卷 计算机408
    const val KNOWLEDGE_INTELLIGENT_TEST_PAPER_COMPUTER_SELF_PROPOSITION = 5//智能试卷 计算机自命题
    const val KNOWLEDGE_INTELLIGENT_TEST_PAPER_COMPUTER_TRUE_GOLD_QUESTION = 6//智能试卷 计算机真题库

    const val COMPANY = 0
}
