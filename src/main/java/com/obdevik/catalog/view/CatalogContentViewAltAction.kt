/*
 * Shared do-nothing callback; any invocation returns Unit without side effects.
 */
package com.obdevik.catalog.view

object CatalogContentViewAltAction: () -> Unit { override fun invoke() = Unit }
