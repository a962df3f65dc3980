/*
 * Shows a live room's waiting and error states: a no-stream panel with a message, a countdown to
 * the scheduled start, a background image, and an error tip with a retry button. setLiveStartTime
 * and setLiveImageBg store a start-time string and an image URL that onStreamEnd and the
 * countdown's onFinish read later. onStreamEnd shows the panel and either counts down, while the
 * start time is still ahead, or shows the background; onStreamStart hides the panels and cancels
 * any countdown. The other methods use the views looked up in initViews, and the retry listener is
 * set when the view attaches.
 */
package com.obdevik.livemodule.live.room;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.util.NetworkUtils;
import com.growingio.android.sdk.autotrack.inject.ViewClickInjector;
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector;
import com.obdevik.ccvideo.R;
import com.obdevik.livemodule.view.BaseRelativeLayout;
import com.qh.tool.glide.GlideUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Description : 直播间无流、倒计时及错误提示的样式
 */
public class LiveRoomStateLayout extends BaseRelativeLayout {

    private ConstraintLayout mNoStreamRoot;
    private TextView mNoStreamText;
    /**
     * Empty by default, so StrToLongData returns 0 and no countdown starts until a start time is
     * set.
     */
    private String mLiveStartTime = "";
    private LiveRoomCountDownView mCountDownTimeView;
    private ImageView mNoStreamBg;
    private String mLiveImageBg = "";
    /**
     * Held so a later call can cancel it; set back to null once cancelled by onKickOut or
     * onStreamStart.
     */
    private CountDownTimer mCountDownTimer;
    public LinearLayout mTipsLayout;
    private TextView mTryBtn;
    private TextView mTipsView;

    public LiveRoomStateLayout(Context context) {
        super(context);
    }

    public LiveRoomStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveRoomStateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViews() {
        // Passing true attaches the inflated layout to this view, which lets the findViewById
        // calls below find its children.
        LayoutInflater.from(mContext).inflate(R.layout.live_room_state_layout, this, true);
        mNoStreamRoot = findViewById(R.id.no_stream_root);
        mNoStreamText = findViewById(R.id.tv_no_stream);
        mCountDownTimeView = findViewById(R.id.view_count_down_time);
        mNoStreamBg = findViewById(R.id.iv_no_stream_bg);
        mTipsLayout = findViewById(R.id.id_error_layout);
        mTryBtn = findViewById(R.id.id_try);
        mTipsView = findViewById(R.id.id_msg_tips);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is set on every attach; a repeat attach replaces it with an equivalent one.
        initListener();
    }

    private void initListener() {
        mTryBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the click to GrowingIO's autotrack before the retry is handled.
                ViewClickInjector.viewOnClick(this, v);
                // Retry goes ahead only with a network: the tip is hidden and the DWLive singleton
                // is asked to start again. Otherwise a toast is shown and the tip stays visible.
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    mTipsLayout.setVisibility(GONE);
                    DWLive.getInstance().start();
                } else {
                    Toast toast = Toast.makeText(mContext, "网络异常，请检查网络", Toast.LENGTH_SHORT);
                    WindowShowInjector.toastShow(toast);
                    toast.show();
                }
            }
        });
    }

    /**
     * Stops the countdown so no further ticks or finish change the views.
     */
    public void onKickOut() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the default time zone into epoch milliseconds. Empty or
     * unparseable input gives 0, which callers treat as a start time already passed.
     */
    public long StrToLongData(String data) {
        if (TextUtils.isEmpty(data)) return 0L;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long time = 0L;
        try {
            time = sdf.parse(data).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 传入直播开始时间，该时间是目标时间，即在什么时间开播。
     * 如果还未到该时间，就开始倒计时
     *
     * @param mLiveStartTime 开播时间，格式 yyyy-MM-dd HH:mm:ss
     */
    public void setLiveStartTime(String mLiveStartTime) {
        this.mLiveStartTime = mLiveStartTime;

        long startTime = StrToLongData(mLiveStartTime);
        long curTime = System.currentTimeMillis();
        // Only a future start counts down. A start 90,000 ms ahead gives a 90-second countdown,
        // while a past or unparseable time does nothing here.
        if (startTime - curTime > 0) {
            startCountDownTimer(startTime - curTime);
        }
    }

    public void setLiveImageBg(String liveImageBg) {
        this.mLiveImageBg = liveImageBg;
        // Loads at once only while the background is showing; otherwise the URL is kept for
        // onStreamEnd or the countdown's onFinish.
        if (mNoStreamBg != null && mNoStreamBg.getVisibility() == VISIBLE) {
            GlideUtils.INSTANCE.loadImage(mContext, liveImageBg, mNoStreamBg);
        }
    }

    public void onStreamEnd(boolean isBack, String msg) {
        // The background is hidden first and shown again below only when the start time has
        // passed.
        mNoStreamBg.setVisibility(GONE);
        mNoStreamRoot.setVisibility(VISIBLE);

        mNoStreamText.setText(msg);

        // When isBack is true only the message is shown, with no countdown or background.
        if (!isBack) {
            long startTime = StrToLongData(mLiveStartTime);
            long curTime = System.currentTimeMillis();
            if (startTime - curTime > 0) {
                startCountDownTimer(startTime - curTime);
            } else {
                mCountDownTimeView.setVisibility(GONE);
                mNoStreamBg.setVisibility(VISIBLE);
                if (!TextUtils.isEmpty(mLiveImageBg)) {
                    GlideUtils.INSTANCE.loadImage(mContext, mLiveImageBg, mNoStreamBg);
                }
            }
        }
    }

    public void startCountDownTimer(Long interval) {
        // Each call cancels the stored timer and stores the new one in mCountDownTimer, so
        // onKickOut and onStreamStart cancel the only timer running.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Counts down interval milliseconds with a tick each 1000 ms; each tick passes the
        // remaining milliseconds to the countdown view and shows it in place of the background.
        mCountDownTimer = new CountDownTimer(interval, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mCountDownTimeView.setData(millisUntilFinished);
                mCountDownTimeView.setVisibility(VISIBLE);
                mNoStreamBg.setVisibility(GONE);
            }

            @Override
            public void onFinish() {
                mCountDownTimeView.setVisibility(GONE);
                // At the end the background is shown only if a URL was set; otherwise the panel
                // keeps only the message.
                if (!TextUtils.isEmpty(mLiveImageBg)) {
                    GlideUtils.INSTANCE.loadImage(mContext, mLiveImageBg, mNoStreamBg);
                    mNoStreamBg.setVisibility(VISIBLE);
                }
            }
        }.start();
    }

    public void onStreamStart() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        mTipsLayout.setVisibility(GONE);
        mNoStreamRoot.setVisibility(GONE);
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }


    public void showError(final String errMsg){
        // Queues the update on the UI thread, so showError can be called from a thread other than
        // the UI thread.
        LiveRoomStateLayout.this.post(new Runnable() {
            @Override
            public void run() {
                mTipsLayout.setVisibility(View.VISIBLE);
                mTipsView.setText(errMsg);
            }
        });
    }

}
