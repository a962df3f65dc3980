package com.obdevik.ark.course.list

import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.obdevik.ark.R
import com.obdevik.common.bean.study.CourseInfo
import com.ixnotix.compose.theme.AppMain
import com.ixnotix.compose.theme.AppText9

/**
 * Lays out one row: an optional SKU tag, "已学", the progress percent, a separator and the last
 * chapter name. The percent is learnProgress times 100, truncated toward zero, so 0.456 shows
 * "45%". It is not clamped, so 1.2 shows "120%".
 */
@Composable
fun StudyCourseProgressTab(info: CourseInfo = previewCourseInfo, modifier: Modifier = Modifier) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        // sku
        if (!TextUtils.isEmpty(info.skuString)) {
            // The isEmpty check above already rules out null, so orEmpty only turns the nullable
            // type into a plain String.
            val sku = info.skuString.orEmpty()
            // Cuts the SKU to 10 characters plus "...", so a 12-character SKU shows as 13
            // characters. The single-line ellipsis below can still shorten it further.
            val limitedSku = if (sku.length > 10) sku.take(10) + "..." else sku
            Text(
                text = limitedSku,
                color = AppMain,
                fontSize = 10.sp,
                modifier = Modifier
                    .padding(end = 6.dp)
                    .background(
                        color = Color(0xFFFFF7E8),
                        shape = RoundedCornerShape(3.dp)
                    )
                    .padding(horizontal = 7.dp, vertical = 2.dp),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }

        // 已学
        Text(
            text = "已学",
            color = AppText9,
            fontSize = 12.sp
        )

        // 学习进度（百分号部分用主色）
        Text(
            text = "${(info.learnProgress * 100).toInt()}%",
            color = AppMain,
            fontSize = 12.sp
        )

        // 分隔符
        Text(
            text = " | ",
            color = AppText9,
            fontSize = 12.sp
        )

        // 最后学习章节名称
        val lastLabel = if (!info.lastLearningChapterName.isNullOrEmpty()) {
            // This branch runs only when the name is neither null nor empty. The else branch
            // covers both of those cases.
            info.lastLearningChapterName!!
        } else {
            "暂未开始学习"
        }
        Text(
            text = lastLabel,
            color = AppText9,
            fontSize = 12.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * Shows a row of teacher avatars with their names. The default image is shown while an avatar
 * loads and when it fails.
 */
@Composable
fun StudyCourseTeacherList(info: CourseInfo = previewCourseInfo, modifier: Modifier = Modifier) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        val teachers = info.teacherRespVOS
        // A null or empty list leaves the row empty.
        if (!teachers.isNullOrEmpty()) {
            // Only the first three teachers are shown, in list order.
            val showTeachers = if (teachers.size > 3) teachers.take(3) else teachers
            showTeachers.forEach { teacher ->
                Column(
                    modifier = Modifier.padding(end = 8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // 教师头像
                    Image(
                        painter = rememberAsyncImagePainter(
                            model = teacher.teacherHead,
                            placeholder = painterResource(R.mipmap.ic_teacher_default),
                            error = painterResource(R.mipmap.ic_teacher_default)
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                            .clip(CircleShape)
                    )

                    // 教师名
                    var name = teacher.name ?: ""
                    // Cuts names to four characters plus "...", so a six-character name shows as
                    // seven characters. A null name shows as empty text.
                    if (name.length > 4) {
                        name = name.take(4) + "..."
                    }
                    Text(
                        text = name,
                        color = AppText9,
                        fontSize = 11.sp,
                        modifier = Modifier.padding(top = 5.dp)
                    )
                }
            }
        }
    }
}
