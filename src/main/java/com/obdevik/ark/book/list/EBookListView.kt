/*
 * Builds the Compose pieces of an e-book study list: a two-column grid of tool cards, a panel with
 * total reading and video study time, a card for one CourseInfo, and a skeleton of blocks painted
 * with a brush the caller supplies. A tool card's tap either passes a path to
 * JumpExternalHelper.goWechatPath or opens the shared web view screen. A study card only reports
 * taps through onItemClick and changes no data itself. Both the tool cards and the study card keep
 * a 500 ms tap debounce in remembered state.
 */
package com.obdevik.ark.book.list

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.Text as Material3Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.bean.study.CourseInfo
import com.obdevik.common.config.NetworkConfig
import com.obdevik.common.helper.JumpExternalHelper
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.common.utils.formatDurationFromSeconds
import com.ixnotix.compose.theme.appBgEDEDED
import com.ixnotix.compose.theme.appBgEEEEEE
import com.ixnotix.compose.theme.appBgF5F5F5
import com.ixnotix.compose.theme.appBgF6F6F6
import com.ixnotix.compose.theme.appMain
import com.ixnotix.compose.theme.appMainBackGround
import com.ixnotix.compose.theme.appText3
import com.ixnotix.compose.theme.appText9
import com.obdevik.ark.R

/**
 * These two entries drive EReadTools. The tap action is chosen by comparing each entry's name with
 * EBookToolEnum titles, and both sides read the same title property, so the match survives a title
 * change.
 */
val eBookTools: List<EBookTool> = listOf(
    EBookTool(EBookToolEnum.ENGLISH_WORD.title, EBookToolEnum.ENGLISH_WORD.iconResId),
    EBookTool(EBookToolEnum.PEOPLE_READING.title, EBookToolEnum.PEOPLE_READING.iconResId)
)

/**
 * Each cell takes half the width, so the tools wrap two per row. maxItemsInEachRow is unbounded,
 * so width alone decides where a row breaks.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun EReadTools(){

    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 12.dp, bottom = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalArrangement = Arrangement.Top,
        maxItemsInEachRow = Int.MAX_VALUE,
    ) {

        // Each iteration remembers its own interaction source and last-tap time, keyed by its
        // place in the composition, so every tool card debounces on its own.
        eBookTools.forEach { tool ->

            Box(
                modifier = Modifier
                    .fillMaxWidth(0.5f)
                    .height(83.dp),
                contentAlignment = Alignment.Center,
            ) {

                // It is passed with indication = null, so the card shows no ripple or press
                // highlight.
                val interactionSource = remember { MutableInteractionSource() }

                // Holds the time of the last accepted tap in milliseconds. Starting at 0 makes the
                // first tap always pass the check below.
                var clickLastTime by remember { mutableStateOf(0L) }

                Box(
                    modifier = Modifier
                        .padding(4.dp)
                        .background(
                            color = Color.White,
                            shape = RoundedCornerShape(8.dp)
                        )
                        .fillMaxSize()
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            enabled = true,
                            onClick = {
                                val lastClickTimeTemp = System.currentTimeMillis()
                                if (lastClickTimeTemp - 500 >= clickLastTime) {
                                    // A tap within 500 ms of the last accepted one is dropped.
                                    // With clickLastTime at 1000, a tap at 1300 gives 800 >= 1000,
                                    // which is false, so it is ignored; a tap at 1500 gives 1000
                                    // >= 1000 and runs. Matching is by display title, so a name
                                    // that matches no branch does nothing but still resets the
                                    // timer.
                                    when (tool.name) {
                                        //时政练习题
                                        EBookToolEnum.POLITICS_QUESTION.title -> {
                                            // Passes a literal path string, whereas the English
                                            // word branch uses a constant held by the helper.
                                            JumpExternalHelper.goWechatPath("zhangyuPractice/politics/index")
                                        }
                                        //英语单词
                                        EBookToolEnum.ENGLISH_WORD.title -> {
                                            JumpExternalHelper.goWechatPath(JumpExternalHelper.MAIN_WECHAT_WORD_PATH)
                                        }

                                        EBookToolEnum.PEOPLE_READING.title -> {
                                            // Opens the shared web view from the activity that
                                            // BaseApplication reports as current, with an empty
                                            // second argument. The URL is the page path and query
                                            // appended straight onto NetworkConfig.HOST, so HOST
                                            // has to end with a slash.
                                            WebServiceARouterTurn.webService.goToCommonWebviewActivity(
                                                BaseApplication.currentActivity(),
                                                "",
                                                "${NetworkConfig.HOST}zhuanti/jieduzz?THIRD_SESSION=&env=mini"
                                            )
                                        }
                                    }
                                    // Set only after an accepted tap, so ignored taps do not
                                    // extend the 500 ms window.
                                    clickLastTime = lastClickTimeTemp
                                }
                            }
                        )
                ) {
                    // The tool name sits at the top-left, the shared tools image at the
                    // bottom-left and the tool's own icon at the bottom-right. All three are
                    // inside the white rounded card, inset 4 dp from its half-width cell.
                    Material3Text(
                        text = tool.name,
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .padding(top = 14.dp, start = 12.dp)
                    )
                    Image(
                        painter = painterResource(R.mipmap.ic_study_book_tools_use),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 12.dp, bottom = 14.dp)
                            .height(20.dp)
                            .width(58.dp)
                            .align(Alignment.BottomStart)

                    )

                    // tool.res is the icon resource taken from the eBookTools entry. It is drawn
                    // at 48 by 48 dp with 16 dp padding.
                    Image(
                        painter = painterResource(tool.res),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(16.dp)
                            .height(48.dp)
                            .width(48.dp)
                            .align(Alignment.BottomEnd)
                    )
                }
            }
        }
    }

}

/**
 * Shows two durations side by side in a rounded strip under a titled header, book time on the left
 * and video time on the right. Both default to 0 and are turned into text by
 * formatDurationFromSeconds.
 */
