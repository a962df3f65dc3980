/*
 * Exposes one CatalogInterface instance, created by HttpManager on first access.
 */
package com.obdevik.catalog.api

import com.obdevik.network.manager.HttpManager

object CatalogApiManager {
    val api by lazy { HttpManager.create(CatalogInterface::class.java) }
}
