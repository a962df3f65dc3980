/*
 * Shows one question-bank subject: a banner, a grid of quick links, study statistics and an
 * expandable chapter catalog, all keyed by the QuestionBankHomeSelect passed in the fragment
 * arguments. Each load fires view-model requests, and results come back through the LiveData
 * observers registered in initViewObservable. Each handler then fills a shared list and its
 * adapter, or opens another screen. The catalog is a tree kept in one flat list: children sit
 * right after their parent, and they are inserted on expand and filtered out on collapse.
 * onRefData, pull-to-refresh and the PostQuestionBankQuestion event reset mNowNodeId and clear the
 * catalog, so the next home-tab result reloads the root level.
 */
package com.obdevik.tk.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.common.basemvvm.WindowSize
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingFragment
import com.obdevik.common.bean.KnowLedgeReqVO
import com.obdevik.common.bean.advertpopup.AdvertPopupWindowDetail
import com.obdevik.common.bean.advertpopup.AdvertisingContent
import com.obdevik.common.bean.enumbean.tk.TkBusinessLineEnum
import com.obdevik.common.bean.enumbean.tk.TkStyleTypeEnum
import com.obdevik.common.config.NetworkConfig
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.eventbus.ReferTkHome
import com.obdevik.common.helper.AdvertisementSkipHelper
import com.obdevik.common.helper.JumpExternalHelper
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.common.listener.OnNoDoubleClickListener
import com.obdevik.common.ui.OpenMemberDialog
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.DensityUtils
import com.obdevik.common.utils.GridSpaceItemDecoration
import com.obdevik.common.utils.NoDoubleClickUtils
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.common.utils.ext.formatZero
import com.obdevik.network.cookie.GlobalConfig
import com.obdevik.tk.ArkTkMainModel
import com.obdevik.tk.BR
import com.obdevik.tk.R
import com.obdevik.tk.TkConstants
import com.obdevik.tk.adapter.ArkTkCataLogAdapter
import com.obdevik.tk.adapter.QuestionBankTabAdapter
import com.obdevik.tk.adapter.TkBannerAdapter
import com.obdevik.tk.databinding.FragmentArkTkSubjectBinding
import com.obdevik.tk.dialog.TkMainSetDialog
import com.obdevik.tk.enumbean.TkHomeTabEnum
import com.obdevik.tk.main.PostQuestionBankQuestion
import com.obdevik.tk.model.QuestionAttribute
import com.obdevik.tk.model.QuestionBankHomeRefreshUserSet
import com.obdevik.tk.model.QuestionBankHomeSelect
import com.obdevik.tk.model.QuestionBankHomeStatistics
import com.obdevik.tk.model.QuestionBankHomeStatisticsInfo
import com.obdevik.tk.model.QuestionBankHomeTab
import com.obdevik.tk.model.QuestionMockExam
import com.obdevik.tk.model.QuickLink
import com.obdevik.tk.readwirte.ReadAndWriteSpecialModel
import com.obdevik.tk.router.TkARouterTurn
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.youth.banner.indicator.DrawableIndicator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registers itself as the pull-to-refresh listener in initView, so onRefresh drives manual
 * reloads.
 */
