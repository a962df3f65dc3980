/*
 * Shows a user's feedback records split into an unprocessed tab and a processed tab, with each
 * record drawn as a card holding its type label, time, question text, an optional processing
 * result and an image grid. The page keeps the selected tab as local state, filters the list
 * passed in by that tab, and either lists the matching records or shows an empty placeholder. Each
 * card parses its images field as a JSON array of URLs and lays them out four to a row. Tapping an
 * image opens a full preview of all that card's images through PictureUtils, starting at the
 * tapped one.
 */
package com.obdevik.mine.feedback

import android.app.Activity
import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.obdevik.common.utils.PictureUtils
import com.obdevik.iqh_mine_module.R
import com.obdevik.mine.model.HelpFeedbackHistory
import com.ixnotix.compose.theme.appBgF4F5F6
import com.ixnotix.compose.theme.appMain
import com.ixnotix.compose.theme.appText3
import com.ixnotix.compose.view.Title
import com.luck.picture.lib.entity.LocalMedia
import org.json.JSONArray

/**
 * 反馈历史页面
 *
 * 页面分为“未处理 / 已处理”两个 Tab，按 `status` 字段筛选：
 * - status = 0：未处理。
 * - status != 0：已处理，有处理结果（result）时一并展示。
 */
@Composable
fun HelpFeedbackHistoryPage(
    histories: List<HelpFeedbackHistory>,
    initialSelectedTab: Int = 0,
    onBackClick: () -> Unit
) {
    // Keyed on initialSelectedTab, so a new value from the caller resets the tab; coerceIn clamps
    // out-of-range values, e.g. 5 becomes 1 and -1 becomes 0.
    var selectedTab by remember(initialSelectedTab) { mutableIntStateOf(initialSelectedTab.coerceIn(0, 1)) }
    // Not remembered, so the filter reruns on every recomposition, and a new histories list or a
    // tab switch shows up at once.
    val displayedHistories = histories.filter {
        if (selectedTab == 0) {
            it.status == 0
        } else {
            it.status != 0
        }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        Title(
            title = "反馈历史",
            onBack = onBackClick
        )

        FeedbackStatusTabs(
            selectedTab = selectedTab,
            onTabSelected = { selectedTab = it }
        )

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(appBgF4F5F6)
        ) {
            // Also reached when records exist but none match the tab, e.g. every record has status
            // 0 while the processed tab is selected.
            if (displayedHistories.isEmpty()) {
                HelpFeedbackHistoryEmpty(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = 200.dp)
                )
            } else {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    items(displayedHistories) { history ->
                        HelpFeedbackHistoryItem(history)
                    }
                }
            }
        }
    }
}

/**
 * Draws the two tabs with a thin divider between them and reports clicks by index (0 or 1); the
 * caller owns the selection.
 */
@Composable
private fun FeedbackStatusTabs(selectedTab: Int, onTabSelected: (Int) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White),
        verticalAlignment = Alignment.CenterVertically
    ) {
        listOf("未处理", "已处理").forEachIndexed { index, title ->
            val interactionSource = remember { MutableInteractionSource() }
            // Remembered inside the loop, so each tab keeps its own last-click time and a quick
            // switch from one tab to the other is not throttled.
            var lastClickTime by remember { mutableStateOf(0L) }
            Column(
                modifier = Modifier
                    .weight(1f)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        enabled = true,
                        onClick = {
                            // 500ms 内的重复点击忽略
                            val now = System.currentTimeMillis()
                            if (now - lastClickTime >= 500L) {
                                // Clicking the already selected tab still calls back with the same
                                // index, which leaves the state unchanged.
                                onTabSelected(index)
                                lastClickTime = now
                            }
                        }
                    ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = title,
                    modifier = Modifier.padding(top = 13.dp, bottom = 12.dp),
                    color = if (selectedTab == index) appMain else appText3,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
                // The underline is drawn transparent rather than left out, so both tabs keep the
                // same height and the text does not shift when the selection changes.
                Box(
                    modifier = Modifier
                        .size(width = 32.dp, height = 3.dp)
                        .background(
                            if (selectedTab == index) appMain else Color.Transparent,
                            RoundedCornerShape(topStart = 2.dp, topEnd = 2.dp)
                        )
                )
            }

            // Only index 0 adds the divider, placing it between the two tabs rather than after the
            // last one.
            if (index == 0) {
                Box(
                    modifier = Modifier
                        .width(1.dp)
                        .height(14.dp)
                        .background(Color(0xFFE1E1E1))
                )
            }
        }
    }
}

