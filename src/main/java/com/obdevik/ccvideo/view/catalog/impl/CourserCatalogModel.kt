/*
 * Loads a course catalog for the view passed to the constructor, either from the server or by
 * rebuilding it from menu and video records saved in the download database. Local rebuilding turns
 * stored ArkMenuInfo and ArkVideoInfo records into CourseNodes trees and drops branches that hold
 * no resources. For downloads, it gathers checked nodes or the playing node with its parents,
 * splits them into directory and video records, and for replay entries first fetches replay
 * records to fill in video ids before handing everything to ArkVideoDownloadHelper. It also finds
 * the next or previous playable video in a flat node list, and fetches replay, audition and
 * chapter details, reporting request failures through view.onFailure.
 */
package com.obdevik.ccvideo.view.catalog.impl

import android.text.TextUtils
import android.util.Log

import com.blankj.utilcode.util.NetworkUtils
import com.obdevik.ccvideo.download.bean.ArkCourseInfo
import com.obdevik.ccvideo.download.bean.ArkMenuInfo
import com.obdevik.ccvideo.download.bean.ArkVideoInfo
import com.obdevik.ccvideo.download.video.ArkVideoDownloadDao
import com.obdevik.ccvideo.download.video.ArkVideoDownloadHelper
import com.obdevik.ccvideo.download.video.ArkVideoDownloadInfo
import com.obdevik.ccvideo.view.catalog.CourseCatalogController
import com.obdevik.ccvideo.view.catalog.interf.ICourseCatalogView
import com.obdevik.ccvideo.view.catalog.interf.ICourserCatalogModel
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.base.model.BaseModel
import com.obdevik.common.bean.arkcatalog.ArkCatalogList
import com.obdevik.common.bean.arkcatalog.ArkCatalogRoot
import com.obdevik.common.bean.arkcatalog.CatalogConstat
import com.obdevik.common.bean.arkcatalog.CourseNodes
import com.obdevik.common.bean.arkcatalog.CourseResource
import com.obdevik.common.bean.arkcatalog.CourseResourceType
import com.obdevik.common.bean.arkcatalog.CurriculumNodeLeanDetail
import com.obdevik.common.bean.arkcatalog.ReplayRecord
import com.obdevik.common.bean.arkcatalog.UserProductChapter
import com.obdevik.common.bean.arkcatalog.VideoInfo
import com.obdevik.common.bean.other.Node
import com.obdevik.common.bean.study.CourseDetailInfo
import com.obdevik.common.config.NetworkCommonApi
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.DateUtils
import com.obdevik.common.utils.RxUtils
import com.obdevik.network.ArkNetWorkManager
import com.obdevik.network.observer.BaseArkObserver
import com.obdevik.network.observer.BaseObserver

import io.reactivex.disposables.CompositeDisposable

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Every result goes to the view through a safe call, so a null view makes the callbacks do
 * nothing.
 */
class CourserCatalogModel(view: ICourseCatalogView) : BaseModel<ICourseCatalogView>(view), ICourserCatalogModel<ICourseCatalogView> {

