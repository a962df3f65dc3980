package com.obdevik.livemodule.replay;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPracticeInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQualityinfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayUrlInfo;

import java.util.List;

/**
 * Player events of a replay, handed on by {@link DWReplayCoreHandler} (online) and the local replay
 * handler (downloaded) to the replay room's control layer.
 */
public interface DWReplayRoomListener {

    void updateBufferPercent(int progress);

    void showVideoDuration(long duration);

    void updateRoomTitle(String info);

    void videoPrepared();

    void startRending();

    void bufferStart();

    void onPlayComplete();

    void onPlayError(int code);

    void onException(DWLiveException exception);

    void onHDReceivedVideoQuality(List<ReplayQualityinfo> list, ReplayQualityinfo currentQualityInfo);

    void onHDAudioMode(DWLiveReplay.Audio audio);

    void onHDReceivePracticeList(List<ReplayPracticeInfo> list);

    void onSubtitles(ReplayUrlInfo.SubtitleData data);
}
