/*
 * Shows one course's catalog as an expandable tree in a RecyclerView and turns taps, checks and
 * server callbacks into play, download, delete or live-room actions. initData reads the fragment
 * arguments and asks the model for the catalog. The model answers through onCourseCatalogSuccess
 * or onCurriculumAuditionVideo, which rebuild dataList and the adapter and may expand or play a
 * chapter. Playback always runs getVideo, then positionToCourseResource, then an optional progress
 * request, and ends at ICourseCatalogListener.onCourseResource. The shared field positon is filled
 * by isExpandParent and read by its callers, and mShouldScroll/mToPosition carry a two-step scroll
 * across the scroll listener.
 */
package com.obdevik.ccvideo.view.catalog.ui

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.blankj.utilcode.util.NetworkUtils
import com.obdevik.ccvideo.R
import com.obdevik.ccvideo.download.video.ArkVideoDownloadDao
import com.obdevik.ccvideo.download.video.ArkVideoDownloadHelper
import com.obdevik.ccvideo.view.catalog.CourseCatalogController
import com.obdevik.ccvideo.view.catalog.adapter.CourseCatalogAdapter
import com.obdevik.ccvideo.view.catalog.impl.CourserCatalogModel
import com.obdevik.ccvideo.view.catalog.interf.ICourseCatalogListener
import com.obdevik.ccvideo.view.catalog.interf.ICourseCatalogView
import com.obdevik.ccvideo.view.catalog.interf.ICourserCatalogModel
import com.obdevik.common.base.view.BaseMvpFragment
import com.obdevik.common.bean.arkcatalog.ArkCatalogList
import com.obdevik.common.bean.arkcatalog.ArkCatalogRoot
import com.obdevik.common.bean.arkcatalog.CatalogConstat
import com.obdevik.common.bean.arkcatalog.CourseResource
import com.obdevik.common.bean.arkcatalog.CourseResourceType
import com.obdevik.common.bean.arkcatalog.CurriculumNodeLeanDetail
import com.obdevik.common.bean.arkcatalog.ReplayRecord
import com.obdevik.common.bean.arkcatalog.UserProductChapter
import com.obdevik.common.bean.other.Node
import com.obdevik.common.bean.study.CourseDetailInfo
import com.obdevik.common.bean.study.LiveRoomParameters
import com.obdevik.common.config.NetworkCommonApi
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.listener.OnTreeNodeCheckedChangeListener
import com.obdevik.common.listener.OnTreeNodeClickListener
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.LiveVideoLoginHelper
import com.obdevik.common.utils.RxUtils
import com.obdevik.network.ArkNetWorkManager
import com.obdevik.network.observer.BaseArkObserver
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.fm_course_cataloge.*
import kotlinx.android.synthetic.main.fm_course_cataloge.view.*

/**
 * 在线课程详情-我的课程
 *
 */
class CourseCatalogFragment : BaseMvpFragment<ICourseCatalogView, ICourserCatalogModel<ICourseCatalogView>>(), ICourseCatalogView {
    // Flat list of every tree node in display order, replaced on each catalog load. getVideo,
    // playVideo, nowPlayPosition and next/previous all treat its indexes as positions.
    private var dataList: MutableList<Node<ArkCatalogList>> = mutableListOf()
    // Stays null until the first catalog callback creates it. Members that dereference it with !!
    // need the catalog to be loaded first.
    private var mCourseCatalogAdapter: CourseCatalogAdapter? = null
    //课程实体
    var courseDetailInfo: CourseDetailInfo? = null
    //是否是编辑状态
    var isEdit = false
    //是否全选
    var isCheckAll = false
    //是否选中其中一个
    var isCheck = false
    //是否是播放进来的
    var isPlayPage = false
    //网络还是本地
    var isLocal = false
    // Chapter to play once the catalog arrives, read from the arguments. deleteSelect clears it so
    // that the reload after a delete does not start playback.
    var chapterId = ""
    // Receives selection state, download results and the resource to play. Several paths
    // dereference it with !!, so the host must set it before the catalog can trigger playback.
    private var mICourseCatalogListener: ICourseCatalogListener? = null
    // Index in dataList of the node last marked by playVideo, or -1 before any match. nextVideo
    // and previousVideo pass the index one above or below it to the model.
    var nowPlayPosition = -1

