/*
 * Backs a downloaded-courses screen by combining the download manager's finished and unfinished
 * queues, the local study database and storage-space figures into observable state.
 * refDownLoadData is the main refresh: it recomputes counts and sizes, rebuilds the per-course
 * list from finished resources grouped by user product, then leaves edit mode. Each list item
 * carries Compose state for selection, edit and expiry flags, and the edit-mode and select-all
 * flags here are derived from or pushed into those items. Deletes go through
 * CatalogDownloadManager and finish with another refresh, so the list always reflects the
 * manager's result.
 */
package com.obdevik.download.manager

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.utils.ArkSDCardUtils
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.FileUtils
import com.obdevik.common.utils.changeToYMDHMSLong
import com.obdevik.database.StudyDbManager
import com.obdevik.database.entity.catalog.CourseInfoNodeResource
import com.obdevik.database.entity.catalog.CourseInformation
import com.obdevik.download.CatalogDownloadManager
import com.obdevik.router.CatalogArouterTurn
import com.qh.tool.log.QHLog

class DownLoadManagerViewModel : BaseViewModel() {
    val _isEditMode = MutableLiveData(false)
    val _isSelectAll = MutableLiveData(false)
    /**
     * True when at least one listed course is selected, while _isSelectAll needs every course to
     * be selected.
     */
    val _isSelect = MutableLiveData(false)
    /**
     * Holds the count of unfinished downloads, not a byte amount.
     */
    val _downLoadingData = MutableLiveData(0)
    val _expandedCourseId = MutableLiveData(0)
    val _downLoadedSize = MutableLiveData("0")
    var _downLoadedCourseInfoList =
        MutableLiveData<MutableList<CourseInfoDisplay>>(mutableListOf())

    val isEditModeLiveData: LiveData<Boolean>
        get() = _isEditMode
    val isSelectAllLiveData: LiveData<Boolean>
        get() = _isSelectAll
    val isSelectLiveData: LiveData<Boolean>
        get() = _isSelect
    val downLoadingDataLiveData: LiveData<Int>
        get() = _downLoadingData
    val expandedCourseId: LiveData<Int>
        get() = _expandedCourseId
    val downLoadedSizeLiveData: LiveData<String>
        get() = _downLoadedSize
    val downLoadedCourseInfoListLiveData: LiveData<MutableList<CourseInfoDisplay>>
        get() = _downLoadedCourseInfoList


    /**
     * Each item gets fresh state objects rather than updated values, so anything still holding an
     * item's old isSelect or isEdit state stops seeing changes.
     */
    fun setEditMode(isEditMode: Boolean) {
        _isEditMode.value = isEditMode
        _expandedCourseId.value = 0 // 清除展开的课程ID
        _isSelectAll.value = false
        _isSelect.value = false
        _downLoadedCourseInfoList.value?.forEach {
            it.isSelect = mutableStateOf(false)
            it.isEdit = mutableStateOf(isEditMode)
        }
    }

    fun setSelectAll(isSelectAll: Boolean) {
        _isSelectAll.value = isSelectAll
        _isSelect.value = isSelectAll
        _downLoadedCourseInfoList.value?.forEach {
            it.isSelect.value = isSelectAll
        }
    }

    /**
     * The list is rebuilt before setEditMode runs, so the new items also get their selection
     * cleared and edit set to false.
     */
    fun refDownLoadData() {
        _downLoadingData.value = CatalogDownloadManager.downloadUnFinishQueue.size
        QHLog.i(
            "unFinishedList",
            "downloadUnFinishQueue.size = ${CatalogDownloadManager.downloadUnFinishQueue.size}"
        )
        var totalSize = 0L
        CatalogDownloadManager.downloadFinishQueue.values.forEach {
            totalSize += it.courseInfoNodeResource.fileSize
        }
        QHLog.i(
            "unFinishedList",
            "downloadFinishQueue.size = ${CatalogDownloadManager.downloadFinishQueue.size}"
        )
        val formatSize = FileUtils.formatSize(totalSize)
        // Free space from the two SD-card utilities is added together before formatting, giving
        // one combined "available" figure.
        val availableSize = FileUtils.formatSize(
            ArkSDCardUtils.getAvailableExternalMemorySize() +
                    ArkSDCardUtils.getMoveSDCardExternalMemorySize()
        )
        _downLoadedSize.value = "已用${formatSize}/可用${availableSize}"
        getDownLoadedCourseInfoList()
        setEditMode(false)
    }

    /**
     * 删除单个课程
     */
    fun deleteCourse(courseInformation: CourseInformation) {
        // The list is refreshed only when the manager reports success; on failure the current list
        // and edit state stay as they are.
        if (CatalogDownloadManager.deleteCourse(courseInformation)) {
            ArkToastUtils.showToast("删除成功")
            refDownLoadData()
        } else {
            ArkToastUtils.showToast("删除失败")
        }
    }

