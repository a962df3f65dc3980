/*
 * Shows a full-screen, swipeable gallery of image URLs with pinch zoom, double-tap zoom, rotation
 * and swipe-down to close. The activity reads the URL list and start index from its Intent extras,
 * and its Compose content hands them to ImagePreviewPage. That page owns the pager, the top bar
 * and one rotation angle shared by every page. Each page is a ZoomableImage whose scale, offset
 * and dismiss-drag state are changed by two pointer handlers and read back by a graphicsLayer. A
 * long press passes the page's URL up to the activity, which asks for confirmation and storage
 * permission before saving.
 */
package com.obdevik.common.ui.imagepreview

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.BackHandler
import androidx.activity.enableEdgeToEdge
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChanged
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.SubcomposeAsyncImage
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.ixnotix.commonui.dialog.TwoButtonDialog
import com.obdevik.common.basemvvm.view.BaseComposeActivity
import com.obdevik.common.helper.AddGroupHelper
import com.obdevik.common.helper.PermissionHelper
import com.obdevik.iqh_common_module.R
import kotlin.math.abs
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceIn
import kotlin.text.endsWith

/**
 * Callers should go through start, so that the "urls" and "position" extras that onCreate reads
 * are present.
 */
class ImagePreviewActivity : BaseComposeActivity<ImagePreviewViewModel>() {
    companion object {
        /**
         * Wraps a single URL in a one-element list shown at index 0.
         */
        fun start(context: Context, url: String) {
            start(context, 0, mutableListOf<String>().apply { add(url) })
        }

        fun start(context: Context, position: Int, urls: List<String>) {
            val intent = Intent(context, ImagePreviewActivity::class.java)
            intent.putStringArrayListExtra("urls", ArrayList(urls))
            intent.putExtra("position", position)
            context.startActivity(intent)
        }
    }

    private var urls = listOf<String>()
    private var position = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra yields an empty list, which gives the pager zero pages; a missing
        // position falls back to the first page.
        urls = intent.getStringArrayListExtra("urls") ?: listOf()
        position = intent.getIntExtra("position", 0)
        // Transparent dark system bars let the black preview draw behind them; the top bar pads
        // itself for the status bar.
        enableEdgeToEdge(SystemBarStyle.dark(android.graphics.Color.TRANSPARENT))
    }

    @Composable
    override fun pageContent() {
        // The back button, the system back key and a completed dismiss drag all end up here and
        // finish the activity.
        ImagePreviewPage(urls, position, onBack = { finish() }) {
            onLongClick(it)
        }
    }

    fun onLongClick(imageUrl: String) {
        val dialog = TwoButtonDialog(this)
        dialog.setContent("真的要保存图片吗？")
        dialog.setNegativeBtnText("取消")
        dialog.setPositiveBtnText("保存")
        dialog.setOnClickListener(object : TwoButtonDialog.OnClickListener {
            override fun onCancel() {
                dialog.dismiss()
            }

            override fun onConfirm() {
                // savePic runs only inside the permission helper's callback, never directly from
                // the confirm click.
                PermissionHelper.openPermission(
                    this@ImagePreviewActivity,
                    "存储",
                    "保存图片",
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) {
                    AddGroupHelper.savePic(this@ImagePreviewActivity, imageUrl)
                }
            }
        })
        WindowShowInjector.dialogShow(dialog)
        dialog.show()
    }


    override fun initData() {
    }

    override fun initViewObservable() {
    }


    override fun onBindViewModel(): Class<ImagePreviewViewModel> {
        return ImagePreviewViewModel::class.java
    }

}

