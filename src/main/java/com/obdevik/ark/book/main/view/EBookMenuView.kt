/*
 * Builds the reader's overlay menu: a title bar with a back button, a grid of action items at the
 * bottom, and a font-size stepper that opens from the settings item. Callers fill the grid with
 * initMenuData, show the menu with runMenuIn and hide it with runMenuOut. Taps on items other than
 * settings go out through onItemOnClick and then close the menu. Font steps write
 * ReadBookConfig.textSize directly and report through onUpConfig, while the in and out animations
 * decide when the menu turns invisible and when a background tap closes it.
 */
package com.obdevik.ark.book.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.obdevik.ark.R
import com.obdevik.ark.book.main.ReadBook
import com.obdevik.ark.book.main.read.ReadBookConfig
import com.obdevik.ark.book.utlis.AnimationUtilsSupport
import com.obdevik.ark.databinding.ViewBookMainBottomBinding
import com.obdevik.ark.model.book.Subject
import com.obdevik.common.helper.JumpExternalHelper
import com.obdevik.common.listener.OnNoDoubleClickListener
import com.obdevik.common.utils.DensityUtils
import com.obdevik.common.utils.GridSpaceItemDecoration
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.common.utils.ext.gone
import com.obdevik.common.utils.ext.invisible
import com.obdevik.common.utils.ext.visible
import com.obdevik.common.utils.keyboard.getStatusBarHeight

class EBookMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * The first access in init inflates the layout and attaches it to this view, so all views
     * exist once construction finishes.
     */
    val binding by lazy { ViewBookMainBottomBinding.inflate(LayoutInflater.from(this.context), this, true) }

    /**
     * Assigned in initAnimation, which init calls, so they are ready before runMenuIn or
     * runMenuOut can run.
     */
    private lateinit var menuTopIn: Animation
    private lateinit var menuBottomIn: Animation
    private lateinit var menuTopOut: Animation
    private lateinit var menuBottomOut: Animation

    private val mEBookBottomAdapter = EBookBottomAdapter()
    /**
     * The item click listener indexes this list by adapter position, so it has to be replaced
     * together with the adapter data, as init and initMenuData both do.
     */
    private var mEBookBottomList: List<EBookBottom>


    /**
     * Fired twice per hide: when runMenuOut starts and again when the top-out animation ends.
     */
    var onMenuOutEnd: () -> Unit = {}
    var onUpConfig: () -> Unit = {}
    var onBack: () -> Unit = {}
    var onItemOnClick: (type: EBookBottomType) -> Unit = {}

    init {

        // The default grid always has seven items and always includes STUDY; English books get
        // NEW_WORD_BOOK in place of UNDERLINE.
        mEBookBottomList = mutableListOf<EBookBottom>().apply {
            add(EBookBottom(EBookBottomType.ADD_MARK))
            add(EBookBottom(EBookBottomType.CATALOGUE))
            add(EBookBottom(EBookBottomType.STUDY))
            add(EBookBottom(EBookBottomType.SETTINGS))
            add(EBookBottom(EBookBottomType.NOTE))
            add(EBookBottom(EBookBottomType.BOOKMARK))
            if (ReadBook.book?.styleTemplate == Subject.ENGLISH.displayName) {
                add(EBookBottom(EBookBottomType.NEW_WORD_BOOK))
            } else {
                add(EBookBottom(EBookBottomType.UNDERLINE))

            }
        }

        initAnimation()

        binding.rcvBookMain.apply {
            // With four columns, the seven default items lay out as one row of four and one row of
            // three.
            layoutManager = GridLayoutManager(context, 4)
            addItemDecoration(
                GridSpaceItemDecoration(
                    4,
                    DensityUtils.dp2px(context, 9f),
                    DensityUtils.dp2px(context, 9f)
                )
            )
            adapter = mEBookBottomAdapter
        }

        mEBookBottomAdapter.setNewData(mEBookBottomList)
        mEBookBottomAdapter.setOnItemClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View?,
                position: Int
            ) {
                // Settings keeps the menu open and shows the font panel; every other item is
                // forwarded and then closes the menu.
                if (mEBookBottomList[position].type == EBookBottomType.SETTINGS) {
                    binding.llBookMainFontSize.visible()
                    initFontSize()
                } else {
                    onItemOnClick.invoke(mEBookBottomList[position].type)
                    runMenuOut()
                }
            }
        })

        binding.tvBookMainFontSizeSub.clickWithTrigger {
            // Sizes move in steps of 2 within 14 to 36. From 16 a tap gives 14; from 14 it would
            // give 12, so the tap is ignored. An odd size such as 15 cannot go below 15.
            val fontSize = ReadBookConfig.textSize - 2
            if (fontSize < 14) {
                return@clickWithTrigger
            }
            ReadBookConfig.textSize = fontSize
            initFontSize()
            onUpConfig()
        }
        binding.tvBookMainFontSizeAdd.clickWithTrigger {
            val fontSize = ReadBookConfig.textSize + 2
            // From 34 a tap gives 36; from 36 it would give 38, which is over the limit, so the
            // tap is ignored.
            if (fontSize > 36) {
                return@clickWithTrigger
            }
            ReadBookConfig.textSize = fontSize
            initFontSize()
            onUpConfig()
        }
        binding.ivMenuBack.clickWithTrigger {
            onBack()
        }


        // Top padding equal to the status bar height keeps the title bar content below the status
        // bar.
        binding.titleBar.setPadding(0, context.getStatusBarHeight(), 0, 0)


    }

    /**
     * Switches only the mark item between ADD_MARK and REMOVE_MARK, leaving all other items alone,
     * then redraws the whole grid.
     */
    fun setIsBookMark(isBookMark: Boolean) {
        mEBookBottomAdapter.data.forEach {
            if (it.type == EBookBottomType.ADD_MARK || it.type == EBookBottomType.REMOVE_MARK) {
                it.type = if (isBookMark) {
                    EBookBottomType.REMOVE_MARK
                } else {
                    EBookBottomType.ADD_MARK
                }
            }
        }

        mEBookBottomAdapter.notifyDataSetChanged()
    }

    /**
     * The font panel is collapsed on every show, so the menu always opens with only the grid.
     * Closing on a background tap becomes possible only after the top-in animation ends.
     */
    fun runMenuIn() {
        visible()
        binding.titleBar.visible()
        binding.bottomMenu.visible()
        binding.titleBar.startAnimation(menuTopIn)
        binding.bottomMenu.startAnimation(menuBottomIn)
        binding.llBookMainFontSize.gone()
    }

    /**
     * STUDY appears only when ReadBook.isHaveStudyService is set. DOWNLOAD_PAPER is added only for
     * WK_PAPER books whose bookFileMap entry for chapterId exists and is not empty.
     */
    fun initMenuData(styleTemplate: String?, chapterId: Int = 0) {
        mEBookBottomList = mutableListOf<EBookBottom>().apply {
            add(EBookBottom(EBookBottomType.ADD_MARK))
            add(EBookBottom(EBookBottomType.CATALOGUE))
            if (ReadBook.isHaveStudyService) {
                add(EBookBottom(EBookBottomType.STUDY))
            }
            add(EBookBottom(EBookBottomType.SETTINGS))
            add(EBookBottom(EBookBottomType.NOTE))
            add(EBookBottom(EBookBottomType.BOOKMARK))
            if (styleTemplate == Subject.ENGLISH.displayName) {
                add(EBookBottom(EBookBottomType.NEW_WORD_BOOK))
            } else {
                add(EBookBottom(EBookBottomType.UNDERLINE))
            }
            if (styleTemplate == Subject.WK_PAPER.displayName && ReadBook.bookFileMap[chapterId] != null) {
                if (ReadBook.bookFileMap[chapterId]!!.isNotEmpty()) {
                    add(EBookBottom(EBookBottomType.DOWNLOAD_PAPER))
                }
            }
        }
        mEBookBottomAdapter.setNewData(mEBookBottomList)

        // The icon is only made visible here; for other templates its visibility is left
        // unchanged.
        if (styleTemplate == Subject.ENGLISH.displayName) {
            binding.ivTitleWordWechat.visible()
            binding.ivTitleWordWechat.clickWithTrigger {
                JumpExternalHelper.goWechatProject(
                    JumpExternalHelper.MAIN_WECHAT_PROJECT,
                    JumpExternalHelper.MAIN_WECHAT_WORD_PATH
                )
            }
        }

    }

    /**
     * Both buttons are reset to public_text3 first, and then the button at a limit is dimmed to
     * public_text9. At 36 the add button is dimmed, and at 14 the subtract button is dimmed.
     */
    fun initFontSize() {
        binding.tvBookMainFontSize.text = ReadBookConfig.textSize.toString()
        binding.tvBookMainFontSizeSub.setTextColor(resources.getColor(R.color.public_text3))
        binding.tvBookMainFontSizeAdd.setTextColor(resources.getColor(R.color.public_text3))
        if (ReadBookConfig.textSize >= 36) {
            binding.tvBookMainFontSizeAdd.setTextColor(resources.getColor(R.color.public_text9))
        }
        if (ReadBookConfig.textSize <= 14) {
            binding.tvBookMainFontSizeSub.setTextColor(resources.getColor(R.color.public_text9))
        }
    }


    fun runMenuOut() {
        // Visibility changes to INVISIBLE only when the top-out animation ends, so a call made
        // while the menu is already hidden does nothing.
        if (visibility == View.VISIBLE) {
            onMenuOutEnd()
            binding.titleBar.startAnimation(menuTopOut)
            binding.bottomMenu.startAnimation(menuBottomOut)
        }
    }

    private fun initAnimation() {
        menuTopIn = AnimationUtilsSupport.loadAnimation(context, R.anim.anim_top_in)
        menuBottomIn = AnimationUtilsSupport.loadAnimation(context, R.anim.anim_bottom_in)
        // The background click handler is installed here and removed when top-out starts, so a
        // background tap closes the menu only while it is fully shown.
        menuTopIn.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                binding.vwMenuBg.clickWithTrigger {
                    runMenuOut()
                }
            }

            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })

        menuTopOut = AnimationUtilsSupport.loadAnimation(context, R.anim.anim_top_out)
        menuBottomOut = AnimationUtilsSupport.loadAnimation(context, R.anim.anim_bottom_out)

        menuTopOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                binding.vwMenuBg.setOnClickListener(null)
            }

            // Hides the container and both bars after the slide-out, so the next runMenuIn starts
            // from an invisible state.
            override fun onAnimationEnd(animation: Animation) {
                invisible()
                binding.titleBar.invisible()
                binding.bottomMenu.invisible()
                onMenuOutEnd()
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })

    }


}
