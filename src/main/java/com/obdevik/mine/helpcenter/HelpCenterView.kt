/*
 * Builds the AI help-centre screen: a LazyColumn with the welcome card and one row per message,
 * over an input row. Three effects share the list state. User scrolls set shouldAutoScrollToBottom
 * from isScrolledToBottom, the first visible position feeds ScrollBottomFlow and
 * AutoScrollCollector, and message or typewriter changes jump to the last item while following is
 * on. isProgrammaticScroll brackets that jump so the jump itself doesn't switch following off.
 * Answers are typed out two characters at a time and drawn from markdown tokens.
 */
package com.obdevik.mine.helpcenter

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.obdevik.mine.helpcenter.model.ChatMessage
import com.obdevik.mine.helpcenter.model.MarkdownToken
import com.obdevik.mine.model.AppConfigModel
import kotlinx.coroutines.delay
import java.util.Calendar

private val HelpCenterBackground = Color(0xFFF5F6F8)
private val HelpCenterPrimary = Color(0xFF2F6BFF)

/**
 * The AI help centre: a welcome card with the app's guide and common questions, the chat, and the
 * input bar (send, or stop while an answer streams in). The list follows the newest answer while
 * the user stays at its bottom; scrolling up stops the following until the bottom is reached again.
 */
@Composable
fun HelpCenterContent(
    aiAppCode: AppConfigModel?,
    messages: List<ChatMessage>,
    questions: List<String>,
    inputContent: String,
    isRequesting: Boolean,
    onSendQuestion: (String) -> Unit = HelpCenterSendQuestionNoOp,
    onRefreshQuestions: () -> Unit = HelpCenterRefreshQuestionsNoOp,
    onInputContentChanged: (String) -> Unit = HelpCenterInputContentChangedNoOp,
    onSend: () -> Unit = HelpCenterSendNoOp,
    onStop: () -> Unit = HelpCenterStopNoOp
) {
    val scrollState = rememberLazyListState()
    // Starts true, so the list follows new messages until the user scrolls away from the bottom.
    val shouldAutoScrollToBottom = remember { mutableStateOf(true) }
    // True only while the follow jump runs; the stop collector leaves following alone while it is
    // set.
    val isProgrammaticScroll = remember { mutableStateOf(false) }
    // Bumped by each typewriter tick; as a key of the follow effect it makes the list follow an
    // answer that grows without a new message.
    val typewriterScrollSignal = remember { mutableIntStateOf(0) }

    // The in-progress flag is wrapped by ScrollStoppedFlow, and each value it emits makes the
    // collector read the real position again.
    LaunchedEffect(scrollState) {
        ScrollStoppedFlow(
            snapshotFlow(HelpCenterScrollInProgress(scrollState))
        ).collect(HelpCenterScrollStopCollector(scrollState, isProgrammaticScroll, shouldAutoScrollToBottom))
    }
    // Emits on any first-item index or offset change, even within one item, such as (3, 0) to (3,
    // 40); AutoScrollCollector holds shouldAutoScrollToBottom.
    LaunchedEffect(scrollState) {
        ScrollBottomFlow(snapshotFlow(HelpCenterFirstVisibleItemPosition(scrollState)), scrollState)
            .collect(AutoScrollCollector(shouldAutoScrollToBottom))
    }
    // Restarts when a message is added, the last message's content changes as an answer streams
    // in, or a typewriter tick arrives.
    LaunchedEffect(messages.size, messages.lastOrNull()?.content, typewriterScrollSignal.intValue) {
        // The count includes the welcome card, so with no messages last is 0 and the jump targets
        // the card.
        val last = scrollState.layoutInfo.totalItemsCount - 1
        if (shouldAutoScrollToBottom.value && last >= 0) {
            // Raised before the suspending jump and lowered after it, so scroll changes caused by
            // the jump leave following as it was.
            isProgrammaticScroll.value = true
            // A huge offset past the item's top lets the list stop at its end, so the bottom of a
            // tall, growing answer is shown.
            scrollState.scrollToItem(last, Int.MAX_VALUE / 2)
            isProgrammaticScroll.value = false
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(HelpCenterBackground)
    ) {
        LazyColumn(
            state = scrollState,
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            item {
                // The welcome card is the first item, so message index i sits at list index i + 1.
                with(HelpCenterWelcomeCardItem(aiAppCode, questions, onSendQuestion, onRefreshQuestions)) {
                    invoke()
                }
            }
            // Keys come from message ids, so a row keeps its remembered state when messages are
            // added; content types split rows into user and ai.
            items(
                count = messages.size,
                key = HelpCenterMessageKeyAtIndex({ HelpCenterMessageIdKey(it as ChatMessage) ?: it }, messages),
                contentType = HelpCenterMessageContentTypeAtIndex({ if ((it as ChatMessage).isUser) "user" else "ai" }, messages)
            ) { index ->
                with(HelpCenterChatMessageItem(messages, aiAppCode, typewriterScrollSignal)) {
                    invoke(index)
                }
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            OutlinedTextField(
                value = inputContent,
                onValueChange = onInputContentChanged,
                placeholder = { Text("请输入您的问题", fontSize = 14.sp) },
                modifier = Modifier
                    .weight(1f)
                    .heightIn(min = 48.dp),
                maxLines = 4
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The button uses the accent colour while a request runs or the input holds non-blank
            // text, and a pale colour otherwise; a tap goes to onStop while requesting and to
            // onSend otherwise.
            Text(
                text = if (isRequesting) "停止" else "发送",
                color = Color.White,
                fontSize = 14.sp,
                modifier = Modifier
                    .clip(RoundedCornerShape(18.dp))
                    .background(if (isRequesting || inputContent.isNotBlank()) HelpCenterPrimary else Color(0xFFB8C8F5))
                    .clickable(onClick = if (isRequesting) onStop else onSend)
                    .padding(horizontal = 16.dp, vertical = 8.dp)
            )
        }
    }
}

/**
 * True once the last item of the list is shown down to its bottom edge (or the list is empty).
 */
fun isScrolledToBottom(scrollState: LazyListState): Boolean {
    val info = scrollState.layoutInfo
    // With no visible items the list counts as at the bottom, so an empty list, or one not yet
    // laid out, keeps following.
    val last = info.visibleItemsInfo.lastOrNull() ?: return true
    // The last item must be visible and end within 2 px of the viewport's end; offset 900, size
    // 120 and viewport end 1019 give 1020 <= 1021, which is true.
    return last.index == info.totalItemsCount - 1 && last.offset + last.size <= info.viewportEndOffset + 2
}

/**
 * The welcome card: the app's avatar and the guide of the time of day, then the common questions
 * (a tap sends one) and "换一换" to draw others.
 */
@Composable
fun HelpCenterWelcomeCard(
    appConfigModel: AppConfigModel?,
    commonQuestions: List<String>,
    onQuestionClick: (String) -> Unit,
    onRefreshQuestions: () -> Unit
) {
    // Read from the device clock on each recomposition, so the greeting changes at 12:00 or 18:00
    // only when the card recomposes.
    val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
    // Morning before 12, afternoon from 12 to 17, evening from 18 on; hour 14 picks the afternoon
    // pair. A null config gives empty strings, which fall back below.
    val (title, content) = when {
        appConfigModel == null -> "" to ""
        hour < 12 -> appConfigModel.guideTitleMorning to appConfigModel.guideContentMorning
        hour < 18 -> appConfigModel.guideTitleAfternoon to appConfigModel.guideContentAfternoon
        else -> appConfigModel.guideTitleEvening to appConfigModel.guideContentEvening
    }
    Column(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, top = 16.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
            .padding(16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            HelpCenterAvatar(appConfigModel)
            Spacer(modifier = Modifier.width(10.dp))
            // An empty time-of-day title falls back to guideTitle, then to the fixed greeting.
            Text(
                text = title.ifEmpty { appConfigModel?.guideTitle.orEmpty().ifEmpty { "你好，有什么可以帮你？" } },
                color = Color(0xFF111111),
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold
            )
        }
        // The text falls back to guideText in the same way; if both are empty, no guide line is
        // drawn.
        val guide = content.ifEmpty { appConfigModel?.guideText.orEmpty() }
        if (guide.isNotEmpty()) {
            Text(text = guide, color = Color(0xFF666666), fontSize = 14.sp, modifier = Modifier.padding(top = 8.dp))
        }
        Row(modifier = Modifier.padding(top = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(text = "常见问题", color = Color(0xFF111111), fontSize = 15.sp, modifier = Modifier.weight(1f))
            Text(
                text = "换一换",
                color = HelpCenterPrimary,
                fontSize = 13.sp,
                modifier = Modifier.clickable(onClick = onRefreshQuestions)
            )
        }
        commonQuestions.forEach { question ->
            Text(
                text = question,
                color = Color(0xFF333333),
                fontSize = 14.sp,
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .background(HelpCenterBackground)
                    .clickable { onQuestionClick(question) }
                    .padding(horizontal = 12.dp, vertical = 10.dp)
            )
        }
    }
}

/**
 * One chat bubble: the user's question on the right, the answer on the left as markdown, typed out
 * a few characters at a time until [ChatMessage.typewriterDone]; each step calls
 * [onTypewriterProgress] so the list can follow it.
 */
@Composable
fun HelpCenterChatBubble(
    message: ChatMessage,
    appConfigModel: AppConfigModel?,
    onTypewriterProgress: () -> Unit = HelpCenterTypewriterProgressNoOp
) {
    // User messages are drawn whole with no typewriter, in the config's msgFontColor and
    // msgBgColor when those parse.
    if (message.isUser) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.End
        ) {
            Text(
                text = message.content,
                color = parseColor(appConfigModel?.msgFontColor, Color.White),
                fontSize = 15.sp,
                modifier = Modifier
                    .widthIn(max = 280.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(parseColor(appConfigModel?.msgBgColor, HelpCenterPrimary))
                    .padding(12.dp)
            )
        }
        return
    }
    // Progress is remembered per message id, so it survives recomposition and starts again only
    // for a new id.
    val visibleIndex = remember(message.id) { TypewriterVisibleIndex() }
    if (!message.typewriterDone) {
        // Also keyed on the content length, so when a streamed answer grows the loop restarts and
        // carries on from the index already reached.
        LaunchedEffect(message.id, message.content.length) {
            while (visibleIndex.intValue < message.content.length) {
                delay(30)
                // Two characters per 30 ms tick, clamped to the length; a 5-character answer shows
                // 2, 4, then 5 characters over three ticks.
                visibleIndex.intValue = minOf(message.content.length, visibleIndex.intValue + 2)
                onTypewriterProgress()
            }
        }
    }
    // A finished message shows all of its content, whatever index the typewriter had reached.
    val shown = if (message.typewriterDone) message.content else message.content.take(visibleIndex.intValue)
    Row(modifier = Modifier.padding(horizontal = 16.dp)) {
        // The avatar is hidden only when showAvatar is 0; a null config still shows it.
        if (appConfigModel?.showAvatar != 0) {
            HelpCenterAvatar(appConfigModel)
            Spacer(modifier = Modifier.width(8.dp))
        }
        Box(
            modifier = Modifier
                .widthIn(max = 300.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(Color.White)
                .padding(12.dp)
        ) {
            HelpCenterAIMarkdownText(shown, HelpCenterOpenLinkInBrowser)
        }
    }
}

/**
 * Shown in place of the answer while nothing of it has arrived yet.
 */
@Composable
fun HelpCenterThinkingBubble(appConfigModel: AppConfigModel?) {
    Row(modifier = Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        HelpCenterAvatar(appConfigModel)
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = "思考中…",
            color = Color(0xFF999999),
            fontSize = 15.sp,
            modifier = Modifier
                .clip(RoundedCornerShape(12.dp))
                .background(Color.White)
                .padding(12.dp)
        )
    }
}

/**
 * The answer's markdown: headings, code blocks and images on their own, runs of text, bold and
 * links in one paragraph; a tap on a link hands its url to [onLinkClick].
 */
@Composable
fun HelpCenterAIMarkdownText(content: String, onLinkClick: (String) -> Unit = { HelpCenterLinkClickNoOp() }) {
    // Parsed again only when the content changes, which happens on each typewriter step of an
    // answer being typed out.
    val tokens = remember(content) { MarkdownTokenParser.parse(content) }
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        // Consecutive inline tokens gather into one list, which is flushed as a paragraph when a
        // block token comes; Text, Bold, Heading, Link gives [Text, Bold], Heading, [Link].
        var inline = mutableListOf<MarkdownToken>()
        val blocks = mutableListOf<Any>()
        tokens.forEach { token ->
            if (token.isInline()) inline.add(token) else {
                if (inline.isNotEmpty()) blocks.add(inline).also { inline = mutableListOf() }
                blocks.add(token)
            }
        }
        if (inline.isNotEmpty()) blocks.add(inline)
        // Heading size is 20 - 2 × level, with the level held to 1..4, so level 1 is 18 sp and
        // level 4 or deeper is 12 sp.
        blocks.forEach { block ->
            when (block) {
                is MarkdownToken.Heading -> Text(
                    text = block.text,
                    color = Color(0xFF111111),
                    fontSize = (20 - 2 * block.level.coerceIn(1, 4)).sp,
                    fontWeight = FontWeight.Bold
                )
                is MarkdownToken.CodeBlock -> Text(
                    text = block.code,
                    fontFamily = FontFamily.Monospace,
                    fontSize = 13.sp,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color(0xFFF2F3F5))
                        .padding(8.dp)
                )
                is MarkdownToken.Image -> AsyncImage(model = block.url, contentDescription = null, modifier = Modifier.fillMaxWidth())
                is List<*> -> {
                    // Non-token items are dropped. A tap looks up the url annotation at the tapped
                    // offset, so a tap on plain text does nothing.
                    val text = inlineText(block.filterIsInstance<MarkdownToken>())
                    ClickableText(
                        text = text,
                        style = androidx.compose.ui.text.TextStyle(color = Color(0xFF333333), fontSize = 15.sp)
                    ) { offset ->
                        text.getStringAnnotations("url", offset, offset).firstOrNull()?.let { onLinkClick(it.item) }
                    }
                }
            }
        }
    }
}

private fun inlineText(tokens: List<MarkdownToken>): AnnotatedString = buildAnnotatedString {
    tokens.forEach { token ->
        when (token) {
            is MarkdownToken.Text -> append(token.content)
            is MarkdownToken.Bold -> withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(token.text) }
            is MarkdownToken.Link -> {
                // Each url is pushed as an annotation before the link text and popped after it, so
                // the annotation covers exactly the link's characters.
                pushStringAnnotation("url", token.url)
                withStyle(SpanStyle(color = HelpCenterPrimary, textDecoration = TextDecoration.Underline)) { append(token.text) }
                pop()
            }
            else -> Unit
        }
    }
}

@Composable
private fun HelpCenterAvatar(appConfigModel: AppConfigModel?) {
    // A null or empty appAvatar gives a null model, so only the tinted circle is drawn.
    AsyncImage(
        model = appConfigModel?.appAvatar?.ifEmpty { null },
        contentDescription = appConfigModel?.appNickname,
        modifier = Modifier
            .size(32.dp)
            .clip(CircleShape)
            .background(Color(0xFFDDE6FF))
    )
}

/**
 * A null or unparseable colour string makes parseColor throw, and runCatching returns the default
 * instead.
 */
private fun parseColor(value: String?, default: Color): Color =
    runCatching { Color(android.graphics.Color.parseColor(value)) }.getOrDefault(default)
