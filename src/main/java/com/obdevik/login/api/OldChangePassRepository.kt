/*
 * Builds a JSON body holding the old password, new password and phone, then sends it to the
 * old-password change endpoint through requestResponse.
 */
package com.obdevik.login.api

import com.obdevik.common.utils.ext.jsonBody
import com.obdevik.network.repository.BaseRepository

class OldChangePassRepository : BaseRepository() {

    suspend fun modifyResetPswOld(newPassword: String, oldPassword: String, phone: String): Any {
        // The three keys are the field names the request carries, so renaming them changes what is
        // sent.
        val body = jsonBody {
            put("oldPassword", oldPassword)
            put("newPassword", newPassword)
            put("phone", phone)
        }

        return requestResponse {
            LoginApiManager.api.modifyResetPswOld(body)
        }
    }
}
