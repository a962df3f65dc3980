/*
 * Shows the view model's exam labels in a two-column grid, lets the user toggle any number of
 * them, and hands the chosen ids to the next screen. The observed labels are copied into
 * listExamLabelTree, which the adapter shows and which item clicks change in place. After each
 * click, setButtonState enables the next button only while at least one label is chosen. Tapping
 * next opens the next screen for a result, and this screen closes when that result is RESULT_OK.
 */
package com.obdevik.mine.preintention.exam

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingActivity
import com.obdevik.common.bean.preintention.ExamLabelTree
import com.obdevik.iqh_mine_module.BR
import com.obdevik.iqh_mine_module.R
import com.obdevik.iqh_mine_module.databinding.ActivityExamPreparationIntentionBinding
import com.obdevik.mine.preintention.exam.next.ExamPreparationIntentionNextActivity

/**
 * 备考收集意向
 */
class ExamPreparationIntentionActivity : BaseMvvmDataBindingActivity<ActivityExamPreparationIntentionBinding, ExamPreparationIntentionViewModel>() {

    /**
     * Written only by setButtonState: true while some item in listExamLabelTree is chosen.
     */
    var isSelect = false

    var mExamPreparationIntentionListAdapter: ExamPreparationIntentionListAdapter? =null
    var listExamLabelTree:MutableList<ExamLabelTree> = arrayListOf()

    /**
     * Registered as a field initializer so it exists before the activity starts, as the result API
     * requires; a RESULT_OK reply from the next screen finishes this one too.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    override fun enableToolbar(): Boolean = false

    override fun onBindVariableId(): Int = BR.viewModel

    override fun onBindLayout(): Int = R.layout.activity_exam_preparation_intention

    override fun onBindViewModel(): Class<ExamPreparationIntentionViewModel> =
        ExamPreparationIntentionViewModel::class.java

    override fun initView() {
        super.initView()
        //获取常见考试列表
        mViewModel.getExamPreparationIntentionListV2()
    }

    override fun initData() {
        mExamPreparationIntentionListAdapter = ExamPreparationIntentionListAdapter()
        mBinding.rvCollectIntention.adapter = mExamPreparationIntentionListAdapter
        mBinding.rvCollectIntention.layoutManager = GridLayoutManager(this, 2)
        mBinding.btnCollectIntentionNext.setOnClickListener(this)
        // The adapter gets the same list object that onExamLabelTreeListSuccess later refills, so
        // labels loaded afterwards appear here.
        mExamPreparationIntentionListAdapter!!.setNewData(listExamLabelTree)
        // A click flips that item's choose flag in the shared list, rebinds the whole list, then
        // rechecks whether next may be enabled.
        mExamPreparationIntentionListAdapter!!.setOnItemClickListener { _, _, position ->
            listExamLabelTree[position].choose = !listExamLabelTree[position].choose
            mExamPreparationIntentionListAdapter!!.setNewData(listExamLabelTree)
            setButtonState()
        }
    }

    override fun onClick(id: Int?) {
        super.onClick(id)
        // Expects a non-null id, since !! throws on null.
        if (id!! == R.id.btn_collect_intention_next) {
            // Example: for labels with ids 3, 7 and 9 where only 3 and 9 are chosen, listId
            // becomes [3, 9] in list order.
            val listId: ArrayList<Int> = arrayListOf()
            //筛选出被选择的
            val listExamLabelTreePosition = listExamLabelTree.filter { it.choose }
            listExamLabelTreePosition.forEach {
                listId.add(it.id)
            }
            val intent = Intent(this, ExamPreparationIntentionNextActivity::class.java)
            intent.putIntegerArrayListExtra("extra_collect_intention_id", listId)
            resultLauncher.launch(intent)
            //切换动画
            overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out)
        }
    }


    /**
     * Stops at the first chosen item. With an empty list the loop never runs, so isSelect keeps
     * its previous value.
     */
    fun setButtonState() {
        for (item in listExamLabelTree.indices) {
            if (listExamLabelTree[item].choose) {
                isSelect = true
                break
            } else {
                isSelect = false
            }
        }
        // Chosen: solid background and enabled. Otherwise: the other background, the text reset to
        // "下一步" and the button disabled.
        if (isSelect) {
            mBinding.btnCollectIntentionNext.setBackgroundResource(R.drawable.shape_solid_primary_corner_25)
            mBinding.btnCollectIntentionNext.isEnabled = true
        } else {
            mBinding.btnCollectIntentionNext.setBackgroundResource(R.drawable.shape_solid_primary_corner_25_enable)
            mBinding.btnCollectIntentionNext.text = "下一步"
            mBinding.btnCollectIntentionNext.isEnabled = false
        }
    }

    override fun initViewObservable() {
        observe(mViewModel.examLabelTreeLiveDataLiveData, ::onExamLabelTreeListSuccess)
    }

    /**
     * Refills the existing list instead of replacing it, because the adapter and click handler
     * hold this same object; choose flags from earlier items do not carry over.
     */
    fun onExamLabelTreeListSuccess(labelTreeList: List<ExamLabelTree>) {
        listExamLabelTree.clear()
        listExamLabelTree.addAll(labelTreeList)
        mExamPreparationIntentionListAdapter?.setNewData(listExamLabelTree)
    }
}
