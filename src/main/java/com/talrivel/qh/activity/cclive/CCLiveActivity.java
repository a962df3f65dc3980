/*
 * Plays a live class stream through the DWLive SDK and surrounds it with chat, scrolling danmaku,
 * overlay controls, touch gestures, lottery and roll-call dialogs, sharing, an ad banner and a
 * group-join button. onCreate binds the views and then calls initView, which creates the
 * SurfaceView, the player and both live listeners, starts a one-second timer and registers a
 * screen-state receiver. The surface callback starts the stream, and onPrepared starts playback.
 * Live events from either listener are posted to the UI thread, and public chat is buffered in
 * cacheData and drained by the main-looper handler on each timer tick. onDestroy cancels the
 * timer, the pending handler messages, the player, the SDK, the dialogs and the receiver.
 */
package com.talrivel.qh.activity.cclive;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bokecc.livemodule.live.function.lottery.NewLotteryHandler;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.DWLivePlayer;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.BroadCastAction;
import com.bokecc.sdk.mobile.live.pojo.BroadCastMsg;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.LiveLineAudioParams;
import com.bokecc.sdk.mobile.live.pojo.LiveLineVideoParams;
import com.bokecc.sdk.mobile.live.pojo.LotteryAction;
import com.bokecc.sdk.mobile.live.pojo.PracticeInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeRankInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeStatisInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeSubmitResultInfo;
import com.bokecc.sdk.mobile.live.pojo.PrivateChatInfo;
import com.bokecc.sdk.mobile.live.pojo.Question;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireStatisInfo;
import com.bokecc.sdk.mobile.live.pojo.SettingInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdevik.ccvideo.video.CCLiveListener;
import com.obdevik.common.router.ArouterTurn;
import com.obdevik.common.utils.ArkToastUtils;
import com.obdevik.common.utils.DensityUtils;
import com.obdevik.common.utils.NetWorkSpeedUtils;
import com.obdevik.common.utils.ScreenUtil;
import com.obdevik.common.utils.glide.ImageLoadUtil;
import com.obdevik.network.callback.SingleCallback;
import com.ixnotix.commonui.NoScrollViewPager;
import com.ixnotix.commonui.utils.EmojiUtil;
import com.umeng.socialize.media.UMWeb;
import com.talrivel.qh.R;
import com.talrivel.qh.activity.h5.SpecialTopicActivity;
import com.talrivel.qh.activity.h5.course.H5CourseDetailActivity;
import com.talrivel.qh.adapter.MyFragmentPagerAdapter;
import com.talrivel.qh.adapter.recommend.LiveSuggestCourseListAdapter;
import com.talrivel.qh.api.ParamNames;
import com.talrivel.qh.api.aqh.CourseDetailApi;
import com.talrivel.qh.api.aqh.ResponseCallBack;
import com.talrivel.qh.application.IxnoTixApplication;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.bean.CourseBaseInfo;
import com.talrivel.qh.bean.QQWechatGroupBean;
import com.talrivel.qh.bean.live.recommend.LiveRecommend;
import com.talrivel.qh.bean.live.recommend.LiveRecommendCourseDetail;
import com.talrivel.qh.bean.live.recommend.LocationOne;
import com.talrivel.qh.controller.PlayGioUtil;
import com.talrivel.qh.dialog.LiveSignInDialog;
import com.talrivel.qh.fragment.livechat.ChatAllFragment;
import com.talrivel.qh.fragment.livechat.ChatTeacherCcFragment;
import com.talrivel.qh.fragment.recommend.CCLiveRecommendFragment;
import com.talrivel.qh.listener.LoadlingDialogStateCallBack;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.networkImpl.CourseServiceImpl;
import com.talrivel.qh.utils.DeviceUtils;
import com.talrivel.qh.utils.GIOUtils;
import com.talrivel.qh.utils.IqhUtils;
import com.talrivel.qh.utils.ShareUtils;
import com.talrivel.qh.utils.StringUtil;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.utils.coursehelper.AddQQWechatGroupClickHelper;
import com.talrivel.qh.view.InputView;
import com.talrivel.qh.view.LotteryChoosedDialog;
import com.talrivel.qh.view.LotteryUnChoosedDialog;
import com.talrivel.qh.view.LotteryingDialog;
import com.talrivel.qh.view.emoji.DanmuView;
import com.talrivel.qh.view.emoji.InputUser;
import com.talrivel.qh.view.emoji.KeyBoardManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The activity itself is the callback for player preparation, video-size changes, view clicks,
 * accelerometer events and surface lifecycle, so each of those interfaces is implemented by
 * methods below rather than by separate listener objects.
 */
public class CCLiveActivity extends BaseActivity implements IMediaPlayer.OnPreparedListener, IMediaPlayer.OnVideoSizeChangedListener, View.OnClickListener, SensorEventListener, SurfaceHolder.Callback {


    /**
     * Host for the main display area. initView adds the SurfaceView here; when the template has a
     * document, initDocLayout replaces its children with the document view, and switchDoc later
     * swaps the two.
     */
    @BindView(R.id.flLiveVideoRoot)
    RelativeLayout flLiveVideoRoot;
    @BindView(R.id.image_action_back)
    ImageView imageActionBack;
    @BindView(R.id.iv_live_share)
    ImageView ivLiveShare;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    ///播放状态 start
    @BindView(R.id.click_rtmp_watch)
    ImageView clickRtmpWatch;
    @BindView(R.id.fragment_download_speed)
    TextView fragmentDownloadSpeed;
    @BindView(R.id.iv_live_people_num)
    ImageView ivLivePeopleNum;
    @BindView(R.id.tv_live_people_num)
    TextView tvLivePeopleNum;
    @BindView(R.id.click_rtmp_orientation)
    ImageView clickRtmpOrientation;
    ///播放状态 end
    @BindView(R.id.iv_guanggao)
    ImageView ivGuanggao;
    /**
     * Holds three fragments in a fixed order: all chat at index 0, teacher chat at 1 and
     * recommendations at 2. selectTab and the tab click cases depend on that order.
     */
    NoScrollViewPager viewPager;
    //    cc直播
    SurfaceView mPlayerContainer;
    View mRoot;
    /**
     * Created in onCreate before initView runs. It supplies the layout params that size the
     * SurfaceView to the video, and it carries one of the two live listeners.
     */
    CCHelper mCCHelper;
    OldLiveDocComponent mDocLayout;
    /**
     * Popup that holds whichever of the video or the document is not currently in flLiveVideoRoot,
     * anchored on mRoot.
     */
    OldLiveFloatingPopupWindow mLiveFloatingView;
    @BindView(R.id.layout_root_cclive)
    ConstraintLayout layoutRootCclive;
    @BindView(R.id.iv_add_qqwechat_group)
    ImageView ivAddQqwechatGroup;
    public ChatAllFragment chatAllFragment;
    public CCLiveRecommendFragment hotRecommendFragment;
    @BindView(R.id.iv_clock)
    ImageView ivClock;
    ImageButton imgHorizontalScreenRecommendClose;
    RecyclerView rcvHorizontalScreenRecommendList;
    @BindView(R.id.btn_recommended_course)
    ImageView btnRecommendedCourse;
    public ChatTeacherCcFragment chatTeacherFragment;
    @BindView(R.id.iv_chat_all)
    ImageView ivChatAll;
    @BindView(R.id.tv_chat_all)
    TextView tvChatAll;
    @BindView(R.id.iv_chat_teacher)
    ImageView ivChatTeacher;
    @BindView(R.id.tv_chat_teacher)
    TextView tvChatTeacher;
    @BindView(R.id.pc_portrait_progress_bar)
    ProgressBar pcPortraitProgressBar;
    @BindView(R.id.tv_pc_portrait_status_tips)
    TextView tvPcPortraitStatusTips;
    @BindView(R.id.pc_live_infos_layout)
    LinearLayout pcLiveInfosLayout;
    @BindView(R.id.iv_guanggao1)
    ImageView ivSuggest;
    @BindView(R.id.tv_suggest)
    TextView tvSuggest;
    @BindView(R.id.btn_danmaku)
    ImageView btnDanmaku;
    @BindView(R.id.rl_control)
    RelativeLayout rlControl;
    @BindView(R.id.tv_live_commit_land)
    TextView tvLiveCommitLand;
    /**
     * Overlay panels that slide in and out with the video controls; rlLiveMengban is shown and
     * hidden together with the top and bottom panels.
     */
    RelativeLayout rlControlTop, rlControlBottom, rlLiveMengban;
    public String title;
    public boolean isClock;//是否锁定屏幕
    /**
     * Set by getGuangGao before the banner can become visible; the banner click case reads its
     * type and exam season to choose a destination.
     */
    private LocationOne mLocationOne;//广告类型
    private String url;
    /**
     * The timer and its task are replaced as a pair in initTimer and cancelled as a pair in
     * onDestroy.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Holds Build.MODEL, compared against the four model strings below to choose the per-tick
     * danmaku count.
     */
    private String mobile;
    /**
     * Every use of this view is guarded by a null check, so danmaku setup, display and release are
     * all skipped while it is null.
     */
    DanmuView mDanmakuView;
    private BaseDanmakuParser mParser;
    private DanmakuContext mDanmuContext;
    String courseId;
    String roomId;
    LiveSuggestCourseListAdapter ccLiveRecommendAdapter;
    RelativeLayout rlHorizontalScreenRecommendLayout, rlHorizontalScreenRecommendLayoutRoot, rlVideo;
    /**
     * Mirrors whether the landscape recommendation panel is shown; startTranslateX sets it. While
     * it is true, dispatchTouchEvent stops feeding touches over the video to the gesture detector.
     */
    boolean isShowRecommend = false;
    /**
     * Created at the end of onCreate; only the DWLive onLottery callback uses it.
     */
    NewLotteryHandler newLotteryHandler;
    LotteryingDialog lotteryingDialog;
    LotteryChoosedDialog lotteryChoosedDialog;
    LotteryUnChoosedDialog lotteryUnChoosedDialog;
    private DWLive dwLive = DWLive.getInstance();

