/*
 * Hosts a video player inside a ConstraintLayout. It inflates its own controls, binds gestures,
 * buttons and a seek bar, and drives a VideoPlayerHandler through prepare, play, pause, seek,
 * definition and speed changes. The host calls setHostActivity, then setPlayerParams to build the
 * views, then onCourseResource to pick a resource and decide whether a downloaded copy exists.
 * playNewVideo then releases the old player, builds a new one in initPlayer and prepares it once a
 * Surface exists. onPrepared starts a one-second progress loop, restores saved positions and
 * reports study progress through IHostActivity, while shared flags decide what
 * initControlViewLayout shows.
 */
package com.obdevik.ccvideo.video.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bokecc.livemodule.utils.NetworkUtils;
import com.bokecc.livemodule.utils.TimeUtil;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQualityinfo;
import com.bokecc.sdk.mobile.play.DWIjkMediaPlayer;
import com.obdevik.ccvideo.CCVideoApplication;
import com.obdevik.ccvideo.R;
import com.obdevik.ccvideo.download.video.ArkVideoDownloadHelper;
import com.obdevik.ccvideo.interf.IHostActivity;
import com.obdevik.ccvideo.interf.OnVideoViewControlListener;
import com.obdevik.ccvideo.interf.VideoPlayerEventListener;
import com.obdevik.ccvideo.video.model.RecordingViewModel;
import com.obdevik.ccvideo.video.videohandler.RecordingVideoControlHandler;
import com.obdevik.ccvideo.video.videohandler.VideoPlayerHandler;
import com.obdevik.ccvideo.video.view.interf.IVideoView;
import com.obdevik.ccvideo.view.DefinitionPopupWindow;
import com.obdevik.ccvideo.view.ListPopupWindow;
import com.obdevik.ccvideo.view.SubtitleView;
import com.obdevik.ccvideo.view.VideoControlLayout;
import com.obdevik.ccvideo.view.catalog.CourseCatalogController;
import com.obdevik.common.bean.arkcatalog.CourseResource;
import com.obdevik.common.bean.study.CourseStudyProgressInfo;
import com.obdevik.common.bean.study.RecordingVideoInfo;
import com.obdevik.common.config.Configs;
import com.obdevik.common.config.UserInfoHolder;
import com.obdevik.common.utils.ArkGIOUtils;
import com.obdevik.common.utils.DensityUtils;
import com.obdevik.common.utils.LiveVideoLoginHelper;
import com.obdevik.common.utils.ScreenUtil;
import com.obdevik.common.utils.SpAppUtils;
import com.obdevik.common.utils.TimerUtils;
import com.ixnotix.commonui.MediumBoldTextView;
import com.ixnotix.commonui.ResizeTextureView;
import com.ixnotix.commonui.dialog.TwoButtonDialog;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.permission.AndPermission;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements IVideoView, so the host activity forwards lifecycle, orientation, network and catalog
 * events here. It also handles clicks for the controls wired in findView.
 */
public class RecordingVideoView extends ConstraintLayout implements View.OnClickListener, IVideoView {

    /**
     * Passed to CourseStudyProgressInfo.setVideoType when the resource's video type is "1".
     * onCourseResource chooses between this value and VIDEO_TYPE_REPLAY_VIDEO.
     */
    private static final int VIDEO_TYPE_RECORDING_VIDEO = 3;

    /**
     * Used for any other resource video type. When it is set, progress reports send the record id
     * as the video id and the resource id as the live id.
     */
    private static final int VIDEO_TYPE_REPLAY_VIDEO = 1;
    private WindowManager wm;
    /**
     * Set by the first findView call, so the layout is inflated into this view only once.
     */
    private View contentView;
    private Context context;
    private IHostActivity iHostActivity;
    /**
     * The same object as iHostActivity, cast to Activity in setHostActivity. It is used for
     * finish, runOnUiThread and as a Context for helpers.
     */
    private Activity hostActivity;
    /**
     * Describes the video being played. playNewVideoWrapper and onCourseResource overwrite its ids
     * in place when switching videos.
     */
    private RecordingVideoInfo recordingVideoInfo;

    private ResizeTextureView textureView;
    private SubtitleView subtitleView;
    private VideoControlLayout videoControlViewLayout;
    private ConstraintLayout innerVideoControlLayout;
    private Group titleBarGroup;
    private Group preNextVideoGroup;
    private ConstraintLayout videoFinishGroup;
    private Group bottomBarGroup;
    /**
     * 音量、亮度视图展示
     */
    private LinearLayout volumeBrightnessControlLL;
    /**
     * 视频标题
     */
    private MediumBoldTextView videoTitleTv;
    /**
     * 下载，视频已下载视图
     */
    private ImageView downloadIv;
    /**
     * Shown instead of downloadIv when the current resource is already downloaded.
     */
    private MediumBoldTextView alreadyCacheVideoTv;
    /**
     * 清晰度子码率
     */
    private MediumBoldTextView definitionTv;
    /**
     * 控制屏幕旋转，全屏，锁屏
     */
    private ImageView lockScreenIv;
    /**
     * While this spinner is visible, initControlViewLayout only records the requested state and
     * changes no other view. Callers therefore hide it before showing controls and hide controls
     * before showing it.
     */
    private ProgressBar loadingPb;
    /**
     * 视频播放完毕，展示
     */
    private TextView videoFinishNextHintTv;
    /**
     * Holds the message passed to isErrorShowController and is visible only while isShowErrorMsg
     * is true.
     */
    private TextView videoErrorMessageTv;
    private TextView videoFinishNextTv;
    private ImageView volumeBrightnessControlIv;
    private ProgressBar volumeBrightnessControlPb;
    /**
     * Max and progress are in milliseconds rounded to whole seconds; see setTimeProgressMax and
     * updateTimeProgress.
     */
    private SeekBar videoProgressSb;
    /**
     * 播放暂停处理
     */
    private ImageView videoPlaySwitchIv;
    /**
     * Shows current and total time as formatted by TimeUtil. playNewVideo resets it to zeros.
     */
    private TextView videoTimeProgressTv;

    /**
     * 播放速度展示
     */
    private TextView doubleSpeedTv;
    /**
     * Label for the chosen speed, written as the float followed by X. For example, 1.5f gives
     * "1.5X".
     */
    private MediumBoldTextView videoSpeedTv;
    private ImageView fullScreenSwitchIv;

    private VideoPlayerHandler videoPlayerHandler;
    /**
     * 播放器线路和清晰度
     */
    private Map<String, Integer> definitionMap;
    private DefinitionPopupWindow definitionPopupWindow;
    private ListPopupWindow videoSpeedPopupWindow;
    /**
     * Index of the shown definition. initDefinitionPopMenu sets it, and the definition popup moves
     * it, wrapping to 0 at the array length.
     */
    private int currentDefinitionIndex;
    /**
     * Key array filled from definitionMap by initDefinitionPopMenu and empty until then.
     * showDefinitionView builds its own local array instead.
     */
    private String[] definitionArray = new String[0];
    /**
     * Labels offered in the speed popup, fastest first. Each is parsed with Float.valueOf when
     * picked.
     */
    private final String[] speedArray = {"2.0", "1.5", "1.2", "1.0", "0.8"};
    /**
     * Index 3 is "1.0", so the popup first highlights normal speed.
     */
    private int videoSpeedIndex = 3;
    /**
     * Created from the TextureView's SurfaceTexture when it becomes available and reused by every
     * later player. playNewVideo only prepares when this is non-null.
     */
    private Surface surface;
    /**
     * Total length in milliseconds. setTimeProgressMax reads it and playNewVideo clears it.
     */
    private long videoTotalDuration;
    /**
     * Position in milliseconds to return to. It is updated every second while prepared and saved
     * before a definition switch or a network loss. onPrepared seeks to it when it lies within the
     * new duration.
     */
    private long currentPosition;
    /**
     * Target of a horizontal swipe. onProgressControl computes it and onProgressControlFinish
     * seeks to it.
     */
    private long newPosition = -1;
    /**
     * Lets onSurfaceTextureAvailable prepare the player only the first time the surface appears.
     */
    private boolean isFirstCome = true;
    /**
     * False from initPlayer until onPrepared. Play toggles, seeks, swipes and speed changes are
     * ignored while it is false.
     */
    private boolean isPrepared;
    /**
     * Counts player errors for the lifetime of this view; only the first four show a toast.
     */
    private int errorCount;
    /**
     * Set by onPause when no prepared player exists, so onPrepared pauses instead of playing.
     * onResume and playNewVideo clear it.
     */
    private boolean isFreeze = false;

