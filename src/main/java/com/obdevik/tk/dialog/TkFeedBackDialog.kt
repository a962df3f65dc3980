/*
 * Shows a dialog where the user picks one of five feedback categories for a question, types a
 * description and submits both to the question bank API. The constructor builds everything: it
 * sets up the window, looks up the views, fills the three-column grid and wires the click
 * handlers. Selection state lives only in the isSelect flags of the shared list. Submit checks the
 * input and then calls addFeedBack, which sends the request in a coroutine and closes the dialog
 * only on success. setTkFeedBackDialogSize may be called after construction to switch between a
 * full-width bottom sheet and a centered 400dp panel.
 */
package com.obdevik.tk.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONArray
import com.chad.library.adapter.base.BaseQuickAdapter
import com.obdevik.common.basemvvm.viewmodel.CoroutineLaunchers
import com.obdevik.common.bean.feedback.FeedBack
import com.obdevik.common.bean.feedback.TerraceEnum
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.DensityUtils
import com.obdevik.common.utils.GridSpaceItemDecoration
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.common.utils.ext.dp2Px
import com.obdevik.tk.R
import com.obdevik.tk.adapter.ArkTkFeedBackAdapter
import com.obdevik.tk.adapter.ArkTkFeedBackAdapter.TkFeedBackType
import com.obdevik.tk.api.QuestionBankApiManager

class TkFeedBackDialog : Dialog {
    var mContext: Context
    var mQuestionId: Int
    var mRcvFeedBackList: RecyclerView? = null
    var mEtFeedBackMessage: EditText? = null
    /**
     * The adapter receives this same list, so changing an item's isSelect here is what the grid
     * shows after a refresh.
     */
    val mTkFeedBackTypeList: MutableList<TkFeedBackType> = ArrayList()
    var mArkTkFeedBackAdapter: ArkTkFeedBackAdapter? = null
    var mTvFeedBackCancel: TextView? = null
    var mTvFeedBackSubmit: TextView? = null
    var mClTkMainFeedBackRoot: ConstraintLayout? = null

