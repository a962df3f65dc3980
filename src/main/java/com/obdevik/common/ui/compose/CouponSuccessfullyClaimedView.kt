/*
 * Builds a 400dp-tall coupon-claimed panel with ConstraintLayout, stacking a close icon, a header
 * image, a white backdrop, an info card and a gradient button by linking each to the previous one.
 * The card and the backdrop are pulled up with negative margins so they overlap the header image.
 * Which piece draws on top follows the order of the calls, not the order of the constraints.
 * AutoScaleAmount fills the card's left area with an amount and a unit, and GradientPillButton
 * draws the bottom button.
 */
package com.obdevik.common.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.obdevik.iqh_common_module.R
import com.ixnotix.compose.theme.translate_50

@Composable
fun CouponSuccessfullyClaimedView() {
    ConstraintLayout(modifier = Modifier
            .fillMaxWidth()
            .height(400.dp)
            .background(translate_50)) {
        // A constraint may name a ref whose composable comes later, as the backdrop does with
        // topImg. Later children draw over earlier ones, so the image covers the backdrop's top
        // edge and the card then covers the image.
        val (topImg, closeImg, topCl, infoCl, btnBox) = createRefs()

        // 关闭按钮点击节流（500ms 内重复点击忽略），无点击水波纹
        val interactionSource = remember { MutableInteractionSource() }
        // remember keeps the timestamp across recompositions. It starts at 0, so the first click
        // always passes the 500ms check.
        var lastClickTime by remember { mutableStateOf(0L) }

        Image(painter = painterResource(R.mipmap.ic_coupon_successfully_claimed_close),
            contentDescription = "关闭", modifier = Modifier
                .width(24.dp)
                .height(24.dp)
                .constrainAs(closeImg) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end, margin = 20.dp)
                }
                .clickable(interactionSource = interactionSource, indication = null) {
                    val currentTimeMillis = System.currentTimeMillis()
                    // Worked example: a click at t=1000 passes and is stored. A click at 1300
                    // gives 800, which is less than 1000, so it is skipped. A click at 1600 gives
                    // 1100, which is at least 1000, so it passes.
                    if (currentTimeMillis - 500 >= lastClickTime) {
                        lastClickTime = currentTimeMillis
                    }
                })
        // The backdrop starts 20dp above the header image's bottom and stretches to the panel's
        // bottom through fillToConstraints. The image is composed after it, so the image hides
        // that 20dp overlap.
        Box(modifier = Modifier
            .fillMaxWidth()
            .constrainAs(topCl) {
                top.linkTo(topImg.bottom, margin = (-20).dp)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                height = Dimension.fillToConstraints
            }
            .background(Color.White))

        // Only the height is fixed at 159dp, so the width comes from the painter's proportions.
        // The image is pinned to the right edge under the close icon.
        Image(painter = painterResource(R.mipmap.ic_coupon_successfully_claimed_top),
            contentDescription = "背景",
            modifier = Modifier
                .height(159.dp)
                .constrainAs(topImg) {
                    top.linkTo(closeImg.bottom)
                    end.linkTo(parent.end)
                })

        Box(contentAlignment = Alignment.Center ,modifier = Modifier
            .fillMaxWidth()
            .height(122.dp)
            .background( Color.White ,RoundedCornerShape(20.dp))
            .constrainAs(infoCl) {
                // The -36dp margin lifts the card 36dp into the header image. fillToConstraints
                // makes its width the panel width minus the two 20dp margins.
                top.linkTo(topImg.bottom, margin = (-36).dp)
                start.linkTo(parent.start, margin = 20.dp)
                end.linkTo(parent.end, margin = 20.dp)
                width = Dimension.fillToConstraints
            }) {
            // The 16dp padding keeps both areas inside the card's rounded corners. The weighted
            // right box gets whatever width the fixed 127dp left box leaves.
            Row(modifier = Modifier.fillMaxWidth().fillMaxHeight().padding(16.dp)
               , horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {

                // 左侧区域（固定宽度）
                Box(
                    modifier = Modifier.width(127.dp),
                      contentAlignment = Alignment.Center
                ) {
                    // FillBounds stretches the picture to the box's size without keeping its
                    // aspect ratio. The amount is composed after it, so it draws on top.
                    Image(
                        painter = painterResource(R.mipmap.ic_coupon_successfully_claimed_left_bg),
                        contentDescription = "背景",
                        contentScale = ContentScale.FillBounds
                    )
                    // The amount is a fixed literal and uses the default unit.
                    AutoScaleAmount(amount = "1000")
                }

                // Right area (fills remaining space)
                Box(
                    modifier = Modifier
                        .weight(1f),
                        contentAlignment = Alignment.TopStart,
                ) {
                    Image(
                        painter = painterResource(R.mipmap.ic_coupon_successfully_claimed_right_bg),
                        contentDescription = "背景",
                        contentScale = ContentScale.FillBounds
                    )
                    // The column is composed after the right background image, so the two lines of
                    // text are drawn over it and centred vertically.
                    Column(modifier = Modifier.fillMaxWidth().fillMaxHeight(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
                        Text(text = "优惠券", color = Color(0xFF702F03), fontSize = 20.sp, fontWeight = FontWeight.Bold)
                        Spacer(modifier = Modifier.height(3.dp))
                        Text(text = "仅限 SVIP 课程使用", color = Color(0xFFC1A262), fontSize = 14.sp)
                    }
                }
            }
        }

        // The button is 50dp tall and 30dp below the card, with its width set by the 20dp side
        // margins like the card.
        GradientPillButton(
            text = "立即前往选课",
            modifier = Modifier
                .height(50.dp)
                .constrainAs(btnBox) {
                    top.linkTo(infoCl.bottom, margin = 30.dp)
                    start.linkTo(parent.start, margin = 20.dp)
                    end.linkTo(parent.end, margin = 20.dp)
                    width = Dimension.fillToConstraints
                }
        ) {}


    }
}

