/*
 * Plays one course video at a time in an activity. A DWIjkMediaPlayer draws into a SurfaceView,
 * the screen switches between portrait and landscape layouts, and a two-page ViewPager holds a
 * course list page and a recommendation page. onCreate reads the intent extras, initPlayInfo
 * checks for a downloaded file and builds the player, and surfaceCreated starts prepareAsync;
 * onPrepared then restores progress, definition and speed and starts a one-second timer that
 * drives the shared handler. Touches in the video area go to a GestureDetector for seeking,
 * volume, brightness, double-tap pause and long-press speed-up, while a connectivity receiver
 * pauses online playback on mobile data until the user allows it. Switching videos goes through
 * playNewVideo, which saves watch history, rebuilds the player and prepares it again; most player
 * calls are guarded by player != null and isPrepared.
 */
package com.talrivel.qh.ccvideo.player;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bokecc.sdk.mobile.exception.HuodeException;
import com.bokecc.sdk.mobile.play.DWIjkMediaPlayer;
import com.bokecc.sdk.mobile.play.MarqueeInfo;
import com.bokecc.sdk.mobile.play.OnAuthMsgListener;
import com.bokecc.sdk.mobile.play.OnDreamWinErrorListener;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.obdevik.ccvideo.interf.ISelectDefinition;
import com.obdevik.ccvideo.interf.ISelectSpeed;
import com.obdevik.ccvideo.utils.HuodeExceptionUtil;
import com.obdevik.ccvideo.view.SelectDefinitionDialog;
import com.obdevik.ccvideo.view.SelectSpeedDialog;
import com.obdevik.common.bean.event.MessageEvent;
import com.obdevik.common.config.Configs;
import com.obdevik.common.utils.ArkToastUtils;
import com.obdevik.common.utils.ScreenUtil;
import com.obdevik.common.utils.SpAppUtils;
import com.obdevik.common.utils.glide.ImageLoadUtil;
import com.ixnotix.commonui.DraggableImageView;
import com.ixnotix.commonui.IQHFloatActionLayout;
import com.ixnotix.commonui.dialog.TipDialog;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.talrivel.qh.R;
import com.talrivel.qh.activity.main.MainActivity;
import com.talrivel.qh.adapter.MyFragmentPagerAdapter;
import com.talrivel.qh.api.ParamNames;
import com.talrivel.qh.api.aqh.CourseDetailApi;
import com.talrivel.qh.api.aqh.ResponseCallBack;
import com.talrivel.qh.application.IxnoTixApplication;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.bean.CourseBaseInfo;
import com.talrivel.qh.bean.QQWechatGroupBean;
import com.talrivel.qh.bean.course.item.CourseDetail;
import com.talrivel.qh.bean.course.treesource.Element;
import com.talrivel.qh.bean.downloadBean.CourseExpandInfo;
import com.talrivel.qh.bean.downloadBean.CourseInfo;
import com.talrivel.qh.bean.downloadBean.DownloadElement;
import com.talrivel.qh.bean.downloadBean.MenuInfo;
import com.talrivel.qh.bean.downloadBean.VideoDownloadInfo;
import com.talrivel.qh.bean.downloadBean.WatchHistoryInfo;
import com.obdevik.subtitle.SubtitleViewCC;
import com.talrivel.qh.controller.PlayGioUtil;
import com.talrivel.qh.fragment.CourseDirectoryFragment;
import com.talrivel.qh.fragment.DownloadedVideoTreeFragment;
import com.talrivel.qh.fragment.PolyvPlayerContentFragment;
import com.talrivel.qh.fragment.recommend.HotRecommendFragment;
import com.talrivel.qh.listener.LoadJsonFileHandler;
import com.talrivel.qh.listener.LoadlingDialogStateCallBack;
import com.talrivel.qh.utils.DialogUtils;
import com.talrivel.qh.utils.FileUtil;
import com.talrivel.qh.utils.GIOUtils;
import com.talrivel.qh.utils.GsonUtils;
import com.talrivel.qh.utils.HistoryRecordRestoreIntance;
import com.talrivel.qh.utils.IqhUtils;
import com.talrivel.qh.utils.KeFuUtil;
import com.talrivel.qh.utils.NetUtil;
import com.talrivel.qh.utils.ParamsUtil;
import com.talrivel.qh.utils.SharedPreferenceUtils;
import com.talrivel.qh.utils.StringUtil;
import com.talrivel.qh.utils.ToPlayerActivityUtils;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.utils.UserManager;
import com.talrivel.qh.utils.coursehelper.AddQQWechatGroupClickHelper;
import com.talrivel.qh.videodownload.VideoDownloadDao;
import com.talrivel.qh.videodownload.VideoDownloadHelper;
import com.talrivel.qh.view.GuideView;
import com.talrivel.qh.view.MoreLiveDialog;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The activity is its own player listener for errors, completion, size, info, buffering and
 * preparation, and also its own surface callback, click handler and accelerometer listener. All of
 * these callbacks read and write the same fields, so a change to one flag such as isPrepared
 * affects every path; onPlayError is the one callback that moves its UI work onto runOnUiThread.
 */
