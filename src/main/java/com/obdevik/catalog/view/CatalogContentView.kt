/*
 * Draws one row of a course catalog with Jetpack Compose. CatalogContentView reads the node, the
 * user's progress data and the shared UI state, works out the edit, selected, selectable and
 * playing flags, and passes them to two parts: a leading column (indent, selection radio, type
 * icon with dashed connectors) and a body column (title, subtitle by type, right-hand label,
 * exercise entries, divider). The radio and the body both call the same click lambda, which
 * selects the node in edit mode and opens it otherwise. Each of the two keeps its own 500 ms
 * debounce timestamp. The subtitle and the right label branch on the resource type and on the
 * replay status of the first resource only.
 */
package com.obdevik.catalog.view

import android.os.Build
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.ComponentRegistry
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.obdevik.catalog.R
import com.obdevik.catalog.enums.LearnFormEnum
import com.obdevik.catalog.enums.NodeLevel
import com.obdevik.catalog.enums.ReplayStatusEnum
import com.obdevik.catalog.enums.ResourceTypeEnum
import com.obdevik.catalog.model.CatalogUiState
import com.obdevik.catalog.model.CourseNodeDisplay
import com.obdevik.catalog.utils.ResourceUtils
import com.obdevik.database.entity.catalog.CourseInfoNode
import com.obdevik.database.entity.catalog.CourseInfoNodeResource
import com.obdevik.database.entity.catalog.DownloadStatus
import com.obdevik.database.entity.catalog.NodeUserData
import com.ixnotix.compose.theme.appBgF5F5F5
import com.ixnotix.compose.theme.appMain
import com.ixnotix.compose.theme.appText6
import com.ixnotix.compose.theme.appText9

// 预览用的默认节点数据
var nodePre = CourseNodeDisplay(
    node = CourseInfoNode(
        containLearningForm = LearnFormEnum.NONE.code,
        name = "第一讲 认识课程",
        studyResourceType = ResourceTypeEnum.HANDOUT.code, // 很多 UI 判断靠这个
        resourceList = mutableListOf(CourseInfoNodeResource(clientReplayStatus = ReplayStatusEnum.LIVING.code)), // 即使为空，也要给一个默认
    )
)

/**
 * Creates one loader per call site and keeps it across recompositions; remember has no keys, so a
 * change of context does not rebuild it. On API 28 (P) and above, animated images are decoded
 * through ImageDecoderDecoder, and below that through GifDecoder.
 */
@Composable
fun rememberCatalogImageLoader(): ImageLoader {
    val context = LocalContext.current
    return remember {
        val builder = ComponentRegistry.Builder()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            builder.add(ImageDecoderDecoder.Factory())
        } else {
            builder.add(GifDecoder.Factory())
        }

        ImageLoader.Builder(context)
            .components(builder.build())
            .build()
    }
}

/**
 * Defaults let the preview render nodePre with empty user data and a default state, so every
 * parameter can be left out there.
 */
@Preview(showBackground = true, name = "目录节点 - 默认")
@Composable
fun CatalogContentView(
    display: CourseNodeDisplay = nodePre,
    data: NodeUserData = NodeUserData(),
    onItemClick: () -> Unit = {},
    onPreparationExercisesClick: (status: Int) -> Unit = {},
    onSelectClick: () -> Unit = {},
    state: CatalogUiState = CatalogUiState()
) {
    // 节点内容
    val node = display.node
    // Resolved once here and used only for the subtitle choice in the body; the tag and the right
    // label compare studyResourceType codes on their own.
    val rte = ResourceTypeEnum.fromCode(node.studyResourceType)

    // Each row remembers its own loader instance, because the remember inside the helper is bound
    // to this call site.
    val imageLoader = rememberCatalogImageLoader()

    // 是否编辑（选课）；是否允许被选（已选中，选中，可选）；所有已选id；所有可选id
    val isEdit = state.isEdit
    // Both flags are plain membership checks on id sets from the state; a node missing from
    // canSelectIds is only drawn at half alpha in edit mode, and the row's click handlers are left
    // as they are.
    val isSelect = state.selectedIds.contains(node.id)
    val canSelect = state.canSelectIds.contains(node.id)
    // 点击回调：选课模式、播放视图
    val onClick = remember(isEdit, onItemClick, onSelectClick) { { if (isEdit) onSelectClick() else onItemClick() } }
    // IntrinsicSize.Min gives the row a bounded height, its tallest child's minimum intrinsic
    // height, so the weighted dashed lines in the leading column stretch to the full row and meet
    // the lines of the rows above and below.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .alpha(if (!canSelect && isEdit) 0.5f else 1.0f),
        verticalAlignment = Alignment.CenterVertically
    ) {
        CatalogLeading(display, isEdit, isSelect, imageLoader, onClick)
        // isPlay is true only when state.playingId equals this node's id, and it only changes the
        // title colour.
        CatalogContentBody(node, data, state.playingId == node.id, rte, onClick, onPreparationExercisesClick)
    }
}

