/*
 * A singleton callback taking no arguments whose invoke performs no work.
 */
package com.obdevik.ark.book.studycatalog

/**
 * 段落视图的默认空操作
 * */
internal object EBookStudyCatalogParagraphsViewAction: () -> Unit {
    override fun invoke() {

    }

}
