/*
 * Renders parts of an academic analysis report in Compose: a radar chart of per-question-type
 * scores that opens a score dialog on tap, a weakness card per part listing knowledge points with
 * practice and video entry points, and a data note dialog. The chart, the cards and the dialogs
 * get their data through parameters. The click handlers that navigate also read identifiers from
 * AcademicAnalysisViewModel.examAnalysis at the moment of the click, so that object must be filled
 * before any button or image is tapped. Each dialog has a stateless wrapper that draws only while
 * its flag is true; the caller owns the flag and clears it in onDismiss.
 */
package com.obdevik.ark.analysis

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.obdevik.ark.R
import com.obdevik.ark.model.exam.AbilityReport
import com.obdevik.ark.model.exam.AnalysisKnowledge
import com.obdevik.ark.model.exam.WeaknessReport
import com.obdevik.catalog.model.KnowledgeCatalogParams
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.bean.KnowLedgeReqVO
import com.obdevik.common.bean.catalog.CatalogContext
import com.obdevik.common.bean.catalog.RecordParams
import com.obdevik.common.bean.enumbean.tk.TkBusinessLineEnum
import com.obdevik.common.bean.enumbean.tk.TkBusinessTypeEnum
import com.obdevik.common.bean.enumbean.tk.TkStyleTypeEnum
import com.obdevik.common.iservice.QuestionBankARouterTurn
import com.obdevik.common.iservice.VideoServiceARouterTurn
import com.obdevik.common.utils.ext.formatDecimal
import com.ixnotix.compose.theme.appBgEFEFEF
import com.ixnotix.compose.theme.appMain
import com.ixnotix.compose.theme.appMainBackGround
import com.ixnotix.compose.theme.appText3
import com.ixnotix.compose.theme.translate

/**
 * Builds one chart axis per AbilityReport, in list order, so the index the chart reports back on a
 * tap points at the same element of list.
 */
@Composable
fun RadarChart(list: List<AbilityReport> = mutableListOf(AbilityReport(), AbilityReport(), AbilityReport())) {
    // labels and values are parallel lists: element i of each comes from list[i].
    val labels = ArrayList<String>()
    val values = ArrayList<Float>()
    for (report in list) {
        labels.add(report.questionTypeName)
        // Each axis value is the share of the total score the user earned, userScore divided by
        // totalScore, converted to Float.
        values.add(((report.userScore / report.totalScore).toFloat()))
    }
    // Both states are remembered, so they survive recomposition; clickIndex starts at 0 and keeps
    // the last tapped index after the dialog closes, because dismissing resets only showDialog.
    var showDialog by remember { mutableStateOf(false) }
    var clickIndex by remember { mutableStateOf(0) }
    // The aspect ratio makes a square as wide as the parent, and the chart gets a 40 dp inset on
    // every side of that square.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
    ) {
        // The callback's second argument is ignored; only the tapped axis index is used.
        InteractiveRadarChart(
            Modifier
                .fillMaxSize()
                .padding(40.dp),
            labels,
            values
        ) { index, _ ->
            // Show the score dialog for the tapped axis
            clickIndex = index
            showDialog = true
        }
    }
    // The title and score text are rebuilt from list[clickIndex] on every recomposition, but the
    // dialog is shown only while showDialog is true. The score string has the form
    // formatDecimal(userScore) + "/" + formatDecimal(totalScore) + "分", the same shape as the
    // default "8/20分" in QuestionScoreDialogLayout.
    QuestionScoreDialog(
        showDialog,
        list[clickIndex].questionTypeName,
        formatDecimal(list[clickIndex].userScore) + "/" + formatDecimal(list[clickIndex].totalScore) + "分"
    ) { showDialog = false }
}

/**
 * Draws one part's weakness card: a header with the part name and score, then either a row per
 * knowledge point or an empty-state block, then either a related-videos banner or a spacer
 * divider.
 */