@Composable
private fun CatalogLeading(
    display: CourseNodeDisplay,
    isEdit: Boolean,
    isSelect: Boolean,
    loader: ImageLoader,
    onClick: () -> Unit
) {

    // 如果不是一级节点：左侧缩进
    if (display.nodeLevel != NodeLevel.LEVEL_1) {
        // Nodes below level 1 get a fixed 20 dp indent before the radio and icon, so child rows
        // sit to the right of their parent.
        Spacer(modifier = Modifier.width(20.dp))
    }
    // 编辑模式显示：选择框
    if (isEdit) {
        // 正常的点击事件
        val interactionSource = remember { MutableInteractionSource() }
        // 点击记录
        val lastClickTimeRef = remember { mutableStateOf(0L) }
        // The radio's own onClick is null, so taps come only through this clickable, which has no
        // ripple. Debounce example: the last accepted tap is at 1000 ms. A tap at 1400 gives 900 <
        // 1000 and is dropped. A tap at 1500 gives 1000 >= 1000 and is accepted, and the stored
        // time becomes 1500.
        val radioButtonModifier = Modifier
            .padding(end = 8.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = true,
                onClick = {
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - 500 >= lastClickTimeRef.value) {
                        onClick()
                        lastClickTimeRef.value = currentTime
                    }
                }
            )
        // selected only mirrors isSelect from the state; tapping it does not change it locally, so
        // the selection changes only when the caller updates selectedIds.
        RadioButton(
            selected = isSelect,
            onClick = null, // 点击由 modifier 处理
            modifier = radioButtonModifier,
            colors = RadioButtonDefaults.colors(
                selectedColor = appMain,
                unselectedColor = Color.LightGray,
                disabledSelectedColor = Color(4289773253),
                disabledUnselectedColor = Color(4292927712)
            )
        )
    }
    // 根据节点类型，显示图标
    val icon = ResourceUtils.getCatalogContentIconRes(display.node)
    // When the helper returns ic_catalog_null, the whole column, dashed lines included, is skipped
    // and the row has no connector.
    if (icon != R.mipmap.ic_catalog_null) {
        // 使用垂直排列来居中文本
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // 上方虚线
            VerticalDashedLine(
                modifier = if (display.node.containLearningForm == 0) {
                    // With containLearningForm 0, both lines carry weight 1f and share the spare
                    // height equally, which centres the icon. Otherwise the top line is a fixed 16
                    // dp and the bottom line takes all the rest, so the icon stays near the top
                    // when exercise entries make the row taller.
                    Modifier.weight(1f).height(16.dp)
                } else {
                    Modifier.height(16.dp)
                },
                color = if (display.showLineAbove) appMain else Color.Transparent
            )
            // 中间图标
            if (icon == R.mipmap.ic_catalog_living) {
                // Coil AsyncImage 接收：url 字符串 / Uri / File / InputStream / ByteArray
                AsyncImage(
                    model = icon,
                    contentDescription = null,
                    imageLoader = loader, // imageLoader 参数用于自定义图片加载与缓存策略
                    modifier = Modifier.size(24.dp),
                    // 占位图
                    placeholder = painterResource(id = R.mipmap.iqh_placeholder_200x200),
                    // 错误图
                    error = painterResource(id = R.mipmap.iqh_placeholder_200x200) // 加载失败时显示的图像（例如网络问题、URL 错误、解码失败等）
                )
            } else {
                // Every icon except the living one is drawn as a static painter. Only the living
                // icon goes through AsyncImage with the remembered loader, and it shows the
                // placeholder while loading and after a failure.
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
            }
            // 下方虚线
            VerticalDashedLine(
                modifier = Modifier
                    .weight(1f), // 关键是这个权重
                color = if (display.showLineBelow) appMain else Color.Transparent
            )
        }
    }
}


