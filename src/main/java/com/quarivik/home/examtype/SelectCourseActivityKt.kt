/*
 * Renders a course-picking screen with Compose: a two-column grid of subjects and a confirm button
 * that hands the chosen subject code to the caller. The screen owns the single selected-code
 * state. Each tile receives only whether it is selected and a callback that writes its code into
 * that state, so only the tile matching the stored code shows the highlight border and check mark.
 * Tiles look up exam details by code to show an icon and an optional date. Both the tiles and the
 * button drop taps that arrive within 500 ms of the last accepted one.
 */
@file:JvmName("SelectCourseActivityKt")

package com.quarivik.home.examtype

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.quarivik.home.R
import com.quarivik.home.bean.ExamType
import com.obdevik.common.bean.qa.QuestionSubject
import com.ixnotix.compose.theme.appBgF4F5F6
import com.ixnotix.compose.theme.appMain

/**
 * Selection is kept here rather than in the tiles, so a submit reads the same value the grid
 * highlights. onSubmit receives whatever code is selected at the moment of the tap, which is empty
 * if the initial code was empty and the list has no subjects.
 */
@Composable
fun SelectCourseScreen(
    subjectList: List<QuestionSubject>,
    initialSelectedCode: String,
    onSubmit: (String) -> Unit
) {
    // remember has no keys, so initialSelectedCode is read only on the first composition; passing
    // a different value later does not reset the selection.
    val selectedCode = remember { mutableStateOf(initialSelectedCode) }

    // Keyed on subjectList, so this reruns when a new list arrives. It picks the first subject
    // only while nothing is selected, and leaves any non-empty code as it is.
    LaunchedEffect(subjectList) {
        if (selectedCode.value.isEmpty() && subjectList.isNotEmpty()) {
            selectedCode.value = subjectList[0].code
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(horizontal = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(100.dp))

        Text(
            text = "请选择感兴趣的课程",
            color = Color.Black,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )

        Spacer(modifier = Modifier.height(12.dp))

        Text(
            text = "为您推荐更多的课程（可临时修改，请放心选择）",
            color = colorResource(R.color.public_text9),
            fontSize = 14.sp
        )

        Spacer(modifier = Modifier.height(70.dp))

        // weight(1f) gives the grid whatever height the title block and the button leave, which
        // keeps the button below it. The 100 dp bottom padding adds scrollable space after the
        // last row.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier
                .weight(1f),
            contentPadding = PaddingValues(bottom = 100.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalArrangement = Arrangement.spacedBy(18.dp)
        ) {
            // No key is given, so each tile's remembered state follows its index, and contentType
            // null puts every tile in one reuse group.
            items(
                count = subjectList.size,
                contentType = { null }
            ) { index ->
                val subject = subjectList[index]
                // A tap only overwrites selectedCode; recomposition then recomputes isSelected for
                // every tile, which moves the border and the check mark.
                ExamTypeItem(
                    item = subject,
                    isSelected = selectedCode.value == subject.code,
                    onClick = {
                        selectedCode.value = subject.code
                    }
                )
            }
        }

        // Held in remembered state so that the last accepted time survives recomposition.
        val lastSubmitTime = remember { mutableStateOf(0L) }

        Box(
            modifier = Modifier
                .padding(bottom = 48.dp)
                .width(335.dp)
                .height(44.dp)
                .background(appMain, RoundedCornerShape(8.dp))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // Ignore clicks within 500 ms of the last handled one
                    val now = System.currentTimeMillis()
                    // For example, if the last tap was accepted at 10000 ms, a tap at 10400 gives
                    // 9900 < 10000 and is dropped, while a tap at 10500 gives 10000 >= 10000 and
                    // submits. The starting value of 0 lets the first tap through.
                    if (now - 500 >= lastSubmitTime.value) {
                        onSubmit(selectedCode.value)
                        // The time is recorded only after a submit, so dropped taps do not extend
                        // the window.
                        lastSubmitTime.value = now
                    }
                },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "选好了",
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/**
 * Keeps no state except its own tap throttle: selection comes in through isSelected and goes out
 * through onClick.
 */
@Composable
fun ExamTypeItem(
    item: QuestionSubject,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // A null config, for a code that ExamType has no entry for, gives an empty date, which hides
    // the date line, and a default remote icon.
    val examConfig = ExamType.getExamConfig(item.code)
    val date = examConfig?.examDate ?: ""
    val examIcon = examConfig?.examIcon ?: "https://images.example/image/default-exam-icon.png"

    // Kept per tile, so the 500 ms window applies to repeated taps on the same tile, not to taps
    // moving between tiles.
    val lastClickTime = remember { mutableStateOf(0L) }

    // The border is drawn in both states, white when unselected, so selecting changes only the
    // stroke colour. The padding comes after clickable, so the 10 dp start inset stays inside the
    // tappable area.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(70.dp)
            .background(appBgF4F5F6, RoundedCornerShape(8.dp))
            .border(
                1.dp,
                if (isSelected) appMain else Color.White,
                RoundedCornerShape(8.dp)
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            )

            {
                // Ignore clicks within 500 ms of the last handled one
                val now = System.currentTimeMillis()
                if (now - 500 >= lastClickTime.value) {
                    onClick()
                    lastClickTime.value = now
                }
            }
            .padding(start = 10.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.fillMaxHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The same placeholder image is shown while the icon loads and if it fails to load.
            AsyncImage(
                model = examIcon,
                contentDescription = null,
                modifier = Modifier.size(50.dp),
                placeholder = painterResource(com.obdevik.catalog.R.mipmap.iqh_placeholder_200x200),
                error = painterResource(com.obdevik.catalog.R.mipmap.iqh_placeholder_200x200)
            )

            Column(
                modifier = Modifier.padding(start = 8.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = item.value,
                    color = colorResource(R.color.public_text3),
                    fontSize = 16.sp
                )

                // Skipped when the date is empty, so the subject name is shown alone, centred
                // vertically by the Row.
                if (date.isNotEmpty()) {
                    Text(
                        text = date,
                        modifier = Modifier.padding(top = 2.dp),
                        color = colorResource(R.color.public_text6),
                        fontSize = 10.sp
                    )
                }
            }
        }

        // Drawn after the Row inside the Box, so the check mark sits on top of the content in the
        // bottom-right corner.
        if (isSelected) {
            Image(
                painter = painterResource(R.mipmap.select_course_icon_selected),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .size(22.dp)
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun SelectCoursePreview() {
    // Four sample subjects built with the ExamType codes, so the preview tiles can resolve their
    // configs.
    val subjects = listOf(
        QuestionSubject().apply {
            code = ExamType.EXAM_TYPE_25
            value = "25考研"
        },
        QuestionSubject().apply {
            code = ExamType.EXAM_TYPE_26
            value = "26考研"
        },
        QuestionSubject().apply {
            code = ExamType.EXAM_TYPE_CET
            value = "四六级"
        },
        QuestionSubject().apply {
            code = ExamType.EXAM_TYPE_TEACHER
            value = "教师资格证"
        }
    )
    // The preselected code is the first sample's, so the LaunchedEffect fallback does not change
    // it, and onSubmit does nothing.
    SelectCourseScreen(
        subjectList = subjects,
        initialSelectedCode = ExamType.EXAM_TYPE_25,
        onSubmit = {}
    )
}
