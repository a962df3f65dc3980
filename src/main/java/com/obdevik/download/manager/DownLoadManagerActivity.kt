/*
 * Shows the user's downloaded courses: an optional banner with the number of downloads in
 * progress, a scrolling list of swipeable course cards, and an edit-mode bottom bar for selecting
 * and deleting courses. All screen state lives in DownLoadManagerViewModel as LiveData, which the
 * composables read through observeAsState. Every user action is sent back to the view model. The
 * list is reloaded through refDownLoadData from initData, from onCreate, and whenever a
 * DownloadRefresh event arrives.
 */
package com.obdevik.download.manager

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.obdevik.catalog.R
import com.obdevik.common.basemvvm.view.BaseComposeActivity
import com.obdevik.download.DownloadRefresh
import com.obdevik.router.CatalogArouterTurn
import com.ixnotix.compose.theme.appMainBackGround
import com.ixnotix.compose.view.EmptyView
import com.ixnotix.compose.view.Title
import com.qh.tool.log.QHLog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DownLoadManagerActivity : BaseComposeActivity<DownLoadManagerViewModel>() {

    override fun onBindViewModel(): Class<DownLoadManagerViewModel> =
        DownLoadManagerViewModel::class.java

    override fun initData() {
        mViewModel.refDownLoadData()
    }

    override fun initViewObservable() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel.refDownLoadData()
    }

    /**
     * Delivered on the main thread. The event's contents are ignored, so any DownloadRefresh
     * triggers a full reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshPageUI(messageEvent: DownloadRefresh) {
        mViewModel.refDownLoadData()
    }

    @Composable
    override fun pageContent() {
        // The initial values keep the first frame consistent before any data arrives: an empty
        // list shows the empty view, and 0 hides the in-progress banner.
        val courseInfoAllList by mViewModel.downLoadedCourseInfoListLiveData.observeAsState(initial = emptyList())
        val downLoadNum by mViewModel.downLoadingDataLiveData.observeAsState(initial = 0)
        Column(
            Modifier
                .fillMaxSize()
                .background(appMainBackGround),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Title(titleName = "我的下载", backPressEvent = {
                mViewModel.postFinishActivityEvent()
            })
            // The banner appears only for a positive count. Tapping it opens the downloading
            // screen, with this activity as the context.
            if (downLoadNum > 0) {
                Spacer(modifier = Modifier.height(16.dp))
                DownLoadManagerLoadingView(loadingSize = downLoadNum) {
                    CatalogArouterTurn.gotoDownloadingActivity(this@DownLoadManagerActivity)
                }
            }
            // weight(1f) gives this box whatever height is left below the title and the optional
            // banner, so the empty view or list fills the rest of the screen.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f), contentAlignment = Alignment.TopCenter
            ) {
                if (courseInfoAllList.isNotEmpty()) {
                    downLoadedView(courseInfoAllList)
                } else {
                    EmptyView(
                        marginTop = 100.dp,
                        resId = R.mipmap.ic_catalog_downloaded_empty,
                        content = "暂无下载课程"
                    )
                }
            }
        }
    }

    @Composable
    fun downLoadedView(courseInfoAllList: List<CourseInfoDisplay>) {

        // There is one shared id for the whole list. Every card receives it, and any card can
        // overwrite it through onExpandedChange. The initial value is 0.
        val expandedCourseId by mViewModel.expandedCourseId.observeAsState(0)

        val isEditMode by mViewModel.isEditModeLiveData.observeAsState(initial = false)

        val isSelectAll by mViewModel.isSelectAllLiveData.observeAsState(initial = false)

        val isSelect by mViewModel.isSelectLiveData.observeAsState(initial = false)


        // BottomCenter places DownLoadBottomView over the bottom edge of the scrolling column
        // instead of below it. That overlap is why the 60dp spacer is added in edit mode.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomCenter
        ) {
            // The cards are built with forEach inside verticalScroll rather than a lazy list, so
            // every course card is composed at once.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.height(16.dp))
                DownLoadManagerLoadedTitleView(mViewModel)
                Spacer(modifier = Modifier.height(16.dp))


                if (courseInfoAllList.isNotEmpty()) {
                    courseInfoAllList.forEach {
                        SwipeToRevealCard(courseInfo = it, expandedCourseId = expandedCourseId, onExpandedChange = {
                            mViewModel._expandedCourseId.value = it
                        }, viewModel = mViewModel)
                    }
                    // Leave room for the bottom bar shown in edit mode
                    if (isEditMode) {
                        Spacer(modifier = Modifier.height(60.dp))
                    }
                }
            }

            // Select-all flips the currently observed value. If isSelectAll is true,
            // setSelectAll(false) is sent, and the reverse. Delete hands the current selection to
            // the view model.
            DownLoadBottomView(isEditMode = isEditMode, isSelectAll = isSelectAll, isSelect = isSelect, onSelectAll = {
                QHLog.i("isSelectAll", isSelectAll)
                mViewModel.setSelectAll(!isSelectAll)
            }, onDelete = {
                mViewModel.deleteSelectedCourses()
            })

        }
    }
}