@Composable
fun reportWeaknessAnalysisView(report: WeaknessReport = WeaknessReport()) {
    // Padding comes before background, so the horizontal and bottom 16 dp act as an outer margin
    // around the rounded card.
    Column(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
            .background(color = appMainBackGround, shape = RoundedCornerShape(8.dp))
    ) {
        // Two spans share one Text so the name and the score can differ in color and size on the
        // same line.
        Text(
            text = buildAnnotatedString {
                withStyle(
                    SpanStyle(color = appText3, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                ) {
                    append(report.partName)
                }
                withStyle(
                    SpanStyle(color = appMain, fontSize = 16.sp, fontWeight = FontWeight.Medium)
                ) {
                    // The score is wrapped in full-width parentheses, for example "（" + userScore
                    // + "/" + totalScore + "分）" with each number passed through formatDecimal.
                    append("（" + formatDecimal(report.userScore) + "/" + formatDecimal(report.totalScore) + "分）")
                }
            },
            modifier = androidx.compose.ui.Modifier
                .padding(start = 12.dp, top = 16.dp)
                .fillMaxWidth()
        )
        val vos = report.analysisKnowledgeVOS
        // A null list and an empty list are treated the same and both fall through to the empty
        // view.
        if (vos != null && vos.size > 0) {
            for (knowledge in vos) {
                reportWeaknessAnalysisQuestionView(knowledge)
            }
        } else {
            // The empty view shows the part's overall accuracy instead of per-knowledge rows.
            reportWeaknessAnalysisEmptyView(report)
        }
        // The banner appears only when isVideo equals exactly 1; any other value draws the divider
        // instead.
        if (report.isVideo==1) {
            // These remembers sit inside the if branch, so their state is dropped whenever isVideo
            // stops being 1 and starts again at 0 when the banner returns.
            val source = remember { MutableInteractionSource() }
            // Holds the time of the last accepted click, not the last tap. Worked example: with
            // accepted clicks at t = 10000 ms, a tap at 10300 is ignored because 9800 < 10000, and
            // a tap at 10600 is accepted because 10100 ≥ 10000.
            val lastClickTime = remember { mutableStateOf(0L) }
            // indication = null removes the visual press feedback; the MutableInteractionSource is
            // still passed to clickable.
            Image(
                painter = painterResource(R.mipmap.ic_report_knowledge_point_related_videos),
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
                modifier = Modifier
                    .padding(start = 12.dp, top = 16.dp, end = 12.dp, bottom = 16.dp)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clickable(
                        interactionSource = source,
                        enabled = true,
                        indication = null,
                        onClick = {
                            // Ignore clicks within 500 ms of the previous one
                            val currentTime = System.currentTimeMillis()
                            if (currentTime - 500 >= lastClickTime.value) {
                                // Collects the id of every knowledge point in this part so the
                                // video screen receives them all in one request.
                                val list = ArrayList<Int>()
                                for (knowledge in report.analysisKnowledgeVOS) {
                                    list.add(knowledge.knowledgeId)
                                }
                                // The catalog context and the exam id come from the shared
                                // examAnalysis at click time, while the knowledge ids come from
                                // this report.
                                VideoServiceARouterTurn.videoService.goRecordVideo(
                                    BaseApplication.currentActivity(), RecordParams(
                                        catalogParams = KnowledgeCatalogParams(
                                            CatalogContext(
                                                userProductId = AcademicAnalysisViewModel.examAnalysis.userProductId,
                                                curriculumId = AcademicAnalysisViewModel.examAnalysis.curriculumId,
                                                productId = AcademicAnalysisViewModel.examAnalysis.productId,
                                                productSkuId = AcademicAnalysisViewModel.examAnalysis.productSkuId
                                            ),
                                            examId = AcademicAnalysisViewModel.examAnalysis.examId,
                                            knowledgeIds = list
                                        )
                                    )
                                )
                                // The timestamp is updated only after navigation has been
                                // requested, so a rejected tap never pushes the 500 ms window
                                // forward.
                                lastClickTime.value = currentTime
                            }
                        }
                    )
            )
        } else {
            // Takes the place of the banner as a 16 dp band in the translate color.
            HorizontalDivider(
                thickness = 16.dp,
                color = translate
            )
        }
    }
}

/**
 * Empty-state block, shown when a part has no knowledge rows. It states the part's accuracy as a
 * percentage.
 */
@Composable
fun reportWeaknessAnalysisEmptyView(report: WeaknessReport = WeaknessReport()) {
    // The first padding is the outer margin, the background fills the area inside it, and the
    // second padding insets the content from the white edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 16.dp, end = 12.dp)
            .background(
                color = Color.White,
                shape = RoundedCornerShape(6.dp)
            )
            .padding(start = 10.dp, top = 16.dp, end = 10.dp, bottom = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The width and height are set first, so they fix the outer size at 180 by 140 dp; the
        // padding after them shrinks the area the image draws into, and the later fill and wrap
        // modifiers stay inside those fixed bounds.
        Image(
            painter = painterResource(com.obdevik.ark.R.mipmap.ic_report_empty),
            contentDescription = null,
            contentScale = ContentScale.FillWidth,
            modifier = Modifier
                .height(140.dp)
                .width(180.dp)
                .padding(start = 12.dp, top = 16.dp, end = 12.dp, bottom = 16.dp)
                .fillMaxWidth()
                .wrapContentHeight()
        )
        Spacer(Modifier.width(6.dp))
        // Accuracy is userScore / totalScore * 100, so 12 of 20 gives 60 before formatDecimal; the
        // message then reads as that percent plus an encouragement.
        Text(
            text = "本模块正确率为" + formatDecimal(report.userScore / report.totalScore * 100) + "%,继续加油呀~",
            color = appText3,
            fontSize = 14.sp
        )
    }
}

/**
 * One knowledge-point row: the name on one line, the correct rate on the next, and a button on the
 * rate's line that opens practice for this single knowledge point.
 */
@Composable
fun reportWeaknessAnalysisQuestionView(knowledge: AnalysisKnowledge = AnalysisKnowledge()) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 8.dp, end = 12.dp)
            .background(
                color = Color.White,
                shape = RoundedCornerShape(6.dp)
            )
            .padding(start = 10.dp, top = 16.dp, end = 10.dp, bottom = 16.dp)
    ) {
        Column {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // An 8 dp colored dot marks each label; the two rows use different colors.
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .background(color = Color(4283330290), shape = CircleShape)
                )
                Spacer(Modifier.width(6.dp))
                Row(
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = "知识点",
                        color = appText3,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                    // The name is limited to one line and shortened with an ellipsis, so long
                    // names cannot push the row taller.
                    Text(
                        text = knowledge.knowledgeName,
                        modifier = Modifier.padding(start = 10.dp),
                        color = appText3,
                        fontSize = 14.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
            Spacer(Modifier.height(8.dp))
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .background(color = Color(4281190253), shape = CircleShape)
                )
                Spacer(Modifier.width(6.dp))
                Row(
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = "正确率",
                        color = appText3,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                    // correctRatio is treated as a fraction, so 0.75 is shown as
                    // formatDecimal(75.0) followed by "%".
                    Text(
                        text = formatDecimal(knowledge.correctRatio * 100) + "%",
                        modifier = Modifier.padding(start = 10.dp),
                        color = appText3,
                        fontSize = 14.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                // The weighted spacer takes all leftover width, which pushes the button to the end
                // of the row.
                Spacer(Modifier.weight(1f))
                // The request carries only this row's knowledge id. The remaining arguments are
                // positional, so their order has to match the service method exactly. The
                // curriculum, exam, product, SKU, user product and answer ids are read from the
                // shared examAnalysis when the button is pressed.
                Button(
                    onClick = {
                        val knowLedgeReqVO: KnowLedgeReqVO = KnowLedgeReqVO()
                        knowLedgeReqVO.knowledgeIds = mutableListOf(knowledge.knowledgeId)
                        QuestionBankARouterTurn.service.goToTkMakeQuestionActivity(
                            BaseApplication.currentActivity(),
                            AcademicAnalysisViewModel.examAnalysis.curriculumId,
                            TkStyleTypeEnum.ACADEMIC_ANALYSIS.type,
                            0,
                            AcademicAnalysisViewModel.examAnalysis.examId,
                            0,
                            TkBusinessLineEnum.ACADEMIC_ANALYSIS.type,
                            "学情分析",
                            AcademicAnalysisViewModel.examAnalysis.userProductId,
                            AcademicAnalysisViewModel.examAnalysis.answerId,
                            AcademicAnalysisViewModel.examAnalysis.productSkuId,
                            AcademicAnalysisViewModel.examAnalysis.productId,
                            knowLedgeReqVO,
                            TkBusinessTypeEnum.ACADEMIC_ANALYSIS
                        )
                    },
                    contentPadding = PaddingValues(0.dp),
                    modifier = Modifier
                        .width(69.dp)
                        .height(23.dp),
                    shape = RoundedCornerShape(20.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color(4294934072)
                    )
                ) {

                }
            }
        }
    }
}

