/*
 * Holds one question-bank answer record, with counts, exam times and a status flag, and reports
 * item type 2 for a multi-type list adapter.
 */
package com.obdevik.tk.model

import com.chad.library.adapter.base.entity.MultiItemEntity

data class QuestionBankAnswerInfo(
    var businessId: String = "",//	领取题库ID
    var businessName: String = "",//	题库名称
    var correctCount: Int = 0,//	记录正确题数
    var createTime: String = "",//	时间
    var examEndTime: String = "",//	考试结束时间
    var examStartTime: String = "",//	考试开始时间
    var answerNum: Int = 0,//	交卷人数
    var flag: Int = 0,//	1:全部,2:未作答,3:已作答
    var id: Int = 0,//	记录id
    var questionCount: Int = 0,//	题目总数
    var tabName: String = ""//	模拟试卷/真题
):MultiItemEntity{

    /**
     * Every instance returns the same constant, so the adapter gives all such records one view
     * type.
     */
    override fun getItemType(): Int = 2

}
