/*
 * Exposes the shared catalog-list shimmer skeleton as a composable lambda for the play page.
 */
package com.obdevik.catalog.fragment

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import com.obdevik.catalog.view.CatalogListShimmerSkeleton

val playPageShimmerSkeleton: @Composable (Brush) -> Unit = {
    CatalogListShimmerSkeleton(it)
}
