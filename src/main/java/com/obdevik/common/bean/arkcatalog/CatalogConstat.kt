/*
 * Holds the catalog type codes 1 and 2 as mutable companion vars that any caller can reassign.
 */
package com.obdevik.common.bean.arkcatalog

class CatalogConstat {

    companion object {
        /**
         * 目录
         */
        var CATALOG_TYPR = 1

        /**
         * 内容
         */
        var CONTENT_TYPR = 2


    }

}
