/*
 * Supplies the swipe threshold configuration, ignoring both input values and always returning a
 * fractional threshold of 0.3, which is 30 percent of the distance.
 */
package com.obdevik.ark.course.list

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.ThresholdConfig

@OptIn(ExperimentalMaterialApi::class)
internal object FractionalSwipeThreshold : (Int, Int) -> ThresholdConfig {
    override fun invoke(first: Int, second: Int): ThresholdConfig = FractionalThreshold(0.3f)
}
