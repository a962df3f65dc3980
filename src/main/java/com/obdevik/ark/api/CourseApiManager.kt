/*
 * Lazily builds one shared CourseInterface client through HttpManager on first use.
 */
package com.obdevik.ark.api

import com.obdevik.network.manager.HttpManager

object CourseApiManager {

    val api: CourseInterface by lazy {
        HttpManager.create(
            CourseInterface::class.java
        )
    }
}
