/*
 * Factory function object that returns a new EBookRepository on every call.
 */
package com.obdevik.ark.book.base

import com.obdevik.ark.book.EBookRepository

internal object EBookRepositoryFactory : () -> EBookRepository {
    override fun invoke(): EBookRepository {
        return EBookRepository()
    }
}
