/*
 * Settings model contract: third-party login bind status, bind and unbind, a generic upload,
 * logout and cache size.
 */
package com.obdevik.ark.model.interf

import com.obdevik.common.base.model.IBaseModel
import com.obdevik.common.base.view.IBaseView
import okhttp3.RequestBody

interface ISettingsModel<V : IBaseView> : IBaseModel<V> {
    fun getThirdLoginBindStatus(userId: Int)
    /**
     * Bind and unbind take a ready-built OkHttp RequestBody from the caller.
     */
    fun bindThirdLogin(requestBody: RequestBody)
    fun unBindThirdLogin(requestBody: RequestBody)
    /**
     * This is the only call whose body may be null.
     */
    fun uploadUrl(url: String, requestBody: RequestBody?)
    fun logout()
    fun getCacheSize()
}
