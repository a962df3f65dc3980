/*
 * Requests a phone verification code, passing the type through the API's login code endpoint.
 */
package com.obdevik.mine.api

suspend fun MineRepository.getVerificationCode(type: String, phone: String) = MineApiManager.api.getVerificationCodeLogin(type, phone)
