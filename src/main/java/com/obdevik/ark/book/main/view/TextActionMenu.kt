/*
 * Builds the popup shown over selected book text: a four-column grid with copy, underline, note
 * and AI entries, and a hidden panel for picking an underline style (three choices) and a color
 * (five choices). Call setStyle before showing the popup, because it stores the arrow direction,
 * the selected characters and the callback that every click handler reports to. Tapping underline
 * turns that grid entry into its cancel form, shows the panel and reports the current style and
 * color through setUnderLine. Picking a style or color saves its index for the current user and
 * reports again. setUnderLineData opens the panel for an existing record, keyed by a batch id, and
 * matches that record's stored type and hex color back to items in the lists.
 */
package com.obdevik.ark.book.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.obdevik.ark.R
import com.obdevik.ark.book.annotations.TextDecorationType
import com.obdevik.ark.book.main.dialog.EBookAiDialog
import com.obdevik.ark.book.main.read.bean.TextChar
import com.obdevik.ark.book.utlis.AnimationUtilsSupport
import com.obdevik.ark.databinding.PopupActionMenuBinding
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.helper.AddGroupHelper
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.SpAppUtils
import com.obdevik.common.utils.ext.dp2Px
import com.obdevik.common.utils.ext.gone
import com.obdevik.common.utils.ext.invisible
import com.obdevik.common.utils.ext.visible
import com.obdevik.database.StudyDbManager
import com.qh.tool.log.QHLog

