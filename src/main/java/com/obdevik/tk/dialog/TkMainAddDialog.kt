/*
 * Shows a bottom-anchored dialog for choosing question-bank subjects. Tapping a parent subject in
 * the left list fetches its child subjects into the right list. Tapping a child adds it to, or
 * removes it from, the working selection mQuestionBankHomeUserSubject. That selection starts as a
 * copy of the subjects already chosen, and both the right-list taps and the fetch callback read it
 * to mark items. Saving rejects an empty selection, keeps the originally chosen subjects in their
 * old order, appends the new ones, and hands the list to the listener.
 */
package com.obdevik.tk.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdevik.common.basemvvm.viewmodel.CoroutineLaunchers
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.ext.dp2Px
import com.obdevik.tk.R
import com.obdevik.tk.adapter.ArkTkAddQuestionAdapter
import com.obdevik.tk.api.QuestionBankApiManager
import com.obdevik.tk.model.QuestionBankHomeSelectSubject
import com.obdevik.tk.model.QuestionBankHomeUserSubject
import com.obdevik.common.bean.enumbean.tk.TkBusinessLineEnum

/**
 * @Description:刷题添加Dialog
 */

class TkMainAddDialog(
    var mContext: Context,
    var mLeftSubjectClass: List<QuestionBankHomeSelectSubject>,
    mSelectSubjectClass: List<QuestionBankHomeUserSubject>,
    var mITkMainAddDialogListener: ITkMainAddDialogListener,
) : Dialog(mContext, R.style.BottomEnterDialogStyle) {
    /**
     * Backing list of the right adapter. It is cleared and refilled in place because the adapter
     * was given this same list object in init, so notifyDataSetChanged shows the new contents.
     */
    var rightSubjectClass: MutableList<QuestionBankHomeSelectSubject> = ArrayList()
    /**
     * Working selection. Right items are matched to it by comparing a child's id with an entry's
     * subjectId.
     */
    var mQuestionBankHomeUserSubject: MutableList<QuestionBankHomeUserSubject> = ArrayList()
    var mClTkMainAddRoot: ConstraintLayout? = null
    var mArkTkLeftAddQuestionAdapter: ArkTkAddQuestionAdapter? = null
    var mArkTkRightAddQuestionAdapter: ArkTkAddQuestionAdapter? = null

    /**
     * 已选
     */
    var mSelectSubjectClass: List<QuestionBankHomeUserSubject>

    init {
        this.mSelectSubjectClass = mSelectSubjectClass
        // The copy lets taps remove entries without touching mSelectSubjectClass, which save still
        // needs for the original order.
        mQuestionBankHomeUserSubject.addAll(this.mSelectSubjectClass)
        setContentView(R.layout.dialog_tk_main_add)
        setCanceledOnTouchOutside(true)
        val dialogWindow = window
        val lp = dialogWindow!!.attributes
        lp.gravity = Gravity.BOTTOM //底部
        lp.width = WindowManager.LayoutParams.MATCH_PARENT //宽度占满
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialogWindow.decorView.setPadding(0, 0, 0, 0)
        dialogWindow.attributes = lp
        mClTkMainAddRoot = findViewById(R.id.cl_dialog_tk_main_add_root)
        findViewById<ImageView>(R.id.img_ark_tk_add_close).setOnClickListener { dismiss() }
        findViewById<Button>(R.id.btn_ark_tk_add_save).setOnClickListener {
            // An empty selection only shows a toast; the listener is not called.
            if (mQuestionBankHomeUserSubject.size == 0) {
                ArkToastUtils.showToast("至少保留一个题库~")
                return@setOnClickListener
            }
            val addQuestionBankSubjectMap: MutableMap<Int, QuestionBankHomeUserSubject?> =
                LinkedHashMap()
            // 生成最终排序
            val addQuestionBankSubjectClass: MutableList<QuestionBankHomeUserSubject> = ArrayList()
            // The LinkedHashMap is keyed by subjectId and keeps insertion order, so subjects added
            // later stay in tap order. For duplicate subjectIds, the later entry's value replaces
            // the earlier one in the first slot.
            for (tempData in mQuestionBankHomeUserSubject) {
                addQuestionBankSubjectMap[tempData.subjectId] = tempData
            }
            // 已存在的排序
            for (data in this.mSelectSubjectClass) {
                // Example: originally selected [A, B, C]; the user removes B and adds D, so the
                // map is {A, C, D}. This loop yields [A, C] and leaves {D}, giving a final result
                // of [A, C, D]. The original objects are added here, not the map values.
                val tData = addQuestionBankSubjectMap[data.subjectId]
                if (tData != null) {
                    addQuestionBankSubjectClass.add(data)
                    addQuestionBankSubjectMap.remove(data.subjectId)
                }
            }
            // 新增的选中的加在最后
            addQuestionBankSubjectClass.addAll(addQuestionBankSubjectMap.values.filterNotNull())
            // This click does not dismiss the dialog.
            mITkMainAddDialogListener.onAddQuestionListener(addQuestionBankSubjectClass)
        }

        /////////////////  刷题左侧数据初始化 /////////////////
        this.mLeftSubjectClass[0].status = 1
        // Indexing 0 here means mLeftSubjectClass must be non-empty, or construction throws.
        getQuestionBankUserSubjectList(mLeftSubjectClass[0].id)
        // 初始化左侧的刷题科目列表(父科目)
        mArkTkLeftAddQuestionAdapter = ArkTkAddQuestionAdapter()
        findViewById<RecyclerView>(R.id.rcv_add_question_left).layoutManager =
            LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.rcv_add_question_left).adapter = mArkTkLeftAddQuestionAdapter
        mArkTkLeftAddQuestionAdapter!!.setNewData(mLeftSubjectClass)
        mArkTkLeftAddQuestionAdapter!!.setOnItemClickListener { adapter, view, position ->
            // 父科目的点击不算
            for (data in mLeftSubjectClass) {
                data.status = 0
            }
            // Exactly one parent keeps status 1, which the fetch callback uses to discard
            // responses for other parents.
            mLeftSubjectClass[position].status = 1
            mArkTkLeftAddQuestionAdapter?.notifyDataSetChanged()
            getQuestionBankUserSubjectList(mLeftSubjectClass[position].id)
            // The previous parent's children disappear at once; the fetch callback refills the
            // list when its response arrives.
            rightSubjectClass.clear()
            mArkTkRightAddQuestionAdapter?.notifyDataSetChanged()
        }

        /////////////////  刷题右侧数据初始化 /////////////////
        mArkTkRightAddQuestionAdapter = ArkTkAddQuestionAdapter()
        findViewById<RecyclerView>(R.id.rcv_add_question_right).layoutManager =
            LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.rcv_add_question_right).adapter = mArkTkRightAddQuestionAdapter
        mArkTkRightAddQuestionAdapter!!.setNewData(rightSubjectClass)
        mArkTkRightAddQuestionAdapter!!.setOnItemClickListener { adapter, view, position ->
            // 选中的点击和取消点击都算
            if (rightSubjectClass[position].status == 1) {
                // Only the last matching index is kept, so one tap removes at most one entry for
                // that subjectId.
                var addQuestionBankSubjectIndex = -1
                for (data in mQuestionBankHomeUserSubject.indices) {
                    if (rightSubjectClass[position].id == mQuestionBankHomeUserSubject[data].subjectId) {
                        addQuestionBankSubjectIndex = data
                    }
                }
                if (addQuestionBankSubjectIndex != -1) {
                    mQuestionBankHomeUserSubject.removeAt(addQuestionBankSubjectIndex)
                }
                rightSubjectClass[position].status = 0
            } else {
                // The new entry uses the child's id as both id and subjectId, which is the key
                // that save and the status marking compare.
                val tempAddSubject = QuestionBankHomeUserSubject()
                tempAddSubject.id = rightSubjectClass[position].id
                tempAddSubject.subjectId = rightSubjectClass[position].id
                tempAddSubject.subjectName = rightSubjectClass[position].name
                mQuestionBankHomeUserSubject.add(tempAddSubject)
                rightSubjectClass[position].status = 1
            }
            mArkTkRightAddQuestionAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * 设置弹框尺寸
     */
    fun setTkMainAddDialogSize(isFullWidth: Boolean) {
        // The root view is found in init, so the background change works on any call after
        // construction.
        val dialogWindow = window
        val lp = dialogWindow!!.attributes
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        // True gives a full-width bottom sheet with top corners rounded; false gives a centred
        // card 400 dp wide with all corners rounded.
        if (isFullWidth) {
            // 底部
            lp.gravity = Gravity.BOTTOM
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            mClTkMainAddRoot?.setBackgroundResource(com.obdevik.iqh_common_module.R.drawable.shape_solid_white_corner_top_8)
        } else {
            // 中间
            lp.gravity = Gravity.CENTER
            lp.width = dp2Px(400F).toInt()
            mClTkMainAddRoot?.setBackgroundResource(com.obdevik.iqh_common_module.R.drawable.shape_solid_white_corner_8)
        }
        dialogWindow.decorView.setPadding(0, 0, 0, 0)
        dialogWindow.attributes = lp
    }

    /**
     * 获取全部的刷题科目列表
     */
    fun getQuestionBankUserSubjectList(parentId: Int) {
        // A failed request shows its message and leaves the right list as last set, which is
        // empty after a parent switch.
        CoroutineLaunchers.launchUIWithResult({ _, msg ->
            ArkToastUtils.showToast(msg.toString())
        }, {
            QuestionBankApiManager.getApi().getQuestionBankUserSubjectList(
                TkBusinessLineEnum.TK_BUSINESS_MAIN.type, parentId
            )
        }, {
            // 只处理当前选中父科目的结果
            if (mLeftSubjectClass.none { p -> p.status == 1 && p.id == parentId }) {
                return@launchUIWithResult
            }
            rightSubjectClass.clear()
            if (it?.data != null && it.data.isNotEmpty()) {
                rightSubjectClass.addAll(it.data)
            }
            // 找出已选择的
            for (cData in rightSubjectClass) {
                // Each status is reset before matching, so statuses left from earlier taps are
                // recomputed from the current working selection.
                cData.status = 0
                for (uData in mQuestionBankHomeUserSubject) {
                    if (uData.subjectId == cData.id) {
                        cData.status = 1
                    }
                }
            }
            mArkTkRightAddQuestionAdapter?.notifyDataSetChanged()
        })
    }

    /**
     * 接口回调
     */
    interface ITkMainAddDialogListener {
        fun onAddQuestionListener(addSubjectClassList: List<QuestionBankHomeUserSubject>)
    }
}
