package com.obdevik.livemodule.live;

/**
 * State of the live room (stream start and end, being kicked out, the viewer count), handed on by
 * {@link DWLiveCoreHandler} to the room's control layer.
 */
public interface DWLiveRoomListener {
    void onStreamStart();

    void onStreamEnd(boolean isNormal);

    void onKickOut();

    void onUserCountMessage(int count);
}
