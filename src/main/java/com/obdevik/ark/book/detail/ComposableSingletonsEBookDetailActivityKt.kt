/*
 * Holds one composable lambda that draws BookDetailShimmerSkeleton with the Brush it is passed.
 */
package com.obdevik.ark.book.detail

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush

val shimmerSkeletonLambda = @Composable { it: Brush ->
    BookDetailShimmerSkeleton(it)
}
