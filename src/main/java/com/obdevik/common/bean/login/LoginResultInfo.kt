/*
 * Immutable login result pairing a token with a flag for a new user.
 */
package com.obdevik.common.bean.login

data class LoginResultInfo(
    //token
    val token: String,
    //是否新用户
    val isNewUser: Boolean
)
