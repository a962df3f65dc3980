/*
 * Renders a membership card in one of three tiers. getMemberCardStyle maps a MemberCardType to a
 * MemberCardStyle that holds the tier's title, images, brushes, colours and four benefit entries.
 * MemberCard reads only that style to draw a rounded card with a header, a debounced button, a
 * divider and a row of benefits. MemberCardsPreview stacks one card per tier using the default
 * arguments.
 */
package com.obdevik.mine.main

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obdevik.iqh_mine_module.R

/**
 * Builds a fresh style for each tier from positional arguments. The when has no else branch, so it
 * must cover every MemberCardType value. The SVIP tier alone passes a brush where the other two
 * pass null, and that brush is what later gives it a border.
 */
@Composable
fun getMemberCardStyle(type: MemberCardType): MemberCardStyle {
    return when (type) {
        MemberCardType.ENTRY -> MemberCardStyle(
            "基础卡",
            R.mipmap.ic_regular_members_logo,
            R.mipmap.ic_regular_members_bg,
            Brush.linearGradient(listOf(Color(0xFFFFF4D8), Color(0xFFFFE5B4))),
            null,
            Color(0xFF53321E),
            Color(0xFF60371C).copy(alpha = 0.6f),
            Brush.horizontalGradient(listOf(Color(0xFF211C20), Color(0xFF3B3734))),
            Color(0xFFFFE2C4),
            Color(0xFF60371C).copy(alpha = 0.1f),
            listOf(
                BenefitItem(R.mipmap.ic_regular_members_essay_correction, "作文批改"),
                BenefitItem(R.mipmap.ic_regular_members_tools, "工具解锁"),
                BenefitItem(R.mipmap.ic_regular_members_in_depth_analysis, "深度解析"),
                BenefitItem(R.mipmap.ic_regular_members_exclusive_coupon, "专属优惠券")
            )
        )

        // Shares the ENTRY tier's null fifth argument, its horizontal gradient and its button text
        // colour; only the title, images, background and benefit labels differ.
        MemberCardType.VIP -> MemberCardStyle(
            "高阶卡",
            R.mipmap.ic_intermediate_members_logo,
            R.mipmap.ic_intermediate_members_bg,
            Brush.linearGradient(listOf(Color(0xFFE5F7FF), Color(0xFFC4E9FB))),
            null,
            Color(0xFF1E3A53),
            Color(0xFF254955).copy(alpha = 0.6f),
            Brush.horizontalGradient(listOf(Color(0xFF211C20), Color(0xFF3B3734))),
            Color(0xFFFFE2C4),
            Color(0xFF254955).copy(alpha = 0.1f),
            listOf(
                BenefitItem(R.mipmap.ic_intermediate_members_ebook, "电子书"),
                BenefitItem(R.mipmap.ic_intermediate_members_ai_qa, "AI答疑"),
                BenefitItem(R.mipmap.ic_intermediate_members_ai_correction, "AI批改"),
                BenefitItem(R.mipmap.ic_intermediate_members_one_to_one_school_selection, "1v1择校")
            )
        )

        // This horizontal gradient uses the same colour at both ends, so it paints a flat fill
        // while still matching the Brush type the style expects.
        MemberCardType.SVIP -> MemberCardStyle(
            "尊享卡",
            R.mipmap.ic_senior_members_logo,
            R.mipmap.ic_senior_members_bg,
            Brush.linearGradient(listOf(Color(0xFF3B3636), Color(0xFF252121))),
            Brush.verticalGradient(listOf(Color.White.copy(alpha = 0.2f), Color.Transparent)),
            Color(0xFFFFE5B4),
            Color(0xFFFAE1D0).copy(alpha = 0.6f),
            Brush.horizontalGradient(listOf(Color(0xFFFAE1D0), Color(0xFFFAE1D0))),
            Color(0xFF2B262D),
            Color(0xFFFAE1D0).copy(alpha = 0.1f),
            listOf(
                BenefitItem(R.mipmap.ic_senior_members_exclusive_course, "专属课程"),
                BenefitItem(R.mipmap.ic_senior_members_manual_qa, "人工答疑"),
                BenefitItem(R.mipmap.ic_senior_members_manual_correction, "人工批改"),
                BenefitItem(R.mipmap.ic_senior_members_one_to_one_school_selection, "1v1择校")
            )
        )
    }
}

