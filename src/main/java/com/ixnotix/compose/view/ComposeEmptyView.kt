package com.ixnotix.compose.view

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ixnotix.commonui.R
import com.ixnotix.compose.theme.appColorA5

/**
 * Empty-state column of image, caption and an optional button. The modifier parameter is not
 * applied to the Column. Screens pass the same parts under other names: the top padding as
 * marginTop or topPadding; the image size as imageSize, iconSize, width or contentHeight; the
 * image as iconId, imageRes, emptyIcon, icon, imgRes, contentDrawable, drawableId or resId; the
 * caption as emptyDesc, tip, emptyTip, text, contentText, tit, content, tipsInfo or title; the
 * button as isShowNoStudy, goBuyClick and buyText.
 */
@Composable
fun EmptyView(
    modifier: Modifier = Modifier,
    top: Dp = 0.dp,
    isShowButton: Boolean = false,
    onClick: () -> Unit = {},
    @DrawableRes emptyRes: Int = R.mipmap.ic_place_holder,
    emptyText: String = "文案",
    buttonText: String = "刷新",
    marginTop: Dp? = null,
    topPadding: Dp? = null,
    imageSize: Dp? = null,
    iconSize: Dp? = null,
    width: Dp? = null,
    contentHeight: Dp? = null,
    @DrawableRes iconId: Int? = null,
    @DrawableRes imageRes: Int? = null,
    @DrawableRes emptyIcon: Int? = null,
    @DrawableRes icon: Int? = null,
    @DrawableRes imgRes: Int? = null,
    @DrawableRes contentDrawable: Int? = null,
    @DrawableRes drawableId: Int? = null,
    @DrawableRes resId: Int? = null,
    emptyDesc: String? = null,
    tip: String? = null,
    emptyTip: String? = null,
    text: String? = null,
    contentText: String? = null,
    tit: String? = null,
    content: String? = null,
    tipsInfo: String? = null,
    title: String? = null,
    isShowNoStudy: Boolean? = null,
    goBuyClick: (() -> Unit)? = null,
    buyText: String? = null,
) {
    val top = marginTop ?: topPadding ?: top
    val size = imageSize ?: iconSize ?: width ?: contentHeight ?: 160.dp
    val emptyRes = iconId ?: imageRes ?: emptyIcon ?: icon ?: imgRes ?: contentDrawable ?: drawableId ?: resId ?: emptyRes
    val emptyText = emptyDesc ?: tip ?: emptyTip ?: text ?: contentText ?: tit ?: content ?: tipsInfo ?: title ?: emptyText
    val isShowButton = isShowNoStudy ?: isShowButton
    val onClick = goBuyClick ?: onClick
    val buttonText = buyText ?: buttonText
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Padding comes before size, so the image keeps its box (160dp unless a size is given) and
        // takes top + size of height. A null description leaves it out of accessibility.
        Image(
            painter = painterResource(id = emptyRes),
            contentDescription = null,
            modifier = Modifier
                .padding(
                    top = top
                )
                .size(size),
            contentScale = ContentScale.Fit
        )
        Text(
            modifier = Modifier.padding(top = 10.dp),
            text = emptyText,
            color = appColorA5,
            fontSize = 12.sp
        )
        // When false, the button and its 48dp gap take no space at all.
        if (isShowButton) {
            // The 25dp corner is more than half the 45dp height, so Compose clamps it and the ends
            // become fully round. Zero content padding lets the 16sp label fit.
            Button(
                modifier = Modifier
                    .padding(top = 48.dp)
                    .width(173.dp)
                    .height(45.dp),
                onClick = { onClick() },
                shape = RoundedCornerShape(25.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFFFF7043)
                ),
                contentPadding = PaddingValues(0.dp)
            ) {
                Text(
                    text = buttonText,
                    fontSize = 16.sp,
                    color = Color.White
                )
            }
        }
    }
}
