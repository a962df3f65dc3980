package com.obdevik.livemodule.live.room;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdevik.ccvideo.R;
import com.obdevik.livemodule.live.DWLiveCoreHandler;
import com.obdevik.livemodule.live.DWLiveRoomListener;

/**
 * The live room's control layer (title, full screen, lock, share, more, picture in picture, rotation,
 * the document's scale, and in landscape the chat panel and the recommended courses), laid over the video.
 * The screen hears the user's actions through {@link LiveRoomStatusListener}, and the room's own
 * state (stream start and end, being kicked out, the viewer count) as the room reports it.
 */
public class LiveRoomLayout extends RelativeLayout implements DWLiveRoomListener {

    private LiveRoomStatusListener liveRoomStatusListener;

    /** The landscape buttons of the recommended courses, coupons and the sign-up form. */
    public ImageView btHorizontalScreenCourse;
    public ImageView btHorizontalScreenCoupon;
    public ImageView btHorizontalScreenForm;

    private View mTopLayout;
    private View mBottomLayout;
    private TextView mTitle;
    private TextView mUserNum;
    private ImageView mVideoShare;
    private ImageView mLock;
    private View mFullScreen;
    private View mFullChat;
    private View mCourse;
    /** The document's scale types in the order a tap goes through them (DocView's CENTER_INSIDE, FIT_XY, CROP_CENTER). */
    private static final String[] DOC_SCALE_NAMES = {"适应", "拉伸", "铺满"};
    private int docScaleType;
    /** Landscape shows the chat panel beside the video until the user hides it. */
    private boolean isFullShowChat = true;
    private boolean isLock;
    private boolean isVideoMain;
    /** The Baijiayun room uses this layer too; its engine reports through its own room, not the CC hub. */
    private boolean isBJY;

    public LiveRoomLayout(Context context) {
        super(context);
        initViews(context);
    }

