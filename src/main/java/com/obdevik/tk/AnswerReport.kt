package com.obdevik.tk

import com.chad.library.adapter.base.entity.MultiItemEntity

data class AnswerReport(
    var name:String="",
    var questionId:Int=0,
    var serialNumber:Int=0,
    var pQuestionId:Int=0,
    var questionType:Int =0,
    var classificationCode:Int=0,
    var questionIndex:Int=0,
    var pQuestionIndex:Int=0,
    var state:Int=0
    ) :MultiItemEntity{
    /** A report row: the server's result (1 correct, 2 wrong) is the row's grid state. */
    constructor(name: String, questionId: Int, result: Int) : this(name, questionId, state = result)

    /**
     * Item type 1 marks a question row; AnswerReportTitle uses 0 for headers.
     */
    override fun getItemType(): Int {
       return 1
    }

}
