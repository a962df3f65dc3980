/*
 * Builds a bottom dialog that shows an answer grid from a mixed list of header and answer entries,
 * five cells to a row. All wiring happens in init: the window is placed at the bottom at full
 * width, the submit button and title are chosen from the constructor flags, and then the adapter,
 * spacing decoration and grid layout are attached over the same list. Taps on answer entries and
 * on submit are reported through ITkAnswerSheetItemOnClick, and the dialog then closes.
 * setTkAnswerSheetDialogSize can be called afterwards to switch between this bottom layout and a
 * centred layout of fixed width.
 */
package com.obdevik.tk.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.utils.DensityUtils
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.common.utils.ext.dp2Px
import com.obdevik.tk.AnswerReport
import com.obdevik.tk.R
import com.obdevik.tk.adapter.ArkTkAnswerReportAdapter
import com.obdevik.tk.view.AnswerItemDecoration

/**
 * 答题卡弹框
 */
class TkAnswerSheetDialog(
    var mContext: Context,
    var mTkAnswerSheetList: MutableList<MultiItemEntity>,
    var mITkAnswerSheetItemOnClick: ITkAnswerSheetItemOnClick,
    var isShowSubmit: Boolean = true,
    var mAnswerSheetType: Int = 1
) : Dialog(mContext, R.style.BottomEnterDialogStyle) {
    /**
     * 答题卡根部局
     */
    var mClAnswerSheetRoot: ConstraintLayout? = null

    /**
     * Built in init over mTkAnswerSheetList, and null only until init runs.
     */
    var mArkTkAnswerSheetAdapter: ArkTkAnswerReportAdapter? = null

    init {
        setContentView(R.layout.dialog_tk_answer_sheet)
        setCanceledOnTouchOutside(true)
        val lp = window!!.attributes
        lp.gravity = Gravity.BOTTOM
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT //宽度撑满
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT //高度自适应
        // Zeroing the decor view padding lets a MATCH_PARENT width reach the screen edges.
        window!!.decorView.setPadding(0, 0, 0, 0)
        // Edits to lp reach the window only when the attributes are written back here.
        window!!.attributes = lp
        mClAnswerSheetRoot = findViewById(R.id.cl_tk_answer_sheet_root)
        // GONE, rather than INVISIBLE, means a hidden submit button takes no space.
        if (isShowSubmit) {
            findViewById<Button>(R.id.btn_ark_tk_answer_sheet_submit).visibility = View.VISIBLE
        } else {
            findViewById<Button>(R.id.btn_ark_tk_answer_sheet_submit).visibility = View.GONE
        }
        // A type of 2 picks the wrong-question card title; any other value, including the default
        // 1, picks the answer card title.
        if (mAnswerSheetType == 2) {
            findViewById<TextView>(R.id.tv_ark_tk_answer_sheet_title).text = "错题卡"
        } else {
            findViewById<TextView>(R.id.tv_ark_tk_answer_sheet_title).text = "答题卡"
        }
        findViewById<ImageView>(R.id.img_ark_tk_answer_sheet_close).setOnClickListener {
            dismiss()
        }
        // Submit is reported to the callback first, and then the dialog closes.
        findViewById<Button>(R.id.btn_ark_tk_answer_sheet_submit).clickWithTrigger {
            mITkAnswerSheetItemOnClick.onTkAnswerSheetSubmit()
            dismiss()
        }
        mArkTkAnswerSheetAdapter = ArkTkAnswerReportAdapter(mTkAnswerSheetList)
        // The spacing decoration reads the same list, with 35 dp converted to pixels through the
        // application context.
        findViewById<RecyclerView>(R.id.rcv_ark_tk_answer_sheet_list).addItemDecoration(
            AnswerItemDecoration.getItemDecoration(
                mTkAnswerSheetList,
                DensityUtils.dp2px(BaseApplication.appContext, 35f)
            )
        )
        findViewById<RecyclerView>(R.id.rcv_ark_tk_answer_sheet_list).adapter =
            mArkTkAnswerSheetAdapter
        val gridLayoutManager = GridLayoutManager(mContext, 5)
        // 类型为 0 的标题项占满一行，其余每项占一格
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // This lookup indexes mTkAnswerSheetList by adapter position, so spans match only
            // while the adapter shows that list. For example, a header followed by seven answers
            // lays out as a header row, a row of five and a row of two.
            override fun getSpanSize(position: Int): Int =
                if (mTkAnswerSheetList[position].itemType != 0) 1 else 5
        }
        findViewById<RecyclerView>(R.id.rcv_ark_tk_answer_sheet_list).layoutManager =
            gridLayoutManager

        mArkTkAnswerSheetAdapter?.setNewData(mTkAnswerSheetList)
        // Only entries of itemType 1 are cast to AnswerReport and reported, after which the dialog
        // closes. Taps on headers or other types do nothing and leave it open.
        mArkTkAnswerSheetAdapter?.setOnItemClickListener { _, _, position ->
            if (mTkAnswerSheetList[position].itemType == 1) {
                val item: AnswerReport =
                    mTkAnswerSheetList[position] as AnswerReport
                mITkAnswerSheetItemOnClick.onTkAnswerSheetItemOnClick(answerReport = item)
                dismiss()
            }
        }

    }

    interface ITkAnswerSheetItemOnClick {
        fun onTkAnswerSheetItemOnClick(answerReport: AnswerReport)
        fun onTkAnswerSheetSubmit()
    }

    /**
     * 设置答题卡全屏或居中弹框
     * @param isFullWidth 如是全屏，宽度撑满，BOTTOM
     * 如是居中，固定宽度，CENTER
     */
    fun setTkAnswerSheetDialogSize(isFullWidth: Boolean) {
        // Height always wraps its content. Full-width mode sits at the bottom with a background
        // rounded at the top corners, while the other mode is centred at a fixed width of
        // 400f.dp2Px() with all corners rounded.
        val lp = window!!.attributes
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        if (isFullWidth) {
            lp.gravity = Gravity.BOTTOM
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            mClAnswerSheetRoot?.setBackgroundResource(R.drawable.shape_solid_white_corner_top_8)
        } else {
            lp.gravity = Gravity.CENTER
            lp.width = 400f.dp2Px().toInt()
            mClAnswerSheetRoot?.setBackgroundResource(R.drawable.shape_solid_white_corner_8)
        }
        // Padding is reset and lp is written back so the new gravity and width take effect on the
        // window.
        window!!.decorView.setPadding(0, 0, 0, 0)
        window!!.attributes = lp
    }

    override fun dismiss() {
        super.dismiss()
    }

}
