package com.obdevik.ark.book.studycatalog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obdevik.ark.R
import com.obdevik.ark.model.book.Subject

// Draws the question type label, the star images and, for the matching subject, the new-syllabus tag.
@Composable
fun QuestionTypeStars(questionType: String?="1,2", starNum: Int=3,styleTemplate: String?="") {
    Row(
        modifier = Modifier.padding(top = 3.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 题型标签
        if (questionType != null) {
            // The padding before background is spacing outside the tinted box (3dp before, 12dp
            // before the stars). The padding after it is inner space around the text.
            Text(
                text = getQuestionTypeLabel(questionType),
                modifier = Modifier
                    .padding(start = 3.dp, end = 12.dp)
                    .background(
                        color = Color(0xFFF5F9FF),
                        shape = RoundedCornerShape(2.dp)
                    )
                    .padding(start = 3.dp, end = 3.dp),
                color = Color(0xFF6191F2),
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                lineHeight = 17.sp,
            )
        }



        // 星星列表
        Row(
            modifier = Modifier.padding(start = 3.dp),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Kotlin's repeat runs zero times for a count of zero or less, so a negative starNum
            // draws no stars.
            repeat(starNum) {
                // contentDescription is null, so accessibility services treat each star as
                // decorative.
                Image(
                    painter = painterResource(R.mipmap.ic_study_book_learning_catalog_start),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp)
                )
            }
        }

        // 新大纲标签
        if (styleTemplate == Subject.POLITICS_WJ.displayName && starNum==5){
            // The tag needs both conditions: styleTemplate must equal
            // Subject.POLITICS_WJ.displayName and starNum must be exactly 5. Any other star count
            // hides it, even for that subject.
            Text(
                text = "新大纲",
                modifier = Modifier
                    .padding(start = 12.dp)
                    .background(
                        color = Color(0xFFF5F9FF),
                        shape = RoundedCornerShape(2.dp)
                    )
                    .padding(start = 3.dp, end = 3.dp),
                color = Color(0xFF6191F2),
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                lineHeight = 17.sp
            )
        }
    }

}
