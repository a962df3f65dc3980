/*
 * Displays a course catalog as an expandable tree, or for the knowledge type as a grouped
 * exam-analysis video list, and hands the chosen resource to an ICourseCatalogListener for
 * playback, download or opening. initView shows a skeleton and calls initDatas, which reads the
 * arguments and calls one view model loader chosen by courseCatalogEnum. initViewObservable routes
 * each LiveData result to a handler: onCourseCatalogSuccess turns the catalog into dataList and a
 * new CourseCatalogAdapter. Clicks go through onCatalogOnClick, and getVideo then
 * positionToCourseResource fill in playback fields before calling the listener. dataList,
 * mCourseCatalogAdapter and the positon scratch field are shared by these methods, and several
 * paths use !! on mICourseCatalogListener and courseDetailInfo, so both must be set before results
 * arrive.
 */
package com.obdevik.ccvideo.catalog.ui

import android.app.Activity
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.obdevik.catalog.enums.ResourceSourceEnum
import com.obdevik.catalog.enums.StudyModuleTypeEnum
import com.obdevik.ccvideo.R
import com.obdevik.ccvideo.catalog.CourseCatalogController
import com.obdevik.ccvideo.catalog.adapter.CourseCatalogAdapter
import com.obdevik.ccvideo.catalog.adapter.ExamAnalysisVideoCatalogAdapter
import com.obdevik.ccvideo.catalog.impl.CourserCatalogViewModel
import com.obdevik.ccvideo.catalog.interf.ICourseCatalogListener
import com.obdevik.ccvideo.catalog.interf.ICourseCatalogSuccessListener
import com.obdevik.ccvideo.databinding.FragmentCourseCatalogeBinding
import com.obdevik.ccvideo.download.bean.ArkDownloadRefresh
import com.obdevik.ccvideo.download.video.ArkVideoDownloadDao
import com.obdevik.ccvideo.download.video.ArkVideoDownloadHelper
import com.obdevik.ccvideo.model.KnowledgeRoot
import com.obdevik.ccvideo.model.KnowledgeVideo
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.viewmodel.BaseMvvmDataBindingFragment
import com.obdevik.common.bean.arkcatalog.ArkCatalogList
import com.obdevik.common.bean.arkcatalog.ArkCatalogRoot
import com.obdevik.common.bean.arkcatalog.CourseResource
import com.obdevik.common.bean.arkcatalog.enums.CatalogContentTypeEnum
import com.obdevik.common.bean.arkcatalog.enums.ReplayStatusEnum
import com.obdevik.common.bean.arkcatalog.enums.ResourceTypeEnum
import com.obdevik.common.bean.enumbean.CourseCatalogEnum
import com.obdevik.common.bean.other.Node
import com.obdevik.common.bean.study.CourseDetailInfo
import com.obdevik.common.bean.study.LiveRoomParameters
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.db.StudyProgressDbHelper
import com.obdevik.common.helper.PermissionHelper
import com.obdevik.common.iservice.VideoServiceARouterTurn
import com.obdevik.common.listener.OnTreeNodeCheckedChangeListener
import com.obdevik.common.listener.OnTreeNodeClickListener
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.livemodule.utils.NetworkUtils
import com.obdevik.router.VideoArouterTurn
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The view binding is used through mBinding. The view model type comes from onBindViewModel.
 */
