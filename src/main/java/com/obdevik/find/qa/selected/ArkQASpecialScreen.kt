/*
 * Draws a card previewing at most two selected questions below a header that shows a title, the
 * collected-question total and a link that opens the full list. ArkQASpecialScreen trims the
 * model's list, lays out the header over a stretched background image, and passes each kept entry
 * to ArkQASpecialItem, which draws one row and forwards taps to the caller's callbacks. The header
 * link and every row each keep their own remembered last-click time and drop taps that arrive
 * within 500 ms of the previous accepted one.
 */
package com.obdevik.find.qa.selected

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obdevik.find.model.QuestionSelectFind
import com.obdevik.find.model.QuestionSelectItem
import com.obdevik.iqh_find_module.R
import com.ixnotix.compose.theme.appText3

@Composable
fun ArkQASpecialScreen(
    title: String,
    questionSelectFind: QuestionSelectFind,
    onItemClick: (QuestionSelectItem) -> Unit,
    onQueryAllClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // take(2) keeps the first two entries, or fewer when the list is shorter, so the three-entry
    // preview renders only two rows.
    val items = questionSelectFind.questionBaseVOList.take(2)

    // With no entries the function returns before emitting anything, so the header and its link
    // vanish as well and onQueryAllClick cannot be reached.
    if (items.isEmpty()) {
        return
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(10.dp))
                .background(Color.White)
        ) {
            // Box stacks the Row on top of the image; the header is as tall as the larger of the
            // fixed 48 dp image and the padded Row.
            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                // FillBounds stretches the picture to the full width without keeping its aspect
                // ratio, and only the top corners are clipped so they match the card's 10 dp
                // radius.
                Image(
                    painter = painterResource(id = R.mipmap.ic_find_bg_qaspecial),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .clip(RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)),
                    contentScale = ContentScale.FillBounds
                )

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 15.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = title,
                            modifier = Modifier.padding(end = 3.dp, bottom = 2.dp),
                            color = appText3,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Medium
                        )
                        Text(
                            text = "｜已收录",
                            color = Color(0xFF999999),
                            fontSize = 12.sp
                        )
                        // The total comes straight from questionTotalNum rather than from the
                        // trimmed list, so it can be far larger than the two rows shown.
                        Text(
                            text = "${questionSelectFind.questionTotalNum}",
                            color = Color(0xFFFF7F41),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium
                        )
                        Text(
                            text = "个问题",
                            color = Color(0xFF999999),
                            fontSize = 12.sp
                        )
                    }
                    // Both values are remembered, so the click timestamp survives recomposition;
                    // starting at 0 means the first tap always passes the check.
                    val interactionSource = remember { MutableInteractionSource() }
                    val lastClickTime = remember { mutableStateOf(0L) }
                    // indication = null turns off the ripple, so a tap gives no visual feedback.
                    Row(
                        modifier = Modifier
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null
                            ) {
                                // Ignore clicks within 500 ms of the last accepted one
                                val currentTime = System.currentTimeMillis()
                                // The timestamp only moves on an accepted tap, so a stream of fast
                                // taps cannot extend the window: accepted at 10000, a tap at 10300
                                // gives 300 and is dropped, while one at 10500 gives 500 and is
                                // accepted.
                                if (currentTime - lastClickTime.value >= 500) {
                                    // The callback runs before the timestamp is stored, so if it
                                    // throws, the tap is not recorded and the next tap is not
                                    // throttled.
                                    onQueryAllClick()
                                    lastClickTime.value = currentTime
                                }
                            },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "查看全部",
                            color = Color(0xFF999999),
                            fontSize = 12.sp
                        )
                        // Because size comes before padding, the 4 dp start padding falls inside
                        // the 12 dp box, leaving 8 dp of width for the arrow.
                        Image(
                            painter = painterResource(id = R.mipmap.ic_ark_qa_special_arrow_right),
                            contentDescription = null,
                            modifier = Modifier
                                .size(12.dp)
                                .padding(start = 4.dp)
                        )
                    }
                }
            }

            Column(
                modifier = Modifier.padding(top = 5.dp)
            ) {
                // Only index 0 gets a divider; with two rows it separates them, but with a single
                // entry that row still draws a divider beneath itself.
                items.forEachIndexed { index, item ->
                    ArkQASpecialItem(
                        item = item,
                        showDivider = index == 0,
                        onClick = { onItemClick(item) }
                    )
                }
            }
        }
    }
}

/**
 * Draws one question row (icon, one-line title, participant count) and runs onClick on a throttled
 * tap.
 */
@Composable
fun ArkQASpecialItem(
    item: QuestionSelectItem,
    showDivider: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The state is remembered per row, so each row throttles on its own; quick taps on two
    // different rows both go through.
    val interactionSource = remember { MutableInteractionSource() }
    val lastClickTime = remember { mutableStateOf(0L) }
    // clickable is applied before padding, so the whole padded area, not just the text, responds
    // to taps.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) {
                // Ignore clicks within 500 ms of the last accepted one
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime.value >= 500) {
                    onClick()
                    lastClickTime.value = currentTime
                }
            }
            .padding(horizontal = 16.dp, vertical = 10.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.mipmap.ic_special_list_left),
                contentDescription = null,
                modifier = Modifier.size(12.dp)
            )

            // weight(1f) gives the text column the width left after the icon, which gives the
            // one-line title a limit to ellipsize against.
            Column(
                modifier = Modifier
                    .padding(start = 10.dp)
                    .weight(1f)
            ) {
                Text(
                    text = item.content,
                    color = appText3,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // studentNum is shown exactly as it is in the model, with no formatting or bounds
                // check.
                Text(
                    text = "${item.studentNum}人参加讨论",
                    modifier = Modifier.padding(top = 2.dp),
                    color = Color(0xFF999999),
                    fontSize = 12.sp
                )
            }
        }

        if (showDivider) {
            // fillMaxWidth forces the size width of 1 dp up to the full width, and since
            // background comes after the top padding, it paints only the 1 dp line and not the 10
            // dp gap above it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp)
                    .background(Color(0xFFF6F6F6))
                    .size(1.dp, 1.dp)
            )
        }
    }
}

@Preview
@Composable
fun ArkQASpecialScreenPreview() {
    // The preview supplies three entries to show that only the first two become rows, while the
    // header shows the model's total.
    ArkQASpecialScreen(
        title = "精选问答",
        questionSelectFind = QuestionSelectFind(
            1280,
            3560,
            mutableListOf(
                QuestionSelectItem(
                    "22考研冲刺阶段如何合理规划学习？",
                    1,
                    1001,
                    256,
                    1
                ),
                QuestionSelectItem(
                    "数学基础薄弱该如何高效备考？",
                    2,
                    1002,
                    189,
                    2
                ),
                QuestionSelectItem(
                    "考研英语阅读理解总是失分严重怎么办？",
                    3,
                    1003,
                    342,
                    1
                )
            )
        ),
        onItemClick = {},
        onQueryAllClick = {}
    )
}
