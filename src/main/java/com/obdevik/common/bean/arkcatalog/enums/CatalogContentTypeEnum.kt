/*
 * Converts integer page-type codes to catalog or catalog-content enum values.
 */
package com.obdevik.common.bean.arkcatalog.enums

enum class CatalogContentTypeEnum(_code: Int) {
    CATALOG(1), //目录页
    CONTENT(2);//目录内容页

    val code: Int = _code

    companion object {
        /**
         * A null or unmatched code, such as 3, returns null rather than a default.
         */
        fun fromCode(code: Int?): CatalogContentTypeEnum? {
            return when (code) {
                CATALOG.code -> CATALOG
                CONTENT.code -> CONTENT
                else -> null
            }
        }
    }
}
