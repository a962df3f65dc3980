/*
 * Shows collected vocabulary words as horizontally snapping full-width cards, driven by the view
 * model's word list, selected index and more-data flag, all observed as Compose state. The page
 * scrolls first to the selected card, asks the model for more words as paging nears the end of the
 * list, and pops back to the list route once the list is empty. Each card scrolls vertically and
 * shows the word, its phonetic row with an optional sound icon, its interpretations, grouped
 * sections drawn by the item composable, and a removal button. Sound and back taps are throttled
 * to one per 500 ms through remembered timestamps, and every model call names a word by its list
 * positions.
 */
package com.obdevik.ark.book.english.word.view

import android.text.TextUtils
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import coil.compose.AsyncImage
import coil.decode.GifDecoder
import coil.request.ImageRequest
import com.obdevik.ark.R
import com.obdevik.ark.book.english.word.EBookEnglishWordViewModel
import com.obdevik.ark.book.english.word.model.NewWordBook
import com.obdevik.ark.book.english.word.model.ShowWordList
import com.ixnotix.compose.theme.appBgECECEC
import com.ixnotix.compose.theme.appBgECECF0
import com.ixnotix.compose.theme.appMain
import com.ixnotix.compose.theme.appMainBackGround
import com.ixnotix.compose.theme.appText3
import com.ixnotix.compose.theme.appText9
import com.qh.tool.log.QHLog
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * 单词收藏详情
 */
@Composable
fun NewWordDetailPage(controller: NavController? = null, model: EBookEnglishWordViewModel = EBookEnglishWordViewModel()) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(appMainBackGround)
    ) {
        //标题栏
        val backInteractionSource = remember { MutableInteractionSource() }
        // Starts at 0, so the first tap always passes the 500 ms check for any real clock time.
        var backLastClickTime by remember { mutableStateOf(0L) }
        Image(
            painter = painterResource(R.mipmap.ic_title_bar_black_back),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 17.dp, top = 20.dp, bottom = 20.dp)
                .size(25.dp)
                .clickable(interactionSource = backInteractionSource, indication = null, enabled = true) {
                    // Throttle example: after an accepted tap at 1000 ms, a tap at 1300 gives 800
                    // < 1000 and is ignored, while a tap at 1500 gives 1000 >= 1000 and is
                    // handled.
                    val now = System.currentTimeMillis()
                    // 500ms 内防重复点击
                    if (now - 500 >= backLastClickTime) {
                        // With no previous back-stack entry this page is the start destination, so
                        // the model is asked to finish the activity; popBackStack is still called
                        // afterwards either way.
                        if (controller?.previousBackStackEntry == null) {
                            model.postFinishActivityEvent()
                        }
                        controller?.popBackStack()
                        // Only accepted taps move the timestamp, so ignored taps never stretch the
                        // 500 ms window.
                        backLastClickTime = now
                    }
                },
        )
        //单词卡片
        val cardList by model.newWordBookList.observeAsState(mutableListOf<NewWordBook>())
        // Falls back to 0 while the LiveData holds no value, which decides the card the first
        // scroll targets.
        val currentSelect by model.currentSelect.observeAsState(0)
        val lazyListState = rememberLazyListState()
        val hasMoreData by model.hasMoreData.observeAsState(false)
        // Keyed on the list state, so this collector starts once and lives as long as that state
        // instance.
        LaunchedEffect(key1 = lazyListState) {
            // Visible items are reduced to their indexes and de-duplicated, so scroll offset
            // changes alone do not re-run the block; it runs only when the set of visible cards
            // changes.
            snapshotFlow {
                lazyListState.layoutInfo.visibleItemsInfo
            }.map { items -> items.map { it.index } }
                .distinctUntilChanged().collect { visibleIndexes ->
                    if (visibleIndexes.isNotEmpty()) {
                        // Load threshold example: with 20 cards and hasMoreData true, a first
                        // visible index of 15 (15 >= 20 - 5) requests more; with 4 cards the
                        // threshold is -1, so any visible card triggers a request.
                        QHLog.i("list_new", "可视化item ${visibleIndexes.first()}")
                        //加载数据
                        if (hasMoreData && visibleIndexes.first() >= cardList.size - 5) {
                            //加载更多数据
                            model.loadMoreNewWordBook()
                        }
                    }
                }
        }
        // Runs once on first composition and jumps without animation to the card chosen on the
        // list page, using whatever currentSelect holds at that moment.
        LaunchedEffect(Unit) {
            lazyListState.scrollToItem(currentSelect)
        }
        // Checked on every recomposition, so removing the last word pops back to the destination
        // with that route, keeping that destination on the stack.
        if (cardList.size == 0) {
            controller?.popBackStack("NEW_WORD_LIST_PAGE", false)
        }
        LazyRow(
            modifier = Modifier.fillMaxSize(),
            state = lazyListState,
            flingBehavior = rememberSnapFlingBehavior(lazyListState)
        ) {
            // Logs whenever the row's item content is rebuilt, not once per card.
            QHLog.i("cardList", "收藏单词数量：${cardList.size}")
            // Cards are keyed only by position, so the index handed to each card is its place in
            // the current list, which the model uses to find the word.
            items(cardList.size) { index ->
                WordCard(index, cardList[index], model)
            }
        }
    }
}