    /**
     * Copied from recordingVideoInfo in onCourseResource. It hides download controls and selects
     * the audition path of the authentication step.
     */
    private boolean isAuditionCourse;
    /**
     * Set when playback completes. The next onCourseResource call with isPlayNow false then only
     * shows the next title instead of playing it.
     */
    private boolean isAutoGetNextVideoInfo = false;
    /**
     * Last requested control visibility. Single taps and onPrepared pass its negation to toggle
     * the controls.
     */
    private boolean isVideoControlShow;
    private boolean isScreenLocked;
    private boolean isSeekBarDragging = false;
    /**
     * False only for the NETLESS status. Seek bar seeks need this or a downloaded copy.
     */
    private boolean networkConnected;
    /**
     * When true, onPrepared does not pause and prompt on mobile data.
     */
    public boolean isCanMobileNetPlay;
    private boolean isVideoPlayCompletion;
    /**
     * True between onPause and onResume. onDestroy reports progress only when destroyed in that
     * window while still playing.
     */
    private boolean isLifecyclePause = false;
    /**
     * Makes ArkGIOUtils record the video once per view instance, not on each prepare.
     */
    private boolean isGIO = false;
    private int videoType = VIDEO_TYPE_RECORDING_VIDEO;
    /**
     * True when a downloaded copy of the current resource exists. It skips the mobile data prompt
     * and selects the offline path.
     */
    private boolean isVideoCached;
    /**
     * Speed chosen by the user. It is reapplied to each new player and when a long press ends, and
     * onDestroy resets it to 1.0.
     */
    public float currentSpeed = 1f;
    /**
     * Marks that the pause for the continue-learning entry has been done, so only the first
     * prepare after that entry pauses.
     */
    private boolean isExecuted;
    private boolean isComeFromContuneLearn;

    //    ------------ 下一视频的信息 --------------
    private CourseResource nextVideoCourseResource;
    /**
     * Resource that was current before the last onCourseResource call. Replay uses it because
     * completion has already moved nextVideoCourseResource to the following item.
     */
    private CourseResource preVideoCourseResource;

    private TwoButtonDialog mobileFlowDialog;
    private TwoButtonDialog noNetworkDialog;
    /**
     * Definition passed to setDefinition. The constructor reads it from preferences,
     * onCourseResource sets NORMAL when downloaded and HIGH when online, and the popups overwrite
     * it.
     */
    private int defaultDefinition;
    /**
     * True while a playback error is shown. initControlViewLayout and initLandscapeView then keep
     * download, definition, lock, speed and bottom bar controls hidden.
     */
    private boolean isShowErrorMsg = false;
    /**
     * Last status stored by onNetworkChange. Play actions compare it with MOBILEWEB to decide
     * whether to prompt.
     */
    private RecordingReplayVideoPlayActivity.NetworkStatus currentNetworkStatus;
    /**
     * Whether the landscape layout is in use. initPortraitView and initLandscapeView set it, and
     * it is passed to every initControlViewLayout call.
     */
    private boolean isLand;
    /**
     * Persisted under "wifi". When true, online playback runs on mobile data without the prompt.
     */
    private boolean isPlayableInMobileNetwork;

    /**
     * Progress loop: each run updates the bar, time text and subtitles, then reposts itself a
     * second later. It continues until removeCallbacks stops it on completion or destroy.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            updateTimeProgress();
            // 1s后再次执行
            postDelayed(this, 1000);
        }
    };
    /**
     * Checks connectivity when it runs rather than when posted, so a network that came back in
     * between shows no dialog.
     */
    private final Runnable noNetworkRunnable = new Runnable() {
        @Override
        public void run() {
            if (!NetworkUtils.isConnected()) {
                showNoNetworkDialog();
            }
        }
    };

