/*
 * Serializable set of integer ids for the user product, SKU, product, curriculum, business line,
 * paper and subject; all of them default to zero.
 */
package com.obdevik.tk.model

import java.io.Serializable

data class QuestionBankExtend(
    var userProductId: Int = 0,
    var skuId: Int = 0,
    var productId: Int = 0,
    var productCurriculumId: Int = 0,
    var businessLine: Int = 0,
    var paperId: Int = 0,
    var subjectId: Int = 0
) : Serializable
