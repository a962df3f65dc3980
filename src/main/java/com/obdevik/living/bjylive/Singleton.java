package com.obdevik.living.bjylive;

/**
 * Holds the BJY live room screen that is open, so the room's components built inside it reach its
 * live room.
 */
public class Singleton {
    private static final Singleton singleton = new Singleton();

    private LivePlayBJYActivity livePlayBJYActivity;

    private Singleton() {
    }

    public static Singleton getSingleton() {
        return singleton;
    }

    public LivePlayBJYActivity getLivePlayBJYActivity() {
        return livePlayBJYActivity;
    }

    public void setLivePlayBJYActivity(LivePlayBJYActivity livePlayBJYActivity) {
        this.livePlayBJYActivity = livePlayBJYActivity;
    }
}
