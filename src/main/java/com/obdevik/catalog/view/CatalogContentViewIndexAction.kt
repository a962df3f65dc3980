/*
 * No-op callback taking an Int index; the argument is ignored.
 */
package com.obdevik.catalog.view

object CatalogContentViewIndexAction: (Int) -> Unit { override fun invoke(p1: Int) = Unit }
