/*
 * Renders a paged list of collected words with pull-to-refresh and load-more, taking all of its
 * state from the view model's LiveData and sending every user action back through that model. The
 * page observes the refresh, loading, more-data, list and page-level interpretation flags. It
 * copies the refresh and loading flags into the swipe-refresh state and draws one card per list
 * entry, or an empty view when the list is empty. Each card shows the word, an audio icon when the
 * item has audio, and either the interpretation or a cover image that reveals it on tap. Every
 * action is passed to the model by list index, and each clickable area keeps its own remembered
 * timestamp to throttle repeated taps.
 */
package com.obdevik.ark.book.english.word.view

import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.AbsoluteAlignment
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavController
import coil.compose.AsyncImage
import coil.decode.GifDecoder
import coil.request.ImageRequest
import com.obdevik.ark.book.english.word.EBookEnglishWordViewModel
import com.obdevik.ark.book.english.word.model.NewWordBook
import com.obdevik.common.ui.PullRefreshingFooter
import com.ixnotix.compose.refresh.ultraswiperefresh.NestedScrollMode
import com.ixnotix.compose.refresh.ultraswiperefresh.UltraSwipeRefresh
import com.ixnotix.compose.refresh.ultraswiperefresh.rememberUltraSwipeRefreshState
import com.ixnotix.compose.theme.appBgECECEC
import com.ixnotix.compose.theme.appMainBackGround
import com.ixnotix.compose.theme.appText3
import com.ixnotix.compose.theme.appText9
import com.ixnotix.compose.view.Title
import kotlinx.coroutines.launch

/**
 * The controller is nullable, so with no controller a card tap only records the selection and does
 * not navigate anywhere.
 */
