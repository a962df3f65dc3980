/*
 * Shows a screen where the user picks one option from a list and then moves on to the matching
 * next screen. onCreate reads three int extras, sets the header image and fills the adapter from
 * the view model according to the subject class, and wires the item-click and next-button
 * handlers. The adapter's data list, with its per-item select flags, is the only state the two
 * handlers share: clicks write the flags and the next button reads them to choose the route.
 */
package com.obdevik.tk.knowledge

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingActivity
import com.obdevik.common.bean.KnowLedgeReqVO
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.tk.BR
import com.obdevik.tk.R
import com.obdevik.tk.databinding.ActivityIntelligentPaperMathBinding
import com.obdevik.tk.knowledge.adapter.IntelligentPaperMathMainAdapter
import com.obdevik.tk.router.TkARouterTurn

class IntelligentPaperMathActivity :
    BaseMvvmDataBindingActivity<ActivityIntelligentPaperMathBinding, IntelligentPaperMathViewModel>() {

    var mSubjectId: Int = 0
    var mTabId: Int = 0
    var mSubjectClass: Int = 0
    lateinit var mIntelligentPaperMathMainAdapter: IntelligentPaperMathMainAdapter

    override fun onBindVariableId(): Int {
        return BR.viewModel
    }

    override fun onBindLayout(): Int {
        return R.layout.activity_intelligent_paper_math
    }

    override fun onBindViewModel(): Class<IntelligentPaperMathViewModel> {
        return IntelligentPaperMathViewModel::class.java
    }

    override fun initViewObservable() {

    }

    override fun initData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Phones are locked to portrait, while tablets keep whatever orientation the system gives
        // them.
        if (!isTablet()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // Each extra defaults to 0 when it is missing. Any subject class other than 1 or 3 leaves
        // the list empty and the header unchanged, and makes the next button do nothing.
        mSubjectId = intent.getIntExtra("EXTRA_FIND_TK_MODEL_ID", 0)
        mTabId = intent.getIntExtra("EXTRA_FIND_TK_TAB_ID", 0)
        mSubjectClass = intent.getIntExtra("EXTRA_FIND_TK_SUBJECT_CLASS", 0)
        mBinding.titleBarIntelligentPaperMath.setOnTitleBarClickListener(this)
        mBinding.rcvIntelligentPaperMath.layoutManager = LinearLayoutManager(this)
        mIntelligentPaperMathMainAdapter = IntelligentPaperMathMainAdapter()
        mBinding.rcvIntelligentPaperMath.adapter = mIntelligentPaperMathMainAdapter

        // The subject class picks both the header image and the list source, and the same two
        // values gate the next-button branches.
        if (mSubjectClass == 1) {
            mBinding.ivIntelligentPaperTop.setImageResource(R.mipmap.ic_ark_tk_intelligent_paper_math_bg)
            mIntelligentPaperMathMainAdapter.setNewData(mViewModel.getIntelligentPaperMathList())
        } else if (mSubjectClass == 3) {
            mBinding.ivIntelligentPaperTop.setImageResource(R.mipmap.ic_ark_tk_intelligent_paper_computer_bg)
            mIntelligentPaperMathMainAdapter.setNewData(mViewModel.getIntelligentPaperComputerList())
        }
        // This keeps a single selection: every flag is cleared, the tapped position is set, and
        // the same list is passed back so the rows redraw. Tapping position 2 leaves only item 2
        // selected.
        mIntelligentPaperMathMainAdapter.setOnItemClickListener { _, _, p ->
            val mathMainList = mIntelligentPaperMathMainAdapter.data
            mathMainList.forEach {
                it.select = false
            }
            mathMainList[p].select = true
            mIntelligentPaperMathMainAdapter.setNewData(mathMainList)
        }
        mBinding.tvIntelligentPaperMathNext.clickWithTrigger {
            if (mSubjectClass == 1) {
                //根据不同的选项，跳转到不同的页面
                var type: Int = 1
                // If nothing was tapped, type stays 1. If several items were flagged, the last one
                // in list order wins.
                mIntelligentPaperMathMainAdapter.data.forEach {
                    if (it.select) {
                        type = it.type
                    }
                }
                // Only type 1 goes to the knowledge screen. Every other type goes to the next
                // screen with a fixed 3 rather than the selected type.
                if (type == 1) {
                    TkARouterTurn.goToKnowledgeActivity(
                        this@IntelligentPaperMathActivity,
                        mSubjectId, mTabId, mSubjectClass, 1
                    )
                } else {
                    TkARouterTurn.goToKnowledgeNextActivity(
                        this@IntelligentPaperMathActivity,
                        mSubjectId, mTabId, mSubjectClass, 3, "",
                        KnowLedgeReqVO()
                    )
                }
            } else if (mSubjectClass == 3) {
                // Here the default is 4, and the selected type is passed on unchanged.
                var type: Int = 4
                mIntelligentPaperMathMainAdapter.data.forEach {
                    if (it.select) {
                        type = it.type
                    }
                }
                // Both branches that open the next screen pass an empty string and a freshly built
                // KnowLedgeReqVO.
                TkARouterTurn.goToKnowledgeNextActivity(
                    this@IntelligentPaperMathActivity,
                    mSubjectId, mTabId, mSubjectClass, type, "",
                    KnowLedgeReqVO()
                )

            }

        }
    }
}
