/*
 * Builds a lambda that fills a map with batchId, contentStyle and userId.
 */
package com.obdevik.ark.book

import com.obdevik.common.config.UserInfoHolder

/**
 * userId comes from the holder when the lambda runs and replaces any earlier value.
 */
private fun putEBookUserContentStyleBody(batchId: Int, contentStyle: String) = { body: MutableMap<String, Any> ->
    body["batchId"] = batchId
    body["contentStyle"] = contentStyle
    body["userId"] = UserInfoHolder.userInfo.id
}
