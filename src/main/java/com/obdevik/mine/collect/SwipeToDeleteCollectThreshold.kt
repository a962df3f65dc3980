/*
 * Supplies one swipe threshold for every anchor pair, ignoring the from and to arguments.
 */
package com.obdevik.mine.collect

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.ThresholdConfig

/**
 * 收藏侧滑删除阈值：滑过 30% 即触发。
 */
@OptIn(ExperimentalMaterialApi::class)
internal object SwipeToDeleteCollectThreshold : (Int, Int) -> ThresholdConfig {
    /**
     * The fraction applies to the distance between anchors, so anchors 300px apart give 90px.
     */
    override fun invoke(from: Int, to: Int): ThresholdConfig = FractionalThreshold(0.3f)
}
