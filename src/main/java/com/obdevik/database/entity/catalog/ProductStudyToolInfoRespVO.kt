/*
 * Describes one study tool tied to a SKU, with an empty-string or zero default for each field.
 */
package com.obdevik.database.entity.catalog

data class ProductStudyToolInfoRespVO(
    var appId: String = "",

    var originalId: String = "",

    /**
     * 唯一标识
     */
    var code: String = "",

    var img: String = "",

    /**
     * 名称
     */
    var name: String = "",

    /**
     * 应用路径
     */
    var path: String = "",

    /**
     * 资源id
     */
    var resId: Int = 0,
)
