/*
 * Carries one integer id, which defaults to zero when not supplied.
 */
package com.obdevik.common.bean.study

data class UserAgreementRespVO(
    var id: Int = 0
)
