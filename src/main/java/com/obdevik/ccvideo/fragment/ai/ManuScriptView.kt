/*
 * Renders a lecture transcript as a scrolling list of paragraphs, highlights the sentence under
 * the playback position, and keeps that sentence in view. ManuScriptView finds the active
 * paragraph from currentPosition in milliseconds. Each ParagraphItem finds its own active
 * sentence, measures that sentence's line top and reports it back through innerOffset. A change in
 * either value drives a debounced effect that calls autoScrollTo. A user drag turns auto-follow
 * off; tapping a sentence seeks to its start and turns it back on, and a floating button turns it
 * on and scrolls at once.
 */
package com.obdevik.ccvideo.fragment.ai

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obdevik.ccvideo.R
import com.obdevik.ccvideo.model.ManuscriptVO
import com.obdevik.ccvideo.model.SubtitleSentenceVO
import com.ixnotix.compose.theme.appMain

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch


/**
 * Sentence times are in seconds and currentPosition is in milliseconds. Each recomposition with a
 * new position recomputes both the paragraph index and each composed paragraph's sentence index.
 */
@Composable
fun ManuScriptView(
    //课程文稿段落
    manuScriptList: List<ManuscriptVO>,
    //当前进度
    currentPosition: Long,
    //跳转进度回调
    seekTo: (position: Long) -> Unit = {},
) {


    //正在说话的段落内的句子距离段落顶部的offset
    val innerOffset = remember { mutableStateOf(0) }
    //列表滚动状态
    val listState = rememberLazyListState()
    // This scope runs click-triggered scrolls, which suspend and so cannot run inside composition
    // or the click handler itself.
    val scope= rememberCoroutineScope()

    // ======== 正在说的段落 index ========
    //上一次命中的段落索引
    val lastValidParagraphIndex = remember { mutableStateOf(0) }
    //全文文稿正在说的那句话处在的段落index
    val currentParagraphIndex = remember(
        currentPosition,
        manuScriptList
    ) {
        // This is rebuilt whenever currentPosition or the list changes, because both are remember
        // keys.
        derivedStateOf {
            // A sentence is active when start <= position < end, in milliseconds. For example,
            // startTime 1.5 and endTime 2.0 cover 1500..1999, so position 2000 belongs to the next
            // sentence. The first paragraph holding an active sentence wins.
            val result = manuScriptList.indexOfFirst { paragraph ->
                paragraph
                    .subtitleSentenceVOList
                    .any { sentence ->
                        val start = (sentence.startTime * 1000).toLong()
                        val end = (sentence.endTime * 1000).toLong()
                        !(currentPosition >= end || start > currentPosition)
                    }
            }

            // In a gap between sentences nothing matches (-1), so the last matched paragraph is
            // kept and the list does not jump; before any match it stays 0.
            if (result >= 0) {
                lastValidParagraphIndex.value = result
                result
            } else {
                lastValidParagraphIndex.value
            }
        }
    }

    // ======== 自动跟随开关 ========
    val autoFollow = remember { mutableStateOf(true) }
    //用于区分用户滑动 vs 程序滚动
    val programmaticScroll = remember { mutableStateOf(false) }
    // 防抖状态
    val lastScrollParagraph = remember { mutableStateOf(-1) }
    // Together with lastScrollParagraph, this remembers the last target scrolled to. Both start at
    // -1, so the first real target always scrolls.
    val lastScrollOffset = remember { mutableStateOf(-1) }


    // ======== 用户是否“真正拖动”列表 ========
    //如果用户拖动列表,代表用户不想让列表自动滚动
    LaunchedEffect(listState) {
        // Only a drag start disables auto-follow. It then stays off until a sentence tap or the
        // locate button sets it back.
        listState.interactionSource.interactions.collect { interaction ->
            //判断用户是否拖动
            if (interaction is DragInteraction.Start) {
                autoFollow.value = false
            }
        }
    }


    // ======== 自动滚动（防抖） ========
    //监听currentParagraphIndex和innerOffset的变化,实现自动滚动
    LaunchedEffect(
        currentParagraphIndex.value,
        innerOffset.value
    ) {
        // While auto-follow is off, the effect still restarts on every index or offset change but
        // returns without scrolling.
        if (!autoFollow.value) return@LaunchedEffect
        if (currentParagraphIndex.value < 0) return@LaunchedEffect

        // This skips a target identical to the last one scrolled to, so a restart with unchanged
        // values causes no extra animation.
        if (
            lastScrollParagraph.value == currentParagraphIndex.value &&
            lastScrollOffset.value == innerOffset.value
        ) return@LaunchedEffect

        // The target is recorded before the suspending scroll, so a duplicate arriving
        // mid-animation is already filtered out.
        lastScrollParagraph.value = currentParagraphIndex.value
        lastScrollOffset.value = innerOffset.value

        // A new key value cancels this effect, together with any scroll still animating, and the
        // new target takes over.
        autoScrollTo(
            manuScriptList = manuScriptList,
            listState = listState,
            programmaticScroll = programmaticScroll,
            index = currentParagraphIndex.value,
            offset = innerOffset.value
        )
    }


    Box(
        contentAlignment = Alignment.TopStart,
    ) {
        //展示文稿cell的列表
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(20.dp),
            state = listState,
        ) {
            // Each paragraph computes its own active-sentence index using the same half-open
            // interval as above; the index is -1 in a paragraph that is not playing.
            itemsIndexed(manuScriptList) { paragraphIndex, paragraph ->
                val sentenceList = paragraph.subtitleSentenceVOList
                val playIndex = sentenceList.indexOfFirst { sentence ->
                    val start = (sentence.startTime * 1000).toLong()
                    val end = (sentence.endTime * 1000).toLong()

                    !(currentPosition >= end || start > currentPosition)
                }

                // On a sentence tap, the start time is converted to milliseconds for seekTo and
                // auto-follow resumes. The paragraph is scrolled to the top, then after 50 ms
                // scrolled further by whatever innerOffset holds at that moment.
                ParagraphItem(
                    sentenceList,
                    playIndex, onSentenceClick = { sentence ->
                        //seek到指定位置
                        val currentLocation = (sentence.startTime * 1000).toLong()
                        seekTo.invoke(currentLocation)
                        //恢复自动跟随
                        autoFollow.value = true
                        scope.launch {
                            //先把该段落滚动到列表顶部
                            listState.animateScrollToItem(
                                index = paragraphIndex,
                                scrollOffset = 0
                            )
                            //稍等片刻再继续滚动
                            delay(50)
                            //滚动到正在说的那句话的句子距离列表顶部的位置
                            listState.animateScrollBy(innerOffset.value.toFloat())
                        }
                    }
                ) {
                    // Only a paragraph with a playing sentence reports here. The value is a pixel
                    // distance from the top of that paragraph's text, and a change restarts the
                    // auto-scroll effect.
                    innerOffset.value = it
                }

                // The 18 dp gap sits inside the item below the text, so offset 0 of an item is the
                // top of its paragraph text.
                Spacer(modifier = Modifier.height((6 * 3).dp))

            }
        }

        //定位到当前播放的句子
        AnimatedVisibility(
            visible = !autoFollow.value,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(16.dp),
            enter = fadeIn() + scaleIn(),
            exit = fadeOut() + scaleOut(),
        ) {
            // The button shows only while auto-follow is off. Its tap scrolls directly because the
            // debounced effect would not restart if the index and offset have not changed since
            // the drag.
            Image(
                painter = painterResource(R.mipmap.ic_course_menu_script_position),
                contentDescription = null,
                modifier = Modifier
                    .size(36.dp)
                    .clickable {
                        autoFollow.value = true
                        scope.launch {
                            // 手动点击跟随时，至少同步一帧
                            autoScrollTo(
                                manuScriptList = manuScriptList,
                                listState = listState,
                                programmaticScroll = programmaticScroll,
                                index = currentParagraphIndex.value,
                                offset = innerOffset.value
                            )
                        }
                    }
            )
        }
    }
}


