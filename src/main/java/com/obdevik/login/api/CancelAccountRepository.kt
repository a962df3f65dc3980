/*
 * Sends the account-cancellation PUT through LoginApiManager and passes the call to the base
 * class's requestResponse.
 */
package com.obdevik.login.api

import com.obdevik.network.repository.BaseRepository

class CancelAccountRepository : BaseRepository() {

    suspend fun cancelAccount(): Any {
        return requestResponse {
            LoginApiManager.api.cancelAccount()
        }
    }
}