@Composable
private fun HelpFeedbackHistoryItem(history: HelpFeedbackHistory) {
    val context = LocalContext.current
    // Null when the context is not an Activity, for example a wrapped context; image clicks are
    // then disabled because the preview needs an Activity.
    val activity = context as? Activity
    // A null images field becomes an empty string, which the parser turns into an empty list, so
    // the image grid is skipped.
    val imageList = parseFeedbackImages(history.images.orEmpty())

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White)
            .padding(20.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(id = R.mipmap.ic_feedback_history_result),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp)
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = feedbackTypeName(history.type),
                    color = appText3,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
            }
            Text(
                text = history.createTime ?: "",
                color = Color(0xFF787878),
                fontSize = 14.sp
            )
        }

        Text(
            text = history.question ?: "",
            modifier = Modifier.padding(top = 16.dp),
            color = appText3,
            fontSize = 14.sp
        )

        // A result made only of spaces passes these checks, and ifBlank then shows the
        // no-explanation placeholder text instead of an empty line.
        if (history.status != 0 && !history.result.isNullOrEmpty() && !TextUtils.isEmpty(history.result)) {
            // status != 0 且 result 有内容时说明已处理完成，展示处理结果；
            // 未处理（status = 0）页面不渲染处理结果。
            val result = history.result.orEmpty()
            Text(
                text = "处理结果：${result.ifBlank { "暂无处理说明" }}",
                modifier = Modifier.padding(top = 12.dp),
                color = appMain,
                fontSize = 14.sp
            )
        }

        if (imageList.isNotEmpty()) {
            Column(
                modifier = Modifier.padding(top = 16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Six images, for example, give one row of 4 and one row of 2.
                val imageRows = imageList.chunked(4)
                imageRows.forEach { rowImages ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        rowImages.forEach { url ->
                            AsyncImage(
                                model = url,
                                contentDescription = null,
                                modifier = Modifier
                                    .weight(1f)
                                    .aspectRatio(1f)
                                    .clip(RoundedCornerShape(8.dp))
                                    .clickable(
                                        enabled = activity != null,
                                        onClick = {
                                            activity?.let {
                                                // Starts the preview at indexOf(url), which is the
                                                // first match, so with duplicate URLs tapping a
                                                // later copy opens at the earlier one. Every URL is
                                                // wrapped as a LocalMedia so the preview can page
                                                // through all of the card's images.
                                                PictureUtils.picturePreviewLocalMedia(
                                                    it,
                                                    imageList.indexOf(url),
                                                    imageList.map(::toLocalMedia)
                                                )
                                            }
                                        }
                                    ),
                                placeholder = painterResource(id = R.mipmap.iqh_placeholder_200x200),
                                error = painterResource(id = R.mipmap.iqh_placeholder_200x200),
                                contentScale = ContentScale.Crop
                            )
                        }
                        // Fills a short row with weighted spacers, so a row of 2 keeps each image
                        // at a quarter of the width, the same as in a full row.
                        repeat(4 - rowImages.size) {
                            Spacer(modifier = Modifier.weight(1f))
                        }
                    }
                }
            }
        }
    }
}

/**
 * Placeholder image and text; the caller positions it through the modifier.
 */
@Composable
private fun HelpFeedbackHistoryEmpty(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.mipmap.ic_help_feed_back_empty),
            contentDescription = null,
            modifier = Modifier.size(160.dp)
        )
        Text(
            text = "暂无反馈哦～",
            modifier = Modifier.padding(top = 25.dp),
            color = Color(0xFF787878),
            fontSize = 16.sp
        )
    }
}

/**
 * Any type other than 2 to 5, including 1 as in the preview, falls back to the default label.
 */
private fun feedbackTypeName(type: Int): String = when (type) {
    2 -> "功能反馈"
    3 -> "课程列表"
    4 -> "链接"
    5 -> "课程"
    else -> "课程反馈"
}

/**
 * A value that does not start with a bracket once trimmed, such as an empty string or a bare URL,
 * yields an empty list; malformed JSON throws inside runCatching and also yields an empty list.
 * Blank entries are dropped.
 */
private fun parseFeedbackImages(value: String): List<String> = runCatching {
    // Trimming is used only for this check; JSONArray is given the untrimmed string.
    if (!value.trim().startsWith("[")) {
        emptyList()
    } else {
        val array = JSONArray(value)
        (0 until array.length()).map { array.optString(it) }.filter { it.isNotBlank() }
    }
}.getOrDefault(emptyList())

/**
 * Sets only the path, which is all the preview call here is given.
 */
private fun toLocalMedia(path: String): LocalMedia {
    return LocalMedia().apply { this.path = path }
}

@Preview
@Composable
private fun HelpFeedbackHistoryPagePreview() {
    // Opens on the processed tab with one status 1 record, so the card appears; the record has no
    // images and no result, so neither the grid nor the result line is drawn.
    HelpFeedbackHistoryPage(
        histories = listOf(
            HelpFeedbackHistory(
                question = "课程视频播放时偶尔会卡顿，希望可以优化。",
                createTime = "2026-08-12 10:30",
                status = 1,
                nickName = "自动化正式回归-处理修改-1120260818-585",
                type = 1,
            ),
        ),
        initialSelectedTab = 1,
        onBackClick = {}
    )
}