// ======== 程序滚动专用方法 ========
private suspend fun autoScrollTo(
    manuScriptList: List<ManuscriptVO>,
    listState: LazyListState,
    programmaticScroll: MutableState<Boolean>,
    index: Int,
    offset: Int
) {
    // Out-of-range indexes are ignored, which also covers an empty list, where the fallback index
    // 0 is still invalid.
    if (index < 0 || index >= manuScriptList.size) return

    // The flag marks the scroll as program-driven for the length of the animation and is cleared
    // once animateScrollToItem returns.
    programmaticScroll.value = true
    listState.animateScrollToItem(
        index = index,
        scrollOffset = offset
    )
    programmaticScroll.value = false
}


/**
 * 段落item
 */
@Composable
fun ParagraphItem(
    sentences: List<SubtitleSentenceVO>,
    //当前正在播放的句子在本段落内的index,-1表示不在本段落
    playingSentenceIndex: Int,
    onSentenceClick: (SubtitleSentenceVO) -> Unit,
    onPlayingSentenceOffset: (Int) -> Unit,
) {
    //文本排版结果,用于点击定位和计算句子偏移
    val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
    //按下高亮句子的index
    val pressedSentenceIndex = remember { mutableStateOf<Int?>(null) }
    //最新的点击回调
    val currentOnSentenceClick = rememberUpdatedState(onSentenceClick)

    //拼成一句话
    val annotatedText = remember(
        sentences,
        playingSentenceIndex,
        pressedSentenceIndex.value
    ) {
        // All sentences are joined with no separator, so each sentence occupies [start, length) of
        // the text and annotations map characters back to sentence indexes.
        buildAnnotatedString {
            sentences.forEachIndexed { index, sentence ->
                val start = length

                append(sentence.content)

                // The annotation item is the sentence index as a string; tap handling and the
                // offset lookup parse it back with toInt.
                addStringAnnotation(
                    tag = "sentence",
                    annotation = index.toString(),
                    start = start,
                    end = length
                )

                // The pressed colour takes precedence over the playing colour, so a just-tapped
                // playing sentence shows translucent white first.
                val color = when {
                    pressedSentenceIndex.value == index ->
                        Color(0x66FFFFFF)

                    index == playingSentenceIndex ->
                        appMain

                    else ->
                        Color.White
                }

                addStyle(
                    SpanStyle(color = color),
                    start = start,
                    end = length
                )
            }
        }
    }

    val textStyle = TextStyle(
        fontSize = 14.sp,
        lineHeight = 22.sp
    )

    Text(
        text = annotatedText,
        modifier = Modifier
            .pointerInput(sentences) {
                // Because the block is keyed on sentences, the gesture handler is rebuilt only
                // when the sentence list changes. layoutResult is read at tap time, and taps
                // before the first layout are ignored.
                detectTapGestures(onTap = { pos ->
                    val layout = layoutResult.value ?: return@detectTapGestures
                    val offset = layout.getOffsetForPosition(pos)

                    annotatedText
                        .getStringAnnotations("sentence", offset, offset)
                        .firstOrNull()
                        ?.let {
                            //点击了文稿中的哪一个句子
                            pressedSentenceIndex.value = it.item.toInt()
                            // The callback is read through rememberUpdatedState, so a handler
                            // built earlier still calls the newest onSentenceClick.
                            currentOnSentenceClick.value(sentences[it.item.toInt()])
                        }
                })
            },
        style = textStyle,
        onTextLayout = {
            layoutResult.value = it
        }
    )


    // ======== 点击高亮自动清除 ========
    LaunchedEffect(pressedSentenceIndex.value) {
        // Each tap sets the index and restarts this effect, and the highlight clears after 120 ms.
        // Setting null restarts the effect once more, which then does nothing.
        if (pressedSentenceIndex.value != null) {
            delay(120)
            pressedSentenceIndex.value = null
        }
    }


    // ======== 计算 playingSentence 在本段落内的 inner offset ========
    //LaunchedEffect 在 playingSentenceIndex 变化时，
    // 判断去计算
    LaunchedEffect(playingSentenceIndex, layoutResult.value) {
        // Paragraphs without the playing sentence report nothing, so they never overwrite
        // innerOffset.
        if (playingSentenceIndex < 0) return@LaunchedEffect
        val layout = layoutResult.value ?: return@LaunchedEffect

        // This finds the playing sentence's character range through its index annotation; the
        // offset is then the top of the line holding its first character.
        val range =
            annotatedText.getStringAnnotations(
                "sentence", 0, annotatedText.length
            ).firstOrNull { it.item.toInt() == playingSentenceIndex }
                ?: return@LaunchedEffect
        //获取offset
        val offset = layout.getLineTop(layout.getLineForOffset(range.start))
        // The line top is a Float in pixels and is truncated. This reruns whenever the index or
        // the layout changes, for example after a reflow.
        onPlayingSentenceOffset.invoke(offset.toInt())
    }

}
