/*
 * Exposes the same catalog-list shimmer skeleton as a composable lambda for the study guide.
 */
package com.obdevik.catalog.fragment

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import com.obdevik.catalog.view.CatalogListShimmerSkeleton

val studyGuideShimmerSkeleton: @Composable (Brush) -> Unit = {
    CatalogListShimmerSkeleton(it)
}
