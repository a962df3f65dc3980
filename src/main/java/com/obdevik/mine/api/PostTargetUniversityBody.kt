/*
 * Adds the target university list as one entry of a caller-supplied JSON body map.
 */
package com.obdevik.mine.api

import com.obdevik.common.bean.login.TargetUniversity

class PostTargetUniversityBody(private val targetUniversityList: List<TargetUniversity>) :
    (MutableMap<String, Any?>) -> Unit {
    override fun invoke(jsonBody: MutableMap<String, Any?>) {
        // Replaces any entry already stored under this key.
        jsonBody["targetUniversityList"] = targetUniversityList
    }
}