    private DWLivePlayer player;
    /**
     * True from onPrepared until onStreamEnd resets the player. changeVideoState and the
     * screen-unlock receiver act only while it is true.
     */
    boolean isPrepared = false;
    /**
     * The surface of the current SurfaceHolder. surfaceDestroyed clears it so that onPrepared and
     * the unlock receiver never hand a dead surface to the player.
     */
    Surface surface;
    String Tag = "CCLiveActivity";
    /**
     * Device model names compared with Build.MODEL in initView; a match lowers count to 1.
     */
    private String sanxing = "SM-N9200";
    private String huawei = "CHE-TL00H";
    private String xiaomi = "MI 4LTE";
    private String xiaomiPad = "MI PAD";
    /**
     * Largest number of buffered chat messages turned into danmaku on one timer tick; the rest of
     * that tick's messages still go to the chat lists.
     */
    private int count = 3;
    /**
     * Incremented after every non-empty flush and passed to chatAllFragment.addData with each
     * message.
     */
    private int countNum = 0;
    /**
     * Shared by both live listeners. The first non-empty history batch sets it, so a later batch
     * from either listener is ignored.
     */
    private boolean hasLoadedHistoryChat;

    private ScreenBroadcastReceiver mScreenReceiver;
    /**
     * Message codes for the main-looper handler. HANDLER_DISMISS_LOGO arrives every second from
     * the timer and refreshes the speed label and flushes chat; the others lift the send throttle,
     * hide the controls and hide the losing lottery dialog.
     */
    private final int HANDLER_DISMISS_LOGO = 1;
    private final int HANDLER_CAN_SEND = 2;
    private final int HANDLER_HIDE_VIDEO_CONTROL = 3;
    private final int HANDLER_HIDE_LOTTERY_UNCHOOSED_UI = 4;
    /**
     * Send throttle. It is cleared when a message is sent and set back by HANDLER_CAN_SEND 3000 ms
     * later; showInputView and the send listener both check it.
     */
    boolean canSend = true;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Tracks whether the overlay controls are logically shown; the toggle, the timed hide and
     * setLandscapeSetting read it.
     */
    public boolean isVideoControlShow = true;
    public MyFragmentPagerAdapter adapter;
    private String qqUrl = "";

    //    手势设置  start
    GestureDetector gestureDetector;//手势监听器
    TextView appVideoVolume;//音量
    TextView appVideoBrightness;//亮度
    ImageView appVideoVolumeIcon;//音量图标
    ImageView appVideoBrightnessIcon;//亮度图标
    LinearLayout appVideoVolumeBox;//音量视图
    LinearLayout appVideoBrightnessBox;//中间
    FrameLayout appVideoCenterBox;//最中间视图
    /**
     * A value of -1 marks the start of a new gesture. The first slide event captures the real
     * volume or brightness as a base, and ACTION_UP in dispatchTouchEvent resets both to -1.
     */
    private int volume = -1;    // 当前声音
    private float brightness = -1;  // 当前亮度
    /**
     * The left and right halves of this width decide whether a vertical drag changes brightness or
     * volume.
     */
    private int screenWidthPixels;
    // 最大音频
    private int mMaxVolume;
    private AudioManager audioManager;
    //    手势设置 end
    private WindowManager wm;
    private SensorManager sensorManager;
    /**
     * Last accelerometer readings, truncated to int, used to measure per-axis change between
     * events.
     */
    private int mX, mY, mZ;//感应器的值
    private Calendar mCalendar;
    /**
     * Time of the last orientation trigger in whole seconds, not milliseconds.
     */
    private long lastTimeStamp = 0L;


    // 播放信息 start
    String shareUrl = HTTPInterface.cc_live_share_url;
    String shareContent = "示例网校在线考研——示例学校官方网校";
    String liveStartTime;
    /**
     * Request code matched in onRequestPermissionsResult to open the share popup.
     */
    int CC_LIVE_REQUESTCODE = 123;
    LiveSignInDialog mLiveSignInDialog = null;
    QQWechatGroupBean qqWechatGroupBean;

    /*是否需要上报播放统计*/
    boolean isUpload = true;
    /*输入框弹出*/
    private InputView inputView;

