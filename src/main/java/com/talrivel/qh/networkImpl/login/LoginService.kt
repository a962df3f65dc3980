/*
 * Declares login and verification-code requests, neither of which returns a result.
 */
package com.talrivel.qh.networkImpl.login

import okhttp3.RequestBody

interface LoginService {
    fun login(requestBody: RequestBody)

    fun getVerificationCode(type: String, phone: String)
}