@Composable
fun NewWordListPage(
    controller: NavController? = null,
    model: EBookEnglishWordViewModel = EBookEnglishWordViewModel()
) {
    val pullRefreshState = rememberUltraSwipeRefreshState()
    // These initial values apply until the LiveData emits, so load-more is ignored until the model
    // sets hasMoreData to true.
    val isRefreshing by model.isRefreshing.observeAsState(initial = false)
    val isLoading by model.isLoading.observeAsState(initial = false)
    val hasMoreData by model.hasMoreData.observeAsState(initial = false)
    val coroutineScope = rememberCoroutineScope()

    // These calls run on every recomposition, so the swipe state follows the model: an indicator
    // stops only after the model posts false for it.
    pullRefreshState.setRefreshing(isRefreshing)
    pullRefreshState.setLoading(isLoading)

    // The list starts empty, so the empty view shows until the first list is emitted.
    val newWordBookList by model.newWordBookList.observeAsState(initial = java.util.ArrayList())

    // The flag defaults to true, which makes the header show the "off" icon until the model emits
    // a value.
    val isShowInterpretation by model.isShowInterpretation.observeAsState(initial = true)

    Column(modifier = Modifier
        .fillMaxSize()
        .background(Color.White)) {
        // The back action posts a finish event to the model and does not pop the NavController.
        Title(
            title = "生词本",
            leftClick = {
                model.postFinishActivityEvent()
            }
        )
        HorizontalDivider(thickness = 12.dp, color = appMainBackGround)
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 20.dp, top = 16.dp, bottom = 10.dp)
        ) {
            // The underline image is anchored to the start and bottom of the "生词" label, and the
            // hint text is anchored to the toggle icon.
            val (newWordTitle, newWordTitleLine, explanationText, explanationIcon) = createRefs()
            val interactionSource = remember {
                MutableInteractionSource()
            }
            // With a starting value of 0, the first click always passes the throttle, because the
            // current time minus 500 is far greater than 0.
            val buttonLastClickTime = remember {
                mutableStateOf(0L)
            }
            // The image is composed before the label, so ConstraintLayout draws the label on top
            // of the underline.
            Image(modifier = Modifier
                .width(31.dp)
                .height(5.dp)
                .alpha(0.8f)
                .constrainAs(newWordTitleLine) {
                    start.linkTo(newWordTitle.start)
                    bottom.linkTo(newWordTitle.bottom)
                },
                painter = painterResource(id = com.obdevik.ark.R.mipmap.ic_study_book_english_new_word_line),
                contentDescription = null)
            Text(modifier = Modifier.constrainAs(newWordTitle) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
            },
                fontSize = 16.sp,
                color = appText3,
                fontWeight = FontWeight.Medium,
                text = "生词"
            )
            // The hint text sits 8dp to the left of the icon and is centred vertically against it.
            Text(modifier = Modifier.constrainAs(explanationText) {
                end.linkTo(explanationIcon.start, 8.dp)
                top.linkTo(explanationIcon.top)
                bottom.linkTo(explanationIcon.bottom)
            },
                fontSize = 14.sp,
                color = appText9,
                fontWeight = FontWeight.Medium,
                text = "释义遮挡"
            )
            // This is the page-level toggle. When isShowInterpretation is true it shows the "off"
            // resource, and when it is false it shows the "on" resource.
            Image(modifier = Modifier
                .size(24.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {
                        // ignore clicks within 500 ms of the last accepted one
                        val currentClickTime = System.currentTimeMillis()
                        if (currentClickTime - 500 >= buttonLastClickTime.value) {
                            model.setShowInterpretation()
                            // The timestamp moves only when a click is accepted, so rejected taps
                            // do not extend the window. For example, taps at 1000, 1300 and 1600
                            // ms: 1300 is rejected because 800 < 1000, and 1600 is accepted
                            // because 1100 ≥ 1000.
                            buttonLastClickTime.value = currentClickTime
                        }
                    }
                )
                .constrainAs(explanationIcon) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                },
                painter = painterResource(if (isShowInterpretation) com.obdevik.ark.R.mipmap.ic_study_book_english_new_word_off else com.obdevik.ark.R.mipmap.ic_study_book_english_new_word_on),
                contentDescription = null
            )
        }
        UltraSwipeRefresh(
            state = pullRefreshState,
            onRefresh = {
                coroutineScope.launch {
                    // A refresh first resets the page to 1 and then fetches. It turns hasMoreData
                    // back on afterwards, so an earlier end-of-list state cannot block the next
                    // load-more.
                    model.pageNum = 1
                    model.getEbookCollectWordList()
                    model.setHasMoreData(true)
                }
            },
            onLoadMore = {
                if (hasMoreData) {
                    coroutineScope.launch {
                        model.pageNum++
                        model.getEbookCollectWordList()
                    }
                }
            },
            modifier = Modifier
                .background(appMainBackGround)
                .fillMaxSize(),
            indicator = { state, trigger ->
                StandardRefreshHeader(state, trigger)
            },
            refreshNestedScrollMode = NestedScrollMode.Translate,
            loadNestedScrollMode = NestedScrollMode.Translate,
            footer = { state ->
                PullRefreshingFooter(hasMoreData, state)
            }
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxSize()
            ) {
                if (newWordBookList.size > 0) {
                    // Items are created by index so that the index can go to the card, which uses
                    // it for selection, playback and reveal. The divider flag is false only for
                    // the last entry: with 3 entries, indices 0 and 1 get a divider and index 2
                    // does not.
                    items(newWordBookList.size) { item ->
                        NewWorkBookCard(book = newWordBookList[item], onClick = {
                            model._currentSelect.value = item
                            controller?.navigate("NEW_WORD_DETAIL_PAGE")
                        },model = model, index = item, item != newWordBookList.size - 1)
                    }
                }else{
                    // The empty view is wrapped in a single item so it still scrolls inside the
                    // refresh container.
                    item {
                        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center){
                            EmptyDateView()
                        }
                    }
                }

            }
        }
    }
}

/**
 * Draws one word entry. Its outer click calls onClick, and its audio and reveal actions call the
 * model with index. All parameters have defaults, so the card can be composed without a real book
 * or model.
 */