    // Set when the scroll target lies below the visible rows. The scroll listener then makes the
    // second scroll step once scrolling goes idle.
    private var mShouldScroll: Boolean = false
    private var mToPosition: Int = 0
    // Key for catalog requests: the course id for local catalogs, productCurriculumId for network
    // ones. deleteSelect reuses it when reloading.
    var courseId = ""
    //正在播放或最新学习的章节id
    var expandChapterId = 0
    //currentResource
    var mNowCourseResource: CourseResource? = null
    // Holds the progress subscription made in positionToCourseResource. Clearing it in
    // onDestroyView stops its callbacks from reaching a destroyed view.
    private val mCompositeDisposable = CompositeDisposable()
    /**
     * 是否是正在播放进来的
     */
    var isNowPlay = false

    // The model keeps this view and reports results through the on* overrides below.
    override fun createModel(): ICourserCatalogModel<ICourseCatalogView> {
        return CourserCatalogModel(this)
    }

    override fun getContentViewResId(): Int {
        return R.layout.fm_course_cataloge
    }

    // The scroll listener finishes the second half of smoothMoveToPosition. When the first
    // smoothScrollToPosition comes to rest, the target is on screen, and calling the method again
    // aligns it with smoothScrollBy.
    override fun initView(view: View) {
        view.rcvCourseCataloge.layoutManager = LinearLayoutManager(activity)
        view.rcvCourseCataloge.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (mShouldScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mShouldScroll = false
                    smoothMoveToPosition(recyclerView, mToPosition)
                }
            }
        })
    }

    override fun onDestroyView() {
        // clear() disposes the pending requests but leaves the container usable if the view is
        // created again.
        mCompositeDisposable.clear()
        super.onDestroyView()
    }

    fun setICourseCatalogListener(mICourseCatalogListener: ICourseCatalogListener) {
        this.mICourseCatalogListener = mICourseCatalogListener
    }

    // Toggles select-all based on the current isCheckAll. When it was false, chapter nodes become
    // checked, and resource nodes take the adapter's isDownLoad result. When it was true, every
    // node is unchecked. isSelect = true shows the checkboxes. The model then recomputes the state
    // and reports it back through isCheck. Example: with isCheckAll false, a leaf whose isDownLoad
    // is false stays unchecked.
    fun setCheckAll() {
        mCourseCatalogAdapter?.getAllNodes()?.apply {
            for (node in this) {
                node.isSelect = true
                val arkCatalogList = node.data as ArkCatalogList
                if (arkCatalogList.mCourseResource == null) {
                    node.isChecked = !isCheckAll
                } else {
                    if (isCheckAll) {
                        node.isChecked = false
                    } else {
                        node.isChecked = mCourseCatalogAdapter?.isDownLoad(arkCatalogList.mCourseResource!!, node)!!
                    }
                }
            }
        }
        mCourseCatalogAdapter?.notifyDataSetChanged()
        getMModel().isCheckOrIsCheckAll(mCourseCatalogAdapter!!.getAllNodes())
    }

    // Needs the catalog and courseDetailInfo to be loaded. With no network it only shows a toast.
    // Otherwise it gives the model every node plus the chosen definition, and the model reports
    // back through onDownLoadSuccess.
    fun downLoadVideo(defination: Int) {
        if (!NetworkUtils.isConnected()) {
            ArkToastUtils.showShort(resources.getString(R.string.net_fail_message))
            return
        }
        getMModel().parseDownData(mCourseCatalogAdapter!!.getAllNodes(), courseDetailInfo!!, defination)
    }

    // Same network guard and preconditions as downLoadVideo, but the nodes go to the model's
    // parseDownPlayVideoData.
    fun downLoadPlayVideo(defination: Int) {
        if (!NetworkUtils.isConnected()) {
            ArkToastUtils.showShort(resources.getString(R.string.net_fail_message))
            return
        }
        getMModel().parseDownPlayVideoData(mCourseCatalogAdapter!!.getAllNodes(), courseDetailInfo!!, defination)
    }

    // A false result is dropped without a message.
    override fun onDownLoadSuccess(isSuccess: Boolean) {
        if (isSuccess) {
            showToast("已添加到下载队列")
            mICourseCatalogListener?.onDownLoadSuccess()
        }
    }

    // Matches each visible node (getNodes) to a progress entry by comparing ids as strings; the
    // inner break makes the first match win. Example: node id "12" matches an entry whose id is
    // 12. A matched node gets its learnProgress, the resource's lastLearnDuration and the
    // controller's position-map entry updated. Nodes with no match keep their earlier values.
    override fun onCurriculumNodeLeanDetailSuccess(videoInfoList: MutableList<CurriculumNodeLeanDetail>) {
        val nodesList = mCourseCatalogAdapter!!.getNodes()
        Log.i("zxzx", "nodesList===${nodesList.size}")
        for (node in nodesList) {
            for (i in videoInfoList.indices) {
                if (node.id == videoInfoList[i].id.toString()) {
                    node.learnProgress = videoInfoList[i].learnProgress
                    val arkCatalogList = node.data as ArkCatalogList
                    if (arkCatalogList.mCourseResource != null) {
                        arkCatalogList.mCourseResource!!.lastLearnDuration = videoInfoList[i].lastLearnDuration
                    }
                    CourseCatalogController.setPositionMap(node.id, node.learnProgress)
                    break
                }
            }
        }
        mCourseCatalogAdapter!!.notifyDataSetChanged()
    }

    // Answer to the model's getUserProductChapter request made on the continue-learning path. When
    // a chapter is returned, it expands that chapter's ancestors, saves its progress on the node
    // and in the position map, and copies progress into mNowCourseResource before handing it on
    // with isNowPlay. When null is returned, the saved resource is still handed on, without
    // progress.
    override fun onUserProductChapterSuccess(userProductChapter: UserProductChapter?) {
        if (userProductChapter != null) {
            // isExpandParent only writes positon when a root is collapsed, so the value has to be
            // reset here. Otherwise a stale position would expand the wrong group.
            positon = -1
            for (i in dataList.indices) {
                val arkCatalogList = dataList[i].data as ArkCatalogList
                if (arkCatalogList.mCourseResource?.chapterId.toString() == userProductChapter.chapterId.toString()) {
                    isExpandParent(dataList[i], true)
                }
            }
            if (positon != -1) {
                mCourseCatalogAdapter?.expandOrCollapse(positon)
            }

            val nodesList = mCourseCatalogAdapter!!.getNodes()
            for (i in nodesList.indices) {
                if (userProductChapter.chapterId.toString() == nodesList[i].id.toString()) {
                    nodesList[i].learnProgress = userProductChapter.learnProgress
                    CourseCatalogController.setPositionMap(userProductChapter.chapterId.toString(), userProductChapter.learnProgress)
                    break
                }
            }
            mCourseCatalogAdapter?.notifyDataSetChanged()
            // mNowCourseResource and isNowPlay were saved by positionToCourseResource just before
            // the request was sent.
            if (mNowCourseResource != null) {
                mNowCourseResource!!.learnProgress = userProductChapter.learnProgress
                mNowCourseResource!!.lastLearnDuration = userProductChapter.lastLearnDuration
                mICourseCatalogListener!!.onCourseResource(mNowCourseResource!!, isNowPlay)
            }

        } else {
            if (mNowCourseResource != null) {
                mICourseCatalogListener!!.onCourseResource(mNowCourseResource!!, isNowPlay)
            }
        }
    }

    // Reads the course, the local/network flag, the play-page flag, the chapter to play and the
    // chapter to expand from the arguments. An expand id of 0 means none.
    override fun initData() {
        super.initData()
        courseDetailInfo = arguments!!.getSerializable("catalog_course") as CourseDetailInfo
        isLocal = arguments!!.getBoolean("catalog_type", false)
        isPlayPage = arguments!!.getBoolean("catalog_is_play", false)
        chapterId = arguments!!.getString("catalog_chapter_id", "")
        expandChapterId = arguments!!.getInt("extra_catalog_expand_chapter_id", 0)

        if (courseDetailInfo != null) {
            // Local catalogs use the course id and network catalogs use productCurriculumId.
            // Audition courses use a separate request, which is answered by
            // onCurriculumAuditionVideo.
            if (isLocal) {
                courseId = courseDetailInfo!!.id.toString()
                getMModel().getCourserCatalog(courseId, false)
            } else {
                //网络请求目录
                courseId = courseDetailInfo!!.productCurriculumId.toString()
                if (courseDetailInfo!!.isAuditionCourse) {
                    //试听课程
                    getMModel().getCurriculumAuditionVideo(courseId)
                } else {
                    //购买课程
                    getMModel().getCourserCatalog(courseId, true)
                }
            }
        } else {
            ArkToastUtils.showShort("课程信息为空~")
        }
    }

    // An empty node list only shows a toast. Otherwise the tree is built as a network catalog, and
    // playback starts at once with isPlay true.
    override fun onCurriculumAuditionVideo(arkCatalogRoot: ArkCatalogRoot) {
        if (arkCatalogRoot.courseNodes == null || arkCatalogRoot.courseNodes?.size == 0) {
            ArkToastUtils.showShort("播放列表为空")
        } else {
            onCourseCatalogSuccess(arkCatalogRoot, true)
            if (dataList.size > 0) {
                val arkCatalogList = dataList[0].data as ArkCatalogList
                val firChapterId = arkCatalogList.mCourseResource?.chapterId.toString()
                // An explicit chapterId wins unless it is empty or "0". Example: chapterId "0"
                // falls back to the chapter of the first node's resource.
                if (!TextUtils.isEmpty(chapterId) && chapterId != "0") {
                    getVideo(chapterId, true)
                } else if (!TextUtils.isEmpty(firChapterId)) {
                    getVideo(firChapterId, true)
                }
            }
        }
    }

    // An empty result shows the empty layout and still installs an empty adapter, so later adapter
    // calls do not meet null. Otherwise it builds the tree, wires the check and click listeners,
    // expands expandChapterId and may play chapterId. A new adapter is created on every call, so
    // earlier expansion and check state is not carried over.
    override fun onCourseCatalogSuccess(arkCatalogRoot: ArkCatalogRoot, isNet: Boolean) {

        if (arkCatalogRoot.courseNodes == null || arkCatalogRoot.courseNodes!!.size <= 0) {
            emptyLayoutCataloge.visibility = View.VISIBLE
            dataList.clear()
            val arkCourseId = courseDetailInfo!!.id.toString()
            mCourseCatalogAdapter = CourseCatalogAdapter(rcvCourseCataloge, activity!!, dataList, 0, R.drawable.new_course_close, R.drawable.new_course_open, arkCourseId)
            rcvCourseCataloge.adapter = mCourseCatalogAdapter
        } else {
            emptyLayoutCataloge.visibility = View.GONE
            val arkCourseId = courseDetailInfo!!.id.toString()
            val arkCourseProductId = courseDetailInfo!!.productCurriculumId.toString()
            if (!courseDetailInfo!!.isAuditionCourse) {
                // Progress is only requested for purchased courses and arrives in
                // onCurriculumNodeLeanDetailSuccess. parseInt throws if either id string is not
                // numeric.
                getMModel().getCurriculumNodeLeanDetail(0, Integer.parseInt(arkCourseProductId), Integer.parseInt(arkCourseId))
            }
            // Replaces the list object instead of refilling it, so the adapter built next is the
            // one that holds the new list.
            dataList = CourseCatalogController.getCourseCatalogList(arkCatalogRoot.courseNodes!!, isNet)
            mCourseCatalogAdapter = CourseCatalogAdapter(rcvCourseCataloge, activity!!, dataList, 0, R.drawable.new_course_close, R.drawable.new_course_open, arkCourseId)
            rcvCourseCataloge.adapter = mCourseCatalogAdapter
            mCourseCatalogAdapter!!.setCheckedChangeListener(object : OnTreeNodeCheckedChangeListener {
                override fun onCheckChange(node: Node<*>, position: Int, isChecked: Boolean) {
                    // Every checkbox change re-checks the whole selection through the model, which
                    // answers through isCheck.
                    getMModel().isCheckOrIsCheckAll(mCourseCatalogAdapter!!.getAllNodes())

                }
            })

            //播放点击事件
            mCourseCatalogAdapter!!.setOnTreeNodeClickListener(object : OnTreeNodeClickListener {
                // In edit mode only content leaves toggle their check. Outside edit mode, a
                // content leaf is played or opened according to its resource, and any other node
                // is treated as a group that expands or collapses.
                override fun onClick(node: Node<*>, position: Int) {
                    val data = node.data as ArkCatalogList

                    if (isEdit) {
                        if (data.type == CatalogConstat.CONTENT_TYPR) {
                            mCourseCatalogAdapter!!.setCheck(data.mCourseResource!!, node, !node.isChecked, position)
                        }
                    } else {
                        //跳转播放
                        if (data.type == CatalogConstat.CONTENT_TYPR) {
                            val courseResource = data.mCourseResource!!
                            // Three cases in order: a resourceType video plays directly; a
                            // courseResourceType video goes through the replay path; everything
                            // else is handled by its live status.
                            if (courseResource.resourceType != null && courseResource.resourceType == CourseResourceType.CONTENT_VIDEO) {
                                // A node that is already local plays offline; any other node needs
                                // a connection.
                                if (node.isLocal || NetworkUtils.isConnected()) {
                                    getVideo(courseResource.chapterId.toString(), true)
                                } else {
                                    ArkToastUtils.showShort(resources.getString(R.string.net_fail_message))
                                }
                            } else if (courseResource.courseResourceType == CourseResourceType.CONTENT_VIDEO) {
                                //判断是否有网络才可以播放
                                if (node.isLocal || NetworkUtils.isConnected()) {
                                    // Video content that offers no replay does nothing on tap.
                                    if (courseResource.isProvideReplay) {
                                        // For a network node, the replay record is looked up
                                        // first. onReplayRecordSuccess then fills in vid and
                                        // recordId and plays the chapter.
                                        if (isNet && !node.isLocal) {
                                            //直播回放
                                            //如果是从网络进来的，判断对应的resourceId，在直播回放的列表中是否存在
                                            getMModel().getUserReplay(courseResource.resourceId!!)
                                        } else {
                                            getVideo(courseResource.chapterId.toString(), true)
                                        }
                                    }
                                } else {
                                    ArkToastUtils.showShort(resources.getString(R.string.net_fail_message))
                                }
                            } else {
                                // Not-started and any status other than living are ignored; only a
                                // living session opens the live room.
                                if (courseResource.clientReplayStatus == CourseResourceType.REPLAY_STATUS_NOT_STARTED) {
                                    //未开播不处理

                                } else if (courseResource.clientReplayStatus == CourseResourceType.REPLAY_STATUS_LIVING) {
                                    //直播
                                    //封装参数去直播房间
                                    val mLiveRoomParameters = LiveRoomParameters()
                                    mLiveRoomParameters.liveName = courseResource.resourceName!!
                                    mLiveRoomParameters.openCourseRecordId = courseDetailInfo!!.id
                                    mLiveRoomParameters.productId = courseDetailInfo!!.productId
                                    mLiveRoomParameters.productName = courseDetailInfo!!.productName
                                    mLiveRoomParameters.roomId = courseResource.roomId!!
                                    mLiveRoomParameters.liveId = courseResource.resourceId!!
                                    // A null chapterId becomes 0. Otherwise the id is parsed from
                                    // its string form.
                                    mLiveRoomParameters.chapterId = if (courseResource.chapterId != null) Integer.parseInt(courseResource.chapterId.toString()) else 0
                                    LiveVideoLoginHelper.goLiveParameters(context, mLiveRoomParameters)
                                }
                            }

                        } else {
                            //收起展开
                            if (node.isExpand) {
                                // When the group is expanded, its children's progress is
                                // refreshed. An empty id is replaced with "0" because parseInt
                                // would throw on an empty string.
                                if (TextUtils.isEmpty(node.id)) {
                                    node.id = "0"
                                }
                                getMModel().getCurriculumNodeLeanDetail(Integer.parseInt(node.id), Integer.parseInt(arkCourseProductId), Integer.parseInt(arkCourseId))
                            }
                            // Scrolls the clicked group toward the top, using the two-step scroll
                            // when it lies below the screen.
                            smoothMoveToPosition(rcvCourseCataloge, position)
                        }

                    }
                }
            })

            // 0 is the argument default and means no chapter to expand.
            if (expandChapterId != 0) {
                getChapterToChapterId(expandChapterId.toString())
            }

            // Online audition courses are played by onCurriculumAuditionVideo instead.
            if (!TextUtils.isEmpty(chapterId) && (isLocal || !courseDetailInfo!!.isAuditionCourse)) {
                getVideo(chapterId, true)
            }
        }


    }

    //在线不是自动播放
    override fun onReplayRecordSuccess(ryRecord: ReplayRecord) {
        // Copies ccId and the record id into every resource whose resourceId equals the record's
        // liveId, and keeps the chapterId of the last match. getVideo is called with isPlay left
        // false. If nothing matched, it receives an empty id.
        var mainStrId = ""
        for (i in dataList.indices) {
            val arkCatalogList = dataList[i].data as ArkCatalogList
            val mCourseResource = arkCatalogList.mCourseResource
            val netLiveId = ryRecord.liveId
            val resourceId = mCourseResource?.resourceId
            if (mCourseResource != null && (netLiveId == resourceId)) {
                mCourseResource.vid = ryRecord.ccId
                mCourseResource.recordId = ryRecord.id
                mainStrId = mCourseResource.chapterId.toString()
            }
        }
        getVideo(mainStrId)
    }


    // Stores the flags computed by the model and forwards them to the host.
    override fun isCheck(isCheck: Boolean, isCheckAll: Boolean) {
        this.isCheckAll = isCheckAll
        this.isCheck = isCheck
        mICourseCatalogListener?.onCourseCatalogCheckAll(isCheckAll, isCheck)
    }


    override fun onFailure(errorMsg: String) {
    }

    //在线不是自动播放  此chapter id可能来自首页的继续观看
    override fun onPlayVideoId(chapterId: String, state: Int) {
        // An empty id sends a blank CourseResource carrying only the given state, with isPlay
        // false, so the host can clear playback.
        if (TextUtils.isEmpty(chapterId)) {
            //清除播放
            mICourseCatalogListener!!.onCourseResource(CourseResource(clientReplayStatus = state), false)
        } else {
            getVideo(chapterId)
        }
    }

    // isSelect follows edit mode to show or hide the checkboxes. Leaving edit mode clears every
    // check and isCheckAll. The host hears (false, false) whenever isCheckAll ends up false;
    // entering edit mode while it is still true sends nothing.
    fun isOnClickDownLoad(isEdit: Boolean) {
        this.isEdit = isEdit
        val nodesList = mCourseCatalogAdapter?.getAllNodes()
        nodesList?.apply {
            for (node in this) {
                node.isSelect = isEdit
                if (!isEdit) {
                    node.isChecked = isEdit
                }
            }
        }

        //防止点击删除的时候 设置用户全选有值，但是没有全选
        if (!isEdit) {
            isCheckAll = false
        }
        mCourseCatalogAdapter?.notifyDataSetChanged()
        if (!isCheckAll) {
            mICourseCatalogListener?.onCourseCatalogCheckAll(false, false)
        }
    }

    // Linear scan over resource chapter ids, where the last matching index wins. No match does
    // nothing. isPlay defaults to false.
    fun getVideo(chapterId: String, isPlay: Boolean = false) {
        var positionInt = -1
        for (i in dataList.indices) {
            val arkCatalogList = dataList[i].data as ArkCatalogList
            val pathId = arkCatalogList.mCourseResource?.chapterId
            if (pathId == chapterId) {
                positionInt = i
            }
        }
        if (positionInt != -1) {
            positionToCourseResource(positionInt, isPlay)
        }
    }


    // Matches the node's own id rather than its resource chapterId. It expands that node's
    // ancestors and asks for progress of that chapter. It expands whatever top-level position
    // positon holds at that moment, because positon is not reset here.
    fun getChapterToChapterId(chapterId: String) {
        var positionInt = -1
        for (i in dataList.indices) {
            if (dataList[i].id == chapterId) {
                positionInt = i
            }
        }
        if (positionInt != -1) {
            isExpandParent(dataList[positionInt], true)
            val arkCourseId = courseDetailInfo!!.id.toString()
            val arkCourseProductId = courseDetailInfo!!.productCurriculumId.toString()
            getMModel().getCurriculumNodeLeanDetail(Integer.parseInt(chapterId), Integer.parseInt(arkCourseProductId), Integer.parseInt(arkCourseId))
        }
        if (positon != -1) {
            mCourseCatalogAdapter?.expandOrCollapse(positon)
        }
        mCourseCatalogAdapter?.notifyDataSetChanged()
    }

    /**
     * 发送给service播放资源
     */
    fun positionToCourseResource(nowPosition: Int, isPlay: Boolean) {
        // Prepares the resource at this index and hands it to the host. It requires a listener and
        // a resource, otherwise it does nothing. It sets videoType from isProvideReplay ("2" when
        // true, "1" otherwise). A saved download record can then override the type, path, vid and
        // recordId. It copies the node's learnProgress, then picks one of three delivery paths.
        val data = dataList[nowPosition].data as ArkCatalogList
        val courseResource = data.mCourseResource
        if (mICourseCatalogListener != null && courseResource != null) {
            //是否是回放视频
            if (courseResource.isProvideReplay) {
                courseResource.videoType = "2"
            } else {
                courseResource.videoType = "1"
            }
            /**** 先从本地查询，本地是否有缓存，有设置为本地视频 ****/
            //获取数据库保存的资源
            val recordId = UserInfoHolder.getUserInfo().id.toString() + ""
            val courseId = courseDetailInfo!!.id.toString()
            val mArkVideoInfo = ArkVideoDownloadDao.getArkVideoInfoToResourceId(recordId, courseId, courseResource.chapterId)
            if (mArkVideoInfo != null) {
                courseResource.videoType = mArkVideoInfo.videType
                //如果本地缓存这个视频，设置为本地视频
                courseResource.localPath = mArkVideoInfo.path
                courseResource.vid = mArkVideoInfo.vid
                if (!TextUtils.isEmpty(mArkVideoInfo.expandParam1)) {
                    // expandParam1 must be numeric, or parseInt throws.
                    courseResource.recordId = Integer.parseInt(mArkVideoInfo.expandParam1)
                }
            }

            courseResource.learnProgress = dataList[nowPosition].learnProgress


            //试听课与正常课程处理
            if (courseDetailInfo!!.isContinueToLearn) {
                //持续学习
                courseDetailInfo!!.isContinueToLearn = false
                mNowCourseResource = courseResource
                isNowPlay = isPlay
                val productCurriculumId = courseDetailInfo!!.productCurriculumId.toString()
                try {
                    // The continue-learning flag is one-shot: only the first resource after it is
                    // set goes through the model, and delivery waits for
                    // onUserProductChapterSuccess. Any exception here, such as a null chapterId or
                    // a non-numeric id, falls back to delivering the resource immediately.
                    getMModel().getUserProductChapter(Integer.parseInt(courseResource.chapterId!!), Integer.parseInt(productCurriculumId), courseDetailInfo!!.id)
                } catch (e: Exception) {
                    mICourseCatalogListener!!.onCourseResource(courseResource, isPlay)
                }
            } else if (courseDetailInfo!!.isAuditionCourse) {
                //试听课
                mICourseCatalogListener!!.onCourseResource(courseResource, isPlay)
            } else {
                //普通课程
                if (isPlay && isPlayPage && NetworkUtils.isConnected()) {
                    //匹配播放位置
                    ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java).getUserProductChapter(Integer.parseInt(courseResource.chapterId!!), courseDetailInfo!!.productCurriculumId, courseDetailInfo!!.id).compose(RxUtils.applySchedulers<UserProductChapter>()).subscribe(object : BaseArkObserver<UserProductChapter>(mCompositeDisposable) {
                        override fun onSuccess(userProductChapter: UserProductChapter?) {
                            if (userProductChapter != null) {
                                courseResource.lastLearnDuration = userProductChapter.lastLearnDuration
                                mICourseCatalogListener!!.onCourseResource(courseResource, isPlay)
                            } else {
                                mICourseCatalogListener!!.onCourseResource(courseResource, isPlay)
                            }
                        }

                        override fun onFailure(code: Int, msg: String) {
                            mICourseCatalogListener!!.onCourseResource(courseResource, isPlay)
                        }
                    })
                } else {
                    mICourseCatalogListener!!.onCourseResource(courseResource, isPlay)
                }

            }

        }
    }


    /**
     * 获取是否有下载任务
     */
    fun getDownLoadMainId(chapterId: String, courseId: String): Boolean {
        // True when a finished playback file exists for the course and chapter. Otherwise it looks
        // for an active download under the key courseId_pid_resourceId of the last node with that
        // chapter. Example: course "5", parent "3" and resource 77 give "5_3_77". The courseId
        // parameter shadows the field.
        var isDownlChapter = false
        if (ArkVideoDownloadHelper.isPlaybackFileExist(courseId, chapterId)) {
            return true
        }
        var positionInt = -1
        for (i in dataList.indices) {
            val arkCatalogList = dataList[i].data as ArkCatalogList
            val pathId = arkCatalogList.mCourseResource?.chapterId
            if (pathId.toString() == chapterId) {
                positionInt = i
            }
        }
        if (positionInt != -1) {
            val arkCatalogList = dataList[positionInt].data as ArkCatalogList
            val courseResource = arkCatalogList.mCourseResource
            if (courseResource != null) {
                val downLoadKey = courseId + "_" + dataList[positionInt].pid + "_" + courseResource.resourceId
                val mZfVideoDownloadController = ArkVideoDownloadDao.getVideoDownloadingByKey(downLoadKey)
                if (mZfVideoDownloadController != null) {
                    isDownlChapter = true
                }
            }
        }
        return isDownlChapter
    }


    // Marks the matching node as playing, but only on the play page, and clears the flag on all
    // other nodes. It expands the matched node's ancestors and stores its index in
    // nowPlayPosition; with several matches, the last one wins.
    fun playVideo(chapterId: String) {
        positon = -1
        for (i in dataList.indices) {
            val arkCatalogList = dataList[i].data as ArkCatalogList
            val pathId = arkCatalogList.mCourseResource?.chapterId
            if (pathId.toString() == chapterId) {
                dataList[i].isPlay = isPlayPage
                isExpandParent(dataList[i], true)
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


    // Scratch value holding the top-level position that still needs expanding. isExpandParent
    // writes it, and callers reset it to -1 beforehand and pass it to expandOrCollapse afterwards.
    var positon = -1
    // Walks up from the node, setting isExpand on each non-root node. At the root it does not set
    // the flag. Instead it scrolls to the root's position and records that position only if the
    // root is collapsed. Example: for leaf → chapter → root, the leaf and chapter are flagged, and
    // the root's position is recorded for the caller to expand.
    fun isExpandParent(node: Node<*>, isExpand: Boolean) {
        if (node.parent != null) {
            val parentNode = node.parent as Node<*>

            node.isExpand = isExpand
            isExpandParent(parentNode, isExpand)
        } else {
            smoothMoveToPosition(rcvCourseCataloge, mCourseCatalogAdapter!!.getParentPosition(node.id))
            if (isExpand && !node.isExpand) {
                positon = mCourseCatalogAdapter!!.getParentPosition(node.id)
            }
        }
    }


    fun nextVideo() {
        // The model receives the whole list and the neighboring index.
        getMModel().nextVideo(dataList, nowPlayPosition + 1)
    }

    fun previousVideo() {
        getMModel().previousVideo(dataList, nowPlayPosition - 1)
    }


    // Deletes the downloads of every checked node, then clears and reloads the catalog, from the
    // network unless the course is local. chapterId is cleared so the reload does not auto-play.
    fun deleteSelect() {
        val nodesList: MutableList<Node<ArkCatalogList>> = mutableListOf()
        for (node in dataList) {
            if (node.isChecked) {
                nodesList.add(node)
            }
        }
        ArkVideoDownloadDao.deleteSeleteAll(nodesList, courseId)
        dataList.clear()
        chapterId = ""
        getMModel().getCourserCatalog(courseId, !isLocal)
        showToast("成功删除选中~")
    }

    private fun smoothMoveToPosition(mRecyclerView: RecyclerView, position: Int) {
        // firstItem and lastItem are the layout positions of the first and last attached children.
        val firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0))
        val lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.childCount - 1))
        when {
            // Example: with rows 10 to 18 visible, target 4 uses smoothScrollToPosition, and
            // target 12 scrolls by child 2's top so row 12 sits at the top.
            position < firstItem -> // 如果跳转位置firstItem 之前(滑出屏幕的情况)，就smoothScrollToPosition可以直接跳转，
                mRecyclerView.smoothScrollToPosition(position)
            position <= lastItem -> {// 跳转位置在firstItem 之后，lastItem 之间（显示在当前屏幕），smoothScrollBy来滑动到指定位置
                val movePosition = position - firstItem
                if (movePosition in 0 until mRecyclerView.childCount) {
                    val top = mRecyclerView.getChildAt(movePosition).top
                    mRecyclerView.smoothScrollBy(0, top)
                }
            }
            else -> {
                // 如果要跳转的位置在lastItem 之后，则先让它滚动到最后一个可见位置，
                // 再通过onScrollStateChanged控制再次调用本方法，实现跳转到指定位置position
                mRecyclerView.smoothScrollToPosition(position)
                // Example: target 30 with rows 10 to 18 visible first scrolls until 30 is visible.
                // The scroll listener then calls again, and the target now falls in the middle
                // case.
                mToPosition = position
                mShouldScroll = true
            }
        }
    }


}
