package com.obdevik.livemodule.replay.room.rightview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;

/**
 * The replay room's right-hand panel (landscape). It holds the speed list; a chosen speed goes to
 * {@link RightCallBack#onSpeedChange} and the panel closes.
 */
public class ReplayRightView extends FrameLayout {

    private final ReplaySpeedView speedView;
    private RightCallBack rightCallBack;

    public ReplayRightView(Context context) {
        this(context, null);
    }

    public ReplayRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        speedView = new ReplaySpeedView(context);
        addView(speedView);
        setVisibility(GONE);
        speedView.setQualityCallBack(speed -> {
            setVisibility(GONE);
            if (rightCallBack != null) {
                rightCallBack.onSpeedChange(speed);
            }
        });
    }

    public void setRightCallBack(RightCallBack rightCallBack) {
        this.rightCallBack = rightCallBack;
    }

    /** Opens the panel on the given page. */
    public void showRight(int page) {
        setVisibility(VISIBLE);
    }

    /** Opens the panel on the speed list with the given speed marked. */
    public void showSpeedRight(float speed, boolean isPlayPage) {
        speedView.setCurrentSpeed(speed);
        setVisibility(VISIBLE);
    }

    public interface RightCallBack {

        void onChangePlayMode(DWLiveReplay.PlayMode type);

        void onChangeQuality(String qualityString);

        void onSpeedChange(float playSpeed);
    }
}