@Composable
fun NewWorkBookCard(
    book: NewWordBook = NewWordBook(interpretation = "释义"),
    onClick: () -> Unit = {},
    model: EBookEnglishWordViewModel = EBookEnglishWordViewModel(),
    index: Int = 0,
    isShowLine: Boolean = false
) {
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // This throttle covers only the card-level click. The audio icon and the reveal image keep
    // separate timestamps.
    val buttonLastClickTime = remember {
        mutableStateOf(0L)
    }
    // Padding is applied before clickable, so the outer 16dp band of the card does not respond to
    // taps.
    Column(
        modifier = Modifier
            .background(
                color = Color.White,
                shape = RoundedCornerShape(0.dp)
            )
            .padding(16.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {
                    // ignore clicks within 500 ms of the last accepted one
                    val currentClickTime = System.currentTimeMillis()
                    if (currentClickTime - 500 >= buttonLastClickTime.value) {
                        onClick()
                        buttonLastClickTime.value = currentClickTime
                    }
                }
            )
    ) {
        Row {
            // A null word shows as empty text. The weight lets the word take the remaining width
            // so the audio icon stays at the end of the row.
            Text(
                text = book.word ?: "",
                fontSize = 20.sp,
                color = appText3,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                modifier = Modifier.weight(1f)
            )
            // TextUtils.isEmpty is true for both null and "", so the audio icon appears only when
            // there is a non-empty audio value.
            if (!TextUtils.isEmpty(book.audio)) {
                val context = LocalContext.current
                // The request is rebuilt on each recomposition and switches resources based on
                // book.isPlaying. The GIF decoder lets the "playing" resource animate, and turning
                // crossfade off makes the icon switch immediately.
                val imageRequest = ImageRequest.Builder(context)
                    .data(if (book.isPlaying) com.obdevik.ark.R.mipmap.ic_study_book_english_new_word_sound_playing else com.obdevik.ark.R.mipmap.ic_study_book_english_new_word_sound)
                    .decoderFactory(GifDecoder.Factory())
                    .crossfade(false)
                    .build()
                val buttonInteractionSource = remember {
                    MutableInteractionSource()
                }
                // This local name shadows the card's timestamp, so audio taps are throttled
                // separately from card taps.
                val buttonLastClickTime = remember {
                    mutableStateOf(0L)
                }
                // The icon has its own clickable, which takes the tap, so tapping the audio icon
                // does not also fire the card's onClick.
                AsyncImage(
                    modifier = Modifier
                        .size(20.dp)
                        .padding(top = 3.dp)
                        .clickable(
                            interactionSource = buttonInteractionSource,
                            indication = null,
                            onClick = {
                                val currentClickTime = System.currentTimeMillis()
                                if (currentClickTime - 500 >= buttonLastClickTime.value) {
                                    // Playback is requested by list index rather than with the
                                    // book object.
                                    model.playWord(index)
                                    buttonLastClickTime.value = currentClickTime
                                }
                            }
                        ),
                    contentDescription = null,
                    model = imageRequest
                )
            }
        }
        // The card reads only the item's own flag; the page-level flag observed above is not read
        // here.
        if (book.isShowInterpretation) {
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                text = book.interpretation ?: "",
                fontSize = 12.sp,
                color = appText9
            )
        } else {
            Spacer(modifier = Modifier.height(2.dp))
            // State remembered inside this branch is dropped when the item switches to showing its
            // interpretation, so the timestamp starts again at 0 if the cover appears again.
            val buttonInteractionSource = remember {
                MutableInteractionSource()
            }
            val buttonLastClickTime = remember {
                mutableStateOf(0L)
            }
            Image(
                painter = painterResource(id = com.obdevik.ark.R.mipmap.ic_study_book_english_new_word_off_definition),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(30.dp)
                    .clickable(
                        interactionSource = buttonInteractionSource,
                        indication = null,
                        onClick = {
                            val currentClickTime = System.currentTimeMillis()
                            if (currentClickTime - 500 >= buttonLastClickTime.value) {
                                // This reveals only the item at this index, through the model.
                                model.setItemShowInterpretation(index)
                                buttonLastClickTime.value = currentClickTime
                            }
                        }
                    ),
                alignment = AbsoluteAlignment.CenterLeft
            )
        }
        Spacer(modifier = Modifier.height(21.dp))
        // The divider is drawn only when the caller passes true, which the list page does for
        // every entry except the last.
        if (isShowLine)
            HorizontalDivider(
                thickness = 1.dp,
                color = appBgECECEC
            )
    }
}