    constructor(
        mContext: Context,
        mQuestionId: Int
    ) : super(mContext, R.style.BottomEnterDialogStyle) {
        this.mContext = mContext
        this.mQuestionId = mQuestionId
        setContentView(R.layout.dialog_tk_main_feed_back)
        setCanceledOnTouchOutside(true)
        val window = window
        // The layout params are edited and then assigned back at the end, which is what applies
        // them to the window.
        val lp = window!!.attributes
        lp.gravity = Gravity.BOTTOM
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // With the decor padding removed, MATCH_PARENT reaches the screen edges.
        window.decorView.setPadding(0, 0, 0, 0)
        window.attributes = lp
        mRcvFeedBackList = findViewById(R.id.rcv_dialog_tk_main_feed_back_list)
        mEtFeedBackMessage = findViewById(R.id.et_dialog_tk_main_feed_back_message)
        mTvFeedBackCancel = findViewById(R.id.tv_dialog_tk_main_feed_back_cancel)
        mTvFeedBackSubmit = findViewById(R.id.tv_dialog_tk_main_feed_back_submit)
        mClTkMainFeedBackRoot = findViewById(R.id.cl_tk_main_feed_back_root)
        //初始化RecyclerView反馈类型列表
        mRcvFeedBackList!!.setLayoutManager(GridLayoutManager(mContext, 3))
        mArkTkFeedBackAdapter = ArkTkFeedBackAdapter()
        mRcvFeedBackList!!.setAdapter(mArkTkFeedBackAdapter)
        // The span count of 3 matches the GridLayoutManager, so the 12dp gaps fall between columns
        // and rows.
        mRcvFeedBackList!!.addItemDecoration(
            GridSpaceItemDecoration(
                3,
                DensityUtils.dp2px(mContext, 12f),
                DensityUtils.dp2px(mContext, 12f)
            )
        )

        //初始化数据
        mTkFeedBackTypeList.add(TkFeedBackType("错别字", false, 9))
        // Grid position equals list index, so the click position picks the entry directly. The
        // integer (9 to 13) is the type code that submit sends.
        mTkFeedBackTypeList.add(TkFeedBackType("试题错误", false, 10))
        mTkFeedBackTypeList.add(TkFeedBackType("答案错误", false, 11))
        mTkFeedBackTypeList.add(TkFeedBackType("解析错误", false, 12))
        mTkFeedBackTypeList.add(TkFeedBackType("其他", false, 13))
        mArkTkFeedBackAdapter?.setNewData(mTkFeedBackTypeList)

        mArkTkFeedBackAdapter?.setOnItemClickListener { _: BaseQuickAdapter<*, *>?, _: View?, position: Int ->
            for (tkFeedBackType in mTkFeedBackTypeList) {
                tkFeedBackType.isSelect = false
            }
            mTkFeedBackTypeList[position].isSelect = true
            // A full refresh is used because both the old and the new selection change.
            mArkTkFeedBackAdapter?.notifyDataSetChanged()
        }
        mTvFeedBackCancel?.clickWithTrigger { dismiss() }
        mTvFeedBackSubmit?.clickWithTrigger {
            var selectType: TkFeedBackType? = null
            // Under the single-selection rule this finds the one selected entry, or leaves null if
            // nothing was picked.
            for (mTkFeedBackType in mTkFeedBackTypeList) {
                if (mTkFeedBackType.isSelect) {
                    selectType = mTkFeedBackType
                }
            }
            // The type is checked before the text. Only an empty string is rejected, so a
            // description of just spaces is sent.
            if (selectType == null) {
                ArkToastUtils.showToast("请选择反馈类型")
            } else if (TextUtils.isEmpty(mEtFeedBackMessage?.text.toString())) {
                ArkToastUtils.showToast("请填写错误描述")
            } else {
                addFeedBack(
                    mEtFeedBackMessage?.text.toString(),
                    listOf(),
                    selectType.type,
                    mQuestionId
                )
            }
        }
    }


    /**
     * For true, the dialog sits at the bottom at full width. For false, it is centered at 400dp
     * wide with the smaller background.
     */
    fun setTkFeedBackDialogSize(isFullWidth: Boolean) {
        val window = window
        val lp = window!!.attributes
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        if (isFullWidth) {
            lp.gravity = Gravity.BOTTOM
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            mClTkMainFeedBackRoot?.setBackgroundResource(R.drawable.shape_ark_tk_dialog_feed_back_bg)
        } else {
            lp.gravity = Gravity.CENTER
            // The width is in pixels, so 400dp becomes 800px at a density of 2.
            lp.width = dp2Px(400f).toInt()
            mClTkMainFeedBackRoot?.setBackgroundResource(R.drawable.shape_ark_tk_dialog_feed_back_bg_small)
        }
        window.decorView.setPadding(0, 0, 0, 0)
        window.attributes = lp
    }

    fun addFeedBack(
        content: String,
        attachment: List<String>,
        type: Int,
        questionId: Int
    ) {
        val add = FeedBack()
        add.init(add)
        // An empty attachment list, which is what submit passes, becomes an empty JSON array
        // string.
        add.images = JSONArray(attachment).toString()
        add.question = content
        add.businessId = questionId
        add.type = type
        add.terraceDetail = TerraceEnum.QUESTION_BANK.code
        add.videoVid = null
        // The request runs in responseBlock. On success the dialog shows a toast and closes. On
        // error it shows the message only if one is present, and the dialog stays open so the user
        // can submit again.
        CoroutineLaunchers.launchUIWithResult(
            successBlock = {
                ArkToastUtils.showToast("反馈成功")
                dismiss()
            },
            errorBlock = { code: Int?, message: String? ->
                if (message != null) {
                    ArkToastUtils.showToast(message)
                }
            },
            responseBlock = {
                QuestionBankApiManager.api.addFeedBack(add)
            }
        )
    }
}
