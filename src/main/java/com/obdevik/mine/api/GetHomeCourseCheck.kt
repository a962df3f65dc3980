/*
 * Passes productId unchanged to MineApiManager.api.getHomeCourseCheck and returns its result.
 */
package com.obdevik.mine.api

internal suspend fun getHomeCourseCheck(productId: Int) = MineApiManager.api.getHomeCourseCheck(productId)
