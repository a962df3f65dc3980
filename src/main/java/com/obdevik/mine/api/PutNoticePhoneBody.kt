/*
 * When invoked, stores noticePhone and smsCode in the given map, replacing any entries already
 * under those keys.
 */
package com.obdevik.mine.api

class PutNoticePhoneBody(private val noticePhone: String, private val smsCode: String) :
    (MutableMap<String, Any?>) -> Unit {
    override fun invoke(jsonBody: MutableMap<String, Any?>) {
        jsonBody["noticePhone"] = noticePhone
        jsonBody["smsCode"] = smsCode
    }
}
