/*
 * Immutable value holding one phone number string, with value equality from the data class.
 */
package com.obdevik.common.bean.event

data class PhoneNumEvent(
    //手机号
    val phoneNum: String
)
