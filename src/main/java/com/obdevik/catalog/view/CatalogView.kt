/*
 * Renders one row of a course catalog tree with Jetpack Compose, driven by a CourseNodeDisplay and
 * a shared CatalogUiState. CatalogView reads edit mode and the selected, selectable and expanded
 * id sets from that state. It indents deeper levels, shows a selection radio in edit mode, and
 * hands the chevron to ArrowExpandIcon, which animates its rotation and tint. Taps only go back to
 * the caller through onClick and onSelect, so the caller must update CatalogUiState for the row to
 * change. ReadOnlyRadio draws a fixed circular indicator from a boolean.
 */
package com.obdevik.catalog.view

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obdevik.catalog.R
import com.obdevik.catalog.enums.NodeLevel
import com.obdevik.catalog.model.CatalogUiState
import com.obdevik.catalog.model.CourseNodeDisplay
import com.ixnotix.compose.theme.appColorCCC
import com.ixnotix.compose.theme.appBgF5F5F5
import com.ixnotix.compose.theme.appMain
import com.ixnotix.compose.theme.appText1
import com.ixnotix.compose.theme.appText6
import com.ixnotix.compose.util.click

@Composable
fun CatalogView(
    display: CourseNodeDisplay=nodePre,
    onClick: () -> Unit = {},
    onSelect: () -> Unit = {},
    catalogUiState: CatalogUiState = CatalogUiState()
){
    // Each flag is a membership test of this node's id against a set in the state; changing those
    // sets is the only way to change how the row looks.
    val isEdit = catalogUiState.isEdit
    val selected = catalogUiState.selectedIds.contains(display.node.id)
    val canSelect = catalogUiState.canSelectIds.contains(display.node.id)

    // A row is dimmed only in edit mode when its id is not in canSelectIds. For example,
    // isEdit=true with the id absent gives alpha 0.5, and isEdit=false always gives 1.
    Row(
        modifier = Modifier
            .alpha(if (canSelect || !isEdit)1f else 0.5f),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only LEVEL_3 and LEVEL_4 rows get the 20dp indent, so LEVEL_1 and LEVEL_2 rows start
        // flush.
        if (display.nodeLevel == NodeLevel.LEVEL_3 || display.nodeLevel==NodeLevel.LEVEL_4){
            Spacer(modifier = Modifier.width(20.dp))
        }
        if (isEdit){
            // With onClick set to null the RadioButton does not toggle itself. The tap goes
            // through the click modifier to onSelect, and the caller then changes selectedIds.
            RadioButton(
                selected = selected,
                onClick = null,
                modifier = Modifier
                    .padding(end = 8.dp)
                    .click { onSelect() },
                enabled = true,
                colors = RadioButtonDefaults.colors(
                    selectedColor = appMain,
                    unselectedColor = Color.LightGray,
                    disabledSelectedColor = Color(0xFFB0BEC5),
                    disabledUnselectedColor = Color(0xFFE0E0E0)
                )
            )
        }
        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(60.dp)
                    .background(Color.White)
                    .click {
                        // A null child list counts as size 0, so taps on leaf rows are ignored and
                        // onClick fires only when the node has at least one child.
                        if ((display.node.children?.size?:0) >0){
                            onClick()
                        }
                    },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // weight(1f) gives the title the remaining width and keeps the arrow at the right
                // edge. LEVEL_1 titles use medium weight, 16sp and appText1, and all other levels
                // use 14sp and appText6.
                Text(
                    text = display.node.name,
                    modifier = Modifier.weight(1f),
                    fontWeight = if (display.nodeLevel == NodeLevel.LEVEL_1) FontWeight.Medium else FontWeight.Normal,
                    textAlign = TextAlign.Left,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        color = if (display.nodeLevel == NodeLevel.LEVEL_1) appText1 else appText6,
                        fontSize = if (display.nodeLevel == NodeLevel.LEVEL_1) 16.sp else 14.sp
                    )
                )
                // True when the child list is null or empty, and it is passed on as isNoChild.
                val isChildren=display.node.children?.isEmpty() ?: true
                ArrowExpandIcon(
                    isNoChild = isChildren,
                    isExpanded = catalogUiState.expandedIds.contains(display.node.id),
                    modifier = Modifier.size(24.dp)
                )
            }
            // 分隔线
            HorizontalDivider(
                thickness = 1.dp,
                color = appBgF5F5F5
            )
        }
    }
}

/**
 * Draws the expand chevron. It turns between 0 and 180 degrees over 250ms whenever isExpanded
 * changes.
 */
@Composable
fun ArrowExpandIcon(
    isNoChild: Boolean=false,
    isExpanded: Boolean,
    modifier: Modifier = Modifier
) {
    // 用 animateFloatAsState 来平滑旋转角度
    val rotation by animateFloatAsState(
        targetValue = if (isExpanded) 180f else 0f,
        animationSpec = tween(250)
    )
    // The when takes the first matching branch, so a leaf stays appColorCCC even if its id is in
    // expandedIds. Otherwise an expanded row uses appMain and a collapsed one uses a mid grey, and
    // the colour change is animated like the rotation.
    val iconColor by animateColorAsState(
        targetValue = when {
            isNoChild -> appColorCCC
            isExpanded -> appMain
            else -> Color(0xFF787878)
        },
        animationSpec = tween(250)
    )

    // The tint filter draws the image in the animated iconColor instead of its own colours.
    Image(
        painter = painterResource(id = R.mipmap.ic_catalog_expand),
        contentDescription = null,
        modifier = modifier
            .size(24.dp)
            .graphicsLayer {
                // The rotation is applied at the layer level, so each animation frame turns the
                // drawn image without changing the 24dp layout.
                rotationZ = rotation
            },
        colorFilter=ColorFilter.tint(iconColor)
    )
}
/**
 * Draws a 20dp ring that is blue when selected and grey otherwise. It takes no click handler, so
 * it only shows the state passed in.
 */
@Composable
fun ReadOnlyRadio(
    selected: Boolean,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .size(20.dp)
            .border(2.dp, color = if (selected) Color.Blue else Color.Gray, shape = CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // The 10dp blue centre dot is composed only for the selected case.
        if (selected) {
            Box(
                modifier = Modifier
                    .size(10.dp)
                    .background(Color.Blue, shape = CircleShape)
            )
        }
    }
}