/**
 * 单词卡片，内容自适应，底部移出单词本按钮随内容正下方跟随显示
 * 当内容超过整个卡片正常滚动展示
 * @param parentIndex Int
 * @param model EBookEnglishWordViewModel
 */
@Composable
fun WordCard(parentIndex: Int = 0, book: NewWordBook = NewWordBook(), model: EBookEnglishWordViewModel = EBookEnglishWordViewModel()) {
    // 创建 ScrollState 用于控制滚动状态
    val scrollState = rememberScrollState(0)
    // 获取屏幕宽度（dp单位）
    val screenWidth =
        LocalConfiguration.current.screenWidthDp.dp
    // Setting the width to the screen width makes each card one snap page; the 20 dp side padding
    // sits inside that width.
    Column(
        modifier = Modifier
            .width(screenWidth)
            .fillMaxHeight()
            .padding(start = 20.dp, end = 20.dp)
            .verticalScroll(scrollState) // 关键：让内容可滚动
    ) {
        // A null word renders as empty text rather than being skipped.
        Text(text = book.word ?: "", modifier = Modifier, color = appText3, fontSize = 30.sp, fontWeight = FontWeight.SemiBold)
        Spacer(Modifier.height(12.dp))
        Row(
            modifier = Modifier
                .background(appBgECECF0, RoundedCornerShape(11.dp))
                .padding(start = 8.dp, end = 8.dp)
        ) {
            // TextUtils.isEmpty treats null and "" alike, so the sound icon is left out for both;
            // isPlaying picks which of the two resources is shown.
            if (!TextUtils.isEmpty(book.audio)) {
                // These remembered values live only while the icon is composed, so the throttle
                // timestamp resets if the audio becomes empty and later returns.
                val soundInteractionSource = remember { MutableInteractionSource() }
                var soundLastClickTime by remember { mutableStateOf(0L) }
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current).data(
                        if (book.isPlaying) R.mipmap.ic_study_book_english_new_word_sound_playing else R.mipmap.ic_study_book_english_new_word_sound
                    )
                        .decoderFactory(GifDecoder.Factory()).crossfade(false).build(),
                    modifier = Modifier
                        .size(20.dp)
                        .clickable(interactionSource = soundInteractionSource, indication = null, enabled = true) {
                            val now = System.currentTimeMillis()
                            if (now - 500 >= soundLastClickTime) {
                                // The card's list position identifies the word to the model, so it
                                // must match the current list order.
                                model.playWord(parentIndex)
                                soundLastClickTime = now
                            }
                        },
                    contentDescription = null,
                )
            }
            // The phonetic text is shown even when there is no sound icon, inside the same rounded
            // grey background.
            Text(text = book.phoneticSymbol ?: "", modifier = Modifier.padding(start = 4.dp), color = appText9, fontSize = 16.sp)
        }
        // Each interpretation and its leading spacer are left out together when the text is null
        // or empty, so no gap remains.
        if (!TextUtils.isEmpty(book.interpretation)) {
            Spacer(Modifier.height(20.dp))
            Text(text = book.interpretation ?: "", modifier = Modifier, color = appText3, fontSize = 14.sp)
        }
        if (!TextUtils.isEmpty(book.interpretation2)) {
            Spacer(Modifier.height(14.dp))
            Text(text = book.interpretation2 ?: "", modifier = Modifier, color = appText3, fontSize = 14.sp)
        }
        Spacer(Modifier.height(20.dp))
        // The white section box is drawn only for a non-null, non-empty section list.
        if (book.showWordList != null && book.showWordList!!.isNotEmpty()) {
            Column(modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(8.dp))
                .padding(16.dp)) {
                for (showIndex in 0 until book.showWordList!!.size) {
                    // inShowLine is true for all sections but the last, so dividers fall only
                    // between sections; with 3 sections, sections 0 and 1 get one.
                    NewWordDetailItem(book.showWordList!![showIndex], showIndex, parentIndex, showIndex != book.showWordList!!.size - 1, model)
                }
            }
        }
        // The button below writes this card's index into the model's selected index before calling
        // removeCollectWord, so the removal acts on this card only if that order is kept.
        Spacer(Modifier.height(12.dp))
        // 间距占位
        Spacer(modifier = Modifier.weight(1f))
        //移出生词本按钮
        OutOfWordbookButton(Modifier.align(alignment = Alignment.CenterHorizontally), { model._currentSelect.value = parentIndex; model.removeCollectWord() })
        Spacer(Modifier.height(12.dp))
    }
}

