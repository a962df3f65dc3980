/*
 * Minimal model contract for fetching the current user's info.
 */
package com.obdevik.ark.model.interf

import com.obdevik.common.base.model.IBaseModel
import com.obdevik.common.base.view.IBaseView

interface IUserInfoModel<V : IBaseView> : IBaseModel<V> {
    /**
     * Returns nothing; other models extend this one.
     */
    fun getUserInfo()
}
