package com.obdevik.ark.course.list

import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obdevik.ark.R
import com.obdevik.common.bean.study.CourseInfo
import com.ixnotix.compose.theme.appText3

/**
 * Course card that opens guidance learning on tap and marks pinned courses with a tag in its
 * top-right corner.
 */
@Composable
fun StudyCourseCard(info: CourseInfo = previewCourseInfo) {
    // Time of the last accepted click, used to ignore clicks within 500 ms of each other
    var click by remember { mutableStateOf(0L) }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember {
                    // No indication is set, so taps show no ripple.
                    MutableInteractionSource()
                }, indication = null, enabled = true,
                onClick = {
                    val now = System.currentTimeMillis()
                    if (now - 500 < click) {
                        // Rejected taps leave click unchanged, so the 500 ms window counts from
                        // the last accepted click. With an accepted click at 1000, taps at 1300
                        // and 1499 are ignored and a tap at 1500 goes through.
                        return@clickable
                    }
                    goToGuidanceLearn(info = info)
                    click = now
                })
            .shadow(
                elevation = 8.dp,
                shape = RoundedCornerShape(8.dp),
                ambientColor = Color(0x33000000),
                spotColor = Color(0x55000000)
            )
            .background(Color.White, RoundedCornerShape(10.dp)),
        contentAlignment = Alignment.TopEnd) {
        Column(modifier = Modifier
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 16.dp)) {
            Text(
                text = info.productName,
                Modifier.fillMaxWidth(),
                color = appText3,
                fontSize = 18.sp,
                fontWeight = FontWeight.W500,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            Spacer(Modifier.height(8.dp))
            StudyCourseProgressTab(info, Modifier.fillMaxWidth())
            Spacer(Modifier.height(8.dp))
            Row(verticalAlignment = Alignment.Bottom) {
                // weight(1f) gives the teacher list whatever width the fixed 69 dp button leaves.
                StudyCourseTeacherList(info = info, Modifier.weight(1f))
                StudyCourseButton(
                    info = info,
                    modifier = Modifier
                        .width(69.dp)
                        .height(23.dp)
                )
            }
        }
        // TextUtils.isEmpty treats null as empty, so the tag shows only when isTopTime() returns
        // non-empty text. The Box's TopEnd alignment places it over the column's top-right corner.
        if (!TextUtils.isEmpty(info.isTopTime())) {
            Image(
                painter = painterResource(id = R.mipmap.ic_study_course_top_tag),
                contentDescription = null,
                modifier = Modifier.size(18.dp)
            )
        }
    }
}
