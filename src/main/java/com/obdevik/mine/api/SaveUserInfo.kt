/*
 * Hands the UserInfo object to MineApiManager.api.saveUserInfo and returns its result.
 */
package com.obdevik.mine.api

import com.obdevik.common.bean.login.UserInfo

suspend fun saveUserInfo(userInfo: UserInfo) = MineApiManager.api.saveUserInfo(userInfo)
