/*
 * Places a floating text-selection menu beside two selection cursor handles, and turns raw touch
 * coordinates from dragging those handles into selection updates on the current page.
 * setMenuPosition picks one of three placements from the cursor page type and the free space above
 * or below the selection, writing direction, y, x and arrowMarginLeft into the shared
 * MenuPosition. The drag helpers shift the touch point by the handle's size before calling
 * selectStartMove or selectEndMove. handleCursorSelection chains these moves through their
 * callbacks so both selection ends are reapplied in sequence.
 */
package com.obdevik.ark.book.main.read

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.obdevik.ark.R
import com.obdevik.ark.book.main.read.view.CursorPageType
import com.obdevik.ark.book.main.read.view.PageView
import com.obdevik.ark.book.main.view.Direction
import com.obdevik.ark.book.politics.MenuPosition
import com.obdevik.common.utils.ext.dp2Px

internal fun setMenuPosition(
    top: Float,
    mMenuPosition: MenuPosition,
    cursorLeft: ImageView,
    cursorRight: ImageView,
    pageView: PageView,
    mCursorPageType: CursorPageType
) {
    // The menu is sized 320x120 dp; half its width is the limit for deciding whether a menu
    // centred on the selection would cross a page edge.
    val menuWidth = dp2Px(320f)
    val menuHeight = dp2Px(120f)
    val menuWidthOffset = menuWidth / 2

    val horizontalMargin = dp2Px(ReadBookConfig.paddingLeft.toFloat()).toFloat()
    // Usable text width is the page width minus the left padding taken twice.
    val width = (pageView.width - horizontalMargin * 2).toInt()
    val height = pageView.height
    mMenuPosition.top = top
    // LEFT_ON_ONE_PAGE only tries above the selection and RIGHT_ON_ONE_PAGE only below the right
    // cursor; any other type tries above, then below, then falls back to the page middle.
    if (mCursorPageType == CursorPageType.LEFT_ON_ONE_PAGE) {
        if (top > menuHeight) {
            menuPositionTop(
                mMenuPosition,
                top,
                menuHeight,
                cursorLeft,
                cursorRight,
                pageView,
                menuWidthOffset,
                horizontalMargin,
                width,
                menuWidth
            )
        } else {
            menuPositionTopCenter(mMenuPosition, height, menuHeight)
        }
    } else if (mCursorPageType == CursorPageType.RIGHT_ON_ONE_PAGE) {
        // Compares the space left under the right cursor with the menu height.
        if (height - cursorRight.y > menuHeight) {
            menuPositionTopBottom(
                mMenuPosition,
                cursorRight,
                cursorLeft,
                horizontalMargin,
                menuWidthOffset,
                width,
                menuWidth
            )
        } else {
            menuPositionTopCenter(mMenuPosition, height, menuHeight)
        }
    } else {
        if (top > menuHeight) {
            menuPositionTop(
                mMenuPosition,
                top,
                menuHeight,
                cursorLeft,
                cursorRight,
                pageView,
                menuWidthOffset,
                horizontalMargin,
                width,
                menuWidth
            )
        } else if (height - cursorRight.y > menuHeight) {
            menuPositionTopBottom(
                mMenuPosition,
                cursorRight,
                cursorLeft,
                horizontalMargin,
                menuWidthOffset,
                width,
                menuWidth
            )
        } else {
            menuPositionTopCenter(mMenuPosition, height, menuHeight)
        }
    }
}

private fun menuPositionTop(
    mMenuPosition: MenuPosition,
    top: Float,
    menuHeight: Float,
    cursorLeft: ImageView,
    cursorRight: ImageView,
    pageView: PageView,
    menuWidthOffset: Float,
    paddingLeft: Float,
    width: Int,
    menuWidth: Float
) {
    mMenuPosition.direction = Direction.DOWN //下
    // The menu sits one menu height above the selection top, with its arrow pointing down at the
    // text.
    mMenuPosition.y = top - menuHeight
    // On different lines, the span runs from the left cursor to the end of the line whose bottom
    // equals the left cursor's y; if no line matches, the end becomes 0.
    val lineEnd = if (cursorLeft.y != cursorRight.y) {
        val textLine =  pageView.pageFactory.currentPage.textLines.firstOrNull { it.lineBottom==cursorLeft.y}
        (textLine?.textChars?.last()?.end ?: 0f)
    } else {
        cursorRight.x
    }
    // Example: lineEnd 500 and cursorLeft.x 100 give centerX 300.
    val centerX = (lineEnd + cursorLeft.x) / 2
    if (centerX < menuWidthOffset) {//偏左边
        // Clamped to the left padding; the arrow offset keeps the arrow over centerX, e.g. centerX
        // 120 with padding 40 gives arrowMarginLeft 80.
        mMenuPosition.x = paddingLeft
        mMenuPosition.arrowMarginLeft = centerX - mMenuPosition.x
    } else if (width - centerX < menuWidthOffset) {//偏右边
        mMenuPosition.x = width - menuWidth
        mMenuPosition.arrowMarginLeft = centerX - mMenuPosition.x
    } else {
        mMenuPosition.arrowMarginLeft = 0f
        // Centres the menu on centerX, shifted by half the handle width.
        mMenuPosition.x = centerX - menuWidthOffset + cursorLeft.width / 2
    }
}

