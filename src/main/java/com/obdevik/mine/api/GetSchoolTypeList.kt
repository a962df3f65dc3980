/*
 * Forwards to MineApiManager.api.getSchoolTypeList, taking no arguments and adding no handling.
 */
package com.obdevik.mine.api

internal suspend fun getSchoolTypeList() = MineApiManager.api.getSchoolTypeList()