    /*文档切换和屏幕识别*/
    boolean isShowDoc = false;
    /**
     * Only the first onPrepared calls player.start; this flag is cleared right after that call.
     */
    boolean isFirstComeIn = true;
    /**
     * Setup order matters. Views are bound before initView touches them, system services are
     * fetched before the gesture code can use audioManager, and initView builds the player and
     * listeners before the receiver is registered and the group info is fetched.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen awake during playback; the input mode pans the window and starts with
        // the keyboard hidden.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_cclive);
        ButterKnife.bind(this);

        mCCHelper = CCHelper.with(this);
        wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // onVolumeSlide scales the gesture percent by this maximum, so a drag over the full range
        // maps to every volume step.
        mMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        title = getIntent().getStringExtra("title");
        liveStartTime = getIntent().getStringExtra(ParamNames.CCLiveStartTime);
        roomId = getIntent().getStringExtra(ParamNames.CCLiveRoomId);
        courseId = getIntent().getStringExtra("courseid");
        // Completes the share link by appending the room, live and course ids. For example, with
        // roomId "R1", liveId "L1" and courseId "C1", it appends
        // "R1&name=null&livingRoomId=L1&courseId=C1" to the base URL.
        shareUrl = shareUrl + roomId + "&name=null&livingRoomId=" + CCLiveRecommendFragment.liveId + "&courseId=" + courseId;
        tvTitle.setText(title);
        initView();
        screenWidthPixels = ScreenUtil.getInstance(this).getScreenWidth();
        // The detector is fed only from dispatchTouchEvent, for touches over the video area.
        gestureDetector = new GestureDetector(this, new PlayerGestureListener());
        // 初始化广播接收器,获取当前的状态start
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        mScreenReceiver = new ScreenBroadcastReceiver();
        // Unregistered in onDestroy. Its USER_PRESENT case restarts the stream after the device is
        // unlocked.
        registerReceiver(mScreenReceiver, filter);
        // 初始化广播接收器,获取当前的状态end
        if (!isPortrait()) {
            setLandscapeSetting();
        }
        // Group info needs a course id, so nothing is fetched without one and the join button
        // stays hidden.
        if (!TextUtils.isEmpty(courseId)) {
            getAddQQWechatInfo();
        }
        newLotteryHandler = new NewLotteryHandler();
        newLotteryHandler.initLottery(this);

    }

    /**
     * Builds the SurfaceView and player, the chat input, the danmaku context, the three pager
     * fragments and the landscape recommendation list, then wires click listeners. It is called
     * once from onCreate and starts the one-second chat timer.
     */
    public void initView() {
        // mRoot is the content view. It anchors the floating popup and is passed to the lottery
        // handler.
        mRoot = getWindow().getDecorView().findViewById(android.R.id.content);
        mLiveFloatingView = new OldLiveFloatingPopupWindow(this);
        mRoot = getWindow().getDecorView().findViewById(android.R.id.content);
        // The SurfaceView is created and attached before initPlayer runs, because initPlayer
        // registers the holder callback on it.
        mPlayerContainer = new SurfaceView(this);
        flLiveVideoRoot.addView(mPlayerContainer);
        initPlayer();
        clickRtmpWatch.setOnClickListener(this);
        imageActionBack.setOnClickListener(this);
        clickRtmpOrientation.setOnClickListener(this);
        imgHorizontalScreenRecommendClose.setOnClickListener(this);
        rlHorizontalScreenRecommendLayout.setOnClickListener(this);
        inputView = new InputView(this, KeyBoardManager.getKeyboardHeight(this), KeyBoardManager.getKeyboardHeightLandspace(this));
        inputView.add2Window(this);
        // Allows at most one public message per three seconds. A send clears canSend and schedules
        // HANDLER_CAN_SEND after 3000 ms; a tap inside that window only shows the throttle toast.
        inputView.setOnSendClickListener(new InputView.SendMsgClickListener() {
            @Override
            public void onSendClick(String msg, InputUser inputUser) {
                if (canSend) {
                    DWLive.getInstance().sendPublicChatMsg(msg);
                    canSend = false;
                    handler.sendEmptyMessageDelayed(HANDLER_CAN_SEND, 3000);
                } else {
                    ArkToastUtils.showShort("评论频繁请稍后...");
                }
            }
        });
        // Stores measured keyboard heights per orientation; the InputView constructor above reads
        // them back from KeyBoardManager.
        inputView.setOnHeightReceivedListener(new InputView.KeyboardHeightListener() {
            @Override
            public void onHeightReceived(int orientation, int height) {
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    KeyBoardManager.setKeyboardHeight(CCLiveActivity.this, height);
                } else {
                    KeyBoardManager.setKeyboardHeightLandspace(CCLiveActivity.this, height);
                }
            }
        });
        //设置最大显示行数
        HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 5); // 滚动弹幕最大显示5行
        // 设置是否禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);
        if (mDanmakuView != null) {
            mDanmakuView.hide();
        }
        // Stroked text with width 3, no merging of identical danmaku, speed and text scale of 1.2,
        // and a spanned cache stuffer so that emoji spans from addDanmu can be drawn.
        mDanmuContext = DanmakuContext.create();
        mDanmuContext.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3)
                .setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.2f)
                .setScaleTextSize(1.2f)
                .setCacheStuffer(new SpannedCacheStuffer(), null)
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair);

        if (mDanmakuView != null) {
            //设置数据源
            mParser = new BaseDanmakuParser() {
                @Override
                protected IDanmakus parse() {
                    return new Danmakus();
                }
            };
            // Drawing starts as soon as preparation finishes; the other callbacks are not needed.
            mDanmakuView.setCallback(new DrawHandler.Callback() {
                @Override
                public void prepared() {
                    mDanmakuView.start();
                }

                @Override
                public void updateTimer(DanmakuTimer timer) {
                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {
                }

                @Override
                public void drawingFinished() {
                }
            });
            mDanmakuView.prepare(mParser, mDanmuContext);
            mDanmakuView.showFPS(false);
            mDanmakuView.enableDanmakuDrawingCache(true);
        }
        btnDanmaku.setOnClickListener(this);
        mobile = android.os.Build.MODEL;
        // On a matching model, only one danmaku is produced per tick instead of three.
        if (sanxing.equals(mobile) || huawei.equals(mobile) || xiaomi.equals(mobile) || xiaomiPad.equals(mobile)) {
            count = 1;
        }
        // Starts the one-second tick that flushes cacheData into danmaku and chat lists.
        initTimer();

        // The add order fixes the pager indices: all chat, then teacher chat, then
        // recommendations. The all-chat and recommendation fragments receive the course id, and
        // the recommendation fragment also receives the room id. The null checks stop a fragment
        // from being added twice.
        if (chatAllFragment == null) {
            chatAllFragment = new ChatAllFragment();
//          传courseid
            Bundle bundle = new Bundle();
            bundle.putString(ParamNames.COURSE_ID, courseId);
            chatAllFragment.setArguments(bundle);//传递参数
            fragments.add(chatAllFragment);
        }
        if (chatTeacherFragment == null) {
            chatTeacherFragment = new ChatTeacherCcFragment();
            fragments.add(chatTeacherFragment);
        }
        if (hotRecommendFragment == null) {
            hotRecommendFragment = new CCLiveRecommendFragment();
            Bundle bundle = new Bundle();
            bundle.putString(ParamNames.COURSE_ID, courseId);//传递参数
            bundle.putString(ParamNames.ROOM_ID, roomId);
            hotRecommendFragment.setArguments(bundle);//传递参数
            fragments.add(hotRecommendFragment);
        }
        adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // With three pages, a limit of 2 keeps every page created, so the chat fragments keep
        // accepting addData while another tab is visible.
        viewPager.setOffscreenPageLimit(2);

        viewPager.setNoScroll(false);  //为true不能滑动，为false可以滑动
        viewPager.setNoScroll(false);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
//                刷新UI
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        rlControl.setOnClickListener(this);
        ivClock.setOnClickListener(this);
        tvSuggest.setOnClickListener(this);
        tvChatTeacher.setOnClickListener(this);
        tvChatAll.setOnClickListener(this);
        // Opens on the recommendation tab at index 2.
        viewPager.setCurrentItem(2);
        tvLiveCommitLand.setOnClickListener(this);
        btnRecommendedCourse.setOnClickListener(this);
        ivLiveShare.setOnClickListener(this);
        ivGuanggao.setOnClickListener(this);
        ivAddQqwechatGroup.setOnClickListener(this);
        // Sizes the banner to the full screen width at one fifth of that in height, so a width of
        // 1080 gives 216. Any failure leaves the layout from XML.
        try {
            int screenWidth = DeviceUtils.getScreenWidth(this);
            ViewGroup.LayoutParams lp = ivGuanggao.getLayoutParams();
            lp.width = screenWidth;
            lp.height = (int) (screenWidth * 0.2);
            ivGuanggao.setLayoutParams(lp);
        } catch (Exception e) {
        }
        WindowManager wm = getWindowManager();
        Display display = wm.getDefaultDisplay();
        // The recommendation panel is half as wide as the display height measured when initView
        // runs; for example, a height of 1920 gives 960.
        rlHorizontalScreenRecommendLayout.getLayoutParams().width = display.getHeight() / 2;
        ccLiveRecommendAdapter = new LiveSuggestCourseListAdapter();
        ccLiveRecommendAdapter.setVerticalScreen(false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rcvHorizontalScreenRecommendList.setNestedScrollingEnabled(false);
        rcvHorizontalScreenRecommendList.setLayoutManager(mLayoutManager);
        rcvHorizontalScreenRecommendList.setAdapter(ccLiveRecommendAdapter);
        // A tap opens the recommended course with its id, type and package id, together with this
        // room's course and room ids. Null items are ignored.
        ccLiveRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LiveRecommendCourseDetail ccLiveRecommendCourse = (LiveRecommendCourseDetail) adapter.getItem(position);
                if (ccLiveRecommendCourse != null) {
                    H5CourseDetailActivity.liveOpenPage(getContext(), ccLiveRecommendCourse.getCourseId(), courseId, roomId, ccLiveRecommendCourse.getType(), ccLiveRecommendCourse.getCoursePackageId());
                }
            }
        });
    }

    /**
     * Fetches recommendations for CCLiveRecommendFragment.liveId. A non-empty location-two list
     * replaces the adapter data and slides the panel in; an empty list shows a toast; a null list
     * or an error does nothing.
     */
    public void getLiveRecommend() {
        new CourseServiceImpl().getLivingRoomRecommendation(CCLiveRecommendFragment.liveId, new SingleCallback<LiveRecommend>() {
            @Override
            public void onSuccess(LiveRecommend liveRecommend) {
                if (liveRecommend.getLocationTwo() == null) {
                    return;
                }
                if (liveRecommend.getLocationTwo() != null) {
                    ccLiveRecommendAdapter.setNewData(liveRecommend.getLocationTwo());
                    if (ccLiveRecommendAdapter.getData().size() > 0) {
                        startTranslateX(rlHorizontalScreenRecommendLayoutRoot, true);
                    } else {
                        ToastUtils.showMsg(CCLiveActivity.this,"暂无推荐课~");
                    }
                }

            }
            @Override
            public void onError(String errorMsg) {
            }
        });
    }

    /**
     * The order matters: the helper listener and surface callback are set up first, then the
     * player is created, the DWLive listener is set, the player is attached, and only then is the
     * template checked for a document. Any exception is logged and the activity is closed, since
     * it cannot run without a player.
     */
    private void initPlayer() {
        // The helper listener is installed before the player is built, so CCHelper events can
        // reach the shared buffers from the start.
        initPlayerListener();
        try {
            // surfaceCreated dereferences player. It fires only once the view is attached to the
            // window, which happens after onCreate returns, so player is set by then.
            mPlayerContainer.getHolder().addCallback(this);
            player = new DWLivePlayer(this);
            player.setOnPreparedListener(this);
            player.setOnVideoSizeChangedListener(this);
            // DWLive callbacks may arrive off the main thread, so each handler that touches views
            // or shared state posts its work with runOnUiThread. Empty overrides ignore those
            // events.
            dwLive.setDWLivePlayParams(new DWLiveListener() {
                //            抽奖
                @Override
                public void onLottery(final LotteryAction action) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            newLotteryHandler.onLottery(mRoot, action);
                        }
                    });
                }

                @Override
                public void onQuestion(Question questions) {

                }

                @Override
                public void onPublishQuestion(String questionId) {

                }

                @Override
                public void onAnswer(Answer answers) {

                }

                @Override
                public void onInitFinished() {

                }

                @Override
                public void onHistoryChatMessage(final ArrayList<ChatMessage> cachedChatLog) {
                    if (hasLoadedHistoryChat) {
                        return;
                    }
                    if (cachedChatLog == null || cachedChatLog.size() == 0) {
                        Log.e("onHistoryChatMessage", "无历史聊天信息");
                        return;
                    }
                    hasLoadedHistoryChat = true;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<ChatMessage> listMsgAll = new ArrayList<>();
                            List<ChatMessage> listMsgTeacher = new ArrayList<>();
                            for (ChatMessage message : cachedChatLog) {
                                if (TextUtils.isEmpty(message.getUserId()) || TextUtils.isEmpty(message.getUserName())) {
                                    continue;
                                }
                                listMsgAll.add(message);
                                String userRole = message.getUserRole();
                                if ("host".equals(userRole) || "teacher".equals(userRole) || "publisher".equals(userRole)) {
                                    listMsgTeacher.add(message);
                                }
                            }
                            if (chatAllFragment != null && chatAllFragment.getChatDataSize() == 0) {
                                chatAllFragment.addData(listMsgAll);
                            }
                            if (chatTeacherFragment != null && chatTeacherFragment.getChatDataSize() == 0) {
                                chatTeacherFragment.addData(listMsgTeacher);
                            }
                        }
                    });
                }

                @Override
                public void onPublicChatMessage(final ChatMessage msg) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (TextUtils.isEmpty(msg.getUserId()) || TextUtils.isEmpty(msg.getUserName())) {
                                return;
                            }
                            cacheData.add(msg);
                        }
                    });
                }

                @Override
                public void onCustomMessage(String s) {

                }

                @Override
                public void onKickOut(final int i) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast toast = Toast.makeText(getApplicationContext(), "您已被踢出直播间", Toast.LENGTH_SHORT);
                            toast.show();
                            finish();
                        }
                    });
                }

                @Override
                public void onLiveStatus(final DWLive.PlayStatus livePlayStatus) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            switch (livePlayStatus) {

                                case PLAYING:
                                    // The play report is sent once per activity: isUpload is
                                    // cleared before reporting, and the report needs non-empty
                                    // course id, room id and title.
                                    if (isUpload && StringUtil.isNotEmpty(courseId) && StringUtil.isNotEmpty(roomId) && StringUtil.isNotEmpty(title) && isUpload) {
                                        isUpload = false;
                                        PlayGioUtil.GioCCPaly2(courseId, roomId, title, "直播", false);
                                    }

                                    pcPortraitProgressBar.setVisibility(View.VISIBLE);
                                    tvPcPortraitStatusTips.setVisibility(View.GONE);
                                    break;
                                case PREPARING:
                                    pcPortraitProgressBar.setVisibility(View.GONE);
                                    tvPcPortraitStatusTips.setVisibility(View.VISIBLE);
                                    tvPcPortraitStatusTips.setText("直播尚未开始！");
                                    break;
                            }
                        }
                    });
                }

                @Override
                public void onStreamStart() {

                }

                @Override
                public void onStreamEnd(boolean b) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (player != null) {
                                player.pause();
                                player.stop();
                                player.reset();
                                isPrepared = false;
                            }
                            if (mLiveSignInDialog != null && mLiveSignInDialog.isShowing()) {
                                mLiveSignInDialog.dismiss();
                            }
                            pcPortraitProgressBar.setVisibility(View.GONE);
                            tvPcPortraitStatusTips.setVisibility(View.VISIBLE);
                            if (b) {
                                tvPcPortraitStatusTips.setText("直播已结束");
                            }
                        }
                    });
                }

                @Override
                public void onUserCountMessage(final int chatCount) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvLivePeopleNum.setText(chatCount + "人在观看");

                        }
                    });

                }

                @Override
                public void onInformation(final String msg) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast toast = Toast.makeText(CCLiveActivity.this, msg, Toast.LENGTH_SHORT);
                            toast.show();
                        }
                    });
                }

                @Override
                public void onRollCall(final int duration) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (mLiveSignInDialog != null && mLiveSignInDialog.isShowing()) {
                                mLiveSignInDialog.dismiss();
                            }
                            mLiveSignInDialog = new LiveSignInDialog(CCLiveActivity.this, duration);
                            mLiveSignInDialog.show();
                            mLiveSignInDialog.setLiveSignInOnClickListener(new LiveSignInDialog.ILiveSignInOnClickListener() {
                                @Override
                                public void onLiveSignInOnClickListener() {
                                    dwLive.sendRollCall();
                                    ToastUtils.showMsg(CCLiveActivity.this, "签到成功");
                                }
                            });
                        }
                    });
                }

                @Override
                public void onPrizeSend(int i, String s, String s1) {

                }

                @Override
                public void onBanStream(String s) {

                }

                @Override
                public void onUnbanStream() {

                }

                @Override
                public void onBanChat(int duration) {

                }

                @Override
                public void onUnBanChat(int duration) {

                }

                @Override
                public void onBanDeleteChat(String chatId) {

                }

                @Override
                public void onSilenceUserChatMessage(final ChatMessage chatMessage) {
                    if (chatMessage != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(CCLiveActivity.this, "已禁言", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }

                @Override
                public void onNotification(String s) {

                }

                @Override
                public void onVoteStart(int voteId, int voteType) {

                }

                @Override
                public void onVoteStop() {

                }

                @Override
                public void onVoteResult(JSONObject resultObj) {

                }

                @Override
                public void onPrivateChat(PrivateChatInfo privateChatInfo) {

                }

                @Override
                public void onPrivateChatSelf(PrivateChatInfo privateChatInfo) {

                }

                @Override
                public void HDReceivedVideoAudioLines(List<LiveLineVideoParams> videoLinesParamsList, LiveLineAudioParams audioLinesParams) {

                }

                @Override
                public void onChatMessageStatus(String status) {

                }

                @Override
                public void onPracticePublish(PracticeInfo practiceInfo) {

                }

                @Override
                public void onPracticStatis(PracticeStatisInfo practiceStatisInfo) {

                }

                @Override
                public void onPracticRanking(PracticeRankInfo practiceRankInfo) {

                }

                @Override
                public void onPracticeSubmitResult(PracticeSubmitResultInfo practiceSubmitResultInfo) {

                }

                @Override
                public void onPracticeStop(String s) {

                }

                @Override
                public void onPracticeClose(String s) {

                }

                @Override
                public void onHistoryQuestionAnswer(List<Question> list, List<Answer> list1) {

                }

                @Override
                public void onExeternalQuestionnairePublish(String s, String s1) {

                }

                @Override
                public void onQuestionnairePublish(QuestionnaireInfo questionnaireInfo) {

                }

                @Override
                public void onQuestionnaireStatis(QuestionnaireStatisInfo questionnaireStatisInfo) {

                }

                @Override
                public void onQuestionnaireStop(String s) {

                }

                @Override
                public void onRoomSettingInfo(SettingInfo settingInfo) {

                }

                @Override
                public void onBroadcastMsg(BroadCastMsg broadCastMsg) {

                }

                @Override
                public void onBroadcastMsgAction(BroadCastAction broadCastAction) {

                }

                @Override
                public void onHistoryBroadcastMsg(ArrayList<BroadCastMsg> arrayList) {

                }

                @Override
                public void onException(DWLiveException e) {

                }

                @Override
                public void onStartLottery(final String s) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (lotteryChoosedDialog != null && lotteryChoosedDialog.isShowing()) {
                                return;
                            }
                            hideLotteryChoosedDialog();
                            hideLotteryUnChoosedDialog();
                            showLotteryingDialog();
                        }
                    });
                }

                @Override
                public void onLotteryResult(final boolean lotteryResult, final String lotteryCode, final String s1, final String s2) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (lotteryChoosedDialog != null && lotteryChoosedDialog.isShowing()) {
                                return;
                            }
                            if (lotteryResult) {
                                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                }
                                showLotteryChoosedDialog(lotteryCode);
                            } else {
                                showLotteryUnChoosedDialog();
                                handler.sendEmptyMessageDelayed(HANDLER_HIDE_LOTTERY_UNCHOOSED_UI, 1500);
                            }
                        }
                    });

                }

                @Override
                public void onStopLottery(final String s) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            handler.sendEmptyMessageDelayed(HANDLER_HIDE_LOTTERY_UNCHOOSED_UI, 1500);
                            hideLotteryingDialog();
                        }
                    });
                }

                @Override
                public void onAnnouncement(boolean b, String s) {
                    Log.i("zxzx", "s");
                }

            }, this);
            // The player is attached after the listener is set; the dwLive.start call in
            // surfaceCreated relies on both being in place.
            dwLive.setDWLivePlayer(player);
            // The document view is built only when the room template reports a document.
            if (dwLive.getTemplateInfo() != null && dwLive.getTemplateInfo().hasDoc()) {
                //初始化画板view
                initDocLayout();
            }
        } catch (Exception e) {
            Log.e("zxzx", "initPlayer", e);
            finish();
        }
    }

    /**
     * Puts the document into the main area and the video into the floating popup, and sets
     * isShowDoc to record that layout. Tapping the popup calls switchDoc.
     */
    private void initDocLayout() {
        mDocLayout = new OldLiveDocComponent(this, dwLive);
        flLiveVideoRoot.removeAllViews();
        flLiveVideoRoot.addView(mDocLayout);

        mLiveFloatingView.removeNowView();
        mLiveFloatingView.addView(mPlayerContainer);
        mLiveFloatingView.show(mRoot);
        isShowDoc = true;

        //        直播切换
        mLiveFloatingView.setFloatOnClickListener(new OldLiveFloatingPopupWindow.FloatOnClickListener() {
            @Override
            public void onClick() {
                switchDoc();
            }
        });
    }

    /**
     * While isShowDoc is true, the document moves to the popup and the video to the main area;
     * otherwise the reverse happens. Each view is removed from its current parent first, because
     * addView throws on a view that already has a parent. The flag flips only after both moves.
     */
    public void switchDoc() {
        if (isShowDoc) {
            mLiveFloatingView.show(mRoot);
            if (mDocLayout.getParent() != null) {
                ((ViewGroup) mDocLayout.getParent()).removeView(mDocLayout);
            }
            mLiveFloatingView.addView(mDocLayout);
            if (mPlayerContainer.getParent() != null) {
                ((ViewGroup) mPlayerContainer.getParent()).removeView(mPlayerContainer);
            }
            flLiveVideoRoot.addView(mPlayerContainer);
        } else {
            mLiveFloatingView.show(mRoot);
            if (mPlayerContainer.getParent() != null) {
                ((ViewGroup) mPlayerContainer.getParent()).removeView(mPlayerContainer);
            }
            mLiveFloatingView.addView(mPlayerContainer);
            if (mDocLayout.getParent() != null) {
                ((ViewGroup) mDocLayout.getParent()).removeView(mDocLayout);
            }
            flLiveVideoRoot.addView(mDocLayout);
        }
        //        切换直播和文档的显示位置
        isShowDoc = !isShowDoc;
    }

    /**
     * Installs the CCHelper listener. It handles the same events as the DWLive listener in the
     * same way and shares hasLoadedHistoryChat, cacheData and the dialogs with it, so whichever
     * source delivers history first fills the fragments.
     */
    private void initPlayerListener() {
        mCCHelper.setCCLiveListener(new CCLiveListener() { //统一监听
            @Override
            public void onHistoryChatMessage(final ArrayList<ChatMessage> chatLogArrayList) {
                // Same history handling as the DWLive listener: the first non-empty batch is
                // filtered for user id and name, split by staff role, and written only into empty
                // fragments.
                if (hasLoadedHistoryChat) {
                    return;
                }
                if (chatLogArrayList == null || chatLogArrayList.size() == 0) {
                    Log.e("onHistoryChatMessage", "无历史聊天信息");
                    return;
                }
                hasLoadedHistoryChat = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<ChatMessage> listMsgAll = new ArrayList<>();
                        List<ChatMessage> listMsgTeacher = new ArrayList<>();
                        for (ChatMessage message : chatLogArrayList) {
                            if (TextUtils.isEmpty(message.getUserId()) || TextUtils.isEmpty(message.getUserName())) {
                                continue;
                            }
                            listMsgAll.add(message);
                            String userRole = message.getUserRole();
                            if ("host".equals(userRole) || "teacher".equals(userRole) || "publisher".equals(userRole)) {
                                listMsgTeacher.add(message);
                                continue;
                            }
                        }
                        if (chatAllFragment != null && chatAllFragment.getChatDataSize() == 0) {
                            chatAllFragment.addData(listMsgAll);
                        }
                        if (chatTeacherFragment != null && chatTeacherFragment.getChatDataSize() == 0) {
                            chatTeacherFragment.addData(listMsgTeacher);
                        }
                    }
                });
            }

            @Override
            public void onPublicChatMessage(final ChatMessage chatMessage) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(chatMessage.getUserId()) || TextUtils.isEmpty(chatMessage.getUserName())) {
                            return;
                        }
                        cacheData.add(chatMessage);
                    }
                });
            }

            @Override
            public void onSilenceUserChatMessage(final ChatMessage chatMessage) {
                if (chatMessage != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(CCLiveActivity.this, "已禁言", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

            @Override
            public void onInformation(final String msg) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast toast = Toast.makeText(CCLiveActivity.this, msg, Toast.LENGTH_SHORT);
                        toast.show();
                    }
                });
            }

            @Override
            public void onUserCountMessage(final int count) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvLivePeopleNum.setText(count + "人在观看");
                    }
                });
            }

            @Override
            public void onKickOut(final int i) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast toast = Toast.makeText(getApplicationContext(), "您已被踢出直播间", Toast.LENGTH_SHORT);
                        toast.show();
                        finish();
                    }
                });
            }

            @Override
            public void onLiveStatus(final DWLive.PlayStatus livePlayStatus) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        switch (livePlayStatus) {

                            case PLAYING:
                                if (isUpload && StringUtil.isNotEmpty(courseId) && StringUtil.isNotEmpty(roomId) && StringUtil.isNotEmpty(title) && isUpload) {
                                    isUpload = false;
                                    PlayGioUtil.GioCCPaly2(courseId, roomId, title, "直播", false);
                                }

                                pcPortraitProgressBar.setVisibility(View.VISIBLE);
                                tvPcPortraitStatusTips.setVisibility(View.GONE);
                                break;
                            case PREPARING:
                                pcPortraitProgressBar.setVisibility(View.GONE);
                                tvPcPortraitStatusTips.setVisibility(View.VISIBLE);
                                tvPcPortraitStatusTips.setText("直播尚未开始！");
                                break;
                        }
                    }
                });
            }

            @Override
            public void onStreamEnd(boolean b) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (player != null) {
                            player.pause();
                            player.stop();
                            player.reset();
                            isPrepared = false;
                        }
                        if (mLiveSignInDialog != null && mLiveSignInDialog.isShowing()) {
                            mLiveSignInDialog.dismiss();
                        }
                        pcPortraitProgressBar.setVisibility(View.GONE);
                        tvPcPortraitStatusTips.setVisibility(View.VISIBLE);
                        if (b) {
                            tvPcPortraitStatusTips.setText("直播已结束");
                        }
                    }
                });
            }

            @Override
            public void onRollCall(final int duration) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (mLiveSignInDialog != null && mLiveSignInDialog.isShowing()) {
                            mLiveSignInDialog.dismiss();
                        }
                        mLiveSignInDialog = new LiveSignInDialog(CCLiveActivity.this, duration);
                        mLiveSignInDialog.show();
                        mLiveSignInDialog.setLiveSignInOnClickListener(new LiveSignInDialog.ILiveSignInOnClickListener() {
                            @Override
                            public void onLiveSignInOnClickListener() {
                                dwLive.sendRollCall();
                                ToastUtils.showMsg(CCLiveActivity.this, "签到成功");
                            }
                        });
                    }
                });
            }

            @Override
            public void onStartLottery(final String lotteryInfo) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (lotteryChoosedDialog != null && lotteryChoosedDialog.isShowing()) {
                            return;
                        }
                        hideLotteryChoosedDialog();
                        hideLotteryUnChoosedDialog();
                        showLotteryingDialog();
                    }
                });
            }

            @Override
            public void onLotteryResult(final boolean isWin, final String lotteryCode, final String ccid, final String ccName) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (lotteryChoosedDialog != null && lotteryChoosedDialog.isShowing()) {
                            return;
                        }
                        if (isWin) {
                            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            }
                            showLotteryChoosedDialog(lotteryCode);
                        } else {
                            showLotteryUnChoosedDialog();
                            handler.sendEmptyMessageDelayed(HANDLER_HIDE_LOTTERY_UNCHOOSED_UI, 1500);
                        }
                    }
                });
            }

            @Override
            public void onStopLottery(final String lotteryInfo) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        handler.sendEmptyMessageDelayed(HANDLER_HIDE_LOTTERY_UNCHOOSED_UI, 1500);
                        hideLotteryingDialog();
                    }
                });
            }
        });
    }

    /**
     * If the player is still playing when a new surface appears, for example after returning to
     * the screen, only the surface is reattached. Otherwise dwLive.start begins or restarts the
     * stream on it.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.e("ssssss", "surfaceCreated=============");
        surface = holder.getSurface();
        if (player.isPlaying()) {
            player.setSurface(surface);
        } else {
            dwLive.start(surface);
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * Clearing the reference stops onPrepared and the unlock receiver from using the destroyed
     * surface.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surface = null;
        Log.e("ssssss", "surfaceDestroyed=============");

    }

    /**
     * Only the first prepare calls player.start. Every prepare attaches the current surface if
     * there is one, hides the loading views, schedules the controls to hide after 3000 ms and
     * shows the danmaku layer if it is prepared but hidden.
     */
    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        isPrepared = true;
        if (isFirstComeIn) {
            Log.e("sssss", "cc______onPrepared===========player.start()");
            player.start();
            isFirstComeIn = false;
        }

        if (surface != null) {
            player.setSurface(surface);
        }
        Log.e("ssss", "pcPortraitProgressBar===onPrepared==GONE");
        pcPortraitProgressBar.setVisibility(View.GONE);
        tvPcPortraitStatusTips.setVisibility(View.GONE);
        handler.sendEmptyMessageDelayed(HANDLER_HIDE_VIDEO_CONTROL, 3000);
        if (mDanmakuView != null && mDanmakuView.isPrepared()) {
            if (!mDanmakuView.isShown()) {
                mDanmakuView.show();
                btnDanmaku.setImageResource(R.mipmap.ic_live_damuku_open);
            }
            Log.e("sssss", "cc______onPrepared===========");
        }
    }

    /**
     * Zero width or height is skipped, so the SurfaceView is resized only for real video sizes.
     */
    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int i2, int i3) {
        if (width != 0 && height != 0) {
            mPlayerContainer.setLayoutParams(mCCHelper.getVideoSizeParams(player));
        }
    }

    /**
     * Back does nothing while the screen is locked. In landscape it rotates via changeOrientation
     * instead of leaving, and in portrait the activity closes as usual.
     */
    @Override
    public void onBackPressed() {
        if(isClock){
            return;
        }
        if (!isPortrait()) {
            changeOrientation();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The portrait branch restores the status bar and the info tabs, hides the landscape-only
     * buttons and the lock icon, slides the recommendation panel out and closes the input and
     * share popups. The floating popup is told the new orientation in both branches.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            IqhUtils.visibleStatusBar(this);
            mPlayerContainer.setLayoutParams(mCCHelper.getVideoSizeParams(player));
            pcLiveInfosLayout.setVisibility(View.VISIBLE);
            clickRtmpOrientation.setImageResource(R.mipmap.ic_live_cc_expend);
            tvLiveCommitLand.setVisibility(View.GONE);
            btnRecommendedCourse.setVisibility(View.GONE);
            startTranslateX(rlHorizontalScreenRecommendLayoutRoot, false);
            inputView.dismiss();
            ivClock.setVisibility(View.GONE);
            hideSharePop();
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setLandscapeSetting();
        }
        if (mLiveFloatingView != null) {
            mLiveFloatingView.onConfigurationChanged(newConfig.orientation);
        }
    }

    /**
     * Used both from onCreate and on rotation to landscape. The lock icon appears only while the
     * controls are shown, so it stays in step with the overlay.
     */
    public void setLandscapeSetting() {
        IqhUtils.hideStatusBar(CCLiveActivity.this);
        mPlayerContainer.setLayoutParams(mCCHelper.getVideoSizeParams(player));
        pcLiveInfosLayout.setVisibility(View.GONE);
        clickRtmpOrientation.setImageResource(R.mipmap.ic_live_cc_noexpend);
        tvLiveCommitLand.setVisibility(View.VISIBLE);
        btnRecommendedCourse.setVisibility(View.VISIBLE);
        inputView.dismiss();
        if (isVideoControlShow) {
            ivClock.setVisibility(View.VISIBLE);
        }
        hideSharePop();
    }

    /**
     * The timer and handler messages are cancelled first so that no tick or delayed hide runs
     * during teardown. Then the player is released, the SDK is destroyed, the danmaku view is
     * released, the dialogs are closed and the receiver is unregistered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        handler.removeMessages(HANDLER_DISMISS_LOGO);
        handler.removeMessages(HANDLER_CAN_SEND);
        handler.removeMessages(HANDLER_HIDE_VIDEO_CONTROL);
        handler.removeMessages(HANDLER_HIDE_LOTTERY_UNCHOOSED_UI);

        if (player != null) {
            player.pause();
            player.stop();
            player.release();
        }
        if (null != dwLive) {
            dwLive.onDestroy();
        }

        if (mDanmakuView != null) {
            mDanmakuView.release();
            mDanmakuView = null;
        }
        if (mLiveSignInDialog != null && mLiveSignInDialog.isShowing()) {
            mLiveSignInDialog.dismiss();
        }
        hideLotteryingDialog();
        hideLotteryChoosedDialog();
        hideLotteryUnChoosedDialog();
        unregisterReceiver(mScreenReceiver);// 销毁时取消注册广播接收者
    }

    /**
     * Stops the SDK stream whenever the activity leaves the screen; surfaceCreated starts it again
     * when the player is not playing.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Log.e("sssssss", "onStop=========");
        dwLive.stop();
    }

    /**
     * While locked, the sensor was already unregistered by the lock click, so only the unlocked
     * state needs unregistering here.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Log.e("sssssss", "onPause=========");

        if (mDanmakuView != null && mDanmakuView.isPrepared()) {
            mDanmakuView.pause();
        }
        if (!isClock) {
            sensorManager.unregisterListener(this);// 不在当前界面时取消传感器监听
        }
    }

    /**
     * Any orientation other than landscape, including undefined, counts as portrait.
     */
    private boolean isPortrait() {
        return getApplicationContext().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    protected void setStatusBar() {
        setStatusBar(R.color.new_status_title_bar_color, true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.image_action_back:
                onBackPressed();
                break;
            case R.id.click_rtmp_watch:     //视频状态播放/暂停
                changeVideoState();
                break;
            case R.id.click_rtmp_orientation:   //横竖屏幕改变
                changeOrientation();
                break;
            // Unlocking restores the sensor listener. Locking restarts the 3000 ms hide timer,
            // hides the panels but keeps the lock icon, stops the sensor and pins the current
            // landscape rotation.
            case R.id.iv_clock: //屏幕锁定和解锁
                if (isClock) {     //解除锁定
                    isClock = false;
                    ivClock.setImageResource(R.mipmap.ic_live_clock_open);
                    sensorManager.registerListener(this,
                            sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                            SensorManager.SENSOR_DELAY_UI);
                } else {
                    isClock = true;
                    ivClock.setImageResource(R.mipmap.ic_live_clock_close);
                    handler.removeMessages(HANDLER_HIDE_VIDEO_CONTROL);
                    handler.sendEmptyMessageDelayed(HANDLER_HIDE_VIDEO_CONTROL, 3000);
                    hideVideoControlWithoutLock();
                    sensorManager.unregisterListener(this);// 锁定后不再监听传感器
                    setLandScapeRequestOrientation();
                }
                break;
            // Toggles the danmaku layer and its icon; this does nothing until the danmaku view has
            // finished preparing.
            case R.id.btn_danmaku:  //弹幕开关
                if (mDanmakuView != null && mDanmakuView.isPrepared()) {
                    if (mDanmakuView.isShown()) {
                        mDanmakuView.hide();
                        btnDanmaku.setImageResource(R.mipmap.ic_live_damuku_close);
                    } else {
                        mDanmakuView.show();
                        btnDanmaku.setImageResource(R.mipmap.ic_live_damuku_open);
                    }
                }
                break;
            // Each tab text maps to its fixed pager index: suggestions 2, all chat 0, teacher chat
            // 1.
            case R.id.tv_suggest:
                viewPager.setCurrentItem(2);
                break;
            case R.id.tv_chat_all:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_chat_teacher:
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_live_commit_land:
                showInputView();
                break;
            // The banner type is compared as a string with the URL type and the course type. An
            // empty url shows a parameter-error toast. A non-empty exam season that differs from
            // getExamSeason22 routes through ArouterTurn; otherwise SpecialTopicActivity or
            // H5CourseDetailActivity opens. Any other type does nothing.
            case R.id.iv_guanggao:
                if (LocationOne.getLocationOneUrl().equals("" + mLocationOne.getType())) {
                    if (TextUtils.isEmpty(url)) {
                        Toast.makeText(this, "参数错误", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!LocationOne.getExamSeason22().equals(mLocationOne.getPositionOneExamSeason()) && !TextUtils.isEmpty(mLocationOne.getPositionOneExamSeason())) {
                        ArouterTurn.goToCommonWebviewActivity(this, "", url);
                    } else {
                        SpecialTopicActivity.openPageNewTast(this, url);
                    }

                } else if (LocationOne.getLocationOneCourse().equals("" + mLocationOne.getType())) {
                    if (TextUtils.isEmpty(url)) {
                        Toast.makeText(this, "参数错误", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (!LocationOne.getExamSeason22().equals(mLocationOne.getPositionOneExamSeason()) && !TextUtils.isEmpty(mLocationOne.getPositionOneExamSeason())) {
                        ArouterTurn.goToCourseDetailActivity(this, url, "");
                    } else {
                        H5CourseDetailActivity.openPage(this, url);
                    }
                }
                break;
            case R.id.iv_live_share:
                // On API 23 and later, permissions are requested here. The share popup itself is
                // opened from onRequestPermissionsResult, and directly on older versions.
                if (Build.VERSION.SDK_INT >= 23) {
                    ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_LOGS,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.SET_DEBUG_APP,
                            Manifest.permission.SYSTEM_ALERT_WINDOW,
                            Manifest.permission.GET_ACCOUNTS,
                            Manifest.permission.WRITE_APN_SETTINGS,}, CC_LIVE_REQUESTCODE);
                } else {
                    openShare();
                }
                break;

            case R.id.iv_add_qqwechat_group:
                // Acts only when group data has a wechat id, url or QR code. It logs the join
                // event, then hands the data to the click helper, with the loading dialog shown
                // and cancelled around its work.
                if (isHasQQWechatGroup()) {//点击加群-课程播放页
                    GIOUtils.INSTANCE.gioWithJoinInGroup(courseId, "课程播放页");
                    AddQQWechatGroupClickHelper.getInstance().
                            setContext(this)
                            .setDataBean(qqWechatGroupBean)
                            .setInLive(false)
                            .setLoadlingDialogStateCallBack(new LoadlingDialogStateCallBack() {
                                @Override
                                public void load() {
                                    showLoadingDialog();
                                }

                                @Override
                                public void finish(String type) {
                                    cancelLoadingDialog();
                                }
                            })
                            .click();
                }
                break;
            case R.id.img_horizontal_screen_recommend_close:
                startTranslateX(rlHorizontalScreenRecommendLayoutRoot, false);
                break;
            case R.id.btn_recommended_course:
                // Fills the landscape panel and also asks the recommendation fragment to contact
                // the server.
                getLiveRecommend();    //获取可以推荐的课程
                if (hotRecommendFragment != null) {
                    hotRecommendFragment.sendServer();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Pins the rotation the device is in now: 90 degrees gives normal landscape and 270 gives
     * reverse landscape. A rotation of 0 or 180 leaves the requested orientation unchanged.
     */
    private void setLandScapeRequestOrientation() {
        if (wm == null) {
            this.wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        }
        int position = wm.getDefaultDisplay().getRotation();
        if (position == Surface.ROTATION_90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);  //锁定横屏，转换屏幕 正常横屏
        } else if (position == Surface.ROTATION_270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);  //锁定横屏，转换屏幕 翻转的横屏
        }
    }

    //    变成播放按钮/暂停按钮
    public void changeVideoState() {
        // Ignored until the player has prepared. The icon shows the next action, so pausing shows
        // the start icon and starting shows the stop icon.
        if (player != null) {
            if (isPrepared) {
                if (player.isPlaying()) {
                    player.pause();
                    clickRtmpWatch.setImageResource(R.mipmap.ic_live_start_cc);
                } else {
                    player.start();
                    clickRtmpWatch.setImageResource(R.mipmap.ic_live_stop_cc);
                }
            }

        }
    }

    //    横竖屏切换
    public void changeOrientation() {
        // A requested portrait switches to landscape; any other requested value, including the
        // sensor mode set by onSensorChanged, switches to portrait.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * The danmaku layer is resumed only if it was paused. The accelerometer is registered again
     * unless the screen is locked.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.e("sssssss", "onResume=========");
        if (mDanmakuView != null && mDanmakuView.isPrepared() && mDanmakuView.isPaused()) {
            mDanmakuView.resume();
        }
        if (!isClock) {
            sensorManager.registerListener(this,
                    sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_UI);// 注册加速度传感器的监听器
        }
    }


    /**
     * Turns a noticeable tilt into sensor-driven orientation. When one axis changes more than the
     * other two and by more than 2, and more than one whole second has passed, the requested
     * orientation becomes SENSOR. For example, readings from (0,9,0) to (7,3,0) give changes 7, 6
     * and 0, so 7 triggers if the stamp is at least 2 seconds past lastTimeStamp.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {

        if (event.sensor == null) {
            return;
        }

        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            int x = (int) event.values[0];
            int y = (int) event.values[1];
            int z = (int) event.values[2];
            // 当前的时间戳，单位是 s
            mCalendar = Calendar.getInstance();
            // The stamp is in whole seconds, so the "> 1" test below needs a gap of at least two
            // whole seconds.
            long stamp = mCalendar.getTimeInMillis() / 1000L;
            mCalendar.get(Calendar.SECOND);
            int px = Math.abs(mX - x);
            int py = Math.abs(mY - y);
            int pz = Math.abs(mZ - z);
            // 三个方向上变化量的最大值
            int maxvalue = getMaxValue(px, py, pz);
            if (maxvalue > 2 && (stamp - lastTimeStamp) > 1) {
                lastTimeStamp = stamp;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
            // 无论怎样，在此处将当前值赋值给mX，mY，mZ
            mX = x;
            mY = y;
            mZ = z;
        }

    }

    /**
     * 获取三个值中唯一的最大值，没有唯一最大值时返回0
     */
    private int getMaxValue(int x, int y, int z) {

        // A tie at the top returns 0; for example, (5,5,0) gives 0, so onSensorChanged does not
        // trigger even though the change is large.
        int max = 0;
        if (x > y && x > z) {
            max = x;
        } else if (y > x && y > z) {
            max = y;
        } else if (z > x && z > y) {
            max = z;
        }
        return max;
    }

    /**
     * Only the Y position matters. A down more than 150 px above the top of the input's content,
     * in window coordinates, closes it. For example, with the top at 1200, a touch at 1000 closes
     * the input and a touch at 1100 keeps it.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v.getVisibility() == View.GONE) {
            return false;
        }
        int[] leftTop = {0, 0};
        //获取输入框当前的location位置
        inputView.getContentView().getLocationInWindow(leftTop);
        int top = leftTop[1];
        if (event.getY() < (top - 150)) {
            // 点击区域在输入框上方
            return true;
        } else {
            //点击是输入框区域，保留点击EditText的事件
            return false;
        }
    }

    /**
     * A down above the open input closes it and returns false without dispatching to the views, so
     * that tap does nothing else.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
//            判断是否应该隐藏输入框
            if (inputView.getContentView().getVisibility() == View.VISIBLE) {
                if (isShouldHideInput(inputView.getContentView(), event)) {
                    inputView.dismiss();
                    return false;
                }
            }
        }
        // With the recommendation panel hidden, touches above the bottom of the video feed the
        // gesture detector and then continue to the views. A touch inside the group button's
        // bounds skips the detector, so tapping the button does not toggle the controls.
        if (event.getY() < rlVideo.getBottom() && !isShowRecommend) {
            if (event.getY() <= ivAddQqwechatGroup.getTop() || event.getY() >= ivAddQqwechatGroup.getBottom() || event.getX() <= ivAddQqwechatGroup.getLeft() || event.getX() >= ivAddQqwechatGroup.getRight()) {
                gestureDetector.onTouchEvent(event);
            } else {
                return super.dispatchTouchEvent(event);
            }
        }

        // 处理手势结束
        if (event.getAction() == MotionEvent.ACTION_UP) {
            appVideoVolumeBox.setVisibility(View.GONE);
            appVideoBrightnessBox.setVisibility(View.GONE);
            volume = -1;
            brightness = -1f;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Emoji codes are parsed into spans, and the item is timed 2200 ms after the view's current
     * time. Text size is 18 × (density − 0.6), so a density of 3.0 gives 43.2. Host, teacher and
     * publisher roles get their own colors; everyone else is white.
     */
    public void addDanmu(String danmu, String userRole) {
        Log.e("danmu=====", danmu);
        //弹幕实体对象，设置各种属性
        BaseDanmaku danmaku = mDanmuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (null != danmaku && mDanmakuView != null) {
            danmaku.text = EmojiUtil.parseFaceMsg(CCLiveActivity.this, new SpannableStringBuilder(danmu));
            danmaku.padding = 5;
            danmaku.priority = 0;
            danmaku.isLive = true;
            danmaku.setTime(mDanmakuView.getCurrentTime() + 2200);
            danmaku.textSize = 18 * (mParser.getDisplayer().getDensity() - 0.6f);
            if ("host".equals(userRole)) {
                danmaku.textColor = ContextCompat.getColor(this,R.color.live_text_zhuchiren);
            } else if ("teacher".equals(userRole)) {
                danmaku.textColor = ContextCompat.getColor(this,R.color.live_text_zhujiao);
            } else if ("publisher".equals(userRole)) {
                danmaku.textColor = ContextCompat.getColor(this,R.color.red_main);
            } else {
                danmaku.textColor = Color.WHITE;
            }
            danmaku.borderColor = Color.TRANSPARENT;
            mDanmakuView.addDanmaku(danmaku);
        }
    }

    /**
     * Any earlier timer is cancelled before a new one starts, so repeated calls never stack ticks.
     * The task runs on the Timer thread, so it only posts a message to the main-looper handler.
     */
    public void initTimer() {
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
                handler.sendEmptyMessage(HANDLER_DISMISS_LOGO);
            }
        };
        timer.schedule(timerTask, 1000, 1000);
    }

    // 缓存收到的聊天消息，每1秒统一刷新一次
    List<ChatMessage> cacheData = new LinkedList<>();
    /**
     * Runs on the main looper, so every case may touch views and the chat buffer.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_DISMISS_LOGO:
                    try {
                        // A negative speed is clamped to 0. Above 100 the label is hidden;
                        // otherwise it is shown in red. The text is always updated, so a speed of
                        // 40 shows "40kb/s" in red.
                        long netSpeed = NetWorkSpeedUtils.getNetSpeed(IxnoTixApplication.context.getApplicationInfo().uid);
                        if (netSpeed < 0) {
                            netSpeed = 0;
                        }
                        if (netSpeed > 100) {
                            fragmentDownloadSpeed.setVisibility(View.GONE);
                        } else {
                            fragmentDownloadSpeed.setVisibility(View.VISIBLE);
                            fragmentDownloadSpeed.setTextColor(ContextCompat.getColor(CCLiveActivity.this, R.color.red_main));
                        }
                        fragmentDownloadSpeed.setText(netSpeed + "kb/s");
                    } catch (Exception ignored) {
                    }

                    // An empty buffer ends the tick here, so the refresh and the countNum
                    // increment are skipped.
                    if (cacheData.size() == 0) {
                        return;
                    }
                    // Only the first count messages become danmaku, while every message goes to
                    // the all-chat list and staff roles also go to the teacher list. With count 3
                    // and five buffered messages, that gives 3 danmaku and 5 list rows, one
                    // refresh per fragment, then an empty buffer.
                    int index = 0;
                    for (ChatMessage chatMessage : cacheData) {
                        if (index < count) {
                            addDanmu(chatMessage.getMessage(), chatMessage.getUserRole());
                        }
                        chatAllFragment.addData(chatMessage, countNum);
                        String userRole = chatMessage.getUserRole();
                        if ("host".equals(userRole) || "teacher".equals(userRole) || "publisher".equals(userRole)) {
                            chatTeacherFragment.addData(chatMessage);
                        }
                        index++;
                    }
                    chatTeacherFragment.notifyRecycleView();
                    chatAllFragment.notifyRecycleView();
                    cacheData.clear();
                    countNum++;
                    break;
                case HANDLER_CAN_SEND:
                    canSend = true;
                    break;
                case HANDLER_HIDE_VIDEO_CONTROL:
                    hideVideoControl();
                    break;
                case HANDLER_HIDE_LOTTERY_UNCHOOSED_UI:
                    hideLotteryUnChoosedDialog();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Uses the same throttle as sending, so the input cannot open within three seconds of a send.
     */
    public void showInputView() {
        if (canSend) {
            inputView.show(false, null);
        } else {
            ArkToastUtils.showShort("评论频繁请稍后...");
        }
    }

    /**
     * 创建位移动画
     */
    private TranslateAnimation getTranslateAnimation(float fromXDelta,
                                                     float toXDelta, float fromYDelta, float toYDelta,
                                                     boolean fillAfter) {
        // All overlay slides use this helper with a 300 ms duration.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                fromXDelta, toXDelta, fromYDelta, toYDelta);
        translateAnimation.setFillAfter(fillAfter);
        translateAnimation.setDuration(300);
        return translateAnimation;
    }

    /**
     * Always flips isVideoControlShow. While locked, the top and bottom panels are left alone and
     * only the lock icon slides, in landscape only. The top panel moves by its own height upward
     * and the bottom panel by its own height downward.
     */
    public void changeVideoControlState() {
        if (isVideoControlShow) {
            isVideoControlShow = false;
            if(!isClock) {
                if (rlControlTop.getVisibility() == View.VISIBLE) {
                    rlControlTop.startAnimation(getTranslateAnimation(0, 0, 0, -rlControlTop.getHeight(), false));
                    rlControlTop.setVisibility(View.GONE);
                    rlControlBottom.startAnimation(getTranslateAnimation(0, 0, 0, 1 * rlControlBottom.getHeight(), false));
                    rlControlBottom.setVisibility(View.GONE);
                    rlLiveMengban.setVisibility(View.GONE);
                }
            }
            if (!isPortrait()) {
                ivClock.startAnimation(getTranslateAnimation(0, -ivClock.getWidth(), 0, 0, false));
                ivClock.setVisibility(View.GONE);
            }
        } else {
            isVideoControlShow = true;
            if(!isClock) {
                if (rlControlTop.getVisibility() == View.GONE) {
                    rlControlTop.startAnimation(getTranslateAnimation(0, 0, -rlControlTop.getHeight(), 0, false));
                    rlControlTop.setVisibility(View.VISIBLE);
                    rlControlBottom.startAnimation(getTranslateAnimation(0, 0, 1 * rlControlBottom.getHeight(), 0, false));
                    rlControlBottom.setVisibility(View.VISIBLE);
                    rlLiveMengban.setVisibility(View.VISIBLE);
                }
            }
            if (!isPortrait()) {
                ivClock.startAnimation(getTranslateAnimation(-ivClock.getWidth(), 0, 0, 0, false));
                ivClock.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The timed hide, which does nothing if the controls are already hidden. Unlike the toggle, it
     * hides the top and bottom panels whether or not the screen is locked.
     */
    public void hideVideoControl() {
        if (isVideoControlShow) {
            isVideoControlShow = false;
            rlControlTop.startAnimation(getTranslateAnimation(0, 0, 0, -rlControlTop.getHeight(), false));
            rlControlTop.setVisibility(View.GONE);
            rlControlBottom.startAnimation(getTranslateAnimation(0, 0, 0, 1 * rlControlBottom.getHeight(), false));
            rlControlBottom.setVisibility(View.GONE);
            if (!isPortrait()) {
                ivClock.startAnimation(getTranslateAnimation(0, -ivClock.getWidth(), 0, 0, false));
                ivClock.setVisibility(View.GONE);
            }
            rlLiveMengban.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the panels without touching isVideoControlShow or the lock icon, so locking leaves the
     * lock button reachable.
     */
    public void hideVideoControlWithoutLock() {
        if (rlControlTop.getVisibility() == View.VISIBLE) {
            rlControlTop.startAnimation(getTranslateAnimation(0, 0, 0, -rlControlTop.getHeight(), false));
            rlControlTop.setVisibility(View.GONE);
            rlControlBottom.startAnimation(getTranslateAnimation(0, 0, 0, 1 * rlControlBottom.getHeight(), false));
            rlControlBottom.setVisibility(View.GONE);
            rlLiveMengban.setVisibility(View.GONE);
        }
    }

    /**
     * Resets all three tabs to grey with their indicators hidden, then highlights the one at the
     * given pager index; any other index leaves all three unselected.
     */
    public void selectTab(int position) {
        tvChatAll.setTextColor(ContextCompat.getColor(this, R.color.grey_text));
        tvChatTeacher.setTextColor(ContextCompat.getColor(this, R.color.grey_text));
        tvSuggest.setTextColor(ContextCompat.getColor(this, R.color.grey_text));
        ivChatAll.setVisibility(View.GONE);
        ivChatTeacher.setVisibility(View.GONE);
        ivSuggest.setVisibility(View.GONE);
        switch (position) {
            case 0:
                tvChatAll.setTextColor(ContextCompat.getColor(this, R.color.new_primary_color));
                ivChatAll.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvChatTeacher.setTextColor(ContextCompat.getColor(this, R.color.new_primary_color));
                ivChatTeacher.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvSuggest.setTextColor(ContextCompat.getColor(this, R.color.new_primary_color));
                ivSuggest.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Created lazily, then reused for later rounds; show is skipped if it is already visible.
     */
    public void showLotteryingDialog() {
        if (lotteryingDialog == null) {
            lotteryingDialog = new LotteryingDialog(this);
        }
        if (!lotteryingDialog.isShowing()) {
            lotteryingDialog.show();
        }
    }

    /**
     * 隐藏抽奖中的Dialog。
     */
    public void hideLotteryingDialog() {
        if (lotteryingDialog != null && lotteryingDialog.isShowing()) {
            lotteryingDialog.cancel();
        }
    }

    /**
     * The winning number is updated even when the dialog is already showing.
     */
    public void showLotteryChoosedDialog(String num) {
        if (lotteryChoosedDialog == null) {
            lotteryChoosedDialog = new LotteryChoosedDialog(this);
        }
        lotteryChoosedDialog.setLotteryNum(num);
        if (!lotteryChoosedDialog.isShowing()) {
            lotteryChoosedDialog.show();
        }
    }

    /**
     * 隐藏中奖的Dialog。
     */
    public void hideLotteryChoosedDialog() {
        if (lotteryChoosedDialog != null && lotteryChoosedDialog.isShowing()) {
            lotteryChoosedDialog.cancel();
        }
    }

    public void showLotteryUnChoosedDialog() {
        if (lotteryUnChoosedDialog == null) {
            lotteryUnChoosedDialog = new LotteryUnChoosedDialog(this);
        }
        if (!lotteryUnChoosedDialog.isShowing()) {
            lotteryUnChoosedDialog.show();
        }
    }

    /**
     * 隐藏未中奖的Dialog。
     */
    public void hideLotteryUnChoosedDialog() {
        if (lotteryUnChoosedDialog != null && lotteryUnChoosedDialog.isShowing()) {
            lotteryUnChoosedDialog.cancel();
        }
    }

    /**
     * The share popup opens for this request code whatever the grant results are.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (CC_LIVE_REQUESTCODE == requestCode) {
            openShare();
        }
    }

    /**
     * The share card uses the link built in onCreate, the title and the fixed share text, and the
     * popup is placed on the root layout.
     */
    private void openShare() {
        UMWeb web = ShareUtils.setUmWebView(shareUrl, title, "", shareContent, getContext());
        showSharePop(title, web, R.id.layout_root_cclive);
    }

    /**
     * 显示广告位
     *
     * @param imageUrl
     * @param url
     */
    public void getGuangGao(String imageUrl, String url, LocationOne locationOne) {
        // mLocationOne is stored even for type -1, but the banner then stays hidden and url is not
        // updated.
        mLocationOne = locationOne;
        if ("-1".equals("" + locationOne.getType())) {
            return;
        }
        ivGuanggao.setVisibility(View.VISIBLE);
        ImageLoadUtil.getInstance().load(ivGuanggao, imageUrl);

        this.url = url;
    }

    /**
     * The percent is scaled to the maximum volume and added to the volume captured at the start of
     * the gesture, then clamped to 0..max. For example, with a max of 15, a start of 5 and 0.2,
     * the result is 8, shown as 53%. A result of 0 shows "off" and the muted icon. Flags 0
     * suppress the system volume UI.
     */
    private void onVolumeSlide(float percent) {
        Log.e("ssss", volume + "==========volume=====");
        if (volume == -1) {
            volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (volume < 0)
                volume = 0;
        }

        // 变更声音
        int index = (int) (percent * mMaxVolume) + volume;
        if (index > mMaxVolume) {
            index = mMaxVolume;
        } else if (index < 0) {
            index = 0;
        }
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
        int i = (int) (index * 1.0 / mMaxVolume * 100);
        String s = i + "%";
        if (i == 0) {
            s = "off";
        }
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
     * The base is captured once per gesture from the window attributes, and a non-positive value
     * such as the system-default -1 becomes 0.5. The result is clamped to 0.01..1; for example, a
     * base of 0.5 and a percent of 0.1 give 0.6, shown as "60%".
     */
    private void onBrightnessSlide(float percent) {
        if (brightness < 0) {
            brightness = getWindow().getAttributes().screenBrightness;
            if (brightness <= 0.00f)
                brightness = 0.50f;
            if (brightness < 0.01f)
                brightness = 0.01f;
        }
        Log.d(this.getClass().getSimpleName(), "brightness:" + brightness + ",percent:" + percent);
        appVideoBrightnessBox.setVisibility(View.VISIBLE);
        WindowManager.LayoutParams lpa = getWindow().getAttributes();
        lpa.screenBrightness = brightness + percent;
        if (lpa.screenBrightness > 1.0f)
            lpa.screenBrightness = 1.0f;
        else if (lpa.screenBrightness < 0.01f)
            lpa.screenBrightness = 0.01f;
        appVideoBrightness.setText(((int) (lpa.screenBrightness * 100)) + "%");
        getWindow().setAttributes(lpa);
    }

    /**
     * Works in two steps. The base info gives the class type ("5" stays, anything else becomes
     * "0"), and that type fetches the group details. The button appears only when the details have
     * any contact field, using ic_addgroup_qq for type "1" and ic_addgroup_wechat otherwise. A
     * failure at either step, or null base info, leaves it hidden.
     */
    public void getAddQQWechatInfo() {
        CourseDetailApi.getCourseBaseInfo(courseId, new ResponseCallBack() {
            @Override
            public void success(int code, Object object) {
                CourseBaseInfo.DataBean courseBaseInfo = (CourseBaseInfo.DataBean) object;
                if (courseBaseInfo != null) {
                    String classType = TextUtils.equals(courseBaseInfo.classType, "5") ? "5" : "0";
                    CourseDetailApi.getQQdetail(courseId, classType, new ResponseCallBack() {
                        @Override
                        public void success(int code, Object object) {
                            qqWechatGroupBean = (QQWechatGroupBean) object;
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
                        public void failed(int failedCode, String msg) {

                        }
                    });
                }
            }

            @Override
            public void failed(int failedCode, String msg) {

            }
        });
    }

    /**
     * True when any one of the wechat, url or qrCodeUrl fields is non-empty.
     */
    public boolean isHasQQWechatGroup() {
        return qqWechatGroupBean != null && (!TextUtils.isEmpty(qqWechatGroupBean.wechat) || !TextUtils.isEmpty(qqWechatGroupBean.url) || !TextUtils.isEmpty(qqWechatGroupBean.qrCodeUrl));
    }

    /**
     * 推荐课程UI
     * 同时向左或者向右移动
     *
     * @param startFlag
     */
    private void startTranslateX(View view, Boolean startFlag) {
        // Sliding in starts dp2px of half the screen height to the right and ends at 0; sliding
        // out goes from 0 to dp2px of half the screen width. The animation lasts 500 ms.
        // Visibility and isShowRecommend are set at once rather than when the animation ends.
        float fromX, toX;

        if (startFlag) {
            fromX = DensityUtils.dp2px(this, ScreenUtil.getInstance(this).getScreenHeight() / 2);
            toX = 0;
        } else {
            fromX = 0;
            toX = DensityUtils.dp2px(this, ScreenUtil.getInstance(this).getScreenWidth() / 2);
        }
        TranslateAnimation animation = new TranslateAnimation(fromX, toX, 0, 0);
        animation.setDuration(500);
        view.setAnimation(animation);
        animation.startNow();
        isShowRecommend = startFlag;
        if (startFlag) {
            rlHorizontalScreenRecommendLayoutRoot.setVisibility(View.VISIBLE);
        } else {
            rlHorizontalScreenRecommendLayoutRoot.setVisibility(View.GONE);
        }
    }


    //    手势开始
    public class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * The first scroll of each gesture fixes the direction and the side: horizontal when
         * |distanceX| >= |distanceY|, and volume when the start point is in the right half. onDown
         * re-arms that choice.
         */
        private boolean isVolume;
        private boolean isDownTouch;
        private boolean isLandscape;    // 是否是横向滑动

        @Override
        public boolean onDown(MotionEvent e) {
            Log.e("ssss", "onDown=============");
            isDownTouch = true;
            return super.onDown(e);
        }

        /**
         * When the controls are hidden, a fresh 3000 ms auto-hide is scheduled before they are
         * shown; the toggle then runs in either case.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Log.e("ssss", "onSingleTapUp=============");
            if (!isVideoControlShow) {
                handler.removeMessages(HANDLER_HIDE_VIDEO_CONTROL);
                handler.sendEmptyMessageDelayed(HANDLER_HIDE_VIDEO_CONTROL, 3000);
            }
            changeVideoControlState();
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            Log.e("ssss", "onDown=============");
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            Log.e("ssss", "onScroll=============");
            if (e1 == null || e2 == null) return super.onScroll(e1, e2, distanceX, distanceY);
            // While the floating popup is being dragged, scrolls are left to it and do not change
            // volume or brightness.
            if (mLiveFloatingView != null && mLiveFloatingView.isShowing() && mLiveFloatingView.isMove()) {
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
            if (!isClock) {
                float mOldX = e1.getX(), mOldY = e1.getY();
                float newYXY = e2.getY();
                if (isDownTouch) {
                    isLandscape = Math.abs(distanceX) >= Math.abs(distanceY);
                    isVolume = mOldX > screenWidthPixels * 0.5f;
                    isDownTouch = false;
                }
                if (!isLandscape) {
                    // The percent is the total drag from the down point over twice the video
                    // height, positive upward; for example, 300 px up on a 600 px video gives
                    // 0.25. It is applied to the base captured at the start of the gesture, so the
                    // values do not accumulate between events.
                    float percent = (mOldY - newYXY) / (rlVideo.getHeight() * 2);
                    if (isVolume) {
                        CCLiveActivity.this.onVolumeSlide(percent);
                    } else {
                        CCLiveActivity.this.onBrightnessSlide(percent);
                    }
                }
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }
//    手势结束

    private class ScreenBroadcastReceiver extends BroadcastReceiver {
        /**
         * Screen on and off are only logged. After the user unlocks the device, the stream is
         * restarted on the current surface, but only while a surface exists and the player has
         * prepared.
         */
        private String action = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) { // 开屏
                Log.e("sssssss", "开屏================");
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) { // 锁屏
                Log.e("sssssss", "锁屏================");
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) { // 解锁
                Log.e("sssssss", "解锁================");
                if (surface != null && dwLive != null && isPrepared) {
                    dwLive.start(surface);
                }

            }
        }
    }

}