@Composable
fun EReadStudyData(
    totalVideoLearnDuration: Long = 0L,
    totalBookLearnDuration: Long = 0L
) {

    // A vertical gradient from a pale tint at the top to white. An end offset with infinite y
    // stretches the gradient over the whole height of the layout.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        Color(0xFFF7F8FC),
                        Color.White
                    ),
                    start = Offset(0f, 0f),
                    end = Offset(0f, Float.POSITIVE_INFINITY)
                )
            )
    ) {

        val (icon, divider, bookValue, bookTime, videoValue, videoTime, bg, title) = createRefs()

        // A 4 by 14 dp accent bar, 16 dp from the top and start, that anchors the header.
        Box(
            modifier = Modifier
                .width(4.dp)
                .height(14.dp)
                .background(appMain, RoundedCornerShape(2.dp))
                .constrainAs(icon) {
                    top.linkTo(parent.top, 16.dp)
                    start.linkTo(parent.start, 16.dp)
                }
        )

        // The title's top and bottom are both linked to the bar, so the title is centred
        // vertically on it.
        Text(
            modifier = Modifier
                .constrainAs(title) {
                    top.linkTo(icon.top)
                    bottom.linkTo(icon.bottom)
                    start.linkTo(icon.end, 6.dp)
                },
            text = "学习情况",
            fontSize = 16.sp,
            color = appText3
        )

        // The strip spans the width less 16 dp on each side (fillToConstraints) and sits 12 dp
        // under the title. Its content is empty, so it is only a background that the texts below
        // are placed over.
        Box(
            modifier = Modifier
                .height(58.dp)
                .background(
                    appMainBackGround,
                    shape = RoundedCornerShape(8.dp)
                )
                .constrainAs(bg) {
                    top.linkTo(title.bottom, 12.dp)
                    start.linkTo(parent.start, 16.dp)
                    end.linkTo(parent.end, 16.dp)
                    width = Dimension.fillToConstraints
                }
        ) {}

        // Linked on all four sides to the strip, so the 18 dp divider is centred in it and splits
        // it into left and right halves.
        VerticalDivider(
            modifier = Modifier
                .height(18.dp)
                .constrainAs(divider) {
                    top.linkTo(bg.top)
                    bottom.linkTo(bg.bottom)
                    start.linkTo(bg.start)
                    end.linkTo(bg.end)
                },
            color = appBgEDEDED,
            thickness = 1.dp
        )

        // This text's bottom links to bookTime's top and bookTime's top links back, so the two
        // form a vertical chain centred in the strip. Horizontally the pair is centred between the
        // strip's start and the divider.
        Text(
            modifier = Modifier
                .constrainAs(bookValue) {
                    top.linkTo(bg.top)
                    bottom.linkTo(bookTime.top)
                    start.linkTo(bg.start)
                    end.linkTo(divider.start)
                },
            text = totalBookLearnDuration.formatDurationFromSeconds(),
            fontSize = 14.sp,
            color = appText3,
            fontWeight = FontWeight.Medium
        )
        // Start and end are tied to the value text, so the label is centred under the value
        // whatever their widths.
        Text(
            modifier = Modifier
                .constrainAs(bookTime) {
                    top.linkTo(bookValue.bottom)
                    bottom.linkTo(bg.bottom)
                    start.linkTo(bookValue.start)
                    end.linkTo(bookValue.end)
                },
            text = "阅读时间",
            fontSize = 12.sp,
            color = appText9,
        )
        // Mirrors the book pair on the right half, between the divider and the strip's end.
        Text(
            modifier = Modifier
                .constrainAs(videoValue) {
                    top.linkTo(bg.top)
                    bottom.linkTo(videoTime.top)
                    start.linkTo(divider.end)
                    end.linkTo(bg.end)
                },
            text = totalVideoLearnDuration.formatDurationFromSeconds(),
            fontSize = 14.sp,
            color = appText3,
            fontWeight = FontWeight.Medium
        )

        Text(
            modifier = Modifier
                .constrainAs(videoTime) {
                    top.linkTo(videoValue.bottom)
                    bottom.linkTo(bg.bottom)
                    start.linkTo(videoValue.start)
                    end.linkTo(videoValue.end)
                },
            text = "视频学习时间",
            fontSize = 12.sp,
            color = appText9,
        )

    }
}

