/*
 * Renders the reading-annotation cards for underlines, bookmarks and notes. Each card is a white
 * rounded column whose body and action rows pass taps to caller lambdas. Every tap goes through
 * its own 500 ms throttle, held as a remembered timestamp. UnderLineCard reads a JSON style string
 * for a decoration type and a colour and hands both to DecoratedText. DecoratedText then paints a
 * background, a wavy line or a dashed line under each laid-out line of text. Every parameter has a
 * sample default, so each card can be composed with no arguments.
 */
package com.obdevik.ark.book.annotations

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obdevik.ark.R
import com.obdevik.ark.model.book.EBookUserBookMark
import com.obdevik.ark.model.book.EBookUserContentStyle
import com.obdevik.ark.model.book.EBookUserNote
import com.ixnotix.compose.theme.AppBgF6F6F6
import com.ixnotix.compose.theme.AppMain
import com.ixnotix.compose.theme.AppText3
import com.ixnotix.compose.theme.AppText9

import org.json.JSONObject
import kotlin.math.sin

/**
 * Shows underlined text with a delete action. contentStyle.contentStyle must be a JSON object with
 * an integer "type" and a "bgColor" string that android.graphics.Color.parseColor accepts. A
 * missing key or malformed JSON throws a JSONException during composition, and an unknown colour
 * throws an IllegalArgumentException.
 */
@Composable
fun UnderLineCard(
    contentStyle: EBookUserContentStyle = EBookUserContentStyle(
        contentStyle = "{\"type\":1,\"bgColor\":\"#ff0000\"}",
        selectedContent =
            "这里是划线内容这里是划线这里是划线内容这里是划线内容这里是划线这" +
                    "这里是划线内容这里是划线内容这里是划线这内容这里是划线这" +
                    "这里是划线内容这里是划线内容这里是划线这"
    ),
    onDelete: () -> Unit = {},
    onClick: () -> Unit = {},
) {
    // 防止 500ms 内重复点击
    var lastClickTime by remember { mutableStateOf(0L) }
    // The whole card is the tap target for onClick. indication = null removes the ripple, and the
    // remembered MutableInteractionSource is created once for the card rather than on each
    // recomposition.
    Column(
        modifier = Modifier
            .background(
                Color.White,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(16.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() }, indication = null
            ) {
                val currentTime = System.currentTimeMillis()
                // The throttle measures from the last accepted tap, because the stored time
                // changes only when onClick runs. The first tap always passes because the stored
                // time starts at 0. For example, a tap at 1000 ms runs. A tap at 1300 ms fails
                // because 800 < 1000, and a tap at 1500 ms passes because 1000 >= 1000.
                if (currentTime - 500 >= lastClickTime) {
                    onClick()
                    lastClickTime = currentTime
                }
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Image(
                painter = painterResource(id = R.mipmap.ic_study_book_annotation_underline),
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
                    .padding(top = 3.dp)
            )
            // The style JSON is parsed on every recomposition of this row, not cached.
            val mContentStyle = JSONObject(contentStyle.contentStyle)
            val textDecorationType = mContentStyle.getInt("type")
            val bgColor = mContentStyle.getString("bgColor")

            // The same parsed colour is used for both the background fill and the underline
            // stroke, so only one of them shows, depending on the type.
            DecoratedText(
                text = contentStyle.selectedContent,
                backgroundColor = Color(android.graphics.Color.parseColor(bgColor)),
                underlineColor = Color(android.graphics.Color.parseColor(bgColor)),
                textDecorationType = textDecorationType
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
        ) {
            // The delete action keeps a throttle timestamp separate from the card's, so a recent
            // card tap does not block a delete tap, and the reverse is also true.
            var deleteLastClickTime by remember { mutableStateOf(0L) }
            Row(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() }, indication = null
                ) {
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - 500 >= deleteLastClickTime) {
                        onDelete()
                        deleteLastClickTime = currentTime
                    }
                },
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.ic_study_book_annotation_delete),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )

                Text(
                    text = "删除划线",
                    color = AppText3,
                    fontSize = 12.sp
                )
            }
        }
    }
}

/**
 * Draws text of at most three lines, with an optional decoration painted behind it.
 * textDecorationType is compared with the type values of TextDecorationType: BACKGROUND fills each
 * line, WAVY_UNDERLINE draws a sine wave, and DASHED_UNDERLINE draws a dashed line. Any other
 * value draws no decoration.
 */
