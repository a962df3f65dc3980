/*
 * Shows the stage tests for one product. onCreate reads product_id, product_name and sku_id from
 * the intent and wires the list to a StageTestAdapter. initData asks StageTestModel for the tests
 * by product and sku id, and the observer set in initViewObservable hands each loaded list to the
 * adapter.
 */
package com.obdevik.ark.stagetest

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.obdevik.ark.BR
import com.obdevik.ark.R
import com.obdevik.ark.databinding.ActivityStageTestBinding
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingActivity
import com.obdevik.common.bean.study.StageTestInfo

/**
 *
 * 阶段测试
 * */
class StageTestActivity :
    BaseMvvmDataBindingActivity<ActivityStageTestBinding, StageTestModel>() {
    /**
     * Missing extras fall back to 0 or an empty name, and those values still go to the request and
     * the adapter.
     */
    var mProductId: Int = 0
    var mSkutId: Int = 0
    var mProductName: String = ""
    var mStageTestAdapter: StageTestAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mProductId = intent.getIntExtra("product_id", 0)
        mProductName = intent.getStringExtra("product_name") ?: ""
        mSkutId = intent.getIntExtra("sku_id", 0)
        mBinding.titleBarStageTest.setOnTitleBarClickListener(this)
        mBinding.rcvStageTestList.layoutManager = LinearLayoutManager(this)
        mStageTestAdapter = StageTestAdapter(mProductId.toString(), mProductName)
        mBinding.rcvStageTestList.adapter = mStageTestAdapter
    }

    override fun onBindLayout(): Int {
        return R.layout.activity_stage_test
    }

    override fun onBindVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        mViewModel.getStageTestList(mProductId, mSkutId)
    }

    override fun onBindViewModel(): Class<StageTestModel> {
        return StageTestModel::class.java
    }

    override fun initViewObservable() {
        observe(mViewModel.stageTestListLiveData, ::stageTestListSuccess)
    }

    fun stageTestListSuccess(stageTestList: List<StageTestInfo>) {
        // The scroll view becomes visible only once a list arrives, even an empty one.
        mBinding.scrollviewStageTest.visibility = View.VISIBLE
        // If onCreate has not created the adapter yet, this call does nothing and the list is
        // dropped.
        mStageTestAdapter?.setNewData(stageTestList)
    }

    override fun enableToolbar(): Boolean {
        return false
    }
}
