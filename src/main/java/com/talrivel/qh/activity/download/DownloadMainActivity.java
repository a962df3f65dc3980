/*
 * Shows the offline-cache screen: a swipeable list of downloaded courses, a row for videos still
 * downloading, and an empty view when neither has content. initData reads course,
 * downloading-video and watch data from VideoDownloadDao on a new thread into fields, then posts
 * message 0 to handler, which copies the courses into listdata and sets each section's visibility
 * on the main thread. Tapping a course opens its manager screen, or, if the course has expired, a
 * dialog that deletes it. Swiping offers deletion behind a confirm dialog. EventBus events, and
 * deletions that empty the list, call initData again, and onDestroy nulls handler so late
 * background results are dropped.
 */
package com.talrivel.qh.activity.download;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.obdevik.common.bean.event.MessageEvent;
import com.obdevik.common.router.ArouterTurn;
import com.obdevik.common.utils.DensityUtils;
import com.obdevik.common.utils.ScreenUtil;
import com.ixnotix.commonui.EmptyViewWebPage;
import com.ixnotix.commonui.dialog.TipDialog;
import com.squareup.okhttp.Request;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.talrivel.qh.R;
import com.talrivel.qh.adapter.DownloadMainPackageAdapter;
import com.talrivel.qh.api.ParamNames;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.bean.DeleteVideoBean;
import com.talrivel.qh.bean.downloadBean.CourseInfoDownloadBean;
import com.talrivel.qh.bean.downloadBean.VideoDownloadInfo;
import com.talrivel.qh.bean.downloadBean.WatchHistoryInfo;
import com.talrivel.qh.ccvideo.player.MediaPlayCCActivity;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.GsonUtils;
import com.talrivel.qh.utils.SpaceItemDecoration;
import com.talrivel.qh.videodownload.VideoDownloadDao;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

/**
 * 离线缓存 main
 */
