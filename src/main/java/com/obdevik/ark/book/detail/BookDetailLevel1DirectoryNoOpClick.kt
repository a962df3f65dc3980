/*
 * Provides a parameterless level-one directory click callback whose body is empty.
 */
package com.obdevik.ark.book.detail

internal object BookDetailLevel1DirectoryNoOpClick : () -> Unit{
    override fun invoke() {

    }
}
