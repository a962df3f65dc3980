/*
 * Draws a 48dp-high white title bar as one Row: a 25dp back icon, a single-line title that takes
 * the remaining width and ellipsizes, then an optional right icon, an optional right text, or a
 * 25dp spacer when neither is set. The second Title first folds its many alias parameters into one
 * title, one back action, one right action, one right text and one icon, taking the first non-null
 * value in a fixed order. The short overload only forwards the title and back action. Each
 * clickable part keeps its own remembered last-click time, so taps within 500ms of an accepted tap
 * are dropped.
 */
package com.ixnotix.compose.view

import android.text.TextUtils
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ixnotix.commonui.R
import com.ixnotix.compose.theme.appColor111111
import com.ixnotix.compose.theme.appText3

/**
 * 标题栏, with only the title text and the back action.
 */
@Composable
fun Title(titleText: String, onTitleBack: () -> Unit) = Title(title = titleText, onBackClick = onTitleBack)

/**
 * 标题栏. Screens pass the same parts under other names: the title as titleName or content; the
 * back action as onFinish, onResetClick, leftClick, onReturnClick, backEvent, onBack,
 * backBtnOnClick, backClick, clickLeft, backPressEvent, onBackAction or a trailing lambda; the
 * right action as onClickText, onMore, clickRight or onEditAction; the right text as clickText,
 * rightTitle or isEdit; the right icon as icon.
 */
@Composable
fun Title(
    modifier: Modifier = Modifier
        .height(48.dp)
        .background(Color.White)
        .padding(start = 15.dp, end = 15.dp),
    title: String = "标题",
    onBackClick: (() -> Unit)? = null,
    onRightClick: (() -> Unit)? = null,
    rightText: String = "",
    @DrawableRes rightImageRes: Int = 0,
    titleName: String? = null,
    content: String? = null,
    onFinish: (() -> Unit)? = null,
    onResetClick: (() -> Unit)? = null,
    leftClick: (() -> Unit)? = null,
    onReturnClick: (() -> Unit)? = null,
    backEvent: (() -> Unit)? = null,
    onBack: (() -> Unit)? = null,
    backBtnOnClick: (() -> Unit)? = null,
    backClick: (() -> Unit)? = null,
    clickLeft: (() -> Unit)? = null,
    backPressEvent: (() -> Unit)? = null,
    onBackAction: (() -> Unit)? = null,
    onClickText: (() -> Unit)? = null,
    onMore: (() -> Unit)? = null,
    clickRight: (() -> Unit)? = null,
    onEditAction: (() -> Unit)? = null,
    clickText: String? = null,
    rightTitle: String? = null,
    isEdit: String? = null,
    @DrawableRes icon: Int? = null,
    backAction: (() -> Unit)? = null,
) {
    // Only null falls through, so titleName = "" wins over content and title and an empty title is
    // shown.
    val title = titleName ?: content ?: title
    // The first non-null back action in this order is used, and backAction comes last, so it runs
    // only when every other back parameter is null. If all are null, the back icon still shows and
    // its taps do nothing.
    val onBackClick = onBackClick ?: onFinish ?: onResetClick ?: leftClick ?: onReturnClick ?: backEvent ?: onBack
        ?: backBtnOnClick ?: backClick ?: clickLeft ?: backPressEvent ?: onBackAction ?: backAction
    val onRightClick = onRightClick ?: onClickText ?: onMore ?: clickRight ?: onEditAction
    // Alias values beat rightText even when empty: rightTitle = "" with rightText = "保存" gives "",
    // which hides the right text button.
    val rightText = clickText ?: rightTitle ?: isEdit ?: rightText
    // An explicit icon, even 0, replaces rightImageRes, and 0 means no right icon below.
    val rightImageRes = icon ?: rightImageRes
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {
        //返回图标，500ms 内的重复点击被忽略
        val backInteractionSource = remember { MutableInteractionSource() }
        // Starts at 0, so the first tap always passes the 500ms check, and remember keeps it
        // across recompositions.
        var backLastClickTime by remember { mutableStateOf(0L) }
        Image(
            modifier = Modifier
                .size(25.dp)
                .clickable(
                    interactionSource = backInteractionSource,
                    indication = null,
                    onClick = {
                        val now = System.currentTimeMillis()
                        if (now - 500 >= backLastClickTime) {
                            // Example: after an accepted tap at 1000ms, a tap at 1400ms gives 900
                            // < 1000 and is ignored, while a tap at 1500ms gives 1000 >= 1000 and
                            // runs.
                            onBackClick?.invoke()
                            // Only accepted taps update the time, so ignored taps do not extend
                            // the 500ms window.
                            backLastClickTime = now
                        }
                    }),
            painter = painterResource(id = R.mipmap.ic_title_bar_black_back),
            contentDescription = null,
        )
        //标题 中间文本
        Text(
            modifier = Modifier.weight(1f),
            text = title,
            fontSize = 20.sp, //page title
            textAlign = TextAlign.Center,
            color = appColor111111,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // The right icon and right text are independent: when both are set, both are shown and
        // both call the same onRightClick.
        if (rightImageRes != 0) {
            //右侧图标按钮
            val rightImageInteractionSource = remember { MutableInteractionSource() }
            // This time is separate from the back icon's, so a recent back tap does not block a
            // right icon tap.
            var rightImageLastClickTime by remember { mutableStateOf(0L) }
            Image(
                modifier = Modifier
                    .size(25.dp)
                    .clickable(
                        interactionSource = rightImageInteractionSource,
                        indication = null,
                        onClick = {
                            val now = System.currentTimeMillis()
                            if (now - 500 >= rightImageLastClickTime) {
                                onRightClick?.invoke()
                                rightImageLastClickTime = now
                            }
                        }),
                painter = painterResource(id = rightImageRes),
                contentDescription = null,
            )
        }
        // TextUtils.isEmpty treats the empty string as meaning no text button.
        if (!TextUtils.isEmpty(rightText)) {
            //右侧文字按钮
            val rightTextInteractionSource = remember { MutableInteractionSource() }
            // The right text keeps its own time, so the right icon and right text each allow one
            // tap per 500ms independently.
            var rightTextLastClickTime by remember { mutableStateOf(0L) }
            Text(
                modifier = Modifier.clickable(
                    interactionSource = rightTextInteractionSource,
                    indication = null,
                    onClick = {
                        val now = System.currentTimeMillis()
                        if (now - 500 >= rightTextLastClickTime) {
                            onRightClick?.invoke()
                            rightTextLastClickTime = now
                        }
                    }),
                text = rightText,
                fontSize = 14.sp, //page menu
                textAlign = TextAlign.Center,
                color = appText3
            )
        }
        // The spacer balances the back icon only in this case; with a right icon or text, the
        // title's centre depends on their widths.
        if (rightImageRes == 0 && TextUtils.isEmpty(rightText)) {
            //没有右侧按钮时占位，与返回图标同宽，使标题保持居中
            Spacer(modifier = Modifier.width(25.dp))
        }
    }
}
