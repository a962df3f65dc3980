package com.obdevik.common.iservice

/**
 * 题库
 */
const val SERVICE_QUESTION_BANK: String = "/arkQuestionBank/service/questionBank"
