/*
 * A three-tab header bar. The constructor reads the tab labels, highlight color and underline
 * drawable from XML attributes, binds the inflated child views and selects the first tab. Tapping
 * a tab calls setSelectPosition, which colors that label with mainColor and shows only its
 * underline, then passes the index 0, 1 or 2 to the listener. The show* methods hide or reveal
 * whole tabs and spacer views, and the other helpers set the bar height and an icon on the left
 * tab. A change to mainColor only reaches the labels on the next setSelectPosition call.
 */
package com.ixnotix.commonui.tablebar

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.ixnotix.commonui.R

class TitleTableBarView : LinearLayout {

    //主色调
    var mainColor = ContextCompat.getColor(context, R.color.colorPrimary)

    private var mViewPager: ViewPager? = null
    var llTableBarRoot: LinearLayout? = null
    var llTableBarOne     //分类1
            : RelativeLayout? = null
    var tvTableBarNameOne: TextView? = null
    var tvTableBarLineOne: View? = null
    var viewMargin: View? = null
    var viewSpec: View? = null
    var llTableBarTwo     //分类2
            : RelativeLayout? = null
    var tvTableBarNameTwo: TextView? = null
    var tvTableBarLineTwo: View? = null
    var llTableBarThree     //分类3
            : RelativeLayout? = null
    var llTableBarThreeRoot: LinearLayout? = null
    var tvTableBarNameThree: TextView? = null
    var tvTableBarLineThree: View? = null

    interface ITitleTableBarOnClick {
        fun onTitleTableBarOnClick(position: Int)
    }

    /**
     * While this is null, a tap still moves the highlight but nobody is told.
     */
    var mITitleTableBarOnClick: ITitleTableBarOnClick? = null

    fun setITitleTableBarOnClick(mITitleTableBarOnClick: ITitleTableBarOnClick) {
        this.mITitleTableBarOnClick = mITitleTableBarOnClick
    }

