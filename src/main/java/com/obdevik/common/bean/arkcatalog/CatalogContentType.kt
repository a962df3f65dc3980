/*
 * Holds a mutable, app-wide catalog type code, starting as the CATALOG code 1.
 */
package com.obdevik.common.bean.arkcatalog

import com.obdevik.common.bean.arkcatalog.enums.CatalogContentTypeEnum

class CatalogContentType {
    companion object {

        var CATALOG_TYPE = CatalogContentTypeEnum.CATALOG.code
    }


}