    public LiveRoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public LiveRoomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.live_room_control_layout, this, true);
        mTopLayout = findViewById(R.id.rl_live_room_top);
        mBottomLayout = findViewById(R.id.rl_live_room_bottom);
        mTitle = findViewById(R.id.tv_live_room_title);
        mUserNum = findViewById(R.id.tv_live_room_user_num);
        mVideoShare = findViewById(R.id.iv_live_room_share);
        mLock = findViewById(R.id.iv_live_room_lock);
        mFullScreen = findViewById(R.id.iv_live_room_full_screen);
        btHorizontalScreenCourse = findViewById(R.id.bt_horizontal_screen_course);
        btHorizontalScreenCoupon = findViewById(R.id.bt_horizontal_screen_coupon);
        btHorizontalScreenForm = findViewById(R.id.bt_horizontal_screen_form);
        mFullChat = findViewById(R.id.tv_live_room_full_chat);
        mCourse = findViewById(R.id.tv_live_room_course);
        findViewById(R.id.tv_live_room_picture).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (liveRoomStatusListener != null) liveRoomStatusListener.enterPicture();
            }
        });
        findViewById(R.id.tv_live_room_rotate).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (liveRoomStatusListener != null) liveRoomStatusListener.onRotateTheScreen();
            }
        });
        final TextView docScale = findViewById(R.id.tv_live_room_doc_scale);
        docScale.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                docScaleType = (docScaleType + 1) % DOC_SCALE_NAMES.length;
                docScale.setText(DOC_SCALE_NAMES[docScaleType]);
                if (liveRoomStatusListener != null) liveRoomStatusListener.onClickDocScaleType(docScaleType);
            }
        });
        mFullChat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isFullShowChat = !isFullShowChat;
                if (liveRoomStatusListener != null) liveRoomStatusListener.switchFullChat(isFullShowChat);
            }
        });
        mCourse.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (liveRoomStatusListener != null) liveRoomStatusListener.onCourseOnClick();
            }
        });
        findViewById(R.id.iv_live_room_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (liveRoomStatusListener == null) return;
                if (isLandscape()) liveRoomStatusListener.quitFullScreens();
                else liveRoomStatusListener.closeRoom();
            }
        });
        findViewById(R.id.iv_live_room_more).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (liveRoomStatusListener != null) liveRoomStatusListener.showMore();
            }
        });
        mFullScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (liveRoomStatusListener == null) return;
                if (isLandscape()) liveRoomStatusListener.quitFullScreens();
                else liveRoomStatusListener.fullScreen();
            }
        });
        mLock.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isLock = !isLock;
                showControls(!isLock);
                if (liveRoomStatusListener != null) liveRoomStatusListener.onLock(isLock);
            }
        });
    }

    /** Joins the room's state reports; isVideoMain tells whether the video (not the document) is the big picture. */
    public void init(boolean isVideoMain) {
        this.isVideoMain = isVideoMain;
        if (!isBJY) DWLiveCoreHandler.getInstance().setDwLiveRoomListener(this);
        showControls(true);
    }

    public void setBJYParams(boolean isBJY) {
        this.isBJY = isBJY;
    }

    /** The class has started: the picture can go full screen. */
    public void setLivPortraitLiveFull() {
        mFullScreen.setVisibility(VISIBLE);
    }

    /** The class has not started yet: nothing to show full screen. */
    public void removeLivPortraitLiveFull() {
        mFullScreen.setVisibility(GONE);
    }

    public void setBJYUserNum(int userNum) {
        mUserNum.setText(userNum + "人在线");
        mUserNum.setVisibility(VISIBLE);
    }

    public void removeBJYUserNum() {
        mUserNum.setVisibility(GONE);
    }

    public void showRoomTitle(String title) {
        mTitle.setText(title);
    }

    public ImageView getmVideoShare() {
        return mVideoShare;
    }

    public void setLiveRoomStatusListener(LiveRoomStatusListener listener) {
        this.liveRoomStatusListener = listener;
    }

    /** A tap on the picture shows or hides the bars; while locked only the lock shows or hides. */
    public void onClickView() {
        if (isLock) {
            mLock.setVisibility(mLock.getVisibility() == VISIBLE ? GONE : VISIBLE);
        } else {
            showControls(mTopLayout.getVisibility() != VISIBLE);
        }
        if (liveRoomStatusListener != null) liveRoomStatusListener.onClickScreen();
    }

    private void showControls(boolean show) {
        int visibility = show ? VISIBLE : GONE;
        mTopLayout.setVisibility(visibility);
        mBottomLayout.setVisibility(visibility);
        mLock.setVisibility(isLandscape() ? VISIBLE : GONE);
        mFullChat.setVisibility(isLandscape() ? VISIBLE : GONE);
        mCourse.setVisibility(isLandscape() ? VISIBLE : GONE);
    }

    /** Turned, the room shows the controls of the new orientation; a landscape room shows its chat panel again. */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        isFullShowChat = true;
        if (!isLock) showControls(mTopLayout.getVisibility() == VISIBLE);
    }

    public boolean isLock() {
        return isLock;
    }

    public boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** The layer holds no panel of its own to close, so a back press is left to the screen. */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onStreamStart() {
        post(new Runnable() {
            @Override
            public void run() {
                if (liveRoomStatusListener != null) liveRoomStatusListener.onStreamStart();
            }
        });
    }

    @Override
    public void onStreamEnd(final boolean isNormal) {
        post(new Runnable() {
            @Override
            public void run() {
                if (liveRoomStatusListener != null) liveRoomStatusListener.onStreamEnd(isNormal, isNormal ? "直播已结束" : "直播异常中断");
            }
        });
    }

    @Override
    public void onKickOut() {
        post(new Runnable() {
            @Override
            public void run() {
                if (liveRoomStatusListener != null) liveRoomStatusListener.kickOut();
            }
        });
    }

    @Override
    public void onUserCountMessage(final int count) {
        post(new Runnable() {
            @Override
            public void run() {
                mUserNum.setText(count + "人在线");
                if (liveRoomStatusListener != null) liveRoomStatusListener.showRoomUserNum(count);
            }
        });
    }

    public interface LiveRoomStatusListener {

        void fullScreen();

        void quitFullScreens();

        void showMore();

        void closeRoom();

        void onRotateTheScreen();

        void showError(String errMsg);

        void sendMessage(String message);

        void onStreamEnd(boolean isNormal, String reason);

        void onStreamStart();

        void enterPicture();

        void kickOut();

        void onClickDocScaleType(int scaleType);

        void switchFullChat(Boolean isFullShowChat);

        void onLock(Boolean isLock);

        void onClickScreen();

        void onCourseOnClick();

        void showRoomUserNum(int userNum);
    }
}
