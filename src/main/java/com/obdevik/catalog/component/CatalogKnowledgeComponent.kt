/*
 * Shows a list of knowledge roots in a lazy column over the app background and scrolls to a
 * requested index. Each row is drawn by CatalogKnowledgeView, gets an alpha from the animated
 * value and animates its placement when items move. Video taps are passed to onClickVideo only
 * when that video's isPlay flag is false.
 */
package com.obdevik.catalog.component

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import com.alibaba.fastjson.JSONObject
import com.obdevik.catalog.model.KnowledgeRoot
import com.obdevik.catalog.model.KnowledgeVideo
import com.obdevik.catalog.view.CatalogKnowledgeView
import com.ixnotix.compose.theme.appMainBackGround

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CatalogKnowledgeComponent(
    displayList: MutableList<KnowledgeRoot> = ArrayList(),
    onClickVideo: (KnowledgeVideo) -> Unit = {},
    scrollToIndex: Int = 0
) {
    // Read only inside graphicsLayer below, so a change in alpha is applied at draw time without
    // rebuilding the rows.
    val alpha by animateFloatAsState(
        targetValue = 1f,
        animationSpec = tween(
            durationMillis = 100,
        ),
        label = "alpha"
    )

    val listState: LazyListState = rememberLazyListState()

    // 滚动到指定索引
    LaunchedEffect(scrollToIndex) {
        // The effect restarts only when scrollToIndex changes. With 3 items, an index of 5 or -1
        // is ignored and is not retried if the list grows later.
        if (scrollToIndex >= 0 && scrollToIndex < displayList.size) {
            listState.animateScrollToItem(scrollToIndex)
        }
    }

    LazyColumn(
        state = listState,
        modifier = Modifier
            .fillMaxSize()
            .background(color = appMainBackGround)
            .nestedScroll(rememberNestedScrollInteropConnection()),
    ) {
        // Each key is the item's JSON text, so keys must be unique. Two items that serialize the
        // same collide, and an item whose content changes gets a new key, so it is treated as a
        // new row rather than moved.
        itemsIndexed(
            key = { _, item ->
                JSONObject.toJSONString(item)
            },
            items = displayList
        ) { _, it ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .graphicsLayer { this.alpha = alpha }
                    .animateItemPlacement(animationSpec = spring(stiffness = Spring.StiffnessMediumLow)),
                contentAlignment = Alignment.TopStart
            ) {
                CatalogKnowledgeView(
                    root = it,
                    onClickVideo = {
                        if (!it.isPlay.value)
                            onClickVideo(it)
                    }
                )
            }
        }
    }
}