private fun menuPositionTopBottom(
    mMenuPosition: MenuPosition,
    cursorRight: ImageView,
    cursorLeft: ImageView,
    paddingLeft: Float,
    menuWidthOffset: Float,
    width: Int,
    menuWidth: Float
) {
    mMenuPosition.direction = Direction.UP //上
    // Below the selection the menu's y is the right cursor's y, and the arrow points up.
    mMenuPosition.y = cursorRight.y
    // On different lines, the span runs from the left padding to the right cursor.
    val lineBegin = if (cursorLeft.y != cursorRight.y) {
        paddingLeft
    } else {
        cursorLeft.x
    }
    val centerX = (lineBegin + cursorRight.x) / 2
    if (centerX < menuWidthOffset) {
        mMenuPosition.x = dp2Px(ReadBookConfig.paddingLeft.toFloat()).toFloat()
        mMenuPosition.arrowMarginLeft = centerX - mMenuPosition.x
    } else if (width - centerX < menuWidthOffset) {//偏右边
        mMenuPosition.x = width - menuWidth
        mMenuPosition.arrowMarginLeft = centerX - mMenuPosition.x
    } else {
        mMenuPosition.arrowMarginLeft = 0f
        mMenuPosition.x = centerX - menuWidthOffset + cursorLeft.width / 2
    }
}

private fun menuPositionTopCenter(
    mMenuPosition: MenuPosition,
    height: Int,
    menuHeight: Float
) {
    // Fallback puts the menu one menu height above the page's vertical middle; x and
    // arrowMarginLeft keep their earlier values.
    mMenuPosition.y = height.toFloat() / 2 - menuHeight
    mMenuPosition.direction = Direction.DOWN
}

/**
 * 功能描述：
 * 更新右游标
 */
internal fun updateNextEndCursorPosition(
    event: MotionEvent,
    cursorRight: View,
    pageView: PageView
) {
    var x = event.rawX
    var y = event.rawY
    val r_w = cursorRight.width
    val r_h = cursorRight.height
    // Moves the touch point left and up by the handle's size before updating the selection end;
    // the callback is empty.
    x -= r_w.toFloat()
    y -= r_h.toFloat()
    pageView.curPage.selectEndMove(x, y) {}
}

/**
 * 功能描述：
 * 更新左游标
 */
internal fun updatePreStartCursorPosition(
    event: MotionEvent,
    cursorLeft: View,
    pageView: PageView
) {
    var x = event.rawX
    var y = event.rawY
    val r_w = cursorLeft.width
    val r_h = cursorLeft.height
    // For the left handle, x moves right by the handle width and y moves up by its height.
    x += r_w.toFloat()
    y -= r_h.toFloat()
    pageView.curPage.selectStartMove(x, y) {}
}

internal fun handleCursorSelection(
    event: MotionEvent,
    cursorLeft: View,
    cursorRight: View,
    cursorView: View,
    pageView: PageView,
    onFinalAction: () -> Unit = {}
) {
    val x1 = event.rawX
    val y1 = event.rawY
    val r_w = cursorRight.width
    val r_h = cursorRight.height
    // Computes the same offsets as the two update functions, once for each handle.
    val x2 = x1 - r_w
    val y2 = y1 - r_h
    val l_w = cursorLeft.width
    val l_h = cursorLeft.height
    val sx = x1 + l_w
    val sy = y1 - l_h
    // Only cursor_left and cursor_right act. The left handle moves the start twice, then the end;
    // the right handle moves the end, then the start. onFinalAction runs only if the last move
    // invokes its callback.
    when (cursorView.id) {
        R.id.cursor_left -> pageView.curPage.selectStartMove(sx, sy) {
            pageView.curPage.selectStartMove(sx, sy) {
                pageView.curPage.selectEndMove(x2, y2, onFinalAction)
            }
        }

        R.id.cursor_right -> pageView.curPage.selectEndMove(x2, y2) {
            pageView.curPage.selectStartMove(sx, sy, onFinalAction)
        }
    }
}
