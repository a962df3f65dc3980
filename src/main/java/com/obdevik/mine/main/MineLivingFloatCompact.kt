/*
 * Draws a draggable floating card for the playing content over the Mine page and sends taps and
 * close clicks to MineViewModel. The composable observes the view model's playing-content
 * LiveData, sizes a 120 by 96 dp box, and keeps its position in two remembered pixel states.
 * DragToSideOffset reads those states at placement, and the drag handler writes them.
 * detectTapAndDrag passes each pointer gesture to awaitTapOrDrag with the drag and click
 * callbacks. The close icon runs LivingFloatCloseClick, which debounces through a remembered
 * lastClickTime and clears both the instance and the static show flags.
 */
package com.obdevik.mine.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.obdevik.common.bean.advertpopup.AdvertisingContent
import com.obdevik.iqh_mine_module.R
import kotlin.math.roundToInt

/**
 * The Mine tab's live-course float: the playing content's cover and title, draggable inside the
 * page, a tap opens it through [MineViewModel.onPlayingContentClick], the corner button closes it.
 */
@Composable
fun MineLivingFloatCompact(model: MineViewModel = MineViewModel()) {
    // The initial value is null, so the title uses its fallback text and the image model is null
    // until the LiveData delivers content.
    val playingContent: State<AdvertisingContent?> = model.onPlayingContentLiveData.observeAsState(null)
    // Remembered so the debounce stamp survives recomposition; starting at 0 lets the first close
    // click through.
    val lastClickTime = remember { mutableStateOf(0L) }
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        val density = LocalDensity.current
        val floatWidth = with(density) { 120.dp.toPx() }
        val floatHeight = with(density) { 96.dp.toPx() }
        // This is the free travel range in pixels. For example, on a 1080 px wide screen at
        // density 2.75 the float is 330 px wide, giving maxX 750. coerceAtLeast(0f) keeps the
        // range non-negative when the float is larger than the space.
        val maxX = (constraints.maxWidth - floatWidth).coerceAtLeast(0f)
        val maxY = (constraints.maxHeight - floatHeight).coerceAtLeast(0f)
        // remember has no key, so the start position comes from the first measured constraints
        // only. It begins at the right edge and 60% down the free height.
        val offsetX = remember { mutableStateOf(maxX) }
        val offsetY = remember { mutableStateOf(maxY * 0.6f) }
        // The offset is given as a function of Density, so the position states are read during
        // placement. A drag therefore moves the box without recomposing its content.
        Box(
            modifier = Modifier
                .offset(DragToSideOffset(offsetX, offsetY))
                .size(120.dp, 96.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Color(0xFF2F6BFF))
                .pointerInput(maxX, maxY) {
                    // pointerInput is keyed on maxX and maxY, so the gesture coroutine restarts
                    // with the new bounds when the constraints change.
                    dragToSideWithClickScope(PlayingContentClick(model, playingContent), maxX, maxY, offsetX, offsetY)
                }
        ) {
            Column {
                AsyncImage(
                    model = playingContent.value?.images,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(68.dp)
                )
                // The text is limited to one line, and longer titles end in an ellipsis within the
                // 120 dp width.
                Text(
                    text = playingContent.value?.title ?: "直播中",
                    color = Color.White,
                    fontSize = 12.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.padding(horizontal = 6.dp, vertical = 4.dp)
                )
            }
            // The icon is declared after the Column in the Box, so it is drawn above the image at
            // the top-end corner.
            Image(
                painter = painterResource(R.mipmap.ic_mine_living_float_close),
                contentDescription = "关闭",
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(18.dp)
                    .clickable(onClick = LivingFloatCloseClick(500, lastClickTime, model))
            )
        }
    }
}

/**
 * Tells a tap from a drag for each gesture (see [awaitTapOrDrag]).
 */
suspend fun PointerInputScope.detectTapAndDrag(
    onDrag: (change: PointerInputChange, dragAmount: Offset) -> Unit,
    onClick: () -> Unit
) {
    // awaitEachGesture runs the block once per gesture, so awaitTapOrDrag handles one gesture at a
    // time.
    awaitEachGesture { awaitTapOrDrag(onDrag, onClick) }
}

private class DragToSideOffset(
    private val offsetX: MutableState<Float>,
    private val offsetY: MutableState<Float>
) : (Density) -> IntOffset {
    /**
     * Density is ignored because the offsets are already pixels. Values are rounded to the nearest
     * pixel, e.g. 12.6f becomes 13.
     */
    override fun invoke(density: Density): IntOffset {
        return IntOffset(offsetX.value.roundToInt(), offsetY.value.roundToInt())
    }
}

private suspend fun PointerInputScope.dragToSideWithClickScope(
    onClick: () -> Unit,
    maxX: Float,
    maxY: Float,
    offsetX: MutableState<Float>,
    offsetY: MutableState<Float>
) {
    // Each axis is clamped to 0..max, e.g. offsetX 290 plus drag 20 with maxX 300 gives 300.
    detectTapAndDrag(
        onDrag = { change, dragAmount ->
            change.consume()
            offsetX.value = (offsetX.value + dragAmount.x).coerceIn(0f, maxX)
            offsetY.value = (offsetY.value + dragAmount.y).coerceIn(0f, maxY)
        },
        onClick = onClick
    )
}

/**
 * lastClickTime comes from the caller, so any handler given the same state shares its debounce
 * window.
 */
private class LivingFloatCloseClick(val time: Int, val lastClickTime: MutableState<Long>, val viewModel: MineViewModel) : () -> Unit {

    override fun invoke() {
        onClick()
    }

    // Ignores clicks arriving within `time` ms of the previous accepted one
    fun onClick(){
        val current = System.currentTimeMillis()
        val lastTime = lastClickTime.value
        // With time 500 and the last accepted close at 10000, a click at 10499 is ignored and one
        // at 10500 closes the float.
        if (current - time >= lastTime) {
            viewModel.isShowLivingFloat.value = false
            // Clears both the instance state and the static flag, so readers of either see it
            // closed.
            MineViewModel.IS_SHOW_LIVING_FLOAT = false
            // Only accepted clicks move the stamp, so repeated rapid taps never push the window
            // forward.
            lastClickTime.value = current
        }
    }

}

/**
 * The State itself is held rather than its value, so a tap acts on the content current at tap
 * time.
 */
private class PlayingContentClick(val viewModel: MineViewModel,private val playingContent: State<AdvertisingContent?>) :  () -> Unit {
    override fun invoke() {
        onClick()
    }

    fun onClick(){
        // A tap while playingContent is still null does nothing.
        playingContent.value?.let { viewModel.onPlayingContentClick(it) }
    }
}