    /**
     * There is only this constructor, so the view can only be built with an AttributeSet.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_title_tablebar, this)
        // Every attribute must be read before recycle() below, since the TypedArray is returned to
        // the pool there.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TableBarView)
        val leftTvname = typedArray.getString(R.styleable.TableBarView_tablebar_left_text)
        val centerTvname = typedArray.getString(R.styleable.TableBarView_tablebar_center_text)
        val rightTvname = typedArray.getString(R.styleable.TableBarView_tablebar_right_text)
        mainColor = typedArray.getColor(
                R.styleable.TableBarView_tablebar_main_color,
                ContextCompat.getColor(context, R.color.colorPrimary)
        )
        var bottomLineRes = typedArray.getDrawable(
                R.styleable.TableBarView_tablebar_bottom_line_res
        )
        typedArray.recycle()

        // Without the bottom-line attribute, the underline falls back to a bundled shape drawable.
        if(bottomLineRes == null)
             bottomLineRes = ContextCompat.getDrawable(context,R.drawable.shape_line_playertab_ff8300)

        llTableBarRoot = findViewById<View>(R.id.ll_table_bar_root) as LinearLayout
        llTableBarOne = findViewById<View>(R.id.ll_table_bar_one) as RelativeLayout
        tvTableBarNameOne = findViewById<View>(R.id.tv_table_bar_name_one) as TextView
        tvTableBarLineOne = findViewById(R.id.tv_table_bar_line_one)
        viewMargin = findViewById(R.id.view_margin)
        viewSpec = findViewById(R.id.view_spec)
        llTableBarTwo = findViewById<View>(R.id.ll_table_bar_two) as RelativeLayout
        tvTableBarNameTwo = findViewById<View>(R.id.tv_table_bar_name_two) as TextView
        tvTableBarLineTwo = findViewById(R.id.tv_table_bar_line_two)
        llTableBarThree = findViewById<View>(R.id.ll_table_bar_three) as RelativeLayout
        llTableBarThreeRoot = findViewById<View>(R.id.ll_table_bar_three_root) as LinearLayout
        tvTableBarNameThree = findViewById<View>(R.id.tv_table_bar_name_three) as TextView
        tvTableBarLineThree = findViewById(R.id.tv_table_bar_line_three)

        // getString returns null for a missing attribute, and setting null text leaves the label
        // empty.
        tvTableBarNameOne!!.text = leftTvname
        tvTableBarNameTwo!!.text = centerTvname
        tvTableBarNameThree!!.text = rightTvname
        // Only the third tab hides itself when its text is null or ""; the first two stay visible
        // even without text.
        if(!TextUtils.isEmpty(rightTvname)){
            llTableBarThreeRoot!!.visibility = View.VISIBLE
        }else{
            llTableBarThreeRoot!!.visibility = View.GONE
        }

        // The same Drawable object becomes the background of all three underlines.
        tvTableBarLineOne!!.background = bottomLineRes
        tvTableBarLineTwo!!.background = bottomLineRes
        tvTableBarLineThree!!.background = bottomLineRes


        // The selection is updated before the listener runs, so the listener already sees the new
        // tab highlighted.
        llTableBarOne!!.setOnClickListener { v: View? ->
            setSelectPosition(0)
            mITitleTableBarOnClick?.onTitleTableBarOnClick(0)
        }
        llTableBarTwo!!.setOnClickListener { v: View? ->
            setSelectPosition(1)
            mITitleTableBarOnClick?.onTitleTableBarOnClick(1)
        }
        llTableBarThree!!.setOnClickListener { v: View? ->
            setSelectPosition(2)
            mITitleTableBarOnClick?.onTitleTableBarOnClick(2)
        }
        // The initial selection does not call the listener.
        setSelectPosition(0)
    }

    /**
     * Values outside 0..2 change nothing. The unselected tabs get public_text6 and INVISIBLE
     * underlines, which keep their space so the bar does not shift between selections.
     */
    fun setSelectPosition(position: Int) {
        when (position) {
            0 -> {
                tvTableBarNameOne!!.setTextColor(mainColor)
                tvTableBarLineOne!!.visibility = View.VISIBLE
                tvTableBarNameTwo!!.setTextColor(ContextCompat.getColor(context, R.color.public_text6))
                tvTableBarLineTwo!!.visibility = View.INVISIBLE
                tvTableBarNameThree!!.setTextColor(ContextCompat.getColor(context, R.color.public_text6))
                tvTableBarLineThree!!.visibility = View.INVISIBLE
            }
            1 -> {
                tvTableBarNameTwo!!.setTextColor(mainColor)
                tvTableBarLineTwo!!.visibility = View.VISIBLE
                tvTableBarNameOne!!.setTextColor(ContextCompat.getColor(context, R.color.public_text6))
                tvTableBarLineOne!!.visibility = View.INVISIBLE
                tvTableBarNameThree!!.setTextColor(ContextCompat.getColor(context, R.color.public_text6))
                tvTableBarLineThree!!.visibility = View.INVISIBLE
            }
            2 -> {
                tvTableBarNameThree!!.setTextColor(mainColor)
                tvTableBarLineThree!!.visibility = View.VISIBLE
                tvTableBarNameTwo!!.setTextColor(ContextCompat.getColor(context, R.color.public_text6))
                tvTableBarLineTwo!!.visibility = View.INVISIBLE
                tvTableBarNameOne!!.setTextColor(ContextCompat.getColor(context, R.color.public_text6))
                tvTableBarLineOne!!.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * 尺寸
     *
     * @param context
     * @return
     */
    fun dp2px(context: Context, dpVal: Float): Int {
        // applyDimension scales by the screen density and toInt truncates; for example, 10dp at
        // density 1.5 gives 15px, and 1.5dp gives 2.25, which becomes 2.
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dpVal, context.resources.displayMetrics
        ).toInt()
    }

    /**
     * height is in pixels and can come from dp2px. Assigning the params back asks for a new
     * layout; if the root or its params are null, nothing changes.
     */
    fun setTableBarRootHeight(height: Int) {
        val layoutParams = if (llTableBarRoot != null) llTableBarRoot!!.layoutParams else null
        if (layoutParams != null) {
            layoutParams.height = height
        }
        if (llTableBarRoot != null) {
            llTableBarRoot!!.layoutParams = layoutParams
        }
    }


    /**
     * Shows only the first tab. viewSpec is visible and viewMargin is gone, the same spacer setup
     * as showCenter. None of the show* methods change which tab is selected.
     */
    fun showLeft() {
        llTableBarOne?.visibility = View.VISIBLE
        viewSpec?.visibility = View.VISIBLE
        viewMargin?.visibility = View.GONE
        llTableBarTwo?.visibility = View.GONE
        llTableBarThreeRoot?.visibility = View.GONE
    }


    /**
     * 显示中间
     */
    fun showCenter() {
        // Shows only the second tab, with the same spacers as showLeft.
        llTableBarOne?.visibility = View.GONE
        viewSpec?.visibility = View.VISIBLE
        viewMargin?.visibility = View.GONE
        llTableBarTwo?.visibility = View.VISIBLE
        llTableBarThreeRoot?.visibility = View.GONE
    }

    /**
     * 显示左边和中间
     */
    fun showLeftAndCenter() {
        // With two tabs, the spacers swap: viewMargin shows and viewSpec is gone.
        llTableBarOne?.visibility = View.VISIBLE
        viewSpec?.visibility = View.GONE
        viewMargin?.visibility = View.VISIBLE
        llTableBarTwo?.visibility = View.VISIBLE
        llTableBarThreeRoot?.visibility = View.GONE
    }

    /**
     * 设置资源图片
     *
     * @param resourceId
     * @param padding    单位dp
     */
    fun setLeftViewImage(resourceId: Int,padding:Float = 0f) {
        // setCompoundDrawables draws with the drawable's bounds, so the bounds are set to its
        // minimum size first, or it could come out with no size. The icon is placed to the right
        // of the first tab's text.
        val drawable = resources.getDrawable(resourceId)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        tvTableBarNameOne?.setCompoundDrawables(null,null,drawable,null)
        // padding is in dp and is turned into pixels; the default 0 leaves no gap.
        tvTableBarNameOne?.compoundDrawablePadding = dp2px(context, padding)
    }

}
