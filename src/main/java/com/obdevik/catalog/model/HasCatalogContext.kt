/*
 * Contract for any type exposing a read-only CatalogContext; implementers supply it.
 */
package com.obdevik.catalog.model

import com.obdevik.common.bean.catalog.CatalogContext

interface HasCatalogContext {
    val catalogContext: CatalogContext
}
