/*
 * Singleton function object usable wherever a no-argument callback returning Unit is expected.
 */
package com.obdevik.ark.book.english.word.view

private object OutOfWordbookButtonAction : () -> Unit {
    override fun invoke() {
    }
}
