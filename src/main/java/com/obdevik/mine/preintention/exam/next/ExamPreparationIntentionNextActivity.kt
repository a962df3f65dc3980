/*
 * Runs the second step of choosing exam-preparation intentions. Parent ids come in through the
 * intent, and the view model's label trees are filtered to those ids and shown in a list. Each
 * item click re-checks whether every required choice is made and enables or disables the complete
 * button. Pressing the button gathers the chosen child ids and single-choice values into a
 * `SaveExamLabel` and posts it. A successful post finishes the page with `RESULT_OK`.
 */
package com.obdevik.mine.preintention.exam.next

import android.app.Activity

import androidx.recyclerview.widget.LinearLayoutManager

import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingActivity
import com.obdevik.common.bean.preintention.ExamLabelTree
import com.obdevik.common.bean.preintention.SaveExamLabel
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.iservice.LoginServiceARouter
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.iqh_mine_module.BR
import com.obdevik.iqh_mine_module.R
import com.obdevik.iqh_mine_module.databinding.ActivityExamPreparationIntentionNextBinding
import com.obdevik.mine.preintention.exam.ExamPreparationIntentionViewModel
import com.qh.tool.log.QHLog

class ExamPreparationIntentionNextActivity :
    BaseMvvmDataBindingActivity<ActivityExamPreparationIntentionNextBinding, ExamPreparationIntentionViewModel>() {

    override fun onBindLayout(): Int = R.layout.activity_exam_preparation_intention_next

    override fun onBindVariableId(): Int = BR.viewModel

    override fun enableToolbar(): Boolean = false
    override fun onBindViewModel(): Class<ExamPreparationIntentionViewModel> =
        ExamPreparationIntentionViewModel::class.java

    /**
     * Created in `initData`; `setButtonState` dereferences it with `!!`, so clicks must not reach
     * it before then.
     */
    var mExamPreparationIntentionListNextAdapter: ExamPreparationIntentionListNextAdapter? = null

    /**
     * The filtered trees shown in the list; this one instance is handed to the adapter, refilled
     * on each server response, and walked on submit.
     */
    var mListExamLabelTree: MutableList<ExamLabelTree> = mutableListOf()

    /**
     * Parent category ids from the launching intent; they filter the trees and form the start of
     * the submitted id list.
     */
    var classList: ArrayList<Int> = ArrayList();

    var isSelect = false;

    override fun initView() {
        super.initView()
        // The result arrives through the `examLabelTreeLiveData` observer in
        // `onExamLabelTreeListSuccess`.
        mViewModel.getExamPreparationIntentionListV2()
    }

    override fun initData() {
        mBinding.titleBar.setOnTitleBarClickListener(this)

        // The extra must be present, otherwise `!!` throws `NullPointerException`.
        classList =
            intent.getIntegerArrayListExtra("extra_collect_intention_id")!!

        QHLog.i("ExamPreparationIntentionNextActivity", classList.toString())

        // The clicked index is ignored: every click recomputes the button state over the whole
        // list.
        mExamPreparationIntentionListNextAdapter = ExamPreparationIntentionListNextAdapter(object : IExamPreparationIntentionListItemOnClick {
            override fun onItemOnClick(index: Int) {
                setButtonState()
            }

        })
        mBinding.rvCollectIntentionInfo.adapter = mExamPreparationIntentionListNextAdapter
        mBinding.rvCollectIntentionInfo.layoutManager = LinearLayoutManager(this)
        mBinding.rvCollectIntentionInfo.isFocusableInTouchMode = false
        mBinding.rvCollectIntentionInfo.isFocusable = false

        mBinding.btnCollectIntentionInfoComplete.clickWithTrigger {

            // For example, `classList` [3, 5] with chosen children 11 and 12 gives [3, 5, 11, 12];
            // duplicates are not removed.
            var allList : ArrayList<Int> = ArrayList()

            allList.addAll(classList)

            // These defaults (0 and empty strings) are sent when no entry in the matching list is
            // chosen.
            var learnStageValue : Int = 0

            var readyExamValue: String = ""

            var beAgainValue: String =""

            for(item in mListExamLabelTree) {
                for(subItem in item.childLabelTreeVOList) {
                    if(subItem.choose) {
                        allList.add(subItem.id)
                    }
                }

                // Only the first chosen entry of each list counts. Because the outer loop keeps
                // overwriting, the last tree that has a choice wins. The value must parse as an
                // `Int`, or `toInt` throws `NumberFormatException`.
                item.learnStage?.let {
                    for( index in it.indices ){
                        if(it[index].choose)  {
                            learnStageValue = it[index].value.toInt()
                            break
                        }
                    }
                }

                item.readyExam?.let {
                    for( index in it.indices ){
                        if(it[index].choose)  {
                            readyExamValue = it[index].value
                            break
                        }
                    }
                }

                item.beAgainList?.let {
                    for( index in it.indices ){
                        if(it[index].choose)  {
                            beAgainValue = it[index].value
                            break
                        }
                    }
                }
            }

            mViewModel.nextPostExamPreparationIntention(SaveExamLabel(learnStageValue, readyExamValue, beAgainValue, allList))
        }

        // The list is empty at this point and is filled once the observer receives data.
        mExamPreparationIntentionListNextAdapter!!.setNewData(mListExamLabelTree)
    }

    /**
     * Enables the button only when every tree has a chosen child, and each of its non-null
     * `learnStage`, `readyExam` and `beAgainList` is empty or has a choice. It stops at the first
     * failure. With no trees, `isReadyPost` stays false and the button stays disabled.
     */
    fun setButtonState() {
        var isReadyPost = false

        val widgetList = mExamPreparationIntentionListNextAdapter!!.data

        for(item in widgetList) {

            // An empty child list never sets `isFind`, so it blocks the button, unlike the three
            // optional lists below.
            item.childLabelTreeVOList.let {
                var isFind = false
                for(subItem in it) {
                    if(subItem.choose) {
                        isFind = true
                        break
                    }
                }

                isReadyPost = isFind
            }
            // Each check overwrites `isReadyPost`, so this break stops a later passing item from
            // hiding an earlier failure.
            if(!isReadyPost) {
                break
            }

            // An empty stage list does not block the button
            item.learnStage?.let {
                var isFind = it.isEmpty()
                for(subItem in it) {
                    if(subItem.choose) {
                        isFind = true
                        break
                    }
                }

                isReadyPost = isFind
            }
            if(!isReadyPost) {
                break
            }

            item.readyExam?.let {
                var isFind = it.isEmpty()
                for(subItem in it) {
                    if(subItem.choose) {
                        isFind = true
                        break
                    }
                }

                isReadyPost = isFind
            }
            if(!isReadyPost) {
                break
            }

            item.beAgainList?.let {
                var isFind = it.isEmpty()
                for(subItem in it) {
                    if(subItem.choose) {
                        isFind = true
                        break
                    }
                }

                isReadyPost = isFind
            }
            if(!isReadyPost) {
                break
            }
        }

        // The drawable and `isEnabled` change together, so the look always matches whether clicks
        // are accepted.
        if(isReadyPost) {
            mBinding.btnCollectIntentionInfoComplete.setBackgroundResource(R.drawable.shape_solid_primary_corner_25)
            mBinding.btnCollectIntentionInfoComplete.isEnabled = true
        } else {
            mBinding.btnCollectIntentionInfoComplete.setBackgroundResource(R.drawable.shape_solid_primary_corner_25_enable)
            mBinding.btnCollectIntentionInfoComplete.isEnabled = false
        }

    }

    override fun initViewObservable() {
        observe(mViewModel.examLabelTreeLiveDataLiveData, ::onExamLabelTreeListSuccess)

        observe(mViewModel.nextSuccessLiveDataLiveData, ::onNextSuccess)
    }

    /**
     * Keeps only trees whose id is in `classList`, in server order, replacing whatever the list
     * held before.
     */
    fun onExamLabelTreeListSuccess(labelTreeList: List<ExamLabelTree>) {
        mListExamLabelTree.clear()
        labelTreeList.forEach {
            if(classList.contains(it.id)) {
                mListExamLabelTree.add(it)
            }
        }

        mExamPreparationIntentionListNextAdapter?.setNewData(mListExamLabelTree)
    }

    /**
     * A false result does nothing and the page stays open. If the user is not logged in, the login
     * screen is opened, but this page still returns `RESULT_OK` and finishes.
     */
    fun onNextSuccess(isSuccess: Boolean) {
        if(isSuccess) {
            if(!UserInfoHolder.isUserLogin()){
                LoginServiceARouter.service.goToLoginActivity(this@ExamPreparationIntentionNextActivity,"login_success_return_previous")
            }
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
