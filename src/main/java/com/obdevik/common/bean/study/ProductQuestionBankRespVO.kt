package com.obdevik.common.bean.study

import java.io.Serializable

/**
 * 题库学科id
 */
data class ProductQuestionBankRespVO(
    var questionBankDisciplineId: Int = 0
) : Serializable