public class MediaPlayCCActivity extends BaseActivity implements OnDreamWinErrorListener, IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnVideoSizeChangedListener, IMediaPlayer.OnInfoListener,
        SurfaceHolder.Callback, IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnPreparedListener,
        View.OnClickListener, SensorEventListener {
    @BindView(R.id.backPlayList)
    ImageView backPlayList;
    @BindView(R.id.video_id_text)
    TextView videoIdText;
    @BindView(R.id.rl_belows_info)
    LinearLayout rlBelowInfo;
    @BindView(R.id.player_surface_view)
    SurfaceView playerSurfaceView;
    @BindView(R.id.player_mengban)
    View playerMengban;
    @BindView(R.id.appVideoBrightnessIcon)
    ImageView appVideoBrightnessIcon;
    @BindView(R.id.appVideoBrightness)
    TextView appVideoBrightness;
    @BindView(R.id.appVideoBrightnessBox)
    LinearLayout appVideoBrightnessBox;
    @BindView(R.id.appVideoVolumeIcon)
    ImageView appVideoVolumeIcon;
    @BindView(R.id.appVideoVolume)
    TextView appVideoVolume;
    @BindView(R.id.appVideoVolumeBox)
    LinearLayout appVideoVolumeBox;
    @BindView(R.id.appVideoFastForward)
    TextView appVideoFastForward;
    @BindView(R.id.appVideoFastForwardTarget)
    TextView appVideoFastForwardTarget;
    @BindView(R.id.appVideoFastForwardAll)
    TextView appVideoFastForwardAll;
    @BindView(R.id.appVideoFastForwardBox)
    LinearLayout appVideoFastForwardBox;
    @BindView(R.id.appVideoCenterBox)
    FrameLayout appVideoCenterBox;
    @BindView(R.id.buffer_progressBar)
    ProgressBar bufferProgressBar;
    @BindView(R.id.subtitle_view)
    SubtitleViewCC svSubtitle;
    @BindView(R.id.player_top_layout)
    LinearLayout playerTopLayout;
    @BindView(R.id.rl_control)
    RelativeLayout rlControl;
    @BindView(R.id.iv_add_qqwechat_group)
    DraggableImageView ivAddQqwechatGroup;
    @BindView(R.id.title_tv_fluency)
    TextView titleTvFluency;
    @BindView(R.id.title_tv_local)
    TextView titleTvLocal;
    @BindView(R.id.title_tv_speed)
    TextView titleTvSpeed;
    @BindView(R.id.iv_clock)
    ImageView ivClock;//锁屏
    @BindView(R.id.rl_play)
    RelativeLayout rlPlay;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.play_duration)
    TextView playDuration;
    @BindView(R.id.skb_progress)
    SeekBar skbProgress;
    @BindView(R.id.videoDuration)
    TextView videoDuration;
    @BindView(R.id.iv_fullscreen)
    ImageView ivFullscreen;
    @BindView(R.id.iv_download)
    ImageView ivDownload;
    @BindView(R.id.player_bottom_layout)
    LinearLayout playerBottomLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.player_tab_1)
    LinearLayout playerTab1;
    @BindView(R.id.player_view_line1)
    View playerViewline1;
    @BindView(R.id.player_tv_tabname_1)
    TextView playerTvTabname1;
    @BindView(R.id.player_tab_2)
    LinearLayout playerTab2;
    @BindView(R.id.player_view_line2)
    View playerViewline2;
    @BindView(R.id.player_tv_tabname_2)
    TextView playerTvTabname2;
    @BindView(R.id.rl_boot)
    ConstraintLayout rlBoot;
    @BindView(R.id.title_tv_previous)
    TextView titleTvPrevious;
    @BindView(R.id.title_tv_next)
    TextView titleTvNext;
    @BindView(R.id.iv_video_pause_land)
    ImageView ivVideoPauseLand;
    @BindView(R.id.ll_float_consulting_service)
    IQHFloatActionLayout llFloatConsultingService;
    @BindView(R.id.iv_consulting_service)
    ImageView ivConsultingService;
    @BindView(R.id.iv_consulting_service_close)
    ImageView ivConsultingServiceClose;
    @BindView(R.id.tv_tv_double_speed)
    TextView tvDoubleSpeed;
    @BindView(R.id.tv_cc_play_erro)
    TextView tvCcPlayErro;
    /**
     * Rebuilt by initPlayInfo for every video and set to null in onDestroy and releasePlayer, so
     * each user checks it for null before calling it.
     */
    private DWIjkMediaPlayer player;
    private String videoId;
    private AudioManager audioManager;
    private SurfaceHolder surfaceHolder;
    /**
     * Last known playback position in milliseconds. The timer message refreshes it each second;
     * history saving, the completion check and the seek in onPrepared read it; playNewVideo sets
     * it to 0 so that onPrepared restores the position from history instead.
     */
    private long currentPosition;
    /**
     * Position seen on the previous timer tick. A tick adds to watchTime only when the position
     * has moved past it, so paused or stalled playback adds no watch time.
     */
    private long prePosition;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Duration in milliseconds, refreshed with currentPosition on each tick and used by
     * onCompletion and nextVideoPlay for the 95 percent check.
     */
    private long duration;
    /**
     * Read once in onCreate; the gesture listener splits vertical drags at half of this width,
     * with the right half changing volume and the left half brightness.
     */
    private int screenWidthPixels;
    private boolean isLand;
    private GestureDetector gestureDetector;
    /**
     * Whether rlControl is meant to be visible. dispatchTouchEvent uses it to choose which screen
     * area feeds the gesture detector, and changeVideoControlState flips it.
     */
    private boolean isVideoControlShow;
    /**
     * Handler message for the once-per-second progress refresh posted by the TimerTask.
     */
    private final static int UPDATE_UI_TIMER = 2;
    /**
     * Largest STREAM_MUSIC index, read in initLayout; onVolumeSlide scales drag fractions by it
     * and clamps to it.
     */
    private int mMaxVolume;
    /**
     * While true, changeVideoControlState and hideVideoControl return at once, so the guide keeps
     * the controls on screen.
     */
    private boolean isGuideViewShow;

    ConnectivityManager cm;
    /**
     * Kind of active connection. The receiver and initNetConnect set WIFI or MOBILEWEB, and a lost
     * connection is recorded through networkConnected instead.
     */
    public enum NetworkStatus {
        WIFI,
        MOBILEWEB,
        NETLESS
    }

    /**
     * Null until initNetConnect or the receiver finds an available network; the mobile-data checks
     * compare it with MOBILEWEB.
     */
    private NetworkStatus currentNetworkStatus;
    /**
     * True only from onPrepared until the next reset, definition change or playNewVideo. The
     * timer, seek bar, gestures and changePlayStatus all do nothing while it is false.
     */
    private boolean isPrepared;
    /**
     * Seek bar moves apply only when this is true or the video is a local file.
     */
    boolean networkConnected;
    /*记录暂停前是否处于播放状态*/
    private boolean isPlaying;
    /**
     * Static, so approval given in the mobile-data dialog lasts for later instances of this
     * activity in the same process; onDestroy does not clear it.
     */
    public static boolean isCanMobileNetPlay = false;
    /**
     * Set from the IS_LOCAL extra; chooses the downloaded-video tree as the first page and as the
     * source for previous and next.
     */
    private boolean isDownloadFrom;
    /**
     * Set from the isListenTag extra; chooses the listen fragment as the first page, hides the
     * download icon and sends "1" as the listen mark in history and spaceId.
     */
    private boolean isListenTag;
    /**
     * Pages handed to the ViewPager adapter; addContentFragments fills it with one list page and
     * then the recommendation page.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    CourseDirectoryFragment directoryFragment;
    PolyvPlayerContentFragment listenTestFragment;

    private final static String SPEED_0_8 = "0.8";
    private final static String SPEED_1_0 = "1.0";
    private final static String SPEED_1_2 = "1.2";
    private final static String SPEED_1_5 = "1.5";
    private final static String SPEED_2_0 = "2.0";
    /**
     * currentSpeed is an index into this array, and changeSpeed matches dialog labels against
     * these strings exactly.
     */
    private final String[] speedArray = {SPEED_0_8, SPEED_1_0, SPEED_1_2, SPEED_1_5, SPEED_2_0};
    /**
     * Static index into speedArray, starting at 1 for "1.0". onPrepared and setDoubleSpeed
     * re-apply it, and onDestroy puts it back to 1 so the next activity starts at normal speed.
     */
    public static int currentSpeed = 1;
    /**
     * Set by isLocalVideo when the downloaded file exists; local playback skips the network
     * checks, the definition menu and the online play info.
     */
    private boolean isLocalCurrentVideo = false;
    /**
     * Handler message ids. The literal 3 used for the end-of-gesture seek sits between
     * UPDATE_UI_TIMER and these, so a new id must not reuse 2 or 3.
     */
    private final static int LOADDATA = 0;
    private final static int HIDE_CONTROL = 1;
    private final static int JUGE_HAS_LIEINFO = 4;
    private final static int CHECKNET = 5;
    private final static int CHECK_LIVE_ROOM = 6;
    /**
     * Only list entries whose "type" equals this value are played by preVideoPlay and
     * nextVideoPlay.
     */
    private final static String LOCAL = "1";
    /*本地视频路径*/
    private String pathLocalVideo;
    /**
     * Created only in download mode; previous, next, notifyDirectory and uploadWatchTime read it.
     */
    DownloadedVideoTreeFragment downloadedVideoTreeFragment;
    /**
     * True means online playback over mobile data needs approval first. It comes from the "wifi"
     * preference and is cleared when the user picks the always-allow button.
     */
    boolean wifiOpen = true;
    MyFragmentPagerAdapter pagerAdapter;
    /**
     * Filled by getAddQQWechatInfo; isHasQQWechatGroup checks it before the floating icon is shown
     * or clicked.
     */
    QQWechatGroupBean qqWechatGroupBean;
    /*错误次数*/
    int errorCount;
    /*是否已提示过网速不理想*/
    boolean errorToastShowed;
    /**
     * When true, a saved history position at or past 95 percent is replaced by 0 in onPrepared.
     * Definition changes and error retries set it to false so they resume where they were.
     */
    boolean resetPlayProgress = true;
    /**
     * Index into definitionArray of the label shown on titleTvFluency.
     */
    int currentDefinitionIndex;
    private String courseId;
    /**
     * Definition constant passed to the player. onCreate raises it to HIGH_DEFINITION when the
     * SET_DEFINITION preference is true, and changeDefinition updates it from definitionMap.
     */
    private int defaultDefinition = DWIjkMediaPlayer.NORMAL_DEFINITION;
    /**
     * Filled from player.getDefinitions in onPrepared; each key is a label and each value a
     * definition constant.
     */
    private Map<String, Integer> definitionMap;
    /**
     * Stays empty until initDefinitionPopMenu finds two or more definitions. changeDefinition
     * returns at once on an empty array, and the fluency button shows a toast instead.
     */
    private String[] definitionArray = {};
    /**
     * Set in onPause when the player is not yet prepared. onPrepared then pauses the playback that
     * started on its own, and onResume clears it.
     */
    private boolean isFreeze = false;
    /**
     * True while the error overlay is shown; setLandscapeSetting reads it to keep the lock and
     * speed controls hidden.
     */
    private boolean isShowErro = false;
    private String title;
    /**
     * Title saved with watch history. playNewVideo copies it from title, so it follows the video
     * that is actually loaded.
     */
    private String playingTitle;
    private SensorManager sensorManager;

    /**
     * Drives the download icon. Once true, the download button returns without doing anything.
     */
    private boolean isDownloadingOrfinish;
    /**
     * Also makes onBackPressed, double-tap and scrolling do nothing, and keeps the accelerometer
     * unregistered.
     */
    private boolean isClock; //是否锁住屏幕
    /**
     * -1 means no gesture baseline yet. onVolumeSlide reads the stream volume on the first move of
     * a drag, and touch-up sets it back to -1.
     */
    private int volume = -1;
    /**
     * -1 means no baseline for the current drag; onBrightnessSlide reads the window brightness on
     * the first move.
     */
    private float brightness = -1;
    /**
     * Seek target from a horizontal drag. The handler's message 3 seeks to it on touch-up and sets
     * it back to -1, so a tap with no drag seeks nowhere.
     */
    private long newPosition = -1;

    /*检查是否有正在进行的直播间*/
    boolean checkLiveInfo;
    /**
     * Download definition choice: popup mode 1 sets 0 and mode 2 sets 1. It is passed to
     * newVideoDownloadInfo and used to highlight the popup item.
     */
    private int chooseDefination = 0;
    SelectSpeedDialog mSelectSpeedDialog = null;
    SelectDefinitionDialog mSelectDefinitionDialog = null;
    private CourseDetail detailBean;
    TipDialog tipDialogDownload;
    TipDialog tipDialogLiveRoom;
    PopupWindow pop;
    /**
     * Makes the PlayGioUtil call in onPrepared happen at most once per activity, even across
     * retries and later videos.
     */
    boolean isUpload = true;
    /**
     * 是否开启倍速播放的标识
     */
    boolean mIsDoubleSpeed = true;
    TipDialog tipDialogNet;
    /**
     * When true, the first successful prepare leaves the video paused, and the directory message
     * also searches for live courses.
     */
    boolean isComeFromContuneLearn;

    /**
     * surfaceCreated prepares the player only while this is true; later surface recreations just
     * reattach the display.
     */
    boolean isFirstCome = true;
    /**
     * Marks that the continue-learning pause has run, so later prepares after definition changes,
     * retries or a new video play on their own.
     */
    private boolean isExecuted;

    /**
     * Previous accelerometer reading, truncated to an int, used to find the per-axis change
     * between samples.
     */
    private int mX;
    private int mY;
    private int mZ;

    /**
     * 保存上次转屏时间
     **/
    private long lastTimeStamp = 0;
    /**
     * 两次转屏之间的最小间隔（秒）
     **/
    private static final long defTimeStamp = 1;

    /**
     * 传感器发出数据
     *
     * @param event
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        // Events without a sensor are ignored. Only accelerometer data is handled, since that is
        // the only sensor registered.
        if (event.sensor == null) {
            return;
        }
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // The casts drop fractions, so changes under 1 m/s² on an axis mostly vanish before
            // the threshold test.
            int x = (int) event.values[0];
            int y = (int) event.values[1];
            int z = (int) event.values[2];
            mCalendar = Calendar.getInstance();
            // Whole seconds since the epoch. With the rule stamp - lastTimeStamp > 1, a switch at
            // second 100 blocks another until second 102.
            long stamp = mCalendar.getTimeInMillis() / 1000;
            int second = mCalendar.get(Calendar.SECOND);// 当前秒
            // 加速度变化超过阈值且距上次转屏超过间隔时，交由传感器决定方向
            int absx = Math.abs(mX - x);
            int absy = Math.abs(mY - y);
            int absz = Math.abs(mZ - z);
            // Example: the previous sample was (0, 9, 1) and the new one is (6, 5, 1). The changes
            // are 6, 4 and 0, the largest is 6, which is over 2, so rotation is handed back to the
            // sensor if enough seconds have passed.
            if (getMaxValue(absx, absy, absz)
                    > 2
                    && (stamp - lastTimeStamp > defTimeStamp)) {
                lastTimeStamp = stamp;
                // Requesting SCREEN_ORIENTATION_SENSOR lifts an earlier fixed portrait or
                // landscape request from the fullscreen or back button, so the device can rotate
                // again after it is moved.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
            // The sample is stored on every event, so the threshold compares consecutive samples,
            // not the pose at the last rotation.
            mX = x;
            mY = y;
            mZ = z;
        }
    }

    private Calendar mCalendar;

    /**
     * 求某3数的最大值
     *
     * @param x
     * @param y
     * @param z
     * @return 3数中的最大值
     */
    private int getMaxValue(int x, int y, int z) {
        return Math.max(x, Math.max(y, z));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * The listener keeps its target in its own progress field; the seek happens only when the drag
     * ends.
     */
    SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        int progress = 0;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
            if (networkConnected || isLocalCurrentVideo) {
                if (player != null && isPrepared) {
                    // Turns the bar value into milliseconds. With max 100, value 30 and a 600000
                    // ms duration, the target is 30 * 600000 / 100 = 180000 ms.
                    progress = (int) (progressValue * player.getDuration() / seekBar.getMax());
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The seek happens once on release, not on every move. If the player was not prepared
            // during the drag, the last computed target is reused.
            if (networkConnected || isLocalCurrentVideo) {
                if (player != null && isPrepared) {
                    player.seekTo(progress);
                }
            }
        }
    };

    /**
     * 监听网络变化
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver is registered in onCreate and unregistered in onDestroy, so it runs
            // only while the activity exists.
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (cm == null) {
                    cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                }
                // The same check as initNetConnect, repeated on every change so that
                // networkConnected and currentNetworkStatus stay current.
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info != null && info.isAvailable()) {
                    networkConnected = true;
                    // Moving to Wi-Fi closes a mobile-data dialog that is still open, so the
                    // prompt does not stay up after the reason is gone.
                    if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                        currentNetworkStatus = NetworkStatus.WIFI;
                        hideMobileDialog();
                    } else {
                        currentNetworkStatus = NetworkStatus.MOBILEWEB;
                        // Only a prepared online video is paused and the user asked. A video still
                        // preparing is checked later in onPrepared, and an approval stored in
                        // isCanMobileNetPlay skips the prompt.
                        if (wifiOpen && !isLocalCurrentVideo && isPrepared && !isCanMobileNetPlay) {
                            if (player != null && isPrepared && player.isPlaying()) {
                                changePlayStatus();
                            }
                            showDialogNet();
                        }
                    }
                } else {
                    networkConnected = false;
                    // On loss, CHECKNET runs one second later and shows its toast only if the
                    // network is still gone, so a short drop stays silent.
                    if (!isLocalCurrentVideo && handler != null) {
                        handler.sendEmptyMessageDelayed(CHECKNET, 1000);
                    }
                }
            }
        }
    };

    /**
     * The handler runs all timed and cross-thread UI work. onDestroy clears its messages and sets
     * it to null, so every poster checks it for null first.
     */
    public LoadJsonFileHandler handler = new LoadJsonFileHandler(this, new LoadJsonFileHandler.CallBackHandler() {
        @Override
        public void callBack(Message msg) {
            switch (msg.what) {
                // Posted by onError one second after a player error; the retry rebuilds the player
                // for the same videoId. The toast appears only once per activity.
                case LOADDATA:
                    //出错后重新加载
                    playNewVideo(videoId);
                    if (!errorToastShowed) {
                        Toast.makeText(MediaPlayCCActivity.this, "\u7f51\u901f\u4e0d\u7406\u60f3,\u8bf7\u7a0d\u540e",
                                Toast.LENGTH_SHORT).show();
                        errorToastShowed = true;
                    }
                    break;
                case HIDE_CONTROL:
                    hideVideoControl();
                    break;
                // Runs once a second while prepared. It refreshes the time text and bar, counts
                // watch time and moves the subtitles.
                case UPDATE_UI_TIMER:
                    //刷新播放进度
                    if (player != null && isPrepared) {
                        currentPosition = player.getCurrentPosition();
                        duration = player.getDuration();
                        if (duration > 0) {
                            // Example: max 100, position 30000 and duration 120000 give 100 *
                            // 30000 / 120000 = 25. A result of 99 is shown as 100 so the bar looks
                            // full near the end.
                            long pos = skbProgress.getMax() * currentPosition / duration;
                            playDuration.setText(ParamsUtil.millsecondsToStr2(currentPosition));
                            skbProgress.setProgress((int) (pos == 99 ? 100 : pos));
                        }
                        if (currentPosition > prePosition) {
                            // watchTime counts ticks in which playback moved forward, about one
                            // per second. Every 300 such ticks, about five minutes, it is uploaded
                            // and reset.
                            watchTime++;
                            if (watchTime % 300 == 0) {
                                uploadWatchTime(true);
                            }
                        }
                        prePosition = currentPosition;
                        // Subtitles follow the same one-second position, so they update no more
                        // often than the timer.
                        svSubtitle.refreshSubTitle(currentPosition);
                    }
                    break;
                // Sent from dispatchTouchEvent on touch-up after any pending message 3 is removed,
                // so a drag performs at most one seek.
                case 3:
                    //手势滑动结束后跳转到目标位置
                    if (newPosition >= 0 && player != null && isPrepared) {
                        player.seekTo((int) newPosition);
                        newPosition = -1;
                    }
                    break;
                // Posted by setMenuInfoData once the directory has at least one video. It
                // refreshes the list, scrolls to the current item and replaces the title with that
                // item's video name when the name is not empty.
                case JUGE_HAS_LIEINFO:
                    if (directoryFragment != null) {
                        directoryFragment.notifyDataChanged();
                        directoryFragment.scrollListView();
                        Element currentElement = directoryFragment.currentElement;
                        if (currentElement != null && currentElement.getVideoDetail() != null) {
                            String videoName = "" + currentElement.getVideoDetail().getVideoName();
                            if (!TextUtils.isEmpty(videoName)) {
                                videoIdText.setText(videoName);
                            }
                        }
                    }
                    // The live-course search runs only for continue-learning starts or when the
                    // CHECK_LIVE_INFO extra is set. The dialog is built once with the first list
                    // and shown only when it is not already showing.
                    if (isComeFromContuneLearn || checkLiveInfo) {
                        CourseDetailApi.searchLiveCourse(courseId, new ResponseCallBack() {
                            @Override
                            public void success(int code, Object data) {
                                List liveList = (List) data;
                                if (liveList != null && liveList.size() != 0) {
                                    if (moreLiveDialog == null) {
                                        moreLiveDialog = new MoreLiveDialog(getContext(), liveList, courseId);
                                    }
                                    if (!moreLiveDialog.isShowing()) {
                                        moreLiveDialog.show();
                                    }
                                }
                            }

                            @Override
                            public void failed(int code, String msg) {

                            }
                        });
                    }
                    break;
                case CHECKNET:
                    // Re-reads connectivity after the delay; the toast appears only if there is
                    // still no available network.
                    if (cm == null) {
                        cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    }
                    NetworkInfo info = cm.getActiveNetworkInfo();
                    if (info == null || !info.isAvailable()) {
                        ToastUtils.showMsg(MediaPlayCCActivity.this, "\u6ca1\u6709\u53ef\u7528\u7f51\u7edc");
                    }
                    break;
                case CHECK_LIVE_ROOM:
                    // Sent from the worker thread in isHasLiveingCourse. The dialog opens only
                    // when videoId, videoName and videoType are all present and non-empty.
                    Map<?, ?> liveMap = (Map<?, ?>) msg.obj;
                    if (liveMap != null) {
                        String liveVideoId = liveMap.containsKey("videoId") ? liveMap.get("videoId").toString() : "";
                        String liveVideoName = liveMap.containsKey("videoName") ? liveMap.get("videoName").toString() : "";
                        String liveVideoType = "";
                        if (liveMap.containsKey("videoType")) {
                            liveVideoType = liveMap.get("videoType").toString();
                        }
                        if (!TextUtils.isEmpty(liveVideoId) && !TextUtils.isEmpty(liveVideoName)
                                && !TextUtils.isEmpty(liveVideoType)) {
                            showDialogLiveRoomTip(courseId, liveVideoId, liveVideoName, liveVideoType);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    });
    private WindowManager wm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_play_cc);
        // Logs an onMultiWindowModeChanged label here although this is onCreate; the tag "zxzx" is
        // shared with the prepare and error logs.
        Log.i("zxzx", "onMultiWindowModeChanged=" + "onCreate");
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕常亮，不会锁屏
        // Stored for the gesture listener's left and right split and read only here, so it keeps
        // the width from creation.
        screenWidthPixels = ScreenUtil.getInstance(this).getScreenWidth();
        // Every extra is read before initLayout, because initPlayInfo uses videoId, courseId and
        // isListenTag to build the play info.
        if (getIntent() != null) {
            isDownloadFrom = getIntent().getBooleanExtra(ParamNames.IS_LOCAL, false);
            videoId = getIntent().getStringExtra(ParamNames.VIDEO_ID);
            isListenTag = getIntent().getBooleanExtra("isListenTag", false);
            courseId = getIntent().getStringExtra("courseid");
            title = getIntent().getStringExtra("title");
            playingTitle = title;
            resetPlayProgress = getIntent().getBooleanExtra("resetplayprogress", true);
            isComeFromContuneLearn = getIntent().getBooleanExtra(ParamNames.IS_COME_FROM_CONTUNE_LEARN, false);
            checkLiveInfo = getIntent().getBooleanExtra(ParamNames.CHECK_LIVE_INFO, false);
        }
        // Runs before the player exists, so currentNetworkStatus is already known when onPrepared
        // decides whether to ask about mobile data.
        initNetConnect();
        wifiOpen = SharedPreferenceUtils.getBooleanValue(this, "wifi", true);
        wifiOpen = SpAppUtils.getBoolean("wifi", true);
        // Must be set before initLayout, since initPlayInfo passes defaultDefinition to
        // setDefaultDefinition when the player is built.
        boolean is53DkmMode = SpAppUtils.getBoolean("SET_DEFINITION", true);
        if (is53DkmMode) {
            defaultDefinition = DWIjkMediaPlayer.HIGH_DEFINITION;
        }
        // initLayout builds the player through initPlayInfo, and initLayoutTitle then reads
        // isLocalCurrentVideo, which initPlayInfo set, so this order matters.
        initLayout();
        initLayoutTitle();
        // Builds the pages and, for normal courses, starts the directory request whose result
        // later drives JUGE_HAS_LIEINFO.
        initFrament();
        EventBus.getDefault().register(this);//注册EventBus
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        this.registerReceiver(mReceiver, filter);
        int height = ScreenUtil.getInstance(this).getScreenHeight();
        int width = ScreenUtil.getInstance(this).getScreenWidth();
        if (height > 0 && width > 0) {
            // Gives the area below the video more weight on tall screens. For 2340 by 1080, 2340 /
            // 1080 * 16 - 9 ≈ 25.7, which is over 18, so the weight is set; for 1280 by 800, 25.6
            // - 9 = 16.6, so the layout keeps its default.
            float currentVideo = (float) height / width * 16 - 9;
            if (currentVideo > 18) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) rlBelowInfo.getLayoutParams();
                layoutParams.verticalWeight = currentVideo;
                rlBelowInfo.setLayoutParams(layoutParams);
            }
        }
        wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        if (isListenTag) {
            ivDownload.setVisibility(View.GONE);
        }
        // An activity created in landscape gets the landscape layout at once, because
        // onConfigurationChanged runs only on later rotations.
        if (!isPortrait())
            setLandscapeSetting();
        //播放倍数
        tvDoubleSpeed.setText(Html.fromHtml("<font color='#ff6c02'>" + "2.0X " + "</font>" + "<font color='#ffffff'>" + "快进中" + "</font>"));
    }

    /**
     * Shows the play guide keyed "GUIDE_VIEW_PLAY" through GuideView. show forces the controls
     * visible, and hide calls changeVideoControlState, which flips them back to hidden because
     * isVideoControlShow was set to true.
     */
    private void initGuideView() {
        if (isGuideViewShow) {
            return;
        }
        GuideView.width(this, "GUIDE_VIEW_PLAY", new GuideView.SimpleCallback() {
            @Override
            public void show(GuideView guideView) {
                isGuideViewShow = true;
                isVideoControlShow = true;
                rlControl.setVisibility(View.VISIBLE);
                guideView.add(new GuideView.Page().addTip(new GuideView.Tip(R.mipmap.guide_tip_play_1, GuideView.Tip.Gravity.TOP, 0)).addTip(new GuideView.Tip(R.mipmap.guide_tip_play_2, rlPlay, GuideView.Tip.Gravity.BOTTOM, -0.13f).offsetDpX(3)));
            }

            @Override
            public void hide() {
                isGuideViewShow = false;
                changeVideoControlState();
            }
        });
    }

    public void initLayout() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The current volume becomes the first baseline for volume drags; touch-up later sets it
        // to -1.
        mMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);//获取当前值
        // Registering the callback is what starts playback: surfaceCreated prepares the player
        // built in initPlayInfo a few lines below.
        surfaceHolder = playerSurfaceView.getHolder();
        surfaceHolder.setFormat(PixelFormat.RGBA_8888);
        surfaceHolder.addCallback(this);
        // The detector gets events only from dispatchTouchEvent, which limits them to the video
        // area.
        gestureDetector = new GestureDetector(this, new PlayerGestureListener());
        // The player is built here, before the surface exists, so preparation has to wait for
        // surfaceCreated.
        initPlayInfo();
        backPlayList.setOnClickListener(this);
        ivPlay.setOnClickListener(this);
        ivFullscreen.setOnClickListener(this);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        skbProgress.setOnSeekBarChangeListener(onSeekBarChangeListener);
        cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        titleTvFluency.setOnClickListener(this);
        titleTvSpeed.setOnClickListener(this);
        ivClock.setOnClickListener(this);
        ivDownload.setOnClickListener(this);
        ivAddQqwechatGroup.setOnClickListener(this);
        // Child 1 of each tab is its underline; the selected page colours its label and shows its
        // underline while the other is hidden.
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    switch (position) {
                        case 0:
                            playerTvTabname1.setTextColor(ContextCompat.getColor(getContext(), R.color.new_primary_color));
                            playerTvTabname2.setTextColor(ContextCompat.getColor(getContext(), R.color.public_text6));
                            playerTab1.getChildAt(1).setVisibility(View.VISIBLE);
                            playerTab2.getChildAt(1).setVisibility(View.INVISIBLE);
                            break;
                        case 1:
                            playerTvTabname1.setTextColor(ContextCompat.getColor(getContext(), R.color.public_text6));
                            playerTvTabname2.setTextColor(ContextCompat.getColor(getContext(), R.color.new_primary_color));
                            playerTab1.getChildAt(1).setVisibility(View.INVISIBLE);
                            playerTab2.getChildAt(1).setVisibility(View.VISIBLE);
                            break;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
        playerTab1.setOnClickListener(this);
        playerTab2.setOnClickListener(this);
        titleTvPrevious.setOnClickListener(this);
        titleTvNext.setOnClickListener(this);
        ivVideoPauseLand.setOnClickListener(this);
        // Group info is fetched only when a course id came with the intent.
        if (!TextUtils.isEmpty(courseId)) {
            getAddQQWechatInfo();
        }
        ImageLoadUtil.getInstance().loadGif(ivConsultingService, R.mipmap.ic_customer_service_gif);
        // The floating consulting button appears only in listen mode, so its click handlers are
        // attached only then.
        if (isListenTag) {
            llFloatConsultingService.setVisibility(View.VISIBLE);
            ivConsultingService.setOnClickListener(this);
            ivConsultingServiceClose.setOnClickListener(this);
        }
    }

    /**
     * 初始化标题栏
     */
    public void initLayoutTitle() {
        // Must run after initPlayInfo, because isLocalCurrentVideo decides whether the definition
        // label or the local label is shown.
        videoIdText.setText(title);
        if (isLocalCurrentVideo) {
            titleTvFluency.setVisibility(View.GONE);
            titleTvLocal.setVisibility(View.VISIBLE);
        } else {
            titleTvFluency.setVisibility(View.VISIBLE);
            titleTvLocal.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the starting definition label from definitionMap. With fewer than two entries nothing
     * changes, and definitionArray stays as it was.
     */
    private void initDefinitionPopMenu() {
        if (definitionMap == null) {
            return;
        }
        if (definitionMap.size() > 1) {
            //有两个清晰度及以上
            currentDefinitionIndex = 1;
            Integer[] definitionValues = definitionMap.values().toArray(new Integer[0]);
            for (int i = 0; i < definitionValues.length; i++) {
                if (definitionValues[i] == defaultDefinition) {
                    currentDefinitionIndex = i;
                }
            }
            // values() and keySet() of the same map iterate in the same order, which is why an
            // index from the values array picks the matching label. Passing the empty array makes
            // toArray allocate one of the right size.
            definitionArray = definitionMap.keySet().toArray(definitionArray);
            if (currentDefinitionIndex < definitionArray.length)
                titleTvFluency.setText(definitionArray[currentDefinitionIndex]);
        }
    }

    //换清晰度
    public void changeDefinition(String definition, boolean isLand) {
        // Two modes: the landscape dialog passes a label to look up, and the portrait button steps
        // to the next label. With three labels, index 2 steps to 3 and wraps to 0.
        if (definitionArray.length == 0) {
            return;
        }
        try {
            if (player != null && isPrepared) {
                // Keeps the saved position from being reset to 0 when onPrepared runs for the new
                // definition.
                resetPlayProgress = false;
                if (isLand) {
                    for (int i = 0; i < definitionArray.length; i++) {
                        // If the dialog label is not found, the index stays unchanged and the same
                        // definition is applied again.
                        if (definitionArray[i].equals(definition)) {
                            currentDefinitionIndex = i;
                            break;
                        }
                    }
                } else {
                    currentDefinitionIndex++;
                }
                if (currentDefinitionIndex >= definitionArray.length) {
                    currentDefinitionIndex = 0;
                }
                String title = definitionArray[currentDefinitionIndex];
                titleTvFluency.setText(title);
                if (definitionMap != null) {
                    // Unboxes the map value, so the label must be a key; the labels come from this
                    // map's own key set.
                    defaultDefinition = definitionMap.get(title);
                }
                // 保存当前播放状态
                currentPosition = (int) player.getCurrentPosition();
                if (player.isPlaying()) {
                    isPlaying = true;
                } else {
                    isPlaying = false;
                }
                // Clearing isPrepared first stops the timer, seek bar and gestures from touching
                // the player while it is reset.
                isPrepared = false;
                hideVideoControl();
                bufferProgressBar.setVisibility(View.VISIBLE);
                // reset runs first, so the display and the new definition are set on a cleared
                // player.
                player.reset();
                player.setDisplay(surfaceHolder);
                player.setDefinition(getApplicationContext(), defaultDefinition);
            }
        } catch (IOException e) {
            // If the switch fails with an IOException, playNewVideo rebuilds the player for the
            // same video.
            Log.e("player error ", "changeDefinition" + e.getMessage());
            playNewVideo(videoId);
        }
    }

    //换倍速  横屏播放时点击选择速度时
    public void changeSpeed(String playBackRate) {
        // Unknown labels leave currentSpeed unchanged; the range check then keeps the index valid
        // before it is parsed.
        if (player == null || !isPrepared) {
            return;
        }
        for (int i = 0; i < speedArray.length; i++) {
            if (playBackRate.equals(speedArray[i])) {
                currentSpeed = i;
                break;
            }
        }
        if (currentSpeed >= speedArray.length) {
            currentSpeed = 0;
        }
        // Parses the label, for example "1.5", into 1.5f for the player and shows "1.5X".
        player.setSpeed(Float.parseFloat(speedArray[currentSpeed]));
        titleTvSpeed.setText(speedArray[currentSpeed] + "X");
    }

    /**
     * 初始化播放信息
     */
    private void initPlayInfo() {
        // isLocalVideo runs first so the rest of the setup knows whether a downloaded file will be
        // used.
        isLocalVideo();
        isPrepared = false;
        // A new player for every call. playNewVideo releases the old one first; in onCreate there
        // is none yet.
        player = new DWIjkMediaPlayer();
        player.reset();
        svSubtitle.resetSubtitle();
        // Subtitles are reset and tied to this player instance, since the previous player is gone.
        svSubtitle.getSubtitlesInfo(player);
        player.setOnDreamWinErrorListener(this);
        player.setOnErrorListener(this);
        player.setOnCompletionListener(this);
        player.setOnVideoSizeChangedListener(this);
        player.setOnInfoListener(this);
        // 4：播放器选项类别
        player.setOption(4, "framedrop", 5L);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // The DRM port comes from the application object for every player.
        player.setDRMServerPort(IxnoTixApplication.getDrmServerPort());
        try {
            // Online play info is set only for streamed videos; local videos get their file path
            // later in surfaceCreated or playNewVideo.
            if (!isLocalCurrentVideo) {
                String userId = UserManager.getInstance().getUserId();
                // An empty user id opens MainActivity with the login flag, but setup here still
                // goes on with an empty id.
                if (TextUtils.isEmpty(userId)) {
                    ArkToastUtils.showShort("用户ID为空，请重新登录~");
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("goto_login_page", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
                String listenStr = isListenTag ? "1" : "0";
                // Example: user "u1", course "c9" in listen mode gives "u1_c9^1"; outside listen
                // mode the ending is "^0".
                String spaceId = userId + "_" + courseId + "^" + listenStr;
                player.setVideoPlayInfo(videoId, Configs.USERID, Configs.API_KEY, spaceId, this);
                player.setDefaultDefinition(defaultDefinition);
                player.setOnAuthMsgListener(new OnAuthMsgListener() {

                    @Override
                    public void onAuthMsg(int what, int extra, String extraMsg, MarqueeInfo msg) {
                    }
                });
            }
        } catch (IllegalArgumentException e) {
            Log.e("player error", e.getMessage());
        } catch (SecurityException e) {
            Log.e("player error", e.getMessage());
        } catch (IllegalStateException e) {
            Log.e("player error", "" + e);
        }
    }

    /**
     * 判断是否有本地视频
     */
    public void isLocalVideo() {
        // Download records are keyed by course and video, for example "c9_v3"; the same key finds
        // the file path.
        String tempKey = courseId + "_" + videoId;
        VideoDownloadInfo vDownloadInfo = VideoDownloadDao.getVideoDownloadedByKey(tempKey);
        if (vDownloadInfo != null) {
            File file = FileUtil.getVideoDownloadFilePath(vDownloadInfo.pathType, tempKey);
            // A record without a file falls back to online playback and shows a toast that the
            // file is missing.
            if (file != null && file.exists()) {
                isLocalCurrentVideo = true;
                pathLocalVideo = file.getAbsolutePath();
                Log.e("sssss", "本地视频==============" + tempKey);
            } else {
                isLocalCurrentVideo = false;
                pathLocalVideo = "";
                ToastUtils.showMsg(this, "视频文件丢失，正在进行在线播放");
            }
        } else {
            isLocalCurrentVideo = false;
            pathLocalVideo = "";
            Log.e("sssss", "在线视频==============" + tempKey);
        }

        // The download icon follows VideoDownloadDao.isVideoExist, a separate check from the file
        // test above; isDownloadingOrfinish then blocks a second download click.
        if (VideoDownloadDao.isVideoExist(courseId, videoId)) {
            ivDownload.setImageResource(R.mipmap.ic_videoplay_downloaded);
            isDownloadingOrfinish = true;
        } else {
            ivDownload.setImageResource(R.mipmap.ic_videoplay_download);
            isDownloadingOrfinish = false;
        }
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        // Ignores completion far from the end. With a 600000 ms duration, a position of 500000 is
        // below 570000 and nothing happens. Both values come from the last timer tick, so they can
        // be up to a second old.
        if (currentPosition < 0.95 * duration) {
            return;
        }
        ToastUtils.showMsg(this, "播放完成");
        // Saves history at the final position before moving on, because nextVideoPlay replaces
        // videoId through playNewVideo.
        VideoDownloadHelper.addWatchHistory(courseId, videoId, playingTitle, "1", currentPosition, duration, (isListenTag ? "1" : ""));
        nextVideoPlay();
    }


    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int i, int i1, int i2, int i3) {
        // Refits the surface to the new video size inside the current screen area.
        setSurfaceViewLayout();
        Log.e("sssss", "onVideoSizeChanged==============");
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int i1) {
        // The spinner appears at buffering start only while playing and prepared, and it hides at
        // buffering end. Returning false leaves the event to other handlers.
        switch (what) {
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                //开始缓冲
                if (player != null && isPrepared && player.isPlaying()) {
                    bufferProgressBar.setVisibility(View.VISIBLE);
                }
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                // 缓冲结束
                bufferProgressBar.setVisibility(View.GONE);
            default:
                break;
        }
        return false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.e("ssss", "surfaceCreated====================");
        try {
            // The player is null after onDestroy or releasePlayer; then the surface is ignored.
            if (player == null) {
                return;
            }
            // The display is reattached on every surface creation, for example on return from the
            // background, because the old surface is gone.
            player.setDisplay(surfaceHolder);
            // Only the first surface starts preparation; later videos are prepared in
            // playNewVideo, which already has the holder.
            if (!isFirstCome) {
                return;
            }
            player.setOnDreamWinErrorListener(this);
            player.setOnBufferingUpdateListener(this);
            player.setOnPreparedListener(this);
            // Local videos get offline subtitles and the file path here, because initPlayInfo set
            // only online info.
            if (isLocalCurrentVideo) {
                svSubtitle.setOfflineSubtitleInfo(this, videoId);
                player.setOfflineVideoPath(pathLocalVideo, this);
            }

            // The DRM server object is reset before every prepare, the same as in playNewVideo.
            IxnoTixApplication.getDRMServer().reset();
            player.prepareAsync();
        } catch (Exception e) {
            Log.e("videoPlayer", "error", e);
        }
        // Set even when preparation threw, so a failed first prepare is not retried by later
        // surface events.
        isFirstCome = false;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.e("ssss", "surfaceDestroyed====================");
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
        // The buffered percent is used as-is for the seek bar's secondary progress.
        skbProgress.setSecondaryProgress(percent);
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        Log.i("zxzx", "onPrepared=====");

        // PlayGioUtil.GioCCPaly2 is called once per activity, only when course, video and title
        // are all present.
        if(StringUtil.isNotEmpty(courseId)&&StringUtil.isNotEmpty(videoId)&&StringUtil.isNotEmpty(title)&&isUpload){
          isUpload=false;
            PlayGioUtil.GioCCPaly2(courseId,videoId,title,"录播",isListenTag);
        }
        // A successful prepare clears any error overlay left by onPlayError.
        isErroShowController(false);
        isPrepared = true;
        // The activity was paused before preparation finished, so playback that started on its own
        // is paused again.
        if (isFreeze) {
            if (player != null) {
                if (player.isPlaying()) {//默认是playing状态
                    changePlayStatus(); //上一次播放状态为暂停,暂停播放
                }
            }
        } else {
            // 从继续学习进入时首次准备完成后暂停，其余情况自动播放
            if (isComeFromContuneLearn && !isExecuted) {
                // A continue-learning start pauses only on its first prepare; isExecuted makes
                // later prepares play.
                isExecuted = true;
                if (player != null && isPrepared) {
                    if (player.isPlaying()) {
                        changePlayStatus();
                    }
                }
            } else if (player != null && !player.isPlaying()) {
                changePlayStatus();
                player.setScreenOnWhilePlaying(true);
                //准备就绪后恢复当前选择的倍速
                player.setSpeed(Float.parseFloat(speedArray[currentSpeed]));
            } else {
                // Already playing: update the icons, then pause and ask if this online video is on
                // mobile data without approval.
                ivPlay.setImageResource(R.mipmap.ic_live_stop_cc);
                ivVideoPauseLand.setVisibility(View.GONE);
                if (!isLocalCurrentVideo) {
                    if (wifiOpen && currentNetworkStatus == NetworkStatus.MOBILEWEB && !isCanMobileNetPlay) {
                        changePlayStatus();
                        showDialogNet();
                    }
                }
            }
        }
        // History is used only when currentPosition is 0, that is for a fresh video. The stored
        // position is a fraction: 0.4 of 600000 ms gives 240000 ms; a fraction of 0.95 or more
        // counts as finished and restarts at 0 when resetPlayProgress is true.
        WatchHistoryInfo watchHistoryInfo = VideoDownloadHelper.loadWatchHistoryByKey(courseId, videoId);
        if (watchHistoryInfo != null && currentPosition == 0) {//恢复本地记录的播放进度
            duration = (int) player.getDuration();
            currentPosition = (long) (watchHistoryInfo.position * duration);
            boolean hasCompleted = watchHistoryInfo.position >= 0.95;
            if (hasCompleted && resetPlayProgress) {
                currentPosition = 0;
            }
        }
        // Positions of 0 or beyond the duration are not sought, so a finished restart or a missing
        // duration simply plays from the start.
        if (currentPosition > 0 && currentPosition <= duration) {
            player.seekTo(currentPosition);
        }
        // Definitions are read only after preparation. Local videos skip the menu, since their
        // definition is fixed.
        definitionMap = player.getDefinitions();
        if (!isLocalCurrentVideo) {
            initDefinitionPopMenu();
        }
        bufferProgressBar.setVisibility(View.GONE);
        // The speed is applied again because a new player starts at normal speed; the label is
        // updated to match.
        if (currentSpeed < speedArray.length) {
            player.setSpeed(Float.parseFloat(speedArray[currentSpeed]));
            titleTvSpeed.setText(speedArray[currentSpeed] + "X");
        }
        videoDuration.setText(ParamsUtil.millsecondsToStr2((int) player.getDuration()));
        // Each prepare restarts the timer; initTimerTask cancels the old one first, so ticks never
        // stack.
        initTimerTask();
        // Toggles the controls. If they were hidden they show and hide again after five seconds;
        // if they were visible they hide.
        changeVideoControlState();
        setSurfaceViewLayout();
    }

    @Override
    protected void onResume() {
        Log.e("ssss", "onResume====================");
        // isFreeze is saved before it is cleared, because a pause during preparation should still
        // resume playback.
        boolean wasFreeze = isFreeze;
        if (isFreeze) {
            isFreeze = false;
        }
        // A prepared player is started on resume only if it was playing before the pause.
        if (player != null && isPrepared) {
            // Resumes only a paused player that was playing before onPause or was paused during
            // preparation, and only through the mobile-data check.
            if ((isPlaying || wasFreeze) && !player.isPlaying()) {
                playOrAskMobileNet();
            }
        }
        super.onResume();
        // While the screen is locked the sensor stays off; the lock button registers it again on
        // unlock.
        if (!isClock)
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);//注册传感器
    }

    @Override
    protected void onPause() {
        Log.e("ssss", "onPause====================");
        // The playing state is saved for onResume, and changePlayStatus pauses the player and
        // updates the icons together.
        if (player != null && isPrepared) {
            if (player.isPlaying()) {
                isPlaying = true;
                changePlayStatus();//暂停
            } else {
                isPlaying = false;
            }
        } else {
            // Not prepared yet, so there is nothing to pause now; onPrepared sees isFreeze and
            // pauses once preparation finishes.
            isFreeze = true;
            Log.e("ssss", "isFreeze======set====true==========");
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        // When locked, the listener was already removed by the lock button.
        if (!isClock)
            sensorManager.unregisterListener(this);//取消传感器
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Log.e("ssss", "onDestroy====================");
        super.onDestroy();
        // History and watch time are saved before the player is released, using the last position
        // and duration from the timer.
        VideoDownloadHelper.addWatchHistory(courseId, videoId, playingTitle, "1", currentPosition, duration, (isListenTag ? "1" : ""));
        uploadWatchTime(true);
        // The timer is stopped before the handler is dropped, so no tick posts into a cleared
        // handler.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // After this, the TimerTask, the receiver and the retry logic all find a null handler and
        // skip their posts.
        if (handler != null) {
            handler.removeAllMessage();
            handler = null;
        }
        if (player != null) {
            player.reset();
            player.release();
            player = null;
        }
        closeDialog();
        // Ends the DRM server's current stream once this screen's player is gone.
        IxnoTixApplication.getDRMServer().disconnectCurrentStream();
        EventBus.getDefault().unregister(this);
        this.unregisterReceiver(mReceiver);
        // Static speed is set back so the next player screen starts at "1.0".
        currentSpeed = 1;//恢复默认倍速
    }

    /**
     * Cancels any earlier timer first, so each prepare leaves exactly one running timer.
     */
    private void initTimerTask() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The task runs on the Timer thread and only posts to the handler, so all view
                // updates happen on the handler's thread.
                if (!isPrepared) {
                    return;
                }
                if (handler != null) {
                    handler.sendEmptyMessage(UPDATE_UI_TIMER);//调整播放进度
                }
            }
        };
        // First tick at once, then one every 1000 ms.
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * 判断方向是否为竖屏
     *
     * @return 是竖屏返回true，否则返回false
     */
    private boolean isPortrait() {
        // Any orientation other than landscape, including undefined, counts as portrait.
        return this.getApplicationContext().getResources()
                .getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With the controls hidden, every touch above the bottom of rlPlay feeds the gesture
        // detector.
        if (!isVideoControlShow) {
            if (ev.getY() < (rlPlay.getBottom())) {
                // Touches on the draggable group icon skip the detector so it can be dragged and
                // clicked. This early return also skips the touch-up cleanup below.
                if (ev.getY() > ivAddQqwechatGroup.getTop()
                        && ev.getY() < ivAddQqwechatGroup.getBottom()
                        && ev.getX() > ivAddQqwechatGroup.getLeft()
                        && ev.getX() < ivAddQqwechatGroup.getRight()) {
                    return super.dispatchTouchEvent(ev);
                } else {
                    gestureDetector.onTouchEvent(ev);
                }
            }
        } else if (ev.getY() > playerTopLayout.getBottom() && ev.getY() < playerBottomLayout.getTop()) {
            // The lock icon is visible only in landscape, so its area is excluded there; the
            // download icon is excluded in both cases.
            if (ivClock.getVisibility() == View.VISIBLE) {
                // 点在锁屏或下载图标上时不处理手势
                if (!isInViewArea(ivClock, ev) && !isInViewArea(ivDownload, ev)) {
                    if (ev.getY() > ivAddQqwechatGroup.getTop()
                            && ev.getY() < ivAddQqwechatGroup
                            .getBottom()
                            && ev.getX() > ivAddQqwechatGroup.getLeft()
                            && ev.getX() < ivAddQqwechatGroup.getRight()) {
                        return super.dispatchTouchEvent(ev);
                    } else {
                        gestureDetector.onTouchEvent(ev);
                    }
                }
            } else if (!isInViewArea(ivDownload, ev)) {
                if (ev.getY() > ivAddQqwechatGroup.getTop()
                        && ev.getY() < ivAddQqwechatGroup
                        .getBottom()
                        && ev.getX() > ivAddQqwechatGroup.getLeft()
                        && ev.getX() < ivAddQqwechatGroup.getRight()) {
                    return super.dispatchTouchEvent(ev);
                } else {
                    gestureDetector.onTouchEvent(ev);
                }
            }
        }
        // Cleanup runs on every finger-up that was not returned early: the gesture panels are
        // hidden and the speed-up ends.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            //当用户手指松开的时候使控制面板，音量面板，亮度面板消失
            appVideoVolumeBox.setVisibility(View.GONE);
            appVideoBrightnessBox.setVisibility(View.GONE);
            appVideoFastForwardBox.setVisibility(View.GONE);
            // mIsDoubleSpeed starts true, so the first touch-up also sets the player back to the
            // chosen speed.
            if (mIsDoubleSpeed) {
                setDoubleSpeed(false);
            }
            // Any earlier seek message is removed, then message 3 applies the newPosition from the
            // drag, if there is one.
            if (handler != null) {
                handler.removeMessages(3);
                handler.sendEmptyMessage(3);
            }
            // Baselines are cleared so the next drag reads fresh volume and brightness values.
            volume = -1;
            brightness = -1f;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * @param view 需要比较的view
     * @param ev   点击的事件
     * @return true:在view内部 false ：在view外部
     * @Description: 判断点击的事件坐标是否在view内部
     */
    public boolean isInViewArea(View view, MotionEvent ev) {
        // Returns false for a null view or event. The edges count as outside, because every
        // comparison is strict.
        if (null != view && null != ev) {
            if (ev.getY() > view.getTop() && ev.getY() < view.getBottom() && ev.getX() > view.getLeft()
                    && ev.getX() < view.getRight()) {
                //该view在点击的范围内
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backPlayList:
                onBackPressed();
                break;
            // Only requests the orientation; the layout switch happens in onConfigurationChanged.
            case R.id.iv_fullscreen:
                if (isPortrait()) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;

            case R.id.iv_clock:// 锁屏
                // Unlocking brings back the bars and the sensor, shows the pause overlay only for
                // a prepared paused player, and shows the download icon outside listen mode.
                if (isClock) {
                    isClock = false;
                    ivClock.setImageResource(R.mipmap.ic_live_clock_open);
                    playerTopLayout.setVisibility(View.VISIBLE);
                    playerBottomLayout.setVisibility(View.VISIBLE);
                    sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                            SensorManager.SENSOR_DELAY_UI);
                    if (player != null && isPrepared) {//防止初始化的时候显示问题
                        if (!player.isPlaying()) {
                            ivVideoPauseLand.setVisibility(View.VISIBLE);
                        }
                    }
                    if (!isListenTag) {
                        ivDownload.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Locking hides the bars and icons, stops the sensor, and fixes the current
                    // landscape rotation through setLandScapeRequestOrientation.
                    isClock = true;
                    ivClock.setImageResource(R.mipmap.ic_live_clock_close);
                    playerTopLayout.setVisibility(View.GONE);
                    playerBottomLayout.setVisibility(View.GONE);
                    sensorManager.unregisterListener(this);
                    setLandScapeRequestOrientation();
                    ivVideoPauseLand.setVisibility(View.GONE);
                    ivDownload.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_consulting_service:
                KeFuUtil.with(this).gotoKeFuPrePage();
                break;
            case R.id.iv_consulting_service_close:
                llFloatConsultingService.setVisibility(View.GONE);
                break;
            case R.id.player_tab_1://第一个标签
                if (viewPager != null) {
                    viewPager.setCurrentItem(0);
                }
                break;
            case R.id.player_tab_2:
                if (viewPager != null) {
                    viewPager.setCurrentItem(1);
                }
                break;
            case R.id.iv_video_pause_land:
            // Both play buttons share one path, so the mobile-data check runs before any start.
            case R.id.iv_play:
                // 添加响应不在wifi下播放逻辑
                playOrAskMobileNet();
                break;
            case R.id.iv_add_qqwechat_group:
                // The click helper runs only when at least one contact field of qqWechatGroupBean
                // is set; the loading dialog follows its load and finish callbacks.
                if (isHasQQWechatGroup()) {
                    GIOUtils.INSTANCE.gioWithJoinInGroup(courseId,"课程播放页");
                    AddQQWechatGroupClickHelper.getInstance()
                            .setContext(this)
                            .setDataBean(qqWechatGroupBean)
                            .setInLive(false)
                            .setLoadlingDialogStateCallBack(new LoadlingDialogStateCallBack() {
                                @Override
                                public void load() {
                                    MediaPlayCCActivity.this.showLoadingDialog();
                                }

                                @Override
                                public void finish(String data) {
                                    MediaPlayCCActivity.this.cancelLoadingDialog();
                                }
                            })
                            .click();
                }
                break;
            /*清晰度按钮*/
            case R.id.title_tv_fluency:
                // A local copy of the field; the empty check stops indexing into an empty array.
                String[] definitionArray = this.definitionArray;
                if (definitionArray.length == 0) {
                    ToastUtils.showMsg(this, "暂无可切换的清晰度~");
                    return;
                }
                String title = definitionArray[currentDefinitionIndex];
                //清晰度
                if (isLand) {
                    // In landscape, defaultDefinition is synced to the shown label so the dialog
                    // starts on it; in portrait, changeDefinition steps to the next label.
                    if (definitionMap != null) {
                        defaultDefinition = definitionMap.get(title);
                    }
                    mSelectDefinitionDialog = new SelectDefinitionDialog(activity, defaultDefinition, definitionMap, new ISelectDefinition() {
                        @Override
                        public void selectedDefinition(String definition, int position) {
                            changeDefinition(definition, isLand);
                        }
                    });
                    if (!mSelectDefinitionDialog.isShowing() && !isFinishing()) {
                        mSelectDefinitionDialog.show();
                    }
                } else {
                    changeDefinition(title, false);
                }

                break;
            // A new dialog is built on every click with the current speed label, so it always
            // starts on the active speed.
            case R.id.title_tv_speed:
                //速度
                mSelectSpeedDialog = new SelectSpeedDialog(this, speedArray[currentSpeed], new ISelectSpeed() {
                    @Override
                    public void selectedSpeed(String speed) {
                        changeSpeed(speed);
                    }
                });
                if (!mSelectSpeedDialog.isShowing() && !isFinishing()) {
                    mSelectSpeedDialog.show();
                }
                break;
            case R.id.iv_download:
                // Returns when already queued or downloaded. Otherwise storage permission is
                // requested, and doDownloadTask runs only if it is granted.
                if (isDownloadingOrfinish)
                    return;
                // 添加下载读写SD卡权限申请
                RxPermissions rxPermissions2 = new RxPermissions(this);
                rxPermissions2.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            //同意
                            doDownloadTask();
                        } else {
                            //不同意
                            ArkToastUtils.showShort("未授权权限，不能下载~");
                        }
                    }
                });
                break;
            case R.id.title_tv_previous:
                preVideoPlay();
                break;
            case R.id.title_tv_next:
                nextVideoPlay();
                break;
            default:
                break;
        }
    }
    /**
     * 获取是否添加QQ/微信群聊
     */

    public void getAddQQWechatInfo() {
        // Two requests in a chain. The course's classType decides the type sent to getQQdetail
        // ("5" stays "5", anything else becomes "0"), and the result sets the icon, with type "1"
        // picking one image and any other value the second.
        CourseDetailApi.getCourseBaseInfo(courseId, new ResponseCallBack() {
            @Override
            public void success(int code, Object data) {
                CourseBaseInfo.DataBean dataBean = (CourseBaseInfo.DataBean) data;
                if (dataBean != null) {
                    String type = TextUtils.equals(dataBean.classType, "5") ? "5" : "0";
                    CourseDetailApi.getQQdetail(courseId, type, new ResponseCallBack() {
                        @Override
                        public void success(int code, Object data) {
                            qqWechatGroupBean = (QQWechatGroupBean) data;
                            if (isHasQQWechatGroup()) {
                                ivAddQqwechatGroup.setVisibility(View.VISIBLE);
                                if (TextUtils.equals(qqWechatGroupBean.type, "1")) {
                                    ivAddQqwechatGroup.setImageResource(R.mipmap.ic_addgroup_qq);
                                } else {
                                    ivAddQqwechatGroup.setImageResource(R.mipmap.ic_addgroup_wechat);
                                }
                            }
                        }

                        @Override
                        public void failed(int code, String msg) {

                        }
                    });
                }
            }

            @Override
            public void failed(int code, String msg) {

            }
        });
    }

    /**
     * True when any of wechat, url or qrCodeUrl is non-empty.
     */
    public boolean isHasQQWechatGroup() {
        boolean flag = false;
        if (qqWechatGroupBean != null) {
            if (!TextUtils.isEmpty(qqWechatGroupBean.wechat) || !TextUtils.isEmpty(qqWechatGroupBean.url) || !TextUtils.isEmpty(qqWechatGroupBean.qrCodeUrl)) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Asks about mobile data with showDialogNet when an online video would play over mobile data
     * without approval. Otherwise toggles play and pause with changePlayStatus.
     */
    private void playOrAskMobileNet() {
        // Local files and approved sessions skip the question; the dialog's buttons call
        // changePlayStatus themselves.
        if (!isLocalCurrentVideo && wifiOpen && currentNetworkStatus == NetworkStatus.MOBILEWEB && !isCanMobileNetPlay) {
            showDialogNet();
        } else {
            changePlayStatus();
        }
    }

    //播放和暂停状态的切换
    private void changePlayStatus() {
        // Does nothing until prepared, so a tap during preparation changes neither the player nor
        // the icons.
        if (player == null || !isPrepared) {
            return;
        }
        if (player.isPlaying()) {
            player.pause();
            ivPlay.setImageResource(R.mipmap.ic_live_start_cc);
            ivVideoPauseLand.setVisibility(View.VISIBLE);
            // The pause overlay uses a small image in portrait and a large one in landscape; the
            // orientation handlers swap it when the screen rotates.
            if (isPortrait())
                ivVideoPauseLand.setImageResource(R.mipmap.new_coursevideo_pause_small);
            else
                ivVideoPauseLand.setImageResource(R.mipmap.new_coursevideo_pause);
        } else {
            player.start();
            ivPlay.setImageResource(R.mipmap.ic_live_stop_cc);
            ivVideoPauseLand.setVisibility(View.GONE);
        }
    }

    /**
     * 锁屏时 横屏旋转方向
     */
    private void setLandScapeRequestOrientation() {
        if (null == wm) {
            wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        }
        // Rotation 90 maps to landscape and 270 to reverse landscape; at 0 or 180 the request is
        // left unchanged.
        Display display = wm.getDefaultDisplay();
        int currentOrientation = display.getRotation();
        if (currentOrientation == Surface.ROTATION_90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (currentOrientation == Surface.ROTATION_270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while locked. In landscape it only rotates to portrait, and the activity
        // finishes only from portrait.
        if (!isClock) {
            if (isPortrait()) {
                finish();
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The layout is switched, then the surface is refitted because the available area changed.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setPortraitSetting();
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setLandscapeSetting();
        }
        setSurfaceViewLayout();
    }

    private void closeDialog() {
        // Both dialogs are closed only if they exist and are showing, so this is safe to call
        // before either was ever opened.
        if (mSelectSpeedDialog != null
                && mSelectSpeedDialog.isShowing()) {
            mSelectSpeedDialog.dismiss();
        }
        if (mSelectDefinitionDialog != null
                && mSelectDefinitionDialog.isShowing()) {
            mSelectDefinitionDialog.dismiss();
        }
    }

    /**
     * 竖屏时显示视图,显示状态栏
     */
    public void setPortraitSetting() {
        // Portrait shows the area below the video, hides the lock and speed controls, and closes
        // open dialogs.
        IqhUtils.visibleStatusBar(this);
        ivFullscreen.setImageResource(R.mipmap.ic_live_cc_expend);
        rlBelowInfo.setVisibility(View.VISIBLE);
        ivClock.setVisibility(View.GONE);
        titleTvSpeed.setVisibility(View.GONE);
        ivVideoPauseLand.setImageResource(R.mipmap.new_coursevideo_pause_small);
        isLand = false;
        closeDialog();//隐藏倍速、清晰度等弹窗
    }

    /**
     * 横屏隐藏视图,隐藏状态栏
     */
    public void setLandscapeSetting() {
        IqhUtils.hideStatusBar(this);
        ivFullscreen.setImageResource(R.mipmap.ic_live_cc_noexpend);
        rlBelowInfo.setVisibility(View.GONE);
        // The error overlay keeps the lock and speed controls hidden in landscape.
        if (isShowErro) {
            ivClock.setVisibility(View.GONE);
            titleTvSpeed.setVisibility(View.GONE);
        } else {
            ivClock.setVisibility(View.VISIBLE);
            titleTvSpeed.setVisibility(View.VISIBLE);
        }
        ivVideoPauseLand.setImageResource(R.mipmap.new_coursevideo_pause);
        isLand = true;
    }

    @Override
    public void onPlayError(HuodeException huodeException) {
        // The error text from HuodeExceptionUtil is logged, then shown on the UI thread with the
        // overlay while the controls and spinner are hidden.
        Log.i("zxzx", HuodeExceptionUtil.getExceptionStr(huodeException));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideVideoControl();
                isErroShowController(true);
                tvCcPlayErro.setText(HuodeExceptionUtil.getExceptionStr(huodeException));
                bufferProgressBar.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Shows or hides the error overlay. Showing hides the bottom bar and the speed, lock, download
     * and definition controls.
     */
    private void isErroShowController(boolean isShow) {
        isShowErro = isShow;
        playerBottomLayout.setVisibility(isShow?View.GONE:View.VISIBLE);
        if (isShow){
            titleTvSpeed.setVisibility(View.GONE);
            ivClock.setVisibility(View.GONE);
            ivDownload.setVisibility(View.GONE);
            titleTvFluency.setVisibility(View.GONE);
        }else {
            // Restoring shows speed and lock in landscape, download outside listen mode, and the
            // lock icon for any online video.
            if (isLand) {
                titleTvSpeed.setVisibility(View.VISIBLE);
                ivClock.setVisibility(View.VISIBLE);
            }
            if (!isListenTag)
                ivDownload.setVisibility(View.VISIBLE);
            if (!isLocalCurrentVideo){
                ivClock.setVisibility(View.VISIBLE);
            }
        }

        tvCcPlayErro.setVisibility(isShow?View.VISIBLE:View.GONE);
        playerMengban.setVisibility(isShow?View.VISIBLE:View.GONE);
    }

    /**
     * 初始化网络连接
     */
    public void initNetConnect() {
        // Same logic as the receiver, run once in onCreate so the first prepare knows the network
        // type.
        if (cm == null) {
            cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.isAvailable()) {
            networkConnected = true;
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                currentNetworkStatus = NetworkStatus.WIFI;
            } else {
                currentNetworkStatus = NetworkStatus.MOBILEWEB;
            }
        } else {
            networkConnected = false;
        }
    }



    /**
     * 设置倍速
     *
     * @param mIsDoubleSpeed true 设置倍速，false 恢复为原来的速度
     */
    private void setDoubleSpeed(boolean mIsDoubleSpeed) {
        // true sets a fixed 2.0 speed with its label; false returns to speedArray[currentSpeed],
        // so a chosen speed is kept after a long press.
        if (null == player)
            return;
        this.mIsDoubleSpeed = mIsDoubleSpeed;
        if (mIsDoubleSpeed) {
            player.setSpeed(2.0f);
            tvDoubleSpeed.setVisibility(View.VISIBLE);
        } else {
            player.setSpeed(Float.parseFloat(speedArray[currentSpeed]));
            tvDoubleSpeed.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏弹出移动网络警告的Dialog
     */
    private void hideMobileDialog() {
        // Only a dialog that exists and is showing is dismissed.
        if (tipDialogNet != null && tipDialogNet.isShowing()) {
            tipDialogNet.dismiss();
        }
    }

    public void playNewVideo(String videoId) {
        // History for the old video is saved under this.videoId before the new id replaces it.
        VideoDownloadHelper.addWatchHistory(courseId, this.videoId, playingTitle, "1", currentPosition, duration, (isListenTag ? "1" : ""));
        duration = 0;
        currentPosition = 0;
        // An empty id returns here, after the old history is saved and the counters are zeroed,
        // and leaves the current player in place.
        if (TextUtils.isEmpty(videoId)) return;
        this.videoId = videoId;
        // The caller sets title before calling, so playingTitle follows the new video.
        playingTitle = title;
        bufferProgressBar.setVisibility(View.VISIBLE);
        // The old player is released before initPlayInfo builds a new one for the new videoId.
        if (player != null) {
            player.release();
            player = null;
        }
        // Clearing these flags makes the new prepare autoplay normally in onPrepared.
        isPrepared = false;
        isPlaying = false;
        isFreeze = false;
        initPlayInfo();
        initLayoutTitle();
        // This repeats what surfaceCreated does, because the surface already exists and will not
        // be created again.
        if (surfaceHolder != null) {
            try {
                player.setDisplay(surfaceHolder);
                player.setOnDreamWinErrorListener(this);
                player.setOnBufferingUpdateListener(this);
                player.setOnPreparedListener(this);
                if (isLocalCurrentVideo) {
                    svSubtitle.setOfflineSubtitleInfo(this, videoId);
                    player.setOfflineVideoPath(pathLocalVideo, this);
                }
                IxnoTixApplication.getDRMServer().reset();
                player.prepareAsync();
            } catch (Exception e) {
                Log.e("videoPlayer", "error", e);
            }
        }
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
        // errorCount is never cleared here, so retries stop for the rest of the activity after the
        // fourth error. Removing the pending LOADDATA first makes a burst of errors cause one
        // retry.
        errorCount++;
        if (errorCount < 5) {
            if (handler != null) {
                resetPlayProgress = false;
                handler.removeMessages(LOADDATA);
                handler.sendEmptyMessageDelayed(LOADDATA, 1000);
            }
        }
        // Returning true marks the error as handled.
        return true;
    }

    public void changeVideoControlState() {
        if (isGuideViewShow) {
            return;
        }
        //改变当前控制栏状态
        if (isVideoControlShow) {
            //改变为隐藏
            isVideoControlShow = false;
            // Hiding cancels nothing; a pending HIDE_CONTROL later just finds the flag already
            // false.
            if (rlControl.getVisibility() == View.VISIBLE) {
                rlControl.setVisibility(View.GONE);
            }
        } else {
            //改变为显示，5秒后自动隐藏
            isVideoControlShow = true;
            if (rlControl.getVisibility() == View.GONE) {
                rlControl.setVisibility(View.VISIBLE);
            }
            if (handler != null) {
                handler.removeMessages(HIDE_CONTROL);
                // Each show replaces the pending auto-hide, so the five seconds count from the
                // latest show.
                handler.sendEmptyMessageDelayed(HIDE_CONTROL, 5000);
            }
        }
    }

    public void hideVideoControl() {
        if (isGuideViewShow) {
            return;
        }
        //将控制栏隐藏
        if (isVideoControlShow) {
            // Only hides; unlike changeVideoControlState, it never shows the controls.
            isVideoControlShow = false;
            if (rlControl.getVisibility() == View.VISIBLE) {
                rlControl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 滑动改变声音大小
     *
     * @param percent 移动距离占区域总高度百分比
     */
    private void onVolumeSlide(float percent) {
        Log.e("ssss", volume + "==========volume=====");
        // The baseline is read once per drag, and percent is measured from the touch-down point,
        // so each call sets an absolute level rather than a step.
        if (volume == -1) {
            volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (volume < 0)
                volume = 0;
        }

        // Example: a maximum of 15, a baseline of 5 and a percent of 0.2 give 3 + 5 = 8, shown as
        // 8 * 100 / 15 = 53%; results are clamped to 0 to 15.
        int index = (int) (percent * mMaxVolume) + volume;
        if (index > mMaxVolume)
            index = mMaxVolume;
        else if (index < 0)
            index = 0;

        // Flag 0 changes the volume without showing the system volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
        //变更声音
        int i = (int) (index * 1.0 / mMaxVolume * 100);
        String s = i + "%";
        // A level of 0 shows "off" and the muted icon instead of "0%".
        if (i == 0) {
            s = "off";
        }
        // 显示
        if (i == 0) {
            appVideoVolumeIcon.setImageResource(R.drawable.simple_player_volume_off_white_36dp);
        } else {
            appVideoVolumeIcon.setImageResource(R.drawable.simple_player_volume_up_white_36dp);
        }
        appVideoBrightnessBox.setVisibility(View.GONE);
        appVideoVolumeBox.setVisibility(View.VISIBLE);
        appVideoVolume.setText(s);
    }

    /**
     * 滑动改变亮度
     *
     * @param percent 移动距离占区域总高度百分比
     */
    private void onBrightnessSlide(float percent) {
        if (brightness < 0) {
            // A window brightness of 0 or below, such as the value that follows the system
            // setting, starts the drag from 0.5.
            brightness = getWindow().getAttributes().screenBrightness;
            if (brightness <= 0.00f)
                brightness = 0.50f;
            if (brightness < 0.01f)
                brightness = 0.01f;
        }
        Log.d(this.getClass().getSimpleName(), "brightness:" + brightness + ",percent:" + percent);
        appVideoBrightnessBox.setVisibility(View.VISIBLE);
        WindowManager.LayoutParams lpa = getWindow().getAttributes();
        // Example: baseline 0.5 and a percent of -0.3 give 0.2, shown as 20%. Results stay between
        // 0.01 and 1.0, so the screen never goes fully dark.
        lpa.screenBrightness = brightness + percent;
        if (lpa.screenBrightness > 1.0f)
            lpa.screenBrightness = 1.0f;
        else if (lpa.screenBrightness < 0.01f)
            lpa.screenBrightness = 0.01f;
        appVideoBrightness.setText(((int) (lpa.screenBrightness * 100)) + "%");
        getWindow().setAttributes(lpa);
    }

    /**
     * 滑动改变播放进度
     *
     * @param percent 播放进度移动占宽度总长比
     */
    private void onProgressSlide(float percent) {
        if (player != null && isPrepared) {
            long position = player.getCurrentPosition();
            long duration = player.getDuration();
            // The reach of one drag is the smaller of 100 seconds and the time left to the end, in
            // both directions. At 60000 of 600000 ms, a 0.25 drag gives +25000 and a target of
            // 85000; at 590000 the reach is only 10000.
            long deltaMax = Math.min(100 * 1000, duration - position);
            long delta = (long) (deltaMax * percent);
            newPosition = delta + position;
            // Targets are clamped to the video; at the start, delta becomes minus the position so
            // the label shows the actual jump.
            if (newPosition > duration) {
                newPosition = duration;
            } else if (newPosition <= 0) {
                newPosition = 0;
                delta = -position;
            }
            // The cast binds before the division, so milliseconds become whole seconds rounded
            // toward zero. Moves under one second leave the panel as it was.
            int showDelta = (int) delta / 1000;
            if (showDelta != 0) {
                appVideoFastForwardBox.setVisibility(View.VISIBLE);
                String text = showDelta > 0 ? ("+" + showDelta) : "" + showDelta;
                appVideoFastForward.setText(text + "s");
                appVideoFastForwardTarget.setText(IqhUtils.generateTime(newPosition) + "/");
                appVideoFastForwardAll.setText(IqhUtils.generateTime(duration));
            }
        }
    }

    /**
     * 初始化Fragment
     */
    private void initFrament() {
        // Pages are built first so the adapter gets a filled list.
        addContentFragments();
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
        // Only normal courses load the directory. Listen and download pages take their data from
        // the bundle or local storage, and a thrown error becomes a toast.
        if (!isListenTag && !isDownloadFrom) {
            try {
                initDirecotryData();
            } catch (Exception e) {
                ToastUtils.showMsg(this, "目录加载错误~");
            }

        }
    }

    /**
     * 添加内容Fragment
     */

    private void addContentFragments() {
        // The list is cleared so a second call does not add pages twice. The first page depends on
        // the mode and the second is always the recommendation page.
        fragmentList.clear();
        if (isListenTag) {
            //试听
            if (listenTestFragment == null) {
                // The listen fragment is built once and reused, with the listenVideoList extra
                // passed on as it is.
                Bundle bundle = new Bundle();
                bundle.putBoolean("isListenTag", isListenTag);
                bundle.putString("listenVideoList", getIntent().getStringExtra("listenVideoList"));
                listenTestFragment = PolyvPlayerContentFragment.newInstance(bundle);
            }
            fragmentList.add(listenTestFragment);
        } else if (isDownloadFrom) {
            //如果是下载的视频
            downloadedVideoTreeFragment = new DownloadedVideoTreeFragment();
            downloadedVideoTreeFragment.setBottomGone();
            Bundle bundle = new Bundle();
            bundle.putString("videoid", videoId);
            bundle.putString("courseid", courseId);
            downloadedVideoTreeFragment.setCourseId(courseId);
            downloadedVideoTreeFragment.setArguments(bundle);
            fragmentList.add(downloadedVideoTreeFragment);
        } else {
            directoryFragment = new CourseDirectoryFragment();
            Bundle bundle = new Bundle();
            bundle.putString("videoid", videoId);
            bundle.putString("courseid", courseId);
            directoryFragment.setArguments(bundle);
            //开启课程
            directoryFragment.setOpenCourse(true);
            fragmentList.add(directoryFragment);
        }
        Bundle bundle = new Bundle();
        bundle.putString("courseid", courseId);
        hotRecommendFragment = new HotRecommendFragment();
        hotRecommendFragment.setArguments(bundle);
        fragmentList.add(hotRecommendFragment);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        Log.i("zxzx", "onMultiWindowModeChanged=" + isInMultiWindowMode);

    }

    HotRecommendFragment hotRecommendFragment;

    void initDirecotryData() {
        // Only normal courses have a directory fragment; otherwise no request is sent.
        if (directoryFragment == null)
            return;
        CourseDetailApi.requestCourseDetailJson(courseId, new ResponseCallBack() {
            @Override
            public void success(int code, Object data) {
                if (data != null && !TextUtils.isEmpty(data.toString())) {
                    setMenuInfoData(data.toString());
                }
            }

            @Override
            public void failed(int code, String msg) {

            }
        });
    }

    public void setMenuInfoData(String dataJson) {
        // courseDetail is parsed into detailBean, which prepareDownloadData needs for the course
        // record; without it no download starts.
        Map<String, Object> jsonMap = GsonUtils.fromJsonToMapJSONObject(dataJson);
        if (jsonMap != null) {
            if (jsonMap.containsKey("courseDetail")) {
                Object courseDetailO = jsonMap.get("courseDetail");
                if (courseDetailO != null) {
                    detailBean = (CourseDetail) GsonUtils.fromJsontoBean(GsonUtils.toJson(courseDetailO), CourseDetail.class);
                }
            }
        }
        if (directoryFragment != null) {
            directoryFragment.setCurrentVideoId(videoId);
            // refactorDataSource reports how many videos the directory holds; with none, the
            // refresh message is not sent.
            int videosNumOfElements = directoryFragment.refactorDataSource(courseId, dataJson, jsonMap);
            Logger.e("directory:videosNumOfElements=================" + videosNumOfElements);
            if (videosNumOfElements == 0)
                return;
            // The directory refresh is posted to the handler, and only while the activity is
            // alive.
            if (handler != null && !isDestroyed()) {
                handler.sendEmptyMessage(JUGE_HAS_LIEINFO);
            }
        }
    }

    /**
     * 判断是否有正在直播的课程，有则提示进入直播间
     */

    public void isHasLiveingCourse() {
        // The course extension info is read on a worker thread; only the result map goes back to
        // the handler as CHECK_LIVE_ROOM.
        if (directoryFragment != null && directoryFragment.hasLivesOfCouse()) {
            //直播课程
            new Thread(new Runnable() {
                @Override
                public void run() {
                    CourseExpandInfo expandInfo = VideoDownloadHelper.getCourseExtendInfo(courseId);
                    if (expandInfo != null) {
                        Map<String, Object> liveMap = directoryFragment.getStudyNowVideoInfo(expandInfo.num);
                        if (liveMap != null) {
                            String liveVideoId = "";
                            if (liveMap.containsKey("videoId"))
                                liveVideoId = liveMap.get("videoId").toString();
                            String videoName = "";
                            if (liveMap.containsKey("videoName"))
                                videoName = liveMap.get("videoName").toString();
                            boolean isCacheVideo = false;
                            if (liveMap.containsKey("isCache"))
                                isCacheVideo = (boolean) liveMap.get("isCache");

                            String videoType = "";
                            if (liveMap.containsKey("videoType"))
                                videoType = liveMap.get("videoType").toString();

                            boolean isLiving = false;
                            if (liveMap.containsKey("isLiving"))
                                isLiving = (boolean) liveMap.get("isLiving");
                            // The room prompt is posted only when the map marks the item as live.
                            if (isLiving && handler != null) {
                                Message msg = Message.obtain();
                                msg.what = CHECK_LIVE_ROOM;
                                msg.obj = liveMap;
                                handler.sendMessage(msg);
                            }
                        }
                    }
                }
            }).start();
        }
    }


    MoreLiveDialog moreLiveDialog;

    /**
     * 手动上一个视频
     */
    public void preVideoPlay() {
        //上传
        uploadWatchTime(true);
        // Watch time is uploaded first, under the current element, before the video changes.
        Map<String, String> preMap;
        if (isDownloadFrom) {
            if (downloadedVideoTreeFragment == null) {
                return;
            }
            preMap = downloadedVideoTreeFragment.getThePre(videoId);
        } else if (isListenTag) {
            //播放试听课程视频
            if (listenTestFragment == null) {
                return;
            }
            preMap = listenTestFragment.getThePrevious(videoId);
        } else {
            if (directoryFragment == null) {
                return;
            }
            preMap = directoryFragment.getThePrevious(videoId);
        }
        // A null map means there is no earlier item, and the current video keeps playing.
        if (preMap == null) {
            ToastUtils.showMsg(this, "当前视频已是第一节");
            return;
        }
        // title is set from the map before the id is checked, so a later playNewVideo takes it as
        // playingTitle.
        String id = preMap.get("videoid");
        title = preMap.get("name");
        String type = preMap.get("type");
        if (TextUtils.isEmpty(id)) {
            ToastUtils.showMsg(this, "视频id空");
            return;
        }
        if (LOCAL.equals(type)) {
            // Only type LOCAL plays. resetPlayProgress is set after playNewVideo, but preparation
            // finishes later, so onPrepared still sees true.
            playNewVideo(id);
            //切换视频后重置进度
           resetPlayProgress = true;
            notifyDirectory();
        } else if ("2".equals(type)) {
            //可以在线播放
        }
    }

    /**
     * 下一个视频
     */
    public void nextVideoPlay() {
        uploadWatchTime(true);
        Map<String, String> nextMap;
        if (isDownloadFrom) {
            if (downloadedVideoTreeFragment == null) {
                return;
            }
            nextMap = downloadedVideoTreeFragment.getTheNext(videoId);
        } else if (isListenTag) {
            //播放试听课程视频
            if (listenTestFragment == null) {
                return;
            }
            nextMap = listenTestFragment.getTheNext(videoId);
        } else {
            if (directoryFragment == null) {
                return;
            }
            nextMap = directoryFragment.getTheNext(videoId);
        }
        if (nextMap == null) {
            ToastUtils.showMsg(this, "当前视频已是最后一节");
            // With no next item, and the video at least 95 percent through, the icons switch to
            // the paused look.
            if (currentPosition > 0.95 * duration) {
                ivPlay.setImageResource(R.mipmap.ic_live_start_cc);
                ivVideoPauseLand.setVisibility(View.VISIBLE);
            }
            return;
        }
        String id = nextMap.get("videoid");
        title = nextMap.get("name");
        String type = nextMap.get("type");
        if (TextUtils.isEmpty(id)) {
            ToastUtils.showMsg(this, "视频id空");
            return;
        }
        if (LOCAL.equals(type)) {
            playNewVideo(id);
            //切换视频后重置进度
            resetPlayProgress = true;
            // The list's highlight moves to the new videoId after playNewVideo has stored it.
            notifyDirectory();
        } else if ("2".equals(type)) {
            //可以在线播放
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // VdsAgent.onNewIntent is called with the new intent before the rest of the method.
        VdsAgent.onNewIntent(this, intent);
        Log.e("ssss", "==========onNewIntent====");
        super.onNewIntent(intent);
        if (getIntent() != null) {
            // false keeps the stored video id and sort, so this upload counts under the video that
            // was playing.
            uploadWatchTime(false);
            // Reads the "videoId" extra from the new intent; resetplayprogress defaults to true
            // here as in onCreate.
            String id = intent.getStringExtra("videoId");
            title = intent.getStringExtra("title");
            resetPlayProgress = intent.getBooleanExtra("resetplayprogress", true);
            playNewVideo(id);
        }
        //更改目录的选中状态
        notifyDirectory();
    }

    /**
     * 通知目录视图，已经切换数据
     */
    private void notifyDirectory() {
        // Tells whichever list drives this mode which video is current, so its highlight follows
        // playback.
        if (isDownloadFrom) {
            if (downloadedVideoTreeFragment == null) {
                return;
            }
            downloadedVideoTreeFragment.setCurVideoId(videoId);
        } else if (isListenTag) {
            if (listenTestFragment != null) {
                listenTestFragment.setCurVideoId(videoId);
            }
        } else {
            if (directoryFragment == null) {
                return;
            }
            directoryFragment.setCurVideoId(videoId);
        }
    }

    /**
     * 刷新页面
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPageUI(MessageEvent messageEvent) {
        // An EventBus message "13" closes this screen; the subscription is registered in onCreate
        // and removed in onDestroy.
        if ("13".equals(messageEvent.getMessage())) {
            Log.e("ssss", "=======finish=======messageEvent 13");
            finish();
        }
    }

    /**
     * 改变视频大小
     */
    private void setSurfaceViewLayout() {
        // The surface is centred in its parent at the size computed for the current orientation.
        RelativeLayout.LayoutParams lp = getScreenSizeParams();
        if (null == lp) {
            return;
        }
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        playerSurfaceView.setLayoutParams(lp);
    }

    private RelativeLayout.LayoutParams getScreenSizeParams() {
        if (null == wm) {
            wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        }
        int maxWidth;
        int maxHeight;
        if (isPortrait()) {
            maxWidth = wm.getDefaultDisplay().getWidth();
            // In portrait the video gets the full width and a third of the screen height; in
            // landscape the whole display.
            maxHeight = wm.getDefaultDisplay().getHeight() * 1 / 3;
        } else {
            maxWidth = wm.getDefaultDisplay().getWidth();
            maxHeight = wm.getDefaultDisplay().getHeight();
        }
        int width = player.getVideoWidth();
        // Before the video size is known, 1280 by 720 is used so the box still has a 16:9 shape.
        if (width == 0) width = 1280;
        int height = player.getVideoHeight();
        if (height == 0) height = 720;
        // Smaller videos are scaled up by the smaller ratio: 640 by 360 in a 1080 by 780 box gives
        // a ratio of 1.6875 and about 1080 by 608.
        if (width <= maxWidth && height <= maxHeight) {
            float widthRatio = (float) maxWidth / width;
            float heightRatio = (float) maxHeight / height;
            float ratio = Math.min(widthRatio, heightRatio);
            width = (int) Math.ceil((float) width * ratio);
            height = (int) Math.ceil((float) height * ratio);
        } else {
            // Larger videos are scaled down by the larger ratio: 1280 by 720 in a 1080 by 780 box
            // gives 1280 / 1080 ≈ 1.185 and about 1080 by 608.
            float widthRatio = (float) width / maxWidth;
            float heightRatio = (float) height / maxHeight;
            float ratio = Math.max(widthRatio, heightRatio);
            width = (int) Math.ceil((float) width / ratio);
            height = (int) Math.ceil((float) height / ratio);
        }

        return new RelativeLayout.LayoutParams(width, height);
    }

    /**
     * 弹出正在直播提示框
     */
    public void showDialogLiveRoomTip(String liveCourseId, String liveVideoId, String liveVideoName, String liveVideoType) {
        // The dialog is built on the first call and reused; each call shows it again.
        if (tipDialogLiveRoom == null) {
            tipDialogLiveRoom = DialogUtils.createTipDialog(this,
                    "当前有正在进行的直播,欢迎观看！",
                    "取消", "前往观看", new DialogUtils.OnTipDialogClickListener() {
                        @Override
                        public void onNegativeClick() {
                            tipDialogLiveRoom.dismiss();
                        }

                        @Override
                        public void onPositiveClick() {
                            tipDialogLiveRoom.dismiss();
                            ToPlayerActivityUtils.toLivingActivity(MediaPlayCCActivity.this,
                                    liveCourseId,
                                    liveVideoId,
                                    liveVideoName,
                                    liveVideoType
                            );
                        }
                    });
        }
        tipDialogLiveRoom.show();

    }

    /**
     * One dialog is built once and reused. Both buttons resume playback and set the static
     * approval; the always-allow button also stores "wifi" as false and clears wifiOpen.
     */
    public void showDialogNet() {
        if (tipDialogNet == null) {
            tipDialogNet = DialogUtils.createTipDialog(this,
                    "当前仅WI-FI播放,是否允许4G播放?",
                    "仅一次",
                    "始终允许",
                    new DialogUtils.OnTipDialogClickListener() {
                        @Override
                        public void onNegativeClick() {
                            if (tipDialogNet != null) {
                                tipDialogNet.dismiss();
                            }
                            changePlayStatus();
                            isCanMobileNetPlay = true;
                        }

                        @Override
                        public void onPositiveClick() {
                            if (tipDialogNet != null) {
                                tipDialogNet.dismiss();
                            }
                            changePlayStatus();
                            SharedPreferenceUtils.putBooleanValue(MediaPlayCCActivity.this, "wifi", false);
                            wifiOpen = false;
                            isCanMobileNetPlay = true;
                        }
                    });
        }
        if (tipDialogNet != null) {
            tipDialogNet.show();
        }
    }

    /**
     * 下载
     */
    public void doDownloadTask() {
        // Asks first only when on mobile data and the "wifi" preference is still true.
        if (NetUtil.isMobileConnected(this)) {
            if (SharedPreferenceUtils.getBooleanValue(this, "wifi", true)) {
                showDialogDownloadNet();
                return;
            }
        }
        startDownloadTask();
    }

    /**
     * 提示移动网络下载
     */
    public void showDialogDownloadNet() {
        // Both buttons start the download; the always-allow button also stores "wifi" as false, so
        // later downloads skip the question.
        if (tipDialogDownload == null) {
            tipDialogDownload = DialogUtils.createTipDialog(this, "当前仅WI-FI下载,是否允许4G下载?", "仅一次", "始终允许", new DialogUtils.OnTipDialogClickListener() {
                @Override
                public void onNegativeClick() {
                    if (tipDialogDownload != null) {
                        tipDialogDownload.dismiss();
                    }
                    startDownloadTask();
                }

                @Override
                public void onPositiveClick() {
                    if (tipDialogDownload != null) {
                        tipDialogDownload.dismiss();
                    }
                    startDownloadTask();
                    SharedPreferenceUtils.putBooleanValue(MediaPlayCCActivity.this, "wifi", false);
                }
            });
        }
        if (tipDialogDownload != null) {
            tipDialogDownload.show();
        }
    }

    /**
     * 选择下载清晰度
     */
    public void startDownloadTask() {
        // The popup is built once. Mode 1 picks definition 0 and mode 2 picks 1, and the popup is
        // dismissed with its exit animation before preparing.
        if (pop == null) {
            pop = DialogUtils.createPopupWindow(this, new DialogUtils.OnPopupClickListener() {
                @Override
                public void onPopupClick(int mode) {
                    if (pop != null) {
                        if (DialogUtils.ll_popup_ != null)
                            DialogUtils.ll_popup_.startAnimation(AnimationUtils
                                    .loadAnimation(MediaPlayCCActivity.this,
                                            R.anim.activity_translate_out));
                        pop.dismiss();
                    }
                    switch (mode) {
                        case 1:
                            chooseDefination = 0;
                            MediaPlayCCActivity.this.prepareDownloadData();
                            break;
                        case 2:
                            chooseDefination = 1;
                            MediaPlayCCActivity.this.prepareDownloadData();
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        if (DialogUtils.ll_popup_ != null)
            DialogUtils.ll_popup_.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
        // The popup is anchored to the bottom of the root layout, and the stored choice is
        // highlighted.
        pop.showAtLocation(rlBoot, Gravity.BOTTOM, 0, 0);
        DialogUtils.setSelectColor(chooseDefination);
    }

    /**
     * 准备下载任务数据
     */
    public void prepareDownloadData() {
        // The course record comes from detailBean, which is loaded with the directory; without it
        // nothing is queued.
        CourseInfo courseInfo = null;
        if (detailBean != null) {
            courseInfo = VideoDownloadHelper.newCourseInfo(detailBean.getCourseId(), detailBean.getCourseName(),
                    detailBean.getCourseImageUrl(), detailBean.getCourseDelTime());
        }
        List<MenuInfo> menuList = new ArrayList<>();
        List<VideoDownloadInfo> videoList = new ArrayList<>();
        if (directoryFragment != null && directoryFragment.elementsData != null && !TextUtils.isEmpty(directoryFragment.curVideoId)) {
            // Every folder node goes into menuList, but only the element matching curVideoId goes
            // into videoList, so one video is queued along with its whole folder tree.
            for (Element element : directoryFragment.elementsData) {
                if (element.isHasChildren()) {
                    //目录
                    MenuInfo menuInfo = VideoDownloadHelper.newMenuInfo(element.getId(), courseId,
                            element.getContentText(), element.getParendId(), element.getSourceSort()
                    );
                    if (menuInfo != null)
                        menuList.add(menuInfo);
                } else {
                    //视频
                    if (element.getVideoDetail() != null && directoryFragment.curVideoId.equals(element.getId())) {
                        String ccVideoId = element.getVideoDetail().getVideoId();
                        VideoDownloadInfo videoInfo = VideoDownloadHelper.newVideoDownloadInfo(element.getId(), element.getContentText(),
                                courseId, element.getParendId(),
                                "", element.getSourceSort(),
                                element.getVideoDetail().getVideoType(),
                                chooseDefination, ccVideoId);
                        if (videoInfo != null)
                            videoList.add(videoInfo);
                    }
                }
            }
        }
        // The download is queued only when the course, at least one folder and the current video
        // are all found; otherwise the button shows no result.
        if (courseInfo != null && menuList.size() > 0 && videoList.size() > 0) {
            ivDownload.setImageResource(R.mipmap.ic_videoplay_downloaded);
            isDownloadingOrfinish = true;
            VideoDownloadHelper.downloadVideo(this, videoList, menuList, courseInfo);
            ToastUtils.showMsg(this, "已加入下载队列");
        }
    }

    /**
     * 释放播放器
     */
    public void releasePlayer() {
        // The same release steps as onDestroy, so the player stays null afterwards.
        if (player != null) {
            player.reset();
            player.release();
            player = null;
        }
    }

    /**
     * 上传观看时长
     */
    int watchTime;
    /**
     * Video id and sort sent with watch time; they are refreshed only when uploadWatchTime is
     * called with true.
     */
    String videoIdIqh;
    String videoSort;

    public void uploadWatchTime(boolean isChangeVideoInfo) {
        // true reads the id and sort of the current list element; false keeps the last values, for
        // example during onNewIntent.
        if (isChangeVideoInfo) {
            if (isDownloadFrom) {
                if (downloadedVideoTreeFragment == null) {
                    return;
                }
                DownloadElement currentPlayElement = downloadedVideoTreeFragment.playNewElement;
                if (currentPlayElement != null && currentPlayElement.videoInfo != null) {
                    // Download mode reads them from the tree fragment's playNewElement; listen
                    // mode keeps the earlier values.
                    videoIdIqh = currentPlayElement.videoInfo.expandParam1;
                    videoSort = "" + currentPlayElement.videoInfo.sort;
                }
            } else if (!isListenTag) {
                if (directoryFragment == null) {
                    return;
                }
                Element element = directoryFragment.currentElement;
                if (element != null) {
                    if (element.getVideoDetail() != null && element.getVideoDetail() != null) {
                        videoIdIqh = element.getVideoDetail().getVideoId();
                    }
                    videoSort = "" + element.videoIndex;
                }
            }
        }
        Log.e("ssss", "===uploadWatchTime===videoIdIqh:" + videoIdIqh + "videoSort:" + videoSort + "watchTime:" + watchTime / 60);
        // Sends whole minutes: 150 counted seconds send 2, and 59 send 0. The leftover seconds are
        // lost because the counter is reset right after.
        HistoryRecordRestoreIntance.getIntance().watchTimeUpload(courseId, UserManager.getInstance().getUserId(), (watchTime / 60), videoIdIqh, videoSort);
        watchTime = 0;
    }

    /**
     * Starts the player with resetplayprogress false, so a finished history position is kept
     * instead of restarting at 0.
     */
    public static void openPage(Context context, String courseId, String videoId) {
        Intent intent = new Intent(context, MediaPlayCCActivity.class);
        intent.putExtra("courseid", courseId);
        intent.putExtra(ParamNames.VIDEO_ID, videoId);
        intent.putExtra("resetplayprogress", false);
        context.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        setStatusBar(R.color.new_status_title_bar_color, true);
    }

    /**
     * Its three flags decide, on the first scroll after each touch-down, whether the drag seeks or
     * changes volume or brightness.
     */
    public class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {
        private boolean isVolume;
        private boolean isLandscape;
        private boolean isDownTouch;

        /**
         * 双击 暂停/播放
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
           /*当锁屏状态下禁用暂停播放功能*/
            if (isClock) {
                // While locked, double-tap is consumed without pausing.
                return true;
            }
            changePlayStatus();
            return false;
        }

        /**
         * 长按倍速
         */
        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
            // A long press plays at 2.0; dispatchTouchEvent restores the chosen speed on
            // finger-up.
            setDoubleSpeed(true);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Marks a new touch so that onScroll picks the drag direction again.
            isDownTouch = true;
            return super.onDown(e);
        }

        /**
         * 滑动进度  亮度  声音
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (e1 == null || e2 == null) return super.onScroll(e1, e2, distanceX, distanceY);
           /*当锁屏状态下禁用滑动功能*/
            if (isClock) {
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
            // Distances are measured from the touch-down point, not per event, so each call gives
            // the total drag so far.
            float mOldX = e1.getX(), mOldY = e1.getY();
            float newY = e2.getY();
            float y = mOldY - newY;
            float newX = e2.getX();
            float x = mOldX - newX;
            if (isDownTouch) {
                // The first scroll step fixes the direction for the whole drag, so a drag that
                // starts sideways stays a seek.
                isLandscape = Math.abs(distanceX) >= Math.abs(distanceY);  //横向滑动大于纵向距离
                // The touch-down x, not the current x, decides the side, so crossing the middle
                // does not switch between volume and brightness.
                isVolume = mOldX > screenWidthPixels * 0.5f; // 右侧
                isDownTouch = false;
            }
            if (isLandscape) {
                // Dragging right is positive: 540 px across a 1080 px area gives 0.5.
                onProgressSlide(-x / rlPlay.getWidth());
            } else { //纵向滑动距离按播放区两倍高度换算
                // Dragging up is positive and divided by twice the area height, so a 600 px drag
                // up on a 600 px area gives 0.5.
                float y1 = y / (rlPlay.getHeight() * 2);
                if (isVolume) {
                    onVolumeSlide(y1);
                } else {
                    onBrightnessSlide(y1);
                }
            }

            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Every single tap toggles the controls, and a toggle to visible starts the
            // five-second auto-hide.
            changeVideoControlState();//点击改变控制面板的状态
            return false;
        }
    }

}