    /**
     * Converts the bar position to a player position while dragging and seeks only on release. The
     * progress field holds the last converted target in milliseconds.
     */
    SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        int progress = 0;

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Cleared first, so the one-second loop resumes moving the bar even when no seek is
            // made.
            isSeekBarDragging = false;
            if (networkConnected || isVideoCached) {
                if (videoPlayerHandler == null || !isPrepared) return;
                videoPlayerHandler.seekTo(progress);
                // Reports the new position in seconds, passing 1 as the second argument when
                // playing and 6 when paused.
                iHostActivity.controlStudyProgressTimer(new CourseStudyProgressInfo(), videoPlayerHandler.isPlaying() ? 1 : 6, (int) (videoPlayerHandler.getCurrentPosition() / 1000), currentTimeListener);
                isSeekBarDragging = false;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isSeekBarDragging = true;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
            if (networkConnected || isVideoCached) {
                // A zero max is skipped to avoid dividing by zero before setTimeProgressMax runs.
                if (videoPlayerHandler == null || !isPrepared || seekBar.getMax() == 0) return;
                // Scales by duration over max, because max is the duration rounded to whole
                // seconds. With duration 600400 and max 600000, a value of 300000 gives 600400 *
                // 300000 / 600000 = 300200 ms.
                progress = (int) (videoPlayerHandler.getDuration() * progressValue / seekBar.getMax());
            }
        }
    };

    /**
     * Player kind as a string. "1" gets definitions, subtitles and authentication, while "2" and
     * "3" go through the replay setup in initPlayer, where "3" is the local-file branch.
     */
    private String currentVideoPlayer = "1";
    /**
     * Given to the host with every controlStudyProgressTimer call so it can read the playhead in
     * seconds whenever it needs to.
     */
    private RecordingViewModel.CurrentTimeListener currentTimeListener = new RecordingViewModel.CurrentTimeListener() {
        @Override
        public int getCurrentTime() {
            if (videoPlayerHandler != null) {
                long position = videoPlayerHandler.getCurrentPosition();
                // Clamps to the duration, then truncates to whole seconds. For example, 125999 ms
                // gives 125, and any position past a 600000 ms end gives 600.
                position = position > videoPlayerHandler.getDuration() ? videoPlayerHandler.getDuration() : position;
                return (int) position / 1000;
            }
            return 0;
        }

    };

    public RecordingVideoView(Context context) {
        this(context, null);
    }

    public RecordingVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only reads preferences; views are built later by setPlayerParams.
     */
    public RecordingVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Defaults to false, so online playback on mobile data prompts until the user allows it.
        isPlayableInMobileNetwork = SpAppUtils.getBoolean("wifi", false);
        // Uses HIGH_DEFINITION unless the preference was stored as false.
        defaultDefinition = SpAppUtils.getBoolean("SET_DEFINITION", true) ? DWIjkMediaPlayer.HIGH_DEFINITION : DWIjkMediaPlayer.NORMAL_DEFINITION;
    }

    /**
     * Must follow setHostActivity, because initView builds the gesture handler from hostActivity.
     * Video type "2" selects player "2"; otherwise "1" stays until initPlayer reads the resource's
     * type.
     */
    @Override
    public void setPlayerParams(RecordingVideoInfo recordingVideoInfo) {
        this.recordingVideoInfo = recordingVideoInfo;
        isVideoCached = recordingVideoInfo.isFirstVideoCached();
        if ("2".equals(recordingVideoInfo.getVideoType())) {
            currentVideoPlayer = "2";
        }
        initView();
    }

    /**
     * Binds views, sets the first download badge and installs the surface and gesture listeners.
     * It creates no player.
     */
    private void initView() {
        findView();
        videoTitleTv.setText(recordingVideoInfo.getVideoName());
        if (isVideoCached) {
            downloadIv.setVisibility(GONE);
            alreadyCacheVideoTv.setVisibility(VISIBLE);
        } else {
            // An online video offers the download button only in landscape.
            downloadIv.setVisibility(ScreenUtils.isLandscape() ? VISIBLE : GONE);
            alreadyCacheVideoTv.setVisibility(GONE);
        }

        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // Wraps the texture in a Surface kept in the field, so players built later by
                // playNewVideo can reuse it.
                RecordingVideoView.this.surface = new Surface(surface);
                try {
                    if (videoPlayerHandler == null) {
                        Logger.e("videoPlayerHandler == null");
                        return;
                    }

                    // Later availability events only refresh the field. A player created after the
                    // first event is prepared by playNewVideo instead.
                    if (!isFirstCome) return;

                    // A downloaded video loads local subtitles and the local file path before
                    // preparing.
                    if (isVideoCached) {
                        subtitleView.setofflineSubtitleInfo(hostActivity, recordingVideoInfo.getVideoId());
                        if (nextVideoCourseResource.getLocalPath() != null) {
                            videoPlayerHandler.setOnlyRecordingOfflineVideoPath(nextVideoCourseResource.getLocalPath(), context);
                        }
                    }

                    // Resets the DRM server's state before preparing. This is skipped when the
                    // application has no server.
                    if (CCVideoApplication.getDrmServer() != null) {
                        CCVideoApplication.getDrmServer().reset();
                    }
                    videoPlayerHandler.setSurface(RecordingVideoView.this.surface);
                    videoPlayerHandler.prepareAsync();
                } catch (Exception e) {
                    Log.e("videoPlayer", "error", e);
                }
                // Set even after an exception, so this listener tries preparation only once.
                isFirstCome = false;
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });

        // The control layout feeds touch events to this handler, which calls back the listener
        // below with taps, swipes and long presses.
        RecordingVideoControlHandler videoControlHandler = new RecordingVideoControlHandler(hostActivity);
        videoControlViewLayout.setOnVideoControlListener(videoControlHandler);
        videoControlHandler.setOnVideoControlListener(new OnVideoViewControlListener() {
            @Override
            public void onSingleTapConfirmed() {
                initControlViewLayout(!(isVideoControlShow), isLand);
            }

            @Override
            public void onDoubleTap() {
                // Online play on mobile data without permission opens the prompt instead of
                // toggling playback.
                if (!isVideoCached && !isPlayableInMobileNetwork && currentNetworkStatus == RecordingReplayVideoPlayActivity.NetworkStatus.MOBILEWEB) {
                    showMobileFlow();
                } else {
                    changePlayStatus();
                }

            }

            @Override
            public void onVolumeControl(final float progress) {
                // The icon is set only when the panel first appears, so one drag keeps one icon.
                // The bar takes the progress truncated to an int.
                if (volumeBrightnessControlLL.getVisibility() != VISIBLE) {
                    volumeBrightnessControlLL.setVisibility(VISIBLE);
                    volumeBrightnessControlIv.setImageResource(R.mipmap.ic_video_volume_control);
                }
                volumeBrightnessControlPb.setProgress((int) progress);
            }

            @Override
            public void onVolumeControlFinish(final float progress) {
                volumeBrightnessControlLL.setVisibility(GONE);
            }

            @Override
            public void onBrightnessControl(final float progress) {
                // Same panel as the volume control, shown with the brightness icon.
                if (volumeBrightnessControlLL.getVisibility() != VISIBLE) {
                    volumeBrightnessControlLL.setVisibility(VISIBLE);
                    volumeBrightnessControlIv.setImageResource(R.mipmap.ic_video_brightness_control);
                }
                volumeBrightnessControlPb.setProgress((int) progress);
            }

            @Override
            public void onBrightnessControlFinish(final float progress) {
                volumeBrightnessControlLL.setVisibility(GONE);
            }

            @Override
            public void onProgressControl(final float progress) {
                // Swipes are ignored until the player is prepared, so newPosition keeps its last
                // value.
                if (videoPlayerHandler == null || !isPrepared) return;
                long position = videoPlayerHandler.getCurrentPosition();
                long duration = videoPlayerHandler.getDuration();

                // Scales at most 100 seconds, or the remaining time if shorter. For example,
                // position 30000, duration 600000 and progress 0.5 give 50000, so the target is
                // 80000. Progress -0.5 gives 30000 - 50000, which is clamped to 0.
                long delta = (long) (Math.min(100 * 1000, duration - position) * progress);
                newPosition = delta + position;
                if (newPosition > duration) {
                    newPosition = duration;
                } else if (newPosition <= 0) {
                    newPosition = 0;
                }
                // The preview text shows the target and total time. The seek itself waits for
                // onProgressControlFinish.
                String currTime = TimeUtil.getFormatTime(newPosition);
                String totalTime = TimeUtil.getFormatTime(duration);
                tvTouchProgress.setText(currTime + "/" + totalTime);
                tvTouchProgress.setVisibility(VISIBLE);
            }

            @Override
            public void onProgressControlFinish(final float progress) {
                // Hidden before the prepared check, so the preview never stays on screen.
                tvTouchProgress.setVisibility(GONE);
                if (videoPlayerHandler == null || !isPrepared) return;
                videoPlayerHandler.seekTo(newPosition);
                iHostActivity.controlStudyProgressTimer(new CourseStudyProgressInfo(), videoPlayerHandler.isPlaying() ? 1 : 6,
                        (int) (videoPlayerHandler.getCurrentPosition() / 1000), currentTimeListener);
            }

            @Override
            public void onLongPressDown() {
                // A long press speeds up only an active playback, to 2x, and shows the hint.
                if (null == videoPlayerHandler || !videoPlayerHandler.isPlaying()) {
                    return;
                }
                videoPlayerHandler.setVideoSpeed(2f);
                doubleSpeedTv.setVisibility(VISIBLE);
            }

            @Override
            public void onLongPressUp() {
                if (null == videoPlayerHandler || !videoPlayerHandler.isPlaying()) {
                    return;
                }
                // Restores the user's chosen speed rather than 1x.
                videoPlayerHandler.setVideoSpeed(currentSpeed);
                doubleSpeedTv.setVisibility(GONE);
            }
        });
    }

    /**
     * Builds a fresh VideoPlayerHandler for nextVideoCourseResource and registers all player
     * callbacks. The caller must already have released the previous handler. This method does not
     * prepare; playNewVideo or the surface listener does.
     */
    private void initPlayer() {
        isPrepared = false;
        // The resource's video type decides the player kind for this video.
        currentVideoPlayer = nextVideoCourseResource.getVideoType();
        videoPlayerHandler = new VideoPlayerHandler();
        // Reapplies the landscape layout for the new player when the screen is not portrait.
        if (!ScreenUtils.isPortrait()) initLandscapeView();

        if ("2".equals(currentVideoPlayer) || "3".equals(currentVideoPlayer)) {
            if (!isVideoCached && !"3".equals(currentVideoPlayer)) {
                ReplayLoginInfo replayLoginInfo = new ReplayLoginInfo();
                replayLoginInfo.setUserId(Configs.USERID_LIVE_ARK);
                replayLoginInfo.setRoomId(recordingVideoInfo.getRoomId());
                replayLoginInfo.setRecordId(recordingVideoInfo.getVideoId());
                replayLoginInfo.setViewerName(LiveVideoLoginHelper.getUserName());
                // The viewer token joins the user id and the course id with a colon.
                replayLoginInfo.setViewerToken(UserInfoHolder.INSTANCE.getUserInfo().getId() + ":" + recordingVideoInfo.getCourseId());
                videoPlayerHandler.initReplayPlayerNeedsParams(context, surface, replayLoginInfo);
            } else {
                // A downloaded type "2" or any type "3" switches to "3" and writes that back to
                // the resource. Replay and later checks then take the local file path.
                currentVideoPlayer = "3";
                nextVideoCourseResource.setVideoType(currentVideoPlayer);
                videoPlayerHandler.initReplayOfflinePlayerNeedsParams(context, surface, nextVideoCourseResource.getLocalPath());
            }
        }
        videoPlayerHandler.initPlayer(currentVideoPlayer, new VideoPlayerEventListener() {
            @Override
            public void onError() {
                // runOnUiThread moves the toast onto the UI thread, whichever thread reports the
                // error.
                hostActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        errorCount++;
                        // Counts every error but shows the toast only for the first four.
                        if (errorCount < 5) {
                            showToast("网速不理想,请稍后", Toast.LENGTH_SHORT);
                        }
                    }
                });
            }

            @Override
            public void onCompletion() {
                onVideoPlayCompletion();
                // Stops the progress loop after the completion handling.
                removeCallbacks(runnable);
            }

            @Override
            public void onVideoSizeChanged() {
                // Re-lays out the texture for the new video size in the current orientation.
                if (!isLand) {
                    initPortraitView();
                } else {
                    initLandscapeView();
                }
            }

            @Override
            public void onBufferingUpdate(int percent) {
                videoProgressSb.setSecondaryProgress(percent);
            }

            @Override
            public void onBufferingStart() {
                // Only buffering during active playback shows the spinner. Controls are hidden
                // first, because initControlViewLayout changes nothing while the spinner is
                // visible.
                if (videoPlayerHandler != null && isPrepared && videoPlayerHandler.isPlaying()) {
                    initControlViewLayout(false, isLand);
                    loadingPb.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onBufferingEnd() {
                // The spinner is hidden before showing controls, for the same reason.
                loadingPb.setVisibility(View.GONE);
                initControlViewLayout(true, isLand);
            }

            @Override
            public void onPlayError(Exception e, String errorMsg) {
                hostActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Hides the spinner before calling initControlViewLayout so the call can
                        // take effect, then shows the message.
                        loadingPb.setVisibility(GONE);
                        initControlViewLayout(false, isLand);
                        isErrorShowController(true, errorMsg);
                    }
                });
            }

            @Override
            public void onPrepared() {
                if (!isGIO) {
                    // The third argument is true only for video type "2".
                    ArkGIOUtils.INSTANCE.recordVideoBuryingPoint(recordingVideoInfo.getVideoId(), recordingVideoInfo.getVideoName(),
                            "2".equals(recordingVideoInfo.getVideoType()) ? true : false, isAuditionCourse, String.valueOf(recordingVideoInfo.getProductId()),
                            recordingVideoInfo.getCourseName(), "安卓");
                    isGIO = true;
                }

                // Builds the full progress record in seconds. changePlayStatus builds the same
                // record when starting.
                CourseStudyProgressInfo courseStudyProgressInfo = new CourseStudyProgressInfo();
                courseStudyProgressInfo.setChapterId(recordingVideoInfo.getChapterId());
                courseStudyProgressInfo.setCurrentTime((int) (videoPlayerHandler.getCurrentPosition() / 1000));
                courseStudyProgressInfo.setOpenCourseRecordId(recordingVideoInfo.getCourseDetailInfo() == null ? 0 : recordingVideoInfo.getCourseDetailInfo().getId());
                courseStudyProgressInfo.setProductId(recordingVideoInfo.getProductId());
                courseStudyProgressInfo.setUserId(UserInfoHolder.INSTANCE.getUserInfo().getId());
                courseStudyProgressInfo.setVideoId(recordingVideoInfo.getResourceId());
                courseStudyProgressInfo.setVideoTotalTime((int) (videoPlayerHandler.getDuration() / 1000));
                courseStudyProgressInfo.setVideoType(videoType);
                // Replay videos report the record id as the video id and the resource id as the
                // live id.
                if (videoType == VIDEO_TYPE_REPLAY_VIDEO) {
                    courseStudyProgressInfo.setVideoId(recordingVideoInfo.getRecordId());
                    courseStudyProgressInfo.setLiveId(recordingVideoInfo.getResourceId());

                }
                iHostActivity.playSuccess();
                // Passes the full record with 0 for both numeric arguments.
                iHostActivity.controlStudyProgressTimer(courseStudyProgressInfo, 0, 0, currentTimeListener);
                setTimeProgressMax();
                // Restarts the one-second loop, removing any earlier chain.
                startTimeProgressTask();
                isErrorShowController(false, "");
                // Set after the reports but before the branches below, because changePlayStatus
                // ignores calls while this is false.
                isPrepared = true;
                // 刚进入页面暂停时
                if (isFreeze) {
                    if (videoPlayerHandler != null && videoPlayerHandler.isPlaying()) {
                        changePlayStatus();
                    }
                } else if (isComeFromContuneLearn && !isExecuted) {
                    isExecuted = true;
                    if (videoPlayerHandler != null && isPrepared && videoPlayerHandler.isPlaying()) {
                        changePlayStatus();
                    }
                } else {
                    // Normal path: starts a player that is not playing, keeps the screen on and
                    // applies the chosen speed.
                    if (videoPlayerHandler != null && !videoPlayerHandler.isPlaying()) {
                        changePlayStatus();
                        videoPlayerHandler.setScreenOnWhilePlaying();
                        videoPlayerHandler.setVideoSpeed(currentSpeed);
                    } else if (!isVideoCached && !isPlayableInMobileNetwork && currentNetworkStatus == RecordingReplayVideoPlayActivity.NetworkStatus.MOBILEWEB && !isCanMobileNetPlay) {
                        changePlayStatus();
                        showMobileFlow();
                    }
                }

                // Only player "1" supplies its definitions here. Replay qualities arrive through
                // onlyReplayVideoQuality.
                if (videoPlayerHandler != null && currentVideoPlayer.equals("1")) {
                    definitionMap = videoPlayerHandler.getDefinitions();
                }

                // Only online videos get a definition label.
                if (!isVideoCached) {
                    initDefinitionPopMenu();
                }

                // Toggles the controls from their last requested state.
                initControlViewLayout(!(isVideoControlShow), isLand);
                loadingPb.setVisibility(View.GONE);
                // Resumes from a saved learning point after 20 ms, once for this resource.
                if (nextVideoCourseResource.getLastLearnDuration() > 0) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int duration = nextVideoCourseResource.getLastLearnDuration();
                            // Resuming at the exact end restarts the video. For a 600 s video, a
                            // saved 600 seeks to 0, while a saved 120 seeks to 120000 ms.
                            if (duration == videoPlayerHandler.getDuration() / 1000) {
                                duration = 0;
                            }
                            videoPlayerHandler.seekTo(duration * 1000);
                            // Sets the bar at once instead of waiting for the next tick. It snaps
                            // to the end when paused within 500 ms of it and rounds to a whole
                            // second.
                            long position = !videoPlayerHandler.isPlaying() && videoPlayerHandler.getDuration() - videoPlayerHandler.getCurrentPosition() < 500 ? videoPlayerHandler.getDuration() : videoPlayerHandler.getCurrentPosition();
                            position = Math.round(position / 1000.0) * 1000;
                            videoProgressSb.setProgress((int) position);
                            // Cleared so the resume point is applied only once.
                            nextVideoCourseResource.setLastLearnDuration(0);
                        }
                    }, 20);

                }

                // Returns to a position saved before a definition switch. playNewVideo zeroes it
                // for new videos so they start from the beginning.
                if (currentPosition > 0 && currentPosition <= videoPlayerHandler.getDuration()) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            videoPlayerHandler.seekTo(currentPosition);
                            long position = !videoPlayerHandler.isPlaying() && videoPlayerHandler.getDuration() - videoPlayerHandler.getCurrentPosition() < 500 ? videoPlayerHandler.getDuration() : videoPlayerHandler.getCurrentPosition();
                            position = Math.round(position / 1000.0) * 1000;
                            videoProgressSb.setProgress((int) position);
                        }
                    }, 20);
                }
            }

            @Override
            public void onlyReplayVideoQuality(List<ReplayQualityinfo> qualities, ReplayQualityinfo defaultQuality) {
                // Replaces the map with description-to-quality pairs; a repeated description keeps
                // the last quality.
                definitionMap = new HashMap<>();
                for (ReplayQualityinfo info : qualities) {
                    definitionMap.put(info.getDesc(), info.getQuality());
                }
                // The player's default quality becomes the current definition and label.
                defaultDefinition = defaultQuality.getQuality();
                definitionTv.setText(defaultQuality.getDesc());
            }
        });
        // Only online type "1" videos run the recording authentication step.
        if (currentVideoPlayer.equals("1") && !isVideoCached) {
            videoPlayerHandler.initRecordingVideoAuthentication(isAuditionCourse, recordingVideoInfo, context);
        }
    }

    /**
     * 设置控制视图
     *
     * @param isShow
     */
    private void initControlViewLayout(boolean isShow, boolean isLandScape) {
        // Stored before the loading check, so a request made while loading still decides the next
        // toggle.
        isVideoControlShow = isShow;
        if (loadingPb.getVisibility() == View.VISIBLE) return;

        // Completion overrides the locked and error states, so only the finish panel shows. Its
        // next-video hint hides when the resource state equals DOWN.
        if (isVideoPlayCompletion) { //视频播放完毕
            downloadIv.setVisibility(GONE);
            alreadyCacheVideoTv.setVisibility(GONE);
            definitionTv.setVisibility(GONE);
            lockScreenIv.setVisibility(GONE);

            preNextVideoGroup.setVisibility(GONE);
            bottomBarGroup.setVisibility(GONE);

            videoFinishGroup.setVisibility(VISIBLE);
            if (nextVideoCourseResource.getState() != null && nextVideoCourseResource.getState() == CourseCatalogController.getDOWN()) {
                videoFinishNextHintTv.setVisibility(GONE);
                videoFinishNextTv.setVisibility(GONE);
            } else {
                videoFinishNextHintTv.setVisibility(VISIBLE);
                videoFinishNextTv.setVisibility(VISIBLE);
            }
            return;
        }
        if (isShow) {
            if (innerVideoControlLayout.getVisibility() != VISIBLE) {
                innerVideoControlLayout.setVisibility(VISIBLE);
            }
        } else {
            if (innerVideoControlLayout.getVisibility() == VISIBLE) {
                innerVideoControlLayout.setVisibility(GONE);
            }
        }
        // A locked screen hides every control except the lock icon.
        if (isScreenLocked) {
            titleBarGroup.setVisibility(GONE);

            downloadIv.setVisibility(GONE);
            alreadyCacheVideoTv.setVisibility(GONE);
            definitionTv.setVisibility(GONE);

            preNextVideoGroup.setVisibility(GONE);
            bottomBarGroup.setVisibility(GONE);
            lockScreenIv.setVisibility(VISIBLE);
        } else {
            // Download controls appear only in landscape for non-audition courses, as either the
            // button or the downloaded label.
            if (isShowErrorMsg) {
                downloadIv.setVisibility(GONE);
                alreadyCacheVideoTv.setVisibility(GONE);
            } else if (isLandScape && !isAuditionCourse) {
                downloadIv.setVisibility(isVideoCached ? GONE : VISIBLE);
                alreadyCacheVideoTv.setVisibility(isVideoCached ? VISIBLE : GONE);
            } else {
                downloadIv.setVisibility(GONE);
                alreadyCacheVideoTv.setVisibility(GONE);
            }

            titleBarGroup.setVisibility(VISIBLE);
            preNextVideoGroup.setVisibility(isLandScape ? VISIBLE : GONE);
            if (isLandScape) {
                // In landscape an error hides the definition and previous/next controls.
                definitionTv.setVisibility(isShowErrorMsg ? GONE : VISIBLE);
                preNextVideoGroup.setVisibility(isShowErrorMsg ? GONE : VISIBLE);
            } else {
                //竖屏的时候去掉该按钮
                definitionTv.setVisibility(GONE);
                preNextVideoGroup.setVisibility(GONE);
            }
            lockScreenIv.setVisibility(isShowErrorMsg ? GONE : VISIBLE);

            bottomBarGroup.setVisibility(isShowErrorMsg ? GONE : VISIBLE);
        }
        // Reached only when playback has not completed, so the finish panel is hidden in every
        // other state.
        videoFinishGroup.setVisibility(GONE);
        // The icon shows the action a tap would take: exit full screen in landscape, enter it in
        // portrait.
        fullScreenSwitchIv.setImageResource(isLandScape ? R.mipmap.ic_video_normal_screen : R.mipmap.ic_video_full_screen);
    }

    /**
     * Toggles between pause and play and reports each change to the host. It does nothing until
     * prepared, and after completion it can pause but never restart.
     */
    private void changePlayStatus() {
        if (videoPlayerHandler == null || !isPrepared) return;

        if (videoPlayerHandler.isPlaying()) {
            // 暂停
            videoPlaySwitchIv.setImageResource(R.mipmap.ic_video_play);
            videoPlayerHandler.pause();
            // A pause reports 2 with the current second.
            iHostActivity.controlStudyProgressTimer(new CourseStudyProgressInfo(), 2, (int) (videoPlayerHandler.getCurrentPosition() / 1000), currentTimeListener);
        } else {
            if (!isVideoPlayCompletion) {
                videoPlaySwitchIv.setImageResource(R.mipmap.ic_video_pause);
                videoPlayerHandler.start();

                CourseStudyProgressInfo courseStudyProgressInfo = new CourseStudyProgressInfo();
                courseStudyProgressInfo.setChapterId(recordingVideoInfo.getChapterId());
                courseStudyProgressInfo.setCurrentTime((int) (videoPlayerHandler.getCurrentPosition() / 1000));
                courseStudyProgressInfo.setOpenCourseRecordId(recordingVideoInfo.getCourseDetailInfo() == null ? 0 : recordingVideoInfo.getCourseDetailInfo().getId());
                courseStudyProgressInfo.setProductId(recordingVideoInfo.getProductId());
                courseStudyProgressInfo.setUserId(UserInfoHolder.INSTANCE.getUserInfo().getId());
                courseStudyProgressInfo.setVideoId(recordingVideoInfo.getResourceId());
                courseStudyProgressInfo.setVideoTotalTime((int) (videoPlayerHandler.getDuration() / 1000));
                courseStudyProgressInfo.setVideoType(videoType);
                if (videoType == VIDEO_TYPE_REPLAY_VIDEO) {
                    courseStudyProgressInfo.setVideoId(recordingVideoInfo.getRecordId());
                    courseStudyProgressInfo.setLiveId(recordingVideoInfo.getResourceId());
                }
                // A start reports the full record with 3 and 0 as the numeric arguments.
                iHostActivity.controlStudyProgressTimer(courseStudyProgressInfo, 3, 0, currentTimeListener);
            }
        }
    }

    /**
     * Copies the non-null ids and the name of nextVideoCourseResource into recordingVideoInfo, so
     * reports and playNewVideo use the new video. It then asks the host for that chapter's
     * resource.
     */
    public void playNewVideoWrapper() {
        isVideoPlayCompletion = false;
        if (nextVideoCourseResource.getVid() != null) {
            recordingVideoInfo.setVideoId(nextVideoCourseResource.getVid());
        }
        if (nextVideoCourseResource.getResourceName() != null) {
            recordingVideoInfo.setVideoName(nextVideoCourseResource.getResourceName());
        }
        if (nextVideoCourseResource.getResourceId() != null) {
            recordingVideoInfo.setResourceId(nextVideoCourseResource.getResourceId());
        }
        if (nextVideoCourseResource.getRecordId() != null) {
            recordingVideoInfo.setRecordId(nextVideoCourseResource.getRecordId());
        }
        videoTitleTv.setText(nextVideoCourseResource.getResourceName());
        playNewVideo(recordingVideoInfo.getVideoId());
        iHostActivity.getAssignCourseResource(nextVideoCourseResource.getChapterId());
    }

    /**
     * 加载新的视频，切换清晰度，切换视频等
     *
     * @param vid
     */
    public void playNewVideo(String vid) {
        // Hides controls before showing the spinner, since initControlViewLayout does nothing
        // while the spinner is visible. An empty vid returns with the spinner showing.
        initControlViewLayout(false, isLand);
        loadingPb.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(vid)) return;

        // Clears the timing state so the new video starts at zero and is treated as unprepared.
        videoTotalDuration = 0;
        currentPosition = 0;
        isPrepared = false;
        isFreeze = false;
        // A playing video is reported with 5 and its current second before it is torn down.
        if (videoPlayerHandler != null && videoPlayerHandler.isPlaying()) {
            iHostActivity.controlStudyProgressTimer(new CourseStudyProgressInfo(), 5, (int) (videoPlayerHandler.getCurrentPosition() / 1000), currentTimeListener);
        }
        // Pause, stop and release, in this order, before initPlayer replaces the handler.
        if (videoPlayerHandler != null) {
            videoPlayerHandler.pause();
            videoPlayerHandler.stop();
            videoPlayerHandler.release();
        }

        //初始化新的播放器
        initPlayer();
        //加载字幕信息
        if (currentVideoPlayer.equals("1")) {
            subtitleView.getSubtitlesInfo((DWIjkMediaPlayer) videoPlayerHandler.getVideoPlayer());
        }
        // Without a surface nothing is prepared here. The first onSurfaceTextureAvailable call
        // prepares the player instead.
        if (surface != null) {
            try {
                videoPlayerHandler.setSurface(surface);
                // A downloaded video resets the player and loads local subtitles and the local
                // file, then resets the DRM server's local play.
                if (isVideoCached) {
                    subtitleView.setofflineSubtitleInfo(hostActivity, vid);
                    videoPlayerHandler.reset();
                    if (nextVideoCourseResource.getLocalPath() != null) {
                        videoPlayerHandler.setOnlyRecordingOfflineVideoPath(nextVideoCourseResource.getLocalPath(), context);
                    }
                    if (CCVideoApplication.getDrmServer() != null) {
                        CCVideoApplication.getDrmServer().resetLocalPlay();
                    }
                } else {
                    // An online video resets the DRM server's local play and stream around the
                    // player reset, then loads at defaultDefinition.
                    if (CCVideoApplication.getDrmServer() != null) {
                        CCVideoApplication.getDrmServer().resetLocalPlay();
                    }
                    videoPlayerHandler.reset();
                    if (CCVideoApplication.getDrmServer() != null) {
                        CCVideoApplication.getDrmServer()
                                .reset();
                    }
                    videoPlayerHandler.setDefinition(context, defaultDefinition);
                }
                // Routes the hardware volume keys to the music stream while this player is active.
                hostActivity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
                videoProgressSb.setProgress(0);
                videoTimeProgressTv.setText("00:00:00/00:00:00");
                videoPlaySwitchIv.setImageResource(R.mipmap.ic_video_pause);
                videoPlayerHandler.setVideoSpeed(currentSpeed);
                videoPlayerHandler.setSurface(surface);
                // Preparation is asynchronous; playback begins in onPrepared.
                videoPlayerHandler.prepareAsync();
            } catch (IOException e) {
                // On failure the spinner is hidden before initControlViewLayout runs, then the
                // message is shown.
                e.printStackTrace();
                loadingPb.setVisibility(GONE);
                initControlViewLayout(false, isLand);
                isErrorShowController(true, e.getMessage());
                Log.e("videoPlayer", "error：" + e.getMessage());
                Log.e("videoPlayer", "error：" + e.getLocalizedMessage());
            }
        }
    }

    /**
     * Returns early if the prompt is already showing, so repeated triggers do not stack dialogs.
     */
    public void showMobileFlow() {
        if (mobileFlowDialog != null && mobileFlowDialog.isShowing()) return;
        mobileFlowDialog = new TwoButtonDialog(context);
        mobileFlowDialog.setTitle("提示");
        mobileFlowDialog.setMargin(DensityUtils.dp2px(context, 32));
        mobileFlowDialog.setContent("您正在使用移动网络，若要继续学习课\n程，请允许使用移动网络");
        mobileFlowDialog.setOnClickListener(new TwoButtonDialog.OnClickListener() {
            @Override
            public void onCancel() {
                // Declining is saved under "wifi". Confirming changes only the in-memory flag, so
                // the prompt returns for a new view.
                SpAppUtils.putBoolean("wifi", false);
                isPlayableInMobileNetwork = false;
            }

            @Override
            public void onConfirm() {
                // Confirming toggles playback, which starts a paused prepared player.
                changePlayStatus();
                isPlayableInMobileNetwork = true;
            }
        });
        mobileFlowDialog.show();
    }

    private void controlFullScreen() {
        RecordHandler.controlFullScreenHandler(hostActivity);
    }

    /**
     * Unlocking shows the controls. Locking hides all but the lock icon and requests landscape
     * orientation. The control layout is told the new state either way.
     */
    private void controlScreenLock() {
        if (isScreenLocked) {
            isScreenLocked = false;
            lockScreenIv.setImageResource(R.mipmap.ic_video_lock_screen);
            initControlViewLayout(true, isLand);

        } else {
            isScreenLocked = true;
            lockScreenIv.setImageResource(R.mipmap.ic_video_open_screen);
            initControlViewLayout(false, isLand);
            setLandScapeRequestOrientation();
        }
        videoControlViewLayout.setScreenLock(isScreenLocked);
    }

    private void setLandScapeRequestOrientation() {
        RecordHandler.setLandScapeRequestOrientationHandler(wm, hostActivity, context);
    }

    /**
     * Builds a new popup on each open, highlights videoSpeedIndex and applies the picked item if
     * prepared.
     */
    private void showSpeedView() {
        videoSpeedPopupWindow = new ListPopupWindow(context, videoControlViewLayout, videoControlViewLayout);
        videoSpeedPopupWindow.setWidth(DensityUtils.dp2px(context, isLand ? 200 : 100));
        // In landscape the popup is as tall as the screen width; otherwise it is 233 dp tall.
        videoSpeedPopupWindow.setHeight(isLand ? ScreenUtil.getInstance(context).getScreenWidth() : DensityUtils.dp2px(context, 233));
        videoSpeedPopupWindow.setNewData(speedArray, videoSpeedIndex);
        videoSpeedPopupWindow.setOnItemClickListener(new ListPopupWindow.OnItemClickListener() {
            @Override
            public void onItemClick(String item, int position) {
                videoSpeedIndex = position;
                // The index is kept even when not prepared, but the speed changes only on a
                // prepared player.
                if (videoPlayerHandler != null && isPrepared) {
                    if ("正常".equals(item)) {
                        currentSpeed = 1.0f;
                    } else {
                        // For example, "1.5" gives 1.5f and the label "1.5X".
                        currentSpeed = Float.valueOf(item);
                    }
                    videoPlayerHandler.setVideoSpeed(currentSpeed);
                    videoSpeedTv.setText(currentSpeed + "X");
                }
                videoSpeedPopupWindow.dismiss();
            }
        });
        videoSpeedPopupWindow.showAlignRootTopRight();
    }

    //切换清晰度
    private void showDefinitionView() {
        // Nothing opens until some definitions are known.
        if (definitionMap == null || definitionMap.size() == 0) return;
        definitionPopupWindow = new DefinitionPopupWindow(context, videoControlViewLayout, videoControlViewLayout);
        definitionPopupWindow.setWidth(DensityUtils.dp2px(context, isLand ? 200 : 100));
        definitionPopupWindow.setHeight(isLand ? ScreenUtil.getInstance(context).getScreenWidth() : DensityUtils.dp2px(context, 233));
        String[] definitionArray = new String[definitionMap.size()];
        definitionMap.keySet().toArray(definitionArray);
        // Highlights entry 1 for HIGH_DEFINITION and entry 0 otherwise.
        definitionPopupWindow.setNewData(definitionArray, defaultDefinition == DWIjkMediaPlayer.HIGH_DEFINITION ? 1 : 0);
        definitionPopupWindow.setOnItemClickListener(new DefinitionPopupWindow.OnItemClickListener() {
            @Override
            public void onItemClick(String item, int position) {
                // Uses this popup's local key array, which shadows the field.
                if (definitionArray.length == 0) return;
                try {
                    if (videoPlayerHandler != null && isPrepared) {
                        // In landscape the index is that of the picked label. In portrait it steps
                        // to the next entry and wraps, for example from 1 of 2 to 0.
                        if (isLand) {
                            for (int i = 0; i < definitionArray.length; i++) {
                                if (definitionArray[i].equals(item)) {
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
                        String qualityKey = definitionArray[currentDefinitionIndex];
                        //更新UI
                        definitionTv.setText(qualityKey);
                        if (null != definitionMap) {
                            defaultDefinition = definitionMap.get(qualityKey);
                        }
                        // Saves the playhead so onPrepared can return to it after reloading.
                        currentPosition = (int) videoPlayerHandler.getCurrentPosition();
                        isPrepared = false;
                        initControlViewLayout(false, isLand);
                        // The handler is not rebuilt. It is reset, given the surface again and
                        // reloaded at the new definition.
                        videoPlayerHandler.reset();
                        videoPlayerHandler.setSurface(surface);
                        videoPlayerHandler.setDefinition(context, defaultDefinition);
                    }
                } catch (IOException e) {
                    Log.e("player error ", "changeDefinition" + e.getMessage());
                }
                definitionPopupWindow.dismiss();
            }
        });
        definitionPopupWindow.showAlignRootTopRight();
    }

    /**
     * Marks portrait, lays out the texture and controls through RecordHandler, then shows the
     * controls.
     */
    public void initPortraitView() {
        isLand = false;
        RecordHandler.initPortraitViewHandler(hostActivity, textureView, videoControlViewLayout, context);
        initControlViewLayout(true, false);
    }

    /**
     * Marks landscape, sizes the texture from getScreenSizeParams and shows the lock and speed
     * controls unless an error is shown.
     */
    public void initLandscapeView() {
        isLand = true;
        RecordHandler.initLandscapeViewHandler(getScreenSizeParams(), textureView, videoControlViewLayout, hostActivity);
        if (isShowErrorMsg) {
            lockScreenIv.setVisibility(GONE);
            videoSpeedTv.setVisibility(GONE);
        } else {
            lockScreenIv.setVisibility(VISIBLE);
            videoSpeedTv.setVisibility(VISIBLE);
        }
        initControlViewLayout(true, isLand);
    }

    /**
     * Stores the previous and new resource and decides whether a downloaded copy exists. It then
     * plays at once, or handles the end-of-video and previous/next cases.
     */
    @Override
    public void onCourseResource(CourseResource courseResource, boolean isComeFromContuneLearn, boolean isPlayNow) {
        if (courseResource == null) return;

        // Type "1" reports as a recording video; any other type reports as a replay video.
        videoType = "1".equals(courseResource.getVideoType()) ? VIDEO_TYPE_RECORDING_VIDEO : VIDEO_TYPE_REPLAY_VIDEO;
        isAuditionCourse = recordingVideoInfo.isAuditionCourse(); //是否为试听课程
        // An audition course played at once takes the resource's vid and resource id when a vid
        // exists.
        if (isAuditionCourse && isPlayNow) {
            if (courseResource.getVid() != null) {
                recordingVideoInfo.setVideoId(courseResource.getVid());
                recordingVideoInfo.setResourceId(courseResource.getResourceId());
            }
        }
        // Shifts the resources so that replay can return to the one that was playing.
        preVideoCourseResource = nextVideoCourseResource;
        nextVideoCourseResource = courseResource;

        //是否下载过该视频,如果是则播放离线视频
        if ("1".equals(courseResource.getVideoType())) {
            // Downloads are looked up by course id and vid for type "1", and by course id and
            // chapter id otherwise.
            isVideoCached = ArkVideoDownloadHelper.isVideoFileExist("" + recordingVideoInfo.getCourseId(), courseResource.getVid());
        } else {
            isVideoCached = ArkVideoDownloadHelper.isPlaybackFileExist("" + recordingVideoInfo.getCourseId(), courseResource.getChapterId());
        }
        // Downloaded copies play at NORMAL_DEFINITION and online ones at HIGH_DEFINITION.
        if (isVideoCached) {
            defaultDefinition = DWIjkMediaPlayer.NORMAL_DEFINITION;
        } else {
            defaultDefinition = DWIjkMediaPlayer.HIGH_DEFINITION;
        }

        if (isPlayNow) {
            //获取当前章节id
            iHostActivity.getAssignCourseResource(nextVideoCourseResource.getChapterId());
            // Waits 100 ms through TimerUtils before showing the texture and loading, then stops
            // the timer so it runs once.
            TimerUtils.startTimer(100, () -> {
                textureView.setVisibility(VISIBLE);
                playNewVideo(recordingVideoInfo.getVideoId());
                TimerUtils.stopTimer();
            });
        } else {
            // After completion, the resource only fills in the next-lesson hint.
            if (isAutoGetNextVideoInfo) { //展示后续播放视频的标题
                isAutoGetNextVideoInfo = false;
                videoFinishNextHintTv.setText("下一节：" + courseResource.getResourceName());
            } else {
                // Away from the catalog edges TOP and DOWN, the resource plays at once. At an
                // edge, only a toast is shown.
                if (courseResource.getState() == CourseCatalogController.getTOP() || courseResource.getState() == CourseCatalogController.getDOWN()) {
                    isAutoGetNextVideoInfo = false;
                    showToast("没有更多课程啦", Toast.LENGTH_SHORT);
                    return;
                }
                isAutoGetNextVideoInfo = false;
                playNewVideoWrapper();
            }
        }
    }

    @Override
    public void onScreenPortrait() {
        initPortraitView();
    }

    @Override
    public void onScreenLandscape() {
        initLandscapeView();
    }

    protected void startTimeProgressTask() {
        // Removes any pending run first so that only one one-second chain exists.
        removeCallbacks(runnable);
        post(runnable);
    }

    /**
     * Rounds the duration to whole seconds for the bar. For example, 125499 ms gives 125000 and
     * 125500 gives 126000.
     */
    private void setTimeProgressMax() {
        if (videoPlayerHandler != null) {
            videoTotalDuration = videoPlayerHandler.getDuration();
            long max = Math.round(videoTotalDuration / 1000.0) * 1000;
            videoProgressSb.setMax((int) max);
        }
    }

    /**
     * Called each second by the loop. It moves the bar, writes the time text, saves
     * currentPosition and refreshes subtitles.
     */
    public void updateTimeProgress() {
        if (videoPlayerHandler != null && isPrepared) {
            // Snaps to the full duration when paused within 500 ms of the end. Otherwise it rounds
            // to a whole second, for example 125600 becomes 126000.
            long position = !videoPlayerHandler.isPlaying() && videoPlayerHandler.getDuration() - videoPlayerHandler.getCurrentPosition() < 500 ? videoPlayerHandler.getDuration() : videoPlayerHandler.getCurrentPosition();
            position = Math.round(position / 1000.0) * 1000;
            // While dragging, the bar and text are left to the user, but currentPosition and
            // subtitles still follow the player.
            if (!isSeekBarDragging) {
                videoProgressSb.setProgress((int) position);
                String currentPos = TimeUtil.getFormatTime(videoProgressSb.getProgress());
                // The total uses the same whole-second rounding as the bar's max.
                String progress = currentPos + "/" + TimeUtil.getFormatTime(Math.round(videoTotalDuration / 1000.0) * 1000);
                videoTimeProgressTv.setText(progress);
            }

            currentPosition = (int) videoPlayerHandler.getCurrentPosition();
            subtitleView.refreshSubTitle(currentPosition);
        }
    }

    /**
     * Reports 5 with the total seconds and sets the auto flag. It asks the host for the next
     * video, closes the popups and shows the finish panel.
     */
    private void onVideoPlayCompletion() {
        isVideoPlayCompletion = true;
        iHostActivity.controlStudyProgressTimer(new CourseStudyProgressInfo(), 5, (int) (videoTotalDuration / 1000), currentTimeListener);
        videoProgressSb.setProgress(0);
        // Set before asking the host, so an answer through onCourseResource already sees it.
        isAutoGetNextVideoInfo = true;
        if (iHostActivity != null) {
            iHostActivity.playNextVideo();
        }
        if (definitionPopupWindow != null) {
            definitionPopupWindow.dismiss();
        }
        if (videoSpeedPopupWindow != null) {
            videoSpeedPopupWindow.dismiss();
        }
        initControlViewLayout(true, isLand);
        doubleSpeedTv.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.iv_video_down) {
            // With storage permission the host starts the download; otherwise permission is
            // requested with code 10001.
            if (AndPermission.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                iHostActivity.downloadVideo();
            } else {
                AndPermission.with(hostActivity)
                        .requestCode(10001)
                        .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                        .send();
            }
        } else if (id == R.id.tv_video_definition) {
            // Player "2" gets no definition popup here.
            if (!currentVideoPlayer.equals("2")) {
                showDefinitionView();
            }
        } else if (id == R.id.iv_lock_screen) {
            controlScreenLock();
        } else if (id == R.id.iv_video_play_switch) {
            // Online playback without a network posts the no-network check instead of toggling.
            if (!NetworkUtils.isConnected() && !isVideoCached) {
                post(noNetworkRunnable);
                return;
            }
            if (!isVideoCached && !isPlayableInMobileNetwork && currentNetworkStatus == RecordingReplayVideoPlayActivity.NetworkStatus.MOBILEWEB) {
                showMobileFlow();
            } else {
                changePlayStatus();
            }
        } else if (id == R.id.tv_video_speed) {
            showSpeedView();
        } else if (id == R.id.iv_video_play_full_screen) {
            controlFullScreen();
        } else if (id == R.id.tv_video_re_play) {
            // Replays the previous resource, because completion has already moved
            // nextVideoCourseResource on.
            isVideoPlayCompletion = false;
            nextVideoCourseResource = preVideoCourseResource;
            nextVideoCourseResource.setLearnProgress(0d);
            // Writes back the current player kind, so a resource switched to "3" stays on the
            // local path.
            nextVideoCourseResource.setVideoType(currentVideoPlayer);
            if ("1".equals(nextVideoCourseResource.getVideoType())) {
                isVideoCached = ArkVideoDownloadHelper.isVideoFileExist("" + recordingVideoInfo.getCourseId(), nextVideoCourseResource.getVid());
            } else {
                isVideoCached = ArkVideoDownloadHelper.isPlaybackFileExist("" + recordingVideoInfo.getCourseId(), nextVideoCourseResource.getChapterId());
            }
            // Uses recordingVideoInfo's video id, which the auto path of onCourseResource left
            // unchanged after completion.
            playNewVideo(recordingVideoInfo.getVideoId());
            initControlViewLayout(true, isLand);
        } else if (id == R.id.tv_video_finish_next) {
            // No next lesson is offered when the resource state equals DOWN.
            if (nextVideoCourseResource.getState() != null && nextVideoCourseResource.getState() == CourseCatalogController.getDOWN()) {
                isAutoGetNextVideoInfo = false;
                showToast("没有更多课程啦", Toast.LENGTH_SHORT);
                return;
            }
            playNextVideoAfterFinish();
        } else if (id == R.id.tv_video_pre) {
            iHostActivity.playPreVideo();
            isAutoGetNextVideoInfo = false;
        } else if (id == R.id.tv_video_next) {
            onNextVideoPressed();
        }
    }

    private void onBackPressed() {
        hostActivity.finish();
    }

    /**
     * After completion the next resource is already loaded and plays directly; otherwise the host
     * is asked for it.
     */
    private void onNextVideoPressed() {
        if (isVideoPlayCompletion) {
            playNewVideoWrapper();
        } else {
            iHostActivity.playNextVideo();
        }
        isAutoGetNextVideoInfo = false;
    }

    /**
     * Rechecks the download for the next resource before playing, using the same keys as
     * onCourseResource.
     */
    private void playNextVideoAfterFinish() {
        isAutoGetNextVideoInfo = false;

        //是否下载过该视频,如果是则播放离线视频
        if (nextVideoCourseResource.getVideoType().equals("1")) {
            isVideoCached = ArkVideoDownloadHelper.isVideoFileExist("" + recordingVideoInfo.getCourseId(), nextVideoCourseResource.getVid());
        } else {
            isVideoCached = ArkVideoDownloadHelper.isPlaybackFileExist("" + recordingVideoInfo.getCourseId(), nextVideoCourseResource.getChapterId());
        }
        // In landscape the badges are updated at once for the new video.
        if (isLand) {
            alreadyCacheVideoTv.setVisibility(isVideoCached ? VISIBLE : GONE);
            definitionTv.setVisibility(isVideoCached ? GONE : VISIBLE);
        }
        playNewVideoWrapper();
    }

    /**
     * The argument must also be an Activity, or the cast throws ClassCastException.
     */
    @Override
    public void setHostActivity(IHostActivity iHostActivity) {
        this.iHostActivity = iHostActivity;
        this.hostActivity = (Activity) iHostActivity;
    }

    @Override
    public void onStop() {

    }

    /**
     * Pauses and prompts when the network drops, and resumes or prompts again when it returns,
     * depending on Wi-Fi, mobile data and the permission flag.
     */
    @Override
    public void onNetworkChange(RecordingReplayVideoPlayActivity.NetworkStatus networkStatus) {
        networkConnected = networkStatus != RecordingReplayVideoPlayActivity.NetworkStatus.NETLESS;
        // Downloaded videos ignore network changes, and currentNetworkStatus is left unchanged in
        // that case.
        if (isVideoCached) return;
        if (!networkConnected) {
            // Checks NetworkUtils again before saving the position, pausing and posting the
            // no-network check.
            if (!NetworkUtils.isConnected()) {
                if (videoPlayerHandler != null) {
                    currentPosition = (int) videoPlayerHandler.getCurrentPosition();
                    if (videoPlayerHandler.isPlaying()) {
                        changePlayStatus();
                    }
                }
                post(noNetworkRunnable);
            }
        } else {
            if (noNetworkDialog != null) {
                noNetworkDialog.dismiss();
            }
        }
        if (networkConnected) {
            if (networkStatus == RecordingReplayVideoPlayActivity.NetworkStatus.WIFI) {
                // On Wi-Fi a paused video is started and the saved position is restored.
                if (videoPlayerHandler != null && !videoPlayerHandler.isPlaying()) changePlayStatus();
                if (videoPlayerHandler != null)
                    videoPlayerHandler.seekTo(currentPosition);
            } else if (networkStatus == RecordingReplayVideoPlayActivity.NetworkStatus.MOBILEWEB) {
                // On mobile data, playback toggles and seeks back only when allowed. Otherwise it
                // saves the position, pauses and prompts.
                if (isVideoCached || isPlayableInMobileNetwork) {
                    changePlayStatus();
                    if (videoPlayerHandler != null)
                        videoPlayerHandler.seekTo(currentPosition);
                } else {
                    if (videoPlayerHandler != null) {
                        currentPosition = (int) videoPlayerHandler.getCurrentPosition();
                        if (videoPlayerHandler.isPlaying()) {
                            changePlayStatus();
                        }
                    }
                    showMobileFlow();
                }
            }
        } else if (currentNetworkStatus != RecordingReplayVideoPlayActivity.NetworkStatus.MOBILEWEB && networkStatus == RecordingReplayVideoPlayActivity.NetworkStatus.MOBILEWEB) {
        }
        // Stored last, so the checks above compare against the previous status.
        currentNetworkStatus = networkStatus;
    }

    /**
     * Clears the pause markers but does not restart playback.
     */
    @Override
    public void onResume() {
        isLifecyclePause = false;
        if (isFreeze) {
            isFreeze = false;
        }
        if (videoPlayerHandler != null && isPrepared) {
            if (videoPlayerHandler.isPlaying()) {

            }
        }
    }

    /**
     * Retry closes the dialog and checks again a second later if still offline. Back closes it and
     * finishes the activity.
     */
    private void showNoNetworkDialog() {
        noNetworkDialog = new TwoButtonDialog(context);
        noNetworkDialog.setTitle("提示");
        noNetworkDialog.setPositiveBtnText("重试");
        noNetworkDialog.setNegativeBtnText("返回");
        noNetworkDialog.setContent("当前无网络，请检查后重试");
        noNetworkDialog.setOnClickListener(new TwoButtonDialog.OnClickListener() {
            @Override
            public void onCancel() {
                noNetworkDialog.dismiss();
                hostActivity.finish();
            }

            @Override
            public void onConfirm() {
                noNetworkDialog.dismiss();
                if (!NetworkUtils.isConnected()) {
                    postDelayed(noNetworkRunnable, 1000);
                }
            }
        });
        noNetworkDialog.show();
    }

    /**
     * A prepared playing video is paused. Without a prepared player, isFreeze makes onPrepared
     * pause.
     */
    @Override
    public void onPause() {
        isLifecyclePause = true;
        if (videoPlayerHandler != null && isPrepared) {
            if (videoPlayerHandler.isPlaying()) {
                changePlayStatus();
            }
        } else {
            isFreeze = true;
        }
    }

    @Override
    public void onDestroy() {
        // The player is paused and released here, also after playback has completed.
        if (videoPlayerHandler != null) {
            // Reports 5 with the total seconds only when destroyed after onPause, still playing
            // and not completed.
            if (!isVideoPlayCompletion && isLifecyclePause && videoPlayerHandler.isPlaying()) {
                iHostActivity.controlStudyProgressTimer(new CourseStudyProgressInfo(), 5, (int) (videoTotalDuration / 1000), currentTimeListener);
            }
            videoPlayerHandler.pause();
            videoPlayerHandler.stop();
            videoPlayerHandler.release();
        }
        // Disconnects the DRM server's current stream when the application has a server.
        if (CCVideoApplication.getDrmServer() != null) {
            CCVideoApplication.getDrmServer().disconnectCurrentStream();
        }
        // Stops the progress loop so it does not run against the released player.
        removeCallbacks(runnable);
        EventBus.getDefault().unregister(this);
        // Resets the public speed to 1.0.
        currentSpeed = 1.0f;
    }

    private void showToast(String text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        toast.show();
    }

    /**
     * With fewer than two definitions, the label and index are left alone. Otherwise it starts at
     * index 1, moves to the last position whose value equals defaultDefinition and shows the key
     * at that position.
     */
    private void initDefinitionPopMenu() {
        if (definitionMap == null) return;
        if (definitionMap.size() > 1) {
            currentDefinitionIndex = 1;
            Integer[] definitionValues = new Integer[0];
            definitionValues = definitionMap.values().toArray(definitionValues);
            for (int i = 0; i < definitionValues.length; i++) {
                if (definitionValues[i] == defaultDefinition) {
                    currentDefinitionIndex = i;
                }
            }
            definitionArray = definitionMap.keySet().toArray(definitionArray);
            if (currentDefinitionIndex < definitionArray.length) {
                definitionTv.setText(definitionArray[currentDefinitionIndex]);
            }
        }
    }

    /**
     * Layout parameters for the landscape texture, worked out by RecordHandler from the window
     * manager and the player.
     */
    private ConstraintLayout.LayoutParams getScreenSizeParams() {
        return RecordHandler.getScreenSizeParamsHandler(wm, videoPlayerHandler, context);
    }

    private TextView tvTouchProgress;
    /**
     * Shows or hides the error message together with the controls it affects. Clearing it brings
     * back speed and lock controls in landscape, and download for non-audition courses.
     */
    private void isErrorShowController(boolean isShow, String errorMsg) {
        isShowErrorMsg = isShow;
        if (isShow) {
            videoSpeedTv.setVisibility(GONE);
            downloadIv.setVisibility(GONE);
            definitionTv.setVisibility(GONE);
            videoErrorMessageTv.setText(errorMsg);
            videoErrorMessageTv.setVisibility(VISIBLE);
        } else {
            videoErrorMessageTv.setVisibility(GONE);
            if (isLand) {
                videoSpeedTv.setVisibility(VISIBLE);
                lockScreenIv.setVisibility(VISIBLE);
            }
            if (!isAuditionCourse) {
                downloadIv.setVisibility(VISIBLE);
            }
            if (!isVideoCached) {
                lockScreenIv.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Inflates the layout once into this view, looks up every control and registers this view as
     * the click listener. It must run before any method that touches these fields.
     */
    private void findView() {
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.view_recording_view2, this);
        }
        textureView = (ResizeTextureView) findViewById(R.id.texture_view);
        subtitleView = (SubtitleView) findViewById(R.id.sv_subtitle);
        TextView tvErrorHint = (TextView) findViewById(R.id.error_hint_tv);
        videoControlViewLayout = (VideoControlLayout) findViewById(R.id.layout_control_view);
        innerVideoControlLayout = (ConstraintLayout) findViewById(R.id.cl_video_control_inner_layout);
        titleBarGroup = (Group) findViewById(R.id.group_title_bar);
        preNextVideoGroup = (Group) findViewById(R.id.group_pre_next_video);
        videoFinishGroup = (ConstraintLayout) findViewById(R.id.cl_video_finish_group);
        bottomBarGroup = (Group) findViewById(R.id.group_bottom_bar);
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        videoTitleTv = (MediumBoldTextView) findViewById(R.id.tv_video_title);
        downloadIv = (ImageView) findViewById(R.id.iv_video_down);
        alreadyCacheVideoTv = (MediumBoldTextView) findViewById(R.id.tv_video_already_cache);
        definitionTv = (MediumBoldTextView) findViewById(R.id.tv_video_definition);
        lockScreenIv = (ImageView) findViewById(R.id.iv_lock_screen);
        loadingPb = (ProgressBar) findViewById(R.id.video_loading_pb);
        videoFinishNextHintTv = (TextView) findViewById(R.id.tv_video_next_hint);
        videoErrorMessageTv = (TextView) findViewById(R.id.tv_video_error_message);
        TextView videoRePlayTv = (TextView) findViewById(R.id.tv_video_re_play);
        videoFinishNextTv = (TextView) findViewById(R.id.tv_video_finish_next);
        volumeBrightnessControlLL = (LinearLayout) findViewById(R.id.ll_volume_brightness_control);
        volumeBrightnessControlIv = (ImageView) findViewById(R.id.iv_volume_brightness);
        volumeBrightnessControlPb = (ProgressBar) findViewById(R.id.pb_volume_brightness);
        videoProgressSb = (SeekBar) findViewById(R.id.sb_video_progress);
        videoPlaySwitchIv = (ImageView) findViewById(R.id.iv_video_play_switch);
        videoTimeProgressTv = (TextView) findViewById(R.id.tv_video_time_progress);
        TextView videoPreTv = (TextView) findViewById(R.id.tv_video_pre);
        TextView videoNextTv = (TextView) findViewById(R.id.tv_video_next);
        videoSpeedTv = (MediumBoldTextView) findViewById(R.id.tv_video_speed);
        fullScreenSwitchIv = (ImageView) findViewById(R.id.iv_video_play_full_screen);
        tvTouchProgress = (TextView) findViewById(R.id.tv_touch_progress);
        doubleSpeedTv = (TextView) findViewById(R.id.tv_double_speed);
        // The hint shows "2.0X" in orange followed by white text, built with Html.fromHtml.
        doubleSpeedTv.setText(Html.fromHtml("<font color='#ff6c02'>" + "2.0X " + "</font>" + "<font color='#ffffff'>快进中</font>"));

        ivBack.setOnClickListener(this);
        downloadIv.setOnClickListener(this);
        downloadIv.setOnClickListener(this);
        definitionTv.setOnClickListener(this);
        videoSpeedTv.setOnClickListener(this);
        fullScreenSwitchIv.setOnClickListener(this);
        videoPreTv.setOnClickListener(this);
        videoNextTv.setOnClickListener(this);
        lockScreenIv.setOnClickListener(this);
        videoPlaySwitchIv.setOnClickListener(this);
        videoRePlayTv.setOnClickListener(this);
        videoFinishNextTv.setOnClickListener(this);
        // The seek bar is bound to the listener that seeks on release.
        videoProgressSb.setOnSeekBarChangeListener(onSeekBarChangeListener);
    }

    /**
     * Returns the flag set by the last onCourseResource call.
     */
    public boolean getIsAuditionCourse() {
        return isAuditionCourse;
    }
}
