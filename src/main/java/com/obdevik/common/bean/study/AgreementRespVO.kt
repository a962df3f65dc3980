/*
 * Mutable agreement record; every field defaults to zero or an empty string, so it can be built
 * without arguments.
 */
package com.obdevik.common.bean.study

data class AgreementRespVO(
    var id: Int =0,
    var validDay: Int=0,
    var agreementType: Int=0,
    var applicableYear: String="",
    var createTime: String="",
    var creator: String="",
    var endTime: String="",
    var introduction: String="",
    var introductionRaw: String="",
    var name: String=""
)
