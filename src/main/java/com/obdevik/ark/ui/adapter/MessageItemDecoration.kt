/*
 * Draws the message list's colored frame and selection icons around each row. Fixed pixel sizes
 * come from dp values in the fields. getItemOffsets reserves left, right and bottom space around
 * every child. onDraw then fills those areas with the paint color and draws an on or off icon,
 * chosen from the row's isSelected flag, into the left area.
 */
package com.obdevik.ark.ui.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import com.obdevik.ark.R
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.bean.mine.MessageInfo
import com.obdevik.common.utils.DensityUtils

/**
 * data must be in the same order as the adapter's items, because rows are looked up by layout
 * position.
 */
class MessageItemDecoration(context: Context, val data: MutableList<MessageInfo>, color: Int) : RecyclerView.ItemDecoration() {

    private val height = DensityUtils.dp2px(BaseApplication.getAppContext(), 8f)
    private val leftDividerHeight = DensityUtils.dp2px(BaseApplication.getAppContext(), 48f)
    private val rightDividerHeight = DensityUtils.dp2px(BaseApplication.getAppContext(), 20f)
    private val bottomDividerHeight = DensityUtils.dp2px(BaseApplication.getAppContext(), 12f)

    private val imageLeft = DensityUtils.dp2px(BaseApplication.getAppContext(), 16f)

    private val paint = Paint()

    private var selectOnBitmap: Bitmap
    private var selectOffBitmap: Bitmap
    /**
     * Taken from the off bitmap only, so both icons are centered as if they had that height.
     */
    private var imageHeight: Int = 0

    init {
        paint.color = color
        paint.isAntiAlias = true
        selectOnBitmap = BitmapFactory.decodeResource(context.resources,R.mipmap.ic_message_select_on)
        selectOffBitmap = BitmapFactory.decodeResource(context.resources,R.mipmap.ic_message_select_off)

        imageHeight = selectOffBitmap.height
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        for (i in 0 until parent.childCount) {
            val dest = Rect()
            parent.getDecoratedBoundsWithMargins(parent.getChildAt(i), dest)

            // The left band is 8dp wider than the 48dp inset. onDraw paints before the children,
            // so any overlap with a row sits under the row.
            canvas.drawRect(dest.left.toFloat(),dest.top.toFloat(),
                    dest.left + height.toFloat() + leftDividerHeight,
                    dest.bottom - bottomDividerHeight.toFloat(),paint)  //绘制左侧区域
            canvas.drawRect(dest.right.toFloat() - rightDividerHeight  - height,dest.top.toFloat(),
                    dest.right.toFloat(),
                    dest.bottom - bottomDividerHeight.toFloat(),paint)  //绘制右侧区域
            canvas.drawRect(dest.left.toFloat(),dest.bottom - bottomDividerHeight.toFloat(),
                    dest.right.toFloat(),
                    dest.bottom.toFloat(),paint)  //绘制下侧区域

            // Vertical centering: for a 100px-tall bound and a 40px icon, dy is 30, so the icon's
            // top sits 30px below the bound's top.
            val dy = (dest.bottom - dest.top - imageHeight) / 2.0f

            val bitmap : Bitmap = if(data[parent.getChildLayoutPosition(parent.getChildAt(i))].isSelected){
                selectOnBitmap
            }else{
                selectOffBitmap
            }

            // The x position is a fixed 16dp from the canvas edge, not from dest.left, which keeps
            // the icon inside the 48dp left inset.
            canvas.drawBitmap(bitmap,imageLeft.toFloat(),dest.top + dy,paint)
        }
    }

    //设置item的偏移量
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildLayoutPosition(view) != parent.layoutManager!!.itemCount) {
            outRect.set(leftDividerHeight, 0, rightDividerHeight, bottomDividerHeight)
        }
    }

}
