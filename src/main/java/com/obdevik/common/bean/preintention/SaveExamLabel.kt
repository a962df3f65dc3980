/*
 * Mutable holder for exam labels saved when a choice is tapped.
 */
package com.obdevik.common.bean.preintention

/**
 * 点选时保存的标签
 */
data class SaveExamLabel (
    var learnStage:Int,
    var readyExam:String = "",
    var beAgain:String = "",
    val ids:ArrayList<Int> = ArrayList()
) {
    /**
     * Starts at stage 0, with empty strings and an empty list.
     */
    constructor() : this(0, "", "", ArrayList())
}
