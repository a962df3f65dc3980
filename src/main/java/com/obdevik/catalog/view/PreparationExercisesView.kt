/*
 * Draws one clickable row whose icon, label and action text switch on whether learnFormEnum is
 * TRAINING; any other value, including the default NONE, gets the second variant. Progress shows
 * as a percentage only when above zero. A tap calls onClick with no arguments, and the caller
 * holds all state.
 */
package com.obdevik.catalog.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obdevik.catalog.R
import com.obdevik.catalog.enums.LearnFormEnum
import com.ixnotix.compose.theme.appMain
import com.ixnotix.compose.theme.appText6

@Composable
fun PreparationExercisesView(
    progress: Int = 0,
    learnFormEnum: LearnFormEnum = LearnFormEnum.NONE,
    onClick: () -> Unit = {},
) {
    // Clip comes before background so the gradient takes the rounded corners. Padding comes before
    // clickable, so the 7dp side insets fall outside the tap area.
    Row(
        Modifier
            .fillMaxWidth()
            .height(30.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(
                brush = Brush.horizontalGradient(
                    listOf(
                        Color(0xFFFFF9F6),
                        Color(0xFFFFF3EE)
                    )
                )
            )
            .border(1.dp, Color(0xFFFFEADA), RoundedCornerShape(4.dp))
            .padding(start = 7.dp, end = 7.dp)
            .clickable {
                onClick.invoke()
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // contentDescription is null, so accessibility services skip the icon and rely on the
        // label text next to it.
        Image(
            painter = painterResource(id = if (learnFormEnum == LearnFormEnum.TRAINING) R.mipmap.ic_post_class_training else R.mipmap.ic_preview_before_class),
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = if (learnFormEnum==LearnFormEnum.TRAINING) "课后训练" else "课前预习",
            color = appText6,
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.width(16.dp))
        // weight(1f) makes this inner row take all leftover width, which pushes the action text
        // and arrow to the right end even when the row is empty.
        Row(Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
            // Zero or negative progress hides both texts. For example, progress 45 shows the label
            // and then "45%". Values are not clamped, so 150 renders as "150%".
            if (progress>0){
                Text(
                    text = "已学",
                    color = appText6,
                    fontSize = 12.sp,
                )
                Text(
                    text = "$progress%",
                    color = appMain,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
        // As with the icon and label, only TRAINING selects the first text.
        Text(
            text = if (learnFormEnum==LearnFormEnum.TRAINING) "去训练" else "去预习",
            color = Color(0xFFFF7A00),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium
        )
        Image(
            painter = painterResource(id = R.mipmap.ic_course_right),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
    }
}