/**
 * Draws one purchased item. Every tap, on the card or on its button, calls onItemClick with isTop
 * false. Statuses 3 and 4 draw a badge and no button; any other status uses lastLearningChapterId
 * to choose between a resume row and a single start button.
 */
@Composable
fun EReadStudyCard(
    data: CourseInfo = CourseInfo(),
    isRevealed: Boolean = false,
    onItemClick: (
        data: CourseInfo,
        /** 参数表述，是否点击的头部 */
        isTop: Boolean
    ) -> Unit = { _, _ -> },
) {

    // When isRevealed is true only the right-hand corners are squared. The same shape is used for
    // the border and the background so their edges line up.
    val corners = if (isRevealed)
        RoundedCornerShape(topStart = 8.dp, topEnd = 0.dp, bottomEnd = 0.dp, bottomStart = 8.dp)
    else
        RoundedCornerShape(8.dp)

    // The same 500 ms debounce as the tool cards. The first tap passes because the time starts at
    // 0, and a later tap runs only when 500 ms have passed since the last accepted one.
    val interactionSource  = remember { MutableInteractionSource() }
    var clickLastTime by remember { mutableStateOf(0L) }

    // Status 3 gets a 1 dp border and a grey fill; every other status gets a zero-width border on
    // white. The layout wraps its content, so the lowest element sets the card's height.
    ConstraintLayout(
        modifier = Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = true,
                onClick = {
                    val lastClickTimeTemp = System.currentTimeMillis()
                    if (lastClickTimeTemp - 500 >= clickLastTime) {
                        // 执行点击操作
                        onItemClick.invoke(data, false)
                        clickLastTime = lastClickTimeTemp
                    }
                }
            )
            .fillMaxWidth()
            .border(
                width = if (data.status == 3) 1.dp else 0.dp,
                color = appBgEEEEEE,
                shape = corners
            )
            .background(
                color = if (data.status == 3) appBgF5F5F5 else Color.White,
                shape = corners
            )
    ) {

        val (afterSales, expire, productName, bookTag, wordNumber, divider, cover, pageLabel, lastLearn, lastChapter, action) = createRefs()

        // Builds a Coil request for the cover URL. The same placeholder image shows while loading
        // and after a failure, and crossfade fades the loaded image in.
        val request = ImageRequest.Builder(LocalContext.current)
            .data(data.coverMobile)
            .placeholder(R.mipmap.iqh_placeholder_200x200)
            .error(R.mipmap.iqh_placeholder_200x200)
            .crossfade(true)
            .build()

        val painter = rememberAsyncImagePainter(request)

        // The cover is 73 by 100 dp, cropped to fill, 12 dp in from the top and start. The name,
        // word count and lower rows are all placed relative to it.
        Image(
            painter = painter,
            contentDescription = "产品图片",
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .height(100.dp)
                .width(73.dp)
                .constrainAs(cover) {
                    top.linkTo(parent.top, 12.dp)
                    start.linkTo(parent.start, 12.dp)
                }
        )
        // Status 4 shows the after-sales badge and status 3 the expired badge. Each is pinned to
        // the card's top-right corner.
        if (data.status == 4) {
            Image(
                painter = painterResource(R.mipmap.ic_study_book_after_sales),
                contentDescription = "售后中",
                modifier = Modifier
                    .height(30.dp)
                    .width(62.dp)
                    .constrainAs(afterSales) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    }
            )
        }
        if (data.status == 3) {
            Image(
                painter = painterResource(R.mipmap.ic_study_book_expire2),
                contentDescription = "已过期",
                modifier = Modifier
                    .height(44.dp)
                    .width(56.dp)
                    .constrainAs(expire) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    }
            )
        }
        // Fills from 12 dp after the cover to 12 dp before the card's end. It wraps to at most two
        // lines and then ends with an ellipsis.
        Text(
            modifier = Modifier
                .constrainAs(productName) {
                    top.linkTo(cover.top)
                    start.linkTo(cover.end, 12.dp)
                    end.linkTo(parent.end, 12.dp)
                    width = Dimension.fillToConstraints
                },
            text = data.productName, overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            fontSize = 16.sp,
            color = appText3,
            fontWeight = FontWeight.Medium
        )

        // Bottom-aligned with the cover, so it stays at the cover's lower edge whatever the name's
        // line count. The number is printed as is.
        Text(
            modifier = Modifier
                .constrainAs(wordNumber) {
                    bottom.linkTo(cover.bottom)
                    start.linkTo(cover.end, 12.dp)
                },
            text = data.ebookWordNumber.toString(),
            fontSize = 14.sp,
            color = appText9
        )


        // Statuses 3 and 4 get no button. This 23 dp spacer, 12 dp under the cover, keeps space
        // below the cover, because the layout's height comes from its content.
        if (data.status == 3 || data.status == 4) {
            Spacer(
                Modifier.height(23.dp)
                    .constrainAs(bookTag) {
                        top.linkTo(cover.bottom, 12.dp)
                        start.linkTo(parent.start)
                    }
            )
        } else {
            val buttonColors = ButtonDefaults.buttonColors(
                containerColor = appMain
            )
            // A non-zero lastLearningChapterId shows a divider, the last chapter name and a small
            // continue button. Zero shows one wide start button instead.
            if (data.lastLearningChapterId != 0) {
                TabRowDefaults.Divider(
                    modifier = Modifier.constrainAs(divider) {
                        top.linkTo(cover.bottom, 12.dp)
                        start.linkTo(parent.start, 12.dp)
                        end.linkTo(parent.end, 12.dp)
                        width = Dimension.fillToConstraints
                    },
                    color = appBgF6F6F6,
                    thickness = 1.dp
                )
                Text(
                    modifier = Modifier
                        .constrainAs(lastLearn) {
                            top.linkTo(divider.bottom, 12.dp)
                            start.linkTo(divider.start)
                        },
                    text = "上次学到:",
                    fontSize = 12.sp,
                    color = appMain,
                    fontWeight = FontWeight.Medium,
                )

                // Stretches between the label and the button, with an 8 dp gap before the button,
                // and is cut to one line with an ellipsis. A null chapter name shows as empty
                // text.
                Text(
                    modifier = Modifier
                        .constrainAs(lastChapter) {
                            top.linkTo(lastLearn.top)
                            bottom.linkTo(lastLearn.bottom)
                            start.linkTo(lastLearn.end, 4.dp)
                            end.linkTo(action.start, 8.dp)
                            width = Dimension.fillToConstraints
                        },
                    text = data.lastLearnEbookChapterName.orEmpty(), overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    fontSize = 12.sp,
                    color = appText9,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Left
                )

                var buttonText = "继续学习"
                // A 69 by 23 dp button, 12 dp from the right edge and centred vertically on the
                // chapter text. As a child with its own click handler it takes the tap itself, so
                // its onItemClick call does not pass through the card's 500 ms debounce.
                Button(
                    modifier = Modifier
                        .width(69.dp)
                        .height(23.dp)
                        .constrainAs(action) {
                            top.linkTo(lastChapter.top)
                            bottom.linkTo(lastChapter.bottom)
                            end.linkTo(parent.end, 12.dp)
                        },
                    contentPadding = PaddingValues(0.dp),
                    onClick = {
                        // 点击时，调用传入的 onClick lambda 表达式
                        onItemClick.invoke(data, false)
                    },
                    shape = RoundedCornerShape(25.dp),
                    colors = buttonColors
                ) {
                    Text(
                        buttonText
                    )
                }
            } else {

                var buttonText = "开始学习"
                // A 194 by 36 dp button centred under the cover. It is the only element linked to
                // the parent bottom, which gives the card a 12 dp bottom margin in this case.
                Button(
                    modifier = Modifier
                        .width(194.dp)
                        .height(36.dp)
                        .constrainAs(action) {
                            top.linkTo(cover.bottom, 12.dp)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            bottom.linkTo(parent.bottom, 12.dp)
                        },
                    contentPadding = PaddingValues(0.dp),
                    onClick = {
                        // 点击时，调用传入的 onClick lambda 表达式
                        onItemClick.invoke(data, false)
                    },
                    shape = RoundedCornerShape(25.dp),
                    colors = buttonColors
                ) {
                    Text(
                        buttonText
                    )
                }
            }
        }
    }
}

