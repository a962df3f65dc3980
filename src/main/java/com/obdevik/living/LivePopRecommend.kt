package com.obdevik.living

import com.obdevik.living.view.LiveRecommendView
import kotlinx.coroutines.delay

// Hides the recommendation after 6 seconds unless another one has been shown meanwhile
private suspend fun LivePlayActivity.showLivePopRecommend(key: String, viewLiveRecommend: LiveRecommendView) {
    delay(6 * 1000L)
    if (key == liveRecommendKey) {
        // Marks this key as no longer showing before the hide animation starts.
        liveRecommendPop[key] = false
        hideViewWithAnimation(viewLiveRecommend)
    }
}
