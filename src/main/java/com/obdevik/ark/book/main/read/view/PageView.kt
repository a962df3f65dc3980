package com.obdevik.ark.book.main.read.view

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import com.obdevik.ark.book.main.ReadBook
import com.obdevik.ark.book.main.read.ReadBookConfig
import com.obdevik.ark.book.main.read.bean.TextChapter
import com.obdevik.ark.book.main.read.bean.TextChar
import com.obdevik.ark.book.main.read.factory.TextPageFactory
import com.obdevik.ark.book.main.read.provider.ChapterProvider
import kotlinx.coroutines.CoroutineScope
import kotlin.math.abs

/**
 * The reader's page area (id page_view): shows the current page in curPage and turns pages on a
 * tap at the sides or a horizontal fling. A tap in the centre opens the menu, a vertical swipe asks
 * for it too, a long press selects text and a tap on marked text reports the mark. Its size is
 * the layout size of ChapterProvider.
 */
class PageView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /** What the reader activity provides to the page area. */
    interface CallBack {
        val pageFactory: TextPageFactory
        fun isInitFinish(): Boolean
        fun clickCenter()
        fun verticalIntercept()
        fun getHeaderHeight(): Int
        fun getScope(): CoroutineScope
        fun isScroll(): Boolean
        fun onOnClickUnderline(tc: TextChar)
        fun showTextActionMenu()
        fun prePage(type: CursorPageType): Boolean
        fun nextPage(type: CursorPageType): Boolean
    }

    private val callBack: CallBack? get() = context as? CallBack

    val pageFactory = TextPageFactory(this)

    /** The shown page; one instance for the life of the view. */
    val curPage = ContentView(context)

    /** True in the vertical scroll mode (pageAnim 3). */
    var isScroll = ReadBookConfig.pageAnim == 3
        private set

    private var isTextSelected = false

    val currentChapter: TextChapter?
        get() = if (callBack?.isInitFinish() == true) ReadBook.textChapter(0) else null

    val prevChapter: TextChapter?
        get() = if (callBack?.isInitFinish() == true) ReadBook.textChapter(-1) else null

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            if (isTextSelected) {
                curPage.cancelSelect()
                isTextSelected = false
                return true
            }
            val marked = curPage.contentTextView().markedCharAt(e.x, e.y - curPage.headerHeight)
            if (marked != null) {
                callBack?.onOnClickUnderline(marked)
                return true
            }
            when {
                e.x < width / 3f -> pageFactory.moveToPrev(true)
                e.x > width * 2 / 3f -> pageFactory.moveToNext(true)
                else -> callBack?.clickCenter()
            }
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            curPage.selectText(e.x, e.y) { _, _, _ ->
                isTextSelected = true
                callBack?.showTextActionMenu()
            }
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            val start = e1 ?: return false
            val dx = e2.x - start.x
            val dy = e2.y - start.y
            if (abs(dx) > abs(dy)) {
                if (dx < 0) pageFactory.moveToNext(true) else pageFactory.moveToPrev(true)
            } else {
                callBack?.verticalIntercept()
            }
            return true
        }
    })

    init {
        addView(curPage, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        ChapterProvider.upViewSize(w, h)
        if (w != oldw || h != oldh) curPage.upStyle()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Overlay views of the page (images, questions) keep their own taps.
        return false
    }

    /** Shows the current page again; only the current chapter's page (0) is on screen. */
    fun upContent(relativePosition: Int = 0, resetPageOffset: Boolean = true) {
        if (relativePosition != 0) return
        curPage.setContent(pageFactory.currentPage, resetPageOffset)
    }

    /** Applies a changed font size or spacing to the layout and the page. */
    fun upStyle() {
        ChapterProvider.upStyle()
        curPage.upStyle()
    }

    fun upPageAnim() {
        isScroll = ReadBook.pageAnim() == 3
    }

    fun setTextSelected(selected: Boolean) {
        isTextSelected = selected
    }

    fun onDestroy() {
        removeAllViews()
    }
}