@Composable
private fun CatalogContentBody(node: CourseInfoNode, data: NodeUserData, isPlay: Boolean, rte: ResourceTypeEnum, onClick: () -> Unit, onPreparationExercisesClick: (status: Int) -> Unit) {
    // 正常的点击事件
    val interactionSource = remember { MutableInteractionSource() }
    // 点击记录
    val lastClickTimeRef = remember { mutableStateOf(0L) }
    // The whole body area shares the debounce rule used by the radio, but keeps its own timestamp,
    // so a tap on the radio and a tap on the body are not debounced against each other. The live
    // button in the right label calls onClick directly, outside this check.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 4.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = true,
                onClick = {
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - 500 >= lastClickTimeRef.value) {
                        onClick()
                        lastClickTimeRef.value = currentTime
                    }
                }
            )
    ) {

        // Together with the 18 dp spacer at the bottom, this sets the row's vertical padding; the
        // leading column's height follows from it through the intrinsic sizing of the row.
        Spacer(modifier = Modifier.height(18.dp))

        // 上内容栏 * space 下备课练
        Row(verticalAlignment = Alignment.CenterVertically) {
            // 左边文案
            Column(modifier = Modifier.weight(1f).padding(end = 4.dp)) {
                // The title turns appMain only for the playing node and uses appText6 otherwise.
                Text(text = node.name, color = if (isPlay) appMain else appText6, fontSize = 14.sp)
                Spacer(modifier = Modifier.height(3.dp))
                // 根据资源类型的不同，确定子标题样式
                when (rte) {
                    // Types other than these four get no subtitle, and the title stands alone.
                    ResourceTypeEnum.LIVE -> CatalogContentLiveView(node, data)
                    ResourceTypeEnum.RECORD -> CatalogContentProgressView(data)
                    ResourceTypeEnum.HANDOUT -> CatalogContentCacheView(data)
                    ResourceTypeEnum.EXAM -> CatalogContentExamViewPreview(node, data)
                    else -> {}
                }
            }
            // 右边标签：资源节点显示：课程时长；直播节点显示：观看回放；未更上内容：未更新
            CatalogContentRightLayoutView(node, onClick)
        }
        // 如果有练习的话，显示练习
        CatalogLearningForm(node, data, onPreparationExercisesClick)

        Spacer(modifier = Modifier.height(18.dp))
        // The divider sits inside the body column, so it starts after the indent and the icon
        // rather than spanning the full row.
        HorizontalDivider(thickness = 1.dp, color = appBgF5F5F5)
    }
}

@Composable
fun CatalogLearningForm(
    node: CourseInfoNode,
    userData: NodeUserData,
    onPreparationExercisesClick: (status: Int) -> Unit
) {
    // 有练习才显示
    val type = node.containLearningForm
    // The combined code shows two entries, preview first and then training, each with its own
    // progress field; any other code, NONE included, shows nothing.
    when (type) {
        LearnFormEnum.PREVIEW_TRAINING.code -> {
            // Preview entries always read beforeClassProgress and training entries always read
            // afterClassProgress.
            LearningItem(LearnFormEnum.PREVIEW, userData.beforeClassProgress, onPreparationExercisesClick)
            LearningItem(LearnFormEnum.TRAINING, userData.afterClassProgress, onPreparationExercisesClick)
        }
        LearnFormEnum.PREVIEW.code -> {
            LearningItem(LearnFormEnum.PREVIEW, userData.beforeClassProgress, onPreparationExercisesClick)
        }
        LearnFormEnum.TRAINING.code -> {
            LearningItem(LearnFormEnum.TRAINING, userData.afterClassProgress, onPreparationExercisesClick)
        }
        else -> {}
    }
}

@Composable
private fun LearningItem(
    lfe: LearnFormEnum,
    progress: Int,
    onClick: (status: Int) -> Unit
) {
    Spacer(modifier = Modifier.height(5.dp))
    // The callback receives lfe.code, not the progress, so a tap on the training entry passes
    // LearnFormEnum.TRAINING.code as the status.
    PreparationExercisesView(progress, lfe) { onClick(lfe.code) }
}

@Preview
@Composable
fun CatalogContentCacheView(
    userData: NodeUserData,
    isShowLine: Boolean = false
) {
    // Any download status other than NORMAL shows the cached label; NORMAL renders nothing at all,
    // so the parent row keeps no empty space for it.
    if (userData.downloadStatus != DownloadStatus.NORMAL) {
        // 使用 V-Top 作为 verticalAlignment
        Row(verticalAlignment = Alignment.Top) {
            // The caller asks for the separator only when text already sits to the left, so the
            // bar never leads the line.
            if (isShowLine) {
                // 间隔
                Text(
                    text = "|",
                    modifier = Modifier.padding(horizontal = 8.dp),
                    style = TextStyle(color = appText9, fontSize = 14.sp)
                )
            }
            Text(text = "已缓存", style = TextStyle(color = appText9, fontSize = 14.sp))
        }
    }
}

