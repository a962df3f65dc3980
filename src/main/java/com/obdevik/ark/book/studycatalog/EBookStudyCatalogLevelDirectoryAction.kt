/*
 * A singleton no-argument callback whose invoke has an empty body.
 */
package com.obdevik.ark.book.studycatalog

/** 目录层级的默认空操作 */
internal object EBookStudyCatalogLevelDirectoryAction: () -> Unit {
    override fun invoke() {

    }
}