    /**
     * 删除多个课程（选中状态）
     */
    fun deleteSelectedCourses() {
        val selectedCourses = _downLoadedCourseInfoList.value?.filter {
            it.isSelect.value
        } ?: mutableListOf()
        if (selectedCourses.isNotEmpty()) {
            // 批量删除选中的课程
            var failed = false
            selectedCourses.forEach {
                if (!CatalogDownloadManager.deleteCourse(it.courseInformation)) {
                    failed = true
                }
            }
            ArkToastUtils.showToast(if (failed) "删除失败" else "删除成功")
            refDownLoadData() // 刷新数据列表
        } else {
            ArkToastUtils.showToast("请选择要删除的课程")
        }
    }

    fun onClickCourse(courseInfo: CourseInfoDisplay) {
        if (_isEditMode.value == true) {
            // In edit mode a tap only toggles selection; for example, with three courses and two
            // selected, _isSelect becomes true and _isSelectAll false.
            val select = !(courseInfo.isSelect.value)
            courseInfo.isSelect.value = select
            _isSelect.value = _downLoadedCourseInfoList.value?.any { it.isSelect.value } ?: false
            _isSelectAll.value = _downLoadedCourseInfoList.value?.all { it.isSelect.value } ?: false
        } else {
            // 检查产品是否过期
            if (courseInfo.isExpired.value) {
                ArkToastUtils.showToast("该产品已过有效期，无法观看课程缓存")
                return
            }
            CatalogArouterTurn.gotoDownloadCurriculumActivity(
                BaseApplication.appContext,
                courseInfo.courseInformation.id
            )
        }
    }

    /**
     * Walks every finished resource, resolves its parent node's userProductId, and groups
     * resources under one display item per product for the current user.
     */
    fun getDownLoadedCourseInfoList() {
        val nodeResourceList =
            StudyDbManager.db.courseInfoNodeResourceDao().queryFinished()

        val courseInfoDisplayMap = mutableMapOf<Int, CourseInfoDisplay>()
        val downLoadFileMap = mutableMapOf<Int, MutableList<CourseInfoNodeResource>>()
        val userId = UserInfoHolder.getUserInfo().id
        nodeResourceList.forEach { node ->
            val courseInfoNode =
                StudyDbManager.db.courseInfoNodeDao().queryCourseInfoNode(node.parentId)
            // Resources whose parent node or course record for this user cannot be found are
            // skipped, so they count toward neither length nor size.
            val userProductId = courseInfoNode?.userProductId ?: return@forEach
            val courseInformation =
                StudyDbManager.db.courseInformationDao().queryFindCourseInformation(
                    userProductId, userId
                ) ?: return@forEach
            downLoadFileMap.getOrPut(userProductId) { mutableListOf() }.add(node)
            val courseInfoDisplay = courseInfoDisplayMap.getOrPut(userProductId) {
                CourseInfoDisplay(
                    courseInformation = courseInformation
                )
            }
            // Count and size are recomputed from the growing group on every pass, so the last
            // resource of a product leaves the final totals.
            courseInfoDisplay.downLoadFileLength.value =
                downLoadFileMap.get(userProductId)?.size ?: 0
            courseInfoDisplay.downLoadFileSize.value =
                FileUtils.formatSize(downLoadFileMap.get(userProductId)?.sumOf {
                    // Non-positive sizes count as zero; for example, resources of 100 and -1 bytes
                    // give a length of 2 but a size formatted from 100.
                    if (it.fileSize > 0) {
                        it.fileSize
                    } else {
                        0L
                    }
                } ?: 0L)
        }
        // mutableMapOf keeps insertion order, so courses appear in the order their first resource
        // was returned by queryFinished.
        val courseInfoDisplayList = courseInfoDisplayMap.values.toMutableList()
        // 检查每个课程是否过期
        courseInfoDisplayList.forEach { courseInfoDisplay ->
            val deadlineTime = courseInfoDisplay.courseInformation.deadlineTime
            val currentTime = System.currentTimeMillis()
            val deadlineMillis = deadlineTime.changeToYMDHMSLong()
            // 0表示永不过期，大于当前时间表示有效，小于等于当前时间表示过期
            courseInfoDisplay.isExpired.value = deadlineMillis != 0L && currentTime >= deadlineMillis
        }
        // Assigning a new list, rather than changing the old one, is what notifies observers of
        // downLoadedCourseInfoListLiveData.
        _downLoadedCourseInfoList.value = courseInfoDisplayList
    }
}
