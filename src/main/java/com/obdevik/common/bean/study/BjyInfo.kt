/*
 * Bundles room, signature and user fields; implementing Serializable lets instances go through
 * Java object serialization.
 */
package com.obdevik.common.bean.study

import java.io.Serializable

data class BjyInfo(
    var roomId: String = "",
    var sign: String = "",
    var userId: Int = 0,
    var userName: String = "",
    var userAvatar: String = "",
    var userRole: Int = 0
) : Serializable
