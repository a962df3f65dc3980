/*
 * Model contract for changing the bound phone number: requesting a verification code and checking
 * whether a phone is already bound.
 */
package com.obdevik.ark.model.interf

import com.obdevik.common.base.model.IBaseModel
import com.obdevik.common.base.view.IBaseView

/**
 * 更换手机号
 */
interface IModifyPhoneModel<V : IBaseView> : IBaseModel<V> {
    /**
     * Both type and phone are plain strings.
     */
    fun getVerificationCodeSafety(type: String, phone: String)
    fun checkPhoneBind(phone: String)
}
