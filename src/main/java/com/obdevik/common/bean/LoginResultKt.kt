/*
 * Extension callbacks that run the block only when the LoginResult is the matching subtype; any
 * other subtype does nothing, and none return a value to chain.
 */
@file:JvmName("LoginResultKt")

package com.obdevik.common.bean

fun LoginResult.onSuccess(block: () -> Unit) {
    if (this is LoginResult.Success) {
        block.invoke()
    }
}

fun LoginResult.onUnKnown(block: () -> Unit) {
    if (this is LoginResult.UnKnown) {
        block.invoke()
    }
}

fun LoginResult.onCancel(block: () -> Unit) {
    if (this is LoginResult.Cancel) {
        block.invoke()
    }
}

fun LoginResult.onGuest(block: () -> Unit) {
    if (this is LoginResult.Guest) {
        block.invoke()
    }
}
