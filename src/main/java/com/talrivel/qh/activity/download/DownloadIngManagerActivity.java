/*
 * Screen listing unfinished video downloads, in which the user can start, pause, retry, select and
 * cancel items. A download service is bound once, and every start, pause and cancel goes through
 * its binder; taps made before the connection arrives do nothing. listdata backs the adapter and
 * also holds each item's selection flag. It is refilled from VideoDownloadDao whenever a "11"
 * MessageEvent arrives. A one-second timer redraws the list so progress stays current, and
 * onDestroy must stop that timer, EventBus and the service binding in turn.
 */
package com.talrivel.qh.activity.download;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.obdevik.common.bean.event.MessageEvent;
import com.obdevik.common.utils.ScreenUtil;
import com.ixnotix.commonui.dialog.TipDialog;
import com.talrivel.qh.R;
import com.talrivel.qh.adapter.DownloadingVideoAdapter;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.bean.downloadBean.VideoDownloadInfo;
import com.talrivel.qh.utils.DialogUtils;
import com.talrivel.qh.utils.IqhUtils;
import com.talrivel.qh.utils.NetUtil;
import com.talrivel.qh.utils.SDCardUtils;
import com.talrivel.qh.utils.SharedPreferenceUtils;
import com.talrivel.qh.utils.SpaceItemDecoration;
import com.talrivel.qh.videodownload.VideoDownloadDao;
import com.talrivel.qh.videodownload.VideoDownloadService;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 正在下载列表
 */

