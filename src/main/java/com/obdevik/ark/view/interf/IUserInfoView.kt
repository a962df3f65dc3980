/*
 * Base callbacks for views that load a UserInfo or receive an error message instead.
 */
package com.obdevik.ark.view.interf

import com.obdevik.common.base.view.IBaseView
import com.obdevik.common.bean.login.UserInfo

interface IUserInfoView : IBaseView {

    fun onUserInfoSuccess(userInfo: UserInfo)

    fun onFailure(errorMsg: String)

}
