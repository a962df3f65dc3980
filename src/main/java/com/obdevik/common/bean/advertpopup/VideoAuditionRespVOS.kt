/*
 * Serializable video audition entry holding an id, name and vid, all with defaults.
 */
package com.obdevik.common.bean.advertpopup

import java.io.Serializable

data class VideoAuditionRespVOS(
    var id: Int = 0,
    var name: String = "",
    var vid: String = "",
) : Serializable
