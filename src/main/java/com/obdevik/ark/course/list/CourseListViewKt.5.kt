package com.obdevik.ark.course.list

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.blankj.utilcode.util.NetworkUtils
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.bean.study.CourseInfo
import com.obdevik.common.bean.study.ReplayVideoInfo
import com.obdevik.common.db.StudyProgressDbHelper
import com.obdevik.common.iservice.StudyServiceARouter
import com.obdevik.common.iservice.VideoServiceARouterTurn
import com.obdevik.common.utils.ArkToastUtils
import com.ixnotix.compose.theme.appColorCCC
import com.ixnotix.compose.theme.appMain

fun goToGuidanceLearn(courseInfo: CourseInfo) {
    // Checked first, so the offline toast is shown instead of the after-sales one.
    if (!NetworkUtils.isConnected()) {
        ArkToastUtils.showToast("当前无网络，请检查后重试")
        return
    }
    // status 4: the course is in after-sales and cannot be studied
    if (courseInfo.status == 4) {
        ArkToastUtils.showToast("课程正在售后中，暂时不可以进行学习，如有问题请联系客服")
        return
    }
    StudyServiceARouter.service.goToGuidanceLearningActivity(BaseApplication.currentActivity() as Context, courseInfo.id)
}

@Composable
fun StudyCourseButton(type: Int = 0, courseInfo: CourseInfo = previewCourseInfo, modifier: Modifier = Modifier.width(69.dp).height(23.dp)){
    // Status 4 greys both fill and border. Type 1 gives a filled button; any other type gives a
    // white outlined one.
    val backColor = if (courseInfo.status == 4){
        appColorCCC
    }else{
        if (type == 1) appMain else Color.White
    }
    val borColor = if (courseInfo.status == 4) appColorCCC else appMain
    Button(
        onClick = {
            if (courseInfo.lastLearningChapterName.isNullOrEmpty()){
                goToGuidanceLearn(courseInfo)
            } else {
                val progress = StudyProgressDbHelper.getLocalLearnProgressToId(courseInfo.id)
                // With no local progress record, or a sourceType other than 1 or 3, the click does
                // nothing.
                progress?.let {
                    if (it.sourceType == 1){
                        val replayVideoInfo = ReplayVideoInfo()
                        // The replay screen receives the user product id in its courseId field.
                        replayVideoInfo.courseId = it.userProductId
                        replayVideoInfo.chapterId = it.chapterId
                        VideoServiceARouterTurn.getVideoService().goReplayVideo(BaseApplication.currentActivity() as Context, replayVideoInfo)
                    } else if (it.sourceType == 3){
                        VideoServiceARouterTurn.getVideoService().goRecordVideoForUserProductId(BaseApplication.currentActivity() as Context, it.userProductId, it.chapterId)
                    }
                }
            }
        },
        modifier = modifier,
        shape = RoundedCornerShape(25.dp),
        colors = ButtonDefaults.buttonColors(containerColor = backColor),
        contentPadding = PaddingValues(0.dp),
        border = BorderStroke(1.dp, borColor)
    ) {
        val text = if (courseInfo.status == 4) "售后中" else {
            if (courseInfo.lastLearningChapterName.isNullOrEmpty()) "开始学习" else "继续学习"
        }
        // White text is chosen by matching the label, so this string must stay identical to the
        // after-sales label above. It also pairs with the grey or appMain fill.
        Text(text = text, fontSize = 12.sp, color = if (text == "售后中" || type == 1) Color.White else appMain)
    }
}