/**
 * 列表的单项显示（包含扩展单项）
 */
@Composable
fun NewWordDetailItem(
    list: ShowWordList = ShowWordList(),
    showIndex: Int = 0,
    parentIndex: Int = 0,
    inShowLine: Boolean = false,
    model: EBookEnglishWordViewModel = EBookEnglishWordViewModel()
) {
    Column {
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // A 3 dp thick, 12 dp tall divider in the main color, clipped to rounded ends, serves
            // as the accent bar before the section title.
            VerticalDivider(
                modifier = Modifier
                    .height(12.dp)
                    .padding(end = 4.dp)
                    .clip(RoundedCornerShape(1.5f.dp)),
                thickness = 3.dp,
                color = appMain
            )
            Text(
                text = list.title,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                color = appText3,
            )
        }
        Spacer(Modifier.height(12.dp))
        // A frequency of 0 selects the entry list, and any other value selects the frequency
        // sentence; in the 0 case list.list must be non-null or the !! throws.
        if (list.frequency == 0) {
            Column(modifier = Modifier.fillMaxWidth()) {
                // Entries are rendered one per loop pass, and extendIndex is the third position in
                // the card, section and entry path used to play audio.
                for (extendIndex in 0 until list.list!!.size) {
                    val extend = list.list!![extendIndex]
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // weight(1f) gives the word all width left after the 20 dp icon, pushing
                        // the icon to the row's end and letting long words wrap.
                        Text(
                            text = extend.word,
                            fontSize = 14.sp,
                            color = appText3,
                            modifier = Modifier.weight(1f),
                        )
                        if (!TextUtils.isEmpty(extend.audio)) {
                            val soundInteractionSource = remember { MutableInteractionSource() }
                            var soundLastClickTime by remember { mutableStateOf(0L) }
                            AsyncImage(
                                model = ImageRequest.Builder(LocalContext.current).data(
                                    if (extend.isPlaying) R.mipmap.ic_study_book_english_new_word_sound_playing else R.mipmap.ic_study_book_english_new_word_sound
                                )
                                    .decoderFactory(GifDecoder.Factory()).crossfade(false).build(),
                                modifier = Modifier
                                    .size(20.dp)
                                    .clickable(interactionSource = soundInteractionSource, indication = null, enabled = true) {
                                        val now = System.currentTimeMillis()
                                        if (now - 500 >= soundLastClickTime) {
                                            // Passes all three positions so the model can reach
                                            // this entry inside this section of this card; the
                                            // same 500 ms throttle applies.
                                            model.playExtendWord(parentIndex, showIndex, extendIndex)
                                            soundLastClickTime = now
                                        }
                                    },
                                contentDescription = null,
                            )
                        }
                    }
                    // The entry's interpretation goes below its word row in the lighter text color
                    // and is left out with its spacer when empty.
                    if (!TextUtils.isEmpty(extend.interpretation)) {
                        Spacer(Modifier.height(8.dp))
                        Text(
                            text = extend.interpretation,
                            fontSize = 14.sp,
                            color = appText9,
                        )
                    }
                }
            }
        } else {
            // Only the count takes the main color; frequency 7 yields the fixed prefix, a
            // highlighted 7, then the fixed suffix.
            val annotatedText = buildAnnotatedString {
                append("近13年考试出现 ")
                // 出现次数使用主题色高亮
                withStyle(
                    style = SpanStyle(
                        color = appMain,
                    )
                ) {
                    append("${list.frequency}")
                }
                append(" 次")
            }
            Text(
                text = annotatedText,
                fontSize = 14.sp,
                color = appText3,
            )
        }
        // This spacer follows every section, so the last one still ends with 16 dp of space but no
        // divider.
        Spacer(Modifier.height(16.dp))
        if (inShowLine) {
            HorizontalDivider(thickness = 1.dp, color = appBgECECEC)
            Spacer(Modifier.height(16.dp))
        }
    }
}


/**
 * 移出生词本按钮
 * @param modifier Modifier
 * @param onClick Function0<Unit>
 */
@Composable
fun OutOfWordbookButton(modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    // White container and orange content make an outlined look, and the border uses the same
    // orange at alpha 0x33, roughly 20 percent opacity.
    Button(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.outlinedButtonColors(Color.White, contentColor = Color(0xFFFF6600)),
        shape = RoundedCornerShape(50),
        border = BorderStroke(1.dp, color = Color(0x33FF6600)),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        elevation = ButtonDefaults.buttonElevation(
            defaultElevation = 0.dp, // 默认无阴影
        ),
    ) {
        Text("移出生词本")
    }
}
