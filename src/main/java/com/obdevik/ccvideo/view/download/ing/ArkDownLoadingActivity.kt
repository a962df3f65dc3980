package com.obdevik.ccvideo.view.download.ing

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.ccvideo.R
import com.obdevik.ccvideo.download.bean.ArkDownloadRefresh
import com.obdevik.common.utils.ArkSDCardUtils
import com.obdevik.common.utils.DensityUtils
import com.talrivel.qh.utils.IqhUtils
import com.talrivel.qh.utils.NetUtil
import com.talrivel.qh.utils.SpaceItemDecoration
import com.obdevik.ccvideo.download.video.ArkVideoDownloadDao
import com.obdevik.ccvideo.download.video.ArkVideoDownloadInfo
import com.obdevik.ccvideo.download.video.ArkVideoDownloadService
import com.obdevik.common.base.view.BaseMvpActivity
import com.obdevik.common.utils.SpAppUtils
import com.ixnotix.commonui.TitleBar
import com.ixnotix.commonui.dialog.TwoButtonDialog

import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Shows the in-progress downloads that ArkVideoDownloadDao returns and drives
 * ArkVideoDownloadService through a bound binder. The list is reloaded when an ArkDownloadRefresh
 * event arrives, and the rows are redrawn once a second by the timer.
 */
