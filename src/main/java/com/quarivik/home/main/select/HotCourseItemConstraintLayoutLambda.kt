/*
 * Draws one hot-course card inside a ConstraintLayout supplied by the caller. The card has a cover
 * image with a rank badge, a two-line title, a horizontally scrolling tag row and an optional
 * start time. Below a divider comes a tinted footer strip holding an optional buyer count, an
 * optional struck-through original price and the discounted price. Invoking the instance places
 * each child by linking its reference to the parent or to sibling references. Tag chips and the
 * price block come from composables on the fragment, reached through with(fragment).
 */
package com.quarivik.home.main.select

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import coil.compose.rememberAsyncImagePainter
import com.quarivik.home.R
import com.quarivik.home.main.viewmodel.HotCourseItem
import com.obdevik.common.utils.ext.formatZero
import com.ixnotix.compose.theme.AppText3
import com.ixnotix.compose.theme.AppText9

/**
 * 热门课程条目的 ConstraintLayout 内容
 */
class HotCourseItemConstraintLayoutLambda(
    private val scope: ConstraintLayoutScope,
    private val hotCourseItem: HotCourseItem,
    private val fragment: SelectCourseHotFragment,
) {
    /**
     * An operator, so a caller holding an instance writes instance() inside the ConstraintLayout
     * content. The body runs in with(scope), so createRefs and constrainAs resolve against the
     * scope this object was built with.
     */
    @Composable
    operator fun invoke(): Unit =
        with(scope) {
            // The hosting ConstraintLayout resets the scope and tracks its helpers around this
            // content.
            // Remembered so the ten references keep the same identity across recompositions; only
            // their order in this list binds each name.
            val (
                divideRef,
                tmpRef1,
                coverUrl,
                hotFlagRef,
                itemTitleRef,
                barrierRef,
                moduleStartTimeRef,
                buyNumberRef,
                discountPriceRef,
                originalPriceRef,
            ) = remember { createRefs() }

            // 课程封面
            Image(
                painter = rememberAsyncImagePainter(
                    model = hotCourseItem.coverMobile,
                    placeholder = painterResource(id = R.mipmap.iqh_placeholder_375x250),
                    error = painterResource(id = R.mipmap.iqh_placeholder_375x250),
                ),
                contentDescription = null,
                modifier = Modifier
                    .width(103.dp)
                    .height(75.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .constrainAs(coverUrl) {
                        // The cover is pinned to the parent's top-start corner and is the anchor
                        // that most other children link to.
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                    },
                contentScale = ContentScale.FillBounds
            )

            // 课程热门标签
            Image(
                painter = painterResource(
                    id = if (hotCourseItem.index == 0) {
                        // Only index 0 gets the first badge; any other index, for example 3, gets
                        // the second.
                        R.mipmap.icon_ark_home_hot_class_1
                    } else {
                        R.mipmap.icon_ark_home_hot_class_2
                    }
                ),
                contentDescription = null,
                modifier = Modifier
                    .width(52.dp)
                    .height(16.dp)
                    .constrainAs(hotFlagRef) {
                        // Shares the cover's start and top and is emitted after it, so the 52x16dp
                        // badge is drawn over the cover's top-left corner.
                        start.linkTo(coverUrl.start)
                        top.linkTo(coverUrl.top)
                    },
            )

            // 课程标题
            Text(
                text = hotCourseItem.name,
                fontSize = 14.sp,
                color = AppText3,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                modifier = Modifier.constrainAs(itemTitleRef) {
                    // The 16dp margin after the 103dp cover, with fillToConstraints, makes the
                    // title as wide as the parent minus 119dp, so long names wrap and then
                    // ellipsize after two lines.
                    start.linkTo(coverUrl.end, 16.dp)
                    end.linkTo(parent.end)
                    top.linkTo(coverUrl.top)
                    width = Dimension.fillToConstraints
                }
            )

            // 标签列表
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .constrainAs(barrierRef) {
                        start.linkTo(itemTitleRef.start)
                        end.linkTo(parent.end)
                        // This must test the same condition as the start-time block below. When
                        // there is no start time, that Text is not emitted, so the row links to
                        // the cover bottom instead.
                        if (hotCourseItem.startTime.isNullOrEmpty()) {
                            bottom.linkTo(coverUrl.bottom)
                        } else {
                            bottom.linkTo(moduleStartTimeRef.top, 4.dp)
                        }
                        top.linkTo(coverUrl.top)
                        // Bias 1 pushes the tag row down, 4dp above the start-time text (or to the
                        // cover bottom when there is none), with the cover top as its upper bound.
                        verticalBias = 1f
                        // The width is bounded between the title's start and the parent's end. The
                        // horizontalScroll that follows lets a tag list wider than that bound
                        // scroll instead of being cut off.
                        width = Dimension.fillToConstraints
                    }
                    .horizontalScroll(rememberScrollState())
            ) {
                // Each label becomes one chip, spaced 4dp apart. An empty list leaves the row with
                // no children.
                hotCourseItem.discountLabelList.forEach { tagText ->
                    with(fragment) {
                        hotCourseTagItem(tag = tagText)
                    }
                }
            }

            // A null or empty start time omits this text. The tag row's bottom link above then
            // falls back to the cover.
            if (!hotCourseItem.startTime.isNullOrEmpty()) {
                // 开班时间
                Text(
                    text = hotCourseItem.startTime.toString(),
                    fontSize = 10.sp,
                    color = AppText9,
                    modifier = Modifier.constrainAs(moduleStartTimeRef) {
                        // Uses the same 16dp gap after the cover as the title, so both texts share
                        // a left edge. The bottom is aligned with the cover's bottom.
                        start.linkTo(coverUrl.end, 16.dp)
                        end.linkTo(parent.end)
                        bottom.linkTo(coverUrl.bottom)
                        width = Dimension.fillToConstraints
                    }
                )
            }

            // 分隔符
            HorizontalDivider(
                color = Color(0xFFF1D8B8),
                thickness = 0.5.dp,
                modifier = Modifier.constrainAs(divideRef) {
                    // Sits 12dp below the 75dp cover, so the divider starts 87dp below the
                    // parent's top. It runs from the cover's start to the parent's end.
                    top.linkTo(coverUrl.bottom, 12.dp)
                    start.linkTo(coverUrl.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }
            )

            // The footer background strip, hanging directly under the divider.
            Box(
                modifier = Modifier
                    .constrainAs(tmpRef1) {
                        start.linkTo(divideRef.start)
                        end.linkTo(parent.end)
                        top.linkTo(divideRef.bottom)
                        // It has the divider's horizontal extent and is 36dp tall. The clip comes
                        // before the background, so the fill follows the 8dp bottom corners.
                        width = Dimension.fillToConstraints
                    }
                    .height(36.dp)
                    .clip(RoundedCornerShape(0.dp, 0.dp, 8.dp, 8.dp))
                    .background(Color(0xFFFFF9E9))

            )

            // Shown only when purchaseNumber is neither null nor empty.
            if (!hotCourseItem.purchaseNumber.isNullOrEmpty()) {
                // 购买人数
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.constrainAs(buyNumberRef) {
                        // Insets the row 8dp from the strip's start. The row holds a 16dp icon, a
                        // 4dp spacer and then the number text.
                        start.linkTo(tmpRef1.start, 8.dp)
                        end.linkTo(parent.end)
                        // Linking both top and bottom to the strip centres the row vertically in
                        // the 36dp strip.
                        top.linkTo(tmpRef1.top)
                        bottom.linkTo(tmpRef1.bottom)
                        width = Dimension.fillToConstraints
                    }
                ) {
                    Image(
                        painter = painterResource(id = R.mipmap.icon_ark_home_hot_class_buy_num),
                        contentDescription = null,
                        modifier = Modifier
                            .width(16.dp)
                            .height(16.dp),
                    )

                    Spacer(modifier = Modifier.width(4.dp))

                    Text(
                        text = hotCourseItem.purchaseNumber.toString(),
                        fontSize = 12.sp,
                        color = AppText9
                    )
                }
            }

            // A price of exactly 0.0 hides the struck-through price. Any other value, negative
            // included, shows it after the ￥ sign.
            if (hotCourseItem.priceData.originalPrice != 0.0) {
                // 原价
                Text(
                    text = "￥" + hotCourseItem.priceData.originalPrice.formatZero(),
                    fontSize = 12.sp,
                    textDecoration = TextDecoration.LineThrough,
                    color = AppText9,
                    modifier = Modifier.constrainAs(originalPriceRef) {
                        // Placed relative to the discounted-price block rather than the strip. Its
                        // end sits 16dp left of that block's start, and its bottom sits 8dp above
                        // the block's bottom.
                        bottom.linkTo(discountPriceRef.bottom, 8.dp)
                        end.linkTo(discountPriceRef.start, 16.dp)
                    }
                )
            }

            // 课程购买折扣金额
            with(fragment) {
                // The block matches the strip's 36dp height and is at least 134dp wide. Only its
                // bottom-right corner is rounded, by 8dp, matching the strip's corner that it
                // covers.
                hotCoursePrice(
                    data = hotCourseItem.priceData,
                    modifier = Modifier
                        .height(36.dp)
                        .defaultMinSize(minWidth = 134.dp)
                        .clip(RoundedCornerShape(0.dp, 0.dp, 8.dp, 0.dp))
                        .constrainAs(discountPriceRef) {
                            // Pinned to the parent's bottom-end corner, so it lines up with the
                            // strip's right end. The original price positions itself from this
                            // block.
                            end.linkTo(parent.end)
                            bottom.linkTo(parent.bottom)
                        }
                )
            }
        }
}
