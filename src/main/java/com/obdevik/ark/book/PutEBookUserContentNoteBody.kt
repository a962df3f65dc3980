/*
 * Builds a lambda that fills a map with batchId, note and userId.
 */
package com.obdevik.ark.book

import com.obdevik.common.config.UserInfoHolder

/**
 * userId is read when the lambda runs, and existing keys are overwritten.
 */
private fun putEBookUserContentNoteBody(batchId: Int, note: String) = { body: MutableMap<String, Any> ->
    body["batchId"] = batchId
    body["note"] = note
    body["userId"] = UserInfoHolder.userInfo.id
}