@Composable
fun DecoratedText(
    text: String,
    fontSize: TextUnit = 16.sp,
    textColor: Color = AppText3,
    backgroundColor: Color = AppMain.copy(alpha = 0.1f),
    underlineColor: Color = AppMain,
    textDecorationType: Int = 0
) {
    // The layout is known only after Text measures itself. Storing it in state lets drawBehind,
    // which reads it, redraw once the layout arrives. The first frame therefore has no decoration.
    var textLayoutResult by remember { mutableStateOf<TextLayoutResult?>(null) } // 保存布局结果
    // With maxLines = 3 and ellipsis, the layout reports at most three lines, so the loop below
    // decorates only the visible lines.
    Text(
        text = text,
        lineHeight = 25.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 3,
        onTextLayout = { textLayoutResult = it },
        style = TextStyle(
            color = textColor,
            fontSize = fontSize
        ),
        modifier = Modifier
            .padding(start = 6.dp)
            .drawBehind {
                // drawBehind sits after padding(start = 6.dp), so its coordinates start at the
                // text's own origin. This keeps the layout's line positions aligned with the
                // drawing without any offset.
                textLayoutResult?.let { layout ->
                    val waveHeight = 2.dp.toPx() // 波浪线振幅
                    val waveLength = 20.dp.toPx() // 波浪线长度

                    //虚线效果
                    val pathEffectDash =
                        PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)

                    // Each line is decorated over its own horizontal extent, getLineLeft to
                    // getLineRight. A short last line therefore gets a shorter decoration.
                    for (i in 0 until layout.lineCount) {
                        val lineStart = layout.getLineLeft(i)
                        val lineEnd = layout.getLineRight(i)
                        val lineTop = layout.getLineTop(i)
                        val lineBottom = layout.getLineBottom(i)
                        // The underline sits 1 dp below the line's bottom edge, just under the
                        // text.
                        val lineEndY = layout.getLineBottom(i) + 1.dp.toPx() // 下划线 Y 坐标

                        // The background rectangle starts 2 dp below the line top and is 2 dp
                        // shorter than the line, so its bottom matches the line bottom. For a
                        // 25-unit line starting at 0, the rectangle spans 2 to 25.
                        if (textDecorationType == TextDecorationType.BACKGROUND.type) {
                            // 1. 背景色
                            drawRect(
                                color = backgroundColor,
                                topLeft = Offset(lineStart, lineTop + 2.dp.toPx()),
                                size = Size(lineEnd - lineStart, lineBottom - lineTop - 2.dp.toPx())
                            )
                        }

                        // 2. 波浪线或虚线下划线
                        val path = Path()

                        // For BACKGROUND or an unknown type, the path stays empty, so the drawPath
                        // below paints nothing.
                        if (textDecorationType == TextDecorationType.WAVY_UNDERLINE.type) {
                            var x = lineStart
                            while (x < lineEnd) {
                                // The phase comes from the absolute x, not from the line start, so
                                // stacked lines share the same wave alignment. With waveLength 20
                                // dp, a point at x = 5 dp gives sin(π/2) = 1, which puts y 2 dp
                                // below the base. y grows downward.
                                val y = lineEndY + sin(x / waveLength * (2 * Math.PI)).toFloat() * waveHeight
                                // x starts exactly at lineStart, so only the first sample opens
                                // the path with moveTo, and every later sample extends it.
                                if (x == lineStart) path.moveTo(x, y) else path.lineTo(x, y)
                                // Samples are 2 dp apart, which gives ten segments per wave
                                // period. The loop stops once x reaches lineEnd, so the last point
                                // can fall up to 2 dp short of the line's right edge.
                                x += 2.dp.toPx()
                            }
                        } else if (textDecorationType == TextDecorationType.DASHED_UNDERLINE.type) {
                            // 虚线
                            path.moveTo(lineStart, lineEndY) // 确保虚线从起点开始
                            path.lineTo(lineEnd, lineEndY) // 直线终点
                        }
                        // The stroke is 1 dp wide. The dash pattern, 10 px on and 10 px off in raw
                        // pixels rather than dp, applies to every type except the wavy one.
                        drawPath(
                            path = path,
                            color = underlineColor,
                            style = Stroke(
                                width = 1.dp.toPx(),
                                pathEffect = if (textDecorationType == TextDecorationType.WAVY_UNDERLINE.type) null else pathEffectDash
                            )
                        )
                    }
                }
            }
    )
}

/**
 * Shows a bookmark's selected text with a delete action. It uses the same card layout and 500 ms
 * throttles as UnderLineCard, but shows plain text with no decoration or style parsing.
 */
