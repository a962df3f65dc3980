/*
 * Shows the in-progress download queue as a Compose screen and turns taps into commands on a bound
 * DownloadService. onCreate keeps the screen on, binds to the service and loads the queue through
 * the view model. Between onStart and onStop a main-thread Handler reloads that data every second,
 * and a delivered DownloadRefresh event reloads it too. The queue, edit mode and selection flags
 * come from view-model LiveData observed as Compose state, so each reload or flag change
 * recomposes the list, the start bar and the bottom bar. Service calls go through the binder,
 * which stays null until the connection callback fires.
 */
package com.obdevik.download.loading

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.obdevik.common.basemvvm.view.BaseComposeActivity
import com.obdevik.database.entity.catalog.DownloadStatus
import com.obdevik.download.CatalogDownloadManager
import com.obdevik.download.DeleteDownloadKey
import com.obdevik.download.DownloadRefresh
import com.obdevik.download.manager.DownLoadBottomView
import com.obdevik.download.service.DownloadService
import com.ixnotix.compose.theme.appMainBackGround
import com.ixnotix.compose.view.EmptyView
import com.ixnotix.compose.view.Title
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DownloadingActivity : BaseComposeActivity<DownloadingViewModel>()  {

    /**
     * Set only by the connection callback; every use below goes through ?., so binder calls made
     * before the service connects are skipped silently.
     */
    var binder: DownloadService.DownloadBinder? = null
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            binder = service as DownloadService.DownloadBinder
        }

        override fun onServiceDisconnected(name: ComponentName) {}
    }

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Self-reposting loop: each run reloads the queue and schedules itself 1000 ms later, so it
     * repeats until removeCallbacks in onStop.
     */
    private val timerRunnable: Runnable = object : Runnable {
        override fun run() {
            mViewModel.intDownLoadingData()
            // #timerRunnable方法完成后每隔一秒执行此方法
            handler.postDelayed(this, 1000)
        }
    }

    override fun initData() {

    }

    override fun initViewObservable() {
    }

    override fun onBindViewModel(): Class<DownloadingViewModel> {
        return DownloadingViewModel::class.java
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the display awake while this screen is shown, so progress stays visible during
        // long downloads.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        bindService()
        // Loads the queue once at creation; onStart then posts the timer, which reloads
        // immediately and every second after.
        mViewModel.intDownLoadingData()
    }

    /**
     * Runs on the main thread, so the view-model reload happens on the UI thread like the
     * timer-driven one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshPageUI(messageEvent: DownloadRefresh) {
        mViewModel.intDownLoadingData()
    }


    private fun bindService() {
        val intent = Intent(this, DownloadService::class.java)
        // BIND_AUTO_CREATE creates the service if needed; the binding is released in onDestroy.
        bindService(intent, serviceConnection, BIND_AUTO_CREATE)
    }

    /**
     * Pauses every running task before starting this id, then also starts the service so it keeps
     * running independently of this activity's binding.
     */
    fun  startDownloadTask(downloadId: String){
        binder?.pauseAllDowning()
        binder?.download(downloadId)
        startService(Intent(this@DownloadingActivity, DownloadService::class.java))
    }

    @Composable
    override fun pageContent() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(appMainBackGround),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 页面UI
            val downloadQueueDataList =
                mViewModel.getDownloadQueueDataListLiveData().observeAsState(ArrayList())
            val isAllDownLoading =
                mViewModel.isAllDownLoading().observeAsState(false)
            val isEditMode =
                mViewModel.isEditModeLiveData().observeAsState(false)
            val isSelectAll =
                mViewModel.isSelectAllLiveData().observeAsState(false)
            val isSelect =
                mViewModel.isSelectLiveData().observeAsState(false)

            // The right title reads as cancel in edit mode and as manage otherwise, and tapping it
            // flips the edit-mode flag.
            var editTitle = if (isEditMode.value == true) "取消" else "管理"
            // title
            Title(
                title = "正在下载",
                clickLeft = { mViewModel.postFinishActivityEvent() },
                clickRight = {
                    // 设置编辑态 点击完成编辑
                    mViewModel.setEditMode(!isEditMode.value)
                },
                rightTitle = editTitle
            )

            // 内容布局
            Box(modifier = Modifier
                .fillMaxWidth()
                .weight(1f), contentAlignment = Alignment.TopCenter) {
                // A null or empty queue shows the empty view instead of the start bar, list and
                // bottom bar.
                if (!downloadQueueDataList.value.isNullOrEmpty()) {
                    Column(
                        modifier = Modifier.fillMaxSize()
                    ) {
                        // 开始任务
                        val interactionSource = remember { MutableInteractionSource() }      // 创建InteractionSource对象
                        // Debounce state for the start bar: a click is accepted only if at least
                        // 500 ms passed since the last accepted one. With lastClickTime 10000, a
                        // click at 10400 gives 9900 < 10000 and is ignored, while one at 10500
                        // passes; the initial 0 lets the first click through.
                        var lastClickTime by remember { mutableStateOf(0L) }

                        DownloadingStartView(
                            modifier = Modifier
                                .clickable(
                                    indication = null,                  // 去除点击的波纹
                                    interactionSource = interactionSource, // 添加InteractionSource对象
                                    enabled = true
                                ) {

                                    val currentTime = System.currentTimeMillis()
                                    if (currentTime - 500 >= lastClickTime) {
                                        // When everything is downloading the bar pauses all tasks;
                                        // otherwise, if the list is not empty, it marks every
                                        // displayed item and every unfinished entry in
                                        // CatalogDownloadManager as WAIT.
                                        if (isAllDownLoading.value == true) {
                                            binder?.pauseAll()
                                        } else{
                                            if (downloadQueueDataList.value.size > 0){

                                                for (queueData in downloadQueueDataList.value){
                                                    queueData.downloadStatus.value = DownloadStatus.WAIT.code
                                                }

                                                for(queueData in CatalogDownloadManager.downloadUnFinishQueue.values){
                                                    queueData.courseInfoNodeResource.downloadStatus = DownloadStatus.WAIT.code
                                                }

                                                // This branch makes no binder call; it only starts
                                                // the service after the WAIT statuses are set.
                                                startService(Intent(this@DownloadingActivity, DownloadService::class.java))
                                            }
                                        }
                                        // Updated only for accepted clicks, so ignored clicks do
                                        // not extend the 500 ms window.
                                        lastClickTime = currentTime
                                    }
                                },
                            isAllDownLoading.value
                        )

                        Spacer(modifier = Modifier.height(10.dp))
                        // 正在下载列表
                        Box(modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f), contentAlignment = Alignment.BottomCenter) {
                            LazyColumn(modifier = Modifier.fillMaxSize()) {
                                // Items are keyed by queue id, so each item's remembered click
                                // state stays with its data when the list reorders after a reload.
                                itemsIndexed(
                                    downloadQueueDataList.value,
                                    key = { index, item ->
                                        item.downloadQueueData.id// 指定键值
                                    }) { index, item ->
                                    val interactionSource = remember { MutableInteractionSource() }      // 创建InteractionSource对象
                                    // Per-item debounce, independent of the start bar and of other
                                    // items, using the same 500 ms rule.
                                    var lastClickTime by remember { mutableStateOf(0L) }

                                    // 点击事件
                                    DownLoadingItemView(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .clickable(
                                                indication = null,                  // 去除点击的波纹
                                                interactionSource = interactionSource, // 添加InteractionSource对象
                                                enabled = true
                                            ) {

                                                val currentTime = System.currentTimeMillis()
                                                if (currentTime - 500 >= lastClickTime) {
                                                    // Called on every accepted click, in edit mode too;
                                                    // the status checks below read item.downloadStatus
                                                    // after this call returns.
                                                    mViewModel.onClickQueueData(item)

                                                    // 只有非编辑模式时才有下载
                                                    if (isEditMode.value == false){
                                                        // 等待中 需要下载
                                                        if (item.downloadStatus.value == DownloadStatus.DOWNLOAD.code){
                                                            // Outside edit mode, an item whose status equals the
                                                            // DOWNLOAD code goes through startDownloadTask,
                                                            // which first pauses all other running tasks.
                                                            startDownloadTask(item.downloadQueueData.id)
                                                        }else if(item.downloadStatus.value == DownloadStatus.PAUSE.code){
                                                            // An item whose status equals the PAUSE code is
                                                            // passed to binder pause by id; other statuses do
                                                            // nothing here.
                                                            binder?.pause(item.downloadQueueData.id)
                                                        }
                                                    }


                                                    lastClickTime = currentTime
                                                }
                                            },
                                        display = item
                                    )
                                }
                            }

                            // 底部操作view
                            DownLoadBottomView(
                                isEditMode = isEditMode.value,
                                isSelectAll = isSelectAll.value,
                                isSelect = isSelect.value,
                                onSelectAll = {
                                    mViewModel.setSelectAll(!(isSelectAll.value))
                                },
                                onDelete = {

                                    var ids =
                                        downloadQueueDataList.value
                                            .filter { it.isSelect.value == true }
                                            .map {
                                                // Delete uses the ids of items whose isSelect is
                                                // true. They are cancelled in the binder, edit mode
                                                // is left, DeleteDownloadKey with the same ids and
                                                // then DownloadRefresh are posted, and the service
                                                // is started. With nothing selected the id list is
                                                // empty and each step still runs.
                                                it.downloadQueueData.id
                                            }

                                    binder?.cancel(ids)
                                    // 设置编辑状态
                                    mViewModel.setEditMode(false)
                                    EventBus.getDefault()
                                        .post(DeleteDownloadKey(ids.toMutableList()))
                                    // 刷新列表
                                    EventBus.getDefault().post(DownloadRefresh())

                                    startService(Intent(this@DownloadingActivity, DownloadService::class.java))
                                }
                            )
                        }
                    }
                } else {
                    // 空布局
                    EmptyView(
                        topPadding = 100.dp,
                        drawableId = com.obdevik.catalog.R.mipmap.ic_catalog_downloaded_empty,
                        tit = "暂无下载资源"
                    )
                }
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with bindService in onCreate; binder is not cleared here.
        unbindService(serviceConnection)
    }

    override fun onStart() {
        super.onStart()
        // Starts the one-second reload loop each time the activity becomes visible; the first run
        // happens as soon as the main looper handles it.
        handler.post(timerRunnable);
    }

    override fun onStop() {
        super.onStop()
        // Stops the loop while the activity is not visible, so no reloads run in the background
        // and none are queued twice after the next onStart.
        handler.removeCallbacks(timerRunnable);
    }


}