class ArkTkSubjectFragment :
        BaseMvvmDataBindingFragment<FragmentArkTkSubjectBinding, ArkTkMainModel>(),
        OnRefreshListener {

    /**
     * Read from the fragment arguments in onCreateView; its id is passed to almost every request
     * and navigation call below.
     */
    var mQuestionBankHome: QuestionBankHomeSelect? = null
    /**
     * Created once in initView and reused, so refreshHomeTabSuccess can remove and re-add the same
     * instance.
     */
    var mGridSpaceItemDecoration: GridSpaceItemDecoration? = null

    var mQuestionBankTabAdapter: QuestionBankTabAdapter? = null
    var mTkSubjectBannerAdapter: TkBannerAdapter? = null
    /**
     * Created lazily by getRefreshUserSet; stays null until the first refresh-count result, so the
     * window-size handler must check it.
     */
    var mTkMainSetDialog: TkMainSetDialog? = null
    var mArkTkCataLogAdapter: ArkTkCataLogAdapter? = null

    /**
     * Refilled in place by getBannerInfoSuccess; the banner click handler indexes into this same
     * list by position.
     */
    var mListTkSubjectBanner: MutableList<AdvertisingContent> = ArrayList()
    var mLisQuickLink: MutableList<QuickLink> = ArrayList()
    /**
     * Flat list holding the expandable catalog tree in display order, with each child placed
     * directly after its parent. Every item is treated as QuestionBankHomeStatisticsInfo by the
     * expand, collapse and lookup code.
     */
    var mTkCatalogList: MutableList<MultiItemEntity> = ArrayList()

    /**
     * Starts false, so onResume does not fetch quick links until setUserVisibleHint(true) has been
     * called at least once.
     */
    var isVisibleToUser = false

    // 当前正在操作的节点ID
    var mNowNodeId = 0

    // 要删除的目录集合
    var mTkCatalogIdList: MutableList<Int> = ArrayList()

    // 当前题库tab的Id
    var mTabInfoId = 0

    /**
     * Taken from the first tab's tabFrontName; reset to empty when the tab result cannot load the
     * catalog.
     */
    var mTabInfoTitle: String = ""

    /**
     * Holds the latest refreshCount from refreshUserSetLiveData; it keeps its initial value until
     * the first non-null result.
     */
    var mRefreshCount: Int = 5

    override fun onBindVariableId(): Int {
        return BR.viewModel
    }

    override fun onBindViewModel(): Class<ArkTkMainModel>? {
        return ArkTkMainModel::class.java
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Throws if the arguments or this key are missing. The cast also fails on a value of
        // another type, so callers must always supply a QuestionBankHomeSelect.
        mQuestionBankHome =
                requireArguments().getSerializable("extra_ark_tk_subject_data")
                        as QuestionBankHomeSelect
        // Starts banner, tab and statistics requests before the layout is inflated; their results
        // are delivered through the observers set up in initViewObservable.
        onRefData()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onBindLayout(): Int {
        return R.layout.fragment_ark_tk_subject
    }

    override fun initView(mView: View) {
        mQuestionBankTabAdapter = QuestionBankTabAdapter()

        // The first argument matches the 4-column GridLayoutManager used for the quick-link grid;
        // the spacings are converted from dp to pixels.
        mGridSpaceItemDecoration =
                GridSpaceItemDecoration(4, DensityUtils.dp2px(activity, 8f), DensityUtils.dp2px(activity, 10f))

        mBinding.progressAverageCorrectRate.progress = 0

        mBinding.refreshTkHome.setOnRefreshListener(this)
        mBinding.refreshTkHome.setEnableLoadMore(false)

        mBinding.rcvArkTkSubjectTab.addItemDecoration(mGridSpaceItemDecoration!!)
        mBinding.rcvArkTkSubjectTab.layoutManager = GridLayoutManager(activity, 4)
        mBinding.rcvArkTkSubjectTab.adapter = mQuestionBankTabAdapter
        // Dispatches a quick-link tap by its type. The membership gate comes first, and anything
        // without a known type falls through to the JSON in remark.
        mQuestionBankTabAdapter!!.setOnItemClickListener { _, _, position ->
            val memberLevel = (mQuestionBankTabAdapter!!.data[position] as QuickLink).memberLevel
            // Blocks the tap only when the link names a non-empty memberLevel that the user does
            // not hold; an empty memberLevel is open to all.
            if (!UserInfoHolder.isContainsMember(memberLevel)
                    && !TextUtils.isEmpty(memberLevel)
            ) {
                OpenMemberDialog(requireActivity()).show()
                return@setOnItemClickListener
            }
            if (mQuestionBankHome != null) {
                val type = (mQuestionBankTabAdapter!!.data[position] as QuickLink).type
                if (type == TkHomeTabEnum.TK_HOME_TAB_REAL_QUESTION.type) {
                    TkARouterTurn.goToArkRealQuestionListActivity(requireContext(), mQuestionBankHome!!.id)
                } else if (type == TkHomeTabEnum.TK_HOME_TAB_WORD_TRAINING.type) { // 微信小程序跳转
                    JumpExternalHelper.goWechatProject(
                            JumpExternalHelper.MAIN_WECHAT_PROJECT,
                            JumpExternalHelper.MAIN_WECHAT_WORD_PATH
                    )
                } else if (type == TkHomeTabEnum.TK_HOME_TAB_MODEL_EXAM.type) { // 模考
                    // Only requests the list; getQuestionMockExamListSuccess decides where to go
                    // once the result arrives.
                    mViewModel.getMockExamPageList(mQuestionBankHome!!.id)
                } else if (type == TkHomeTabEnum.TK_HOME_TAB_TEST_PAPER.type) { // 试卷
                    // Paper navigation depends on subjectType: 1 and 3 open the paper screen
                    // directly, while 2 first fetches question attributes. Any other value shows a
                    // toast.
                    when (mQuestionBankHome!!.subjectType) {
                        1 -> {
                            TkARouterTurn.goToIntelligentPaperMathActivity(
                                    requireContext(),
                                    mQuestionBankHome!!.id,
                                    mTabInfoId,
                                    mQuestionBankHome!!.subjectType
                            )
                        }
                        2 -> {
                            // The answer arrives in onQuestionAttributeSuccess, which navigates
                            // only when enterType is 1 and subjectType is 2.
                            mViewModel.getQuestionBankAttribute(mQuestionBankHome!!.id, 1)
                        }
                        3 -> {
                            TkARouterTurn.goToIntelligentPaperMathActivity(requireContext(), mQuestionBankHome!!.id, mTabInfoId, mQuestionBankHome!!.subjectType)
                        }
                        else -> {
                            ArkToastUtils.showToast("暂不支持～")
                        }
                    }
                } else if (type == TkHomeTabEnum.TK_HOME_TAB_KNOWLEDGE_POINTS.type) { // 知识点
                    // Only subjectType 1, 2 or 3 can open the knowledge screen; the last argument
                    // is always 2 here.
                    when (mQuestionBankHome!!.subjectType) {
                        1, 2, 3 -> {
                            TkARouterTurn.goToKnowledgeActivity(
                                    requireContext(),
                                    mQuestionBankHome!!.id,
                                    mTabInfoId,
                                    mQuestionBankHome!!.subjectType,
                                    2
                            )
                        }
                        else -> {
                            ArkToastUtils.showToast("暂不支持～")
                        }
                    }
                } else if (type == TkHomeTabEnum.TK_HOME_TAB_LEARNING_WEEKLY_REPORT.type) { // 学习周报
                    WebServiceARouterTurn.getWebService().goToCommonWebviewActivity(
                            requireActivity(),
                            "学习周报",
                            GlobalConfig.getInstance().getARK_H5_BASE_URL() + "weekReport"
                    )
                } else if (type == TkHomeTabEnum.TK_HOME_TAB_READING_SPECIAL.type) { // 阅读专项
                    TkARouterTurn.goToReadAndWriteSpecialActivity(
                            requireContext(),
                            mQuestionBankHome!!.id,
                            mTabInfoId,
                            ReadAndWriteSpecialModel.READ_SPECIAL
                    )
                } else if (type == TkHomeTabEnum.TK_HOME_TAB_WRITING_SPECIAL.type) { // 写作专项
                    TkARouterTurn.goToReadAndWriteSpecialActivity(
                            requireContext(),
                            mQuestionBankHome!!.id,
                            mTabInfoId,
                            ReadAndWriteSpecialModel.WRITE_SPECIAL
                    )
                } else {
                    // Fallback for links without a known type: remark must be a JSON object. For
                    // example, {"skipType":"2","skipUrl":"u"} opens u in the web view with an
                    // empty title. A parse failure lands in the catch below and shows the same
                    // unsupported toast.
                    try {
                        val jsonObject = JSONObject.parseObject(
                                (mQuestionBankTabAdapter!!.data[position] as QuickLink).remark
                        )
                        val skipType = jsonObject.getString("skipType")
                        val miniProgramId = jsonObject.getString("miniProgramId")
                        val miniProgramPath = jsonObject.getString("miniProgramPath")
                        val skipUrl = jsonObject.getString("skipUrl")
                        // skipType "1" launches a mini program by miniProgramId; "2" opens
                        // skipUrl. Either branch shows a toast instead when its required field is
                        // empty.
                        if (skipType != null && skipType == "1") { // 拉起小程序
                            if (TextUtils.isEmpty(miniProgramId)) {
                                ArkToastUtils.showToast("小程序id为空～")
                            } else {
                                JumpExternalHelper.goWechatProject(
                                        miniProgramId ?: "",
                                        miniProgramPath
                                )
                            }
                        } else if (skipType != null && skipType == "2") { // h5链接
                            if (TextUtils.isEmpty(skipUrl)) {
                                ArkToastUtils.showToast("链接为空～")
                            } else {
                                WebServiceARouterTurn.getWebService().goToCommonWebviewActivity(
                                        requireActivity(),
                                        "",
                                        skipUrl ?: ""
                                )
                            }
                        } else {
                            ArkToastUtils.showToast("当前跳转方式不支持～")
                        }
                    } catch (e: Exception) {
                        ArkToastUtils.showToast("当前跳转方式不支持～")
                    }
                }
            }
        }

        mTkSubjectBannerAdapter = TkBannerAdapter(mListTkSubjectBanner)

        // Looks up the tapped ad in mListTkSubjectBanner, which must stay in step with what the
        // adapter shows.
        mTkSubjectBannerAdapter!!.setOnBannerListener { _, position ->
            AdvertisementSkipHelper.advertisementSkip(
                requireContext(),
                mListTkSubjectBanner[position]
            )
        }

        // The banner is tied to this fragment's lifecycle, and the two drawables mark the selected
        // and normal indicator states.
        mBinding.bannerTkSubjectFragment.addBannerLifecycleObserver(this)
                .setAdapter(mTkSubjectBannerAdapter)
                .setIndicator(
                        DrawableIndicator(
                                activity,
                                R.mipmap.ic_ark_home_banner_select,
                                R.mipmap.ic_ark_home_banner_normal
                        )
                )

        mArkTkCataLogAdapter = ArkTkCataLogAdapter(mTkCatalogList)

        // Handles the practice button on a catalog row. A double click is dropped, and a chapter
        // with no questions gets a toast instead of opening practice.
        mArkTkCataLogAdapter!!.setITestCatalogItemOnClickListener { questionBankHomeStatisticsInfo ->
            if (NoDoubleClickUtils.isDoubleClick()) {
                return@setITestCatalogItemOnClickListener
            }

            if (questionBankHomeStatisticsInfo.totalQuestionNum > 0) {
                // Starts an exercise session for this chapter. The chapter id is passed twice, in
                // both id positions, and its name is used as the title.
                TkARouterTurn.goToTkMakeQuestionActivity(
                        requireActivity(),
                        mQuestionBankHome!!.id,
                        TkStyleTypeEnum.EXERCISE.type,
                        mTabInfoId,
                        questionBankHomeStatisticsInfo.id,
                        questionBankHomeStatisticsInfo.id,
                        TkBusinessLineEnum.TK_BUSINESS_MAIN.type,
                        questionBankHomeStatisticsInfo.name
                )
            } else {
                ArkToastUtils.showToast("该章节暂无试题,建议先学习其他章节")
            }
        }

        mBinding.rcvTkExamQuestionsList.layoutManager = LinearLayoutManager(activity)
        mBinding.rcvTkExamQuestionsList.adapter = mArkTkCataLogAdapter
        // Row taps toggle expansion. A collapsed node triggers a children request that
        // getStatisticsInfoListSuccess inserts; an expanded node removes all of its descendants
        // from the flat list.
        mArkTkCataLogAdapter!!.setOnItemClickListener(
                object : OnNoDoubleClickListener() {
                    override fun onNoDoubleClick(
                            adapter: BaseQuickAdapter<*, *>,
                            view: View?,
                            position: Int
                    ) {
                        // Any exception here, such as a row that is not
                        // QuestionBankHomeStatisticsInfo, is swallowed and leaves the list
                        // unchanged.
                        try {
                            val multiItemEntity = mTkCatalogList[position]
                            var questionBankHomeStatisticsInfo =
                                    multiItemEntity as QuestionBankHomeStatisticsInfo
                            if (!questionBankHomeStatisticsInfo.isExpand) {
                                // Recording the node id makes the next
                                // getStatisticsInfoListSuccess call treat its result as children
                                // of this node instead of a root reload.
                                mNowNodeId = questionBankHomeStatisticsInfo.id

                                mViewModel.getQuestionBankHomeStatisticsInfo(
                                        questionBankHomeStatisticsInfo.id,
                                        mQuestionBankHome?.id.toString(),
                                        mTabInfoId
                                )
                            } else {
                                // 当前节点已展开，将所有子节点删除
                                questionBankHomeStatisticsInfo.isExpand = false

                                // Rebinds the row so it reflects isExpand = false before its
                                // children disappear.
                                mArkTkCataLogAdapter?.notifyItemChanged(position)

                                // The id list is scratch space for one collapse; clearing it first
                                // keeps ids from an earlier collapse from hiding unrelated rows.
                                mTkCatalogIdList.clear()

                                removeCataLogData(questionBankHomeStatisticsInfo.id)

                                val newTkCatalogList: MutableList<MultiItemEntity> = ArrayList()

                                // Keeps every row whose id was not collected; rows that are not
                                // QuestionBankHomeStatisticsInfo are dropped as well.
                                for (multiItemEntity in mTkCatalogList) {
                                    if (multiItemEntity is QuestionBankHomeStatisticsInfo && !mTkCatalogIdList.contains(multiItemEntity.id)) {
                                        newTkCatalogList.add(multiItemEntity)
                                    }
                                }
                                mTkCatalogList.clear()
                                mTkCatalogList.addAll(newTkCatalogList)
                                // The list is rebuilt into a temporary copy and then copied back,
                                // because removing from mTkCatalogList while iterating it would
                                // throw ConcurrentModificationException.
                                mArkTkCataLogAdapter?.setNewData(mTkCatalogList)
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
        )
    }

    /**
     * 递归删除当前目录的所有子节点
     */
    fun removeCataLogData(pId: Int) {
        // Collects into mTkCatalogIdList the ids of every descendant of pId, by matching pid and
        // recursing only when isChild > 0. Example: with A(id 1), B(id 2, pid 1, isChild 1) and
        // C(id 3, pid 2), calling it with 1 collects 2 and then, by recursion, 3.
        for (multiItemEntitie in mTkCatalogList) {
            val questionBankHomeStatisticsInfo = multiItemEntitie as QuestionBankHomeStatisticsInfo
            if (questionBankHomeStatisticsInfo.pid == pId) {
                mTkCatalogIdList.add(questionBankHomeStatisticsInfo.id)
                if (questionBankHomeStatisticsInfo.isChild > 0) {
                    removeCataLogData(questionBankHomeStatisticsInfo.id)
                }
            }
        }
    }

    /**
     * Nothing to do here; loading starts from onCreateView, onRefresh, the visibility hooks and
     * the event handler.
     */
    override fun initData() {}

    override fun initViewObservable() {
        // 获取顶部banner图
        observe(this, mViewModel.tkBannerListLiveData, ::getBannerInfoSuccess)

        // 当前科目下面的tab
        observe(this, mViewModel.homeTabLiveData, ::getHomeTabSuccess)

        // 获取当前章节下的所有目录
        observe(this, mViewModel.tkHomeStatisticsInfoLiveData, ::getStatisticsInfoListSuccess)

        // 获取当前模块下的统计信息
        observe(this, mViewModel.tkHomeStatisticsLiveData, ::getQuestionBankHomeStatistics)

        // 获取当前用户可刷题目数
        observe(this, mViewModel.refreshUserSetLiveData, ::getRefreshUserSet)

        // 获取模考列表
        observe(this, mViewModel.tkQuestionMockExamListLiveData, ::getQuestionMockExamListSuccess)

        // 刷新底部导航tab--快捷链接
        observe(this, mViewModel.tkQuickLinkListLiveData, ::refreshHomeTabSuccess)

        // Completes the subjectType 2 paper flow started from the quick-link grid.
        observe(this, mViewModel.onQuestionAttributeSuccessLiveData, ::onQuestionAttributeSuccess)
    }

    /**
     * Acts only when enterType is 1 and subjectType is 2; other combinations are ignored without
     * feedback.
     */
    fun onQuestionAttributeSuccess(questionAttribute: QuestionAttribute) {
        if (questionAttribute.enterType == 1 && questionAttribute.subjectType == 2) {
            val knowLedgeReqVO = KnowLedgeReqVO()
            // Only the first discipline's id is forwarded; with an empty list the request object
            // carries no discipline id.
            if (questionAttribute.disciplineBaseVOS.size > 0) {
                knowLedgeReqVO.disciplineIds += (
                        questionAttribute.disciplineBaseVOS[0].disciplineId
                )
            }

            TkARouterTurn.goToKnowledgeNextActivity(
                    requireContext(),
                    mQuestionBankHome!!.id,
                    mTabInfoId,
                    questionAttribute.subjectType,
                    questionAttribute.enterType,
                    questionAttribute.subjectName,
                    knowLedgeReqVO
            )
        }
    }

    /**
     * Chooses a target by result count: none shows a toast and more than one opens the list
     * screen. Exactly one opens that exam's web page directly.
     */
    fun getQuestionMockExamListSuccess(result: List<QuestionMockExam>) {
        if (result.isNotEmpty()) {
            if (result.size == 1) {
                // A single exam whose status is MOCK_EXAM_VIEW_GRADES opens its answer report. For
                // answerId 11, examId 22 and subject id 33, the path becomes
                // mockExam/answerReport?hiddenNavigationBar=1&back=close&anserRecordId=11&examId=22&modelId=33
                // appended to NetworkConfig.HOST.
                if (result[0].status == QuestionMockExam.MOCK_EXAM_VIEW_GRADES) {
                    val weburl = String.format(
                        "mockExam/answerReport?hiddenNavigationBar=1&back=close" +
                            "&anserRecordId=%s&examId=%s&modelId=%s",
                        result[0].answerId,
                        result[0].examId,
                        mQuestionBankHome!!.id
                    )
                    val uri = NetworkConfig.HOST + weburl
                    WebServiceARouterTurn.getWebService().goToCommonWebviewActivity(
                            requireContext(),
                            "",
                            uri
                    )
                } else {
                    // Any other status opens the exam itself, with modelId set to the subject id
                    // and examId set to the exam's id.
                    val weburl = String.format(
                            "mockExam/?hiddenNavigationBar=1&modelId=%s&examId=%s",
                            mQuestionBankHome!!.id,
                            result[0].examId
                    )
                    val uri = NetworkConfig.HOST + weburl
                    WebServiceARouterTurn.getWebService().goToCommonWebviewActivity(
                            requireContext(),
                            "",
                            uri
                    )
                }
            } else {
                TkARouterTurn.goToMockExamListActivity(requireContext(), mQuestionBankHome!!.id)
            }
        } else {
            ArkToastUtils.showToast("当前没有模考~")
        }
    }

    override fun onWidthWindowSize(
            widthWindowSizeClass: WindowSize,
            heightWindowSizeClass: WindowSize
    ) {
        super.onWidthWindowSize(widthWindowSizeClass, heightWindowSizeClass)
        // Compact widths pass true to the settings dialog and medium or expanded widths pass
        // false. If the dialog has not been created yet, nothing is resized.
        when (widthWindowSizeClass) {
            WindowSize.COMPACT -> {
                if (null != mTkMainSetDialog) {
                    mTkMainSetDialog!!.setTkMainSetDialogSize(true)
                }
            }
            WindowSize.MEDIUM, WindowSize.EXPANDED -> {
                if (null != mTkMainSetDialog) {
                    mTkMainSetDialog!!.setTkMainSetDialogSize(false)
                }
            }
            else -> {}
        }
    }

    /**
     * A null result is ignored. Otherwise the count is stored, the dialog is created on first use,
     * and it is shown only if not already visible. The count is pushed into the UI after show().
     */
    fun getRefreshUserSet(result: QuestionBankHomeRefreshUserSet?) {
        if (result != null) {
            mRefreshCount = result.refreshCount
            if (null == mTkMainSetDialog) {
                mTkMainSetDialog = TkMainSetDialog(requireActivity())
            }
            if (!mTkMainSetDialog!!.isShowing) {
                mTkMainSetDialog!!.show()
                mTkMainSetDialog!!.setRefreshCountUi(mRefreshCount)
            }
        }
    }

    fun getQuestionBankHomeStatistics(result: QuestionBankHomeStatistics?) {
        // Arrives in response to questionBankHomeList, so it also ends the pull-to-refresh spinner
        // started by onRefresh.
        mBinding.refreshTkHome.finishRefresh()
        mBinding.tvTkMainAllDoQuestions.text = result?.weekNum.toString()
        mBinding.tvTkMainTodayDoQuestions.text = result?.todayNum.toString()
        mBinding.tvTkMainAverageCorrectRate.text = result?.let { formatZero(it.totalAccuracyRate) }.toString()
        // The progress bar gets the rate truncated to an integer, so 87.6 shows as 87; a null
        // result or null rate gives 0.
        mBinding.progressAverageCorrectRate.progress = result?.totalAccuracyRate?.toInt() ?: 0
    }

    /**
     * Serves both catalog loads: with mNowNodeId 0 the result replaces the whole list as the root
     * level, otherwise it is inserted as children of that node. An empty result changes nothing.
     */
    fun getStatisticsInfoListSuccess(result: List<QuestionBankHomeStatisticsInfo>) {
        if (result.isNotEmpty()) {
            mBinding.tvTkExamQuestionsTitle.visibility = View.VISIBLE
            if (mNowNodeId == 0) {
                mBinding.groupArkTkDayPractise.visibility = View.VISIBLE
                // The daily-practice button starts a random session only if at least one loaded
                // catalog row has questions; it checks the current list when tapped, not when the
                // button is set up.
                mBinding.btnArkTkDayPractiseGo.clickWithTrigger {
                    var index =
                            mTkCatalogList.indexOfFirst {
                                (it as QuestionBankHomeStatisticsInfo).totalQuestionNum != 0
                            }
                    if (index == -1) {
                        ArkToastUtils.showToast("该题库暂无试题，建议先学习其他题库")
                    } else {
                        TkARouterTurn.goToTkMakeQuestionActivity(
                                requireContext(),
                                mQuestionBankHome!!.id,
                                TkStyleTypeEnum.RANDOM.type,
                                mTabInfoId,
                                0,
                                0,
                                TkBusinessLineEnum.TK_BUSINESS_MAIN.type,
                                TkConstants.TK_RANDOM_BRUSH_QUESTIONS_STR
                        )
                    }
                }

                mTkCatalogList.clear()
                mTkCatalogList.addAll(result)
                mArkTkCataLogAdapter?.setNewData(mTkCatalogList)
            } else {
                // index找出要展开的目录
                var index =
                        mTkCatalogList.indexOfFirst {
                            (it as QuestionBankHomeStatisticsInfo).id == mNowNodeId &&
                                    !(it).isExpand
                        }
                if (index == -1) {
                    return
                }

                var evaluatePaperInfo = mTkCatalogList[index] as QuestionBankHomeStatisticsInfo

                evaluatePaperInfo.isExpand = true
                mArkTkCataLogAdapter?.notifyItemChanged(index)

                // Each child gets its level one deeper than the parent, its pid set to the parent,
                // and its index within this batch. For example, children of a level-0 node with id
                // 5 become level 1 with pid 5 and positions 0, 1 and 2. These pid values are what
                // removeCataLogData later follows on collapse.
                var i = 0
                val size = result.size
                while (i < size) {
                    result[i].level = evaluatePaperInfo.level + 1
                    result[i].pid = mNowNodeId
                    result[i].position = i
                    i++
                }
                // Children go directly after the parent row, which keeps the invariant that
                // descendants follow their ancestor in the flat list.
                mArkTkCataLogAdapter?.addData((index + 1), result)
            }
        }
    }

    /**
     * Each detail in turn overwrites the banner list and its visibility, so when several details
     * arrive the last one decides what is shown.
     */
    fun getBannerInfoSuccess(result: List<AdvertPopupWindowDetail>) {
        if (result.isNotEmpty()) {
            for (advertPopupWindowDetail in result) {
                if (advertPopupWindowDetail.advertisingContentWebInfoRespVOS.isNotEmpty()) {
                    mBinding.bannerTkSubjectFragment.visibility = View.VISIBLE
                    mListTkSubjectBanner.clear()
                    mListTkSubjectBanner.addAll(advertPopupWindowDetail.advertisingContentWebInfoRespVOS)
                    mTkSubjectBannerAdapter?.notifyDataSetChanged()
                } else {
                    mBinding.bannerTkSubjectFragment.visibility = View.GONE
                }
            }
        } else {
            mBinding.bannerTkSubjectFragment.visibility = View.GONE
        }
    }

    fun refreshHomeTabSuccess(result: List<QuickLink>) {
        if (result.isNotEmpty()) {
            mLisQuickLink.clear()
            mLisQuickLink.addAll(result)

            // RecyclerView stacks decorations, so the shared instance is removed before being
            // added back; adding it twice would double the spacing.
            mBinding.rcvArkTkSubjectTab.removeItemDecoration(mGridSpaceItemDecoration!!)
            mBinding.rcvArkTkSubjectTab.addItemDecoration(mGridSpaceItemDecoration!!)
            mBinding.rcvArkTkSubjectTab.layoutManager = GridLayoutManager(activity, 4)
            mQuestionBankTabAdapter!!.setNewData(mLisQuickLink)
            mBinding.rcvArkTkSubjectTab.visibility = View.VISIBLE
        } else {
            mBinding.rcvArkTkSubjectTab.visibility = View.GONE
        }
    }

    /**
     * Uses only the first tab. The root catalog request fires only when the catalog is empty,
     * which is why onRefData and onEventMainThread clear mTkCatalogList; otherwise only the title
     * is refreshed.
     */
    fun getHomeTabSuccess(result: QuestionBankHomeTab) {
        if (result.questionList != null && !result.questionList!!.isEmpty() && mTkCatalogList.size == 0) {
            val questionBankHomeTabInfo = result.questionList!![0]
            mTabInfoId = questionBankHomeTabInfo.id
            // Node id 0 requests the root level; mNowNodeId is 0 after a reset, so the response
            // replaces the list.
            mViewModel.getQuestionBankHomeStatisticsInfo(
                    0,
                    mQuestionBankHome?.id.toString(),
                    mTabInfoId
            )
            mTabInfoTitle = questionBankHomeTabInfo.tabFrontName
        } else {
            mTabInfoTitle = ""
        }
        mBinding.tvTkExamQuestionsTitle.text = mTabInfoTitle
    }

    /**
     * Notifies other EventBus subscribers, reloads banner, tabs and statistics, and refetches the
     * quick links, which onRefData does not request.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // 刷新
        EventBus.getDefault().post(ReferTkHome())

        onRefData()

        // 获取底部Tab
        mViewModel.postQuestionBankHomeQuickLinkList(mQuestionBankHome!!.id)
    }

    /**
     * Does nothing if no subject was passed in. The banner is requested only when positionCode is
     * non-empty.
     */
    fun onRefData() {
        if (mQuestionBankHome != null) {
            // 获取顶部banner图
            if (!TextUtils.isEmpty(mQuestionBankHome!!.positionCode)) {
                mViewModel.getTkSubjectBanner(mQuestionBankHome!!.positionCode)
            }

            // 当前科目下面的tab
            mViewModel.getQuestionBankHomeTab(mQuestionBankHome!!.id)

            // 获取当前模块下的统计信息
            mViewModel.questionBankHomeList(mQuestionBankHome!!.id)

            // Resetting these makes the coming home-tab result reload the catalog from the root,
            // replacing any expanded tree.
            mNowNodeId = 0
            mTkCatalogList.clear()
        }
    }

    /**
     * Refetches quick links whenever the fragment becomes user-visible, but only once its view
     * exists and is visible.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        // 进入fragment时刷新数据
        if (this.isViewCreated() && this.isViewVisible() && this.isVisibleToUser) {
            // 获取底部Tab
            mViewModel.postQuestionBankHomeQuickLinkList(mQuestionBankHome!!.id)
        }
    }

    /**
     * Same guard as setUserVisibleHint; isVisibleToUser must already be true, so a resume alone
     * does not refetch for a page that was never shown.
     */
    override fun onResume() {
        super.onResume()
        // 进入fragment时刷新数据
        if (this.isViewCreated() && this.isViewVisible() && this.isVisibleToUser) {
            // 获取底部Tab
            mViewModel.postQuestionBankHomeQuickLinkList(mQuestionBankHome!!.id)
        }
    }

    /**
     * Runs on the main thread and reloads tabs and statistics like onRefData, without the banner.
     * Clearing the catalog and resetting mNowNodeId lets the tab result rebuild the root level.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(postQuestionBankQuestion: PostQuestionBankQuestion) {
        // 获取当前科目下面的tab
        mViewModel.getQuestionBankHomeTab(mQuestionBankHome!!.id)
        mViewModel.questionBankHomeList(mQuestionBankHome!!.id)
        mNowNodeId = 0
        mTkCatalogList.clear()
    }
}