@Composable
fun BookMarkCard(
    bookMark: EBookUserBookMark = EBookUserBookMark(
        selectedContent = "这里是书签内容这里是书签内容这里是书签内这里是书签内容这里是书签内容这里是书签内"
    ), onDelete: () -> Unit = {}, onClick: () -> Unit = {}
) {
    // 防止 500ms 内重复点击
    var lastClickTime by remember { mutableStateOf(0L) }
    Column(
        modifier = Modifier
            .background(
                Color.White,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(16.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() }, indication = null
            ) {
                val currentTime = System.currentTimeMillis()
                // This throttle works the same way as the one in UnderLineCard: only accepted taps
                // update lastClickTime.
                if (currentTime - 500 >= lastClickTime) {
                    onClick()
                    lastClickTime = currentTime
                }
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Image(
                painter = painterResource(id = R.mipmap.ic_study_book_annotation_bookmark),
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
                    .padding(top = 3.dp)
            )

            // This text has no start padding, unlike the underline and note cards, so it sits
            // directly against the icon.
            Text(
                text = bookMark.selectedContent,
                modifier = Modifier,
                color = AppText3,
                fontSize = 16.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
        ) {
            // This delete row keeps its own throttle timestamp, separate from the card body's.
            var deleteLastClickTime by remember { mutableStateOf(0L) }
            Row(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() }, indication = null
                ) {
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - 500 >= deleteLastClickTime) {
                        onDelete()
                        deleteLastClickTime = currentTime
                    }
                },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.ic_study_book_annotation_delete),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )

                Text(
                    text = "删除书签",
                    color = AppText3,
                    fontSize = 12.sp
                )
            }
        }
    }
}

/**
 * Shows a note, with the note text first and the quoted selection below a divider. It has separate
 * edit and delete actions, and each of its three tap targets (body, edit and delete) has its own
 * 500 ms throttle timestamp.
 */
@Composable
fun NoteCard(
    bookUserNote: EBookUserNote = EBookUserNote(
        selectedContent = "这是引用内容", note = "这里是笔记内容"
    ), onClick: () -> Unit = {}, onDelete: () -> Unit = {}, onEdit: () -> Unit = {}
) {
    // 防止 500ms 内重复点击
    var lastClickTime by remember { mutableStateOf(0L) }
    Column(
        modifier = Modifier
            .background(
                Color.White,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(16.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() }, indication = null
            ) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - 500 >= lastClickTime) {
                    onClick()
                    lastClickTime = currentTime
                }
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Image(
                painter = painterResource(id = R.mipmap.ic_study_book_annotation_note),
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
                    .padding(top = 3.dp)
            )

            // The user's note is the main text here, capped at three lines. The quoted selection
            // is shown beneath it.
            Text(
                text = bookUserNote.note,
                modifier = Modifier.padding(start = 4.dp),
                color = AppText3,
                fontSize = 16.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )
        }
        Spacer(modifier = Modifier.height(10.dp))
        // The divider and the quote line below both start 22 dp in, so they indent past the icon
        // column.
        HorizontalDivider(
            modifier = Modifier
                .padding(start = 22.dp),
            thickness = 1.dp, color = AppBgF6F6F6
        )
        Spacer(modifier = Modifier.height(5.dp))
        // The quoted selection is limited to a single line with ellipsis, so a long selection
        // never grows the card beyond one line here.
        Text(
            text = "引用:${bookUserNote.selectedContent}",
            modifier = Modifier.padding(start = 22.dp, bottom = 16.dp),
            color = AppText9,
            fontSize = 14.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
        ) {
            // The edit row's throttle timestamp is separate from the delete row's, so tapping edit
            // does not delay a following delete tap.
            var editLastClickTime by remember { mutableStateOf(0L) }
            // The end padding of 22 dp separates the edit action from the delete action that
            // follows it in the same right-aligned row.
            Row(
                modifier = Modifier
                    .padding(end = 22.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() }, indication = null
                    ) {
                        val currentTime = System.currentTimeMillis()
                        if (currentTime - 500 >= editLastClickTime) {
                            onEdit()
                            editLastClickTime = currentTime
                        }
                    },
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.ic_study_book_annotation_edit),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )

                Text(
                    text = "修改笔记",
                    color = AppText3,
                    fontSize = 12.sp
                )
            }
            // The delete action is throttled the same way as edit: a tap runs onDelete only if at
            // least 500 ms have passed since the last accepted delete tap.
            var deleteLastClickTime by remember { mutableStateOf(0L) }
            Row(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() }, indication = null
                ) {
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - 500 >= deleteLastClickTime) {
                        onDelete()
                        deleteLastClickTime = currentTime
                    }
                },
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.ic_study_book_annotation_delete),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )

                Text(
                    text = "删除笔记",
                    color = AppText3,
                    fontSize = 12.sp
                )
            }
        }

    }
}
