/*
 * A shared no-argument callback object whose invoke does nothing.
 */
package com.obdevik.ark.book.studycatalog

/** 英语词库目录视图的默认空操作 */
internal object EBookEnglishStudyCatalogWordViewAction: () -> Unit {
    override fun invoke() {
    }
}