/**
 * Shows the data note dialog only while showDialog is true. A system dismiss request and the
 * layout's confirm area both call the same onDismiss, and the caller must clear the flag there.
 */
@Composable
fun DataTipDialog(showDialog: Boolean, onDismiss: () -> Unit) {
    if (showDialog) {
        Dialog(onDismissRequest = onDismiss) {
            DataTipDialogLayout(onDismiss = onDismiss)
        }
    }
}

/**
 * White rounded card with a title, an explanation that subjective questions count toward the score
 * only after self-grading or teacher grading, and a full-width "知道了" confirm area.
 */
@Composable
fun DataTipDialogLayout(onDismiss: () -> Unit = {}) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = Color.White,
                shape = RoundedCornerShape(20.dp)
            )
            .padding(top = 17.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "数据说明",
            color = appText3,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )

        Text(
            text = "主观题将在自主批阅或老师批阅后，计入得分",
            modifier = Modifier.padding(start = 17.dp, top = 24.dp, end = 17.dp, bottom = 24.dp),
            color = appText3,
            fontSize = 16.sp
        )
        // The divider separates the message from the 50 dp confirm area below it.
        HorizontalDivider(thickness = 1.dp, color = appBgEFEFEF)
        val source = remember { MutableInteractionSource() }
        val lastClickTime = remember { mutableStateOf(0L) }
        // The whole 50 dp strip is clickable, not just the text, and it uses the same 500 ms
        // debounce against the last accepted click as the video banner.
        Box(
            modifier = Modifier
                .height(50.dp)
                .fillMaxWidth()
                .clickable(
                    interactionSource = source,
                    enabled = true,
                    indication = null,
                    onClick = {
                        // Ignore clicks within 500 ms of the previous one
                        val currentTime = System.currentTimeMillis()
                        if (currentTime - 500 >= lastClickTime.value) {
                            // Dismissal is left to the caller; this layout keeps no visibility
                            // state of its own.
                            onDismiss()
                            lastClickTime.value = currentTime
                        }
                    }
                ),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "知道了",
                color = appMain,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
        }

    }
}

