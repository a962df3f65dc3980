/*
 * Lets the user pick knowledge points across several disciplines of one question bank and then
 * opens the next step with those picks. On create it reads the bank id, tab id, subject class and
 * exercise mode from the intent, styles the tab strip, picks a background and title, and asks the
 * view model for the bank's attributes. The attribute result arrives through LiveData in
 * onQuestionAttributeSuccess, which builds one fragment and one tab title per discipline and wires
 * them into the ViewPager. The next button reads mDisciplineIdToKnowledgeIdsMap, keyed by
 * discipline id, and passes the non-empty selections onward together with the subject name taken
 * from the attribute result.
 */
package com.obdevik.tk.knowledge

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingActivity
import com.obdevik.common.bean.KnowLedgeReqVO
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.tk.BR
import com.obdevik.tk.R
import com.obdevik.tk.adapter.ArkTkMainAdapter
import com.obdevik.tk.databinding.ActivityKnowledgeBinding
import com.obdevik.tk.model.QuestionAttribute
import com.obdevik.tk.router.TkARouterTurn
import com.ixnotix.commonui.tab_expand.ext.toPx
import com.ixnotix.commonui.tab_expand.indicator.LinearIndicator
import com.ixnotix.commonui.tab_expand.text.BaseText

class KnowledgeActivity : BaseMvvmDataBindingActivity<ActivityKnowledgeBinding, IntelligentPaperMathViewModel>(){

    /**
     * 模板ID
     */
    var mSubjectId = 0

    /**
     * 标签ID
     */
    var mTabId = 0

    /**
     * 模板类型 1 数学 2 英语 3 计算机
     */
    var mSubjectClass = 0

    /**
     * 出卷模式 1 智能组卷，其他为知识点练习
     */
    var mExercisesMode = 0

    /**
     * viewPagerAdapter
     */
    var mArkTkMainAdapter: ArkTkMainAdapter? = null

    /**
     * 选中的ViewPager位置
     */
    var mPosition: Int = 0

    /**
     * 模板名称
     */
    var mSubjectName: String = ""

    /**
     * viewPager fragmentList
     */
    var mListFragment: MutableList<Fragment> = mutableListOf()

    /**
     * viewPager 标题List
     */
    var mListTitle: MutableList<String> = mutableListOf()

    /**
     * 所有选择的知识点map(disciplineId, knowledgeIds)
     */
    var mDisciplineIdToKnowledgeIdsMap: MutableMap<Int, MutableList<Int>> = mutableMapOf()

    override fun onBindLayout(): Int {
        return R.layout.activity_knowledge
    }

    override fun onBindVariableId(): Int {
        return BR.viewModel
    }

