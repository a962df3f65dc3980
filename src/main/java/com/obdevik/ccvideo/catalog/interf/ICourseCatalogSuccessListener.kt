/*
 * Declares a callback that receives a loaded ArkCatalogRoot.
 */
package com.obdevik.ccvideo.catalog.interf

import com.obdevik.common.bean.arkcatalog.ArkCatalogRoot

interface ICourseCatalogSuccessListener {
    fun onCourseCatalogSuccess(arkCatalogRoot: ArkCatalogRoot)
}
