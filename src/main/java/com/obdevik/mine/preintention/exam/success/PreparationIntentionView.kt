/*
 * Renders the cards of the exam preparation intention success screen with Jetpack Compose. The
 * course card and the coupon card observe LiveData on a shared
 * ExamPreparationIntentionSuccessViewModel as Compose state, so each new value recomposes the
 * card, and their button clicks call back into that same model. PreparationIntentionCouponRoot
 * shows the coupon card and a divider only while the model reports the coupon as enabled, and
 * always adds the consult-service banner below. The consult banner and the community card take no
 * model, and the community card draws only from the CommunityInfo passed in. Images from URLs load
 * asynchronously through Coil, with a local placeholder while loading and on error.
 */
package com.obdevik.mine.preintention.exam.success

import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.obdevik.common.bean.reommend.ProductDetail
import com.obdevik.common.bean.reommend.RecommendCoupon
import com.obdevik.common.bean.study.CommunityInfo
import com.obdevik.common.utils.ext.formatZero
import com.obdevik.iqh_mine_module.R
import com.ixnotix.compose.theme.appMain
import com.ixnotix.compose.theme.appText3
import com.ixnotix.compose.theme.appText9
import com.ixnotix.compose.theme.translate

/**
 * 考试准备意向成功页面-课程
 * @param model [ExamPreparationIntentionSuccessViewModel] 考试准备意向成功页面ViewModel
 */
@Composable
fun PreparationIntentionCourse(model: ExamPreparationIntentionSuccessViewModel = ExamPreparationIntentionSuccessViewModel()) {
    // The background comes before the padding in the modifier chain, so the white rounded card
    // covers the full size and the 16dp inset applies only to the content inside it.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(8.dp))
            .padding(16.dp)
    ) {
        //从ViewModel中获取课程信息
        val detail by model.productDetailInfoLiveData.observeAsState(initial = ProductDetail())
        //从ViewModel中获取课程老师信息
        val teacherList by model.teacherListLiveData.observeAsState(initial = "")

        // The five references are remembered, so they stay the same objects across recompositions,
        // and each one is bound once through constrainAs below.
        val (coverRef, nameRef, teacherRef, buttonRef, tipRef) = remember { createRefs() }
        val context = LocalContext.current
        // Builds a Coil request for detail.coverMobile. The 200x200 placeholder mipmap is drawn
        // until the image arrives and again if the load fails, and crossfade animates the switch
        // to the loaded picture.
        val coverPainter = rememberAsyncImagePainter(
            model = ImageRequest.Builder(context)
                .data(detail.coverMobile)
                .placeholder(R.mipmap.iqh_placeholder_200x200)
                .error(R.mipmap.iqh_placeholder_200x200)
                .crossfade(true).build(),
        )
        /* 课程封面 */
        Image(
            painter = coverPainter,
            contentDescription = "产品图片",
            modifier = Modifier
                .height(84.dp)
                .width(115.dp)
                .clip(RoundedCornerShape(8.dp))
                .constrainAs(coverRef) {
                    // The cover anchors the card at its top-start corner, and every other child is
                    // placed relative to it, either directly or through the name.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
            contentScale = ContentScale.Crop
        )

        /* 课程名称 */
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(nameRef) {
                    // The name is top-aligned with the cover and sits to its right.
                    // fillToConstraints makes its width span exactly from the cover's end to the
                    // parent's end, so the two-line ellipsis is applied inside that space.
                    top.linkTo(coverRef.top)
                    start.linkTo(coverRef.end)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
            text = detail.name,
            color = Color.Black,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            softWrap = true,
            maxLines = 2
        )

        /* 课程老师 */
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(teacherRef) {
                    // The teacher line hangs 4dp under the name and shares its start edge, so a
                    // two-line name pushes it further down than a one-line name. Its text is the
                    // teacherList string, which starts out empty.
                    top.linkTo(nameRef.bottom, margin = 4.dp)
                    start.linkTo(nameRef.start)
                    end.linkTo(parent.end)
                },
            text = teacherList,
            color = appText9,
            fontSize = 12.sp,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1
        )

        /* 领取按钮 */
        Button(
            modifier = Modifier
                .width(69.dp)
                .height(23.dp)
                .constrainAs(buttonRef) {
                    // The button's bottom is aligned with the cover's bottom. Because both its
                    // start and end are linked while its width is fixed at 69dp, it is centered
                    // horizontally in the space between the cover's end and the name's end.
                    bottom.linkTo(coverRef.bottom)
                    start.linkTo(coverRef.end)
                    end.linkTo(nameRef.end)
                },
            onClick = {
                model.jumpProductDetail(detail)
            },
            shape = RoundedCornerShape(20.dp),
            colors = ButtonDefaults.buttonColors(containerColor = appMain),
            contentPadding = PaddingValues()
        ) {
            // The empty contentPadding removes the button's default insets so this label fits
            // within the 23dp height. A click passes the detail value from the latest
            // recomposition to model.jumpProductDetail.
            Text(
                text = "去学习",
                color = Color.White,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )
        }

        /* 已领取提示 */
        Text(
            modifier = Modifier
                .constrainAs(tipRef) {
                    // The tip sits 6dp below the cover and is left-aligned with it. Its text is
                    // fixed and is shown whatever detail holds.
                    top.linkTo(coverRef.bottom, margin = 6.dp)
                    start.linkTo(coverRef.start)
                },
            text = "*已领取，请前往学习页面查看",
            color = Color.Gray,
            fontSize = 12.sp
        )
    }
}

