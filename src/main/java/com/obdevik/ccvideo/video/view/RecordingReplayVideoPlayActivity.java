/*
 * Hosts recorded-course playback. It reads a RecordingVideoInfo from the intent, works out whether
 * the first video is stored locally, hands both to RecordingVideoView, and then builds a course
 * catalog fragment whose selections drive what plays. The course detail behind the catalog comes
 * from the intent, from a locally built audition stub, or from the model, which answers through
 * onCourseDetailSuccess. Network state reaches the video view through a connectivity receiver plus
 * one direct check at startup, and lifecycle and orientation changes are forwarded to it. initData
 * relies on recordingVideoInfo and videoView having been set by initIntentData and initView.
 */
package com.obdevik.ccvideo.video.view;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.blankj.utilcode.util.NetworkUtils;
import com.obdevik.ccvideo.R;
import com.obdevik.ccvideo.download.video.ArkVideoDownloadHelper;
import com.obdevik.ccvideo.interf.IHostActivity;
import com.obdevik.ccvideo.video.model.RecordingViewModel;
import com.obdevik.ccvideo.video.model.interf.IRecordingModel;
import com.obdevik.ccvideo.video.replay.ReplayVideoInfoBuild;
import com.obdevik.ccvideo.video.view.interf.IRecordingVideoView;
import com.obdevik.ccvideo.video.view.interf.IVideoView;
import com.obdevik.ccvideo.view.catalog.interf.ICourseCatalogListener;
import com.obdevik.ccvideo.view.catalog.ui.CourseCatalogFragment;
import com.obdevik.common.base.view.BaseMvpActivity;
import com.obdevik.common.bean.arkcatalog.CourseResource;
import com.obdevik.common.bean.study.CourseDetailInfo;
import com.obdevik.common.bean.study.CourseStudyProgressInfo;
import com.obdevik.common.bean.study.RecordingVideoInfo;
import com.obdevik.common.bean.study.ReplayVideoInfo;
import com.obdevik.common.helper.ReplayLoginHelper;
import com.obdevik.common.router.ArouterTurn;
import com.obdevik.common.utils.ArkCustomerServiceUtil;
import com.obdevik.common.utils.glide.ImageLoadUtil;
import com.ixnotix.commonui.IQHFloatActionLayout;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionYes;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频界面
 */
