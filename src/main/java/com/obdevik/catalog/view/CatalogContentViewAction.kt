/*
 * Stateless no-op callback object; calling it has no effect at all.
 */
package com.obdevik.catalog.view

object CatalogContentViewAction: () -> Unit{ override fun invoke() = Unit }