/**
 * Draws one card from the style for type. expireDate is appended as-is after the validity label,
 * and onButtonClick fires from the header button at most once per 500 ms window.
 */
@Composable
fun MemberCard(
    modifier: Modifier = Modifier,
    type: MemberCardType = MemberCardType.ENTRY,
    expireDate: String = "",
    onButtonClick: () -> Unit = {}
) {
    val style = getMemberCardStyle(type)
    val cardShape = RoundedCornerShape(16.dp)

    // The clip comes before the background so the gradient is cut to the rounded corners. The
    // optional border reuses cardShape, so it follows the same outline.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(cardShape)
            .background(style.backgroundBrush)
            .then(
                if (style.borderBrush != null) {
                    // Reached only for the SVIP style, the one that supplies a brush here. The
                    // null check lets borderBrush be passed as a non-null Brush.
                    Modifier.border(1.dp, style.borderBrush, cardShape)
                } else Modifier
            )
    ) {
        // The padding sits inside the clip, so the header, divider and benefit row all share the
        // same 18 dp side inset.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(cardShape)
                .padding(start = 18.dp, top = 17.dp, end = 18.dp, bottom = 20.dp)
        ) {
            // 头部：标题+有效期 + 按钮
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                Column {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        androidx.compose.foundation.Image(
                            painter = painterResource(style.titleRes),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp)
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                        Text(
                            text = style.title,
                            color = style.titleColor,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                    Spacer(modifier = Modifier.height(5.dp))
                    Text(
                        text = "有效期至${expireDate}",
                        color = style.subtitleColor,
                        fontSize = 12.sp
                    )
                }
                // With indication = null the tap shows no pressed feedback. This source is
                // remembered only so clickable has a stable one across recompositions.
                val interactionSource = remember { MutableInteractionSource() }
                // Holds the time of the last accepted click across recompositions. Because it
                // starts at 0, the first tap always passes the check below.
                var lastClickTime by remember { mutableStateOf(0L) }
                val debounceTime = 500L
                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(style.buttonBgColor)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                        ) {
                            // Only accepted clicks move lastClickTime, so dropped taps don't
                            // extend the window. For example, after an accepted click at 1000 ms,
                            // a tap at 1300 ms is ignored because 300 < 500, and a tap at 1500 ms
                            // fires.
                            val currentTime = System.currentTimeMillis()
                            if (currentTime - lastClickTime >= debounceTime) {
                                onButtonClick()
                                lastClickTime = currentTime
                            }
                        }
                        .width(88.dp)
                        .height(27.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "查看权益",
                        color = style.buttonTextColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }

            // The gaps around the divider are uneven on purpose: 16 dp above it and 13 dp below.
            Spacer(modifier = Modifier.height(16.dp))
            // 分割线
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(style.dividerColor)
            )
            Spacer(modifier = Modifier.height(13.dp))
            // 权益 Tab
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // SpaceBetween pins the first benefit to the start edge and the last to the end
                // edge, spreading the rest evenly. Each tier supplies exactly four entries.
                style.benefits.forEach { benefit ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        androidx.compose.foundation.Image(
                            painter = painterResource(benefit.iconRes),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp)
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        // Benefit labels reuse the title colour rather than the subtitle colour,
                        // so they match the card heading.
                        Text(benefit.name, color = style.titleColor, fontSize = 12.sp)
                    }
                }
            }
        }
    }
}


/**
 * Stacks one card per tier, 20 dp apart. Each card relies on MemberCard's defaults, so the date
 * label shows only its prefix and the button does nothing.
 */
@Composable
fun MemberCardsPreview() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        MemberCard(type = MemberCardType.ENTRY)
        MemberCard(type = MemberCardType.VIP)
        MemberCard(type = MemberCardType.SVIP)
    }
}
