/*
 * Applies an animated vertical scale and alpha to a graphics layer, reading both values from
 * Compose State each time the layer block runs.
 */
package com.obdevik.ark.course.list

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

private class AnimatedPopupGraphicsLayer(
    private val scaleYDelegate: State<Float>,
    private val alphaDelegate: State<Float>,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.scaleY = scaleYDelegate.value
        // The pivot sits at the top-right corner, so the popup grows and shrinks from its
        // top-right edge.
        graphicsLayer.transformOrigin = TransformOrigin(1f, 0f)
        graphicsLayer.alpha = alphaDelegate.value
    }
}
