/*
 * Creates the single LoginInterface instance on first access through HttpManager and shares it
 * with both login repositories.
 */
package com.obdevik.login.api

import com.obdevik.network.manager.HttpManager

object LoginApiManager {

    val api: LoginInterface by lazy {
        HttpManager.create(LoginInterface::class.java)
    }
}
