/*
 * Loads one user product's course record from the local database, builds a CatalogContext from it,
 * and turns that product's node tree for the chosen tab into a flat display list.
 * getDownloadCurriculum must run first: until it finds a record, catalogContext stays null and
 * every rebuild stops with a toast. Switching tabs and deleting nodes both end by calling
 * initFlattenCourseNodes, which marks every listed node id as expanded and selectable in the
 * shared ui state.
 */
package com.obdevik.download.curriculum

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obdevik.catalog.model.CourseNodeDisplay
import com.obdevik.catalog.model.OfflineCourseCatalogParams
import com.obdevik.catalog.utils.ResourceUtils
import com.obdevik.catalog.viewmodel.CatalogBaseViewModel
import com.obdevik.common.bean.catalog.CatalogContext
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.database.StudyDbManager
import com.obdevik.database.entity.catalog.CourseInformation
import com.obdevik.download.CatalogDownloadManager

class DownloadCurriculumViewModel : CatalogBaseViewModel() {

    /**
     * The position in this list is the page index stored in _currentPage and passed as tabIndex,
     * so 0 builds the first tab and 1 the second.
     */
    val tabTitles = listOf("课程", "讲义")
    var studyGuideCatalogParams: OfflineCourseCatalogParams? = null
    val _currentPage = MutableLiveData(0)
    val _isEditMode = MutableLiveData(false)
    val _courseInformation = MutableLiveData<CourseInformation>()
    val courseInformationLiveData: LiveData<CourseInformation> get() = _courseInformation

    /**
     * 当前被点击的 Tab 下标（0=课程，1=讲义）
     */
    fun onPageSelected(page: Int) {
        expandedSet.clear()
        // The page must be stored before the rebuild, since initFlattenCourseNodes reads
        // _currentPage to choose which tree to flatten.
        _currentPage.value = page
        initFlattenCourseNodes()
    }

    fun isEditModeLiveData(): LiveData<Boolean> = _isEditMode

    /**
     * 设置编辑模式
     */
    fun setEditMode(isEditMode: Boolean) {
        _isEditMode.value = isEditMode
        // The activity observes _isEditMode, while setEdit is the base view model's own call, so
        // the two are set together.
        setEdit(isEditMode)
    }

    fun getDownloadCurriculum(userProductId: Int) {
        // The query runs synchronously on the caller's thread. A null result leaves the context,
        // the course information and the list untouched.
        val productCurriculum: CourseInformation? =
            StudyDbManager.db.courseInformationDao().queryFindCourseInformation(userProductId)
        productCurriculum?.let {
            catalogContext = CatalogContext(
                it.id,
                it.productCurriculumId,
                it.productId,
                it.skuId
            )
            studyGuideCatalogParams = OfflineCourseCatalogParams(catalogContext!!)
            _courseInformation.value = it
            initFlattenCourseNodes()
        }
    }

    // ── 删除选中的节点 ──────────────────────────────────────────────────────────

    fun deleteSelectedNodes() {
        val nodes = selectList
        if (nodes.isEmpty()) {
            ArkToastUtils.showToast("请选择要删除的资源")
            return
        }
        nodes.forEach { node ->
            CatalogDownloadManager.deleteCourseNode(node)
        }
        // The list is rebuilt after deletion. The ui state that this rebuild wrote is then copied
        // with an empty expandedIds set and isEdit turned off.
        initFlattenCourseNodes()
        val oldList = _displayList.value?.toMutableList() ?: mutableListOf()
        val uiState =
            _catalogUiStatet.value?.copy(expandedIds = mutableSetOf<Int>(), isEdit = false)
        _catalogUiStatet.value = uiState
        _displayList.value = oldList
        _isEditMode.value = false
    }

    fun initFlattenCourseNodes() {
        if (catalogContext == null) {
            ArkToastUtils.showToast("课程信息不存在")
            return
        }
        val tabIndex = _currentPage.value ?: 0
        val newList = mutableListOf<CourseNodeDisplay>()
        newList.addAll(ResourceUtils.flattenCourseNodes(getCourseNodeTree(catalogContext!!.userProductId, tabIndex)))
        val expandedIds: MutableSet<Int> = mutableSetOf<Int>()
        newList.forEach {
            it.node.containLearningForm = 0
            // Every node id in the rebuilt list goes into expandedIds.
            expandedIds.add(it.node.id)
        }
        ResourceUtils.calculateResourceLines(newList)
        setData(newList)

        setNodeState(catalogContext!!.userProductId, arrayListOf())
        // Every listed node holds downloaded resources (or leads to them), so each can be chosen for deletion.
        _catalogUiStatet.value = _catalogUiStatet.value?.copy(
            expandedIds = expandedIds,
            canSelectIds = expandedIds.toSet()
        )
    }
}
