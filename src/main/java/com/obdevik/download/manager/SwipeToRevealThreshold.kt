/*
 * Supplies a Material swipe threshold for any from/to anchor pair, always a fixed 0.3 fraction of
 * the distance between those anchors.
 */
package com.obdevik.download.manager

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.ThresholdConfig

@OptIn(ExperimentalMaterialApi::class)
private data object SwipeToRevealThreshold : (Int, Int) -> ThresholdConfig {

    override fun invoke(from: Int, to: Int): ThresholdConfig = FractionalThreshold(0.3f)
}
