/*
 * Sets a graphics layer's Z rotation from a Float State, reading the value inside the layer block
 * each time the block runs.
 */
package com.obdevik.ark.book.annotations

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class RotationZLayerBlock(private val rotationAngleQuestionType: State<Float>) :
    (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.rotationZ = rotationAngleQuestionType.value
    }
}
