package com.obdevik.ark.book.studycatalog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obdevik.ark.model.book.ChapterContent
import com.ixnotix.compose.theme.appText9

// 段落视图
@Composable
internal fun paragraphsView(
    styleTemplate: String = "",
    contentMark: ChapterContent = ChapterContent("段落内容"),
    paragraphsOnClick: () -> Unit = {}
) {

    // With indication set to null, clicks show no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // Starting at 0 lets the first click always pass. The timestamp lives only while this item
    // stays in composition.
    var lastClickTime by remember { mutableStateOf(0L) }
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 22.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = true,
                onClick = {
                    // 500ms 内的重复点击被忽略
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - 500 >= lastClickTime) {
                        paragraphsOnClick()
                        // Only accepted clicks reset the window, so taps every 300 ms fire at 0,
                        // 600, 1200 ms rather than being suppressed forever.
                        lastClickTime = currentTime
                    }
                },
            ),
    ) {
        Text(
            modifier = Modifier
                .padding(top = 12.dp),
            text = contentMark.content,
            textAlign = TextAlign.Left,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            fontSize = 14.sp,
            color = appText9,
        )
        // 显示题型信息
        if (contentMark.starLabel > 0) {
            // A zero or negative starLabel hides the type and star row entirely.
            QuestionTypeStars(contentMark.questionTypeLabel, contentMark.starLabel,styleTemplate)
        }
    }
}

/**
 * 根据题型范围字符串获取题型标签
 * @param typeString 题型字符串，如 "1" 表示选择题, "2" 表示分析题, "1,2" 表示选择和分析
 * @return 题型标签字符串，如 "选择" 或 "分析" 或 "选择,分析"
 */
internal fun getQuestionTypeLabel(typeString: String): String {
    val typeMap = mapOf(
        "1" to "选择",
        "2" to "分析"
    )
    
    // Unknown codes are dropped rather than failing, so "1, 3,2" gives "选择,分析", and an empty or
    // all-unknown string gives an empty label.
    return typeString
        .split(",")
        .mapNotNull { typeMap[it.trim()] }
        .joinToString(",")
}