@Composable
fun VerticalDashedLine(
    modifier: Modifier = Modifier,
    color: Color = Color.LightGray,
    thickness: Dp = 1.dp,
    dashLength: Float = 10f,
    gapLength: Float = 6f
) {
    // The canvas is as wide as the stroke and takes its height from the given modifier. Dash and
    // gap are raw pixels, not dp. For example, a 16 dp line at density 3 is 48 px and draws three
    // 10 px dashes, each followed by a 6 px gap.
    Canvas(modifier = modifier.width(thickness)) {
        drawLine(
            color = color,
            start = Offset(0f, 0f),
            end = Offset(0f, size.height), // 让它自适应 weight 给定的高度
            strokeWidth = thickness.toPx(),
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashLength, gapLength))
        )
    }
}

@Preview
@Composable
fun CatalogContentRightLayoutView(
    node: CourseInfoNode = nodePre.node,
    onClick: () -> Unit = {}
) {
    // BottomEnd pins every child to the bottom-right corner, so the labels line up with the
    // subtitle rather than the title.
    Box(contentAlignment = Alignment.BottomEnd) {
        // Only a null list shows the not-updated label; an empty list skips it. The type checks
        // below still run in either case.
        if (node.resourceList == null) {
            Text(text = "未更新", style = TextStyle(color = appMain, fontSize = 14.sp))
        }
        // For live nodes, only the first resource's clientReplayStatus counts. A null list or an
        // empty list yields null, which lands in the empty else branch. Record nodes always show
        // the duration text from ResourceUtils.
        if (node.studyResourceType == ResourceTypeEnum.LIVE.code) {
            // 直播节点，只有第一个有效
            when (node.resourceList?.firstOrNull()?.clientReplayStatus) {
                // A finished live session with its replay ready shows the duration as plain grey
                // text instead of a button.
                ReplayStatusEnum.END_PLAYBACK_FINISH.code -> Text(text = ResourceUtils.getDurationText(node), style = TextStyle(color = appText9, fontSize = 14.sp))
                // During the living status, the 64 by 24 dp button calls onClick without the
                // body's debounce.
                ReplayStatusEnum.LIVING.code -> Button(
                    onClick = onClick,
                    modifier = Modifier
                        .width(64.dp)
                        .height(24.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = appMain),
                    contentPadding = PaddingValues(0.dp)
                ) {
                    // Lottie 动画
                    val compositionResult = rememberLottieComposition(
                        LottieCompositionSpec.RawRes(R.raw.ic_living)
                    )
                    // The composition value is null until the raw resource is parsed; after that
                    // the animation loops for as long as the button is on screen.
                    LottieAnimation(
                        composition = compositionResult.value,
                        iterations = LottieConstants.IterateForever,
                        isPlaying = true,
                        modifier = Modifier.size(32.dp)
                    )
                    Text(
                        text = "观看回放",
                        style = TextStyle(fontSize = 12.sp, color = Color.White)
                    )
                }
                else -> {}
            }
        } else if (node.studyResourceType == ResourceTypeEnum.RECORD.code ) {
            // 录播节点，展示时长
            Text(text = ResourceUtils.getDurationText(node), style = TextStyle(color = appText9, fontSize = 14.sp))
        }
    }
}

@Preview
@Composable
fun CatalogContentProgressView(
    data: NodeUserData = NodeUserData()
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Progress 0 hides both the label and the percentage, for example a node that has not been
        // started shows only the cache label, if any.
        if (data.progress > 0) {
            Text(text = "已学", style = TextStyle(color = appText9, fontSize = 14.sp))
            Spacer(modifier = Modifier.width(4.dp))
            Text(text = "${data.progress}%", fontWeight = FontWeight.Bold, style = TextStyle(color = appMain, fontSize = 15.sp))
        }
        // The separator flag equals progress > 0, so for progress 40 with a download the line
        // reads learned, 40%, bar, cached; for progress 0 with a download it reads only cached.
        CatalogContentCacheView(data,  data.progress > 0)
    }
}