@Composable
private fun ImagePreviewPage(
    urls: List<String>,
    startIndex: Int,
    onBack: () -> Unit,
    onLongClick: (String) -> Unit
) {
  val pagerState = rememberPagerState(
    initialPage = startIndex,
    pageCount = { urls.size }
  )

  // 控制顶部栏显隐（点击切换）
  var showTopBar by remember { mutableStateOf(true) }

  // 当前全局旋转角度（应用于所有图片）
  var rotation by remember { mutableFloatStateOf(0f) }

  // 根容器（背景色）
  Surface(
    modifier = Modifier
      .fillMaxSize()
      .background(Color.Black),
    color = Color.Black
  ) {
    // The top bar sits over the pager inside this Box, so it overlays the images rather than
    // shrinking them.
    Box(modifier = Modifier.fillMaxSize()) {
      // 左右滑动分页
      HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxSize()
      ) { page ->
        ZoomableImage(
          url = urls[page],
          rotation = rotation,
          onToggleTopBar = { showTopBar = !showTopBar },
          onLongClick = { onLongClick(urls[page]) },
          onDismiss = onBack
        )
      }

      // 点击触发的顶部栏（叠加）
      AnimatedVisibility(
        visible = showTopBar,
        modifier = Modifier
          .align(Alignment.TopCenter)
          .statusBarsPadding(), // 适配 edge-to-edge
        enter = fadeIn(),
        exit = fadeOut()
      ) {
        // currentPage is zero-based, so the label adds 1: the third of five pages reads "3 / 5".
        // Rotation keeps growing past 360 (90, 180, 270, 360…), so the animated angle always turns
        // the same way instead of running back from 270 to 0. Because the angle is held above the
        // pager, every page shows it.
        TopBar(
          currentPage = pagerState.currentPage + 1,
          totalCount = urls.size,
          onBack = onBack,
          onRotate = { rotation += 90f } // 点击顶部旋转按钮，累加 90 度
        )
      }
    }
  }

  // 返回键监听
  BackHandler { onBack() }
}

/**
 * Each button ignores clicks that arrive less than 500 ms after its own last accepted click.
 */
@Composable
internal fun TopBar(
  currentPage: Int = 0,
  totalCount: Int = 0,
  onBack: () -> Unit = {},
  onRotate: () -> Unit = {}
) {
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .height(48.dp)
      .background(Color.Black.copy(alpha = 0.6f))
      .padding(horizontal = 16.dp),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically
  ) {
    // 返回按钮
    var lastClickTime by remember { mutableStateOf(0L) }
    Text(
      text = "返回",
      modifier = Modifier.clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null
      ) { // 点击返回
        val nowTime = System.currentTimeMillis()
        // lastClickTime starts at 0, so the first click always passes. It changes only on accepted
        // clicks: after one accepted at time t, a click at t+300 ms is dropped and one at t+500 ms
        // goes through.
        if (nowTime - 500 >= lastClickTime) {
          onBack()
          lastClickTime = nowTime
        }
      },
      color = Color.White,
      fontSize = 16.sp
    )

    // 页码显示
    Text(
      text = "$currentPage / $totalCount",
      color = Color.White,
      fontSize = 14.sp
    )

    // 旋转按钮（右上角）
    var lastRotateTime by remember { mutableStateOf(0L) }
    Image(
      painter = painterResource(R.mipmap.ic_image_preview_90),
      contentDescription = null,
      modifier = Modifier
        .size(25.dp)
        .clickable(
          interactionSource = remember { MutableInteractionSource() },
          indication = null
        ) {
          // 点击旋转角度
          val nowTime = System.currentTimeMillis()
          // Same 500 ms guard, tracked separately, so rotating never blocks going back.
          if (nowTime - 500 >= lastRotateTime) {
            onRotate()
            lastRotateTime = nowTime
          }
        }
    )
  }
}

// 当前缩放下图片可平移的最大范围
internal fun zoomableImageBound(
  imageContentSize: MutableState<IntSize>,
  containerSize: MutableState<IntSize>,
  scale: Float
): Offset {
  // Each axis allows half of the scaled overflow past the container. Width 1080 at scale 2 in a
  // 1080-wide container gives (2160 − 1080) / 2 = 540, so x may range from −540 to 540. When the
  // scaled content fits, the negative result is clamped to 0 and no pan is allowed.
  return Offset(
    ((imageContentSize.value.width * scale - containerSize.value.width) / 2f).coerceAtLeast(0f),
    ((imageContentSize.value.height * scale - containerSize.value.height) / 2f).coerceAtLeast(
      0f
    )
  )
}

/**
 * State is remembered inside the pager page, so zoom and dismiss progress belong to this page
 * alone. rotationZ below uses a 300 ms animated copy of the shared angle.
 */