class ArkDownLoadingActivity : BaseMvpActivity<IDownLoadingView, IDownLoadingModel<IDownLoadingView>>(),
        IDownLoadingView {
    /**
     * Holds the task id waiting for approval in the mobile-network dialog; an empty value makes
     * confirm start the whole service instead of one task.
     */
    var _id: String? = null
    /**
     * Created on first use by initSwitchNet and reused afterwards, so its listener is attached
     * only once.
     */
    private var switchNetDialog: TwoButtonDialog? = null
    /**
     * Stays null until onServiceConnected runs, and binding is asynchronous, so taps made before
     * then pass through ?. or null checks and do nothing.
     */
    private var binder: ArkVideoDownloadService.DownloadBinder? = null
    var mArkDownloadingVideoAdapter: ArkDownloadingVideoAdapter? = null
    /**
     * The adapter is given this same list instance, so the code changes it in place (clear,
     * addAll, flag edits) rather than replacing it; replacing it would leave the adapter showing
     * the old list.
     */
    var listdata: MutableList<ArkVideoDownloadInfo> = ArrayList()

    override fun createModel() = DownLoadingModel(this)

    override fun getContentViewResId(): Int {
        return R.layout.activity_down_load_ing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBar(R.color.new_status_title_bar_color, true)
        EventBus.getDefault().register(this)
        initOnClickListener()
        // initData must run before the timer starts, because the timer's handler dereferences the
        // adapter with !! on every tick.
        initData()
        bindService()
        initCacheSize()
        // Starts with no delay and repeats every 1000 ms; each tick only posts a message to
        // handler, which redraws on the main thread.
        timer!!.schedule(timerTask, 0L, 1000L)
    }

    fun initOnClickListener() {
        findViewById<TitleBar>(R.id.titleBarDownloading).setOnTitleBarClickListener(this)
        findViewById<TextView>(R.id.tvSelectAll).setOnClickListener(this)
        findViewById<TextView>(R.id.tvSelectDelete).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llAllHandle).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivDownload).setOnClickListener(this)
    }

    override fun onTitleBarClick(clickId: Int) {
        super.onTitleBarClick(clickId)
        when (clickId) {
            // A click id of 4 toggles manage mode through cancelManage.
            4 -> {
                cancelManage()
            }
        }
    }

    fun cancelManage() {
        // The title label is chosen from the state before the toggle at the end: leaving check
        // mode shows "管理" and hides the select-all bar, while entering it shows "取消" and reveals
        // the bar.
        val text = if (mArkDownloadingVideoAdapter!!.isShowCheck) {
            "管理"
        } else {
            "取消"
        }
        findViewById<TitleBar>(R.id.titleBarDownloading).rightTextView.text = text

        mArkDownloadingVideoAdapter?.let { adapter ->

            if (adapter.isShowCheck) {
                findViewById<RelativeLayout>(R.id.rlDownloadingSelectAll).visibility = View.GONE

            } else {
                findViewById<RelativeLayout>(R.id.rlDownloadingSelectAll).visibility = View.VISIBLE
            }
            // Checks are cleared in both directions, so each entry into or exit from manage mode
            // starts with nothing selected and the counter at 0.
            if (listdata.size > 0) {
                for (i in listdata) {
                    i.isCheck = false
                }
            }
            findViewById<TextView>(R.id.tvSelectAll).text = "全选(0)"

            // Flipped only after the label and bar are set, because both depend on the old value.
            adapter.isShowCheck = !adapter.isShowCheck
            adapter.notifyDataSetChanged()


        }

    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            // Both views toggle select-all by reading the label text. For example, with 3 items
            // and the label "全选(0)", every item is checked and the label becomes "取消全选(3)"; if the
            // label contains "取消全选", every item is unchecked and the label goes back to 0.
            R.id.ivDownload, R.id.tvSelectAll -> {
                if (listdata.size > 0) {
                    val seAll = findViewById<TextView>(R.id.tvSelectAll).text.toString()

                    if (seAll.isNotEmpty() && seAll.contains("取消全选")) {
                        for (i in listdata) {
                            i.isCheck = false
                        }
                        findViewById<TextView>(R.id.tvSelectAll).text = "全选(0)"
                    } else {
                        for (i in listdata) {
                            i.isCheck = true
                        }
                        findViewById<TextView>(R.id.tvSelectAll).text = "取消全选(${listdata.size})"
                    }
                }
                // Runs even when the list is empty, which is harmless because nothing changes.
                mArkDownloadingVideoAdapter?.notifyDataSetChanged()
            }
            R.id.tvSelectDelete -> {
                // Collects the ids of checked items and hands them to the service's cancel; if the
                // binder is not connected yet, nothing is cancelled.
                val list: MutableList<String> = ArrayList()
                if (listdata.size > 0) {
                    for (i in listdata) {
                        if (i.isCheck) {
                            list.add(i.id!!)
                        }
                    }
                    binder?.cancel(list)
                }
                // Triggers refreshPageUI, which reloads the list from the DAO so that cancelled
                // items drop out.
                EventBus.getDefault().post(ArkDownloadRefresh())
                // Recounts the selection from the check flags still held in listdata.
                var isSelectAll = true
                var selectCorseCount = 0
                listdata.forEach {
                    if (it.isCheck) {
                        selectCorseCount++
                    } else {
                        isSelectAll = false
                    }
                }
                if (selectCorseCount == 0 || !isSelectAll) {
                    findViewById<TextView>(R.id.tvSelectAll).text = "全选(${selectCorseCount})"
                } else {
                    findViewById<TextView>(R.id.tvSelectAll).text = "取消全选($selectCorseCount)"
                }
                findViewById<TextView>(R.id.tvSelectAll).text = String.format("全选(%s)", selectCorseCount)
                // Storage figures are recomputed because cancelled downloads may have changed the
                // used size.
                initCacheSize()
                // Restarts the service so that the remaining queued downloads keep running after
                // the cancel.
                startService(Intent(this, ArkVideoDownloadService::class.java))
                // Manage mode is left only when something was actually deleted; pressing delete
                // with nothing selected keeps check mode on.
                if (list.size > 0) {
                    cancelManage()
                }
            }
            R.id.llAllHandle -> {
                // Which action runs depends on the label text: "全部暂停" pauses everything through
                // the binder; any other label marks every item with status "100" and starts the
                // service.
                if ("全部暂停" == findViewById<TextView>(R.id.tvAllStartPause).text) {
                    binder?.pauseAll()
                } else {
                    if (listdata.size > 0) {
                        for (i in listdata) {
                            i.status = "100"
                        }
                        // On mobile data, when the "wifi" preference is false, the user is asked
                        // first. initSwitchNet is called with the default empty id, so confirming
                        // starts the whole service.
                        if (NetUtil.isMobileConnected(this)
                                && !SpAppUtils.getBoolean("wifi", false)) {
                            initSwitchNet()
                        } else {
                            startService(Intent(this, ArkVideoDownloadService::class.java))
                        }
                    }
                }
                // Refreshes the icon and label from the item statuses after either branch.
                setAllStartPauseState()
            }
        }

    }

    fun initData() {
        // A null or empty result leaves listdata empty; the adapter is still created, so the later
        // !! uses of the adapter hold.
        val mVideoList = ArkVideoDownloadDao.getDownloadingList()
        if (mVideoList != null && mVideoList.size > 0) {
            listdata.addAll(mVideoList)
        }
        mArkDownloadingVideoAdapter = ArkDownloadingVideoAdapter(R.layout.item_ark_downloading_layout, listdata)
        mArkDownloadingVideoAdapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {

                // Guards against stale positions, since the list can be cleared by a refresh
                // between layout and the click.
                if (position in 0..(listdata.size - 1)) {

                    mArkDownloadingVideoAdapter?.let { mAdapter ->

                        if (!mAdapter.isShowCheck) {

                            val data = listdata[position]
                            if (data != null && "300" == data.status) {
                                if (NetUtil.isMobileConnected(this@ArkDownLoadingActivity)
                                        && !SpAppUtils.getBoolean("wifi", false)) {
                                    initSwitchNet(data.id!!)
                                } else {
                                    startDownloadTask(data.id!!)
                                }
                            } else if (data != null && ("100" == data.status || "200" == data.status)) {
                                binder?.pause(data.id)
                            }
                        } else {
                            // In check mode, a tap flips that item and then recounts. The label
                            // reads "取消全选(n)" only when every item is checked; for example, 2 of 3
                            // checked gives "全选(2)".
                            val data = listdata[position]
                            if (data != null) {
                                data.isCheck = !data.isCheck
                            }
                            var isSelectAll = true
                            var selectCorseCount = 0
                            listdata.forEach {
                                if (it.isCheck) {
                                    selectCorseCount++
                                } else {
                                    isSelectAll = false
                                }
                            }
                            if (isSelectAll) {
                                findViewById<TextView>(R.id.tvSelectAll).text = "取消全选($selectCorseCount)"
                            } else {
                                findViewById<TextView>(R.id.tvSelectAll).text = "全选($selectCorseCount)"
                            }
                        }

                        mAdapter.notifyDataSetChanged()
                    }

                }

            }
        }

        // A retry is acted on only outside check mode, for status "500", and once the binder is
        // connected; it queues the id and then starts the service.
        mArkDownloadingVideoAdapter?.retryClickListener = object : ArkDownloadingVideoAdapter.OnRetryClickListener {
            override fun onTetryClick(position: Int) {
                if (position in 0..(listdata.size - 1)) {
                    mArkDownloadingVideoAdapter?.let {
                        if (!it.isShowCheck) {
                            val data = listdata[position]
                            if (data != null && "500" == data.status && binder != null) {
                                binder!!.download(data.id)
                                startService()
                            }
                        }
                    }
                }
            }
        }
        findViewById<RecyclerView>(R.id.rlvDownloading).layoutManager = LinearLayoutManager(this)
        // Adds 1 dp of spacing, converted to pixels for this screen, between rows.
        findViewById<RecyclerView>(R.id.rlvDownloading).addItemDecoration(
                SpaceItemDecoration(
                        DensityUtils.dp2px(this, 1f)
                )
        )
        findViewById<RecyclerView>(R.id.rlvDownloading).adapter = mArkDownloadingVideoAdapter
    }

    /**
     * Delivered on the main thread, so views can be touched directly. The list is always cleared,
     * and refilled only when the DAO returns a non-empty list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshPageUI(messageEvent: ArkDownloadRefresh) {
        val mVideoList = ArkVideoDownloadDao.getDownloadingList()
        if (mVideoList != null && mVideoList.size > 0) {
            listdata.clear()
            listdata.addAll(mVideoList)
            mArkDownloadingVideoAdapter?.notifyDataSetChanged()
        } else {
            listdata.clear()
            mArkDownloadingVideoAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Supplies the binder that the click handlers use; a disconnect is only logged, so the old
     * binder reference stays set.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName) {
            Log.i("service disconnected", name.toString() + "")
        }

        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            binder = (service as ArkVideoDownloadService.DownloadBinder)
        }
    }

    override fun getDownLoadAllCourse() {
    }

    /**
     * Starts ArkVideoDownloadService without binding, separate from the bound connection made in
     * onCreate.
     */
    fun startService() {
        val intent = Intent(this, ArkVideoDownloadService::class.java)
        startService(intent)
    }

    private fun bindService() {
        val intent = Intent(this, ArkVideoDownloadService::class.java)
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    /**
     * Does nothing while the binder is null; otherwise it queues the id on the binder and then
     * starts the service.
     */
    private fun startDownloadTask(id: String) {
        if (binder != null) {
            binder!!.download(id)
            val intent = Intent(this, ArkVideoDownloadService::class.java)
            startService(intent)
        }
    }

    /**
     * Adds the size fields of every course info from the DAO into the used total. It sums the
     * available space reported by the two ArkSDCardUtils calls, formats both with
     * IqhUtils.formatSizeNum, and shows them as "已用X/可用Y".
     */
    fun initCacheSize() {
        val courseInfos = ArkVideoDownloadDao.loadCourseInfos()
        // Starts at 0, so a null course list shows zero bytes used.
        var downloadSize = 0L
        if (courseInfos != null) {
            courseInfos.forEach {
                downloadSize += it.size
            }
        }

        val size = IqhUtils.formatSizeNum(downloadSize)
        val sdSize = IqhUtils.formatSizeNum(
                ArkSDCardUtils.getAvailableExternalMemorySize() + ArkSDCardUtils.getMoveSDCardExternalMemorySize()
        )
        findViewById<TextView>(R.id.tvDownloadMainContent).text = "已用${size}/可用$sdSize"
    }

    /**
     * The first item with status "200" or "100" sets the pause icon and the "全部暂停" label, then
     * returns; otherwise the start icon and "全部开始" are shown. An empty list leaves the current
     * icon and label unchanged.
     */
    fun setAllStartPauseState() {
        if (listdata.size > 0) {
            listdata.forEach {
                if (null != it && ("200" == it.status || "100" == it.status)) {
                    findViewById<ImageView>(R.id.ivAllStartPause)
                            .setImageDrawable(ContextCompat.getDrawable(
                                    this, R.mipmap.ic_downloading_all_stop
                            )
                            )
                    findViewById<TextView>(R.id.tvAllStartPause).text = "全部暂停"
                    return
                }
            }
            findViewById<ImageView>(R.id.ivAllStartPause)
                    .setImageDrawable(ContextCompat.getDrawable(
                            this, R.mipmap.ic_downloading_all_start
                    )
                    )
            findViewById<TextView>(R.id.tvAllStartPause).text = "全部开始"
        }
    }

    /**
     * The default empty id means "start the whole service" when the user confirms.
     */
    fun initSwitchNet(id: String = "") {
        _id = id
        // The listener reads _id at confirm time, so the reused dialog always acts on the id from
        // the latest call.
        if (switchNetDialog == null) {
            switchNetDialog = TwoButtonDialog(this)
            switchNetDialog!!.setContent("当前仅WI-FI下载,是否允许4G下载?")
            switchNetDialog!!.setNegativeBtnText("取消")
            switchNetDialog!!.setPositiveBtnText("允许")
            switchNetDialog!!.setOnClickListener(object : TwoButtonDialog.OnClickListener {
                override fun onCancel() {
                    switchNetDialog!!.dismiss()
                }

                override fun onConfirm() {
                    if (TextUtils.isEmpty(_id)) {
                        startService(
                                Intent(
                                        this@ArkDownLoadingActivity,
                                        ArkVideoDownloadService::class.java
                                )
                        )
                    } else {
                        startDownloadTask(_id!!)
                    }
                    switchNetDialog!!.dismiss()
                }
            })
        }

        if (switchNetDialog != null) {
            switchNetDialog!!.show()
        }
    }

    override fun onDestroy() {
        // Unregisters from EventBus and unbinds the service, then cancels the task and the timer
        // and sets them to null so that no further ticks are posted.
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        unbindService(serviceConnection)

        if (timerTask != null) {
            timerTask!!.cancel()
            timerTask = null
        }
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
    }

    var timer: Timer? = Timer()

    // Refreshes the download list on each timer tick while it has items.
    var handler: Handler = object : Handler() {
        // The no-argument Handler binds to the looper of the thread that builds the activity, so
        // this redraw runs on the main thread even though the timer ticks elsewhere.
        override fun handleMessage(msg: Message) {
            val data = mArkDownloadingVideoAdapter!!.data
            if (data.size > 0) {
                mArkDownloadingVideoAdapter?.notifyDataSetChanged()
            }
            super.handleMessage(msg)
        }
    }
    /**
     * Runs on the Timer's own thread, so it only sends message 0 to handler and never touches
     * views itself.
     */
    var timerTask: TimerTask? = object : TimerTask() {
        override fun run() {
            handler.sendEmptyMessage(0)
        }
    }
}