class CourseCatalogFragment :
    BaseMvvmDataBindingFragment<FragmentCourseCatalogeBinding, CourserCatalogViewModel>() {
    /**
     * Notified with every catalog root before it is rendered, including empty roots.
     */
    private var mICourseCatalogSuccessListener: ICourseCatalogSuccessListener? = null
    /**
     * Receives resources to play, download results and check-all state. Several call sites
     * dereference it with !!.
     */
    private var mICourseCatalogListener: ICourseCatalogListener? = null
    /**
     * Read from the arguments. When non-zero, onCourseCatalogSuccess expands the root above the
     * node whose id equals this value; 0 means nothing is expanded.
     */
    var expandChapterId: Int = 0
    /**
     * Set only by the offline, PDF and default online branches of initDatas and by deleteSelect.
     * The day-task, knowledge and preview branches leave it as "", and deleteSelect passes that
     * value to the download DAO.
     */
    var courseId: String = ""
    /**
     * Read from the arguments. If it is non-empty once the catalog loads, getVideo(chapterId,
     * true) starts playback of that chapter.
     */
    var chapterId: String = ""
    /**
     * Flat node list built by CourseCatalogController. It is replaced on each non-empty load and
     * cleared on empty loads and after deleteSelect. Every lookup by chapter id is a linear scan
     * that keeps the last match.
     */
    private var dataList: MutableList<Node<ArkCatalogList>> = mutableListOf()

    override fun onBindLayout(): Int {
        return R.layout.fragment_course_cataloge
    }

    override fun onBindVariableId(): Int {
        return R.layout.fragment_course_cataloge
    }

    /** 课程信息 */
    var courseDetailInfo: CourseDetailInfo? = null
    /**
     * Shows a five-row shimmer placeholder over the list until onCourseCatalogSuccess hides it,
     * then starts loading.
     */
    override fun initView(view: View) {
        mCourseCatalogSkeletonScreen = Skeleton.bind(mBinding.rcvCourseCatalog)
            .adapter(mCourseCatalogAdapter)
            .shimmer(true)
            .angle(20)  //shimmer 的倾斜角度
            .frozen(false)
            .duration(1000)//shimmer 的动画时长
            .count(5)
            .load(R.layout.item_course_catalog_skeleton)
            .show()
        // The real list adapter is attached later, in onCourseCatalogSuccess.
        mBinding.rcvCourseCatalog.layoutManager = LinearLayoutManager(activity)

        initDatas()
    }

    /**
     * 全选
     */
    fun setCheckAll() {
        // Nothing is rendered before the first catalog load, so the method refuses to run until
        // both values exist.
        if (courseDetailInfo == null || mCourseCatalogAdapter == null) {
            ArkToastUtils.showToast("请重试~")
            return
        }
        // Every node shows its checkbox. A resource node is checked only where
        // CourseCatalogController.isDownLoad returns true, or is cleared when everything was
        // already checked. A node without a resource takes the opposite of isCheckAll. For
        // example, with isCheckAll false before the click, chapter nodes become checked and a
        // lesson is checked only if isDownLoad returns true for it.
        val allNodes = mCourseCatalogAdapter?.getAllNodes()
        allNodes?.forEach { node ->
            node.isSelect = true //显示checkBox
            val catalogList = node.data as ArkCatalogList
            if (catalogList.mCourseResource != null) {
                //判断是否已经在下载列表中
                if (!isCheckAll) {
                    node.isChecked = CourseCatalogController.isDownLoad(
                        catalogList.mCourseResource!!,
                        node,
                        "${courseDetailInfo!!.id}"
                    )
                    node.setCheckedAll(
                        CourseCatalogController.isDownLoad(
                            catalogList.mCourseResource!!,
                            node,
                            "${courseDetailInfo!!.id}"
                        )
                    )
                } else {
                    node.isChecked = false
                    node.setCheckedAll(false)
                }
            } else {
                // isCheckAll在点击之前的状态
                node.isChecked = isCheckAll.not()
                node.setCheckedAll(isCheckAll.not())
            }
        }
        // The recomputed check state comes back through isCheckSuccessLiveData into isCheck, which
        // updates isCheckAll and isCheck.
        mCourseCatalogAdapter?.notifyDataSetChanged()


        mViewModel.isCheckOrIsCheckAll(mCourseCatalogAdapter!!.allNodes, "${courseDetailInfo!!.id}")

    }

    /**
     * Hidden in onCourseCatalogSuccess on both the empty and non-empty paths.
     */
    var mCourseCatalogSkeletonScreen: SkeletonScreen? = null
    /**
     * Recreated on every catalog load, so listeners are re-attached each time. It is null until
     * the first load.
     */
    private var mCourseCatalogAdapter: CourseCatalogAdapter? = null
    /**
     * Used only for the knowledge catalog type, where it replaces the RecyclerView adapter.
     */
    private var mExamAnalysisAdapter: ExamAnalysisVideoCatalogAdapter? = null
    /**
     * When true, onCatalogOnClick toggles checkboxes instead of opening resources. Set by
     * isOnClickDownLoad.
     */
    var isEdit: Boolean = false

    //判断是否全选
    var isCheckAll: Boolean = false

    var isCheck: Boolean = false

    /**
     * Only successful downloads are forwarded; false results are dropped.
     */
    fun onDownLoadSuccess(isSuccess: Boolean) {
        if (mICourseCatalogListener != null && isSuccess == true) {
            mICourseCatalogListener!!.onDownLoadSuccess(isSuccess)
        }
    }

    /**
     * 是否是播放页面进入
     */
    var isPlayPage: Boolean = false
    /**
     * Takes the course, the play-page flag, the chapter to auto-play and the chapter to expand
     * from the arguments. requireArguments throws if the fragment has none.
     */
    fun initDatas() {
        courseDetailInfo = requireArguments().getSerializable("catalog_course") as CourseDetailInfo
        isPlayPage = requireArguments().getBoolean("catalog_is_play", false)
        chapterId = requireArguments().getString("catalog_chapter_id", "")
        expandChapterId = requireArguments().getInt("extra_catalog_expand_chapter_id", 0)
        if (courseDetailInfo != null) {
            // Each branch starts exactly one kind of request. Its result arrives through the
            // LiveData observed in initViewObservable.
            when (courseDetailInfo!!.courseCatalogEnum) {
                // The offline course is keyed by its id and loaded with the flag false.
                // deleteSelect repeats this reload.
                CourseCatalogEnum.COURSE_CATALOG_COURSE_OFFLINE -> { //离线课
                    courseId = "${courseDetailInfo!!.id}"
                    mViewModel.getCourserCatalog(
                        courseId,
                        false
                    )
                }

                // Needs five course fields. onResume repeats the same request.
                CourseCatalogEnum.COURSE_CATALOG_DAY_TASK -> { //每日任务
                    mViewModel.getDayTaskCatalog(
                        courseDetailInfo!!.productCurriculumId,
                        courseDetailInfo!!.productId,
                        courseDetailInfo!!.skuId,
                        courseDetailInfo!!.id,
                        courseDetailInfo!!.queryDate
                    )
                }

                // Does nothing when knowledgeVideo is absent. The result arrives in
                // onCurriculumExamAnalysisVideo, not in onCourseCatalogSuccess.
                CourseCatalogEnum.COURSE_CATALOG_KNOWLEDGE -> {
                    if (courseDetailInfo!!.knowledgeVideo != null) {
                        mViewModel.postExamAnalysisVideoList(
                            courseDetailInfo!!.knowledgeVideo!!.examId,
                            courseDetailInfo!!.knowledgeVideo!!.knowledgeIds
                        )
                    }
                }

                // The online PDF is keyed by productCurriculumId, unlike the offline PDF below,
                // which uses id.
                CourseCatalogEnum.COURSE_CATALOG_PDF_ONLINE -> { //在线pdf
                    courseId = "${courseDetailInfo!!.productCurriculumId}"
                    mViewModel.getPdfCatalog(
                        courseDetailInfo!!.productCurriculumId,
                        true
                    )
                }

                CourseCatalogEnum.COURSE_CATALOG_PDF_OFFLINE -> { //离线pdf
                    courseId = "${courseDetailInfo!!.id}"
                    mViewModel.getPdfCatalog(courseDetailInfo!!.id, false)
                }

                // resourceChildConfig is dereferenced with !!, so this type requires it to be
                // present.
                CourseCatalogEnum.COURSE_CATALOG_PREVIEW_PRACTISE -> { //预习 练习
                    val resourceChildConfig = courseDetailInfo!!.resourceChildConfig
                    mViewModel.getCourserCatalogChildren(
                        resourceChildConfig!!.id,
                        resourceChildConfig.nodeId,
                        resourceChildConfig.learningForm
                    )
                }

                else -> { //在线数据
                    // Covers COURSE_CATALOG_COURSE_ONLINE and every enum value not matched above.
                    // courseId is productCurriculumId here.
                    courseId = "${courseDetailInfo!!.productCurriculumId}"
                    mViewModel.getCourserCatalog(
                        courseId,
                        true
                    )
                    //获取该课程的播放进度——>只针对  在线课程
                    mViewModel.getCurriculumNodeLeanDetail(
                        courseDetailInfo!!.productCurriculumId,
                        courseDetailInfo!!.id
                    )
                }
            }
        } else {
            ArkToastUtils.showToast("课程信息为空~")
        }
    }

    /**
     * Intentionally empty; loading is started from initView through initDatas.
     */
    override fun initData() {
    }

    /**
     * Wires every view model result to its handler. Each handler may replace the adapter or call
     * the listener.
     */
    override fun initViewObservable() {
        observe(mViewModel.onCourseCatalogSuccessLiveData) { onCourseCatalogSuccess(it) }
        observe(mViewModel.onCurriculumAuditionVideoLiveData) { onCurriculumAuditionVideo(it) }
        observe(mViewModel.onDownLoadSuccessLiveData) { onDownLoadSuccess(it) }
        observe(mViewModel.onReplayRecordSuccessLiveData) { onReplayRecordSuccess(it) }
        observe(mViewModel.examAnalysisVideoList) { onCurriculumExamAnalysisVideo(it) }
        observe(mViewModel.playVideoStateSuccessLiveData) { onPlayVideoId(it) }
        observe(mViewModel.isCheckSuccessLiveData) { isCheck(it) }
        // The adapter is simply rebound so that rows pick up the new progress.
        observe(mViewModel.curriculumLearningProgress) {
            // 刷新列表以更新进度显示
            mCourseCatalogAdapter?.notifyDataSetChanged()
        }
    }

    /** 设置全选或不是全选 */
    fun isCheck(catalogCheckState: CourserCatalogViewModel.CatalogCheckState) {
        // Copies the view model's verdict and reports both flags to the listener, which can then,
        // for example, update a select-all button.
        isCheckAll = catalogCheckState.isCheckAll
        isCheck = catalogCheckState.isCheck
        if (mICourseCatalogListener != null) {
            mICourseCatalogListener!!.onCourseCatalogCheckAll(isCheckAll, isCheck)
        }
    }

    /**
     * 获取视频播放字段
     */
    fun onPlayVideoId(playVideoState: CourserCatalogViewModel.PlayVideoState) {
        // An empty chapter id sends a bare CourseResource carrying only state, with isPlay false.
        // Otherwise the chapter is resolved through getVideo without autoplay.
        val chapterId = playVideoState.chapterId
        val state = playVideoState.state
        if (TextUtils.isEmpty(chapterId)) {
            mICourseCatalogListener!!.onCourseResource(
                CourseResource(state = state), false
            )
        } else {
            getVideo(chapterId)
        }

    }

    /** 获取复习回放 */
    fun onReplayRecordSuccess(replayRecordSuccess: CourserCatalogViewModel.ReplayRecordSuccess) {
        // Every node with a matching chapterId is patched. When both ids are non-empty, ccId is
        // written last and so wins over baiJiaYunId.
        val replayRecord = replayRecordSuccess.replayRecord!!
        val chapterId = replayRecordSuccess.chapterId
        for (i in 0 until dataList.size) {
            val catalogList = dataList[i].data as ArkCatalogList
            if (chapterId == catalogList.mCourseResource?.chapterId) {
                if (!TextUtils.isEmpty(replayRecord.baiJiaYunId)) {
                    catalogList.mCourseResource!!.vid = replayRecord.baiJiaYunId
                }
                if (!TextUtils.isEmpty(replayRecord.ccId)) {
                    catalogList.mCourseResource!!.vid = replayRecord.ccId
                }
                catalogList.mCourseResource!!.recordId = replayRecord.id
            }
        }
        // Re-resolves the patched node without autoplay. positionToCourseResource may still
        // override vid from a finished download.
        getVideo(chapterId, false)
    }

    /**
     * 试听视频目录，加载后自动播放
     */
    fun onCurriculumAuditionVideo(arkCatalogRoot: ArkCatalogRoot) {
        // An empty list only shows a toast, so the skeleton stays visible and the success listener
        // is not called.
        if (arkCatalogRoot.courseNodes == null || arkCatalogRoot.courseNodes?.size == 0) {
            ArkToastUtils.showToast("播放列表为空")
            return
        }
        // Builds dataList and the adapter first, so the lookups below have data to search.
        onCourseCatalogSuccess(arkCatalogRoot)

        // 获取播放参数
        if (dataList.size > 0) {
            val catalogList = dataList[0].data as ArkCatalogList
            val chapterId = "${catalogList.mCourseResource?.chapterId}"
            // The argument chapterId wins unless it is empty or "0". Otherwise the first node's
            // chapter is used; a null chapterId interpolates to "null", which matches no node, so
            // getVideo then does nothing.
            if (!TextUtils.isEmpty(this@CourseCatalogFragment.chapterId) && this@CourseCatalogFragment.chapterId != "0") { //chapterId默认值
                getVideo(this@CourseCatalogFragment.chapterId, true)
                return
            }
            if (!TextUtils.isEmpty(chapterId)) {
                getVideo(chapterId, true)
            }
        }
    }
    /**
     * 题目解析视频目录
     */
    fun onCurriculumExamAnalysisVideo(list: List<KnowledgeRoot>) {
        // An empty list only shows a toast and leaves the current adapter in place.
        if (list.isEmpty()) {
            ArkToastUtils.showToast("播放列表为空")
            return
        }
        // The callback receives a group index and a video index. It clears isPlay on every video,
        // marks the picked one, and sends a CourseResource with videoType "1" and the group's
        // knowledgeIds, with autoplay.
        mExamAnalysisAdapter = ExamAnalysisVideoCatalogAdapter { firstPos, secondPos ->
            mExamAnalysisAdapter?.data?.forEach {
                it.knowledgeVideoRespVOList.forEach {
                    it.isPlay = false
                }
            }
            val knowledgeRoot =mExamAnalysisAdapter?.data?.get(firstPos)!!
            val info = knowledgeRoot.knowledgeVideoRespVOList[secondPos] as KnowledgeVideo
            info.isPlay = true
            val resourceInfo:CourseResource = CourseResource()
            resourceInfo.vid = info.vid
            resourceInfo.videoType = "1"
            resourceInfo.resourceName = info.resourceName
            resourceInfo.resourceId = info.resourceId
            resourceInfo.knowledgeIds = mExamAnalysisAdapter?.data?.get(firstPos)!!.knowledgeIds
            mICourseCatalogListener!!.onCourseResource(resourceInfo, true)
            mExamAnalysisAdapter?.notifyDataSetChanged()
        }
        // The tree adapter and dataList are left untouched; only the RecyclerView switches
        // adapters.
        mExamAnalysisAdapter?.setNewData(list)
        mBinding.rcvCourseCatalog.adapter = mExamAnalysisAdapter
        
        // 自动播放第一个视频
        playExamAnalysisVideoVideo(0)
    }

    /**
     * 播放题析析视频
     */
    fun playExamAnalysisVideoVideo(index: Int) {
        // Flattens the videos in group order and copies each group's knowledgeIds onto its videos.
        // index counts across groups: with groups of 2 and 3 videos, index 3 is the second video
        // of the second group. index must be below the total count; navigateKnowledgeVideo checks
        // this.
        val resourceList = ArrayList<KnowledgeVideo>()
        mExamAnalysisAdapter?.data?.forEach { root ->
            root.knowledgeVideoRespVOList.forEach {
                it.isPlay = false
                it.knowledgeIds = root.knowledgeIds
                resourceList.add(it)
            }
        }
        // When no group has any video, nothing is played but the list is still redrawn.
        if (resourceList.size > 0) {
            val info = resourceList[index]
            info.isPlay = true
            val resourceInfo = CourseResource()
            resourceInfo.vid = info.vid
            resourceInfo.videoType = "1"
            resourceInfo.resourceName = info.resourceName
            resourceInfo.resourceId = info.resourceId
            resourceInfo.knowledgeIds = info.knowledgeIds
            mICourseCatalogListener!!.onCourseResource(resourceInfo, true)
        }

        mExamAnalysisAdapter?.notifyDataSetChanged()
    }
    
    /**
     * 获取所有视频的扁平列表
     */
    private fun getAllKnowledgeVideos(): List<KnowledgeVideo> {
        // Uses the same flattening order as playExamAnalysisVideoVideo, so an index in this list
        // selects the same video there.
        return mExamAnalysisAdapter?.data?.flatMap { it.knowledgeVideoRespVOList } ?: emptyList()
    }
    
    /**
     * 获取当前播放的视频索引
     */
    private fun getCurrentPlayingIndex(videos: List<KnowledgeVideo>): Int {
        // Returns -1 when no video is marked as playing.
        return videos.indexOfFirst { it.isPlay }
    }

    override fun onResume() {
        super.onResume()
        // Local progress is re-read first because a player page may have written new progress
        // while this fragment was paused.
        refreshProgress()
        // The online type re-requests only the node progress. The day-task type re-requests the
        // whole catalog. Other types rely on refreshProgress alone.
        if (courseDetailInfo?.courseCatalogEnum == CourseCatalogEnum.COURSE_CATALOG_COURSE_ONLINE) {
            //刷新学习进度
            mViewModel.getCurriculumNodeLeanDetail(
                courseDetailInfo!!.productCurriculumId,
                courseDetailInfo!!.id
            )
        } else if (courseDetailInfo?.courseCatalogEnum == CourseCatalogEnum.COURSE_CATALOG_DAY_TASK) {
            mViewModel.getDayTaskCatalog(
                courseDetailInfo!!.productCurriculumId,
                courseDetailInfo!!.productId,
                courseDetailInfo!!.skuId,
                courseDetailInfo!!.id,
                courseDetailInfo!!.queryDate
            )
        }
    }

    /**
     * For each content node, reads the stored progress, defaulting to 0.0, and pushes it to
     * CourseCatalogController.updateLearnProgressMap together with the node's preview and training
     * id lists.
     */
    fun refreshProgress() {
        if (dataList.size > 0) {
            for (data in dataList) {
                val items = data.data as ArkCatalogList
                when (items.type) {
                    CatalogContentTypeEnum.CONTENT.code -> {
                        // Both maps are rebuilt per node, so each call carries at most one entry.
                        // For example, chapterId "12" with previewNodeIdList [3, 4] gives {12=[3,
                        // 4]}.
                        val previewNodeIdMap: MutableMap<Int, List<Int>> = mutableMapOf()
                        val testCodeCompareMap: MutableMap<Int, List<Int>> = mutableMapOf()
                        if (items.mCourseResource != null) {
                            //预习id
                            if (items.mCourseResource!!.previewNodeIdList != null && items.mCourseResource!!.previewNodeIdList!!.size > 0) {
                                previewNodeIdMap[items.mCourseResource!!.chapterId!!.toInt()] = items.mCourseResource!!.previewNodeIdList!!
                            }
                        }
                        //习题id
                        if (items.mCourseResource != null && items.mCourseResource!!.trainingNodeIdList != null && items.mCourseResource!!.trainingNodeIdList!!.size > 0) {
                            testCodeCompareMap[items.mCourseResource!!.chapterId!!.toInt()] = items.mCourseResource!!.trainingNodeIdList!!
                        }

                        // chapterId must parse as an Int, or toInt throws.
                        val recordProgress =
                            StudyProgressDbHelper.getLocalLearnProgressToChapterId(
                                courseDetailInfo!!.id,
                                items.mCourseResource!!.chapterId!!.toInt()
                            )
                        val currentLearnProgress = recordProgress?.learnProgress?.toDouble() ?: 0.0
                        CourseCatalogController.updateLearnProgressMap(
                            courseDetailInfo!!.id,
                            items.mCourseResource!!.chapterId!!.toInt(),
                            currentLearnProgress,
                            previewNodeIdMap,
                            testCodeCompareMap
                        )

                    }
                }
            }
            mCourseCatalogAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * 课程目录
     */
    fun onCourseCatalogSuccess(arkCatalogRoot: ArkCatalogRoot) {
        // The skeleton is hidden and the success listener notified whether or not the catalog is
        // empty.
        mCourseCatalogSkeletonScreen?.hide()  //隐藏骨架屏
        if (mICourseCatalogSuccessListener != null) {
            mICourseCatalogSuccessListener!!.onCourseCatalogSuccess(arkCatalogRoot)
        }
        if (arkCatalogRoot.courseNodes != null && arkCatalogRoot.courseNodes!!.isNotEmpty()) {
            val isNet = arkCatalogRoot.isNet
            mBinding.emptyLayoutCatalog.visibility = View.GONE
            // isNet comes from the response root. Together with isPlayPage it is passed on to the
            // controller that builds the flat node list.
            dataList = CourseCatalogController.getCourseCatalogList(
                "${courseDetailInfo!!.id}",
                arkCatalogRoot.courseNodes!!,
                isNet,
                isPlayPage
            )
            // A fresh adapter is built over the new dataList; the previous adapter and its check
            // state are discarded.
            mCourseCatalogAdapter = CourseCatalogAdapter(
                mBinding.rcvCourseCatalog,
                requireActivity(),
                dataList,
                0,
                R.drawable.new_course_close,
                R.drawable.new_course_open,
                "${courseDetailInfo!!.id}",
                isPlayPage,
                courseDetailInfo!!.courseCatalogEnum
            )
            mBinding.rcvCourseCatalog.adapter = mCourseCatalogAdapter
            mBinding.rcvCourseCatalog.addOnScrollListener(object : RecyclerView.OnScrollListener() {})
            // Any checkbox change makes the view model recompute the select-all state, which
            // returns through isCheck.
            mCourseCatalogAdapter!!.setCheckedChangeListener(object : OnTreeNodeCheckedChangeListener {
                override fun onCheckChange(node: Node<*>, position: Int, isChecked: Boolean) {
                    //子类变化 判断父类是否选择
                    mViewModel.isCheckOrIsCheckAll(
                        mCourseCatalogAdapter!!.allNodes,
                        "${courseDetailInfo!!.id}"
                    )
                }
            })
            mCourseCatalogAdapter!!.setOnTreeNodeClickListener(object : OnTreeNodeClickListener {
                override fun onClick(node: Node<*>, position: Int) {
                    onCatalogOnClick(node, position)
                }
            })


            //点击那个小节 就展开父节点
            if (expandChapterId != 0) {
                getChapterToChapterId("$expandChapterId")
            }
            if (!TextUtils.isEmpty(chapterId)) {
                getVideo(chapterId, true)
            }

            // Runs after the new adapter is installed, so its notifyDataSetChanged reaches the
            // adapter on screen.
            refreshProgress()
        } else {
            // An empty catalog still gets an adapter over the cleared list. Later lookups then
            // find nothing, and allNodes is empty.
            mBinding.emptyLayoutCatalog.visibility = View.VISIBLE //显示为空视图
            dataList.clear()
            mCourseCatalogAdapter = CourseCatalogAdapter(
                mBinding.rcvCourseCatalog,
                requireActivity(),
                dataList,
                0,
                R.drawable.new_course_close,
                R.drawable.new_course_open,
                "${courseDetailInfo!!.id}",
                isPlayPage,
                courseDetailInfo!!.courseCatalogEnum
            )
            mBinding.rcvCourseCatalog.adapter = mCourseCatalogAdapter
        }
        // Attached to whichever adapter was just created. Tapping homework or preview only shows a
        // toast.
        mCourseCatalogAdapter?.setHomeWorkTestListener(CourseCatalogAdapter.IHomeWorkAndPreviewBeforeClassOnClick { _, _ ->
            ArkToastUtils.showToast("当前暂无习题解析~")
        })

        // Row clicks and tree-node clicks both go through onCatalogOnClick.
        mCourseCatalogAdapter?.setItemOnClickListener(
            object :
                CourseCatalogAdapter.ICourseCatalogAdapterItemOnClick {
                override fun onItemOnClick(node: Node<*>, position: Int) {
                    onCatalogOnClick(node, position)
                }
            })
    }

    /**
     * In edit mode only content nodes respond, by toggling their checkbox through the adapter.
     * Outside edit mode, resourceType RECORD, HANDOUT or EXAM picks a dedicated branch. Otherwise
     * getCourseResourceType RECORD means a live replay, and anything else is handled by
     * clientReplayStatus.
     */
    fun onCatalogOnClick(node: Node<*>, position: Int) {
        val items = node.data as ArkCatalogList
        if (isEdit) {
            if (items.type == CatalogContentTypeEnum.CONTENT.code) {
                val courseResource = items.mCourseResource!!
                mCourseCatalogAdapter!!.setCheck(
                    courseResource,
                    node,
                    !node.isChecked,
                    position
                )
            }
        } else {
            if (items.type == CatalogContentTypeEnum.CONTENT.code) {
                val courseResource = items.mCourseResource!!
                if (courseResource.resourceType == ResourceTypeEnum.RECORD.code
                    || courseResource.resourceType == ResourceTypeEnum.HANDOUT.code
                    || courseResource.resourceType == ResourceTypeEnum.EXAM.code
                ) {
                    when (courseResource.resourceType) {
                        ResourceTypeEnum.EXAM.code -> { //这个只针对习题解析
                            // Course fields are interpolated into strings, so a null field becomes
                            // the text "null".
                            CourseCatalogController.examJump(requireContext(), StudyModuleTypeEnum.GUIDE_PAGE, "${courseDetailInfo?.productId}","${courseDetailInfo?.skuId}","${courseDetailInfo?.productName}","${courseDetailInfo?.id}", courseResource)
                        }

                        ResourceTypeEnum.HANDOUT.code -> {
                           // Storage permission is requested before the lambda runs. A locally
                           // stored PDF is opened with an empty chapter id and no course info.
                           // Without a local file, the online lectureUrl is opened with the
                           // chapter id and the course, but only when the network is connected.
                           val ss = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")
                            PermissionHelper.openPermission(mContext as Activity, "存储", "加载资料", *ss) {
                                val pdfLocalPath = ArkVideoDownloadHelper.getPdfFilePath("${courseDetailInfo!!.id}", "${courseResource.chapterId}")
                                if (!TextUtils.isEmpty(pdfLocalPath)) {
                                    VideoArouterTurn.goToArkPdfActivity(
                                        requireContext(),
                                        "${courseResource.resourceName}",
                                        pdfLocalPath!!,
                                        "",
                                        true,
                                        null,
                                        false
                                    )
                                } else {
                                    if (NetworkUtils.isConnected()) {
                                        VideoArouterTurn.goToArkPdfActivity(
                                            requireContext(),
                                            "${courseResource.resourceName}",
                                            courseResource.lectureUrl!!,
                                            "${courseResource.chapterId}",
                                            false,
                                            courseDetailInfo,
                                            false,
                                        )
                                    } else {
                                        ArkToastUtils.showToast(resources.getString(R.string.net_fail_message))
                                    }
                                }
                            }

                        }

                        ResourceTypeEnum.RECORD.code -> {
                            // A downloaded node plays offline. Otherwise a network connection is
                            // required.
                            if (node.isLocal() || NetworkUtils.isConnected()) {
                                //播放
                                getVideo("${courseResource.chapterId}", true)
                            } else {
                                ArkToastUtils.showToast(resources.getString(R.string.net_fail_message))
                            }
                        }
                    }
                } else if (courseResource.getCourseResourceType() == ResourceTypeEnum.RECORD.code) { //这个判断直播 回放
                    if (node.isLocal() || NetworkUtils.isConnected()) {
                        // A resource without a replay does nothing on click.
                        if (courseResource.getIsProvideReplay()) {
                            //走直播的复习回放
                            if (CourseCatalogController.isNet && !node.isLocal()) {
                                val resourceId = courseResource.resourceId
                                val chapterId = "${courseResource.chapterId}"
                                mViewModel.getUserReplay(resourceId!!, chapterId)
                            } else {
                                //播放
                                getVideo("${courseResource.chapterId}", true)
                            }
                        }
                    } else {
                        ArkToastUtils.showToast(resources.getString(R.string.net_fail_message))
                    }
                } else { //视频以及直播
                    // NOT_STARTED and any unlisted status do nothing. Only LIVING opens the live
                    // room.
                    when (courseResource.clientReplayStatus) {
                        ReplayStatusEnum.NOT_STARTED.code -> {
                        }

                        ReplayStatusEnum.LIVING.code -> {
                            //只针对直播
                            val liveRoomParameters = LiveRoomParameters()
                            liveRoomParameters.liveName = courseResource.resourceName!!
                            liveRoomParameters.openCourseRecordId = courseDetailInfo!!.id
                            // A null chapterId is sent as 0.
                            liveRoomParameters.chapterId = courseResource.chapterId?.toInt() ?: 0
                            VideoServiceARouterTurn.getVideoService().goLiveVideo(requireActivity(),liveRoomParameters)
                        }
                    }
                }
            } else {
                // Chapter (non-content) clicks only assign id "0" to an expanded node whose id is
                // empty. The expand toggle itself is handled by the adapter.
                if (node.isExpand && TextUtils.isEmpty(node.getId())) {
                    node.setId("0")
                }
            }
        }
    }


    /**
     * Entering edit mode shows checkboxes and keeps the existing checks. Leaving it clears every
     * check and isCheckAll.
     */
    fun isOnClickDownLoad(isEdit: Boolean) {
        this.isEdit = isEdit
        val allNodes = mCourseCatalogAdapter?.allNodes
        allNodes?.forEach {
            it.isSelect = isEdit //显示checkBox
            if (!isEdit) {
                it.isChecked = isEdit
                it.setCheckedAll(isEdit)
            }
        }
        if (!isEdit) {
            isCheckAll = false
        }
        mCourseCatalogAdapter?.notifyDataSetChanged()
        // After leaving edit mode isCheckAll is always false, so the listener always receives
        // (false, false). On entering, it receives that only when not everything is already
        // checked.
        if (!isCheckAll) {
            mICourseCatalogListener?.onCourseCatalogCheckAll(false, false)
        }
    }

    /**
     * 获取视频播放参数
     */
    fun getVideo(chapterId: String, isPlay: Boolean = false) {
        // The last node with a matching chapterId wins. When nothing matches, the listener is not
        // called.
        var nowPosition = -1
        for (i in 0 until dataList.size) {
            val catalogList = dataList[i].data as ArkCatalogList
            if (catalogList.mCourseResource?.chapterId == chapterId) {
                nowPosition = i
            }
        }
        if (nowPosition != -1) {
            positionToCourseResource(nowPosition, isPlay)
        }
    }

    /**
     * 展开指定章节所在的父节点
     */
    fun getChapterToChapterId(chapterId: String) {
        // positon is scratch output from isExpandParent, so it is reset before the search. The
        // match is on node.id, not on the resource chapterId used by getVideo.
        positon = -1
        var nowPosition = -1
        for (i in 0 until dataList.size) {
            if (dataList[i].id == chapterId) {
                nowPosition = i
            }
        }

        if (nowPosition != -1) {
            isExpandParent(dataList[nowPosition],true)
        }
        if (positon != -1) {
            // Toggles only the root that isExpandParent found collapsed.
            mCourseCatalogAdapter?.expandOrCollapse(positon)
        }
        mCourseCatalogAdapter?.notifyDataSetChanged()

    }

    /**
     * Returns without calling the listener when there is no listener or the node has no resource,
     * as chapter nodes do. It mutates the CourseResource held in dataList, so later reads see
     * these fields.
     */
    fun positionToCourseResource(nowPosition: Int, isPlay: Boolean) {
        val data = dataList[nowPosition].data
        val catalogList = data as ArkCatalogList
        val courseResource: CourseResource? = catalogList.mCourseResource
        if (mICourseCatalogListener == null || courseResource == null) {
            return
        }
        // The videoType is chosen from source and replay: BAI_JIA_YUN with a replay gives "5" and
        // without one "4"; any other source gives "2" with a replay and "1" without.
        if (courseResource.resourceSource != ResourceSourceEnum.BAI_JIA_YUN.code) {
            if (courseResource.getIsProvideReplay()) {//直播复习回放
                courseResource.videoType = "2"
            } else {
                courseResource.videoType = "1"
            }
        }
        else {
            if (courseResource.getIsProvideReplay()) {
                //针对白家云视频
                courseResource.videoType = "5"
            } else {
                courseResource.videoType = "4"
            }
        }
        val localDownVideoInfo = ArkVideoDownloadDao.getArkVideoInfoToResourceId(
            "" + UserInfoHolder.getUserInfo().id,
            "${courseDetailInfo!!.id}",
            courseResource.chapterId
        )
        // Only a download record whose status equals "400" replaces the type, path and vid.
        if (localDownVideoInfo != null && localDownVideoInfo.getStatus() == "400") {
            courseResource.videoType = localDownVideoInfo.videType
            courseResource.localPath = localDownVideoInfo.getPath()
            courseResource.vid = localDownVideoInfo.getVid()

            // recordId is taken from expandParam1 only for videType "2" or "5", and that value
            // must parse as an Int.
            if (!TextUtils.isEmpty(localDownVideoInfo.getExpandParam1()) && localDownVideoInfo.videType == "2") {
                courseResource.recordId = localDownVideoInfo.getExpandParam1().toInt()
            } else if (!TextUtils.isEmpty(localDownVideoInfo.getExpandParam1()) && localDownVideoInfo.videType == "5") {
                courseResource.recordId = localDownVideoInfo.getExpandParam1().toInt()
            }
        }
        //本地进度处理
        val recordProgress = StudyProgressDbHelper.getLocalLearnProgressToChapterId(
            courseDetailInfo!!.id,
            courseResource.chapterId!!.toInt()
        )
        // A non-zero lastTimeOffset on the course overrides the stored position. For example, a
        // stored position of 120 with lastTimeOffset 300 starts playback at 300.
        if (recordProgress != null) {
            courseResource.lastLearnDuration = recordProgress.position
        }
        if (courseDetailInfo != null && courseDetailInfo!!.lastTimeOffset != 0) {
            courseResource.lastLearnDuration = courseDetailInfo!!.lastTimeOffset
        }
        mICourseCatalogListener!!.onCourseResource(courseResource, isPlay)
    }

    /**
     * 获取下载参数
     */
    fun getMainKey(chapterId: String, courseId: String): String {
        // Compares "" + chapterId, so a node with a null chapterId becomes "null" and only matches
        // that exact text.
        var nowPosition = -1
        for (i in 0 until dataList.size) {
            val catalogList = dataList[i].data as ArkCatalogList
            if ("" + catalogList.mCourseResource?.chapterId == chapterId) {
                nowPosition = i
            }
        }
        var mainKey = ""
        if (nowPosition != -1) {
            val data = dataList[nowPosition].data
            val catalogList = data as ArkCatalogList
            val course = catalogList.mCourseResource
            if (course != null) {
                // The key is built from the given courseId, the node's pid, the chapter id and the
                // resource id. It stays "" when no node matches or the node has no resource.
                mainKey = ArkVideoDownloadHelper.getDownloadVideoId(
                    courseId,
                    dataList[nowPosition].pid,
                    "" + course.chapterId,
                    "" + course.resourceId
                )
            }
        }
        return mainKey
    }

    /** 滚到播放的位置 */
    fun scrollToPosition(chapterId: String) {
        // Scrolls to the position the adapter reports for the matched node's id, not to the
        // matched index in dataList.
        var position: Int? = -1
        var node: Node<ArkCatalogList>? = null
        for (i in 0 until dataList.size) {
            val catalogList = dataList[i].data as ArkCatalogList
            if ("${catalogList.mCourseResource?.chapterId}" == chapterId) {
                node = dataList[i]
            }
        }
        if (node != null) {
            // The adapter is required with !! whenever a node matches.
            position = mCourseCatalogAdapter?.getParentPosition(node.id)!!
            val manager = mBinding.rcvCourseCatalog.layoutManager
            manager?.scrollToPosition(position)
        }
    }

    /**
     * An index into dataList, set by playVideo. It is -1 until the first play, so nextVideo then
     * asks for index 0.
     */
    var nowPlayPosition: Int = -1

    /** 播放视频 */
    fun playVideo(chapterId: String) {
        // Exactly the nodes whose chapterId matches get isPlay true; all others are cleared, so
        // only one row shows as playing.
        positon = -1
        for (i in 0 until dataList.size) {
            val catalogList = dataList[i].data as ArkCatalogList
            if ("${catalogList.mCourseResource?.chapterId}" == chapterId) {
                dataList[i].isPlay = true
                //检索父节点
                isExpandParent(dataList[i],true)
                nowPlayPosition = i
            } else {
                dataList[i].isPlay = false
            }
        }
        if (positon != -1) {
            mCourseCatalogAdapter?.expandOrCollapse(positon)
        }
        mCourseCatalogAdapter?.notifyDataSetChanged()
    }

    /**
     * Written only by isExpandParent, and only when a collapsed root must be opened. Callers reset
     * it to -1 before the walk.
     */
    var positon: Int = -1
    /**
     * Walks up from node, setting isExpand on every node that has a parent. At the root it only
     * records the root's adapter position, and only when expanding a root that is collapsed; the
     * caller then toggles that root with expandOrCollapse. Example: for a lesson under a chapter
     * under a collapsed root, the lesson and chapter get isExpand true and positon becomes the
     * root's position.
     */
    fun isExpandParent(node: Node<*>,isExpand:Boolean) {
        if (node.parent != null) {
            node.isExpand = isExpand
            isExpandParent(node.parent!!,isExpand)
        } else {
            if (isExpand && !node.isExpand) {
                positon = mCourseCatalogAdapter?.getParentPosition(node.id!!)!!
            }
        }
    }

    /**
     * 统一处理上下视频导航
     */
    private fun navigateKnowledgeVideo(offset: Int) {
        // offset is +1 or -1 from nextVideo and previousVideo. Indices outside the flattened list
        // only show a toast.
        val videos = getAllKnowledgeVideos()
        val currentIndex = getCurrentPlayingIndex(videos)
        if (currentIndex == -1) {
            ArkToastUtils.showToast("未找到正在播放的视频")
            return
        }
        val newIndex = currentIndex + offset
        if (newIndex in videos.indices) {
            playExamAnalysisVideoVideo(newIndex)
        } else {
            ArkToastUtils.showToast("没有更多课程啦")
        }
    }
    /** 下一个 */
    fun nextVideo() {
        // The knowledge type navigates the in-memory video list. Other types let the view model
        // pick from dataList.
        if (courseDetailInfo?.courseCatalogEnum  == CourseCatalogEnum.COURSE_CATALOG_KNOWLEDGE) {
            navigateKnowledgeVideo(1)
        }else{
            mViewModel.nextVideo(dataList, nowPlayPosition + 1)
        }
    }

    /** 上一个 */
    fun previousVideo() {
        if (courseDetailInfo?.courseCatalogEnum  == CourseCatalogEnum.COURSE_CATALOG_KNOWLEDGE) {
            navigateKnowledgeVideo(-1)
        }else{
            mViewModel.previousVideo(dataList, nowPlayPosition - 1)
        }
    }

    /**
     * 用以刷新本地视频化文件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshPageUI(messageEvent: ArkDownloadRefresh) {
        // Runs on the main thread via EventBus. Only events for this course and carrying a
        // download are handled.
        if (messageEvent.downloadInfo != null) {
            val courseId = messageEvent.courseId
            if (courseId == "${courseDetailInfo!!.id}") {
                var position = -1
                // Marks the matching node in allNodes as local, so later clicks can play it
                // offline.
                for (i in 0 until mCourseCatalogAdapter!!.allNodes.size) {
                    val node = mCourseCatalogAdapter!!.allNodes[i]
                    if (messageEvent.downloadInfo!!.chapterId
                            .equals(node.id)
                    ) {
                        node.isLocal = true
                        break
                    }
                }

                // position is the index in visibleNodes, and that index is what notifyItemChanged
                // receives. A node inside a collapsed chapter is marked but not redrawn.
                for (i in 0 until mCourseCatalogAdapter!!.visibleNodes.size) {
                    val node = mCourseCatalogAdapter!!.visibleNodes[i]
                    if (messageEvent.downloadInfo!!.chapterId
                            .equals(node.id)
                    ) {
                        node.isLocal = true
                        position = i
                        break
                    }
                }
                if (position != -1) {
                    mCourseCatalogAdapter!!.notifyItemChanged(position)
                }
            }
        }
    }

    /** 删除 */
    fun deleteSelect() {
        // Checked nodes are copied into new Node objects carrying only pid and data, and then
        // passed to the DAO with courseId.
        val chapterIdList = arrayListOf<Node<ArkCatalogList>>()
        mCourseCatalogAdapter?.allNodes?.forEach {
            if (it.isChecked) {
                val arkCatalogList = it.data as ArkCatalogList
                val node = Node<ArkCatalogList>()
                node.pid = it.pid
                node.data = arkCatalogList
                chapterIdList.add(node)
            }
        }

        // The toast depends only on whether any node was checked, and is shown before the deletion
        // runs.
        if (chapterIdList.size == 0) {
            showToast("删除失败，请重试~")
        } else {
            showToast("删除成功~")
        }
        ArkVideoDownloadDao.deleteSeleteAll(chapterIdList, courseId)
        dataList.clear()

        // Only the offline course and offline PDF types reload their catalog after deletion; other
        // types are not reloaded.
        when (courseDetailInfo!!.courseCatalogEnum) {

            CourseCatalogEnum.COURSE_CATALOG_COURSE_OFFLINE -> {
                courseId = "${courseDetailInfo!!.id}"
                mViewModel.getCourserCatalog(
                    courseId,
                    false
                )
            }

            CourseCatalogEnum.COURSE_CATALOG_PDF_OFFLINE -> {
                courseId = "${courseDetailInfo!!.id}"
                mViewModel.getPdfCatalog(courseDetailInfo!!.id, false)
            }

            else -> {
            }
        }
    }

    /**
     * The base class uses this class to create mViewModel.
     */
    override fun onBindViewModel(): Class<CourserCatalogViewModel> {
        return CourserCatalogViewModel::class.java
    }

    /**
     * Must be set before a catalog load for that load to be reported.
     */
    fun setCatalogSuccessListener(mICourseCatalogSuccessListener: ICourseCatalogSuccessListener) {
        this.mICourseCatalogSuccessListener = mICourseCatalogSuccessListener
    }

    /**
     * Should be set before any result arrives, because several handlers dereference this listener
     * with !!.
     */
    fun setICourseCatalogListener(mICourseCatalogListener: ICourseCatalogListener) {
        this.mICourseCatalogListener = mICourseCatalogListener
    }

}
