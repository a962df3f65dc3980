/*
 * Shows a top-anchored dialog of shortcut tiles in a three-column grid, where each tile closes the
 * dialog and calls the matching method of ITkMainMoreListener. The type argument only decides
 * whether the settings tile comes first: Main_More_QUESTION_BANK gives five tiles and any other
 * value gives four. Clicks are routed by the tile's label text, so the labels in the list and in
 * the when block must stay identical. setTkMainMoreDialogSize switches an open dialog between a
 * full-width top sheet and a centred fixed-width card.
 */
package com.obdevik.common.ui

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obdevik.common.ui.adapter.ArkTkMainMoreFunListAdapter
import com.obdevik.common.ui.adapter.ArkTkMainMoreFunListAdapter.MainMoreFun
import com.obdevik.common.utils.ext.dp2Px
import com.obdevik.iqh_common_module.R

class TkMainMoreDialog(
    var mContext: Context, var mITkMainMoreListener: ITkMainMoreListener,
    var type: Int = Main_More_QUESTION_BANK
) :
    Dialog(mContext, R.style.TopEnterDialogStyle) {

    /**
     * These are plain vals, not const; any type other than 1 behaves like
     * MAIN_MORE_GUIDANCE_LEARNING.
     */
    companion object {
        val MAIN_MORE_GUIDANCE_LEARNING = 0
        val Main_More_QUESTION_BANK = 1
    }

    var mArkTkMainMoreFunListAdapter: ArkTkMainMoreFunListAdapter = ArkTkMainMoreFunListAdapter()
    /**
     * The adapter receives this same list, so a click position indexes it directly.
     */
    var mMoreFunList: MutableList<MainMoreFun> = mutableListOf()
    var imgMoreClose: ImageView? = null
    var clMoreRoot: ConstraintLayout? = null
    init {
        setContentView(R.layout.dialog_tk_main_more)
        setCanceledOnTouchOutside(true)
        /**参数设置*/
        val window: Window? = window
        val lp: WindowManager.LayoutParams = window!!.attributes
        lp.gravity = Gravity.TOP//显示位置,默认中央
        //不写的话，宽高都为 wrap_content
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.decorView.setPadding(0, 0, 0, 0)
        window.attributes = lp

        var view = findViewById<RecyclerView>(R.id.rcv_more_fun)
        imgMoreClose = findViewById(R.id.img_ark_tk_more_close)
        clMoreRoot = findViewById(R.id.cl_tk_more_root)
        // With five tiles the grid shows a row of three followed by a row of two.
        view.layoutManager = GridLayoutManager(mContext, 3)
        view.adapter = mArkTkMainMoreFunListAdapter

        if (type == Main_More_QUESTION_BANK) {
            mMoreFunList.add(MainMoreFun("刷题设置", R.mipmap.ic_ark_tk_more_set))
        }

        mMoreFunList.add(MainMoreFun("错题本", R.mipmap.ic_ark_tk_more_erro))
        mMoreFunList.add(MainMoreFun("答题记录", R.mipmap.ic_ark_tk_more_question_record))
        mMoreFunList.add(MainMoreFun("收藏夹", R.mipmap.ic_ark_tk_more_collect))
        mMoreFunList.add(MainMoreFun("笔记本", R.mipmap.ic_ark_tk_more_not))

        mArkTkMainMoreFunListAdapter.setNewData(mMoreFunList)

        // Each branch dismisses first, so onMoreDialogDismiss runs before the specific callback; a
        // label with no branch does nothing.
        mArkTkMainMoreFunListAdapter.setOnItemClickListener { adapter, view, position ->
            when (mMoreFunList[position].name) {
                "收藏夹" -> {
                    dismiss()
                    mITkMainMoreListener.onMoreDialogCollect()
                }
                "笔记本" -> {
                    dismiss()
                    mITkMainMoreListener.onMoreDialogNot()
                }
                "错题本" -> {
                    dismiss()
                    mITkMainMoreListener.onMoreDialogError()
                }
                "刷题设置" -> {
                    dismiss()
                    mITkMainMoreListener.onMoreDialogSet()
                }
                "答题记录" -> {
                    dismiss()
                    mITkMainMoreListener.onMoreDialogQuestionRecord()
                }
            }
        }

        imgMoreClose?.setOnClickListener {
            dismiss()
        }
    }

    fun setTkMainMoreDialogSize(isFullWidth: Boolean) {
        // The call is ignored until the dialog is showing, so it must come after show(), otherwise
        // the layout set in init stays.
        if (!isShowing) return
        val window: Window? = window
            val lp: WindowManager.LayoutParams = window!!.attributes
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            if (isFullWidth) {
                lp.gravity = Gravity.TOP
                //不写的话，宽高都为 wrap_content
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                clMoreRoot?.setBackgroundResource(R.drawable.shape_solid_fffffff_bottom_left_right)
                // INVISIBLE hides the close icon but keeps its space in the layout.
                imgMoreClose?.visibility = View.INVISIBLE
            } else {
                lp.gravity = Gravity.CENTER
                lp.width = 350f.dp2Px().toInt()
                clMoreRoot?.setBackgroundResource(R.drawable.shape_solid_white_corner_8)
                imgMoreClose?.visibility = View.VISIBLE
            }
            window.decorView.setPadding(0, 0, 0, 0)
            window.attributes = lp
    }

    interface ITkMainMoreListener {
        fun onMoreDialogCollect()
        fun onMoreDialogNot()
        fun onMoreDialogError()
        fun onMoreDialogSet()
        fun onMoreDialogQuestionRecord()
        fun onMoreDialogDismiss()
    }

    /**
     * The listener is told after every dismissal, including tile clicks, the close button and
     * touches outside, because cancel also goes through dismiss.
     */
    override fun dismiss() {
        super.dismiss()
        mITkMainMoreListener.onMoreDialogDismiss()
    }

}
