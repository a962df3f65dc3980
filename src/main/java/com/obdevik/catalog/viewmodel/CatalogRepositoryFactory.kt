/*
 * A function object that builds a new CatalogRepository on every call.
 */
package com.obdevik.catalog.viewmodel

import com.obdevik.catalog.api.CatalogRepository

private object CatalogRepositoryFactory : () -> CatalogRepository {

    override fun invoke(): CatalogRepository {
        return CatalogRepository()
    }
}
