/*
 * Model contract for editing profile data: nickname, gender, avatar upload, full user info, and
 * the re-read queries.
 */
package com.obdevik.ark.model.interf

import com.obdevik.common.base.model.IBaseModel
import com.obdevik.common.base.view.IBaseView
import com.obdevik.common.bean.login.UserInfo
import okhttp3.MultipartBody

interface IPersonalInfoModel<V : IBaseView> : IBaseModel<V> {
    fun searchPreIntention()
    /**
     * Nickname and gender each have their own save call, separate from saveUserInfo.
     */
    fun saveNickName(nickName: String)
    fun saveGender(gender: Int)
    fun reReadCondition()
    fun applyReRead()
    fun saveUserInfo(userInfo: UserInfo)
    /**
     * The avatar goes up as one OkHttp multipart part built by the caller.
     */
    fun saveProfile(image: MultipartBody.Part)
}
