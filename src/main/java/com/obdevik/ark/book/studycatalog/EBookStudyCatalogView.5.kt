package com.obdevik.ark.book.studycatalog

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obdevik.ark.R
import com.obdevik.ark.model.book.Subject
import com.ixnotix.compose.theme.appMain
import com.ixnotix.compose.theme.appMainBackGround
import com.ixnotix.compose.theme.appText6

@Composable
fun highlightFilter(model: EBookStudyCatalogViewModel = EBookStudyCatalogViewModel(), styleTemplate: String = "") {
    Row(
        Modifier
            .background(appMainBackGround)
            .padding(start = 20.dp, top = 4.dp, end = 20.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        val isExpandedQuestionType = remember { mutableStateOf(false) } // 题型
        // Until the LiveData emits, the selection is an empty set, so the label is drawn in the
        // unselected colour.
        val selectedQuestionTypes by model.selectedQuestionTypes.observeAsState(initial = mutableSetOf())


        val isExpandedStarRating = remember { mutableStateOf(false) } // 重点级别
        val selectedLevels by model.selectedLevels.observeAsState(initial = mutableSetOf())

        // rotation angle state for the arrow
        val rotationAngleQuestionType by animateFloatAsState(
            // rotate by 180 degree when expanded and 0 degree when collapsed
            targetValue = if (isExpandedQuestionType.value) 180f else 0f,
            label = "ArrowRotation",
        )

        // The sheet is composed only while the flag is true. Every callback sets the flag to false
        // first, so any choice also closes the sheet.
        if (isExpandedStarRating.value) {
            StarLevelBottomSheet(
                selectedLevels,
                {
                    isExpandedStarRating.value = false
                    model.toggleLevel(it)
                    // initFilter runs after every selection change, so the filter is applied to
                    // the new level set.
                    model.initFilter()
                },
                {
                    // The second callback hands toggleLevel an empty set instead of a chosen one.
                    isExpandedStarRating.value = false
                    model.toggleLevel(mutableSetOf())
                    model.initFilter()
                },
                {
                    // Dismissing only closes the sheet and leaves the current selection untouched.
                    isExpandedStarRating.value = false
                }
            )
        }

        if (isExpandedQuestionType.value)
            QuestionTypeBottomSheet(
                selectedQuestionTypes,
                {
                    isExpandedQuestionType.value = false
                    model.toggleQuestionType(it)
                    // Same order as the level sheet: close the sheet, update the types, then run
                    // initFilter.
                    model.initFilter()
                },
                {
                    isExpandedQuestionType.value = false
                    model.toggleQuestionType(mutableSetOf())
                    model.initFilter()
                },
                {
                    isExpandedQuestionType.value = false
                }
            )

        // The question-type filter is hidden for the POLITICS_WJ template. The level box's
        // weight(1f) then makes it fill the whole row on its own.
        if (styleTemplate != Subject.POLITICS_WJ.displayName) {
            Box(
                Modifier
                    .weight(1f)
                    .padding(end = 5.dp)
                    .height(44.dp)
                    .background(Color.White, RoundedCornerShape(8.dp))
                    .clickable {
                        isExpandedQuestionType.value = true
                    }
            ) {
                Text(
                    text = "题型",
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .align(Alignment.CenterStart),
                    color = if (selectedQuestionTypes.isNotEmpty()) appMain else appText6,
                    fontSize = 14.sp,
                )
                Image(
                    painter = painterResource(id = R.mipmap.ic_study_book_learning_catalog_arrow),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .align(Alignment.CenterEnd)
                        .size(12.dp)
                        .graphicsLayer {
                            // The arrow animates to 180 degrees while its sheet is open and back
                            // to 0 when it closes.
                            rotationZ = rotationAngleQuestionType
                        }
                )
            }
        }


        // rotation angle state for the arrow
        val rotationAngleStarRating by animateFloatAsState(
            // rotate by 180 degree when expanded and 0 degree when collapsed
            targetValue = if (isExpandedStarRating.value) 180f else 0f,
            label = "ArrowRotation",
        )

        // Both filter boxes use weight(1f), so they split the row equally. Their 5.dp end and
        // start paddings leave a 10.dp gap between them.
        Box(
            Modifier
                .weight(1f)
                .padding(start = 5.dp)
                .height(44.dp)
                .background(Color.White, RoundedCornerShape(8.dp))
                .clickable {
                    isExpandedStarRating.value = true
                }
        ) {
            Text(
                text = "重点等级",
                modifier = Modifier
                    .padding(start = 16.dp)
                    .align(Alignment.CenterStart),
                color = if (selectedLevels.isNotEmpty()) appMain else appText6,
                fontSize = 14.sp,
            )

            Image(
                painter = painterResource(id = R.mipmap.ic_study_book_learning_catalog_arrow),
                contentDescription = "",
                modifier = Modifier
                    .padding(end = 16.dp)
                    .align(Alignment.CenterEnd)
                    .size(12.dp)
                    .graphicsLayer {
                        rotationZ = rotationAngleStarRating
                    }
            )
        }
    }
}
