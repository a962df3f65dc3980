/*
 * Holds one private action of type () -> Unit.
 */
package com.obdevik.ark.book.annotations

/**
 * Its body is empty, so a call has no effect.
 */
private val UnderLineCardAction2 : () -> Unit = {}