/**
 * 金额 + 单位（默认“元”）横向居中显示，金额不换行，过长时用省略号
 */
@Composable
fun AutoScaleAmount(
    amount: String,
    amountSize: TextUnit = 30.sp,
    unit: String = "元"
) {

    // Inside the 127dp left box, the padding leaves 105dp. The 2dp spacer and a unit of at least
    // 20dp leave at most 83dp for the amount. The Row measures unweighted children first, so the
    // unit keeps its width and only the amount can be cut short with an ellipsis.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 6.dp, end = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 金额：允许收缩（weight），不允许换行（softWrap/maxLines 控制）
        Text(
            text = amount,
            modifier = Modifier
                .weight(1f, fill = false), // 只占用剩余空间，不强制填满
            color = Color(0xFFFD511E),
            fontSize = amountSize,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis, // 极端长数字用省略号
            softWrap = false,                 // 金额不换行
            maxLines = 2
        )

        // 固定间距：金额与单位之间的很近距离
        Spacer(modifier = Modifier.width(2.dp))

        // 单位：右侧固定区域，不会被压缩
        Text(
            text = unit,
            modifier = Modifier.defaultMinSize(minWidth = 20.dp),
            color = Color(0xFFFD511E),
            fontSize = 20.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}

/**
 * The rounded shape caps the corner radius at half the shorter side. With a 50dp height, the 28dp
 * default becomes 25dp, which gives full semicircular ends.
 */
@Composable
fun GradientPillButton(
    text: String,
    modifier: Modifier = Modifier,
    gradient: Brush = Brush.horizontalGradient(
        colors = listOf(Color(0xFFFF4E02), Color(0xFFFF9B31))
    ),
    cornerRadius: Dp = 28.dp,
    elevation: Dp = 8.dp,
    onClick: () -> Unit
) {
    // clip comes before clickable, so the press ripple stays inside the rounded shape. The
    // transparent colour and zero tonal elevation leave the gradient Box as the only fill, while
    // shadowElevation still casts a shadow in the same shape.
    Surface(
        // Surface 提供 elevation，点击放在 modifier 上
        modifier = modifier
            .clip(RoundedCornerShape(cornerRadius))
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(cornerRadius),
        color = Color.Transparent,
        tonalElevation = 0.dp,
        shadowElevation = elevation
    ) {
        // 在 Surface 内用背景画渐变
        Box(
            modifier = Modifier
                .background(gradient, RoundedCornerShape(cornerRadius)),
            contentAlignment = Alignment.Center
        ) {
            // The Box's Center alignment places the label in the middle. TextAlign.Center only
            // matters if the label wraps onto several lines.
            Text(
                text = text,
                color = Color.White,
                fontSize = 18.sp,
                modifier = Modifier,
                textAlign = androidx.compose.ui.text.style.TextAlign.Center
            )
        }
    }
}
