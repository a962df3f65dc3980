/*
 * Singleton no-op callback; invoking it takes no arguments and does nothing.
 */
package com.obdevik.catalog.view

object CatalogContentRightLayoutViewAction: () -> Unit
{
    override fun invoke() = Unit
}
