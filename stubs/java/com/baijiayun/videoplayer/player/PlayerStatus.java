// Stand-in for the BJY video player SDK's player states (com.baijiayun.videoplayer.player.PlayerStatus).
package com.baijiayun.videoplayer.player;

public enum PlayerStatus {
    STATE_IDLE,
    STATE_INITIALIZED,
    STATE_PREPARED,
    STATE_STARTED,
    STATE_PAUSED,
    STATE_STOPPED,
    STATE_PLAYBACK_COMPLETED,
    STATE_ERROR
}
