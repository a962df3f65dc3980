/*
 * Reads a user product id from the launching intent, has the view model load that product's
 * downloaded curriculum, and draws a page with a title bar, the tab content and a bottom edit bar.
 * The composable observes five LiveData values from the view model: edit mode, select all, any
 * selection, the display list and the course information. Every button only calls back into the
 * view model, whose LiveData updates then recompose the page.
 */
package com.obdevik.download.curriculum

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.obdevik.common.basemvvm.view.BaseComposeActivity
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.download.manager.DownLoadBottomView
import com.ixnotix.compose.theme.getAppMainBackGround
import com.ixnotix.compose.view.Title

class DownloadCurriculumActivity : BaseComposeActivity<DownloadCurriculumViewModel>() {
    override fun onBindViewModel(): Class<DownloadCurriculumViewModel> = DownloadCurriculumViewModel::class.java

    override fun initViewObservable() {}

    override fun initData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives 0. When no course record matches, the view model changes nothing,
        // so the title keeps its fixed label and the list stays empty.
        val productId = intent.getIntExtra("extra_user_product_id", 0)
        mViewModel.getDownloadCurriculum(productId)
    }

    @Composable
    override fun pageContent() {
        // The initial values (false, an empty list, null) apply until each LiveData first emits.
        val isEditMode by mViewModel.isEditModeLiveData().observeAsState(false)
        val isSelectAll by mViewModel.isSelectAllLiveData.observeAsState(false)
        val isSelect by mViewModel.isSelectLiveData.observeAsState(false)
        val nodeList by mViewModel.displayList.observeAsState(arrayListOf())
        val courseInformation by mViewModel.courseInformationLiveData.observeAsState()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(getAppMainBackGround()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Title(
                title = courseInformation?.productName ?: "我的下载",
                isEdit = if (isEditMode) "取消" else "编辑",
                onBackAction = {
                    mViewModel.postFinishActivityEvent()
                },
                onEditAction = {
                    if (nodeList.size > 0) {
                        // Both the edit toggle and select all flip the observed value, so a tap
                        // while in edit mode passes false and leaves it. With an empty list the
                        // toast shows instead and the mode stays unchanged.
                        mViewModel.setEditMode(!isEditMode)
                    } else {
                        ArkToastUtils.showToast("暂无下载资源")
                    }
                }
            )
            // weight(1f) gives this Box the height left under the title. The bottom bar comes
            // after the tab layout and is aligned to BottomCenter, so it is drawn over the
            // layout's lower edge.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentAlignment = Alignment.BottomCenter
            ) {
                CourseTabLayout(mViewModel)
                DownLoadBottomView(
                    isEditMode = isEditMode,
                    isSelectAll = isSelectAll,
                    isSelect = isSelect,
                    onSelectAll = {
                        mViewModel.setSelectAll(!isSelectAll)
                    },
                    onDelete = {
                        mViewModel.deleteSelectedNodes()
                    }
                )
            }
        }
    }
}
