package com.obdevik.mine.main

import androidx.compose.runtime.Composable

/**
 * Shared composable lambda that shows the compact living float with its default arguments.
 */
internal object ComposableSingletons {
    /**
     * Held as one instance so every use passes the same lambda.
     */
    val `lambda-1`: @Composable () -> Unit = {
        MineLivingFloatCompact()
    }
}
