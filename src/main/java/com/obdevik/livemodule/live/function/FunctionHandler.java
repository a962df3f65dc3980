package com.obdevik.livemodule.live.function;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.obdevik.livemodule.live.DWLiveCoreHandler;
import com.obdevik.livemodule.live.DWLiveFunctionListener;
import com.obdevik.livemodule.live.function.lottery.LotteryPopup;
import com.obdevik.livemodule.live.function.rollcall.RollCallHandler;
import com.obdevik.livemodule.live.function.vote.VotePopup;

import org.json.JSONObject;

/**
 * Shows the room's interactive functions (roll call, votes, lottery) over the screen's root view
 * when the room reports them. The engine reports off the main thread, so each event is posted to
 * it. Without a root view (the screen paused) nothing is shown.
 */
public class FunctionHandler implements DWLiveFunctionListener {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private View mRootView;
    private FunctionCallBack mCallBack;
    private RollCallHandler mRollCallHandler;
    private VotePopup mVotePopup;
    private LotteryPopup mLotteryPopup;

    public void initFunctionHandler(Context context, FunctionCallBack callBack) {
        mCallBack = callBack;
        mRollCallHandler = new RollCallHandler();
        mRollCallHandler.initRollCall(context);
        mVotePopup = new VotePopup(context);
        mVotePopup.setFunctionCallBack(callBack);
        mLotteryPopup = new LotteryPopup(context);
        DWLiveCoreHandler.getInstance().setDwLiveFunctionListener(this);
    }

    public void setRootView(View rootView) {
        mRootView = rootView;
    }

    public void removeRootView() {
        mRootView = null;
    }

    /** Reopens the vote the user minimised. */
    public void onVoteStart() {
        if (mVotePopup != null) mVotePopup.show(mRootView);
    }

    /**
     * Reopens the practice the user minimised. This room shows no practice card (the room reports
     * a practice by its id only), so there is none to reopen.
     */
    public void onPractice() {
    }

    @Override
    public void onRollCall(final int duration) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mRollCallHandler.startRollCall(mRootView, duration);
            }
        });
    }

    @Override
    public void onVoteStart(final int voteCount, final int voteType) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mVotePopup.dismiss();
                mVotePopup.startVote(voteCount, voteType);
                mVotePopup.show(mRootView);
            }
        });
    }

    @Override
    public void onVoteStop() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mVotePopup.dismiss();
                if (mCallBack != null) mCallBack.onClose();
            }
        });
    }

    @Override
    public void onVoteResult(JSONObject result) {
        onVoteStop();
    }

    @Override
    public void onStartLottery(String lotteryId) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLotteryPopup.showLotterying(mRootView);
            }
        });
    }

    @Override
    public void onLotteryResult(final boolean isWin, final String lotteryCode, String lotteryId, String winnerName) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLotteryPopup.showResult(mRootView, isWin, lotteryCode);
            }
        });
    }

    @Override
    public void onStopLottery(String lotteryId) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLotteryPopup.dismiss();
            }
        });
    }
}
