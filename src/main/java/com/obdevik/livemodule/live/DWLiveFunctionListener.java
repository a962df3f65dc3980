package com.obdevik.livemodule.live;

import org.json.JSONObject;

/**
 * Interactive functions of the live room (roll call, votes, lottery), handed on by
 * {@link DWLiveCoreHandler} to the function handler.
 */
public interface DWLiveFunctionListener {
    void onRollCall(int duration);

    void onVoteStart(int voteCount, int voteType);

    void onVoteStop();

    void onVoteResult(JSONObject result);

    void onStartLottery(String lotteryId);

    void onLotteryResult(boolean isWin, String lotteryCode, String lotteryId, String winnerName);

    void onStopLottery(String lotteryId);
}