/**
 * Stateless wrapper for the per-question-type score dialog. RadarChart passes the name and the
 * formatted score explicitly, so the defaults here and in the layout apply only when a caller
 * leaves them out.
 */
@Composable
fun QuestionScoreDialog(
    showDialog: Boolean,
    questionName: String = "",
    questionScore: String = "",
    onDismiss: () -> Unit
) {
    if (showDialog) {
        // onDismissRequest fires for system dismiss requests such as back presses or outside taps,
        // and it goes to the same callback as the close button.
        Dialog(onDismissRequest = onDismiss) {
            QuestionScoreDialogLayout(
                questionName = questionName,
                questionScore = questionScore,
                onDismiss = onDismiss
            )
        }
    }
}

/**
 * Draws the score card: a "分数" title and one tinted row holding an icon, the question-type name
 * and the score. A close button is layered over the top-right corner.
 */
@Composable
fun QuestionScoreDialogLayout(
    questionName: String = "阅读理解",
    questionScore: String = "8/20分",
    onDismiss: () -> Unit = {}
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = Color.White,
                shape = RoundedCornerShape(20.dp)
            )
            .padding(20.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {

            Text(
                text = "分数",
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.height(20.dp))
            // The bottom padding comes before the background, so the 20 dp gap sits below the
            // tinted row instead of inside it.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 20.dp)
                    .background(appMainBackGround, RoundedCornerShape(6.dp)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.mipmap.ic_report_dialog_score),
                    contentDescription = null,
                    modifier = Modifier
                        .width(35.dp)
                        .height(57.dp)
                        .padding(start = 12.dp, bottom = 7.dp),
                    alignment = Alignment.TopCenter
                )
                // The weight gives the name all width left after the icon and the score; with
                // maxLines 1 a long name is cut with an ellipsis, and the score is never pushed
                // off screen.
                Text(
                    text = questionName,
                    modifier = Modifier
                        .padding(start = 9.dp)
                        .weight(1f),
                    color = appText3,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Text(
                    text = questionScore,
                    modifier = Modifier
                        .padding(start = 9.dp, end = 20.dp),
                    color = appMain,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
        // align(TopEnd) is available only in the Box scope, which is why this modifier is built
        // here rather than inside the Column.
        val modifier = Modifier
            .align(Alignment.TopEnd)
            .size(24.dp)
        // The IconButton is declared after the Column, so it draws on top of it at the top-right
        // corner and calls onDismiss directly.
        IconButton(
            onClick = onDismiss,
            modifier = modifier
        ) {
        }
    }
}
