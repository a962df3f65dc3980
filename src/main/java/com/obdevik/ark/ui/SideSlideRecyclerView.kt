/*
 * A RecyclerView that holds back its own interception when a drag is mainly horizontal, letting
 * item views handle sideways swipes. onInterceptTouchEvent records the down position, then
 * compares the X and Y movement on each move event. setAdapter also adds a single-click touch
 * listener. On a tap, that listener sets click handlers on two child views of the tapped item, and
 * those handlers only log.
 */
package com.obdevik.ark.ui

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.obdevik.ark.R
import com.ixnotix.commonui.recyclerview.listener.OnRVItemSingleClickListener
import com.orhanobut.logger.Logger

class SideSlideRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Set on ACTION_DOWN and read on each ACTION_MOVE to measure drag direction.
     */
    var startX = 0f
    var startY = 0f

    private var lastItemOpenPos = 0

    override fun setAdapter(adapter: Adapter<*>?) {
        super.setAdapter(adapter)
        // Each setAdapter call adds one more touch listener.
        addOnItemTouchListener(object : OnRVItemSingleClickListener<RecyclerView>(this) {
            override fun onItemSingleClick(viewHolder: ViewHolder?, position: Int) {
                // One lambda serves both child views and branches on the clicked view's ID.
                val listener = { view: View ->
                    when (view.id) {
                        R.id.btn_all_course_start -> {
                            Logger.e("开始学习")
                        }
                        R.id.ll_all_course_root -> {
                            Logger.e("导学页")
                        }
                    }
                }
                // The handlers are set again on each single click of that item.
                viewHolder?.itemView?.run {
                    findViewById<TextView>(R.id.btn_all_course_start).setOnClickListener {
                        listener(it)
                    }
                    findViewById<LinearLayout>(R.id.ll_all_course_root).setOnClickListener {
                        listener(it)
                    }
                }
            }
        })
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = e.x
                startY = e.y
            }
            MotionEvent.ACTION_MOVE -> {
                val dX = e.x - startX
                val dY = e.y - startY
                // For example, dX = 30 and dY = 10 count as horizontal, so the method returns
                // false without intercepting. A tie or a mostly vertical move falls through to the
                // normal RecyclerView handling.
                if (Math.abs(dX) > Math.abs(dY)) {
                    //如果是以左右方向滑动为主的,那么就认为用户需要横向滑动view而不是recyclerView滚动
                    //禁用recyclerView的拦截
                    parent.requestDisallowInterceptTouchEvent(true)
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
