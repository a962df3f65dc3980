/*
 * Builds a flat list of course display nodes from a bundled JSON asset and renders such a list as
 * an animated, keyed lazy column in Compose. The mock path reads the asset text, parses it with
 * Gson into a CatalogRoot, and runs its course nodes through ResourceUtils.flattenCourseNodes and
 * then ResourceUtils.calculateResourceLines. CatalogContentComponent takes a ready list plus
 * callbacks, scrolls to a requested index, and draws each row by node type. Clicks in rows are
 * forwarded up with the row's item or node id rather than handled here.
 */
package com.obdevik.catalog.component

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp

import com.google.gson.Gson
import com.obdevik.common.base.BaseApplication
import com.obdevik.catalog.enums.NodeType
import com.obdevik.catalog.model.CatalogRoot
import com.obdevik.catalog.model.CatalogUiState
import com.obdevik.catalog.model.CourseNodeDisplay
import com.obdevik.catalog.utils.ResourceUtils
import com.obdevik.catalog.view.CatalogContentView
import com.obdevik.catalog.view.CatalogView
import com.obdevik.catalog.viewmodel.CatalogBaseViewModel

import java.io.IOException

/**
 * Any IOException from opening or reading the asset propagates out of this call.
 */
@Throws(IOException::class)
fun mockCourseNodeDisplayList(): List<CourseNodeDisplay> = readJsonFromAssets().let {
    Gson().fromJson(it, CatalogRoot::class.java)
}.let { rootNode ->
    ArrayList<CourseNodeDisplay>().apply {
        // The flattened nodes are added first so that calculateResourceLines, which gets this same
        // mutable list, sees every entry.
        addAll(ResourceUtils.flattenCourseNodes(rootNode.courseNodes))
        ResourceUtils.calculateResourceLines(this)
    }
}

/**
 * Returns the whole asset as one string; failures surface as IOException to the caller.
 */
@Throws(IOException::class)
fun readJsonFromAssets(): String {
    val context = BaseApplication.getAppContext() // 获取 ApplicationContext
    val inputStream = context.assets.open("test.json") // 打开 assets 中的文件
    // use closes the reader even when readText throws.
    return inputStream.bufferedReader().use { it.readText() } // 读取文件内容并返回
}

/**
 * The list is shown as given; this composable never reorders or filters it.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CatalogContentComponent(
    list: List<CourseNodeDisplay> = mutableListOf<CourseNodeDisplay>(),
    model: CatalogBaseViewModel = CatalogBaseViewModel(),
    catalogToggle: (Int) -> Unit = {},
    onItemClick: (CourseNodeDisplay) -> Unit = {},
    onPreparationExercisesClick: (Int, CourseNodeDisplay) -> Unit = { _, _ -> },
    onSelectClick: (CourseNodeDisplay) -> Unit = {},
    scrollToIndex: Int = 0,
    state: CatalogUiState = CatalogUiState()
) {
    // define any state Rn
    val placementAnimationAlpha by animateFloatAsState(
        targetValue = 1f,
        animationSpec = tween(100),
        label = "alpha"
    )
    // Remembered across recompositions, so scroll position survives list updates.
    val listState = rememberLazyListState()

    // Runs again only when scrollToIndex changes; an index outside the list, such as 7 for a
    // five-item list, does nothing.
    LaunchedEffect(key1 = scrollToIndex) {
        if (scrollToIndex in list.indices) {
            // Skips the animation when the target row is already the first visible one.
            if (listState.firstVisibleItemIndex != scrollToIndex) {
                listState.animateScrollToItem(scrollToIndex)
            }
        }
    }


    // ui composable component
    LazyColumn(
        state = listState,
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(
                vertical = 0.dp,
                horizontal = 20.dp,
            )
            .nestedScroll(rememberNestedScrollInteropConnection())
            ,
    ) {
        // Keys come from node.id, so ids must be unique within the list; the stable keys also let
        // animateItemPlacement animate rows that move when the list changes.
        itemsIndexed(list, key = { index, item ->
            item.node.id
        }) { index, item: CourseNodeDisplay ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .graphicsLayer {
                        alpha = placementAnimationAlpha
                    }
                    .animateItemPlacement(
                        spring(stiffness = 400f)
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // Node types other than CATALOG and CONTENT render an empty box.
                when (item.nodeType) {
                    NodeType.CATALOG -> {
                        CatalogView(item, {
                            // The toggle reports only the node id, not the item.
                            catalogToggle(item.node.id)
                        }, {
                            onSelectClick(item)
                        }, state)
                    }

                    NodeType.CONTENT -> {
                        // Per-node user data is looked up by node id in the view model's
                        // nodeUserDataStore.
                        CatalogContentView(item, model.nodeUserDataStore.get(item.node.id), {
                            onItemClick(item)
                        }, {
                            // Passes the Int reported by the view together with the row's item.
                            onPreparationExercisesClick(it, item)
                        }, {
                            onSelectClick(item)
                        }, state)
                    }

                    else -> {}
                }
            }

        }
    }
}