    override fun onBindViewModel(): Class<IntelligentPaperMathViewModel> {
        return IntelligentPaperMathViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!isTablet) {
            //竖屏
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // Each missing extra falls back to 0, which later selects the math background and the
        // knowledge-practice title.
        mSubjectId = intent.getIntExtra("EXTRA_FIND_TK_MODEL_ID", 0)
        mTabId = intent.getIntExtra("EXTRA_FIND_TK_TAB_ID", 0)
        mSubjectClass = intent.getIntExtra("EXTRA_FIND_TK_SUBJECT_CLASS", 0)
        mExercisesMode = intent.getIntExtra("EXTRA_FIND_TK_EXERCISES_MODE", 0)

        mBinding.titleBarIntelligentPaperMath.setOnTitleBarClickListener (this)

        // The answer is not returned here; it comes back through
        // onQuestionAttributeSuccessLiveData, observed in initViewObservable.
        mViewModel.getQuestionBankAttribute(mSubjectId)

        val tlIntelligentPaperMathKnowledge = mBinding.tlIntelligentPaperMathKnowledge
        // 指示器
        val indicator: LinearIndicator = LinearIndicator::class.java.newInstance()
        // 将 TabLayout 与 指示器绑定
        indicator.bindTabLayout(tlIntelligentPaperMathKnowledge)
        indicator.setWidth_2(16.toPx())
            .setHeight_2(4.toPx())
            .bind()
        // 文字
        val text: BaseText = BaseText::class.java.newInstance()
        text.bindTabLayout(tlIntelligentPaperMathKnowledge)
        text.setNormalTextBold_2(false).setSelectTextBold_2(false)// 选中与未选中状态字体均不加粗
            .setNormalTextSize_2(14F)// 未选中状态字号
            .setSelectTextSize_2(16F)// 选中状态字号
            .bind()

        //上一步
        mBinding.tvIntelligentPaperMathKnowledgePre.clickWithTrigger {
            finish()
        }

        //下一步
        mBinding.tvIntelligentPaperMathKnowledgeNext.clickWithTrigger {
            // This check passes as soon as the map holds any key, even if every list is empty, so
            // the size check below is what actually catches an empty selection.
            if (mDisciplineIdToKnowledgeIdsMap.values.isNotEmpty()) {
                val disciplineIds = mutableListOf<Int>()
                val knowledgeIds = mutableListOf<Int>()
                // Disciplines with an empty list are dropped, and the ids of every other
                // discipline are flattened into one list; for example {3: [10, 11], 5: []} gives
                // disciplineIds [3] and knowledgeIds [10, 11]. mutableMapOf keeps insertion order,
                // so discipline ids follow the order in which keys were first added.
                mDisciplineIdToKnowledgeIdsMap.entries.forEach { entry ->
                    if (entry.value.size > 0) {
                        knowledgeIds.addAll(entry.value)
                        disciplineIds.add(entry.key)
                    }
                }

                if (knowledgeIds.size > 0) {
                    TkARouterTurn.goToKnowledgeNextActivity(
                        this@KnowledgeActivity,
                        mSubjectId,
                        mTabId,
                        mSubjectClass,
                        mExercisesMode,
                        mSubjectName,
                        KnowLedgeReqVO(disciplineIds = disciplineIds, knowledgeIds = knowledgeIds)
                    )
                } else {
                    ArkToastUtils.showToast("请选择知识点~")
                }

            } else {
                ArkToastUtils.showToast("请选择知识点~")
            }
        }

        // Any class other than 2 or 3, including the default 0, gets the math background.
        when (mSubjectClass) {
            2 -> {
                mBinding.imgKnowledgeBg.setImageResource(R.mipmap.ic_ark_tk_intelligent_paper_english_bg)
            }
            3 -> {
                mBinding.imgKnowledgeBg.setImageResource(R.mipmap.ic_ark_tk_intelligent_paper_computer_bg)
            }
            else -> { //数学
                mBinding.imgKnowledgeBg.setImageResource(R.mipmap.ic_ark_tk_intelligent_paper_math_bg)
            }
        }

        // Only mode 1 with class 1 or 3 shows the previous button here; in every other case its
        // visibility is left as the layout defines it.
        if (mExercisesMode == 1) {
            mBinding.titleBarIntelligentPaperMath.titleView.text="智能组卷"
            if (mSubjectClass == 1 || mSubjectClass == 3) {
                // 数学和计算机显示上一步
                mBinding.tvIntelligentPaperMathKnowledgePre.visibility = View.VISIBLE
            }
        } else { // 知识点练习
            mBinding.titleBarIntelligentPaperMath.titleView.text="知识点练习"
        }
    }

    override fun initViewObservable() {
        observe(mViewModel.onQuestionAttributeSuccessLiveData, ::onQuestionAttributeSuccess)
    }

    /**
     * Rebuilds the pager from scratch on each result, one page per discipline in the order the
     * list gives them.
     */
    fun onQuestionAttributeSuccess(questionAttribute: QuestionAttribute) {
        val subjectType = questionAttribute.subjectType
        if (1 == subjectType) {
        } else if (2 == subjectType) {
        }

        // A null name becomes an empty string, which is what the next button passes on.
        mSubjectName = questionAttribute.subjectName ?: ""

        // Both lists are cleared together so a repeated result replaces the pages instead of
        // appending, and fragments and titles stay index-aligned for the adapter.
        mListFragment.clear()
        mListTitle.clear()

        val disciplineBaseVOS = questionAttribute.disciplineBaseVOS
        disciplineBaseVOS.forEach {
            val knowledgeIntelligentPaperMathFragment = TkARouterTurn.goToIntelligentPaperMathKnowledgeFragment(
                this,
                mSubjectId,
                it.disciplineId
            )
            mListFragment.add(knowledgeIntelligentPaperMathFragment)
            mListTitle.add(it.disciplineName)
        }
        // With no disciplines the pager gets a null adapter and shows no pages.
        mArkTkMainAdapter = if (mListFragment.isEmpty()) null else ArkTkMainAdapter(
            mListFragment,
            mListTitle,
            supportFragmentManager
        )

        mBinding.vpIntelligentPaperMathKnowledge.adapter = mArkTkMainAdapter

        mBinding.tlIntelligentPaperMathKnowledge.setupWithViewPager(mBinding.vpIntelligentPaperMathKnowledge)
        // Keeping every discipline page alive avoids pages being destroyed when the user swipes
        // away, so each page keeps its state; with zero or one page ViewPager raises the limit to
        // its minimum of 1.
        mBinding.vpIntelligentPaperMathKnowledge.offscreenPageLimit = mListFragment.size
        mBinding.vpIntelligentPaperMathKnowledge.setOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                mPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })

        // The tab strip and its companion view are hidden only for exactly one discipline; with
        // none they stay visible.
        if (mListTitle.size == 1) {
            mBinding.tlIntelligentPaperMathKnowledge.visibility = View.GONE
            mBinding.viewIntelligentPaperMathKnowledge.visibility = View.GONE
        } else {
            mBinding.tlIntelligentPaperMathKnowledge.visibility = View.VISIBLE
            mBinding.viewIntelligentPaperMathKnowledge.visibility = View.VISIBLE
        }
    }

    override fun initData() {

    }

}