public class RecordingReplayVideoPlayActivity extends BaseMvpActivity<IRecordingVideoView, IRecordingModel<IRecordingVideoView>>
    implements IRecordingVideoView, OnClickListener, SensorEventListener, IHostActivity, ActivityCompat.OnRequestPermissionsResultCallback {

    private RecordingVideoView recordingVideoView;
    private ConnectivityManager cm;
    /**
     * True until the first non-replay catalog selection is passed to the video view, and cleared
     * right after that call.
     */
    private boolean isFirstPlayVideo = true;
    private boolean isFromCachePage;
    /**
     * Whether the video in hand has a local file. It starts from the intent check and is
     * overwritten when a replay chapter is picked in the catalog.
     */
    private boolean isCached;
    private RecordingVideoInfo recordingVideoInfo;
    private CourseCatalogFragment courseCatalogFragment;
    /**
     * The same object as recordingVideoView, seen through IVideoView for network, orientation and
     * lifecycle callbacks.
     */
    private IVideoView videoView;
    private ImageView ivConsultingService;
    private IQHFloatActionLayout llFloatConsultingService;
    private ImageView ivConsultingServiceClose;

    /**
     * Network states pushed into the video view. Any available connection that is not Wi-Fi counts
     * as MOBILEWEB.
     */
    public enum NetworkStatus {
        WIFI, // wifi网络下
        MOBILEWEB, // 移动网络
        NETLESS // 无网
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_recording_video_play3;
    }

    @Override
    public IRecordingModel<IRecordingVideoView> createModel() {
        return new RecordingViewModel(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initData();
    }

    @Override
    public void initIntentData() {
        // The extra must be present, because the next line and every later step read
        // recordingVideoInfo without a null check.
        recordingVideoInfo = (RecordingVideoInfo) getIntent().getSerializableExtra("recording_video_page_info");
        isFromCachePage = recordingVideoInfo.isFromCachePage();
        isCached = isFromCachePage;
        // The disk is checked only when the page was not opened from the cache page. Video type
        // "1" looks up the video file by video id, and any other type looks up a playback file by
        // chapter id.
        if (!isCached) {
            if ("1".equals(recordingVideoInfo.getVideoType())) {
                isCached = ArkVideoDownloadHelper.isVideoFileExist(String.valueOf(recordingVideoInfo.getCourseId()), recordingVideoInfo.getVideoId());
            } else {
                isCached = ArkVideoDownloadHelper.isPlaybackFileExist(String.valueOf(recordingVideoInfo.getCourseId()), recordingVideoInfo.getChapterId() + "");
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        // 设置状态栏字体
        setStatusBar(R.color.black, false);
        recordingVideoView = findViewById(R.id.view_demo);
        ivConsultingService = findViewById(R.id.iv_consulting_service);
        llFloatConsultingService = findViewById(R.id.ll_float_consulting_service);
        ivConsultingServiceClose = findViewById(R.id.iv_consulting_service_close);
        ImageLoadUtil.getInstance().loadGif(ivConsultingService, R.mipmap.ic_customer_service_gif);
        recordingVideoView.setHostActivity(this);
        // Stores the cache result on the info before setPlayerParams, so the view receives it
        // together with the rest of the parameters.
        recordingVideoInfo.setFirstVideoCached(isCached);
        recordingVideoView.setPlayerParams(recordingVideoInfo);
        videoView = recordingVideoView;
        //这句代码就是横屏
        if (!recordingVideoInfo.isAuditionCourse()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // Audition courses keep the current orientation and show the floating consulting entry.
        // Its close button hides the whole float layout, not only the icon.
        if (recordingVideoInfo.isAuditionCourse()) {
            llFloatConsultingService.setVisibility(View.VISIBLE);
            ivConsultingService.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArkCustomerServiceUtil.with(RecordingReplayVideoPlayActivity.this).gotoCustomerServicePrePage();
                }
            });
            ivConsultingServiceClose.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    llFloatConsultingService.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Turns each connectivity broadcast into a NetworkStatus using the same rules as
     * initNetConnect, and fetches cm again if it is still null.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (cm == null) {
                    cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                }
                NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
                if (activeNetInfo != null && activeNetInfo.isAvailable()) {
                    if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        videoView.onNetworkChange(NetworkStatus.WIFI);
                    } else {
                        videoView.onNetworkChange(NetworkStatus.MOBILEWEB);
                    }
                } else {
                    videoView.onNetworkChange(NetworkStatus.NETLESS);
                }
            }
        }
    };

    /**
     * Registers the receiver, which onDestroy unregisters, and then picks where the catalog's
     * course detail comes from. Online, an audition course gets a stub built from the intent, an
     * uncached video asks the model, and a cached one uses the intent's detail or asks the model
     * if there is none. Offline, only a cached video with detail gets a catalog. Otherwise a toast
     * is shown and the catalog stays null, so next, previous and download calls do nothing.
     */
    private void initData() {
        cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        //监听系统网络情况
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mReceiver, filter);
        if (NetworkUtils.isConnected()) {
            // 如果是试听课
            if (recordingVideoInfo.isAuditionCourse()) {
                CourseDetailInfo courseDetailInfo = new CourseDetailInfo();
                courseDetailInfo.setAuditionCourse(recordingVideoInfo.isAuditionCourse());
                if (recordingVideoInfo.isAuditionCourse())
                    courseDetailInfo.setProductCurriculumId(recordingVideoInfo.getProductCurriculumId());
                courseDetailInfo.setContinueToLearn(recordingVideoInfo.isContinueStudy());
                initBottomFragment(courseDetailInfo, false);
            } else if (!isCached) { // 在线播放
                mModel.getCourseDetailInfo(recordingVideoInfo.getCourseId());
            } else {   // 已缓存
                CourseDetailInfo courseDetailInfo = recordingVideoInfo.getCourseDetailInfo();
                if (courseDetailInfo != null) {
                    initBottomFragment(courseDetailInfo, isFromCachePage);
                } else {
                    mModel.getCourseDetailInfo(recordingVideoInfo.getCourseId());
                }
            }
        } else {
            // 无网络
            CourseDetailInfo courseDetailInfo = recordingVideoInfo.getCourseDetailInfo();
            if (isCached && courseDetailInfo != null) {
                initBottomFragment(courseDetailInfo, true);
            } else {
                showToast("请检查网络", Toast.LENGTH_SHORT);
            }
        }
        // Reports the current network state right away instead of waiting for a broadcast.
        initNetConnect();
    }

    /**
     * Overwrites the audition, curriculum and continue-study flags on the detail with the intent's
     * values. It then creates the catalog fragment through the router with the current chapter id
     * and swaps it into the container. commitAllowingStateLoss lets this run even after the
     * activity state is saved, as can happen when the model's reply arrives late. The listener
     * then routes each chosen resource.
     */
    private void initBottomFragment(CourseDetailInfo courseDetailInfo, boolean isFromCachePage) {
        courseDetailInfo.setAuditionCourse(recordingVideoInfo.isAuditionCourse());
        if (recordingVideoInfo.isAuditionCourse())
            courseDetailInfo.setProductCurriculumId(recordingVideoInfo.getProductCurriculumId());
        courseDetailInfo.setContinueToLearn(recordingVideoInfo.isContinueStudy());
        courseCatalogFragment = (CourseCatalogFragment) ArouterTurn
            .goToCourseCatalogFragment(this, courseDetailInfo, isFromCachePage, true, recordingVideoInfo.getChapterId() + "", 0);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_course_catalogue_container, courseCatalogFragment).commitAllowingStateLoss();
        courseCatalogFragment.setICourseCatalogListener(new ICourseCatalogListener() {
            @Override
            public void onDownLoadSuccess() {

            }

            @Override
            public void onCourseCatalogCheckAll(boolean isChecked, boolean isEdit) {

            }

            @Override
            public void onCourseResource(CourseResource courseResource, boolean isReplay) {
                if (courseResource == null) {
                    return;
                }
                // 如果是回放视频、则跳转回放播放界面
                if ("2".equals(courseResource.getVideoType())) {
                    // Video type "2" is a replay. The local check is redone for the chosen chapter
                    // and stored in isCached, and the replay page is opened with that local flag
                    // instead of playing here.
                    isCached = ArkVideoDownloadHelper
                        .isPlaybackFileExist(String.valueOf(recordingVideoInfo.getCourseId()), courseResource.getChapterId() + "");
                    ReplayVideoInfo replayVideoInfo = ReplayVideoInfoBuild.INSTANCE.getReplayVideoInfo(courseResource, courseDetailInfo);
                    replayVideoInfo.setLocal(isCached);
                    ReplayLoginHelper.goLiveRoomPage(RecordingReplayVideoPlayActivity.this, replayVideoInfo);
                } else {
                    // Other types play in this view, and only the first such call passes
                    // isFirstPlayVideo as true.
                    recordingVideoView.onCourseResource(courseResource, isReplay, isFirstPlayVideo);
                    isFirstPlayVideo = false;
                }
            }
        });
    }

    @Override
    public void playNextVideo() {
        // Next and previous delegate to the catalog and do nothing while it has not been created.
        if (courseCatalogFragment == null) {
            return;
        }
        courseCatalogFragment.nextVideo();
    }

    @Override
    public void playPreVideo() {
        if (courseCatalogFragment == null) {
            return;
        }
        courseCatalogFragment.previousVideo();
    }

    /**
     * Called when permission request 10001 is granted. Like the other catalog calls, it does
     * nothing before the catalog exists.
     */
    @PermissionYes(10001)
    @Override
    public void downloadVideo() {
        if (courseCatalogFragment == null) {
            return;
        }
        courseCatalogFragment.downLoadPlayVideo(1);
    }

    @Override
    public void playSuccess() {
    }

    @Override
    public void getAssignCourseResource(String courseResourceId) {
        if (courseCatalogFragment == null) {
            return;
        }
        courseCatalogFragment.playVideo(courseResourceId);
    }

    @Override
    public void onUpdateProgress(long progress) {
    }

    @Override
    public void controlStudyProgressTimer(CourseStudyProgressInfo info, int second, int interval, RecordingViewModel.CurrentTimeListener timeListener) {
        // Audition courses never start the study-progress timer; all other courses hand it to the
        // model.
        if (!recordingVideoView.getIsAuditionCourse()) {
            mModel.controlStudyProgressTimer(info, second, interval, timeListener);
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly without calling super, so the default back handling is skipped.
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }

    @Override
    public void pageBack() {
        super.pageBack();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only portrait and landscape are forwarded; an undefined orientation is ignored.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            videoView.onScreenPortrait();
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            videoView.onScreenLandscape();
        }
    }

    @Override
    protected void onResume() {
        // The video view is resumed here and paused in onPause, in both cases before the base
        // class handles the lifecycle step.
        videoView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        videoView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the video view, then unregisters from EventBus and removes the receiver
        // registered in initData.
        videoView.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(mReceiver);
    }

    @Override
    public void onFailure(String msg) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 10001 matches downloadVideo's request code. The download starts only if the catalog
        // exists and write access to external storage is held.
        if (requestCode == 10001) {
            if (courseCatalogFragment != null && AndPermission.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                courseCatalogFragment.downLoadPlayVideo(1);
            }
        }
    }

    @Override
    public void onCourseDetailSuccess(CourseDetailInfo courseDetailInfo) {
        // The model's answer for an online, uncached start. The detail and product name are saved
        // on the info, and the catalog is then built as not coming from the cache page.
        recordingVideoInfo.setCourseDetailInfo(courseDetailInfo);
        recordingVideoInfo.setCourseName(courseDetailInfo.getProductName());
        initBottomFragment(courseDetailInfo, false);
    }

    /**
     * One-shot version of the receiver's check: no active network or an unavailable one gives
     * NETLESS, Wi-Fi gives WIFI, and anything else gives MOBILEWEB.
     */
    public void initNetConnect() {
        if (cm == null) {
            cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        //获取系统网络状态
        NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();

        if (activeNetInfo != null && activeNetInfo.isAvailable()) {
            if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                videoView.onNetworkChange(RecordingReplayVideoPlayActivity.NetworkStatus.WIFI);
            } else {
                videoView.onNetworkChange(RecordingReplayVideoPlayActivity.NetworkStatus.MOBILEWEB);
            }
        } else {
            videoView.onNetworkChange(RecordingReplayVideoPlayActivity.NetworkStatus.NETLESS);
        }
    }

}