/**
 * Draws five blocks: an 80 dp full-width bar, then, with 20 dp side padding, two 150 dp rounded
 * blocks and a row of two 50 dp blocks. All five share one brush, so they change together when the
 * caller passes a new one. The default builds a linear gradient with no colour stops.
 */
@Composable
fun BookListShimmerSkeleton(
    brush: Brush = Brush.linearGradient(*emptyArray<Pair<Float, Color>>())
){
    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(80.dp)
                .background(
                    brush
                )
        )

        Spacer(modifier = Modifier.height(12.dp))

        // weight(1f) gives this column the height that remains after the top bar and the 12 dp
        // gap.
        Column(
            Modifier
                .weight(1f)
                .padding(start = 20.dp, end = 20.dp)
        ) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(150.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(
                        brush
                    )
            )

            Spacer(modifier = Modifier.height(12.dp))

            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(150.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(
                        brush
                    )
            )

            Spacer(modifier = Modifier.height(12.dp))

            // Each block has weight 1, so the row's width less the 10 dp gap is split evenly
            // between them. Their width comes from the weight.
            Row(
                Modifier, horizontalArrangement = Arrangement.spacedBy(
                    10.dp
                ), verticalAlignment = Alignment.Top
            ) {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .height(50.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(
                            brush
                        )
                )
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .height(50.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(
                            brush
                        )
                )
            }

        }
    }
}