public class DownloadIngManagerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and stay null until then, so
     * initLayout and onClick rely on that order.
     */
    @Bind(R.id.title_click_back)
    RelativeLayout titleClickBack;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.rl_all_handle)
    RelativeLayout rlAllHandle;
    @Bind(R.id.rlv_downloading)
    RecyclerView rlvDownloading;
    @Bind(R.id.rl_sdcard_size_remain)
    RelativeLayout rlSdcardSizeRemain;
    @Bind(R.id.iv_download_1)
    ImageView ivDownload1;
    @Bind(R.id.tv_select_all)
    TextView tvSelectAll;
    @Bind(R.id.tv_select_cancel)
    TextView tvSelectCancel;
    @Bind(R.id.tv_select_delete)
    TextView tvSelectDelete;
    @Bind(R.id.rl_downloading_selectall_handle)
    RelativeLayout rlDownloadingSelectallHandle;
    @Bind(R.id.ll_downloading_2)
    LinearLayout llDownloading2;
    @Bind(R.id.ll_all_handle)
    LinearLayout llAllHandle;
    @Bind(R.id.iv_all_startpause)
    ImageView ivAllStartpause;
    @Bind(R.id.tv_all_startpause)
    TextView tvAllStartpause;
    @Bind(R.id.tv_size_sdcard)
    TextView tvSizeSdcard;
    /**
     * Created once in initLayout; its isShowCheck flag switches rows between normal taps and
     * selection mode.
     */
    DownloadingVideoAdapter downloadingVideoAdapter;
    /**
     * The adapter is built on this same list instance, so refreshes clear and refill it in place
     * instead of replacing it.
     */
    ArrayList<VideoDownloadInfo> listdata = new ArrayList<>();
    /**
     * Built lazily on the first mobile-network prompt and then reused for later prompts.
     */
    TipDialog tipDialog;


    /**
     * Set to null in onDestroy after it is cancelled.
     */
    private Timer timer = new Timer();

    /**
     * Null until onServiceConnected runs; every caller checks it and silently skips the action
     * when it is null.
     */
    private VideoDownloadService.DownloadBinder binder;

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i("service disconnected", "" + name);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = (VideoDownloadService.DownloadBinder) service;
        }
    };

    /**
     * TimerTask runs on the timer's own thread, so ticks are routed through this Handler to redraw
     * the adapter on the thread that created the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Skips the redraw when there are no rows.
            if (downloadingVideoAdapter.getData().size() > 0) {
                downloadingVideoAdapter.notifyDataSetChanged();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Fires once per timer period and only sends an empty message; the actual redraw happens in
     * the handler.
     */
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            handler.sendEmptyMessage(0);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view and ButterKnife binding must come before initLayout, which uses the
        // bound views straight away.
        setContentView(R.layout.activity_download_ing_manager);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initLayout();

    }


    /**
     * Sets up the title bar, loads the list, wires the listeners, starts the refresh timer and
     * then binds the service.
     */
    public void initLayout() {
        setTitleText("离线缓存");
        setTitleBack();

        //标题栏右侧
        tvTitleRight.setOnClickListener(this);
        tvTitleRight.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(tvTitleRight, View.VISIBLE);
        tvTitleRight.setText("管理");


        //列表获取数据
        ArrayList<VideoDownloadInfo> infos = VideoDownloadDao.getDownloadingList();
        // A null or empty result from the DAO leaves listdata empty, and the adapter starts with
        // no rows.
        if (infos != null && infos.size() > 0) {
            listdata.addAll(infos);
        }

        downloadingVideoAdapter = new DownloadingVideoAdapter(R.layout.item_downloading_layout, listdata);
        downloadingVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores clicks whose position no longer maps to a row, for example after the
                // list has shrunk.
                if (position < 0 || position > listdata.size() - 1) {
                    return;
                }
                // Outside selection mode a tap acts on the download. Status "300" starts it,
                // status "100" or "200" pauses it, and any other status is ignored.
                if (!downloadingVideoAdapter.isShowCheck) {
                    VideoDownloadInfo downloadInfo = listdata.get(position);
                    if (downloadInfo != null && "300".equals(downloadInfo.status)) {
                        boolean isConnected = NetUtil.isMobileConnected(DownloadIngManagerActivity.this);
                        boolean isWifi = SharedPreferenceUtils.getBooleanValue(DownloadIngManagerActivity.this, "wifi", true);
                        // Asks before starting only when a mobile connection is reported and the
                        // "wifi" preference is true, which is also its default. Once "always
                        // allow" has stored false, later taps start the download directly.
                        if (isConnected && isWifi) {
                            showDialogMobile(downloadInfo.id);
                        } else {
                            startDownloadTask(downloadInfo.id);
                        }


                    } else if (downloadInfo != null && ("100".equals(downloadInfo.status) || "200".equals(downloadInfo.status))) {
                        if (binder != null) {
                            binder.pause(downloadInfo.id);
                        }
                    }


                } else {
                    // In selection mode a tap toggles the item's isCheck flag and recounts. For
                    // example, with three rows and two checked the label reads "全选(2)"; checking
                    // the third row gives "取消全选(3)".
                    VideoDownloadInfo downloadInfo = listdata.get(position);
                    if (downloadInfo != null) {
                        downloadInfo.isCheck = !downloadInfo.isCheck;
                    }
                    boolean allChecked = true;
                    int selectNum = 0;
                    for (VideoDownloadInfo videoDownloadInfo : listdata) {
                        if (videoDownloadInfo.isCheck) {
                            selectNum++;
                        } else {
                            allChecked = false;
                        }
                    }
                    if (allChecked) {
                        tvSelectAll.setText("取消全选(" + selectNum + ")");
                    } else {
                        tvSelectAll.setText("全选(" + selectNum + ")");
                    }
                }

                // Redraws in both modes so check marks and status changes show at once.
                downloadingVideoAdapter.notifyDataSetChanged();
            }
        });

        downloadingVideoAdapter.retryClickListener = new DownloadingVideoAdapter.OnRetryClickListener() {
            @Override
            public void onTetryClick(int position) {
                // Retry is handled only outside selection mode and only for items whose status is
                // "500"; the download is restarted through the binder and the service is then
                // started.
                if (position < 0 || position > listdata.size() - 1) {
                    return;
                }
                if (!downloadingVideoAdapter.isShowCheck) {

                    VideoDownloadInfo downloadInfo = listdata.get(position);
                    if (downloadInfo == null) {
                        return;
                    }

                    if ("500".equals(downloadInfo.status)) {
                        if (binder == null) {
                            return;
                        }
                        binder.download(downloadInfo.id);
                        startService(new Intent(DownloadIngManagerActivity.this, VideoDownloadService.class));

                    }
                }
            }
        };


        rlvDownloading.setLayoutManager(new LinearLayoutManager(DownloadIngManagerActivity.this));
        // Row spacing is 1dp converted to pixels for the current screen.
        rlvDownloading.addItemDecoration(new SpaceItemDecoration(ScreenUtil.getInstance(this).dip2px(1)));
        rlvDownloading.setAdapter(downloadingVideoAdapter);


        rlvDownloading.setOnClickListener(this);
        tvSelectAll.setOnClickListener(this);
        tvSelectCancel.setOnClickListener(this);
        tvSelectDelete.setOnClickListener(this);
        llAllHandle.setOnClickListener(this);
        ivDownload1.setOnClickListener(this);


        // The first tick runs immediately, then one runs every 1000 ms until onDestroy cancels it.
        timer.schedule(timerTask, 0, 1000);

        // Sets the pause-all or start-all control from the statuses just loaded; this does not
        // need the binder, so it can run before the service is bound.
        setAllStartPauseState();
        bindService();

        tvSelectCancel.setOnClickListener(this);

        initCacheSize();
    }

    /**
     * The label shows the total size of cached downloads from the DAO and free space, where free
     * space is the sum of the two SDCardUtils sizes, both formatted by IqhUtils. It is called
     * again after a delete so the numbers stay current.
     */
    public void initCacheSize() {
        long downloadSize = VideoDownloadDao.getVideoDownloadTotalSize();
        String downloadSizeNum = IqhUtils.formatSizeNum(downloadSize);
        long movePlayerSize = SDCardUtils.getAvailableExternalMemorySize() + SDCardUtils.getMoveSDCardExternalMemorySize();
        String movePlayerSizeNum = IqhUtils.formatSizeNum(movePlayerSize);
        tvSizeSdcard.setText("已缓存课件" + downloadSizeNum + "，可用空间" + movePlayerSizeNum);
    }

    /**
     * Does nothing if the service is not yet bound. Otherwise it queues the id on the binder, then
     * also starts the service so it keeps running apart from this screen's binding.
     */
    private void startDownloadTask(String vj) {
        if (binder != null) {
            binder.download(vj);
            startService(new Intent(this, VideoDownloadService.class));
        }
    }


    /**
     * Holds the id for the open prompt. The dialog listener is created only once and reads this
     * field rather than a parameter, so a reused dialog always acts on the most recently tapped
     * item.
     */
    String _id;

    private void showDialogMobile(String vj) {
        _id = vj;
        if (tipDialog == null) {
            // Both buttons dismiss the dialog and start the download. "始终允许" also stores "wifi" as
            // false, so the item-click check stops showing this prompt.
            tipDialog = DialogUtils.createTipDialog(this, "当前仅WI-FI下载,是否允许4G下载?", "仅一次", "始终允许", new DialogUtils.OnTipDialogClickListener() {
                @Override
                public void onNegativeClick() {
                    if (tipDialog != null) {
                        tipDialog.dismiss();
                    }
                    startDownloadTask(_id);
                }

                @Override
                public void onPositiveClick() {
                    if (tipDialog != null) {
                        tipDialog.dismiss();
                    }
                    startDownloadTask(_id);
                    SharedPreferenceUtils.putBooleanValue(DownloadIngManagerActivity.this, "wifi", false);
                }
            });
        }
        if (tipDialog != null) {
            tipDialog.show();
            VdsAgent.showDialog((Dialog) tipDialog);
        }
    }

    private void bindService() {
        // BIND_AUTO_CREATE creates the service if it is not already running; binder is filled once
        // the connection callback runs.
        bindService(new Intent(this, VideoDownloadService.class), serviceConnection, BIND_AUTO_CREATE);
    }

    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            // "管理" enters selection mode. It clears every check, resets the label to zero, flips
            // isShowCheck and then hides itself until cancel or delete shows it again.
            case R.id.tv_title_right:
                if (downloadingVideoAdapter == null) {
                    return;
                }
                if (downloadingVideoAdapter.isShowCheck) {
                    rlDownloadingSelectallHandle.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(rlDownloadingSelectallHandle, View.GONE);
                } else {
                    rlDownloadingSelectallHandle.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(rlDownloadingSelectallHandle, View.VISIBLE);
                }

                if (listdata != null && listdata.size() > 0) {
                    for (VideoDownloadInfo videoDownloadInfo : listdata) {
                        videoDownloadInfo.isCheck = false;
                    }
                }

                tvSelectAll.setText("全选(0)");
                downloadingVideoAdapter.isShowCheck = !downloadingVideoAdapter.isShowCheck;
                downloadingVideoAdapter.notifyDataSetChanged();
                tvTitleRight.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvTitleRight, View.GONE);

                break;
            // Leaves selection mode. It clears all checks, flips isShowCheck back, hides the
            // selection bar and shows the manage button again.
            case R.id.tv_select_cancel:
                if (listdata != null && listdata.size() > 0) {
                    for (VideoDownloadInfo videoDownloadInfo : listdata) {
                        videoDownloadInfo.isCheck = false;
                    }
                }

                downloadingVideoAdapter.notifyDataSetChanged();

                tvSelectAll.setText("全选(0)");

                downloadingVideoAdapter.isShowCheck = !downloadingVideoAdapter.isShowCheck;
                rlDownloadingSelectallHandle.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rlDownloadingSelectallHandle, View.GONE);
                tvTitleRight.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvTitleRight, View.VISIBLE);
                break;
            case R.id.tv_select_delete:

                // Collects the ids of checked items and passes them to the binder to cancel, then
                // posts "11", which refreshPageUI handles by reloading listdata from the DAO.
                List<String> videoJids = new ArrayList<>();
                if (listdata != null && listdata.size() > 0) {
                    for (VideoDownloadInfo videoDownloadInfo : listdata) {
                        if (videoDownloadInfo.isCheck) {
                            videoJids.add(videoDownloadInfo.id);
                        }
                    }
                    //删除
                    if (binder != null) {
                        binder.cancel(videoJids);
                    }
                }
                EventBus.getDefault().post(new MessageEvent("11"));

                // Recounts checked rows in listdata after the refresh event; a zero count forces
                // allChecked to false, so an empty list never shows the deselect label.
                int selectNum = 0;
                boolean allChecked = true;
                for (VideoDownloadInfo videoDownloadInfo : listdata) {
                    if (videoDownloadInfo.isCheck) {
                        selectNum++;
                    } else {
                        allChecked = false;
                    }
                }

                if (selectNum == 0) allChecked = false;

                if (allChecked) {
                    tvSelectAll.setText("取消全选(" + selectNum + ")");
                } else {
                    tvSelectAll.setText("全选(" + selectNum + ")");
                }

                tvSelectAll.setText(String.format("全选(%s)", selectNum));

                // Refreshes the size line and starts the service after a cancel.
                initCacheSize();

                startService(new Intent(this, VideoDownloadService.class));

                // Selection mode is left only when at least one item was deleted; pressing delete
                // with nothing checked keeps the selection bar open.
                if (videoJids != null && videoJids.size() > 0) {

                    downloadingVideoAdapter.isShowCheck = !downloadingVideoAdapter.isShowCheck;

                    downloadingVideoAdapter.notifyDataSetChanged();
                    rlDownloadingSelectallHandle.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(rlDownloadingSelectallHandle, View.GONE);
                    tvTitleRight.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tvTitleRight, View.VISIBLE);

                }

                break;
            // The select-all icon and text share one toggle, driven by the current label. If the
            // label does not contain "取消全选", every row is checked and the label becomes, for
            // example, "取消全选(4)" for four rows; otherwise every row is cleared and the label goes
            // back to "全选(0)".
            case R.id.iv_download_1:
            case R.id.tv_select_all:
                if (listdata != null && listdata.size() > 0) {
                    String tip_State = tvSelectAll.getText().toString();
                    if (TextUtils.isEmpty(tip_State) || !tip_State.contains("取消全选")) {
                        for (VideoDownloadInfo videoDownloadInfo : listdata) {
                            videoDownloadInfo.isCheck = true;
                        }
                        tvSelectAll.setText("取消全选(" + listdata.size() + ")");
                    } else {
                        for (VideoDownloadInfo videoDownloadInfo : listdata) {
                            videoDownloadInfo.isCheck = false;
                        }
                        tvSelectAll.setText("全选(0)");
                    }
                }

                downloadingVideoAdapter.notifyDataSetChanged();

                break;
            case R.id.ll_all_handle:
                // When the label reads "全部暂停", everything is paused through the binder. Otherwise
                // every item is marked "100" locally and the service is started. In both cases
                // setAllStartPauseState then recomputes the label from those statuses.
                if ("全部暂停".equals(tvAllStartpause.getText())) {
                    //暂停
                    if (binder != null) {
                        binder.pauseAll();
                    }
                } else {
                    //开始
                    if (listdata != null && listdata.size() > 0) {
                        for (VideoDownloadInfo videoDownloadInfo : listdata) {
                            videoDownloadInfo.status = "100";
                        }
                        startService(new Intent(this, VideoDownloadService.class));

                    }
                }
                setAllStartPauseState();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the task and the timer so no more redraw messages are sent after the views are
        // gone, then unregisters from EventBus and unbinds the service.
        super.onDestroy();
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        EventBus.getDefault().unregister(this);
        unbindService(serviceConnection);
    }

    /**
     * Runs on the main thread. It reacts only to the "11" message and refills listdata in place
     * from the DAO; a null or empty result leaves the list empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPageUI(MessageEvent messageEvent) {
        if ("11".equals(messageEvent.getMessage())) {
            ArrayList<VideoDownloadInfo> downloadingList = VideoDownloadDao.getDownloadingList();
            if (downloadingList != null && downloadingList.size() > 0) {
                listdata.clear();
                listdata.addAll(downloadingList);
                downloadingVideoAdapter.notifyDataSetChanged();
            } else {
                listdata.clear();
                downloadingVideoAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Shows "全部暂停" as soon as any item has status "200" or "100"; otherwise it shows "全部开始". With
     * an empty list neither branch runs, and the control keeps whatever icon and text it already
     * had.
     */
    public void setAllStartPauseState() {
        if (listdata != null && listdata.size() > 0) {
            for (VideoDownloadInfo videoDownloadInfo : listdata) {
                if (videoDownloadInfo != null && ("200".equals(videoDownloadInfo.status) || "100".equals(videoDownloadInfo.status))) {
                    ivAllStartpause.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_downloading_all_stop));
                    tvAllStartpause.setText("全部暂停");
                    return;
                }
            }
            ivAllStartpause.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_downloading_all_start));
            tvAllStartpause.setText("全部开始");
        }
    }

    @Override
    protected void setStatusBar() {
        // Uses the title bar colour for the status bar; the true flag is passed through to
        // BaseActivity's overload.
        setStatusBar(R.color.new_status_title_bar_color, true);
    }

}
