/*
 * Draws a white rounded card row with a PDF icon, the lecture name and an arrow, which opens the
 * lecture's PDF through the study router when tapped. A remembered timestamp of the last accepted
 * tap drops repeat taps that come within 500 ms of it.
 */
package com.obdevik.ark.book.studycatalog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obdevik.ark.R
import com.obdevik.ark.model.book.EbookLecture
import com.obdevik.ark.router.StudyARouterTurn
import com.obdevik.common.base.BaseApplication
import com.ixnotix.compose.theme.appColor111111

@Composable
fun EnglishStudyCatalogPdf(
    ebookLecture: EbookLecture = EbookLecture(lectureName = "电子书讲义"), userProductId: Int = 0
) {
    // Kept across recompositions so the clickable can use it without a ripple, since indication is
    // null.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // Starts at 0, so the first tap always passes the 500 ms check, because the current time minus
    // 500 is far above 0.
    val lastClickTime = remember {
        mutableStateOf(0L)
    }
    Row(
        modifier = Modifier
            .background(Color.White, RoundedCornerShape(8.dp))
            .padding(start = 20.dp, top = 15.dp, end = 20.dp, bottom = 15.dp)
            .fillMaxWidth()
            .clickable(interactionSource = interactionSource,
                indication = null, //去掉水波纹的效果
                enabled = true, //设置是否可以点击
                onClick = {
                    val currentClickTime = System.currentTimeMillis()
                    // 500ms 内的重复点击忽略
                    if (currentClickTime - 500 < lastClickTime.value) {
                        // The stored time is not updated here, so the window runs from the last
                        // accepted tap. With an accepted tap at 1000, a tap at 1300 gives 800 <
                        // 1000 and is ignored, while a tap at 1500 gives 1000 < 1000, which is
                        // false, so it passes.
                        return@clickable
                    }
                    if (userProductId != 0) {
                        // Navigation happens only for a non-zero userProductId, and the default is
                        // 0. Even when it is skipped, the tap time is still recorded below. The
                        // application context is passed, not the composable's context.
                        StudyARouterTurn.goToEBookPdf(
                            BaseApplication.getAppContext(),
                            ebookLecture.lectureName, ebookLecture.lectureUrl
                        )
                    }
                    lastClickTime.value = currentClickTime
                }),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Decorative icon, so it has no content description.
        Image(
            painter = painterResource(id = R.mipmap.ic_english_study_catalog_pdf),
            contentDescription = null,
            modifier = Modifier.size(36.dp)
        )
        // A weight of 1f gives the name all leftover width, which keeps the arrow at the end. Long
        // names wrap to two lines and are then cut off with an ellipsis.
        Text(
            text = ebookLecture.lectureName,
            modifier = Modifier
                .weight(
                    weight = 1f
                )
                .padding(start = 12.dp, end = 8.dp),
            color = appColor111111, fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Left,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        Image(
            painter = painterResource(id = R.mipmap.ic_english_study_catalog_pdf_arrow),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
    }
}
