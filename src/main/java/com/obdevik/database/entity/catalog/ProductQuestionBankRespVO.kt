/*
 * Holds the subject ID that links a SKU to its question bank.
 */
package com.obdevik.database.entity.catalog

data class ProductQuestionBankRespVO(
    /**
     * 学科ID
     */
    var questionBankDisciplineId: Int = 0,
)
