/*
 * Mutable holder of three flags and four Int ids, each defaulting to false or zero.
 */
package com.obdevik.tk.model

data class QuestionSubjectAuthority(
    var hasRelationProduct: Boolean = false,
    var hasSubjectAuthority: Boolean = false,
    var hasRelationMemberPackage: Boolean = false,
    var productId: Int = 0,
    var skuId: Int = 0,
    var subjectId: Int = 0,
    var userProductId: Int = 0
)