public class DownloadMainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set by the view binder during ButterKnife.bind in onCreate, so none of these views may be
     * used before that call.
     */
    EmptyViewWebPage layoutEmpty;
    ImageView downloadMain3;
    RelativeLayout rlDownloading;
    LinearLayout rlDownloadMainDownloading;
    SwipeMenuRecyclerView rlvDownloadMainFinished;
    LinearLayout rlDownloadMainDownloaded;
    TextView tvTitleRight;
    TextView tvDownloadMainRemainNum;

    DownloadMainPackageAdapter downloadMainPackageAdapter;
    /**
     * The same instance is handed to the adapter in initLayout, so clear, addAll and remove on it
     * change what the list shows once notifyDataSetChanged runs; positions from click callbacks
     * index into it.
     */
    ArrayList<CourseInfoDownloadBean> listdata = new ArrayList<>();
    RelativeLayout titleClickBack;
    TextView titleText;
    RelativeLayout titleLayout;
    /**
     * Both are written by the initData thread and handed to the adapter in message 0; a non-null
     * list decides whether that hand-off happens at all.
     */
    List<String> list;
    List<String> listUnfinishWatchCourseIds;
    private List<CourseInfoDownloadBean> listCourseInfos;
    private List<VideoDownloadInfo> listVideos;
    /**
     * Written by the continue-learning thread just before it sends message 1, which reads it.
     */
    private WatchHistoryInfo watchHistoryInfo;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            // onDestroy sets handler to null, so a message still queued when the activity dies
            // returns here without touching any view.
            if (handler == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    // listdata is replaced only when the loaded course list is non-empty; on null
                    // or empty the downloaded section is hidden instead.
                    if (listCourseInfos != null && listCourseInfos.size() > 0) {
                        listdata.clear();
                        listdata.addAll(listCourseInfos);
                        downloadMainPackageAdapter.notifyDataSetChanged();
                        rlDownloadMainDownloaded.setVisibility(View.VISIBLE);
                        // Each setVisibility in this class is followed by a VdsAgent call with the
                        // same view and the same value.
                        VdsAgent.onSetViewVisibility(rlDownloadMainDownloaded, View.VISIBLE);
                    } else {
                        rlDownloadMainDownloaded.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(rlDownloadMainDownloaded, View.GONE);
                    }
                    if (listVideos != null && listVideos.size() > 0) {
                        // The number shown is the count of entries from getDownloadingList; for
                        // example, 3 entries give "剩余 3 课件".
                        int downloadingCourseCount = listVideos.size();
                        rlDownloadMainDownloading.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(rlDownloadMainDownloading, View.VISIBLE);
                        tvDownloadMainRemainNum.setText("剩余 " + downloadingCourseCount + " 课件");
                    } else {
                        rlDownloadMainDownloading.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(rlDownloadMainDownloading, View.GONE);
                    }
                    // Decided from the two visibilities just set: the empty view appears only when
                    // both sections are GONE. For example, no courses but 2 downloading videos
                    // shows the downloading row and hides the empty view.
                    if (rlDownloadMainDownloaded.getVisibility() == View.GONE &&
                            rlDownloadMainDownloading.getVisibility() == View.GONE) {
                        layoutEmpty.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(layoutEmpty, View.VISIBLE);
                    } else {
                        layoutEmpty.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(layoutEmpty, View.GONE);
                    }
                    if (list != null) {
                        downloadMainPackageAdapter.setWatchHistoryInfoMap(list, listUnfinishWatchCourseIds);
                        downloadMainPackageAdapter.notifyDataSetChanged();
                    }
                    break;
                case 1:
                    if (watchHistoryInfo != null) {
                        // Only videoType "1" opens MediaPlayCCActivity, as a local file with
                        // resetplayprogress false. Any other type, or no history found, does
                        // nothing.
                        if ("1".equals(watchHistoryInfo.videoType)) {
                            Intent intent = new Intent(DownloadMainActivity.this, MediaPlayCCActivity.class);
                            intent.putExtra("videoId", watchHistoryInfo.videoId);
                            intent.putExtra("courseid", watchHistoryInfo.courseId);
                            intent.putExtra("title", watchHistoryInfo.videoName);
                            intent.putExtra("resetplayprogress", false);
                            intent.putExtra(ParamNames.IS_LOCAL, true);
                            startActivity(intent);
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_main);
        // Binding must come before initLayout, which uses the bound views at once; registering
        // afterwards means refresh events arrive only after the adapter exists.
        ButterKnife.bind(this);
        initLayout();
        // 注册EventBus 订阅者
        EventBus.getDefault().register(this);
    }

    public void initLayout() {
        setTitleText("离线缓存");
        setTitleBack();
        rlvDownloadMainFinished.setSwipeMenuCreator(swipeMenuCreator);
        rlvDownloadMainFinished.setSwipeMenuItemClickListener(mMenuItemClickListener);
        downloadMainPackageAdapter = new DownloadMainPackageAdapter(R.layout.item_download_package, listdata);
        rlvDownloadMainFinished.setLayoutManager(new LinearLayoutManager(this));
        // Item spacing is 8 dp converted to pixels for this screen.
        rlvDownloadMainFinished.addItemDecoration(new SpaceItemDecoration(ScreenUtil.getInstance(this).dip2px(8)));
        rlvDownloadMainFinished.setAdapter(downloadMainPackageAdapter);
        rlDownloading.setOnClickListener(this);
        downloadMainPackageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position >= 0 && position < listdata.size()) {
                    CourseInfoDownloadBean courseInfo = listdata.get(position);
                    if (courseInfo != null) {
                        long nowTime=new Date().getTime();
                        // A courseExpiredTime of 0 or less means no expiry applies; otherwise it
                        // is compared in epoch milliseconds with now. For example, an expiry of
                        // 1000 and a now of 2000 lead to the delete dialog instead of
                        // DownloadedManagerActivity.
                        if (courseInfo.courseExpiredTime > 0 && nowTime > courseInfo.courseExpiredTime) {// 判断是否过期
                            deleteExpirdCourseDialog(courseInfo);
                        } else {
                            Intent intent = new Intent(DownloadMainActivity.this, DownloadedManagerActivity.class);
                            intent.putExtra("courseName", courseInfo.courseName);
                            intent.putExtra("courseId", courseInfo.id);
                            startActivity(intent);
                        }
                    }
                }
            }
        });
        downloadMainPackageAdapter.setOnLearnContinueListener(new DownloadMainPackageAdapter.OnLearnContinueListener() {
            @Override
            public void onLearnContinue(final String courseId) {
                // The DAO lookup runs off the main thread, and its result travels through the
                // watchHistoryInfo field and message 1 rather than as a return value.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        watchHistoryInfo = VideoDownloadDao.loadWatchVideoLastByCourseId(courseId);
                        Handler h = handler;
                        // handler is read once into h so that the null check and the send use the
                        // same reference, and nothing is sent once the activity is destroyed.
                        if (h != null && !isDestroyed()) {
                            h.sendEmptyMessage(1);
                        }
                    }
                }).start();
            }
        });
        // The empty view's button opens the study page and closes this screen.
        layoutEmpty.setBtnVisiable(View.VISIBLE).setBtnCallback(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ArouterTurn.goToStudyPage(DownloadMainActivity.this);
                finish();
            }
        }).setBtnText("去学习中心看看");
        initData();
    }

    public void initData() {
        // Each call starts a new thread that reads all four data sets before posting a single
        // message 0, so the screen is redrawn from one complete load.
        new Thread(new Runnable() {
            @Override
            public void run() {
                listCourseInfos = VideoDownloadDao.loadCourseInfos();
                listVideos = VideoDownloadDao.getDownloadingList();
                list = VideoDownloadDao.loadWatchVideoDownloaded();
                listUnfinishWatchCourseIds = VideoDownloadDao.getDownloadVideoUnfinishCourseIds();
                Message msgDownload = Message.obtain();
                Handler h = handler;
                if (h != null && !isDestroyed()) {
                    h.sendEmptyMessage(0);
                }
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            // Only the downloading row is registered with this listener; tapping it opens
            // DownloadIngManagerActivity.
            case R.id.rl_downloading:
                startActivity(new Intent(this, DownloadIngManagerActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPageUI(MessageEvent messageEvent) {
        // Runs on the main thread. Only the messages "11" and "12" trigger a reload; any other
        // event is ignored.
        if ("11".equals(messageEvent.getMessage()) || "12".equals(messageEvent.getMessage())) {
            // 重新加载数据
            initData();
        }
    }

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // A single right-side delete item, 80 dp wide and 130 dp high, is added for every row,
            // whatever its viewType.
            SwipeMenuItem deleteItem = new SwipeMenuItem(DownloadMainActivity.this)
                    .setBackground(R.drawable.shape_corner_red)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setTextSize(16)
                    .setWidth(DensityUtils.dp2px(DownloadMainActivity.this, 80))
                    .setHeight(DensityUtils.dp2px(DownloadMainActivity.this, 130));
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };

    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The menu is closed first. Only the right-side menu acts, and its adapter position
            // must index listdata before the confirm dialog opens.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            int position = menuBridge.getAdapterPosition();
            int menuPosition = menuBridge.getPosition();
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                if (position >= 0 && position < listdata.size()) {
                    deleteDialog(listdata.get(position));
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy so both the background threads and handleMessage see null
        // and stop. The unregister call pairs with the register in onCreate.
        handler = null;
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setStatusBar() {
        setStatusBar(R.color.new_status_title_bar_color, true);
    }

    /**
     * Shared by both dialog methods. The button listeners read this field when clicked, so they
     * cancel whichever dialog was created most recently.
     */
    private TipDialog dialog;

    private void deleteDialog(final CourseInfoDownloadBean deleteBean) {
        dialog = new TipDialog(this);
        dialog.setIsShowTitle(false);
        dialog.setMessage("确认删除吗");
        dialog.setStrCancel("取消");
        dialog.setStrOk("确定");
        dialog.setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.cancel();
            }
        });
        dialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.cancel();
                // Removal uses the bean itself, not a position, and then the course's videos are
                // deleted by id. When this was the last row, initData reloads so that message 0
                // can hide the downloaded section and possibly show the empty view.
                listdata.remove(deleteBean);
                downloadMainPackageAdapter.notifyDataSetChanged();
                VideoDownloadDao.deleteVideosByCourseId(deleteBean.id);
                if (listdata.size() == 0) {
                    initData();
                }
            }
        });
        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);
    }

    private void deleteExpirdCourseDialog(final CourseInfoDownloadBean deleteBean) {
        dialog = new TipDialog(this);
        dialog.setIsShowTitle(false);
        dialog.setMessage("课程已过期");
        // There is no cancel button: confirming is the only action offered, and it removes the
        // expired course the same way deleteDialog does.
        dialog.setShowCancel(false);
        dialog.setStrOk("确认");
        dialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.cancel();
                listdata.remove(deleteBean);
                downloadMainPackageAdapter.notifyDataSetChanged();
                VideoDownloadDao.deleteVideosByCourseId(deleteBean.id);
                if (listdata.size() == 0) {
                    initData();
                }
            }
        });
        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);
    }

    private void getDeleteVideos(List<String> courseIds) {
        // Null or empty ids return before any request is made.
        if (courseIds == null || courseIds.size() == 0) {
            return;
        }
        // The course ids are posted as a JSON array, and the answer is parsed into a
        // DeleteVideoBean; only a non-empty data list leads to a local update.
        JSONArray jsonArray = new JSONArray(courseIds);
        OkHttpClientManager.postAsynJsonArray(HTTPInterface.GET_DELETE_VIDEOS, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                final DeleteVideoBean deleteVideoBean = GsonUtils.fromJson(response, DeleteVideoBean.class);
                if (deleteVideoBean != null && deleteVideoBean.data != null && deleteVideoBean.data.size() > 0) {
                    Observable.create(new ObservableOnSubscribe<DeleteVideoBean>() {
                        @Override
                        public void subscribe(ObservableEmitter<DeleteVideoBean> e) throws Exception {
                            List<String> list = new ArrayList<>();
                            for (DeleteVideoBean.DataBean bean : deleteVideoBean.data) {
                                // Each returned entry becomes courseId_content; for example,
                                // courseId 42 and content v1 give 42_v1. The whole list is then
                                // written through updateDeletedVideos on an io thread.
                                list.add(bean.courseId + "_" + bean.content);
                            }
                            VideoDownloadDao.updateDeletedVideos(list);
                        }
                    }).subscribeOn(Schedulers.io()).subscribe();
                }
            }
        }, jsonArray);
    }
}
