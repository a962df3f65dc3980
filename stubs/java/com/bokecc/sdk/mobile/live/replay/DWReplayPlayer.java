// Stand-in for the CC live SDK's replay player (com.bokecc.sdk.mobile.live.replay.DWReplayPlayer): no CC
// media engine runs here, so it never plays; it keeps its position, speed and state so callers read them back.
package com.bokecc.sdk.mobile.live.replay;

public class DWReplayPlayer {
    private long position;
    private float speed = 1f;
    private boolean playing;

    public void seekTo(long position) {
        this.position = position;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /** The current speed; the argument is what a player without a speed set answers. */
    public float getSpeed(float defaultSpeed) {
        return speed > 0 ? speed : defaultSpeed;
    }

    public void start() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public void release() {
        playing = false;
    }

    public void stop() {
        playing = false;
    }

    public long getDuration() {
        return 0;
    }

    public long getCurrentPosition() {
        return position;
    }

    public boolean isPlaying() {
        return playing;
    }
}