@Preview
@Composable
fun CatalogContentExamViewPreview(
    node: CourseInfoNode = nodePre.node,
    data: NodeUserData = NodeUserData()
) {
    // Intrinsic minimum height gives the two 16 dp dividers a bounded parent, so they centre
    // against the texts; the layout is tag, bar, answer time, bar, answer state.
    Row(
        modifier = Modifier.height(IntrinsicSize.Min),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 考 - 考试
        CatalogContentTagView(node)

        Spacer(modifier = Modifier.width(8.dp))

        VerticalDivider(modifier = Modifier.width(0.5.dp).height(16.dp))

        Spacer(modifier = Modifier.width(8.dp))
        // 作答时间
        Text(text = ResourceUtils.getExamTime(node), style = TextStyle(color = appText9, fontSize = 14.sp))

        Spacer(modifier = Modifier.width(8.dp))

        VerticalDivider(modifier = Modifier.width(0.5.dp).height(16.dp))

        Spacer(modifier = Modifier.width(8.dp))
        // 作答状态
        Text(text = ResourceUtils.getExamState(node, data), style = TextStyle(color = appText9, fontSize = 14.sp))
    }
}

@Preview
@Composable
fun CatalogContentLiveView(
    node: CourseInfoNode = nodePre.node,
    data: NodeUserData = NodeUserData()
) {
    // Only the first resource decides the subtitle. A null list or a status not listed below
    // renders nothing.
    when (node.resourceList?.firstOrNull()?.clientReplayStatus) {
        ReplayStatusEnum.END_PLAYBACK_FINISH.code -> {
            // 生成进度
            Row(verticalAlignment = Alignment.CenterVertically) {
                // 课 - 直播状态
                CatalogContentTagView(node)
                // This condition matches exactly when CatalogContentProgressView will draw
                // something (progress above 0 or a non-NORMAL download), so a bar never trails the
                // tag with nothing after it.
                if (data.progress > 0 || data.downloadStatus != DownloadStatus.NORMAL) {
                    Text(text = "|", modifier = Modifier.padding(horizontal = 8.dp), style = TextStyle(color = appText9, fontSize = 14.sp))
                }
                // 随后是已生成的进度、已下载展示
                CatalogContentProgressView(data)
            }
        }
        // Not started shows the tag, the start time from ResourceUtils, and a fixed not-started
        // label, joined by grey bars.
        ReplayStatusEnum.NOT_STARTED.code -> Row(verticalAlignment = Alignment.CenterVertically) {
            // 生成进度--未开始
            // 课 - 直播状态
            CatalogContentTagView(node)
            // 直播时间
            Text(text = "|", modifier = Modifier.padding(horizontal = 8.dp), style = TextStyle(color = appText9, fontSize = 14.sp))
            Text(text = ResourceUtils.getLiveStartTime(node), style = TextStyle(color = appText9, fontSize = 14.sp))
            // 直播状态
            Text(text = "|", modifier = Modifier.padding(horizontal = 8.dp), style = TextStyle(color = appText9, fontSize = 14.sp))
            Text(text = "未开始", style = TextStyle(color = appText9, fontSize = 14.sp))
        }
        // While live, only the tag and the start time show; the replay button in the right label
        // carries the action.
        ReplayStatusEnum.LIVING.code -> Row(verticalAlignment = Alignment.CenterVertically){
            // 课 - 直播状态
            CatalogContentTagView(node)
            // 直播时间
            Text(text = "|", modifier = Modifier.padding(horizontal = 8.dp), style = TextStyle(color = appText9, fontSize = 14.sp))
            Text(text = ResourceUtils.getLiveStartTime(node), style = TextStyle(color = appText9, fontSize = 14.sp))
        }
        // These two end states have no tag, just a single grey status text.
        ReplayStatusEnum.END_NO_PLAYBACK.code -> Text(text = "暂无回放", style = TextStyle(color = appText9, fontSize = 14.sp))
        ReplayStatusEnum.END_PLAYBACK_ING.code -> Text(text = "回放生成中", style = TextStyle(color = appText9, fontSize = 14.sp))
    }
}

@Preview
@Composable
fun CatalogContentTagView(
    node: CourseInfoNode = nodePre.node,
) {
    // The label text comes from ResourceUtils, using the resource type resolved from the node's
    // code and the node itself.
    val text = ResourceUtils.getTagText(ResourceTypeEnum.fromCode(node.studyResourceType), node)

    Text(
        text = text,
        modifier = Modifier
            .background(Color.White, RoundedCornerShape(2.dp))
            .border(0.5.dp, appMain, RoundedCornerShape(2.dp))
            .padding(horizontal = 8.dp),
        style = TextStyle(color = appMain, fontSize = 12.sp),
        fontWeight = FontWeight.Medium
    )
}
