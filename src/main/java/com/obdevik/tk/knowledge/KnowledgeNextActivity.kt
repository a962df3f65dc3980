/*
 * Lets the user set up a knowledge-point practice or an intelligent paper, then opens the question
 * screen with those choices. onCreate reads the request object and mode values from intent extras.
 * It creates the four grid adapters, then uses mExercisesMode and mSubjectClass to choose the
 * title, background and ViewModel requests. The ViewModel results come back through LiveData
 * observers, which show each section and fill its adapter with selectable items. On submit,
 * generateTestPapers reads the selections into mKnowLedgeReqVO, refusing empty choices, and routes
 * to the question screen with a style type and file name derived from the mode.
 */
package com.obdevik.tk.knowledge

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingActivity
import com.obdevik.common.bean.KnowLedgeReqVO
import com.obdevik.common.bean.enumbean.tk.TkBusinessLineEnum
import com.obdevik.common.bean.enumbean.tk.TkBusinessTypeEnum
import com.obdevik.common.bean.enumbean.tk.TkStyleTypeEnum
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.tk.BR
import com.obdevik.tk.R
import com.obdevik.tk.databinding.ActivityKnowledgeNextTypeBinding
import com.obdevik.tk.model.QuestionAttribute
import com.obdevik.tk.model.QuestionKnowledge
import com.obdevik.tk.router.TkARouterTurn

/**
 * 知识点练习/智能组卷 页面
 */