@Composable
internal fun ZoomableImage(url:String,rotation:Float,onToggleTopBar: () -> Unit, onLongClick: () -> Unit, onDismiss: () -> Unit){
  val context = LocalContext.current
  val minScale = 1f
  val maxScale = 5f

  // scale stays within minScale..maxScale; offset is the pan in pixels, kept inside
  // zoomableImageBound for the current scale.
  val scale = remember { mutableFloatStateOf(1f) }
  val offset = remember { mutableStateOf(Offset.Zero) }
  val containerSize = remember { mutableStateOf(IntSize.Zero) }
  val imageContentSize = remember { mutableStateOf(IntSize.Zero) }
  // Vertical drag distance in pixels. It feeds the background alpha: 300 px gives 1 − 300/600 =
  // 0.5, and 600 px or more gives 0. It also feeds the shrink factor: 200 px gives 0.8, bottoming
  // out at 0.6 from 400 px.
  val dismissOffsetY = remember { mutableFloatStateOf(0f) }


  // 背景透明度随拖动比例变化
  val backgroundAlpha by derivedStateOf {
    (1f - (abs(dismissOffsetY.floatValue) / 600f)).coerceIn(0f, 1f)
  }

  // 关闭过程中轻微缩放
  val dismissScale by derivedStateOf {
    1f - (abs(dismissOffsetY.floatValue) / 1000f).coerceIn(0f, 0.4f)
  }

  // 旋转角度过渡动画
  val animatedRotation by animateFloatAsState(
    targetValue = rotation,
    animationSpec = tween(300, easing = FastOutSlowInEasing),
    label = "rotation_animation"
  )


  fun updateDismiss(
    dismissOffsetY: MutableFloatState,
    dy: Float
  ) {
    // Accumulates raw pointer deltas; passing the negated current value resets it to 0 at once,
    // with no animation.
    dismissOffsetY.floatValue += dy
  }

  fun updateTransform(
    minScale: Float,
    maxScale: Float,
    scale: MutableFloatState,
    offset: MutableState<Offset>,
    imageContentSize: MutableState<IntSize>,
    containerSize: MutableState<IntSize>,
    zoom: Float,
    pan: Offset
  ) {

    // Example: scale 3 with zoom 2 would give 6, which is clamped to 5.
    val newScale = (scale.floatValue * zoom)
      .coerceIn(minScale, maxScale)

    // Reaching the minimum also drops any pan, so the image recenters: scale 1.2 × zoom 0.8 = 0.96
    // is clamped to 1 and the offset resets.
    if (newScale <= minScale) {
      scale.floatValue = minScale
      offset.value = Offset.Zero
      return
    }

    // The bound uses the new scale, so zooming out pulls an existing offset back into the smaller
    // range.
    val bound = zoomableImageBound(
      imageContentSize, containerSize, newScale
    )

    val newOffset = Offset(
      (offset.value.x + pan.x)
        .coerceIn(-bound.x, bound.x),

      (offset.value.y + pan.y)
        .coerceIn(-bound.y, bound.y)
    )

    offset.value = newOffset
    scale.floatValue = newScale
  }

  /**
   * 单张图片容器
   */
  Box(
    modifier = Modifier
      .fillMaxSize()
      .background(Color.Black.copy(alpha = backgroundAlpha))
      .onSizeChanged { containerSize.value = it }
      .pointerInput(Unit) {
        // A tap toggles the shared top bar. A double tap alternates between scale 1 and 2, and any
        // scale above 1.1 counts as zoomed, so a double tap at 1.05 zooms to 2.
        detectTapGestures(
          onTap = { onToggleTopBar() },
          onLongPress = { onLongClick() },
          onDoubleTap = { tapOffset ->
            // 切换双击缩放
            val isZoomed = scale.floatValue > (minScale + 0.1f)
            val targetScale = if (isZoomed) minScale else 2f

            if (isZoomed) {
              // 恢复初始状态
              scale.floatValue = minScale
              offset.value = Offset.Zero
            } else {
              // 自动计算放大到指定 scale 时的偏移量，使点击点居于正中
              val center = Offset(
                containerSize.value.width / 2f,
                containerSize.value.height / 2f
              )
              // Distance of the tap from the container center, which is also the default
              // graphicsLayer pivot.
              val relativeOffset = tapOffset - center

              val bound = zoomableImageBound(
                imageContentSize = imageContentSize,
                containerSize = containerSize,
                scale = targetScale
              )

              // Scaling about the center moves the tapped point to 2 × relativeOffset, so
              // translating by its negative brings that point to the middle. In a 1000×2000
              // container, a tap at (700, 1000) gives relative (200, 0) and offset (−400, 0),
              // within the 500 px bound for content 1000 wide.
              val newOffset =
                relativeOffset * -targetScale

              scale.floatValue = targetScale

              offset.value = Offset(
                newOffset.x.coerceIn(-bound.x, bound.x),
                newOffset.y.coerceIn(-bound.y, bound.y)
              )
            }
          }
        )
      }
      .pointerInput(Unit){
        // Runs once per gesture: it follows the pointers from the first down until all are lifted,
        // then decides whether a vertical drag closes the screen.
        awaitEachGesture {
          val down = awaitFirstDown()
          var isVerticalDrag = false
          var startTouchPoint = down.position
          // Fed only single-finger positions; the fling speed at release comes from these.
          var velocity = VelocityTracker()

          do {
            // In the Main pass this child sees each change, and can consume it, before ancestors
            // such as the pager.
            val event = awaitPointerEvent(PointerEventPass.Main)
            val rawPointers = event.changes.filter { it.pressed }

            if (rawPointers.isEmpty()) break

            // One finger can only drive swipe-to-close; panning a zoomed image happens only in the
            // multi-finger branch.
            when (rawPointers.size) {
              1 -> {
                val change = rawPointers[0]
                val currentPosition = change.position
                velocity.addPosition(change.uptimeMillis, currentPosition)

                // Measured from the first touch until the drag locks, and from the lock point
                // afterwards.
                val dragDelta = currentPosition - startTouchPoint

                // 判断是否是主要的纵向拖动
                if (!isVerticalDrag) {
                  // A move of (10, 30) locks as vertical; (40, 30) or (0, 20) does not yet.
                  if (abs(dragDelta.y) > 25 && abs(dragDelta.x) < abs(dragDelta.y)) {
                    // Neither the movement up to and including this event nor the first 25 px is
                    // added to dismissOffsetY; only later per-event deltas are.
                    isVerticalDrag = true
                    // 锁定拖拽起点
                    startTouchPoint = currentPosition
                  }
                } else {
                  // 应用纵向位移
                  updateDismiss(dismissOffsetY, (change.position - change.previousPosition).y)

                  // 消费该事件，防止 Pager 滑动
                  if (abs(dragDelta.y) > 2f) {
                    // Within 2 px of the lock point changes stay unconsumed, so small jitter still
                    // reaches other handlers.
                    change.consume()
                  }
                }
              }

              else -> {
                // 多指缩放，重置单指拖动状态
                isVerticalDrag = false
                // If the fingers go back down to one, vertical detection starts over from this
                // point.
                startTouchPoint = rawPointers[0].position

                val zoom = event.calculateZoom()
                val pan = event.calculatePan()

                // Frames where nothing moved give zoom 1 and a zero pan, so they neither change
                // state nor consume.
                if (zoom != 1f || pan != Offset.Zero) {
                  updateTransform(
                    minScale,
                    maxScale,
                    scale,
                    offset,
                    imageContentSize,
                    containerSize,
                    zoom,
                    pan
                  )
                  // Only moved changes are consumed; ancestors then see the pinch or two-finger
                  // pan as already handled.
                  event.changes.forEach { if (it.positionChanged()) it.consume() }
                }
              }
            }

          } while (event.changes.any { it.pressed })

          // 结束逻辑
          if (isVerticalDrag) {
            val totalOffset = dismissOffsetY.floatValue

            // 快速滑动速度判定
            // calculateVelocity() 会根据之前收集的点计算出速度
            val velocityY = velocity.calculateVelocity().y
            // The velocity is in pixels per second.
            val fastClose = abs(velocityY) > 800

            // 位移大于 100 像素 或者 速度大于 800 立即关闭
            if (abs(totalOffset) > 100 || fastClose) {
              // A 60 px drag released at 1200 px/s closes, as does a slow 150 px drag; a slow 60
              // px drag springs back.
              onDismiss()
            } else {
              // 回弹
              updateDismiss(dismissOffsetY, -dismissOffsetY.floatValue)
            }
          }
        }
      },
    contentAlignment = Alignment.Center
  ) {
    SubcomposeAsyncImage(
      model = ImageRequest.Builder(context)
        .data(url)
        .crossfade(true)
        .decoderFactory(
          if(url.endsWith(".gif",true)){
            // Chosen by a case-insensitive ".gif" suffix on the URL alone, not by the content that
            // is served.
            GifDecoder.Factory()
          }else{
            ImageDecoderDecoder.Factory()
          }
        )
        .build(),
      contentDescription = null,
      loading = {
        CircularProgressIndicator(color = Color.White, modifier = Modifier.size(48.dp))
      },
      modifier = Modifier
        .fillMaxSize()
        .onSizeChanged { size ->
          imageContentSize.value = size
        }
        .graphicsLayer {
          // Zoom and dismiss shrink multiply: scale 2 while dragged 200 px gives 2 × 0.8 = 1.6.
          scaleX = scale.floatValue * dismissScale
          scaleY = scale.floatValue * dismissScale
          translationX = offset.value.x
          // The dismiss drag is added on top of the pan, so a zoomed image can still be swiped
          // away.
          translationY = offset.value.y + dismissOffsetY.floatValue
          // 这里使用动画后的角度，确保平滑
          rotationZ = animatedRotation
        },
      contentScale = ContentScale.Fit
    )
  }
}
