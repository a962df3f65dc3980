/*
 * Each call adds 90 degrees to the shared rotation, and the value is not wrapped at 360.
 */
package com.obdevik.common.ui.imagepreview

import androidx.compose.runtime.MutableFloatState

internal class RotateAction(private val rotation: MutableFloatState) : () -> Unit {
    override fun invoke() {
        rotation.floatValue = rotation.floatValue + 90f
    }
}