/**
 * 考试准备意向成功页面-领取优惠券根布局
 */
@Composable
fun PreparationIntentionCouponRoot(model: ExamPreparationIntentionSuccessViewModel = ExamPreparationIntentionSuccessViewModel()) {
    // The children of the column stack vertically in call order: first the optional coupon and its
    // divider, then the consult banner.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(8.dp))
            .padding(12.dp)
    ) {
        //从ViewModel中获取优惠券是否可用
        val couponEnable by model.couponEnableLiveData.observeAsState(initial = false)
        // couponEnable starts as false, so until the LiveData delivers true only the consult
        // banner is drawn. The 12dp divider, drawn in the theme's translate color, appears only
        // together with the coupon.
        if (couponEnable){
            PreparationIntentionCoupon(model)
            HorizontalDivider(thickness = 12.dp,color = translate)
        }
        // The consult banner is drawn whether or not the coupon is shown.
        PreparationIntentionConsultService()
    }
}

/**
 * 考试准备意向成功页面-领取优惠券单独这块布局
 */
@Composable
fun PreparationIntentionCoupon(model: ExamPreparationIntentionSuccessViewModel = ExamPreparationIntentionSuccessViewModel()) {
    // The row has a fixed height of 106dp. It is split into a 112dp left box and a right part that
    // takes the remaining width through weight(1f).
    Row(
        modifier = Modifier
            .height(106.dp)
            .background(Color.White)
    ) {
        //从ViewModel中获取优惠券信息
        val coupon by model.couponDetailInfoLiveData.observeAsState(initial = RecommendCoupon())
        //从ViewModel中获取是否领取成功
        val success by model.couponSuccessLiveData.observeAsState(initial = false)

        // The Box stacks its children in order: the background image first, then the amount
        // column, then the optional tag, which is painted last and so lies on top at the box's
        // top-start corner.
        Box(
            modifier = Modifier
                .width(112.dp)
                .fillMaxHeight()
        ) {
            Image(
                painter = painterResource(id = R.mipmap.ic_mine_prepatation_coupon_left),
                contentDescription = "优惠卷左侧背景",
                contentScale = ContentScale.Crop,
            )
            // The 30dp top padding pushes the amount and the usage condition down from the box's
            // top edge, which is where the tag is drawn.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 30.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The amount is built from up to three spans that share one color. The symbol and
                // the suffix are 14sp against 24sp for the number. For example, with discountType
                // 1 and an amount formatted as 50 the text reads ¥50; with type 2 and 8 it reads
                // 8折; any other type shows the bare number.
                Text(text = buildAnnotatedString {
                    //1表示满减优惠券
                    if (coupon.discountType == 1) {
                        withStyle(
                            style = SpanStyle(
                                color = Color(0xFFFF3938),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold
                            )
                        ) {
                            append("¥")
                        }
                    }

                    withStyle(
                        style = SpanStyle(
                            color = Color(0xFFFF3938),
                            fontSize = 24.sp,
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        // The number is appended for every discount type. The result of formatZero
                        // is converted with toString before it is added to the span.
                        append(coupon.discountAmount.formatZero().toString())
                    }

                    //2表示折扣优惠券
                    if (coupon.discountType == 2) {
                        withStyle(
                            style = SpanStyle(
                                color = Color(0xFFFF3938),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold
                            )
                        ) {
                            append("折")
                        }
                    }
                })
                // The condition line reads 满X可用, where X is usableCondition passed through
                // formatZero and turned into text by string concatenation.
                Text(
                    text = "满" + coupon.usableCondition.formatZero() + "可用",
                    color = Color(0xFF83623D),
                    fontSize = 12.sp
                )
            }
            // getFitUser is called twice, once for this check and once for the text.
            // TextUtils.isEmpty treats null and an empty string alike, so the tag is hidden in
            // both cases.
            if (!TextUtils.isEmpty(RecommendCoupon.getFitUser(coupon))) {
                // The tag's gradient runs diagonally from pixel offset (0,0) to (300,300). Only
                // the top-start and bottom-end corners are rounded.
                Text(
                    modifier = Modifier
                        .background(
                            brush = Brush.linearGradient(
                                colors = listOf(Color(0xFFFB6972),Color(0xFFFF4846)),
                                start = Offset(0f, 0f),
                                end = Offset(300f, 300f)
                            ),
                            RoundedCornerShape(
                                topStart = 10.dp,
                                bottomEnd = 10.dp
                            )
                        )
                        .padding(horizontal = 4.dp, vertical = 2.dp),
                    text = RecommendCoupon.getFitUser(coupon),
                    color = Color.White,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
        // This part fills the row's height and takes all the width left after the 112dp box.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
        ) {
            // Two references are created here: one for the stretched background image and one for
            // the text column drawn over it.
            val (rightRef, columnRef) = createRefs()

            // The image is linked on all four sides and uses fillToConstraints with FillBounds, so
            // the background stretches to whatever width remains instead of being cropped.
            Image(
                modifier = Modifier
                    .constrainAs(rightRef) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    },
                contentScale = ContentScale.FillBounds,
                painter = painterResource(id = R.mipmap.ic_mine_prepatation_coupon_right),
                contentDescription = "优惠券背景"
            )
            // The column is linked on all four sides but keeps its wrapped size, so it is centered
            // in the area. The end padding comes after constrainAs in the chain, so it counts as
            // part of the column's measured size.
            Column(
                modifier = Modifier
                    .constrainAs(columnRef) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    }
                    .padding(end = 16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // With softWrap set to false the name does not wrap automatically. A long name is
                // cut with an ellipsis instead of flowing onto the second allowed line, and the
                // 18dp end padding narrows the space further.
                Text(
                    modifier = Modifier.padding(end = 18.dp),
                    text = coupon.couponName,
                    color = Color.Black,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 2
                )
                Spacer(modifier = Modifier.height(4.dp))
                // The line describing which products the coupon fits comes entirely from a
                // RecommendCoupon helper.
                Text(
                    text = RecommendCoupon.getProductionFitTypeStr(coupon),
                    color = Color(0xFF8D6E63),
                    fontSize = 12.sp
                )
                Spacer(modifier = Modifier.height(4.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The validity text takes weight(1f), which pushes the fixed 69dp button to
                    // the row's end. A long validity string is squeezed instead of displacing the
                    // button.
                    Text(
                        modifier = Modifier.weight(1f),
                        text = RecommendCoupon.getEffectiveTimeStr(coupon, true),
                        color = Color(0xFF8D6E63),
                        fontSize = 11.sp
                    )

                    // The button container is transparent and has zero padding, so the gradient
                    // pill drawn by the inner Text is what shows as the button. A click hands the
                    // current success flag together with the coupon to onClickCouponListener, so
                    // the model receives the state the user saw.
                    Button(
                        modifier = Modifier
                            .width(69.dp)
                            .height(23.dp),
                        onClick = {
                            model.onClickCouponListener(success, coupon)
                        },
                        shape = RoundedCornerShape(20.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                        contentPadding = PaddingValues(0.dp)
                    ) {
                        // success picks both the gradient and the label. false gives the first
                        // pair of colors and 领取; true gives the other pair and 去使用. Each change of
                        // couponSuccessLiveData therefore restyles the button.
                        Text(
                            modifier = Modifier
                                .background(
                                    Brush.linearGradient(
                                        colors = if (success) listOf(
                                            Color(0xFFFFAA0A),
                                            Color(0xFFFF9D86)
                                        ) else listOf(
                                            Color(0xFF05C498),
                                            Color(0xFF2FF7E8)
                                        )
                                    ),
                                    RoundedCornerShape(20.dp)
                                )
                                .padding(horizontal = 10.dp, vertical = 6.dp),
                            text = if (success) "去使用" else "领取",
                            color = Color.White,
                            fontSize = 12.sp,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = false,
                            maxLines = 1
                        )
                    }
                }

            }
        }

    }
}


/**
 * 考试准备意向成功页面-加入客服样式
 */
@Composable
fun PreparationIntentionConsultService() {
    // The banner is fixed at 80dp high, with a horizontal gradient background clipped to 20dp
    // corners. Its five children are placed by constraints through remembered references.
    ConstraintLayout(
        modifier = Modifier
            .height(80.dp)
            .fillMaxWidth()
            .background(
                brush = Brush.horizontalGradient(listOf(Color(0xFFFFFBEB), Color(0xFFFFF5D3))),
                shape = RoundedCornerShape(20.dp)
            ),
        content = {
            val (iconLeftRef, iconServiceRef, tipTextRef, imgBtnRef, imgRef) = remember { createRefs() }
            Image(
                modifier = Modifier
                    .height(80.dp)
                    .width(88.dp)
                    .constrainAs(iconLeftRef) {
                        // The left image is linked to the top, the start and the bottom, so it is
                        // vertically centered across the full 80dp height.
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        bottom.linkTo(parent.bottom)
                    },
                painter = painterResource(id = R.mipmap.ic_mine_preparation_constult_left),
                contentDescription = "匹配老师",
            )

            Image(
                modifier = Modifier
                    .height(16.dp)
                    .width(28.dp)
                    .constrainAs(iconServiceRef) {
                        // The badge is pinned to the bottom-end corner of the left image and is
                        // drawn over it.
                        bottom.linkTo(iconLeftRef.bottom)
                        end.linkTo(iconLeftRef.end)
                    },
                painter = painterResource(id = R.mipmap.ic_mine_preparation_consult_service),
                contentDescription = "1V1",
            )

            Text(
                modifier = Modifier.constrainAs(tipTextRef) {
                    // The tip text is centered vertically and starts 6dp after the badge's end,
                    // which lines up with the left image's end.
                    centerVerticallyTo(parent)
                    start.linkTo(iconServiceRef.end, margin = 6.dp)
                },
                text = "免费定制备考难题解决方案",
                color = appText3,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )

            Button(
                modifier = Modifier
                    .height(32.dp)
                    .constrainAs(imgBtnRef) {
                        // The button sits 16dp from the banner's end and is vertically centered.
                        // Its transparent container and zero padding leave only the white label
                        // visible over the gradient.
                        centerVerticallyTo(parent)
                        end.linkTo(parent.end, margin = 16.dp)
                    },
                onClick = {},
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                contentPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp),

                ) {
                Text(
                    modifier = Modifier,
                    text = "加入客服",
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
            }


            Image(
                modifier = Modifier
                    .height(30.dp)
                    .width(34.dp)
                    .constrainAs(imgRef) {
                        // The hint image is vertically centered on the button and placed directly
                        // before the button's start, so it moves whenever the button's width
                        // changes.
                        centerVerticallyTo(imgBtnRef)
                        end.linkTo(imgBtnRef.start)
                    },
                painter = painterResource(id = R.mipmap.ic_mine_preparation_constult_button),
                contentDescription = "按钮提示",
            )
        }
    )
}

/**
 * 考试准备意向成功页面-社区信息
 * @param info [CommunityInfo] 社区信息
 */
@Composable
fun PreparationIntentionCommunity(info: CommunityInfo = CommunityInfo()) {
    // The padding comes before the background in the chain, so the background covers only 114dp of
    // the 124dp height and leaves a 10dp uncolored strip at the bottom.
    ConstraintLayout(
        modifier = Modifier
            .height(124.dp)
            .fillMaxWidth()
            .padding(bottom = 10.dp)
            .background(appMain, RoundedCornerShape(4.dp))
    ) {
        // The references are remembered so they are not recreated on each recomposition.
        val (iconQrRef, iconBgRef, titleRef, buttonRef) = remember { createRefs() }
        Image(
            modifier = Modifier
                .height(124.dp)
                .constrainAs(iconBgRef) {
                    // The background image is centered on all four sides. platform 1 selects the
                    // QQ artwork and any other value selects the WeChat one, and the same check
                    // chooses the button label below.
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
            painter = painterResource(
                id = if (info.platform == 1) R.mipmap.ic_exam_preparation_intention_success_qq
                else R.mipmap.ic_exam_preparation_intention_success_wechat
            ),
            contentDescription = "背景图标",
        )
        val context = LocalContext.current
        // The QR code is loaded from info.qrcode with the same placeholder and error handling as
        // the course cover.
        val coverPainter = rememberAsyncImagePainter(
            model = ImageRequest.Builder(context)
                .data(info.qrcode)
                .placeholder(R.mipmap.iqh_placeholder_200x200)
                .error(R.mipmap.iqh_placeholder_200x200)
                .crossfade(true).build(),
        )
        // The white background is applied before the 4dp padding, so the code is drawn inside a
        // white frame. A 100dp square leaves 100 - 2 × 4 = 92dp for the image itself.
        Image(
            modifier = Modifier
                .height(100.dp)
                .width(100.dp)
                .background(Color.White)
                .padding(4.dp)
                .constrainAs(iconQrRef) {
                    start.linkTo(parent.start, margin = 20.dp)
                    top.linkTo(parent.top, margin = 12.dp)
                },
            painter = coverPainter,
            contentDescription = "二维码",
            contentScale = ContentScale.Fit
        )

        /* 群名称 */
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(titleRef) {
                    // The group name is top-aligned with the QR code and starts 16dp after it. It
                    // spans to the parent's end, and with softWrap off a long name ends in an
                    // ellipsis.
                    top.linkTo(iconQrRef.top)
                    start.linkTo(iconQrRef.end, margin = 16.dp)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
            text = info.name,
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 2
        )



        Button(
            modifier = Modifier
                .fillMaxWidth()
                .height(31.dp)
                .constrainAs(buttonRef) {
                    // The button sits 16dp under the name, from the name's start to the parent's
                    // end, so its top position depends on how tall the name line is.
                    top.linkTo(titleRef.bottom, margin = 16.dp)
                    start.linkTo(titleRef.start)
                    end.linkTo(parent.end)
                },
            onClick = {},
            shape = RoundedCornerShape(20.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color.White),
            contentPadding = PaddingValues()
        ) {
            // The label follows the same platform rule as the background: 1 gives the QQ group
            // text, and every other value gives the WeChat group text.
            Text(
                modifier = Modifier,
                text = if (info.platform == 1) "加入QQ群" else "加入微信群",
                color = appMain,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )
        }
    }
}
