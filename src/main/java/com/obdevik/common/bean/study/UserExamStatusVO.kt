/*
 * Describes an exam status record; only answerInfoId has a default, and implementing Serializable
 * allows instances to go through Java serialization.
 */
package com.obdevik.common.bean.study

import java.io.Serializable

data class UserExamStatusVO(
    var answerInfoId: Int = 0,
    var businessLine: Int,
    var company: Int,
    var endTime: String,
    var examId: Int,
    var examName: String,
    var paperId: Int,
    var paperName: String,
    var startTime: String,
    var status: Int
) : Serializable
