/*
 * A publish type's name and id, defaulting to empty and zero.
 */
package com.obdevik.common.bean.qa

data class ArkQaPublishTypeBean(
        var name: String = "",
        var id: Int = 0
)
