package com.obdevik.ark.course.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obdevik.ark.R
import com.obdevik.ark.model.TrainingCampCourse
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.network.cookie.GlobalConfig
import com.ixnotix.compose.theme.appMain
import com.ixnotix.compose.theme.appText3
import com.ixnotix.compose.theme.appText9

/**
 * 集训营的卡片
 */
@Composable
fun TrainingCampCourseCard(
    course: TrainingCampCourse = TrainingCampCourse(name = "集训课程", teacherName = "教师1")
) {
    // Order matters: the shadow comes before the background so it is drawn behind the same 8dp
    // rounded shape, and padding comes last so the white background still covers the padded area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = 8.dp, RoundedCornerShape(8.dp), ambientColor = Color(0x33000000),
                spotColor = Color(0x55000000)
            )
            .background(color = Color.White, RoundedCornerShape(8.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // One line only, so long names end in an ellipsis at the card edge.
        Text(
            text = course.name,
            modifier = Modifier.fillMaxWidth(),
            color = appText3,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        Row(
            modifier = Modifier
                .padding(top = 3.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Decorative icon, so screen readers skip it.
            Image(
                painter = painterResource(id = R.mipmap.ic_study_train_camp_course_teacher),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
            // Weight 1f gives the teacher name all width left after the icon and the fixed-width
            // button, which keeps the button at the right edge, and the 10dp end padding keeps a
            // gap before it.
            Text(
                text = course.teacherName,
                modifier = Modifier
                    .padding(start = 2.dp, end = 10.dp)
                    .weight(weight = 1f),
                color = appText9,
                fontSize = 11.sp
            )
            // Fixed 69x23 size needs zero content padding, since the default Material3 button
            // padding would squeeze the label out of a 23dp-high button. The URL is the H5 base
            // URL plus "trainEntrance?classId=" plus course.id, opened over the current activity.
            Button(
                onClick = {
                    WebServiceARouterTurn.webService.goToCommonWebviewActivity(
                        BaseApplication.currentActivity(), "集训营",
                        GlobalConfig.getInstance().getARK_H5_BASE_URL() + "trainEntrance?classId=" + course.id
                    )
                },
                modifier = Modifier
                    .width(69.dp)
                    .height(23.dp),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = appMain
                ),
                contentPadding = PaddingValues(0.dp),
                content = {
                    Text(
                        text = "去报名",
                        color = Color.White,
                        fontSize = 11.sp,
                        textAlign = TextAlign.Center,
                    )
                }
            )
        }
    }
}
