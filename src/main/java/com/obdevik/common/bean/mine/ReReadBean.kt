package com.obdevik.common.bean.mine

import java.io.Serializable

/**
 * State of a re-read (course retake) application. For the application: 3 under review, 4 passed.
 * For the condition query: 0 no permission, 1 not started yet (window stateTime..endTime, ms),
 * 2 open.
 */
data class ReReadBean(
    var status: Int = 0,
    var stateTime: Long? = null,
    var endTime: Long? = null,
    /** The result page's explanation (HTML). */
    var explain: String? = null
) : Serializable
