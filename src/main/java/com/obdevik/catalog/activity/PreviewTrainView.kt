/*
 * Draws one row of a course catalog list with Compose ConstraintLayout: a type icon on a dashed
 * connector line, a title column, a bottom divider and a start button at the right. The node's
 * studyResourceType is turned into a ResourceTypeEnum once. That one value picks both the extra
 * content under the title (exam badge and time, paper count, or record progress) and the button
 * label from getButtonMessage, so the two always match. The display flags decide whether the
 * connector segments above and below the icon are drawn, which lets rows join into a chain.
 */
package com.obdevik.catalog.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.obdevik.catalog.R
import com.obdevik.catalog.enums.ResourceTypeEnum
import com.obdevik.catalog.enums.ResourceTypeEnum.EXAM
import com.obdevik.catalog.enums.ResourceTypeEnum.PAPER
import com.obdevik.catalog.enums.ResourceTypeEnum.RECORD
import com.obdevik.catalog.model.CourseNodeDisplay
import com.obdevik.catalog.utils.ResourceUtils
import com.obdevik.catalog.view.CatalogContentProgressView
import com.obdevik.catalog.view.VerticalDashedLine
import com.obdevik.catalog.view.nodePre
import com.obdevik.database.entity.catalog.NodeUserData
import com.obdevik.database.enums.LearnStatusEnum
import com.ixnotix.compose.other.VerticalSpace
import com.ixnotix.compose.theme.appMain

/**
 * Every parameter has a default (nodePre, an empty NodeUserData, a no-op click), so the row can be
 * called with no arguments, for example in a preview. Callers pass onStartClick to react to the
 * right-hand button.
 */
@Composable
fun PreviewTestItem(
    display: CourseNodeDisplay = nodePre,
    data: NodeUserData = NodeUserData(),
    onStartClick: () -> Unit = {}
) {

    // wrapContentHeight lets the row grow with its column, while heightIn keeps it at least 70dp
    // even when only the title line is shown.
    ConstraintLayout(

        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .heightIn(min = 70.dp)
            .padding(horizontal = 10.dp)
    ) {

        // Each reference is bound once by a constrainAs below, and the constraints point at each
        // other through these names. For example, the column sits between icon and startBtn.
        val (lineAbove, icon, lineBelow, divider, startBtn, column) = createRefs()

        val node = display.node;

        val rte = ResourceTypeEnum.fromCode(node.studyResourceType)

        // The upper connector runs from the parent top to the icon top, centred on the icon
        // because its start and end both link to the icon. When hidden it is only made
        // transparent, so it still takes space and the layout is the same for every row.
        VerticalDashedLine(
            modifier = Modifier.constrainAs(lineAbove) {
                top.linkTo(parent.top)
                bottom.linkTo(icon.top)
                start.linkTo(icon.start)
                end.linkTo(icon.end)
                height = Dimension.fillToConstraints
            },
            color = if (display.showLineAbove) appMain else Color.Transparent
        )


        // The icon is linked to both parent top and bottom, so it is centred vertically. In a 70dp
        // row the 21dp icon leaves 24.5dp for each connector segment.
        Image(
            painter = painterResource(ResourceUtils.getCatalogContentIconRes(node)),
            contentDescription = null,
            modifier = Modifier
                .size(21.dp)
                .constrainAs(icon) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
        )
        // This mirrors the upper connector, running from the icon bottom to the parent bottom,
        // with its own showLineBelow flag.
        VerticalDashedLine(
            modifier = Modifier.constrainAs(lineBelow) {
                top.linkTo(icon.bottom)
                bottom.linkTo(parent.bottom)
                start.linkTo(icon.start)
                end.linkTo(icon.end)
                height = Dimension.fillToConstraints
            },
            color = if (display.showLineBelow) appMain else Color.Transparent
        )
        // The divider is anchored to the lower connector's end plus 17dp, not to the row edge, and
        // stretches to the parent end along the bottom.
        Box(
            modifier = Modifier
                .height(1.dp)
                .background(colorResource(R.color.new_divider_line_color))
                .constrainAs(divider) {
                    start.linkTo(lineBelow.end, margin = 17.dp)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                }
        )

        // The button has a fixed size and zero content padding so the short label fits inside 24dp
        // of height.
        Button(
            onClick = onStartClick,
            modifier = Modifier
                .width(73.dp)
                .height(24.dp)
                .constrainAs(startBtn) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color(0xFFFF6C02)
            ),
            contentPadding = PaddingValues(
                0.dp
            )
        ) {
            Text(
                text = getButtonMessage(rte, data), color = Color.White, fontSize = 12.sp
            )
        }
        // With fillToConstraints, the column width is whatever is left between the icon (+6dp) and
        // the button (-10dp). This is what makes the title ellipsize before it reaches the button.
        Column(
            modifier = Modifier
                .constrainAs(column) {
                    start.linkTo(icon.end, margin = 6.dp)
                    end.linkTo(startBtn.start, margin = 10.dp)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                },
        ) {

            Text(
                text = node.name,
                color = colorResource(R.color.public_text6),
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // Only EXAM, PAPER and RECORD add a second line. Every other type shows the title
            // alone.
            when (rte) {
                // The exam badge has a fixed 44x19dp box holding the text from getExamState,
                // followed by the time from getExamTime.
                EXAM -> {
                    VerticalSpace(5.dp)
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Box(
                            modifier = Modifier
                                .size(44.dp, 19.dp)
                                .background(Color(0xFFFEF5F1), shape = RoundedCornerShape(4.dp)),
                            contentAlignment = Alignment.Center,
                            content = {
                                Text(
                                    text = ResourceUtils.getExamState(node, data),
                                    color = Color(0xFFFF7F41),
                                    fontSize = 12.sp
                                )
                            })
                        Text(
                            text = ResourceUtils.getExamTime(node),
                            modifier = Modifier.padding(start = 4.dp, top = 1.dp),
                            color = Color(0xFFA5A5A5),
                            fontSize = 14.sp
                        )
                    }

                }

                // The count shown is data.testCount followed by a fixed suffix.
                PAPER -> {
                    VerticalSpace(5.dp)
                    Text(
                        text = "${data.testCount}人已做",
                        color = Color(0xFFA5A5A5),
                        fontSize = 14.sp
                    )
                }

                // Progress drawing is left to CatalogContentProgressView, which reads the same
                // NodeUserData.
                RECORD -> {
                    VerticalSpace(5.dp)
                    CatalogContentProgressView(data)
                }

                else -> {

                }
            }
        }
    }
}

/**
 * EXAM chooses between two labels: one when learnStatus is VIEW_SCORE and the default label for
 * any other status. PAPER has its own label. Every other type, RECORD included, gets the same
 * default label as an exam without a score.
 */
private fun getButtonMessage(rte: ResourceTypeEnum, data: NodeUserData): String {
    return when (rte) {
        EXAM -> {
            if (data.learnStatus == LearnStatusEnum.VIEW_SCORE) "查看成绩" else "去学习"

        }

        PAPER -> "去完成"
        else -> {
            "去学习"
        }
    }
}