class KnowledgeNextActivity :
    BaseMvvmDataBindingActivity<ActivityKnowledgeNextTypeBinding, IntelligentPaperMathViewModel>() {

    /**
     * Request object passed on to the question screen; generateTestPapers overwrites its
     * disciplineIds, questionTypes and difficultTypes from the current selections before routing.
     */
    var mKnowLedgeReqVO: KnowLedgeReqVO? = null
    var mTabId = 0
    var mSubjectId = 0
    var mSubjectClass = 0
    var mSubjectName = ""
    /**
     * Mode 1 and modes 3 to 6 build an intelligent paper; any other value, including the default
     * 0, runs knowledge-point practice.
     */
    var mExercisesMode = 0

    /**
     * All four adapters are assigned in initDifficultyView; touching one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAllModelTabAdapter: KnowledgeNextTabAdapter
    lateinit var mDifficultyRadioAdapter: KnowledgeNextTabAdapter
    lateinit var mDifficultyListAdapter: KnowledgeNextTabAdapter
    lateinit var mQuestionTypeTabAdapter: KnowledgeNextTabAdapter


    override fun onBindLayout(): Int = R.layout.activity_knowledge_next_type

    override fun onBindVariableId(): Int = BR.viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Phones are locked to portrait, while tablets keep free rotation.
        if (!isTablet()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // The cast is non-nullable, so this screen requires the request extra to be present.
        mKnowLedgeReqVO = intent.getSerializableExtra("EXTRA_FIND_TK_KNOWLEDGE_REQ_VO") as KnowLedgeReqVO
        mSubjectId = intent.getIntExtra("EXTRA_FIND_TK_MODEL_ID",0)
        mTabId = intent.getIntExtra("EXTRA_FIND_TK_TAB_ID",0)
        mSubjectClass = intent.getIntExtra("EXTRA_FIND_TK_SUBJECT_CLASS",0)
        mSubjectName = intent.getStringExtra("EXTRA_FIND_TK_SUBJECT_NAME").toString()
        mExercisesMode = intent.getIntExtra("EXTRA_FIND_TK_EXERCISES_MODE",0)
        mBinding.titleBarKnowledgeNext.setOnTitleBarClickListener(this)

        mBinding.tvKnowledgeNextSubmit.clickWithTrigger {
            generateTestPapers()
        }
        mBinding.tvKnowledgeNextPre.clickWithTrigger {
            finish()
        }
        // The adapters must exist before the ViewModel requests below, because the success
        // callbacks write straight into them.
        initDifficultyView()
        // Subject class 2 gets the English background, 3 the computer background, and any other
        // value the math one.
        if (mSubjectClass == 2) {
            mBinding.imgKnowledgeNextBg.setImageResource(R.mipmap.ic_ark_tk_intelligent_paper_english_bg)
        } else if (mSubjectClass == 3) {
            mBinding.imgKnowledgeNextBg.setImageResource(R.mipmap.ic_ark_tk_intelligent_paper_computer_bg)
        } else {
            mBinding.imgKnowledgeNextBg.setImageResource(R.mipmap.ic_ark_tk_intelligent_paper_math_bg)
        }
        //UI
        if (mExercisesMode == 1) {
            // Mode 1 loads question types by subject class only, and loads the difficulty list
            // only for class 2.
            mBinding.titleBarKnowledgeNext.titleView.text = "智能组卷"
            mBinding.tvKnowledgeNextMessage.visibility = View.GONE
            mViewModel.getQuestion(mSubjectClass)
            if (mSubjectClass == 2) {
                mViewModel.getDifficultyList()
            }
        } else if (mExercisesMode == 3 || mExercisesMode == 4 || mExercisesMode == 5 || mExercisesMode == 6) {
            mBinding.titleBarKnowledgeNext.titleView.text = "智能组卷"
            mBinding.tvKnowledgeNextMessage.visibility = View.GONE
            // Modes 3 to 6 pass the mode along with the class and also request the bank
            // attributes, which fill the module section.
            mViewModel.getQuestion(mSubjectClass, mExercisesMode)
            // For example, mode 4 maps to COMPUTER_408_PAPER and sends its code, while mode 3 has
            // no enum and sends 0.
            val businessType = if (getBusinessTypeEnum(mExercisesMode) != null) getBusinessTypeEnum(mExercisesMode)!!.code else 0
            mViewModel.getQuestionBankAttribute(mSubjectId, businessType!!)
        } else {
            // Knowledge-point practice shows the hint text and the back button and relabels
            // submit. Class 2 loads only difficulties; other classes also load question types.
            mBinding.titleBarKnowledgeNext.titleView.text = "知识点练习"
            mBinding.tvKnowledgeNextMessage.visibility = View.VISIBLE
            mBinding.tvKnowledgeNextSubmit.text = "去刷题"
            mBinding.tvKnowledgeNextPre.visibility = View.VISIBLE
            if (mSubjectClass == 2) {
                mViewModel.getDifficultyList()
            } else {
                mViewModel.getQuestion(mSubjectClass)
                mViewModel.getDifficultyList()
            }
        }
    }

    /**
     * Each of the four lists is a three-column grid with its own adapter instance, so selections
     * never mix between sections.
     */
    fun initDifficultyView() {
        mAllModelTabAdapter = KnowledgeNextTabAdapter()
        mBinding.rcvIntelligentPaperSelectModeType.layoutManager = GridLayoutManager(this, 3)
        mBinding.rcvIntelligentPaperSelectModeType.adapter = mAllModelTabAdapter

        mQuestionTypeTabAdapter = KnowledgeNextTabAdapter()
        mBinding.rcvIntelligentPaperMathQuestionType.layoutManager = GridLayoutManager(this, 3)
        mBinding.rcvIntelligentPaperMathQuestionType.adapter = mQuestionTypeTabAdapter

        mDifficultyRadioAdapter = KnowledgeNextTabAdapter()
        mBinding.rcvIntelligentPaperDifficultyRadio.layoutManager = GridLayoutManager(this, 3)
        mBinding.rcvIntelligentPaperDifficultyRadio.adapter = mDifficultyRadioAdapter

        mDifficultyListAdapter = KnowledgeNextTabAdapter()
        mBinding.rcvIntelligentPaperDifficultyList.layoutManager = GridLayoutManager(this, 3)
        mBinding.rcvIntelligentPaperDifficultyList.adapter = mDifficultyListAdapter
    }

    override fun initData() {

    }

    override fun onBindViewModel(): Class<IntelligentPaperMathViewModel> =
        IntelligentPaperMathViewModel::class.java

    /**
     * Each callback reveals its section only when data arrives, so sections whose request was
     * never made stay in their layout-defined state.
     */
    override fun initViewObservable() {
        //题型获取成功
        observe(mViewModel.onQuestionTypeSuccessLiveData, this::onQuestionTypeSuccess)
        //难度列表获取成功
        observe(mViewModel.onDifficultyListSuccessLiveData, this::onDifficultyListSuccess)
        //题库属性获取成功
        observe(
            mViewModel.onQuestionAttributeSuccessLiveData,
            this::onQuestionAttributeSuccess
        )
    }

    /**
     * 题库属性获取成功
     */
    fun onQuestionAttributeSuccess(questionAttribute: QuestionAttribute) {
        //显示模块
        mBinding.groupSelectMode.visibility = View.VISIBLE
        // The server's subject name replaces the intent value and later forms the file name; a
        // null name becomes empty.
        mSubjectName = questionAttribute.subjectName ?: ""
        val mDisciplineBaseVOS = mutableListOf<QuestionKnowledge>()
        // Every module starts selected, so submitting without changes sends all discipline ids.
        questionAttribute.disciplineBaseVOS.forEach {
            mDisciplineBaseVOS.add(
                QuestionKnowledge(
                    id = it.disciplineId,
                    isSelect = true,
                    name = it.disciplineName
                )
            )
        }
        // Modules are multi-select: a tap flips one item. Setting the listener again on a later
        // callback replaces the earlier one.
        mAllModelTabAdapter.setOnItemClickListener { _, _, position ->
            mAllModelTabAdapter.data[position].isSelect = !mAllModelTabAdapter.data[position].isSelect
            mAllModelTabAdapter.notifyDataSetChanged()
        }
        mAllModelTabAdapter.setNewData(mDisciplineBaseVOS)
    }

    /**
     * 获取题型成功
     */
    fun onQuestionTypeSuccess(mQuestionList: List<QuestionKnowledge>) {
        // Question types are multi-select in the same way; each item's value is parsed into type
        // ids only on submit.
        mBinding.groupQuestionType.visibility = View.VISIBLE
        mQuestionTypeTabAdapter.setOnItemClickListener { _, _, position ->
            mQuestionTypeTabAdapter.data[position].isSelect = !mQuestionTypeTabAdapter.data[position].isSelect
            mQuestionTypeTabAdapter.notifyDataSetChanged()

        }
        mQuestionTypeTabAdapter.setNewData(mQuestionList)

    }

    /**
     * 获取难度列表成功
     */
    fun onDifficultyListSuccess(mDifficultyList: List<QuestionKnowledge>) {
        // The detailed difficulty grid starts hidden and appears only after a radio option other
        // than the first is chosen.
        mBinding.groupDifficulty.visibility = View.VISIBLE
        mBinding.rcvIntelligentPaperDifficultyList.visibility = View.GONE
        // The radio grid is single-select: every item is cleared, then the tapped one is set.
        // Position 0 also clears every detailed choice, so hidden selections are not submitted.
        mDifficultyRadioAdapter.setOnItemClickListener { _, _, position ->
            mDifficultyRadioAdapter.data.forEach {
                it.isSelect = false
            }
            mDifficultyRadioAdapter.data[position].isSelect = true
            mDifficultyRadioAdapter.notifyDataSetChanged()
            if (position == 0) {
                mBinding.rcvIntelligentPaperDifficultyList.visibility = View.GONE
                mDifficultyListAdapter.data.forEach {
                    it.isSelect = false
                }
            } else {
                mBinding.rcvIntelligentPaperDifficultyList.visibility = View.VISIBLE
            }

        }
        // The radio options come from the ViewModel's getDifficultyRadio, not from the loaded
        // difficulty list.
        mDifficultyRadioAdapter.setNewData(mViewModel.getDifficultyRadio())
        mDifficultyListAdapter.setOnItemClickListener { _, _, position ->
            mDifficultyListAdapter.data[position].isSelect = !mDifficultyListAdapter.data[position].isSelect
            mDifficultyListAdapter.notifyDataSetChanged()
        }
        mDifficultyListAdapter.setNewData(mDifficultyList)
    }

    /**
     * 生成试卷
     */
    fun generateTestPapers() {
        //获取选中的模块
        val mAllModelList = mAllModelTabAdapter.data
        // A section is validated only when its adapter holds data. In modes that never load
        // modules, the list is empty and disciplineIds keeps its incoming value.
        if (mAllModelList.size > 0) {
            val mList = mutableListOf<Int>()
            mAllModelList.forEach {
                if (it.isSelect) {
                    mList.add(it.id)
                }
            }
            if (mList.size == 0) {
                ArkToastUtils.showToast("请选择模块~")
                return
            }
            // The safe call means nothing is stored when no request object was received.
            mKnowLedgeReqVO?.disciplineIds=mList
        }
        //获取选中的题型
        val mQuestionList = mQuestionTypeTabAdapter.data
        // An item's value may hold several comma-separated ids, so "1,2" adds 1 and 2. If a part
        // fails to parse, the exception is swallowed: "3,x" adds 3 and drops the rest.
        if (mQuestionList.size > 0) {
            val mList = mutableListOf<Int>()
            mQuestionList.forEach {
                if (it.isSelect) {
                    try {
                        if(it.value.contains(",")){
                            it.value.split(",").forEach { part->
                                mList.add(part.toInt())
                            }
                        }else{
                            mList.add(it.value.toInt())
                        }
                    }catch (e:Exception){}

                }
            }
            // If no type is selected, or none of the selected values parse, submission stops with
            // a toast.
            if (mList.size == 0) {
                ArkToastUtils.showToast("请选择题型~")
                return
            }
            mKnowLedgeReqVO?.questionTypes=mList
        }

        //获取选中的难度
        val mDifficultyList = mDifficultyListAdapter.data
        // Difficulties are handled only when the detailed list was loaded. Only radio position 1
        // counts as detailed mode; position 0 sends an empty list.
        if (mDifficultyList.size > 0) {
            val mRadioList = mDifficultyRadioAdapter.data
            if (mRadioList.size > 1 && mRadioList[1].isSelect) {
                val mList = mutableListOf<Int>()
                mDifficultyList.forEach {
                    if (it.isSelect) {
                        try {
                            if(it.value.contains(",")){
                                it.value.split(",").forEach { part->
                                    mList.add(part.toInt())
                                }
                            }else{
                                mList.add(it.value.toInt())
                            }
                        }catch (e:Exception){}

                    }
                }
                if (mList.size == 0) {
                    ArkToastUtils.showToast("请选择难度~")
                    return
                }
                mKnowLedgeReqVO?.difficultTypes=mList
            }else{
                // With neither position 0 nor 1 selected, difficultTypes keeps whatever the
                // request already held.
                if(mRadioList[0].isSelect){
                    mKnowLedgeReqVO?.difficultTypes = mutableListOf()
                }
            }
        }
        // Modes 3, 4 and 5 map to ALL_COMPOSITION and modes 1 and 6 to INTELLIGENT_COMPOSITION,
        // each with a file name prefixed by the subject name. Every other mode maps to KNOWLEDGE.
        var mTkStyleType = 0
        var mFileName = ""
        if (mExercisesMode == 3 ||
            mExercisesMode == 4 ||
            mExercisesMode == 5
        ) {
            mTkStyleType = TkStyleTypeEnum.ALL_COMPOSITION.type
            mFileName = "${mSubjectName}智能组卷"
        }
        else if(mExercisesMode == 1 ||
            mExercisesMode == 6){
            mTkStyleType = TkStyleTypeEnum.INTELLIGENT_COMPOSITION.type
            mFileName = "${mSubjectName}智能组卷"
        }
        else{
            mTkStyleType = TkStyleTypeEnum.KNOWLEDGE.type
            mFileName = "知识点练习"
        }
        // The mutated request object and the mode's business type enum are forwarded; that enum is
        // null outside modes 4 to 6.
        TkARouterTurn.goToTkMakeQuestionActivity(
            this,
            mSubjectId,
            mTkStyleType,
            mTabId,
            0,
            0,
            TkBusinessLineEnum.TK_BUSINESS_MAIN.type,
            mFileName,
            knowLedgeReqVO = mKnowLedgeReqVO,
            businessTypeEnum = getBusinessTypeEnum(mExercisesMode)
        )
    }


    /**
     * Only modes 4, 5 and 6 have a business type; every other mode returns null, which onCreate
     * turns into code 0.
     */
    fun getBusinessTypeEnum(exercisesMode: Int): TkBusinessTypeEnum? {
        return when (exercisesMode) {
            4 -> {
                TkBusinessTypeEnum.COMPUTER_408_PAPER
            }
            5 -> {
                TkBusinessTypeEnum.COMPUTER_SELF_PROPOSITION_PAPER
            }
            6 -> {
                TkBusinessTypeEnum.COMPUTER_TRUE_GOLD_QUESTION_PAPER
            }
            else -> null
        }
    }
}
