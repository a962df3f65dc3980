/*
 * Shows a three-column grid of labels passed in through the intent, lets the user pick one or
 * several, and returns the chosen ids to the caller. initData reads the ids already chosen, the
 * label list, the result code, the title selector and the selection mode from extras, keeps only
 * labels whose show is 1, marks those whose id is already chosen and hands that list to the
 * adapter. Each tap changes choose flags on this shared list, reloads the adapter and calls
 * setButtonState, which enables the complete button only while a label is chosen. The decoration
 * built in initView is used with !! in initData, so initView must run first.
 */
package com.obdevik.mine.preintention.exam.info

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingActivity
import com.obdevik.common.bean.preintention.ExamLabelTree
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.DensityUtils
import com.obdevik.common.utils.GridSpaceItemDecoration
import com.obdevik.iqh_mine_module.databinding.ActivityExamPreparationIntentionInfoTypeBinding
import com.obdevik.mine.preintention.exam.ExamPreparationIntentionViewModel

import java.util.ArrayList

class ExamPreparationIntentionInfoTypeActivity :
    BaseMvvmDataBindingActivity<ActivityExamPreparationIntentionInfoTypeBinding, ExamPreparationIntentionViewModel>() {

    var mExamPreparationIntentionTypeListAdapter: ExamPreparationIntentionTypeListAdapter? =
        null
    var mGridSpaceItemDecoration: GridSpaceItemDecoration? = null
    /**
     * Ids the caller already chose; used to preset choose flags and compared with the new
     * selection to decide whether a result is returned.
     */
    var classList: ArrayList<Int> = arrayListOf()
    /**
     * Passed to setResult as the result code, not used for the title.
     */
    var mType = 0
    /**
     * Selects the title text; a value matching none of the ExamPreparationIntentionInfoActivity
     * constants leaves the layout's own title.
     */
    var mNowType = 0
    /**
     * Recomputed by setButtonState.
     */
    var isSelect = false
    /**
     * The same list object is given to the adapter, so tap positions index straight into it after
     * filtering.
     */
    var mListExamLabelTree: MutableList<ExamLabelTree> =
        mutableListOf<ExamLabelTree>()
    var mContentType = 1 //内容的类型  0:是单选  1:多选.默认多选

    override fun onBindViewModel(): Class<ExamPreparationIntentionViewModel> {
        return ExamPreparationIntentionViewModel::class.java
    }

    override fun onBindVariableId(): Int {
        return com.obdevik.iqh_mine_module.BR.viewModel
    }

    override fun onBindLayout(): Int {
        return com.obdevik.iqh_mine_module.R.layout.activity_exam_preparation_intention_info_type
    }

    override fun enableToolbar(): Boolean {
        return false
    }

    override fun initView() {
        super.initView()
        // The 3 matches the span count of the GridLayoutManager set in initData.
        mGridSpaceItemDecoration = GridSpaceItemDecoration(
            3,
            DensityUtils.dp2px(
                this,
                13f
            ), DensityUtils.dp2px(this, 13f)
        )
    }

    override fun initData() {
        // The caller must supply this extra, since a missing one makes the cast fail.
        classList = intent.getIntegerArrayListExtra("extra_collect_intention_id") as ArrayList<Int>
        mListExamLabelTree =
            intent.getSerializableExtra(
                "extra_collect_intention_label"
            ) as MutableList<ExamLabelTree>
        mType = intent.getIntExtra("extra_collect_intention_type", 0)
        mNowType = intent.getIntExtra(
            "extra_collect_intention_now_type",
            0
        )
        // A default of 1 means multiple selection when the caller sends no mode.
        mContentType = intent.getIntExtra("extra_collect_intention_content_type",
            1
        )
        mBinding.titleBar.setOnTitleBarClickListener(this)
        mExamPreparationIntentionTypeListAdapter =
            ExamPreparationIntentionTypeListAdapter()
        mBinding.rcvIntentionInfoType.adapter =
            mExamPreparationIntentionTypeListAdapter
        mBinding.rcvIntentionInfoType.layoutManager = GridLayoutManager(this, 3)
        // Removing before adding keeps only one copy of the decoration if initData runs again.
        mBinding.rcvIntentionInfoType.removeItemDecoration(mGridSpaceItemDecoration!!)
        mBinding.rcvIntentionInfoType.addItemDecoration(mGridSpaceItemDecoration!!)
        mBinding.btnIntentionInfoTypeComplete.setOnClickListener(this)


        mListExamLabelTree = mListExamLabelTree.filter {
            return@filter it.show == 1
        }.toMutableList()

        // With classList [3, 7] and labels 3, 5, 7, labels 3 and 7 start chosen and 5 does not.
        mListExamLabelTree.forEach { label -> label.choose = classList.contains(label.id) }


        // finish() does not return, so the lines below still run on the empty list.
        if (mListExamLabelTree.size == 0) {
            ArkToastUtils.showToast("当前没有可选择分类，请选择其他分类～")
            finish()
        }
        mExamPreparationIntentionTypeListAdapter?.setNewData(mListExamLabelTree)
        setButtonState()
        mExamPreparationIntentionTypeListAdapter!!.setOnItemClickListener { _: BaseQuickAdapter<*, *>?, _: View?, i: Int ->
            val choose = mListExamLabelTree[i].choose
            // 0 is single selection, otherwise multiple selection
            if (mContentType == 0) {
                // In single mode a tap on the chosen label does nothing, so one label stays
                // chosen; a tap on another clears all flags and then selects it.
                if (!choose) {
                    mListExamLabelTree.forEach {
                        it.choose = false
                    }
                    mListExamLabelTree[i].choose = !choose
                }
            } else {
                // Multiple mode just toggles the tapped label.
                mListExamLabelTree[i].choose = !choose
            }
            // Reloads the whole grid from the same list so every cell redraws its state.
            mExamPreparationIntentionTypeListAdapter!!.setNewData(mListExamLabelTree)
            setButtonState()
        }
        if (mNowType == ExamPreparationIntentionInfoActivity.TYPE_INTENTION_TEST_SEASON) {
            mBinding.tvIntentionInfoTypeTitle.text = "请选择考季"
        } else if (mNowType == ExamPreparationIntentionInfoActivity.TYPE_INTENTION_TEST_FORM) {
            mBinding.tvIntentionInfoTypeTitle.text = "请选择考试形式"
        } else if (mNowType == ExamPreparationIntentionInfoActivity.TYPE_INTENTION_TEST_CATEGORY) {
            mBinding.tvIntentionInfoTypeTitle.text = "请选择考试门类"
        } else if (mNowType == ExamPreparationIntentionInfoActivity.TYPE_INTENTION_TEST_SPECIALIZED) {
            mBinding.tvIntentionInfoTypeTitle.text = "请选择考试专业"
        } else if (mNowType == ExamPreparationIntentionInfoActivity.TYPE_INTENTION_GRADUATION_YEAR) {
            mBinding.tvIntentionInfoTypeTitle.text = "请选择毕业年份"
        } else if (mNowType == ExamPreparationIntentionInfoActivity.TYPE_INTENTION_EXAM_PROVINCE) {
            mBinding.tvIntentionInfoTypeTitle.text = "请选择考试省份"
        }
    }

    override fun onClick(viewId: Int?) {
        super.onClick(viewId)
        // Both the title bar and the complete button send clicks here; only the button id is
        // handled.
        if (viewId!! == com.obdevik.iqh_mine_module.R.id.btn_intention_info_type_complete) {
            //点击完成，返回数据
            var idList: ArrayList<Int> = arrayListOf()
            // Ids are gathered in list order, and the comparison below is order-sensitive:
            // classList [7, 3] with labels 3 and 7 chosen gives [3, 7], which counts as changed.
            val labelTree = mListExamLabelTree.filter {
                return@filter it.choose
            }
            labelTree.forEach {
                idList.add(it.id)
            }
            // 判断列表数据是否发生变化，发生变化才进行回传
            if (idList != classList) {
                val intent = Intent()
                intent.putIntegerArrayListExtra("extra_collect_intention_id", idList
                )
                //回显数据
                setResult(mType, intent)
            }
            finish()
        }
    }

    fun setButtonState() {
        // Stops at the first chosen label; on an empty list the loop never runs and isSelect keeps
        // its previous value.
        for (index in 0 until mListExamLabelTree.size) {
            if (mListExamLabelTree[index].choose) {
                isSelect = true
                break
            } else {
                isSelect = false
            }
        }
        if (isSelect) {
            mBinding.btnIntentionInfoTypeComplete.setBackgroundResource(com.obdevik.iqh_mine_module.R.drawable.shape_mine_exam_preparation_success_select)
            mBinding.btnIntentionInfoTypeComplete.isEnabled = true
        } else {
            mBinding.btnIntentionInfoTypeComplete.setBackgroundResource(com.obdevik.iqh_mine_module.R.drawable.shape_mine_exam_preparation_success_no_select)
            mBinding.btnIntentionInfoTypeComplete.isEnabled = false
        }
    }

    override fun initViewObservable() {}
}