    /**
     * Requests the catalog for the course id and passes the isNet flag back unchanged with the
     * result. A null result produces no callback at all. The subscription is registered on the
     * model's compositeDisposable.
     */
    fun onCourseCatalogSuccess(id: String, isNet: Boolean) {
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java).getCatalog(id)
                .compose(RxUtils.applySchedulers())
                .subscribe(object : BaseArkObserver<ArkCatalogRoot>(compositeDisposable) {
                    override fun onSuccess(result: ArkCatalogRoot?) {
                        result?.let {
                            view?.onCourseCatalogSuccess(it, isNet)
                        }
                    }

                    override fun onFailure(code: Int, msg: String) {
                        view?.onFailure(msg)
                    }
                })
    }

    /**
     * Rebuilds the catalog from the download database. Only records whose pId is "-1" are roots.
     * Root menus are converted recursively by getMenu and kept only if isResource finds a resource
     * somewhere in their subtree. Finished root videos are wrapped one per node by getMenuForVideo
     * and appended after all menus, so menus always come first. If either query returns null, the
     * view gets no callback.
     */
    fun getLocalCourserCatalog(id: String, isNet: Boolean) {
        val menuList = ArkVideoDownloadDao.loadMenuInfoByCourseId(id)
        val arkVideoInfoList = ArkVideoDownloadDao.loadVideoInfoFinishByCourseId(id)
        Log.i("zxzx", "${menuList.size}===${arkVideoInfoList.size}")
        if (menuList != null && arkVideoInfoList != null) {
            val mArkCatalogList: ArrayList<CourseNodes> = ArrayList<CourseNodes>()
            for (arkMenuInfo: ArkMenuInfo in menuList) {
                if (arkMenuInfo.pId == "-1") {
                    val courseNode: CourseNodes = getMenu(arkMenuInfo)
                    if (isResource(courseNode)) {
                        mArkCatalogList.add(courseNode)
                    }
                }
            }
            for (arkVideoInfo: ArkVideoInfo in arkVideoInfoList) {
                if (arkVideoInfo.pId == "-1") {
                    mArkCatalogList.add(getMenuForVideo(arkVideoInfo))
                }
            }

            val courseResourceGroupType = ArkCatalogRoot(null, mArkCatalogList)
            view?.onCourseCatalogSuccess(courseResourceGroupType, isNet)
        }
    }

    /**
     * Returns true if the node has its own resources, or as soon as any child subtree has one. A
     * leaf with no resources gives false. Example: a menu with no resources and two children, the
     * first empty and the second holding one video, checks the first (false), then the second
     * (true), breaks and returns true.
     */
    fun isResource(courseNodes: CourseNodes): Boolean {
        if (courseNodes.resourceList.size > 0) {
            return true
        } else {
            val childrenSize: Int = courseNodes.children.size
            if (childrenSize > 0) {
                var isContentVideo = false
                for (child: CourseNodes in courseNodes.children) {
                    val item: CourseNodes = child
                    isContentVideo = isResource(item)
                    if (isContentVideo) {
                        break
                    }
                }
                return isContentVideo
            }
        }
        return false
    }

    /**
     * Wraps one video record in a type 2 content node that holds exactly one CourseResource of
     * resourceType 3. For audition nodes the id is the record id parsed with toInt, which throws
     * NumberFormatException on non-numeric text. Other nodes all get -1, so rebuilt root videos
     * share that id. nodeNo carries resourceId as text.
     */
    fun getMenuForVideo(arkVideoInfo: ArkVideoInfo, isAudition: Boolean = false): CourseNodes {
        val node = CourseNodes()
        val nodeResourceList: ArrayList<CourseResource> = ArrayList<CourseResource>()
        if (isAudition) {
            node.id = arkVideoInfo.id.toInt()
        } else {
            node.id = -1
        }
        node.nodeNo = "" + arkVideoInfo.resourceId
        node.name = arkVideoInfo.resourceName
        node.type = 2
        node.editFlag = 0
        node.studyResourceType = 0
        node.sort = arkVideoInfo.sort

        // This field copy matches the one in getMenu's video loop, so change both together.
        val courseResource = CourseResource()
        courseResource.duration = arkVideoInfo.duration
        courseResource.imageUrl = arkVideoInfo.imageUrl
        courseResource.resourceId = arkVideoInfo.resourceId
        courseResource.resourceName = arkVideoInfo.resourceName
        courseResource.resourceType = 3
        courseResource.teacherIds = arkVideoInfo.teacherIds
        courseResource.type = arkVideoInfo.type
        courseResource.vid = arkVideoInfo.vid
        courseResource.sort = arkVideoInfo.sort
        courseResource.chapterId = arkVideoInfo.chapterId
        courseResource.videoType = arkVideoInfo.videType

        nodeResourceList.add(courseResource)

        node.resourceList = nodeResourceList
        return node
    }

    /**
     * Converts a stored menu into a type 1 directory node and recurses into its sub-menus. A video
     * becomes a resource only if its status is "400" and its course and user both match. A
     * sub-menu is kept only if its course and user match and its subtree holds a resource
     * according to isResource. menuId is parsed with toInt for the node id, so a non-numeric
     * menuId throws.
     */
    fun getMenu(arkMenuInfo: ArkMenuInfo): CourseNodes {
        val node = CourseNodes()

        val nodeResourceList = ArrayList<CourseResource>()
        val mArkMenuInfoArrayList = ArrayList<CourseNodes>()

        val mArkMenuInfoList: List<ArkMenuInfo> = arkMenuInfo.menuInfos
        val mArkVideoInfoList: List<ArkVideoInfo> = arkMenuInfo.videoInfos
        node.id = arkMenuInfo.menuId.toInt()
        node.nodeNo = arkMenuInfo.menuId
        node.name = arkMenuInfo.menuName
        node.type = 1
        node.editFlag = 0
        node.studyResourceType = 0
        node.sort = arkMenuInfo.sort

        // The user id is turned into text so it can be compared with the userId strings stored on
        // the records.
        val userId = "" + UserInfoHolder.userInfo.id.toString()

        for (arkVideoInfo: ArkVideoInfo in mArkVideoInfoList) {
            val courseResource = CourseResource()
            courseResource.duration = arkVideoInfo.duration
            courseResource.imageUrl = arkVideoInfo.imageUrl
            courseResource.resourceId = arkVideoInfo.resourceId
            courseResource.resourceName = arkVideoInfo.resourceName
            courseResource.resourceType = 3
            courseResource.teacherIds = arkVideoInfo.teacherIds
            courseResource.type = arkVideoInfo.type
            courseResource.vid = arkVideoInfo.vid
            courseResource.sort = arkVideoInfo.sort
            courseResource.chapterId = arkVideoInfo.chapterId
            courseResource.videoType = arkVideoInfo.videType

            // Example: a video with status "400", the same courseId and the current userId is
            // added. The same video with any other status, or saved by another user, is skipped.
            if (arkVideoInfo.status == "400" && arkVideoInfo.courseId == arkMenuInfo.courseId && arkVideoInfo.userId == userId) {
                nodeResourceList.add(courseResource)
            }
        }

        for (arkMenuInfoTemp: ArkMenuInfo in mArkMenuInfoList) {
            // Each child is converted before the filters run, so the recursion covers sub-menus
            // that are dropped afterwards.
            val courseNode: CourseNodes = getMenu(arkMenuInfoTemp)
            if (isResource(courseNode) && arkMenuInfoTemp.courseId == arkMenuInfo.courseId && arkMenuInfoTemp.userId == userId) {
                mArkMenuInfoArrayList.add(courseNode)
            }
        }

        node.children = mArkMenuInfoArrayList
        node.resourceList = nodeResourceList
        return node
    }

    /**
     * With isNet false the local database is read whatever the id is. With isNet true the server
     * is queried only when the id is non-empty and not "0"; otherwise nothing runs and the view
     * gets no callback.
     */
    override fun getCourserCatalog(id: String, isNet: Boolean) {
        if (!isNet) {
            //  获取本地的
            getLocalCourserCatalog(id, isNet)
        } else if (!TextUtils.isEmpty(id) && id != "0") {
            //	网络上的
            onCourseCatalogSuccess(id, isNet)
        }
    }

    /**
     * Computes two flags for the selection UI. It looks only at content nodes whose resource is a
     * video or provides a replay. isCheckItem is true if any such node is checked, not loading,
     * and either not local or in manager mode. isCheckAll is true only if every remaining node,
     * after loading nodes and local nodes outside manager mode are skipped, is checked. With no
     * eligible node it stays false. Each node's data is cast to ArkCatalogList, and any other type
     * throws ClassCastException.
     */
    override fun isCheckOrIsCheckAll(allNode: List<Node<*>>) {
        var isCheckAll = false
        var isCheckItem = false
        for (i in 0 until allNode.size) {
            print(allNode[i])
            val arkCatalogList = allNode[i].data as ArkCatalogList
            val mCourseResource = arkCatalogList.mCourseResource
            if (arkCatalogList.type == CatalogConstat.CONTENT_TYPR && (mCourseResource?.resourceType == CourseResourceType.CONTENT_VIDEO || mCourseResource!!.isProvideReplay)) {//  判断是否选中
                if (allNode[i].isChecked && !allNode[i].isLoading && (!allNode[i].isLocal || allNode[i].isManager)) {
                    isCheckItem = true
                    break
                }
            }
        }


        for (i in 0 until allNode.size) {
            print(allNode[i])
            val arkCatalogList = allNode[i].data as ArkCatalogList
            val mCourseResource = arkCatalogList.mCourseResource
            if (arkCatalogList.type == CatalogConstat.CONTENT_TYPR && (mCourseResource?.resourceType == CourseResourceType.CONTENT_VIDEO || mCourseResource!!.isProvideReplay)) {//  判断是否选中
                if (allNode[i].isLoading || (allNode[i].isLocal && !allNode[i].isManager)) {
                    //      是下载的视频
                    continue
                }

                // The flag takes each eligible node's state and stops at the first unchecked one.
                // Example: checked, checked, unchecked gives true, true, then false and a break,
                // so the result is false.
                isCheckAll = allNode[i].isChecked
                if (!allNode[i].isChecked) {
                    break
                }
            }
        }
        view?.isCheck(isCheckItem, isCheckAll)
    }

    /**
     * Keeps the checked nodes in their original order and hands them to downLoad.
     */
    override fun parseDownData(dataList: MutableList<Node<*>>, courseDetailInfo: CourseDetailInfo, defination: Int) {
        val list = ArrayList<Node<*>>()
        for (node in dataList) {
            if (node.isChecked) {
                list.add(node)
            }
        }
        downLoad(courseDetailInfo, list, defination)
    }

    /**
     * Catalog-type nodes become menu records. Other nodes become video download records, kept only
     * when the resource is a content video or provides a replay. Replay resources get videType "2"
     * and their resourceId is collected. If no video is selected, a toast is shown and nothing is
     * downloaded, even if menus were chosen. With no replay ids, the download starts at once;
     * otherwise replay records are fetched first.
     */
    fun downLoad(courseDetailInfo: CourseDetailInfo, downLoadList: List<Node<*>>, defination: Int) {
        val menuList: MutableList<ArkMenuInfo> = ArrayList<ArkMenuInfo>()
        val videoList: MutableList<ArkVideoDownloadInfo> = ArrayList<ArkVideoDownloadInfo>()
        val liveIdList: MutableList<Int> = ArrayList<Int>()
        // Without a course deadline the value is 0; otherwise the string is converted by
        // DateUtils.StrToLongData.
        val deadlineTime: Long = if (courseDetailInfo.deadlineTime != null) DateUtils.StrToLongData(courseDetailInfo.deadlineTime) else 0
        val mArkCourseInfo: ArkCourseInfo = ArkVideoDownloadHelper.newCourseInfo(courseDetailInfo.id.toString(), courseDetailInfo.productId.toString(), courseDetailInfo.productCurriculumId.toString(), courseDetailInfo.productName, "", deadlineTime)
        mArkCourseInfo.skuId = courseDetailInfo.skuId
        for (node: Node<*> in downLoadList) {
            val data: ArkCatalogList = node.data as ArkCatalogList
            if (data.type != CatalogConstat.CATALOG_TYPR) {
                //	资源
                val courseResource: CourseResource? = data.mCourseResource
                val videToken = if (courseResource?.resourceType != CourseResourceType.CONTENT_VIDEO) "" else courseResource?.vid

                // Non-video resources get an empty token. chapterId is asserted with !!, so a
                // resource without a chapterId, or a node without a resource, throws
                // NullPointerException here.
                val info = ArkVideoDownloadHelper.newVideoDownloadInfo(videToken, courseResource?.chapterId!!, courseResource?.resourceName, mArkCourseInfo.id, courseResource?.resourceId.toString(), node.pid, "", node.sort, "1", defination, courseResource.videoToken)
                info.mCourseResource = courseResource

                if (info != null) {
                    if (courseResource.isProvideReplay || courseResource.resourceType == CourseResourceType.CONTENT_VIDEO) {
                        videoList.add(info)
                        if (courseResource.isProvideReplay) {
                            info.videType = "2"
                            liveIdList.add(courseResource.resourceId!!)
                        }
                    }
                }
            } else {
                //	目录
                val info = ArkVideoDownloadHelper.newMenuInfo(node.id, mArkCourseInfo.id, node.name, node.pid, node.sort)
                if (info != null) {
                    menuList.add(info)
                }
            }
        }
        if (videoList.size == 0) {
            ArkToastUtils.showShort("请选择要下载的视频")
            return
        }
        if (liveIdList.size == 0) {
            ArkVideoDownloadHelper.downloadVideo(BaseApplication.appContext, videoList, menuList, mArkCourseInfo)
            view?.onDownLoadSuccess(true)
        } else {
            // The body is the list's toString, for example [12, 34], which the server receives as
            // a JSON array of live ids.
            val body: RequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), liveIdList.toString())
            ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java).getUserReplayList(body)
                    .compose(RxUtils.applySchedulers())
                    .subscribe(object : BaseArkObserver<List<ReplayRecord>>(CompositeDisposable()) {
                        // For each replay record, every queued video whose resourceId equals
                        // liveId gets the ccId as its video id and vid. It also gets the record
                        // id, a download id rebuilt from courseId, pId and liveId, the offline
                        // package URL and the comment-group flag. Records with no matching video
                        // are ignored. A null list skips this patching, but the download still
                        // starts. On failure nothing is downloaded.
                        override fun onSuccess(replayRecordList: List<ReplayRecord>?) {
                            replayRecordList?.run {
                                for (replayRecord: ReplayRecord in replayRecordList) {
                                    for (position in videoList.indices) {
                                        if (videoList[position].mCourseResource.resourceId == replayRecord.liveId) {
                                            videoList[position].videoId = replayRecord.ccId
                                            videoList[position].mCourseResource.vid = replayRecord.ccId
                                            videoList[position].mCourseResource.recordId = replayRecord.id
                                            videoList[position].id = ArkVideoDownloadHelper.getDownloadVideoId(videoList[position].courseId, videoList[position].pId, replayRecord.liveId.toString())
                                            videoList[position].offlinePackageUrl = replayRecord.offlinePackageUrl
                                            videoList[position].isOpenGroup = replayRecord.isCommentGroup
                                        }
                                    }
                                }
                            }
                            ArkVideoDownloadHelper.downloadVideo(BaseApplication.appContext, videoList, menuList, mArkCourseInfo)
                            view?.onDownLoadSuccess(true)
                        }

                        override fun onFailure(code: Int, msg: String) {
                            view?.onFailure(msg)
                        }
                    })
        }

    }

    //	第一个子集是否有视频
    fun isVideo(courseNodes: CourseNodes): Boolean {
        // Looks only one level down: it returns true if any direct child has a resource that
        // provides a replay or is a content video. The node's own resources and deeper descendants
        // are not examined. Null or empty children give false.
        if (courseNodes.children != null && courseNodes.children.size > 0) {
            val childrenSize: Int = courseNodes.children.size
            var isContentVideo = false
            for (i in 0 until childrenSize) {
                val courseNodesTemp: CourseNodes = courseNodes.children.get(i)
                val nodeResource: MutableList<CourseResource> = courseNodesTemp.resourceList
                for (j in nodeResource.indices) {
                    if (nodeResource[j].isProvideReplay || nodeResource[j].resourceType == CourseResourceType.CONTENT_VIDEO) {
                        isContentVideo = true
                        break
                    }
                }
                if (isContentVideo) {
                    return isContentVideo
                }
            }
            return isContentVideo

        } else {
            return false
        }
    }

    /**
     * Scans forward from nowPlayPosition inclusive for the first content-video node whose
     * videoType is not "2" and takes its resourceId and chapterId. If none is found, chapterId
     * stays empty. The result is passed to nextOrPrevious with direction DOWN. A position at or
     * past the list size means no iteration.
     */
    override fun nextVideo(list: List<Node<ArkCatalogList>>, nowPlayPosition: Int) {
        var isNext: Boolean = false
        var nexVideoId = 0
        var chapterId: String = ""
        for (i in nowPlayPosition until list.size) {
            val arkCatalogList: ArkCatalogList = list[i].data
            val mCourseResource = arkCatalogList.mCourseResource

            if (arkCatalogList.type == CatalogConstat.CONTENT_TYPR && mCourseResource?.resourceType == CourseResourceType.CONTENT_VIDEO && mCourseResource?.videoType != "2") {
                isNext = mCourseResource?.resourceType != CourseResourceType.CONTENT_VIDEO
                nexVideoId = mCourseResource?.resourceId!!
                // A null chapterId becomes the text "null" through string concatenation.
                chapterId = "" + mCourseResource?.chapterId
                break
            }
        }
        nextOrPrevious(isNext, nexVideoId, chapterId, list, CourseCatalogController.DOWN)
    }

    /**
     * In the replay case with a connection, it fetches the replay record for resourceId. It writes
     * the ccId and record id into every list resource whose resourceId equals the record's liveId,
     * then reports chapterId and direction to the view. These writes change the caller's nodes in
     * place. Offline, it reports an empty chapterId. In the non-replay case, it reports chapterId
     * directly.
     */
    fun nextOrPrevious(isPlayBack: Boolean, resourceId: Int, chapterId: String, list: List<Node<ArkCatalogList>>, state: Int) {
        if (isPlayBack) {
            if (NetworkUtils.isConnected()) {
                ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java).getUserReplay(resourceId)
                        .compose(RxUtils.applySchedulers())
                        .subscribe(object : BaseObserver<ReplayRecord>() {
                            override fun onFailure(msg: String, status: Int) {
                                view?.onFailure(msg)
                            }

                            override fun onSuccess(replayRecord: ReplayRecord) {
                                for (i in list.indices) {
                                    val arkCatalogList: ArkCatalogList = list[i].data
                                    val mCourseResource = arkCatalogList.mCourseResource

                                    if (replayRecord.liveId == mCourseResource?.resourceId) {
                                        mCourseResource.vid = replayRecord.ccId
                                        mCourseResource.recordId = replayRecord.id
                                    }
                                }
                                view?.onPlayVideoId(chapterId, state)
                            }
                        })
            } else {
                view?.onPlayVideoId("", state)
            }
        } else {
            view?.onPlayVideoId(chapterId, state)
        }
    }

    /**
     * Mirrors nextVideo but walks backward from nowPlayPosition down to index 0 inclusive and
     * reports direction TOP. nowPlayPosition must be a valid index, or list[i] throws.
     */
    override fun previousVideo(list: List<Node<ArkCatalogList>>, nowPlayPosition: Int) {
        var isNext: Boolean = false
        var preVideoId = 0
        var chapterId = ""
        var i = nowPlayPosition
        while (i >= 0) {
            val arkCatalogList: ArkCatalogList = list[i].data
            val mCourseResource = arkCatalogList.mCourseResource
            if (arkCatalogList.type == CatalogConstat.CONTENT_TYPR && mCourseResource?.resourceType == CourseResourceType.CONTENT_VIDEO) {
                // Entries with videoType "2" are passed over, and the loop continues to the
                // preceding index.
                if (mCourseResource?.videoType == "2") {
                } else {
                    isNext = mCourseResource?.resourceType != CourseResourceType.CONTENT_VIDEO
                    preVideoId = mCourseResource?.resourceId!!
                    chapterId = "" + mCourseResource?.chapterId
                    break
                }
            }
            i--
        }
        nextOrPrevious(isNext, preVideoId, chapterId, list, CourseCatalogController.TOP)
    }

    /**
     * Finds the first node flagged isPlay. If there is none, a toast is shown. Otherwise that node
     * and its chain of ancestors are collected by getDownLoadList and downloaded together, so the
     * directories above the video are saved as records too.
     */
    override fun parseDownPlayVideoData(dataList: MutableList<Node<*>>, courseDetailInfo: CourseDetailInfo, defination: Int) {
        val list: ArrayList<Node<*>> = ArrayList<Node<*>>()
        var playNode: Node<*>? = null
        for (i in dataList.indices) {
            if (dataList[i].isPlay) {
                playNode = dataList[i]
                break
            }
        }
        playNode?.run {
            val nodeId = playNode?.id
            getDownLoadList(dataList, list, nodeId!!)
            downLoad(courseDetailInfo, list, defination)
        } ?: ArkToastUtils.showShort("没有找到视频资源~")
    }

    /**
     * Walks up the parent chain. If several nodes share the id, the last match is used because the
     * loop never breaks. The match is added, then the method recurses on its pid until a pid of
     * "-1" is reached. Example: video "v" with pid "c" and chapter "c" with pid "-1" give [v, c].
     * An id with no match ends the walk without adding anything.
     */
    fun getDownLoadList(allList: MutableList<Node<*>>, downLoadList: MutableList<Node<*>>, id: String) {
        var node: Node<*>? = null
        for (item in allList) {
            if (item.id == id) {
                node = item
            }
        }
        if (node != null) {
            downLoadList.add(node!!)
            if (node!!.pid != "-1") {
                getDownLoadList(allList, downLoadList, node!!.pid)
            }
        }
    }

    /**
     * Fetches the replay record for one live id and passes it to the view unchanged.
     */
    override fun getUserReplay(liveId: Int) {
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java).getUserReplay(liveId)
                .compose(RxUtils.applySchedulers())
                .subscribe(object : BaseObserver<ReplayRecord>() {
                    override fun onFailure(msg: String, status: Int) {
                        view?.onFailure(msg)
                    }

                    override fun onSuccess(replayRecord: ReplayRecord) {
                        view?.onReplayRecordSuccess(replayRecord)
                    }
                })
    }

    /**
     * Converts each audition VideoInfo into an ArkVideoInfo that uses the video id as id,
     * resourceId, chapterId and pId. Each is then wrapped by getMenuForVideo with isAudition true,
     * so every node's id is the video id. A null list still sends an empty catalog to the view.
     */
    override fun getCurriculumAuditionVideo(id: String) {
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java).getCurriculumAuditionVideo(id)
        .compose(RxUtils.applySchedulers())
        .subscribe(object : BaseArkObserver<List<VideoInfo>>(CompositeDisposable()) {
            override fun onSuccess(videoInfoList: List<VideoInfo>?) {
                val mArkCatalogList = ArrayList<CourseNodes>()
                val arkVideoInfoList = ArrayList<ArkVideoInfo>()
                if (videoInfoList != null) {
                    for (videoInfo in videoInfoList) {
                        with(ArkVideoInfo()) {
                            this.id = videoInfo.id.toString()
                            duration = videoInfo.duration
                            videoName = videoInfo.name
                            resourceName = videoInfo.name
                            resourceId = videoInfo.id
                            chapterId = videoInfo.id.toString()
                            videoId = videoInfo.vid
                            vid = videoInfo.vid
                            pId = videoInfo.id.toString()
                            arkVideoInfoList.add(this)
                        }
                    }
                }
                for (arkVideoInfo in arkVideoInfoList) {
                    mArkCatalogList.add(getMenuForVideo(arkVideoInfo,true))
                }

                val courseResourceGroupType = ArkCatalogRoot(null, mArkCatalogList)
                view?.onCurriculumAuditionVideo(courseResourceGroupType)
            }

            override fun onFailure(code: Int, msg: String) {
                view?.onFailure(msg)
            }
        })
    }

    /**
     * Only a non-null detail list reaches the view; a null one produces no callback.
     */
    override fun getCurriculumNodeLeanDetail(chapterId: Int, productCurriculumId: Int,userProductId: Int) {
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java).getCurriculumNodeLeanDetail(chapterId,productCurriculumId,userProductId)
        .compose(RxUtils.applySchedulers())
        .subscribe(object : BaseArkObserver<List<CurriculumNodeLeanDetail>>(CompositeDisposable()) {
            override fun onSuccess(videoInfoList: List<CurriculumNodeLeanDetail>?) {
                videoInfoList?.let {
                    view?.onCurriculumNodeLeanDetailSuccess(it)
                }
            }

            override fun onFailure(code: Int, msg: String) {
                view?.onFailure(msg)
            }
        })
    }

    /**
     * Unlike the detail request, this passes a null result through to the view.
     */
    override fun getUserProductChapter(chapterId: Int, productCurriculumId: Int, userProductId: Int) {
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java).getUserProductChapter(chapterId,productCurriculumId,userProductId)
                .compose(RxUtils.applySchedulers())
                .subscribe(object : BaseArkObserver<UserProductChapter>(CompositeDisposable()) {
                    override fun onSuccess(userProductChapter: UserProductChapter?) {
                        view?.onUserProductChapterSuccess(userProductChapter)
                    }

                    override fun onFailure(code: Int, msg: String) {
                        view?.onFailure(msg)
                    }
                })
    }


}
