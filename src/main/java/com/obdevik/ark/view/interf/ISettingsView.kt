/*
 * Settings screen callbacks covering third-party login status, binding and unbinding, cache size
 * as a String, logout, upload URL, and failures.
 */
package com.obdevik.ark.view.interf

import com.obdevik.common.base.view.IBaseView
import com.obdevik.common.bean.login.ThirdLoginBindStatus

interface ISettingsView : IBaseView {

    fun onGetThirdLoginStatusSuccess(thirdLoginBindStatus: ThirdLoginBindStatus)

    fun onBindThirdLoginSuccess()

    fun onGetCacheSuccess(cacheSize: String)

    fun onUnbindThirdLoginSuccess()

    fun onLogoutSuccess()

    fun onFailure(errorMsg: String)

    fun onUploadUrlSuccess(resultUrl: String)
}