class TextActionMenu @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * Inflated on first access and attached to this view. The init block touches it first, so the
     * layout exists before any field is read.
     */
    private val binding: PopupActionMenuBinding by lazy {
        PopupActionMenuBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Zero means there is no stored record. A non-zero id together with isSelect false makes
     * selectedText read the text from the database instead of from mSelectedText.
     */
    var mBatchId = 0
    var isSelect = false
    var eBookActionMenuAdapter = EBookActionMenuAdapter()
    var eBookActionUnderLineAdapter = EBookActionUnderLineAdapter()
    var eBookActionUnderLineColorAdapter = EBookActionUnderLineColorAdapter()
    var menuList = mutableListOf<EBookActionMenu>()
    var menuUnderLineStyleList = mutableListOf<EBookActionUnderLine>()
    var menuUnderLineColorList = mutableListOf<EBookActionUnderLine>()
    /**
     * The two bottom animations animate the underline panel when direction is DOWN. The two top
     * animations are used for any other direction.
     */
    var menuBottomIn = AnimationUtilsSupport.loadAnimation(context, R.anim.anim_bottom_in)
    var menuBottomOut = AnimationUtilsSupport.loadAnimation(context, R.anim.anim_bottom_out)
    var menuTopIn = AnimationUtilsSupport.loadAnimation(context, R.anim.anim_top_in)
    var menuTopOut = AnimationUtilsSupport.loadAnimation(context, R.anim.anim_top_out)
    var direction = Direction.DOWN
    var mITextActionMenuItemOnClick: ITextActionMenuItemOnClick? = null
    var mSelectedText = mutableListOf<TextChar>()

    /**
     * The lists are filled before they are handed to the adapters. setNewData gets these same list
     * objects, so later in-place edits appear after a notify call.
     */
    init {
        initMenuTools()
        initUnderLineColor()
        initUnderLineStyle()
        binding.rvActionMenuList.layoutManager = GridLayoutManager(context, 4)
        binding.rvActionMenuList.adapter = eBookActionMenuAdapter
        eBookActionMenuAdapter.setNewData(menuList)
        // Dispatch goes by the entry's current name, because the underline entry at the same
        // position is renamed back and forth between the UNDERLINE and CANCEL_UNDERLINE labels.
        eBookActionMenuAdapter.setOnItemClickListener { _, _, position ->
            when (menuList[position].name) {
                EBookMenuType.COPY.label -> {
                    AddGroupHelper.copyText(context, selectedText)
                    ArkToastUtils.showToast("已复制到剪切板")
                    mITextActionMenuItemOnClick?.onCancel()
                }

                EBookMenuType.UNDERLINE.label -> {
                    binding.llActionMenuUnderline.visible()
                    if (direction == Direction.DOWN) {
                        binding.llActionMenuUnderline.startAnimation(menuBottomIn)
                    } else {
                        binding.llActionMenuUnderline.startAnimation(menuTopIn)
                    }
                    // After this rename, the next tap at this position takes the CANCEL_UNDERLINE
                    // branch below.
                    menuList[position].name = EBookMenuType.CANCEL_UNDERLINE.label
                    menuList[position].res = EBookMenuType.CANCEL_UNDERLINE.iconResId
                    eBookActionMenuAdapter.notifyItemChanged(position)
                    // The saved style and color are restored before setUnderLine runs, so the
                    // reported type and color are the user's last choice. If nothing is saved,
                    // index 0 is selected.
                    initLocalUnderLineStyle()
                    setUnderLine()
                }

                EBookMenuType.CANCEL_UNDERLINE.label -> {
                    menuList[position].name = EBookMenuType.UNDERLINE.label
                    menuList[position].res = EBookMenuType.UNDERLINE.iconResId
                    eBookActionMenuAdapter.notifyItemChanged(position)
                    if (direction == Direction.DOWN) {
                        binding.llActionMenuUnderline.startAnimation(menuBottomOut)
                        // The listener is attached right after the animation starts, but
                        // onAnimationEnd still fires later. The panel becomes invisible, not gone,
                        // so it keeps its layout space.
                        menuBottomOut.setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation) {

                            }

                            override fun onAnimationEnd(animation: Animation) {
                                binding.llActionMenuUnderline.invisible()
                            }

                            override fun onAnimationRepeat(animation: Animation) {

                            }
                        })
                    } else {
                        binding.llActionMenuUnderline.startAnimation(menuTopOut)
                        menuTopOut.setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation) {

                            }

                            override fun onAnimationEnd(animation: Animation) {
                                binding.llActionMenuUnderline.invisible()
                            }

                            override fun onAnimationRepeat(animation: Animation) {

                            }
                        })
                    }
                    // A removal reports only the true flag and the batch id, with no type or
                    // color.
                    mITextActionMenuItemOnClick?.setUnderLine(true, mBatchId)
                }

                EBookMenuType.NOTE.label -> {
                    mITextActionMenuItemOnClick?.setNote(selectedText)
                }

                EBookMenuType.AI.label -> {
                    // The dialog receives the text computed by selectedText. The menu is then
                    // dismissed through onCancel.
                    val dialog = EBookAiDialog(context, selectedText)
                    WindowShowInjector.dialogShow(dialog)
                    dialog.show()
                    mITextActionMenuItemOnClick?.onCancel()
                }
            }
        }
        binding.rvUnderlineStyle.layoutManager = GridLayoutManager(context, 3)
        binding.rvUnderlineStyle.adapter = eBookActionUnderLineAdapter
        eBookActionUnderLineAdapter.setNewData(menuUnderLineStyleList)
        eBookActionUnderLineAdapter.setOnItemClickListener { _, _, position ->
            //下划线样式item
            SpAppUtils.putInt("sp_ebook_under_line_style" + UserInfoHolder.getUserInfo().userCode, position)
            menuUnderLineStyleList.forEachIndexed { _, eBookActionUnderLine ->
                eBookActionUnderLine.isSelect = false
            }
            // Exactly one style stays selected: every item is cleared first, then the tapped one
            // is marked.
            menuUnderLineStyleList[position].isSelect = true
            eBookActionUnderLineAdapter.notifyDataSetChanged()
            setUnderLine()
        }
        binding.rvUnderlineColor.layoutManager = GridLayoutManager(context, 5)
        binding.rvUnderlineColor.adapter = eBookActionUnderLineColorAdapter
        eBookActionUnderLineColorAdapter.setNewData(menuUnderLineColorList)
        eBookActionUnderLineColorAdapter.setOnItemClickListener { _, _, position ->
            //下划线颜色item
            SpAppUtils.putInt("sp_ebook_under_line_color" + UserInfoHolder.getUserInfo().userCode, position)
            menuUnderLineColorList.forEachIndexed { _, eBookActionUnderLine ->
                eBookActionUnderLine.isSelect = false
            }
            menuUnderLineColorList[position].isSelect = true
            eBookActionUnderLineColorAdapter.notifyDataSetChanged()
            // The chosen color is copied into every style item, so each style preview is drawn in
            // the chosen color.
            menuUnderLineStyleList.forEachIndexed { _, eBookActionUnderLine ->
                eBookActionUnderLine.underlineColor = menuUnderLineColorList[position].underlineColor
                eBookActionUnderLine.bgColor = menuUnderLineColorList[position].bgColor
            }
            eBookActionUnderLineAdapter.notifyDataSetChanged()
            setUnderLine()
        }
    }

    /**
     * Restores the saved style and color indices, which default to 0. An index beyond the end of
     * its list is skipped and the current selection stays. For example, with three styles a saved
     * 2 passes the check (2 <= 2), while a saved 3 is ignored.
     */
    fun initLocalUnderLineStyle() {
        //本地下划线样式
        var styleIndex = SpAppUtils.getInt("sp_ebook_under_line_style" + UserInfoHolder.getUserInfo().userCode, 0)
        if (styleIndex <= menuUnderLineStyleList.size - 1) {
            menuUnderLineStyleList.forEachIndexed { _, eBookActionUnderLine ->
                eBookActionUnderLine.isSelect = false
            }
            menuUnderLineStyleList[styleIndex].isSelect = true
            eBookActionUnderLineAdapter.notifyDataSetChanged()
        }
        var colorIndex = SpAppUtils.getInt("sp_ebook_under_line_color" + UserInfoHolder.getUserInfo().userCode, 0)
        if (colorIndex <= menuUnderLineColorList.size - 1) {
            menuUnderLineColorList.forEachIndexed { _, eBookActionUnderLine ->
                eBookActionUnderLine.isSelect = false
            }
            menuUnderLineColorList[colorIndex].isSelect = true
            eBookActionUnderLineColorAdapter.notifyDataSetChanged()
            // The style items take the saved color, just as the color click handler does, so the
            // previews match the restored color.
            menuUnderLineStyleList.forEachIndexed { _, eBookActionUnderLine ->
                eBookActionUnderLine.underlineColor = menuUnderLineColorList[colorIndex].underlineColor
                eBookActionUnderLine.bgColor = menuUnderLineColorList[colorIndex].bgColor
            }
            eBookActionUnderLineAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Joins the pieces into one string. If the query returns null or the character list is empty,
     * the result is "".
     */
    val selectedText: String
        get() {
            var text = ""
            if (mBatchId != 0 && !isSelect) {
                StudyDbManager.getDb().bookUserOperateRecordDao().queryEBookUserOperateRecordForBatchId(mBatchId)?.forEach {
                    text += it.selectedContent
                }
            } else {
                mSelectedText.forEach {
                    text += (it.charData)
                }
            }
            return text
        }

    /**
     * bgColor must be a "#RRGGBB" string in upper-case hex, the same format built below, and type
     * is compared with TextDecorationType.type. The panel opens and the underline entry switches
     * to its cancel form, as if the user had tapped underline.
     */
    fun setUnderLineData(batchId: Int, type: Int, bgColor: String, isSelect: Boolean) {
        mBatchId = batchId
        this.isSelect = isSelect
        binding.llActionMenuUnderline.visible()
        if (direction == Direction.DOWN) {
            binding.llActionMenuUnderline.startAnimation(menuBottomIn)
        } else {
            binding.llActionMenuUnderline.startAnimation(menuTopIn)
        }
        // Finds the entry still labelled UNDERLINE. If it already shows the cancel form, the index
        // stays -1 and the grid is left unchanged.
        var menuIndex = -1
        //取消下划线－重新显示下划线
        menuList.forEachIndexed { index, record ->
            if (record.name == EBookMenuType.UNDERLINE.label) {
                menuIndex = index
            }
        }
        if (menuIndex != -1) {
            menuList[menuIndex].name = EBookMenuType.CANCEL_UNDERLINE.label
            menuList[menuIndex].res = EBookMenuType.CANCEL_UNDERLINE.iconResId
            eBookActionMenuAdapter.notifyItemChanged(menuIndex)
        }
        //默认是下划线颜色
        var colorIndex = -1
        menuUnderLineColorList.forEachIndexed { index, eBookActionUnderLine ->
            val colorRgb = if (type == TextDecorationType.BACKGROUND.type) {
                ContextCompat.getColor(context, eBookActionUnderLine.bgColor)
            } else {
                ContextCompat.getColor(context, eBookActionUnderLine.underlineColor)
            }
            // Masking drops the alpha. For example, 0xFFFF8800 becomes 0xFF8800 and formats as
            // "#FF8800". The match is an exact string comparison, so a lower-case stored value
            // never matches. If several items match, the last one wins.
            if (String.format("#%06X", 0xFFFFFF and colorRgb) == bgColor) {
                //同个颜色(就可能存在两个类型的ui显示出来)
                menuUnderLineStyleList.forEachIndexed { _, eBookActionUnderLine1 ->
                    eBookActionUnderLine1.underlineColor = menuUnderLineColorList[index].underlineColor
                    eBookActionUnderLine1.bgColor = menuUnderLineColorList[index].bgColor
                }
                eBookActionUnderLineAdapter.notifyDataSetChanged()
                colorIndex = index
            }
        }
        // If no color matches, the earlier color selection is left as it was.
        if (colorIndex != -1) {
            menuUnderLineColorList.forEachIndexed { _, eBookActionUnderLine ->
                eBookActionUnderLine.isSelect = false
            }
            menuUnderLineColorList[colorIndex].isSelect = true
            eBookActionUnderLineColorAdapter.notifyDataSetChanged()
        }
        //类型
        var underLineStyleIndex = -1
        // Matches the record type against each style. If no style matches, the earlier style
        // selection is kept.
        menuUnderLineStyleList.forEachIndexed { index, eBookActionUnderLine ->
            if (eBookActionUnderLine.type?.type == type) {
                underLineStyleIndex = index
            }
        }
        if (underLineStyleIndex != -1) {
            menuUnderLineStyleList.forEachIndexed { _, eBookActionUnderLine ->
                eBookActionUnderLine.isSelect = false
            }
            menuUnderLineStyleList[underLineStyleIndex].isSelect = true
            eBookActionUnderLineAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Reports the selected style and its color as a masked "#RRGGBB" string. If no style is
     * selected, it reports BACKGROUND with "". A BACKGROUND style reports its fill color; any
     * other style reports its line color. A selected style with a null type would throw at the
     * non-null assertion.
     */
    fun setUnderLine() {
        //样式
        var type = TextDecorationType.BACKGROUND
        //颜色
        var bgColor = ""
        menuUnderLineStyleList.forEach {
            if (it.isSelect) {
                type = it.type!!
                val colorRef = when (type) {
                    TextDecorationType.BACKGROUND -> ContextCompat.getColor(context, it.bgColor)
                    else -> ContextCompat.getColor(context, it.underlineColor)
                }
                bgColor = String.format("#%06X", 0xFFFFFF and colorRef)
            }
        }
        // Logs the type and color that are about to be reported.
        QHLog.i("setUnderLine", "type:$type=====bgColor:$bgColor")
        mITextActionMenuItemOnClick?.setUnderLine(false, mBatchId, type, bgColor)
    }

    /**
     * For DOWN, the underline panel sits at the top of the root and the menu background starts
     * 48dp below it, with the bottom arrow shown. Otherwise these offsets are swapped and the top
     * arrow is shown. The panel's 9dp and 20dp paddings swap the same way.
     */
    fun setStyle(
        direction: Direction = Direction.DOWN,
        arrowMarginLeft: Float = 0f,
        selectedText: MutableList<TextChar> = mutableListOf(),
        onClick: ITextActionMenuItemOnClick
    ) {
        this.direction = direction
        mSelectedText = selectedText
        mITextActionMenuItemOnClick = onClick
        // The constraints are cloned from the current layout and changed only for the panel and
        // the background before applyTo.
        val set = ConstraintSet()
        set.clone(binding.clActionMenuRoot)
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (direction == Direction.DOWN) {
            binding.viewActionMenuBottom.visible()
            binding.viewActionMenuTop.gone()
            set.connect(R.id.ll_action_menu_underline, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
            set.connect(R.id.view_action_menu_bg, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, dp2Px(48f).toInt())
            binding.llActionMenuUnderline.setPadding(0, dp2Px(9f).toInt(), 0, dp2Px(20f).toInt())
            set.applyTo(binding.clActionMenuRoot)
            //设置箭头左间距
            if (arrowMarginLeft == 0f) {
                params.gravity = Gravity.CENTER
                binding.viewActionMenuBottom.layoutParams = params
            } else {
                val marginLeft = arrowMarginLeft.toInt()
                params.gravity = Gravity.LEFT
                if (marginLeft < dp2Px(4f)) {
                    params.setMargins(dp2Px(4f).toInt(), 0, 0, 0)
                } else {
                    params.setMargins(marginLeft, 0, 0, 0)
                }
                binding.viewActionMenuBottom.layoutParams = params
            }
        } else {
            //箭头向上
            binding.viewActionMenuBottom.gone()
            binding.viewActionMenuTop.visible()
            set.connect(R.id.ll_action_menu_underline, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, dp2Px(48f).toInt())
            set.connect(R.id.view_action_menu_bg, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
            binding.llActionMenuUnderline.setPadding(0, dp2Px(20f).toInt(), 0, dp2Px(9f).toInt())
            set.applyTo(binding.clActionMenuRoot)
            //设置箭头左间距
            if (arrowMarginLeft == 0f) {
                params.gravity = Gravity.CENTER
                binding.viewActionMenuTop.layoutParams = params
            } else {
                val marginLeft = arrowMarginLeft.toInt()
                params.gravity = Gravity.LEFT
                if (marginLeft < dp2Px(4f)) {
                    params.setMargins(dp2Px(4f).toInt(), 0, 0, 0)
                } else {
                    params.setMargins(marginLeft, 0, 0, 0)
                }
                binding.viewActionMenuTop.layoutParams = params
            }
        }
    }

    /**
     * Resets the grid to its four defaults, which undoes a cancel-underline label, and hides the
     * panel. The list is cleared first because initMenuTools appends.
     */
    fun initView() {
        menuList.clear()
        initMenuTools()
        eBookActionMenuAdapter.setNewData(menuList)
        binding.llActionMenuUnderline.invisible()
    }

    /**
     * The order set here fixes the grid positions that the click handler indexes into.
     */
    fun initMenuTools() {
        menuList.add(EBookActionMenu(EBookMenuType.COPY.label, EBookMenuType.COPY.iconResId))
        menuList.add(EBookActionMenu(EBookMenuType.UNDERLINE.label, EBookMenuType.UNDERLINE.iconResId))
        menuList.add(EBookActionMenu(EBookMenuType.NOTE.label, EBookMenuType.NOTE.iconResId))
        menuList.add(EBookActionMenu(EBookMenuType.AI.label, EBookMenuType.AI.iconResId))
    }

    /**
     * The first color starts selected. No style starts selected until initLocalUnderLineStyle or a
     * tap selects one.
     */
    fun initUnderLineColor() {
        //默认是下划线颜色
        menuUnderLineColorList.add(EBookActionUnderLine(isSelect = true, underlineColor = R.color.ebook_underline_color1, bgColor = R.color.ebook_bg_color1))
        menuUnderLineColorList.add(EBookActionUnderLine(underlineColor = R.color.ebook_underline_color2, bgColor = R.color.ebook_bg_color2))
        menuUnderLineColorList.add(EBookActionUnderLine(underlineColor = R.color.ebook_underline_color3, bgColor = R.color.ebook_bg_color3))
        menuUnderLineColorList.add(EBookActionUnderLine(underlineColor = R.color.ebook_underline_color4, bgColor = R.color.ebook_bg_color4))
        menuUnderLineColorList.add(EBookActionUnderLine(underlineColor = R.color.ebook_underline_color5, bgColor = R.color.ebook_bg_color5))
    }

    /**
     * Every style starts with the first line color. A color choice later overwrites the color in
     * all of them.
     */
    fun initUnderLineStyle() {
        menuUnderLineStyleList.add(EBookActionUnderLine(type = TextDecorationType.BACKGROUND, underlineColor = R.color.ebook_underline_color1))
        menuUnderLineStyleList.add(EBookActionUnderLine(type = TextDecorationType.WAVY_UNDERLINE, underlineColor = R.color.ebook_underline_color1))
        menuUnderLineStyleList.add(EBookActionUnderLine(type = TextDecorationType.DASHED_UNDERLINE, underlineColor = R.color.ebook_underline_color1))
    }

}
