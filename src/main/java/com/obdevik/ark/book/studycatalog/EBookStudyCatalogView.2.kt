package com.obdevik.ark.book.studycatalog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obdevik.ark.book.base.EBookMainModel
import com.obdevik.ark.book.base.JumpType
import com.obdevik.ark.book.event.EBookSkip
import com.obdevik.ark.book.event.EBookSkipState
import com.obdevik.ark.model.book.EBookCatalog
import com.obdevik.ark.model.book.EBookCatalogWords
import com.obdevik.ark.model.book.ServiceType
import com.obdevik.ark.model.book.Subject
import com.obdevik.ark.router.StudyARouterTurn
import com.obdevik.common.base.BaseApplication
import com.ixnotix.compose.theme.appText3

import org.greenrobot.eventbus.EventBus

private fun getJumpType(
    type: Int = ServiceType.VIDEO_EXPLANATION.code,
    level: Int,
    chapterModelId: Int,
    node: EBookCatalog,
): Pair<JumpType, Int> {
    var studyCatalogId = chapterModelId
    var jumpType = JumpType.DEFAULT
    if (type == ServiceType.EXERCISE.code) {
        // Exercises use the node's own contentId only below level 2; at level 2 and above they
        // keep the chapter id.
        studyCatalogId =
            if (level > DirectoryLevel.LEVEL_2.level) node.contentId else chapterModelId
        jumpType = JumpType.EXERCISE
    } else if (type == ServiceType.EXAM_PAPER.code) {
        jumpType = JumpType.TEST_PAPER
    } else {
        // Every non-exercise, non-exam type switches to the node's contentId from level 2 on, one
        // level earlier than exercises do.
        studyCatalogId = if (level >= DirectoryLevel.LEVEL_2.level)
            node.contentId else chapterModelId
    }

    return Pair(jumpType, studyCatalogId)
}

fun goToBook(
    bookMainModel: EBookMainModel
) {
    // Progress is saved before leaving for the book screen.
    EventBus.getDefault().post(EBookSkip(EBookSkipState.SAVE_PROGRESS.value))
    StudyARouterTurn.goToEBookMain(BaseApplication.appContext, bookMainModel)
}

fun isShowQuestionTypeStars(
    node: EBookCatalog
): Boolean {
    return kotlin.run {
        if (node.starLabel != null && node.starLabel == 0) {
            false
        } else if (node.isFiltered && node.starLabel != null && node.starLabel!! > 0) {
            true
        } else {
            false
        }
    }
}

fun getEnglishLevelId(
    path: String
): Int {
    // Empty segments are dropped, so "/12/34" gives 12; an empty or non-numeric first segment
    // gives 0.
    val parts = path.trim().split("/").filter { it.isNotEmpty() }

    return parts.getOrNull(0)?.toIntOrNull() ?: 0
}

fun getLevelId(
    path: String,
    styleTemplate: String
): Int {

    // English paths take the first segment instead, so "12/34/56" gives 12.
    if (styleTemplate == Subject.ENGLISH.displayName) {
        val parts = path.trim().split("/").filter { it.isNotEmpty() }

        return parts.getOrNull(0)?.toIntOrNull() ?: 0
    }
    val parts: List<String> = path.trim().split("/").filter { it.isNotEmpty() }

    return when {
        // Non-English paths take the second segment, e.g. "12/34/56" gives 34; a one-segment path
        // "12" gives 12.
        parts.size >= 2 -> parts[1].toIntOrNull() ?: 0
        else -> parts.getOrNull(0)?.toIntOrNull() ?: 0
    }
}

@Composable
fun EBookEnglishStudyCatalogWordView(
    modifier: Modifier = Modifier,
    eBookWordsVO: EBookCatalogWords = EBookCatalogWords(10, "\u6d4b\u8bd5", "[I'nerbl]", "test"),
    heightWordOnClick: () -> Unit = {}
) {
    val interactionSource = remember { MutableInteractionSource() }
    val lastClickTime = remember {
        mutableStateOf(0L)
    }
    val myModifier: Modifier = modifier.clickable(
        enabled = true,
        interactionSource = interactionSource,
        indication = null,
        onClick = {
            // Ignore clicks that come within 500 ms of the last accepted one
            val currentTime = System.currentTimeMillis()
            if (currentTime - 500 >= lastClickTime.value) {
                heightWordOnClick()
                lastClickTime.value = currentTime
            }
        }
    )
    Row(
        modifier = myModifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // 左：单词
        Text(
            modifier = Modifier.weight(1f),
            text = buildString {
                append(eBookWordsVO.word)
                append(" ")
                append(eBookWordsVO.phoneticSymbol)
                append(" ")
                append(eBookWordsVO.interpretation)
            },
            color = appText3,
            fontSize = 14.sp,
            textAlign = TextAlign.Left,
            overflow = TextOverflow.Ellipsis,
        )


        Text(
            text = eBookWordsVO.frequency.toString(),
            color = Color(0xFF6191F2),
            fontSize = 12.sp,
            textAlign = TextAlign.Left,
            modifier = Modifier
                .background(
                    color = Color(0xFFF5F9FF),
                    shape = RoundedCornerShape(4.dp)
                )
                .padding(start = 4.dp, end = 4.dp)
        )
    }
}
